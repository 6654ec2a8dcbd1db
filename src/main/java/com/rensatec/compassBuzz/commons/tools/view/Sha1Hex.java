/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the 20-byte digest as 40 lowercase hex
 * characters.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Hex {

    public static String sha1Hex(String fileID) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        MessageDigest crypt = MessageDigest.getInstance("SHA-1");
        byte[] bytes = fileID.getBytes("UTF-8");
        crypt.update(bytes, 0, bytes.length);
        return bytesToHex(crypt.digest());
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();

        for (byte b : bytes) {
            // Masking with 0x0f after the unsigned shift strips sign-extended bits. Byte 0xAB
            // (-85) gives high 10 and low 11, which prints "ab".
            int high = (b >>> 4) & 0x0f;
            int low = b & 0x0f;

            for (int digit : new int[]{high, low}) {
                if ((digit >= 0) && (digit <= 9)) {
                    buffer.append((char) (digit + '0'));
                } else {
                    buffer.append((char) (digit - 10 + 'a'));
                }
            }
        }
        return buffer.toString();
    }

}
