/*
 * Encrypts and decrypts byte arrays with DES/CBC/PKCS5Padding, using a key derived from a string
 * and a fixed IV taken from IV_Parameter_Spec. Failures are printed and returned as null instead
 * of thrown, so callers must check for null.
 */
package com.torvevo.xuyong.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {
    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";
    public static final String IV_Parameter_Spec = "SHANGWEI";

    /**
     DES算法，加密
     @param data 待加密字符串
     @param key 加密私钥，长度不能够小于8位*/
    public static byte[] encrypt(byte[] data,String key)  {
        try {
            // Padding rounds ciphertext up to the next multiple of 8 bytes: 5 bytes of input give
            // 8, and 8 bytes give 16.
            IvParameterSpec iv = new IvParameterSpec(IV_Parameter_Spec.getBytes());
            Cipher enCipher= Cipher.getInstance(ALGORITHM_DES);
            enCipher.init(Cipher.ENCRYPT_MODE, generateKey(key), iv);
            return enCipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     DES算法，解密
     @param data 待解密字符串
     @param key 解密私钥，长度不能够小于8位
     */
    public static byte[] decrypt(byte[] data,String key) {
        try {
            IvParameterSpec iv = new IvParameterSpec(IV_Parameter_Spec.getBytes());
            Cipher deCipher = Cipher.getInstance(ALGORITHM_DES);
            deCipher.init(Cipher.DECRYPT_MODE, generateKey(key), iv);
            return deCipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     根据参数生成KEY
     */
    private static SecretKey generateKey(String strKey) {
        try {
            // Only the first 8 bytes of the key string are used. A shorter key throws
            // InvalidKeyException here and null is returned, so encrypt or decrypt then fails at
            // init and returns null.
            DESKeySpec dks = new DESKeySpec(strKey.getBytes());
            return SecretKeyFactory.getInstance("DES").generateSecret(dks);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }
}
