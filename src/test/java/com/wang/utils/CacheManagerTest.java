/*
 * Checks CacheManager's size text and folder walk. formatSize rounds half up to two decimals in K,
 * M or G, and getFolderSize adds up file sizes through nested folders and gives 0 for a missing
 * folder. clearCache empties both the internal and the external cache, and it still works when
 * there is no external cache directory.
 */
package com.wang.utils;

import android.content.Context;
import android.content.ContextWrapper;

import com.wang.AppTestCase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CacheManagerTest extends AppTestCase {

	@Test
	public void formatSizeRoundsHalfUpAtEachStep() {
		// 1023 bytes gives 0.00K, not the 1.00K that rounding 0.999K would give.
		assertEquals("0.00K", CacheManager.formatSize(1023));
		// 1.125, 2.375 and 1.625 are exact in binary, so each is a true half at the third decimal
		// and must round up.
		assertEquals("1.13K", CacheManager.formatSize(1.125 * 1024));
		assertEquals("2.38M", CacheManager.formatSize(2.375 * 1024 * 1024));
		assertEquals("1.63G", CacheManager.formatSize(1.625 * 1024 * 1024 * 1024));
	}

	@Test
	public void folderSizeCountsNestedFilesAndClearCacheEmptiesBothCaches() throws IOException {
		File cache = app().getCacheDir();
		write(new File(cache, "a"), 100);
		write(new File(cache, "x/b"), 200);
		write(new File(cache, "x/y/c"), 300);
		assertEquals(600, CacheManager.getFolderSize(cache));
		assertEquals(0, CacheManager.getFolderSize(new File(cache, "missing")));

		write(new File(app().getExternalCacheDir(), "z/d"), 2000);
		CacheManager.clearCache(app());
		assertEquals("0.00K", CacheManager.getCacheSize(app()));

		write(new File(cache, "a"), 100);
		Context externalCacheUnavailable = new ContextWrapper(app()) {
			@Override
			public File getExternalCacheDir() {
				return null;
			}
		};
		CacheManager.clearCache(externalCacheUnavailable);
		assertEquals("0.00K", CacheManager.getCacheSize(externalCacheUnavailable));
	}

	private static void write(File file, int size) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[size]);
	}
}
