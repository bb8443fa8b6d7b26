/*
 * Computes a SHA-512 digest of text with the JDK's MessageDigest and writes it out as hex. The two
 * checked exceptions are turned into unchecked ones, so callers need no throws clause.
 */
package com.tj.tjbase.http.safetyapi;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for request signing.
 */
public class EncryptUtils {

    /**
     * SHA-512 of the UTF-8 bytes of the text, as 128 lowercase hex digits. Null gives "".
     */
    public static String encryptDataWithSHA512(String data) {
        if (data == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            byte[] hash = digest.digest(data.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte gives two digits, high nibble first. Masking with 0xF drops the sign
                // bits, so the byte -1 becomes "ff" and 10 becomes "0a".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both failures are rethrown as IllegalStateException. Java requires UTF-8 on every
            // platform, so the encoding case cannot occur.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
