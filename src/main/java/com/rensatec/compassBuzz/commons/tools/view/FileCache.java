package com.rensatec.compassBuzz.commons.tools.view;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;

import java.io.File;

/**
 * Helper class to cache files in the file system.
 */
public class FileCache {

    private File cacheDir;

    @SuppressLint("NewApi")
    public FileCache(BuzzApplication context) {
        // Find the dir to save cached files
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // When external storage is mounted the cache lives in a folder inside the app's
            // internal cache directory, named after the string hash of a resource string;
            // otherwise the app's internal cache directory is used.
            cacheDir = context.getCacheDir();
            String name = String.valueOf(
                    context.getString(R.string.TEMP_FILE_CACHE_DIR_NAME).hashCode());

            cacheDir = new File(cacheDir, name);
        } else {
            cacheDir = context.getCacheDir();
        }

        if (!cacheDir.exists()) {
            // The mkdirs result is ignored, so later file operations can fail if the directory
            // could not be created.
            cacheDir.mkdirs();
        }
    }

    @SuppressLint("NewApi")
    public FileCache(BuzzApplication context, File filesDir) {
        // Find the dir to save cached files
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getCacheDir();
            String name = String.valueOf(
                    context.getString(R.string.TEMP_FILE_CACHE_DIR_NAME).hashCode());

            cacheDir = new File(cacheDir, name);
        } else {
            cacheDir = context.getCacheDir();
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public File getCacheFile(String key) {
        // Files are named by the key's String.hashCode, so two keys with the same hash share one
        // file.
        String hashKey = String.valueOf(key.hashCode());
        return new File(cacheDir, hashKey);
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            file.delete();
        }
        // Only plain files are deleted first; directory delete fails if any subdirectory remains.
        cacheDir.delete();
        cacheDir.mkdirs();
    }

    public void removeEntries(String fileKey1, String fileKey2) {
        final String hashKey1 = String.valueOf(fileKey1.hashCode());
        final String hashKey2 = String.valueOf(fileKey2.hashCode());

        // Keys are hashed the same way as in getCacheFile so the names match.
        File[] files = cacheDir.listFiles((dir, filename) -> filename.equals(hashKey1) || filename.equals(hashKey2));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
