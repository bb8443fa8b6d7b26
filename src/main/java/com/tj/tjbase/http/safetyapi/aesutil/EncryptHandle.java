/*
 * Runs a javax.crypto Cipher for a fixed transformation, and subclasses build the key object
 * through buildKey. Both byte methods go through doFinal, which creates a new Cipher on every
 * call, so an instance keeps no cipher state between calls. The String methods wrap them with
 * charset conversion and Base64. Every failure comes out as EncryptException.
 */
package com.tj.tjbase.http.safetyapi.aesutil;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;

/**
 * Symmetric encryption with one algorithm ("AES/ECB/PKCS5Padding" and the like): subclasses turn
 * the raw key bytes into a Key, this class runs the cipher. Text goes in and out as Base64
 * (ciphertext) and in the configured encoding (plaintext and key).
 */
public abstract class EncryptHandle {
    /** Key algorithm, e.g. "AES". */
    protected final String cryptoType;
    /** Transformation handed to Cipher.getInstance, e.g. "AES/ECB/PKCS5Padding". */
    protected final String cipherAlgorithm;
    /** Charset of plaintext and key strings, e.g. "utf-8". */
    protected final String encoding;

    protected EncryptHandle(String cryptoType, String cipherAlgorithm, String encoding) {
        this.cryptoType = cryptoType;
        this.cipherAlgorithm = cipherAlgorithm;
        this.encoding = encoding;
    }

    /**
     * Called on every encrypt and decrypt with the raw key bytes. An EncryptException thrown here
     * passes through doFinal without being wrapped again.
     */
    protected abstract Key buildKey(byte[] key);

    public byte[] encrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key);
    }

    public byte[] decrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.DECRYPT_MODE, data, key);
    }

    /**
     * Encrypts text with a key given as text, returning Base64 without line breaks.
     */
    public String encrypt(String content, String key) {
        try {
            byte[] result = encrypt(content.getBytes(encoding), key.getBytes(encoding));
            // NO_WRAP leaves out the line break that the DEFAULT flag adds every 76 characters.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new EncryptException(e);
        }
    }

    /**
     * Reverse of encrypt(String, String): Base64 ciphertext in, plaintext out. Throws
     * EncryptException when the text is not Base64, the key is wrong or the padding is bad.
     */
    public String decrypt(String base64Content, String key) {
        try {
            // DEFAULT decoding accepts line breaks, so wrapped and unwrapped Base64 both decode.
            // Text that is not Base64 throws IllegalArgumentException, which is caught below.
            byte[] data = Base64.decode(base64Content, Base64.DEFAULT);
            return new String(decrypt(data, key.getBytes(encoding)), encoding);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new EncryptException(e);
        } catch (IllegalArgumentException e) {
            throw new EncryptException(e);
        }
    }

    private byte[] doFinal(int mode, byte[] data, byte[] key) {
        try {
            // A new Cipher for each call means that concurrent calls on one instance never share a
            // cipher object.
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(mode, buildKey(key));
            return cipher.doFinal(data);
        } catch (EncryptException e) {
            // Already the right type, so it is rethrown as it is instead of being wrapped a second
            // time.
            throw e;
        } catch (Exception e) {
            throw new EncryptException(e);
        }
    }
}
