/*
 * Wraps a DiskLruCache with one value per entry so byte arrays can be stored under arbitrary
 * string keys. Each public method hashes the key with getInnerKey into a lowercase hex name, opens
 * a snapshot or editor on it, and moves bytes through readFully or writeFully. Errors are logged
 * rather than thrown, so reads yield null or false and failed writes simply have no effect.
 */
package com.cybenor.blocks.xhclient.io;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.DiskLruCache.Editor;
import com.jakewharton.disklrucache.DiskLruCache.Snapshot;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.Tools;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class HttpCacheStorage {

	// Constants -------------------------------------------------------------

	private static final String TAG = "HttpCacheStorage";
	/**
	 * Application version passed to DiskLruCache.open, and reused by clearContents when it reopens
	 * the cache.
	 */
	private static final int VERSION = 1;
	private static final int IO_BUFFER_SIZE = 1024;

	// Instance fields -------------------------------------------------------

	private DiskLruCache mDiskCache;
	private LoggingSupport logger;

	// Private instance methods ----------------------------------------------

	private File getDiskCacheDir(final Context context, final String uniqueName) {
		String cachePath = null;
		File diskCacheDir = null;
		if ((uniqueName != null) && (context != null)) {
			File filesDir = context.getFilesDir();
			String filesPath = (filesDir != null) ? filesDir.getPath() : null;
			// A files path F and name N give F + File.separator + N. A null context, name or files
			// directory gives null.
			cachePath = (filesPath != null) ? (new StringBuilder(filesPath)).append(File.separator).append(uniqueName).toString() : null;
			diskCacheDir = (cachePath != null) ? new File(cachePath) : null;
		}
		return diskCacheDir;
	}

	private byte[] readFully(final InputStream in) throws IOException {
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			byte[] b = new byte[IO_BUFFER_SIZE];
			int n;
			// Copies 1024-byte chunks until read returns -1. The input stream itself is closed
			// along with its snapshot by the caller.
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
			b = out.toByteArray();
			return b;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ex) {
					logger.logThrowable(TAG, ex);
				}
			}
		}
	}

	private boolean writeFully(final byte[] data, final Editor editor) throws IOException {
		OutputStream out = null;
		try {
			// Index 0 is the single value per entry configured in open.
			out = new BufferedOutputStream(editor.newOutputStream(0), IO_BUFFER_SIZE);
			out.write(data);
			out.flush();
			// Returns true whenever no exception is thrown, so failures reach putContent as
			// IOException.
			return true;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ex) {
					logger.logThrowable(TAG, ex);
				}
			}
		}
	}

	// Public instance methods -----------------------------------------------

	public void clearContents() {
		try {
			// Directory and size are captured first because delete closes the cache and removes
			// its files. The cache is then reopened empty with the same settings.
			final File dir = mDiskCache.getDirectory();
			final long maxSize = mDiskCache.getMaxSize();
			mDiskCache.delete();
			mDiskCache = DiskLruCache.open(dir, VERSION, 1, maxSize);
		} catch (Exception ex) {
			logger.logThrowable(TAG, ex);
		}
	}

	public byte[] getContent(final String key) {
		Snapshot snapshot = null;
		byte[] b = null;
		try {
			String innerKey = getInnerKey(key);
			snapshot = mDiskCache.get(innerKey);
			// A missing entry returns null. Read errors are logged and also leave the result null.
			if (snapshot == null) {
				return null;
			}
			final InputStream in = snapshot.getInputStream(0);
			if (in != null) {
				b = readFully(in);
			}
		} catch (Exception ex) {
			logger.logThrowable(TAG, ex);
		} finally {
			if (snapshot != null) {
				// Closing the snapshot releases its streams even when reading failed.
				snapshot.close();
			}
		}
		return b;
	}

	protected String getInnerKey(final String key) {
		byte[] digest = null;
		String innerKey = null;
		// Null or empty keys skip hashing and end up as an empty inner key.
		if (!TextUtils.isEmpty(key)) {
			digest = Tools.getDigestSHA256(key.getBytes());
			if ((digest != null) && (digest.length > 0)) {
				if (digest.length > 32) {
					byte[] truncated = new byte[32];
					System.arraycopy(digest, 0, truncated, 0, 32);
					digest = truncated;
				}
				innerKey = Tools.toHexString(digest);
				// Lowercasing keeps the name within the lowercase characters DiskLruCache accepts
				// for keys.
				if (!TextUtils.isEmpty(innerKey)) {
					innerKey = innerKey.toLowerCase(Locale.getDefault());
				}
			}
		}
		// Returns an empty string instead of null. DiskLruCache rejects an empty key, and each
		// caller's catch logs that rejection.
		innerKey = ((innerKey != null) ? innerKey : "");
		return innerKey;
	}

	public boolean hasContent(final String key) {
		Snapshot snapshot = null;
		boolean exists = false;
		try {
			String innerKey = getInnerKey(key);
			snapshot = mDiskCache.get(innerKey);
			exists = (snapshot != null);
		} catch (Exception ex) {
			logger.logThrowable(TAG, ex);
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}
		return exists;
	}

	public void putContent(final String key, final byte[] data) {
		Editor editor = null;
		try {
			String innerKey = getInnerKey(key);
			// edit returns null while another edit of the same entry is open, and in that case
			// nothing is written.
			editor = mDiskCache.edit(innerKey);
			if (editor != null) {
				boolean success = writeFully(data, editor);
				if (success) {
					// The journal is flushed before the edit is committed, and the value becomes
					// readable through get after commit.
					mDiskCache.flush();
					editor.commit();
					logger.logLine(TAG, "Successfully added to cache");
				} else {
					editor.abort();
					logger.logLine(TAG, "Failed adding to cache");
				}
			}
		} catch (Exception ex) {
			logger.logThrowable(TAG, ex);
			// Aborting discards the partial value, so a failed write does not leave the entry
			// locked for editing.
			if (editor != null) {
				try {
					editor.abort();
				} catch (IOException ioex) {
					logger.logThrowable(TAG, ioex);
				}
			}
		}
	}

	public void removeContent(final String key) {
		try {
			String innerKey = getInnerKey(key);
			mDiskCache.remove(innerKey);
		} catch (Exception ex) {
			logger.logThrowable(TAG, ex);
		}
	}

	// Constructors ----------------------------------------------------------

	public HttpCacheStorage(final Context context, final String cacheName, final int cacheSize,
					final LoggingSupport logger) {
		this.logger = logger;
		try {
			final File diskCacheDir = getDiskCacheDir(context, cacheName);
			// If the directory can't be resolved or open fails, mDiskCache stays null and every
			// later call fails inside its try block and is logged.
			if (diskCacheDir != null) {
				mDiskCache = DiskLruCache.open(diskCacheDir, VERSION, 1, cacheSize);
			}
		} catch (IOException ioex) {
			logger.logThrowable(TAG, ioex);
		}
	}

}
