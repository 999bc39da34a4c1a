/*
 * The three methods chain: downloadBytes fetches the whole body into memory, getString decodes it
 * as UTF-8, and getJsonArray parses that string. A null from any earlier step goes straight
 * through to the caller.
 */
package com.wang.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Blocking HTTP GET requests. Each method returns null when the request or the parse fails.
 */
public class HttpUtils {

	public static byte[] downloadBytes(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(escape(url)).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200, such as 404, gives null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			// read returns -1 at end of stream, and each pass copies only the bytes it actually
			// read.
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// This runs on every path, the early null returns included.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Percent-encodes spaces, line breaks and non-ASCII characters, as Android's HTTP stack does.
	 */
	private static String escape(String url) {
		StringBuilder escaped = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			// Java bytes are signed, so every UTF-8 byte of a non-ASCII character is negative and
			// fails the first test. Space, control bytes and DEL are escaped as well. '%' passes
			// through, so escapes already in the url are kept as they are.
			if (b > 0x20 && b < 0x7f) {
				escaped.append((char) b);
			} else {
				// The mask turns a negative byte into 0 to 255 before formatting. For example, "é"
				// is UTF-8 C3 A9, which is -61 and -87 as bytes; masking gives 195 and 169, so the
				// output is "%C3%A9".
				escaped.append(String.format("%%%02X", b & 0xff));
			}
		}
		return escaped.toString();
	}

	public static String getString(String url) {
		byte[] bytes = downloadBytes(url);
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	public static JSONArray getJsonArray(String url) {
		String body = getString(url);
		if (body == null) {
			return null;
		}
		try {
			return new JSONArray(body);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
