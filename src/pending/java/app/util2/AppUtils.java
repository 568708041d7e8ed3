/*
 * Static string and platform helpers: reflective lookups of Android system values, character and
 * blankness checks, SHA-1 hashing, gzip-plus-Base64 packing and stack-trace capture. The
 * reflective, hashing and compression helpers catch any exception and return a fallback (null, ""
 * or the given default) instead of throwing. isBlank is the shared test that sha1Digest,
 * gzipToBase64 and isNotBlank build on.
 */
package app.util2;

import android.os.Environment;
import android.util.Base64;

import app.codec.Decoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class AppUtils {
    // Calls a no-argument static method of Environment whose name is decoded at runtime
    public static File getEnvironmentDirectory() {
        File file = null;
        try {
            return (File) Environment.class.getMethod(new String(Decoder.decode("")), new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            // Any reflective failure returns null, so callers must handle a missing directory.
            return file;
        }
    }

    /**
     * Reaches the SystemProperties class by reflection; if the class or its get(String, String)
     * method can't be found or invoked, defaultValue is returned.
     */
    public static String getSystemProperty(String name, String defaultValue) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{name, defaultValue});
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean isPrintableAscii(String str) {
        // getBytes uses the platform default charset, and Java bytes are signed, so each byte of
        // 0x80 and up is negative and fails the <= 31 test; for example é in UTF-8 starts with
        // 0xC3, which is -61.
        for (byte b : str.getBytes()) {
            // Only bytes 32 to 126 pass: control bytes and 127 fail, while an empty string returns
            // true.
            if (b <= (byte) 31 || b >= Byte.MAX_VALUE) {
                return false;
            }
        }
        return true;
    }

    public static String nullToEmpty(String orig) {
        return orig == null ? "" : orig;
    }

    public static String sha1Digest(String str) {
        try {
            // Blank includes whitespace-only input, so "  " returns null just as null does.
            if (isBlank(str)) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(str.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuilder stringBuilder = new StringBuilder();
            // Each of the 20 SHA-1 digest bytes is formatted on its own and appended in order.
            for (byte b : digest) {
                stringBuilder.append(String.format("", new Object[]{Byte.valueOf(b)}));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            // Covers a missing algorithm or encoding; the caller gets null, the same as for blank
            // input.
            return null;
        }
    }

    public static String packLengthPrefixedGzipBase64(String str) {
        try {
            // The 4-byte little-endian header holds str.length(), the UTF-16 char count, not the
            // UTF-8 byte count: "héllo" writes 5 (bytes 05 00 00 00) while 6 bytes are compressed.
            byte[] array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(str.length()).array();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length());
            OutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(str.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer; reading the buffer before this would
            // give an incomplete stream.
            gZIPOutputStream.close();
            byteArrayOutputStream.close();
            // Layout of the result: 4 header bytes, then the complete gzip stream.
            byte[] bArr = new byte[(byteArrayOutputStream.toByteArray().length + 4)];
            System.arraycopy(array, 0, bArr, 0, 4);
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, bArr, 4, byteArrayOutputStream.toByteArray().length);
            // Flag 8 is Base64.URL_SAFE, so - and _ replace + and /, while padding and line breaks
            // stay in.
            return Base64.encodeToString(bArr, 8);
        } catch (Exception e) {
            // A null str fails at str.length() inside the try and also lands here.
            return "";
        }
    }

    public static String gzipToBase64(String str) {
        // Whitespace-only input also returns "" without compressing.
        if (isBlank(str)) {
            return "";
        }
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(str.getBytes("utf-8"));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            OutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            // Copies in 1024-byte chunks; with both streams in memory, the chunk size only bounds
            // each write.
            byte[] bytes = new byte[1024];
            while (true) {
                int read = byteArrayInputStream.read(bytes, 0, 1024);
                if (read != -1) {
                    gZIPOutputStream.write(bytes, 0, read);
                } else {
                    gZIPOutputStream.flush();
                    // close, not flush, finishes the gzip data, so it must run before toByteArray.
                    gZIPOutputStream.close();
                    bytes = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                    byteArrayInputStream.close();
                    // Flag 2 is Base64.NO_WRAP: standard alphabet on one line, with padding.
                    // Unlike packLengthPrefixedGzipBase64, the output has no length header.
                    return new String(Base64.encode(bytes, 2));
                }
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStackTraceString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        // A null throwable throws NullPointerException here.
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isBlank(String str) {
        if (str != null) {
            int length = str.length();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    // Character.isWhitespace is false for a no-break space, so a string made only
                    // of those is not blank.
                    if (!Character.isWhitespace(str.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static boolean equalsNullSafe(String str1, String str2) {
        // Two nulls compare equal; a null and a non-null never do.
        if (str1 == null) {
            return str2 == null;
        } else {
            return str1.equals(str2);
        }
    }

    public static String getStringOrDefault(Map<String, String> map, String key, String defaultValue) {
        String value = null;
        if (map != null) {
            value = map.get(key);
        }
        // A key mapped to null falls back just as a missing key does; defaultValue may itself be
        // null.
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }
}
