package com.torberel.htmlb.util;

import java.io.OutputStream;

/**
 * Encodes the bytes written to it as text of 64 plain characters (digits, letters, '-' and '_').
 * Three bytes become four 6-bit characters; a last group of one byte becomes two characters
 * (6 + 2 bits), of two bytes three characters (6 + 6 + 4 bits). toString returns the text so far,
 * ended by the end marker. CleanStringInputStream decodes it.
 */
public class CleanStringOutputStream extends OutputStream {
	static char[] charset = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_".toCharArray();
	static String end = "**";

	StringBuffer buffer = new StringBuffer();
	// the bytes of the group not yet encoded, and how many there are
	int value;
	int count;

	public void write(int b) {
		// value holds at most three pending bytes (24 bits). The mask keeps only the low 8 bits of
		// b.
		value = (value << 8) | (b & 0xff);
		count++;
		if (count == 3) {
			buffer.append(charset[(value >> 18) & 0x3f]);
			buffer.append(charset[(value >> 12) & 0x3f]);
			buffer.append(charset[(value >> 6) & 0x3f]);
			buffer.append(charset[value & 0x3f]);
			value = 0;
			count = 0;
		}
	}

	public String toString() {
		// Works on a copy, so pending bytes stay pending and later writes continue the same group.
		StringBuffer result = new StringBuffer(buffer.toString());
		if (count == 1) {
			// Example: a single pending 0xFF gives (0xFF >> 2) & 0x3f = 63, which is '_', and 0xFF
			// & 3 = 3, which is '3', so the text ends "_3**".
			result.append(charset[(value >> 2) & 0x3f]);
			result.append(charset[value & 0x03]);
		} else if (count == 2) {
			result.append(charset[(value >> 10) & 0x3f]);
			result.append(charset[(value >> 4) & 0x3f]);
			result.append(charset[value & 0x0f]);
		}
		return result.append(end).toString();
	}
}
