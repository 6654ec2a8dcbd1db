/*
 * Keeps bitmaps in a memory layer backed by files on disk. Reads check memory first; on a miss
 * they decode the key's cache file, downsampled by powers of two. Writes run on a new thread for
 * each call: they encode PNG bytes to a file and then store the bitmap in memory. clear and rename
 * act on both layers and skip any layer that is null.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rensatec.compassBuzz.BuzzApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapCache {
    private BitmapCache2 memoryCache = new BitmapCache2();
    private FileCache diskCache;

    public BitmapCache(BuzzApplication app, File directory) {
        diskCache = new FileCache(app, directory);
    }

    public BitmapCache(BuzzApplication app) {
        diskCache = new FileCache(app);
    }

    /**
     * Returns null if the file can't be opened or read. The file is read twice: the first pass
     * gets the bounds only, and the second decodes the pixels.
     */
    private Bitmap decodeSampledBitmap(File bitmapFile) {
        int inSampleSize = 1;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(bitmapFile)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int width = options.outWidth;
            int height = options.outHeight;
            // Example: a 4000x3000 image halves once to 2000x1500, giving inSampleSize 2. It stops
            // there because the next half would be 1000, below 1080. An image with a side under
            // 2160 decodes at full size.
            while (width / 2 >= 1080 && height / 2 >= 1080) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }
            BitmapFactory.Options options2= new BitmapFactory.Options();
            options2.inSampleSize = inSampleSize;
            try (InputStream in2 = new FileInputStream(bitmapFile)) {
                return BitmapFactory.decodeStream(in2, null, options2);
            }

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }

        return null;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Any exception ends the copy silently, and
     * whatever was already written stays in place.
     */
    public void copyStream(InputStream in, OutputStream out) {
        try {
            byte[] buf = new byte[1024];
            while (true) {
                int numRead = in.read(buf, 0, 1024);
                if (numRead == -1) {
                    return;
                }
                out.write(buf, 0, numRead);
            }
        } catch (Exception e) {
        }
    }

    public void clear() {
        if (diskCache != null)
            diskCache.clear();
        if (memoryCache != null)
            memoryCache.clear();

    }

    public void rename(String oldKey, String newKey) {
        if (diskCache != null)
            diskCache.removeEntries(oldKey, newKey);
        if (memoryCache != null) {
            memoryCache.removeKeys(oldKey, newKey);
        }
    }


    /**
     * A memory miss decodes from disk every time and doesn't fill the memory layer.
     */
    public Bitmap getBitmap(String key) {
        Bitmap bitmap = this.memoryCache.get2(key);
        if (bitmap == null) {
            File cacheFile = diskCache.getCacheFile(key);
            bitmap = decodeSampledBitmap(cacheFile);
        }
        return bitmap;
    }

    public void saveBitmapAsync(String key, Bitmap bitmap, File destination) {
        BitmapWriteTask task = new BitmapWriteTask(key, bitmap, destination);
        new Thread(task).start();
    }

    class BitmapWriteTask implements Runnable {
        public String key;
        public Bitmap bitmap;
        public File file;

        public BitmapWriteTask(String key, Bitmap bitmap, File file) {
            super();
            this.key = key;
            this.bitmap = bitmap;
            this.file = file;
        }

        @Override
        public void run() {
            Bitmap bitmap = this.bitmap;

            // A null destination falls back to the key's cache file, which is the file getBitmap
            // reads.
            if (this.file == null) {
                this.file = diskCache.getCacheFile(key);
            }

            try (
                    final OutputStream fos = new FileOutputStream(file);
                    final ByteArrayOutputStream bos = new ByteArrayOutputStream()
            ) {
                // PNG is lossless, so the quality argument of 0 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                byte[] bytes = bos.toByteArray();
                InputStream in = new java.io.ByteArrayInputStream(bytes);
                copyStream(in, fos);
            } catch (Exception e) {
            }

            // This runs even when the write failed.
            memoryCache.put(key, bitmap);

        }
    }
}
