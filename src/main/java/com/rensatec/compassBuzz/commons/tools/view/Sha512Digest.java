/*
 * Hashes bytes with SHA-512, giving 64 bytes. Falls back to SHA-256 (32 bytes) when SHA-512 is
 * unavailable, and returns null when neither exists.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha512Digest {

    public static byte[] sha512OrSha256(byte[] input) {
        byte[] digest = null;

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            md.update(input);
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(input);
                digest = md.digest();
            } catch (NoSuchAlgorithmException e1) {
                // Do nothing
            }
        }

        // Callers cannot assume a fixed length, since the size depends on which algorithm was
        // available.
        return digest;
    }
}
