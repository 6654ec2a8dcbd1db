/*
 * Turns a Base64 X.509 public key into an RSAPublicKey and encrypts bytes with it under RSA PKCS#1
 * v1.5 padding; each checked JCA exception is wrapped in RsaException so callers catch one type.
 */
package app.crypto;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaCrypto {
    public static RSAPublicKey parsePublicKey(String key) throws RsaException {
        try {
            // Android Base64 throws an unchecked IllegalArgumentException on bad padding, and that
            // exception is not wrapped.
            final byte[] bytes = Base64.decode(key, Base64.DEFAULT);
            final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(keySpec);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            throw new RsaException(e);
        }
    }

    public static byte[] encrypt(byte[] data, RSAPublicKey key) throws RsaException {
        try {
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // One call encrypts one block: data may be at most the modulus length minus 11 bytes,
            // e.g. 245 for a 2048-bit key, or an IllegalBlockSizeException is wrapped.
            return cipher.doFinal(data);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException |
                 IllegalBlockSizeException | BadPaddingException e) {
            throw new RsaException(e);
        }
    }

    public static final class RsaException extends Exception {
        public RsaException(Throwable cause) {
            super(cause);
        }
    }
}
