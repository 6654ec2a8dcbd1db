package image.conversion.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the MiSnap SDK's image helper (proprietary): decodes a JPEG and converts it to
 * NV21 (Y plane, then interleaved V/U at quarter resolution).
 */
public class ImageUtils {

    public static byte[] jpegToYuv(byte[] jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] yuv = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
        int uv = w * h;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i], r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                yuv[j * w + i] = (byte) Math.max(0, Math.min(255, ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv[uv++] = (byte) Math.max(0, Math.min(255, ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                    yuv[uv++] = (byte) Math.max(0, Math.min(255, ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                }
            }
        }
        return yuv;
    }
}
