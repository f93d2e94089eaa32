/*
 * Small static helpers for checking, opening and closing files.
 */
package app.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * False for null, a missing path or a directory.
     */
    public static boolean isFileExists(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static InputStream openInputStream(File file) throws IOException {
        // The caller owns the stream and must close it, for example with closeQuietly.
        return new FileInputStream(file);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // A failing close is ignored.
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
