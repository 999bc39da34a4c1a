package com.wang.crash;

import android.os.Environment;

import com.wang.AppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrashHandlerTest extends AppTestCase {

	@Test
	public void uncaughtExceptionWritesTraceAndReportsIt() throws Exception {
		List<Throwable> passedOn = new ArrayList<>();
		// the handler hands the crash on to the handler it found when installed
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		CrashHandler.getInstance().init(app());

		Path reports = Paths.get(System.getProperty("stub.store", "target/stub-server"), "crash.txt");
		String before = read(reports);
		IllegalStateException crash = new IllegalStateException("boom " + System.nanoTime());
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertEquals(List.of(crash), passedOn);

		File[] traces = new File(Environment.getExternalStorageDirectory(), "demo_test/log").listFiles();
		assertEquals(1, traces.length);
		String trace = Files.readString(traces[0].toPath());
		assertTrue(trace, trace.contains("java.lang.IllegalStateException: " + crash.getMessage() + "\n\tat com.wang.crash.CrashHandlerTest."));

		waitFor(() -> read(reports).length() > before.length());
		String report = read(reports).substring(before.length());
		assertTrue(report, report.startsWith("java.lang.IllegalStateException: " + crash.getMessage() + "\n\tat com.wang.crash.CrashHandlerTest."));
	}

	private static String read(Path file) {
		try {
			return Files.exists(file) ? Files.readString(file) : "";
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}
}
