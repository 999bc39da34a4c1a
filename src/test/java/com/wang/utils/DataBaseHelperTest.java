/*
 * Checks DataBaseHelper's collected pictures and history, using a new helper opened with
 * initDatabase before each test.
 */
package com.wang.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.wang.AppTestCase;
import com.wang.collection.PictureItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DataBaseHelperTest extends AppTestCase {
	private DataBaseHelper db;

	@Before
	public void open() {
		db = new DataBaseHelper(app());
		db.initDatabase();
	}

	@Test
	public void pictureCollectedTwiceStoredOnceAndDeleteRemovesOnlyGivenIds() {
		// Two of the four bitmaps are the same solid red, so one save must be skipped and 3 rows
		// remain.
		for (int color : new int[] {Color.RED, Color.RED, Color.BLUE, Color.GREEN}) {
			Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
			picture.eraseColor(color);
			db.saveCollect(picture);
		}
		List<PictureItem> all = db.getCollects();
		assertEquals(3, all.size());
		// Ids are passed as strings; deleting the second row must leave the first and third rows,
		// still in their order.
		db.deleteCollects(Collections.singletonList(String.valueOf(all.get(1).getId())));
		List<PictureItem> left = db.getCollects();
		assertEquals(Arrays.asList(all.get(0).getId(), all.get(2).getId()), Arrays.asList(left.get(0).getId(), left.get(1).getId()));
	}

	@Test
	public void historySkipsARepeatAndClearEmptiesIt() {
		// The repeated "a" is stored only once, so three saves give two entries.
		db.saveHistory("a");
		db.saveHistory("a");
		db.saveHistory("b");
		assertEquals(2, db.getHistory().size());
		db.clearHistory();
		assertTrue(db.getHistory().isEmpty());
	}
}
