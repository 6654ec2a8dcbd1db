/*
 * Persists byte arrays in a size-bounded DiskLruCache under a named subdirectory of the app's
 * files directory. Caller keys are hashed into fixed-length lower-case hex names before use.
 * loadBytes and storeBytes swallow every failure, so callers see a missing entry as null and a
 * failed write as silence. If the cache could not be opened, every load returns null and every
 * store does nothing.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;

import com.cybenor.blocks.xhclient.Tools;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class DiskCacheStore {
    /**
     * Stays null when the directory cannot be resolved or opening fails. The later calls on it
     * then throw, and the load and store catch blocks absorb that.
     */
    private DiskLruCache diskCache;

    public DiskCacheStore(Context ctx, String extraDir, int maxDiskCacheSize) {
        try {
            File cacheDir = getCacheFile(ctx, extraDir);
            if (cacheDir != null) {
                // Opened with app version 1 and one value per entry, so every read and write uses
                // index 0. maxDiskCacheSize is the byte limit.
                this.diskCache = DiskLruCache.open(cacheDir, 1, 1, maxDiskCacheSize);
            }
        } catch (IOException e) {
            // Do nothing. We just won't have a disk cache
        }
    }

    /**
     * Uses getFilesDir, not the cache directory. Returns null if the context, extraDir or files
     * directory is null.
     */
    private File getCacheFile(Context ctx, String extraDir) {
        File diskBasedCacheDir = null;
        if (ctx != null && extraDir != null) {
            String diskBasedCacheDirectoryPath = null;
            String fileCacheDirectory = null;
            File cacheDir = ctx.getFilesDir();
            if (cacheDir != null) {
                diskBasedCacheDirectoryPath = cacheDir.getPath();
            }

            if (diskBasedCacheDirectoryPath != null) {
                fileCacheDirectory = new StringBuilder(diskBasedCacheDirectoryPath).append(File.separator).append(extraDir).toString();
            }

            if (fileCacheDirectory != null) {
                diskBasedCacheDir = new File(fileCacheDirectory);
            }
        }

        return diskBasedCacheDir;
    }

    /**
     * Reads in 1 KB chunks until the end of the stream. The input stream itself is left open, and
     * loadBytes releases it by closing the snapshot.
     */
    private static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = null;
        try {
            byte[] buf = new byte[1024];
            bos = new ByteArrayOutputStream();
            int n;
            while ((n = inputStream.read(buf)) != -1)
                bos.write(buf, 0, n);
            return bos.toByteArray();
        } finally {
            if (bos != null)
                try {
                    bos.close();
                } catch (Exception ignored) {
                }
        }
    }

    /**
     * Write to output stream (will close outputstream)
     *
     * @param buffer    buffer to write.
     * @param outStream stream to write to.
     * @return true on success.
     * @throws IOException if writing fails
     */
    private boolean writeToEditor(byte[] buffer, DiskLruCache.Editor outStream) throws IOException {
        // true is returned only after write and flush both succeed. A failure throws instead of
        // returning false, and the stream is closed either way.
        boolean result = false;
        BufferedOutputStream tempOutputStream = null;
        try {
            tempOutputStream = new BufferedOutputStream(outStream.newOutputStream(0), 1024);
            tempOutputStream.write(buffer);
            tempOutputStream.flush();
            result = true;
        } finally {
            if (tempOutputStream != null) {
                try {
                    tempOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        return result;
    }

    /**
     * Returns null on a cache miss, on any exception, or when no cache was opened.
     */
    public byte[] loadBytes(String key) {
        byte[] imageData = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            String hashedKey = hashKey(key);
            snapshot = this.diskCache.get(hashedKey);
            if (snapshot == null)
                return imageData;
            final InputStream inputStream = snapshot.getInputStream(0);
            if (inputStream != null) {
                byte[] fileContent = readAllBytes(inputStream);
                imageData = fileContent;
            }
        } catch (Exception ignored) {
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return imageData;
    }

    protected String hashKey(String key) {
        String cacheKey;
        byte[] hash;
        // Hashes the key's bytes in the platform default charset. A null or empty key, or a failed
        // hash, yields "" rather than null.
        if (!TextUtils.isEmpty(key) && (hash = Sha512Digest.sha512OrSha256(key.getBytes())) != null && hash.length > 0) {
            // Truncating to 32 bytes keeps every name at 64 hex characters, whether the hash is
            // SHA-512 or SHA-256.
            if (hash.length > 32) {
                byte[] shortKey = new byte[32];
                // keep only the first 32 bytes
                System.arraycopy(hash, 0, shortKey, 0, 32);
                hash = shortKey;
            }

            cacheKey = Tools.toHexString(hash);
            if (!TextUtils.isEmpty(cacheKey)) {
                cacheKey = cacheKey.toLowerCase(Locale.getDefault());
            }
        } else {
            cacheKey = null;
        }

        return cacheKey != null ? cacheKey : "";
    }

	/**
	 * A failed write or any exception aborts the edit, so no partial entry is committed. edit
	 * returns null while another edit on the same key is open, and the store is then skipped.
	 */
	public void storeBytes(String key, byte[] buffer) {
        DiskLruCache.Editor editor = null;
        try {
            String hashedKey = hashKey(key);
            editor = this.diskCache.edit(hashedKey);
            if (editor != null) {
                if (writeToEditor(buffer, editor)) {
                    // The cache journal is flushed before this entry's commit.
                    this.diskCache.flush();
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
        } catch (Exception ignored) {
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignoredIO) {
                }
            }
        }
    }

}
