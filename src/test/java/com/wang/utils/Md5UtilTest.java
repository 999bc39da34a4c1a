package com.wang.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Md5UtilTest {

	@Test
	public void md5GivesThirtyTwoHexDigitsZeroPadded() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
		// this digest starts with a zero byte
		assertEquals("006f52e9102a8d3be2fe5614f42ba989", Md5Util.md5("168"));
	}
}
