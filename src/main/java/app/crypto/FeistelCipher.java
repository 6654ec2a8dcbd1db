/*
 * Scrambles a 64-bit value with a 32-bit key over sixteen rounds that swap and XOR its two 32-bit
 * halves.
 */
package app.crypto;

import android.os.SystemClock;

import app.motion.Logger;

public final class FeistelCipher {
    public static long feistelEncode(long data, int key) {
        final long start = SystemClock.uptimeMillis();
        int l = (int) data;
        int r = (int) (data >> 32);
        for (int i = 0; i < 16; ++i) {
            // At i = 0 Java masks the shift count 32 down to 0, so f is just key.
            final int f = key << i | key >> (32 - i);
            final int t = r ^ (f ^ l);
            r = l;
            l = t;
        }
        Logger.info("FeistelCipher", "FeistelCipherEncode-Time: " + (SystemClock.uptimeMillis() - start) + "ms");
        return (long) r << 32 | (l & 0xFFFFFFFFL);
    }
}
