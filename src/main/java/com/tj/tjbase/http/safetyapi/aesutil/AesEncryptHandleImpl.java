/*
 * Adapts the AES algorithm to the EncryptHandle base by supplying the key builder and a 128-bit
 * key generator. The two shorter constructors pass a null keySeed, so generateKey on those
 * instances always uses unseeded randomness. Only the full constructor can supply a seed.
 */
package com.tj.tjbase.http.safetyapi.aesutil;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptHandleImpl extends EncryptHandle {
    private final String keySeed;

    /**
     * 构造器
     *
     * @param cipherAlgorithm 加密算法/工作模式/填充方式
     */
    public AesEncryptHandleImpl(String keySeed, String cipherAlgorithm, String encoding) {
        super("AES", cipherAlgorithm, encoding);
        this.keySeed = keySeed;
    }

    /**
     * 构造器,默认 encoding = utf-8
     */
    public AesEncryptHandleImpl(String cipherAlgorithm) {
        this(null, cipherAlgorithm, "utf-8");
    }

    /**
     * 构造器,默认 cipherAlgorithm = AES/ECB/PKCS5Padding
     */
    public AesEncryptHandleImpl() {
        this(null, "AES/ECB/PKCS5Padding", "utf-8");
    }


    @Override
    protected Key buildKey(byte[] key) {
        // super.cryptoType is the "AES" passed up in the constructor, so the raw bytes (for
        // example the 16 from generateKey) are wrapped as an AES key.
        return new SecretKeySpec(key, super.cryptoType);
    }

    public byte[] generateKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            if (null != keySeed && keySeed.length() > 0) {
                // A non-empty seed is converted with the configured encoding and used to seed
                // SecureRandom; an unknown encoding surfaces as EncryptException.
                keyGenerator.init(128, new SecureRandom(keySeed.getBytes(encoding)));
            } else {
                keyGenerator.init(128);
            }
            SecretKey secretKey = keyGenerator.generateKey();
            // A 128-bit key encodes to 16 raw bytes.
            return secretKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            throw new EncryptException(e);
        } catch (UnsupportedEncodingException e) {
            throw new EncryptException(e);
        }
    }
}
