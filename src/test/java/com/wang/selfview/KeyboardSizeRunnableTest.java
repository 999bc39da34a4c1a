/*
 * Checks which keyboard states KeyboardSizeRunnable passes to a LinearLayoutView's listener: a run
 * with 1000 and 950 must report only 0, and a run with the layout's defaultHeight and 0 must
 * report nothing.
 */
package com.wang.selfview;

import com.wang.AppTestCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KeyboardSizeRunnableTest extends AppTestCase {

	@Test
	public void dropOfFiftyReportsShownNoneAndFullHeightChangeReportsNothing() {
		LinearLayoutView layout = new LinearLayoutView(app());
		List<Integer> states = new ArrayList<>();
		layout.setKeyBordStateListener(states::add);
		new KeyboardSizeRunnable(layout, 1000, 950).run();
		new KeyboardSizeRunnable(layout, layout.defaultHeight, 0).run();
		assertEquals(Collections.singletonList(0), states);
	}
}
