/*
 * Turns a password into the Base64 RSA ciphertext the server expects. passwordEncryption calls
 * readPublicKey on every use; it reads and cleans the resource string before building the key.
 */
package com.tj.tjbase.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords for login, registration and password reset with the server's RSA public key
 * (RSA/ECB/PKCS1Padding, result in Base64). The key is the app's string resource
 * tjbase_rsa_public_key: the Base64 of the X.509 (SubjectPublicKeyInfo) key, i.e. the body of a
 * "-----BEGIN PUBLIC KEY-----" file; PEM header lines and line breaks are tolerated.
 */
public class PasswordRsaUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * @throws IllegalStateException when the app has no public key configured
     * @throws Exception             when the key is invalid or encryption fails
     */
    public static String passwordEncryption(String password) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, readPublicKey());
        // PKCS#1 v1.5 padding fits at most the key size minus 11 bytes, for example 245 UTF-8
        // bytes with a 2048-bit key; longer input throws. The padding is random, so the same
        // password encrypts differently each time.
        byte[] encrypted = cipher.doFinal(password.getBytes(Charset.forName("UTF-8")));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static PublicKey readPublicKey() throws Exception {
        String key = TJBase.getInstance().getContext().getString(R.string.tjbase_rsa_public_key);
        // Removes armor lines such as -----BEGIN PUBLIC KEY----- and all whitespace. What remains
        // must be plain Base64 of the DER key.
        key = key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        // Checked after cleaning, so a resource holding only armor or blanks counts as unset.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("RSA public key not configured: set the string resource tjbase_rsa_public_key");
        }
        byte[] der = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
