/*
 * Encodes bytes to standard padded Base64 characters and decodes Base64 text back to bytes, using
 * a character alphabet and a 256-entry reverse lookup table built once in a static block.
 */
package cn.cydevex.util;

import com.obvalia.utils.LogEx;

import java.util.Arrays;

public class Base64 {

	/**
	 * Index 64 is the '=' padding character, which encode picks when an input byte is missing.
	 */
	private static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

	// Translates a Base64 value to either its 6-bit reconstruction value
	// or a negative number indicating some other meaning.
	private static final byte[] BASE64_CODES = new byte[256];

	static {
		// -1 marks every byte outside the alphabet, '=' included, so decode skips it.
		for (int i = 0; i < 256; i++) {
			BASE64_CODES[i] = -1;
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			BASE64_CODES[i] = (byte) (i - 'A');
		}
		for (int i = 'a'; i <= 'z'; i++) {
			BASE64_CODES[i] = (byte) (i + 26 - 'a');
		}
		for (int i = '0'; i <= '9'; i++) {
			BASE64_CODES[i] = (byte) (i + 52 - '0');
		}
		BASE64_CODES['+'] = 62;
		BASE64_CODES['/'] = 63;
	}

	public static char[] encode(byte[] bytes) {
		// Every 3 input bytes, or a partial group, become 4 chars; for example 4 bytes give
		// ((4+2)/3)*4 = 8.
		int encodedLength = ((bytes.length + 2) / 3) * 4;
		char[] chars = new char[encodedLength];

		for (int srcCount = 0, dstCount = 0; srcCount < bytes.length; srcCount += 3, dstCount += 4) {
			// Packs up to three bytes into a 24-bit int, and missing bytes stay zero.
			int b = (bytes[srcCount] & 0xFF) << 8;
			boolean hasSecondByte = (srcCount + 1) < bytes.length;
			if (hasSecondByte) {
				b |= bytes[srcCount + 1] & 0xFF;
			}
			b <<= 8;
			boolean hasThirdByte = (srcCount + 2) < bytes.length;
			if (hasThirdByte) {
				b |= bytes[srcCount + 2] & 0xFF;
			}
			// Output is written from the last char backwards, taking the low 6 bits each time; a
			// missing second or third byte produces '=' instead.
			chars[dstCount + 3] = ALPHABET[hasThirdByte ? b & 0x3F : 64];
			b >>= 6;
			chars[dstCount + 2] = ALPHABET[hasSecondByte ? b & 0x3F : 64];
			b >>= 6;
			chars[dstCount + 1] = ALPHABET[b & 0x3F];
			b >>= 6;
			chars[dstCount + 0] = ALPHABET[b & 0x3F];
		}

		return chars;
	}

	public static byte[] decode(String stringValue) {
		byte[] bytes = stringValue.getBytes();
		// The estimate subtracts one byte per trailing '='; for example "QUI=" gives 3-1 = 2
		// bytes.
		int length = ((bytes.length + 3) / 4) * 3;
		if (bytes.length > 0 && bytes[bytes.length - 1] == '=') {
			length--;
		}
		if (bytes.length > 1 && bytes[bytes.length - 2] == '=') {
			length--;
		}
		byte[] out = new byte[length];

		int shift = 0;
		int accumulator = 0;
		int index = 0;

		for (int ix = 0; ix < bytes.length; ix++) {
			int value = BASE64_CODES[bytes[ix] & 0xFF];

			if (value >= 0) {
				accumulator <<= 6;
				shift += 6;
				accumulator |= value;
				// A byte is emitted whenever 8 or more bits have built up, and leftover bits below
				// a byte are dropped.
				if (shift >= 8) {
					shift -= 8;
					out[index++] = (byte) ((accumulator >> shift) & 0xff);
				}
			}
		}

		// Unpadded or junk-laden input makes the count differ; the array is then trimmed to the
		// bytes actually decoded.
		if (index != out.length) {
			LogEx.w("miscalculated data length");
			out = Arrays.copyOf(out, index);
		}

		return out;
	}
}
