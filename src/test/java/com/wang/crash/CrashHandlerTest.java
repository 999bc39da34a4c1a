/*
 * The test puts a recording default handler in place before CrashHandler is installed, then feeds
 * the handler one exception. It checks three things: the exception reaches the recorder, exactly
 * one trace file lands in demo_test/log on external storage, and the stub server's crash.txt has
 * already gained the trace when the crash is passed on.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CrashHandlerTest extends AppTestCase {

	@Test
	public void uncaughtExceptionWritesTraceAndReportsIt() throws Exception {
		// The stub server stores reports under stub.store, or target/stub-server by default. The
		// text already there is kept so that only this crash's addition is compared.
		Path reports = Paths.get(System.getProperty("stub.store", "target/stub-server"), "crash.txt");
		String before = read(reports);
		List<Throwable> passedOn = new ArrayList<>();
		List<String> sentBeforeHandOn = new ArrayList<>();
		// the handler hands the crash on to the handler it found when installed, which ends the app
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			passedOn.add(e);
			// The report file is read at the moment the crash is passed on, so the later assertion
			// shows the report arrived before that moment.
			sentBeforeHandOn.add(read(reports).substring(before.length()));
		});
		CrashHandler.getInstance().init(app());

		// nanoTime makes the message unique, so a report left by an earlier run cannot match.
		IllegalStateException crash = new IllegalStateException("boom " + System.nanoTime());
		// The handler now installed is called directly on the test thread instead of letting an
		// exception escape.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertEquals(List.of(crash), passedOn);

		File[] traces = new File(Environment.getExternalStorageDirectory(), "demo_test/log").listFiles();
		assertEquals(1, traces.length);
		assertFalse(traces[0].getName(), traces[0].getName().contains(":")); // FAT storage refuses colons
		String trace = Files.readString(traces[0].toPath());
		assertTrue(trace, trace.contains("java.lang.IllegalStateException: " + crash.getMessage() + "\n\tat com.wang.crash.CrashHandlerTest."));

		String report = sentBeforeHandOn.get(0);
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
