/*
 * Pins ImageUtils' pixel geometry on small solid bitmaps: where a scaled face lands on the body,
 * which rows the caption lines ink and how they move up to stay inside, the multiply blend with
 * transparency, and the left-right mirror. Positions are fractions of the body's size, checked on
 * a 100x100 body.
 */
package com.wang.image;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.wang.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest extends AppTestCase {

	@Test
	public void composeWordCentresScaledFaceAndLiftsCaptionLinesAboveBottom() {
		// The face centre is 0.3x100=30, 0.6x100=60; minus half of the scaled size 20 the corner
		// is 20,50.
		Bitmap out = ImageUtils.composeWord(filled(10, 10, Color.RED), filled(100, 100, Color.WHITE), 0.3f, 0.6f, 2f, "A\nB", 0.7f, 0.3f, 20, Color.BLUE);
		// The face, 20x20 once scaled, covers x 20..39 and y 50..69.
		assertEquals(Color.RED, out.getPixel(20, 50));
		assertEquals(Color.RED, out.getPixel(39, 69));
		assertEquals(Color.WHITE, out.getPixel(19, 60));
		assertEquals(Color.WHITE, out.getPixel(40, 70));
		// Lines on baselines 30 and 50, nothing below.
		assertTrue(inked(out, 14, 30, Color.WHITE));
		assertTrue(inked(out, 34, 50, Color.WHITE));
		// Rows 52 to 99 stay white: nothing is drawn below the last line.
		assertFalse(inked(out, 52, 100, Color.WHITE));

		// Baselines 95, 115, 135 would pass the bottom: all move up by 45.
		out = ImageUtils.composeWord(filled(10, 10, Color.RED), filled(100, 100, Color.WHITE), 0.3f, 0.6f, 1f, "A\nB\nC", 0.7f, 0.95f, 20, Color.BLUE);
		// Rows above 32 stay clean, which shows the first line moved down from 30 to 50.
		assertFalse(inked(out, 0, 32, Color.WHITE));
		assertTrue(inked(out, 34, 50, Color.WHITE));
		assertTrue(inked(out, 54, 70, Color.WHITE));
		assertTrue(inked(out, 74, 90, Color.WHITE));
	}

	@Test
	public void composeWordEscapedMultipliesFaceIntoBodyAndBreaksLiteralNewline() {
		int bodyColor = Color.rgb(200, 100, 50);
		Bitmap face = filled(10, 10, Color.rgb(128, 255, 0));
		face.setPixel(0, 0, Color.TRANSPARENT);
		Bitmap out = ImageUtils.composeWordEscaped(face, filled(100, 100, bodyColor), 0.2f, 0.5f, 1f, "A\\nB", 0.7f, 0.3f, 20, Color.BLUE);
		// The face covers x 15..24 and y 45..54; its transparent corner keeps the body.
		assertEquals(Color.rgb(100, 100, 0), out.getPixel(20, 50));
		// The centre 20,50 minus half the 10-pixel face gives the corner 15,45, which is the
		// transparent pixel, so the body colour stays.
		assertEquals(bodyColor, out.getPixel(15, 45));
		assertEquals(bodyColor, out.getPixel(14, 50));
		// The literal backslash-n becomes a line break, so a second line inks rows above baseline
		// 50.
		assertTrue(inked(out, 34, 50, bodyColor));
	}

	@Test
	public void mirrorFlipsLeftToRight() {
		int[] pixels = { Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE, Color.YELLOW };
		// The array fills rows in order, 3 pixels wide and 2 high; each row must come back
		// reversed.
		Bitmap mirrored = ImageUtils.mirror(Bitmap.createBitmap(pixels, 3, 2, Bitmap.Config.ARGB_8888));
		int[] out = new int[6];
		mirrored.getPixels(out, 0, 3, 0, 0, 3, 2);
		assertArrayEquals(new int[] { Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW, Color.WHITE, Color.BLACK }, out);
	}

	private static Bitmap filled(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/** Whether rows top..bottom-1, right of the face (x 50..99), hold any pixel other than the background. */
	private static boolean inked(Bitmap bitmap, int top, int bottom, int background) {
		for (int y = top; y < bottom; y++) {
			// The x 50..99 window assumes a bitmap at least 100 pixels wide.
			for (int x = 50; x < 100; x++) {
				if (bitmap.getPixel(x, y) != background) {
					return true;
				}
			}
		}
		return false;
	}
}
