/*
 * Computes a file's MD5 digest and returns it as uppercase hex. The file is read in chunks into
 * MessageDigest, and the 16-byte result becomes 32 characters.
 */
package app.util;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;

public final class Md5Utils {
    private static String toHex(byte[] bytes) {

        // Each byte gives two characters, so the array length is bytes.length * 2.
        char[] chars = new char[bytes.length << 1];

        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                'F'};

        for (int i = 0, j = 0; i < bytes.length; i++) {

            // The byte is sign-extended to an int, so the mask keeps only the high nibble. For
            // example, 0xAB becomes 0xFFFFFFAB, then >>>4 and &0x0f gives 0xA, so the output is
            // 'A' followed by 'B'.
            chars[j++] = hexDigits[bytes[i] >>> 4 & 0x0f];
            chars[j++] = hexDigits[bytes[i] & 0x0f];
        }

        return new String(chars);
    }

    public static String md5File(File file) {
        if (!FileUtils.isFileExists(file)) {
            // A missing file gives "", the same result as a read or digest failure below.
            return "";
        }
        String value = "";
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = FileUtils.openInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            value = toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on success and on failure, so the stream is closed in both cases.
            FileUtils.closeQuietly(in);
        }
        return value;
    }
}
