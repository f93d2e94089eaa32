/*
 * Returns the folder for the database files and creates it if it is absent. It falls back to
 * internal files when getExternalFilesDir returns null.
 */
package database;

import android.content.Context;

import java.io.File;

/**
 * Prepares the place of the app's local database: the "db" folder under the app's external files
 * (or, without external storage, under its internal files). Called once from the Application
 * before localdb.LocalDb is opened.
 */
public class DatabaseInitializer {

    public static File init(Context context) {
        File dir = context.getExternalFilesDir("db");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "db");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
