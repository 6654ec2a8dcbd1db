/*
 * Wraps byte payloads in a framed AES/CBC envelope, with a key tied to the device. Encryption
 * builds prefix + data + a 4-byte big-endian length of (prefix + data), then encrypts it with a
 * 32-byte key. The key comes from hashing the device fingerprint together with fixed key bytes.
 * Decryption reverses this: it decrypts, checks that the trailing length matches, checks the
 * prefix, and returns what lies between them. The public entry points that write the shared static
 * fields are synchronized, and the string variants add UTF-8 conversion on top.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
	private static final String ALGORITHM = "AES/CBC/PKCS7Padding";
	private static final String KEY_ALGORITHM = "AES";
	private static final String PREFIX_HEX = "7259e0de";
	private static final String IV_HEX = "1693c11668073eda6f60d89afddc8331";
	

	private static final String KEY_HEX = "d396d4bb32f5711f0093ff87dbf35668";
	/**
	 * A 32-byte key selects AES-256.
	 */
	private static final int KEY_LENGTH = 32;
	
	/**
	 * Caches the fingerprint's UTF-8 bytes, not the final AES key, once a non-null fingerprint is
	 * seen. iv and prefixBytes are rewritten on every call, which is one reason encrypt and
	 * decrypt are synchronized.
	 */
	private static byte[] key;
	private static byte[] iv;
	private static byte[] prefixBytes;
	
	/**
	 * Reads the last `size` bytes as a big-endian unsigned value. For example, {0,0,1,2} gives
	 * 1*256+2 = 258. Bytes more than four places from the end fall past bit 32 and add nothing,
	 * and a null array gives 0.
	 */
	private static int bytesToInt(byte[] bytes, int size) {
		// transform the bytes to an int
		int result = 0;
		if (bytes != null) {
			final int bSize = bytes.length;
			int bitPosition = 0;
			for (int num = 1; num <= size; num++) {
				// iterate through the array from the end to the beginning
				final int bIndex = bSize - num;
				if (bIndex >= 0 && bitPosition < 32) {
					result += (bytes[bIndex] & 0xFF) << bitPosition;
				}
				bitPosition += 8;
			}
		}
		return result;
	}
	
	public static synchronized byte[] decrypt(Context context, byte[] data) 
		throws IOException, InvalidAlgorithmParameterException, 
		InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
		IllegalBlockSizeException, NoSuchPaddingException {
		
		boolean checkSize = false;
		boolean checkPrefix = false;

		// A wrong key or corrupt input normally fails here, inside the cipher, before any framing
		// check runs.
		byte[] fullData = decryptAes(context, data);
		
		final int lengthBytes = 4;
		final int fullDataSize = fullData != null ? fullData.length : 0;
		// This is the content length without the trailer. For example, 20 decrypted bytes give 16,
		// and the trailer must then read 16.
		final int posicionSize = fullDataSize - lengthBytes;
		// read the size header
		int offset = posicionSize;
		
		// Null output or fewer than 4 bytes leaves checkSize false, which leads to "Invalid size".
		if (fullData != null && fullDataSize >= lengthBytes) {
			byte[] sizeBytes = new byte[lengthBytes];
			System.arraycopy(fullData, offset, sizeBytes, 0, lengthBytes);
			int size = bytesToInt(sizeBytes,lengthBytes);
			checkSize = (size == posicionSize);
		}
		
		if (!checkSize) {
			throw new IOException("Invalid size");
		} else {
			byte[] contentBytes = new byte[posicionSize]; 
			System.arraycopy(fullData, 0, contentBytes, 0, posicionSize);
			// decode the prefix
			prefixBytes = DeviceUtils.hexToBytes(PREFIX_HEX);
			// Content shorter than the prefix leaves checkPrefix false, so it is rejected rather
			// than read out of bounds.
			final int prefixSize = prefixBytes.length;
			// check the prefix
			if (posicionSize >= prefixSize) {
				checkPrefix = true;
				for (int num = 0; num < prefixSize && checkPrefix; num++) {
					checkPrefix = contentBytes[num] == prefixBytes[num];
				}
			}
			if (!checkPrefix) {
				throw new IOException("Invalid prefixBytes");
			} else {

				// Only the bytes after the prefix are returned. A payload that was empty when
				// encrypted comes back as a zero-length array.
				final int dataSize = posicionSize - prefixSize;
				final byte[] resultBytes = new byte[dataSize];
				System.arraycopy(contentBytes, prefixSize, resultBytes, 0, dataSize);
				return resultBytes;
			}
		}
	}
	
	public static String decryptToString(Context context, byte[] data) 
		throws IOException, InvalidAlgorithmParameterException, 
		InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
		IllegalBlockSizeException, NoSuchPaddingException {

		byte[] decrypt = decrypt(context, data);
		// Uses UTF-8 to match encryptString.
		return new String(decrypt, "UTF-8");
	}
	
	/**
	 * encrypt the data
	 */
	public static synchronized byte[] encrypt(Context context, byte[] data) 
			throws InvalidAlgorithmParameterException, 
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// prepare the array
		if(data == null){
			// A null payload is treated as empty, so it still produces a valid envelope.
			data = new byte[0];
		}
		prefixBytes = DeviceUtils.hexToBytes(PREFIX_HEX);
		int prefixSize = prefixBytes.length;
		int dataSize = data.length;
		int resultSize = prefixSize + dataSize;
		
		byte[] resultBytes = new byte[resultSize];
		// initialize the first part of the array with the prefixBytes
		System.arraycopy(prefixBytes, 0, resultBytes, 0, prefixSize);
		// add the content to the array
		System.arraycopy(data, 0, resultBytes, prefixSize, dataSize);
		final int bytesForInt = 4;
		// For 10 data bytes and a prefix of P bytes, resultSize is P+10 and the frame is P+14
		// bytes, with the trailer holding P+10.
		final int totalSize = resultBytes.length + bytesForInt;
		// initialize the size bytes array
		byte[] sizeBytes = intToBytes(resultSize, bytesForInt);
		final byte[] finalBytes = new byte[totalSize];
		// copy the array
		System.arraycopy(resultBytes, 0, finalBytes, 0,
				resultSize);
		// copy the size bytes
		System.arraycopy(sizeBytes, 0, finalBytes, resultSize,
				bytesForInt);
		return encryptAes(context, finalBytes);
	}
	
	public static byte[] encryptString(Context context, String data) 
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// A null string throws NullPointerException here, unlike encrypt, which accepts null.
		byte[] bytes = data.getBytes("UTF-8");
		return encrypt(context, bytes);
	}
	
	/**
	 * generate the key by hashing the device fingerprint together with
	 * the fixed key part converted from hex
	 */
	private static byte[] deriveKey(Context context){
		// Any exception is swallowed and null is returned, as also happens when no fingerprint is
		// available. A null key then makes the SecretKeySpec constructor in the AES helpers throw
		// IllegalArgumentException.
		byte[] dkey = null;
		try{
			if (key == null){
				String serial1 = DeviceUtils.getDeviceFingerprint(context);
				if (serial1 != null) {
					key = serial1.getBytes("UTF-8");
				}
			}
			
			if(key!=null){
				byte[] keyBytes =  DeviceUtils.hexToBytes(KEY_HEX);
				//concat both arrays
				final byte[] resultBytes = new byte[key.length+keyBytes.length];
				System.arraycopy(key, 0, resultBytes, 0, key.length);
				System.arraycopy(keyBytes, 0, resultBytes, key.length, keyBytes.length);
				byte[] hash = Sha512Digest.sha512OrSha256(resultBytes);
				
				if(hash != null){
					dkey = new byte[KEY_LENGTH];
					final int hashedSize = hash.length;
					int hashedOffset = 0;
					
					// Copies the first 32 hash bytes. If the hash were shorter, it would wrap
					// around: a 20-byte hash would give bytes 0–19 followed by bytes 0–11.
					for(int offset=0;offset<KEY_LENGTH;offset++){
						if(hashedOffset >= hashedSize){
							hashedOffset = 0;
						}
						
						dkey[offset]=hash[hashedOffset];
						hashedOffset++;
					}
				}
			}
			
		}catch(Exception ignored){
		}
		return dkey;
	}
	
	/**
	 * This is the inverse of bytesToInt, writing big-endian. For example, 258 with size 4 gives
	 * {0,0,1,2}. Positions beyond 32 bits are zero-filled.
	 */
	private static byte[] intToBytes(int value, int sizeInBytes){
		// cast the input value to an array of bytes
		final int maxByteSize = 32;
		final byte[] data = new byte[sizeInBytes];
		// fill the byte array
		int bitPosition = 0;
		for (int num = 1; num <= sizeInBytes; num++) {
			int bIndex = sizeInBytes - num;
			if( bitPosition < maxByteSize){
				// move the bits to construct the int
				data[bIndex] = (byte) (value >>> bitPosition);
			}else{
				data[bIndex] = 0;
			}
			
			bitPosition += 8;
		}
		return data;
	}
	
	private static byte[] decryptAes(Context context, byte[] data) 
		throws InvalidAlgorithmParameterException, 
		InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
		IllegalBlockSizeException, NoSuchPaddingException {
		
		//GENERAR LA LLAVE
		byte[] key = deriveKey(context);
		// Builds the same key and IV as encryptAes, so data decrypts only where
		// getDeviceFingerprint returns the same string it returned at encryption time.
		final SecretKeySpec skeySpec = new SecretKeySpec(key, KEY_ALGORITHM);
		
        //DESEMCRIPTAR ELEMENTO
        final byte[] ivBytes = DeviceUtils.hexToBytes(IV_HEX);
		iv = ivBytes;

        final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        final Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
		return cipher.doFinal(data);
	}

    @SuppressLint("TrulyRandom")
	private static byte[] encryptAes(Context context, byte[] data) 
		throws InvalidAlgorithmParameterException, 
		InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
		IllegalBlockSizeException, NoSuchPaddingException {

		//GENERAR LA LLAVE
		byte[] key = deriveKey(context);

		// Each call re-derives the key, although the fingerprint bytes are cached after the first
		// success.
		final SecretKeySpec skeySpec = new SecretKeySpec(key, KEY_ALGORITHM);
		
		//GENERAR EL VECTOR DE INICIALIZACION
        final byte[] ivBytes = DeviceUtils.hexToBytes(IV_HEX);
		iv = ivBytes;
		
		final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
		//ENCRIPTAR ELEMENTO
        final Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
		return cipher.doFinal(data);
	}
}
