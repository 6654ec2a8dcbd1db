/*
 * Keeps an encrypted on-disk cache of HTTP entities for an allow-list of URLs. setup must run
 * before the lookups. It rebuilds the allow-list from the caller's default URLs plus URLs added
 * earlier through addDynamicallyCacheableUrl, which are persisted in SharedPreferences as
 * encrypted Base64 strings. getEntity and putEntity serialize entities, encrypt them with an AES
 * key derived from a device identifier, and store them in HttpCacheStorage under the URL. The key
 * is derived lazily on the first encrypt or decrypt and reused afterwards.
 */
package com.cybenor.blocks.xhclient.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.cybenor.blocks.logging.LoggingSupport;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class HttpCache {

	// Constants -------------------------------------------------------------

	private static final String TAG = "HttpCache";
	/**
	 * SharedPreferences file that holds the encrypted size and entries of the dynamic URL list.
	 */
	private static final String STORE_NAME = "com.cybenor.blocks.xhclient.io.storage";
	/**
	 * Preference keys are PERSISTENCE_PREFIX plus DYNAMIC_URLS_SUFFIX plus either SIZE or an
	 * index, for example HttpCache-v1-DynamicURLs-SIZE and HttpCache-v1-DynamicURLs-0.
	 */
	private static final String PERSISTENCE_PREFIX = "HttpCache-v1-";
	private static final String DYNAMIC_URLS_SUFFIX = "DynamicURLs-";
	private static final String DYNAMIC_URLS_SIZE = "SIZE";
	/**
	 * Key length in bits requested from the PBE key derivation.
	 */
	private static final int KEYSIZE = 128;
	private static final int KEYITERATIONS = 10;
	private static final byte[] KEYSALT = "KEYSALT_PLACEHOLDER"
					.getBytes();
	/**
	 * Disk cache limit of 4 MiB, that is 1024 * 1024 * 4 = 4,194,304 bytes.
	 */
	private static final int DISK_CACHE_SIZE = (1024 * 1024) * 4;
	private static final String DISK_CACHE_NAME = "HttpCache";
	/**
	 * Last-resort seed, used when no device identifier can be read.
	 */
	private static final String DEFAULT_DEVICE_ID = "41242473453596237604537450235762345293468";

	// Instance fields -------------------------------------------------------

	private Context context;
	/**
	 * Derived key. It stays null until the first encrypt or decrypt call fills it through
	 * getRawKey.
	 */
	private byte[] rawKey = null;
	/**
	 * cacheableURLs is the allow-list checked by isCacheable and holds the defaults plus the
	 * dynamic URLs. dynamicallyCacheableURLs holds only the URLs that are persisted.
	 */
	private Vector<String> cacheableURLs, dynamicallyCacheableURLs;
	private HttpCacheStorage diskCache;
	private LoggingSupport logger;

	// Private instance methods ----------------------------------------------

	private byte[] decrypt(final byte[] ciphertext)
			throws InvalidKeyException,
			NoSuchAlgorithmException,
			InvalidKeySpecException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		// Lazy derivation shared with encrypt, so both use the same key and content encrypted
		// earlier decrypts later while the seed is unchanged.
		if (rawKey == null) {
			rawKey = getRawKey();
		}
		SecretKeySpec aesRawKey = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, aesRawKey);
		return cipher.doFinal(ciphertext);
	}

	private void deleteCipheredContent(final String key) {
		try {
			// Removal failures are only logged, so callers cannot tell whether the entry is gone.
			diskCache.removeContent(key);
		} catch (Exception ex) {
			logger.logThrowable(TAG, ex);
		}
	}

	private void doLoadCacheableURLs(final String[] urls) {
		// Null or empty input adds nothing, and null entries and duplicates are skipped, so the
		// allow-list keeps one copy of each URL.
		if ((urls != null) && (urls.length > 0)) {
			for (String url : urls) {
				if ((url != null) && (!cacheableURLs.contains(url))) {
					cacheableURLs.add(url);
				}
			}
		}
	}

	private byte[] encrypt(final byte[] plaintext)
			throws InvalidKeyException,
			NoSuchAlgorithmException,
			InvalidKeySpecException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		if (rawKey == null) {
			rawKey = getRawKey();
		}
		SecretKeySpec aesRawKey = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, aesRawKey);
		return cipher.doFinal(plaintext);
	}

	private byte[] getRawKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
		// Seed sources are tried in order: the telephony device ID, then
		// Settings.Secure.ANDROID_ID, then the ro.serialno system property read by reflection,
		// then DEFAULT_DEVICE_ID. Any exception, including a missing permission, moves on to the
		// next source.
		String walletSeed = null;
		try {
			walletSeed = ((TelephonyManager)
							context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Throwable tr) {
			walletSeed = null;
		}
		if (walletSeed == null) {
			try {
				walletSeed = Settings.Secure.getString(context.getContentResolver(),
								Settings.Secure.ANDROID_ID);
			} catch (Throwable tr) {
				walletSeed = null;
			}
		}
		if (walletSeed == null) {
			try {
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class, String.class);
            	// The default "unknown" is non-null, so when the property is absent the seed
            	// becomes "unknown". DEFAULT_DEVICE_ID is reached here only if the reflective call
            	// throws.
            	walletSeed = (String) (get.invoke(c, "ro.serialno", "unknown" ));
			} catch (Throwable tr) {
				walletSeed = null;
			}
		}
		if (walletSeed == null) {
			walletSeed = HttpCache.DEFAULT_DEVICE_ID;
		}
		// The same seed, salt, iteration count and key size always produce the same key, so cached
		// data stays readable only while the identifier chosen above does not change.
		SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWITHSHAAND256BITAES-CBC-BC");
		SecretKey key = factory.generateSecret(
			new PBEKeySpec(
				walletSeed.toCharArray(),
				HttpCache.KEYSALT,
				HttpCache.KEYITERATIONS,
				HttpCache.KEYSIZE));
		return key.getEncoded();
	}

	/**
	 * Returns the decrypted plaintext; null when the entry is missing or
	 * decryption fails, with the failure only logged.
	 */
	private byte[] loadCipheredContent(final String key) {
		byte[] plaintext = null;
		try {
			byte[] rawData = diskCache.getContent(key);
			if (rawData != null) {
				plaintext = decrypt(rawData);
			}
		} catch (Exception ex) {
			logger.logThrowable(TAG, ex);
		}
		return plaintext;
	}

	private void loadFromPersistence(final String[] defaultCacheableURLs) {
		logger.logLine(TAG, "Loading contents from persistence...");
		// The dynamic list is reloaded first so its URLs can be merged into the allow-list after
		// the defaults. Clearing cacheableURLs drops URLs left from any earlier setup call.
		loadFromPersistenceDynamicURLs();
		cacheableURLs.clear();
		doLoadCacheableURLs(defaultCacheableURLs);
		String[] dynamicURLs = new String[dynamicallyCacheableURLs.size()];
		dynamicallyCacheableURLs.copyInto(dynamicURLs);
		doLoadCacheableURLs(dynamicURLs);
	}

	private void loadFromPersistenceDynamicURLs() {
		SharedPreferences sp = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
		dynamicallyCacheableURLs.clear();
		StringBuilder sb = new StringBuilder();
		sb.append(PERSISTENCE_PREFIX);
		sb.append(DYNAMIC_URLS_SUFFIX);
		sb.append(HttpCache.DYNAMIC_URLS_SIZE);
		String key = sb.toString();
		// The stored count bounds the loop below, so entries with indices at or beyond it are
		// never read.
		String rawValue = loadCipheredValue(context, sp, key);
		if (rawValue != null) {
			try {
				int value = Integer.parseInt(rawValue);
				if (value > 0) {
					for (int i = 0; i < value; i++) {
						sb.setLength(0);
						sb.append(PERSISTENCE_PREFIX);
						sb.append(DYNAMIC_URLS_SUFFIX);
						sb.append(i);
						key = sb.toString();
						String url = loadCipheredValue(context, sp, key);
						if (url != null) {
							logger.logLine(TAG, "Loading dynamic URL reference: " + url);
							if (!dynamicallyCacheableURLs.contains(url)) {
								dynamicallyCacheableURLs.add(url);
							}
						}
					}
				}
			} catch (NumberFormatException nfex) {
				// A count that does not parse leaves the dynamic list empty, because it was
				// cleared above.
				logger.logThrowable(TAG, nfex);
				return;
			}
		}
	}

	private void saveCipheredContent(final String key, final byte[] plaintext) {
		byte[] replacement = null;
		// Null plaintext is stored as an encrypted empty array instead of being skipped.
		if (plaintext == null) {
			replacement = new byte[0];
		} else {
			replacement = plaintext;
		}
		try {
			byte[] ciphertext = encrypt(replacement);
			diskCache.putContent(key, ciphertext);
		} catch (Exception ex) {
			logger.logThrowable(TAG, ex);
		}
	}

	private void storeToPersistenceDynamicURLs() {
		SharedPreferences sp = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
		// With two URLs this writes SIZE=2 and then entries 0 and 1. Each saveCipheredValue call
		// commits on its own.
		int size = dynamicallyCacheableURLs.size();
		StringBuilder sb = new StringBuilder();
		sb.append(PERSISTENCE_PREFIX);
		sb.append(DYNAMIC_URLS_SUFFIX);
		sb.append(HttpCache.DYNAMIC_URLS_SIZE);
		String key = sb.toString();
		String value = String.valueOf(size);
		saveCipheredValue(context, sp, key, value);
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				String url = dynamicallyCacheableURLs.elementAt(i);
				if (url != null) {
					logger.logLine(TAG, "Storing dynamic URL reference: " + url);
					sb.setLength(0);
					sb.append(PERSISTENCE_PREFIX);
					sb.append(DYNAMIC_URLS_SUFFIX);
					sb.append(i);
					key = sb.toString();
					value = url;
					saveCipheredValue(context, sp, key, value);
				}
			}
		}
	}

	// Public instance methods -----------------------------------------------

	public void addDynamicallyCacheableUrl(final String url) {
		// A null URL changes neither list but still triggers the rewrite below. A new URL becomes
		// cacheable at once, without calling setup again.
		if (url != null) {
			if (!dynamicallyCacheableURLs.contains(url)) {
				dynamicallyCacheableURLs.add(url);
			}
			if (!cacheableURLs.contains(url)) {
				cacheableURLs.add(url);
			}
		}
		// The whole dynamic list is rewritten on every call.
		storeToPersistenceDynamicURLs();
	}

	public String decryptValue(Context context, final byte[] ciphertextData)
			throws UnsupportedEncodingException,
			InvalidKeyException,
			NoSuchAlgorithmException,
			InvalidKeySpecException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] plaintextData = decrypt(ciphertextData);
		// Trimming matches encryptValue, so stored text loses leading and trailing whitespace on
		// both sides of the round trip.
		return new String(plaintextData, "UTF-8").trim();
	}

	public byte[] encryptValue(Context context, final String plaintextText)
			throws UnsupportedEncodingException,
			InvalidKeyException,
			NoSuchAlgorithmException,
			InvalidKeySpecException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] plaintextData = plaintextText.trim().getBytes("UTF-8");
		return encrypt(plaintextData);
	}

	public String getETag(final String url) {
		String eTag = null;
		HttpCachedEntity entity = getEntity(url);
		if (entity != null) {
			eTag = entity.getETag();
		}
		return eTag;
	}

	public synchronized HttpCachedEntity getEntity(final String url) {
		HttpCachedEntity entity = null;
		// A URL outside the allow-list returns null without touching disk. Entries that fail to
		// load or deserialize, or whose isValid is false, also give null.
		if (isCacheable(url)) {
			try {
				byte[] rawData = loadCipheredContent(url);
				if (rawData != null) {
					HttpCachedEntity tmpEntity = HttpCachedEntity.deserialize(rawData);
					if ((tmpEntity != null) && (tmpEntity.isValid())) {
						entity = tmpEntity;
					}
				}
			} catch (Exception ex) {
				logger.logThrowable(TAG, ex);
			}
		}
		return entity;
	}

	public boolean isCacheable(final String url) {
		// Null is treated as not cacheable instead of being searched for.
		return (url != null) ? cacheableURLs.contains(url) : false;
	}

	public String loadCipheredValue(Context context, SharedPreferences sp, String key) {
		// Returns null when the key is absent. It also returns null, after logging, when
		// decryption fails.
		String cipheredText = sp.getString(key, null);
		if (cipheredText != null) {
			byte[] rawData = Base64.decode(cipheredText, Base64.DEFAULT);
			String sValue = null;
			if (rawData != null) {
				try {
					sValue = decryptValue(context, rawData);
				} catch (Exception ex) {
					logger.logThrowable(TAG, ex);
				}
			}
			return sValue;
		}
		return null;
	}

	public synchronized void putEntity(final String url, final HttpCachedEntity entity) {
		// Calls for non-cacheable URLs are ignored. A null entity deletes the stored entry, while
		// an invalid one is only logged and any existing entry is left in place.
		if (isCacheable(url)) {
			if (entity != null) {
				if (entity.isValid()) {
					logger.logLine(TAG,
						"Storing entity: "
						+ url
						+ " ["
						+ entity.getETag()
						+ ", "
						+ entity.getContentType()
						+ "]");
					byte[] data = entity.serialize();
					saveCipheredContent(url, data);
				} else {
					logger.logLine(TAG,
						"Entity is not valid so it will NOT be stored: "
						+ url
						+ " ["
						+ entity.getETag()
						+ ", "
						+ entity.getContentType()
						+ "]");
				}
			} else {
				logger.logLine(TAG, "Removing entity: " + url);
				deleteCipheredContent(url);
			}
		}
	}

	public boolean saveCipheredValue(Context context, SharedPreferences sp, String key, String sValue) {
		Editor editor = null;
		boolean success = false;
		// Null is stored as an encrypted empty string, so loading it later returns "" rather than
		// null.
		if (sValue == null) {
			sValue = "";
		}
		try {
			byte[] ciphertextData = encryptValue(context, sValue);
			String cipheredText = Base64.encodeToString(ciphertextData, Base64.DEFAULT);
			editor = sp.edit();
			editor.putString(key, cipheredText);
			// Returns the result of commit, and returns false when encryption or editing throws.
			success = editor.commit();
		} catch (Exception ex) {
			logger.logThrowable(TAG, ex);
		}
		return success;
	}

	public synchronized void setup(final String[] defaultCacheableURLs) {
		// Synchronized like getEntity and putEntity, so the allow-list is not rebuilt while they
		// check it.
		loadFromPersistence(defaultCacheableURLs);
	}

	// Constructors ----------------------------------------------------------

	public HttpCache(final Context context, final LoggingSupport logger) {
		this.context = context;
		this.logger = logger;
		this.cacheableURLs = new Vector<String>();
		this.dynamicallyCacheableURLs = new Vector<String>();
		// Storage lives in a folder named HttpCache under the app's files directory and is limited
		// to DISK_CACHE_SIZE.
		this.diskCache = new HttpCacheStorage(context, DISK_CACHE_NAME, DISK_CACHE_SIZE, logger);
	}

}
