package com.lanlazo.misnap.barcode.analyzer;

import android.graphics.ImageFormat;

import image.conversion.util.ImageUtils;

import com.lanlazo.misnap.natives.MiSnapBarcodeScience;

/**
 * Reports whether a frame probably contains a barcode, using the native science library without
 * decoding it.
 */
public class MiSnapBarcodeDetector
{
	private static final String TAG = MiSnapBarcodeDetector.class.getName();
	private MiSnapBarcodeScience science;
	// Maps Android ImageFormat values (NV21 = 17, JPEG = 256) to the science format codes 4 and 5;
	// values 0..5 pass through unchanged, anything else becomes -1.
	private int mapImageFormat(int imageFormat) {
		if (imageFormat == ImageFormat.NV21) return 4;
		else if (imageFormat == ImageFormat.JPEG) return 5;
		else if (imageFormat < 0 || imageFormat > 5)
			return -1;
		else return imageFormat;
	}

	private boolean isLoaded = false;
	/**
	 * De-init Framework
	 */
	public void deinit()
	{
		isLoaded = false;
		science = null;
	}

	/**
	 * Check if we have barcode
	 *
	 * @param data      Image bytes.
	 * @param srcWidth  Image width.
	 * @param srcHeight Image height.
	 * @param format	Data image format (Android ImageFormat value or science format code).
	 * @return true if has barcode
	 */
	public boolean detectBarcode(byte[] data, int srcWidth, int srcHeight, int format)
	{
		if(!isLoaded) return false;

		byte[] yuv= null;
		// JPEG data is converted to YUV first and passed on with the NV21 format code.
		if (format == ImageFormat.JPEG)
		{
			yuv= ImageUtils.jpegToYuv(data);
			format = ImageFormat.NV21;
		}
		else
			yuv = data;
		// A detector score of 500 or more counts as a barcode being present.
		return science.DetectBarcode(yuv, srcWidth, srcHeight, mapImageFormat(format)) >= 500;
	}

	/**
	 * Init Framework
	 *
	 * @return <code>True</code> if initialized <code>False</code> otherwise.
	 */
	public boolean init()
	{
		if(science==null)
			science = new MiSnapBarcodeScience();

		// Returns false, and detectBarcode keeps returning false, when the native library did not
		// load.
		isLoaded = MiSnapBarcodeScience.didLoad;
		return isLoaded;
	}}
