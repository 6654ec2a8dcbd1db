/*
 * Encrypts a sensor payload with an AES key and authenticates it with an HMAC-SHA256 key, both
 * generated once and then wrapped with an embedded RSA public key. initKeys fills the four key
 * fields lazily. encrypt calls initKeys if either key is missing, then builds a '$'-separated
 * string of key header, Base64 ciphertext block and timing figures. Both methods are synchronized
 * on the same object, so key creation and encryption never interleave on it.
 */
package app.motion;

import android.os.SystemClock;
import android.util.Base64;

import app.crypto.RsaCrypto;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

final class SensorDataEncryptor {
    private static final SensorDataEncryptor instance = new SensorDataEncryptor();
    private SecretKey aesKey = null;
    private SecretKey hmacKey = null;
    private String encodedAesKey;
    private String encodedHmacKey;

    
    public static SensorDataEncryptor getInstance() {
        return instance;
    }

    
    /**
     * Generates keys only while either key is still null, so later calls do nothing. Exceptions
     * are caught here and not rethrown.
     */
    final synchronized void initKeys() {
        try {
            if (aesKey == null || hmacKey == null) {
                long start = SystemClock.uptimeMillis();

                Logger.info("SensorDataBuilder", "Initializing keys");

                KeyGenerator aesGen = KeyGenerator.getInstance("AES");
                // A 128-bit AES key. The HMAC key below is 256 bits, the same as the 32-byte
                // SHA-256 digest.
                aesGen.init(128);
                aesKey = aesGen.generateKey();

                KeyGenerator hmacGen = KeyGenerator.getInstance("HmacSHA256");
                hmacGen.init(256);
                hmacKey = hmacGen.generateKey();

                SystemClock.uptimeMillis();
                // Both raw keys are wrapped with this public key, so only the holder of the
                // matching private key can recover them.
                RSAPublicKey rsaPub = RsaCrypto
                        .parsePublicKey(
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4sA7vA7N/t1SRBS8tugM2X4bByl0jaCZLqxPOql+qZ3sP4UFayqJTvXjd7eTjMwg1T70PnmPWyh1hfQr4s12oSVphTKAjPiWmEBvcpnPPMjr5fGgv0w6+KM9DLTxcktThPZAGoVcoyM/cTO/YsAMIxlmTzpXBaxddHRwi8S2NvwIDAQAB");
                byte[] aesKeyEnc = RsaCrypto.encrypt(aesKey.getEncoded(), rsaPub);
                byte[] hmacKeyEnc = RsaCrypto.encrypt(hmacKey.getEncoded(), rsaPub);
                SystemClock.uptimeMillis();
                
                // NO_WRAP keeps each value on one line, which matters because they are later
                // joined with commas into a single header.
                encodedAesKey = Base64.encodeToString(aesKeyEnc, Base64.NO_WRAP);
                encodedHmacKey = Base64.encodeToString(hmacKeyEnc, Base64.NO_WRAP);

                Logger.info("SensorDataBuilder", "InitializeKeys-Time: " + (SystemClock.uptimeMillis() - start) + "ms");
            }
        } catch (Exception e) {
        }
    }

    // Output: "1,a,<rsa aes key>,<rsa hmac key>$<base64(iv|ciphertext|hmac)>$<timings>"
    public final synchronized String encrypt(String sendString) {
        try {
            // Keys are created on first use if initKeys has not yet run. Because both methods are
            // synchronized, a concurrent initKeys finishes before this check.
            if (aesKey == null || hmacKey == null) {
                initKeys();
            }
            long buildStartTime = SystemClock.uptimeMillis();
            Logger.info("SensorDataBuilder", "Building sensor data, plain data size: " + sendString.length());
            long aesTime = SystemClock.uptimeMillis();
            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // No IV is given, so the provider chooses a random one, read back through getIV.
            aesCipher.init(Cipher.ENCRYPT_MODE, aesKey);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] aesData = aesCipher.doFinal(sendString.getBytes());
            // Elapsed milliseconds times 1000, so timings are reported in microseconds at
            // millisecond resolution. For example, 2 ms becomes 2000.
            aesTime = (SystemClock.uptimeMillis() - aesTime) * 1000;
            byte[] iv = aesCipher.getIV();

            // Layout is IV then ciphertext. The AES-CBC IV is 16 bytes, so a 100-byte plaintext
            // padded to 112 bytes gives 128 bytes here.
            byte[] cipherData = new byte[aesData.length + iv.length];
            System.arraycopy(iv, 0, cipherData, 0, iv.length);
            System.arraycopy(aesData, 0, cipherData, iv.length, aesData.length);
            // The MAC covers IV and ciphertext together (encrypt-then-MAC), so a change to either
            // is detected on verification.
            SecretKeySpec secretKeySpec = new SecretKeySpec(hmacKey.getEncoded(), "HmacSHA256");
            long hmacTime = SystemClock.uptimeMillis();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKeySpec);
            byte[] macBytes = mac.doFinal(cipherData);
            hmacTime = (SystemClock.uptimeMillis() - hmacTime) * 1000;
            // Appends the 32-byte tag, so the 128-byte example becomes 160 bytes, or 216 Base64
            // characters.
            byte[] encData = new byte[cipherData.length + macBytes.length];
            System.arraycopy(cipherData, 0, encData, 0, cipherData.length);
            System.arraycopy(macBytes, 0, encData, cipherData.length, macBytes.length);
            long b64Time = SystemClock.uptimeMillis();
            String encDataStr = Base64.encodeToString(encData, Base64.NO_WRAP);
            b64Time = (SystemClock.uptimeMillis() - b64Time) * 1000;
            new StringBuilder("Encrypted size: ").append(encData.length);
            new StringBuilder("Base64 Encrypted size: ").append(encDataStr.length());
            new StringBuilder("AEStime: ").append(aesTime).append(", HMACtime: ").append(hmacTime).append(", B64time: ").append(b64Time);
            // The header reuses the wrapped keys made once by initKeys, so every payload from this
            // object carries the same key pair.
            String keyHead = "1," + "a" + "," + encodedAesKey + "," + encodedHmacKey;
            String keyTime = "" + aesTime + "," + hmacTime + "," + b64Time;
            String finalData = keyHead + "$" + encDataStr + "$" + keyTime;
            Logger.info("SensorDataBuilder", "Cipher-BuildSensorData-Time: " + (SystemClock.uptimeMillis() - buildStartTime) + "ms");
            return finalData;
        } catch (Exception e) {
            // Checked crypto exceptions leave unchanged through rethrowUnchecked, so this method
            // needs no throws clause.
            throw SensorDataEncryptor.<RuntimeException>rethrowUnchecked(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable is thrown as-is.
        throw (T) thrown;
    }
}
