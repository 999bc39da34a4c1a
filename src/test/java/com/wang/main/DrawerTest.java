/*
 * Checks the navigation drawer and the top bar: the two more buttons open and close the drawer,
 * and choosing an item swaps the content fragment, closes the drawer and sets the title icon and
 * top-right text, which each page sets for itself.
 */
package com.wang.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.AppTestCase;
import com.wang.collection.CollectFragment;
import com.wang.gifImage.GifImageFragment;
import com.wang.history.HistoryFragment;
import com.wangc.face.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTestCase {

	@Test
	public void moreButtonsToggleDrawerAndItemFlipsTitleAndSwitchesPage() {
		SlideMenu menu = startApp();
		DrawerLayout drawer = (DrawerLayout) menu.findViewById(R.id.drawer_layout);
		View list = menu.findViewById(R.id.left_drawer);
		menu.findViewById(R.id.more_icon).performClick();
		// 600 ms of frames let the drawer's slide finish before isDrawerOpen is asked.
		frames(menu, 600);
		assertTrue(drawer.isDrawerOpen(list));
		menu.findViewById(R.id.more_point).performClick();
		frames(menu, 600);
		assertFalse(drawer.isDrawerOpen(list));

		// Before any switch the title shows the face page's icon.
		assertEquals(R.drawable.top_face_title, titleIcon(menu));
		// Drawer index 3 is the history page.
		assertTrue(choose(menu, 3) instanceof HistoryFragment);
		assertFalse(drawer.isDrawerOpen(list));
		assertEquals(R.drawable.top_history_title, titleIcon(menu));
		assertEquals(menu.getString(R.string.top_bar_right_text_history), rightText(menu));
	}

	@Test
	public void eachPageSetsItsOwnTopRightText() {
		SlideMenu menu = startApp();
		assertTrue(choose(menu, 4) instanceof CollectFragment);
		assertEquals(menu.getString(R.string.top_bar_right_text_collect), rightText(menu));
		// the GIF page has no top-right action: the collection's text must not stay
		assertTrue(choose(menu, 2) instanceof GifImageFragment);
		assertEquals("", rightText(menu));
	}

	private static int titleIcon(SlideMenu menu) {
		// The shadow records the resource id the drawable was created from, so the icon can be
		// compared with R.drawable constants.
		return shadowOf(((ImageView) menu.findViewById(R.id.item_title)).getDrawable()).getCreatedFromResId();
	}

	private static String rightText(SlideMenu menu) {
		return ((TextView) menu.findViewById(R.id.right_bt_text)).getText().toString();
	}
}
