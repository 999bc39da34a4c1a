/*
 * Returns the MD5 digest of a string, encoded with the platform default charset, as 32 lowercase
 * hex digits.
 */
package com.wang.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	/**
	 * 生成字符串的md5校验值
	 * 
	 * @param str
	 * @return
	 */
	public static String md5(String str) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("md5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("没有md5这个算法！");
		}

		byte[] bs = digest.digest(str.getBytes());
		// Signum 1 reads the digest as a positive number, but toString(16) drops leading zero
		// digits, so the loop pads back to 32.
		String hexString = new BigInteger(1, bs).toString(16);
		// 补足到32位
		while (hexString.length() < 32) {
			hexString = "0" + hexString;
		}
		return hexString;
	}
}
