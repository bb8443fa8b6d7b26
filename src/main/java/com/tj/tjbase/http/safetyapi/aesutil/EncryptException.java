/*
 * Runtime exception that EncryptHandle throws for any encryption or decryption failure, built from
 * either a message or the original cause.
 */
package com.tj.tjbase.http.safetyapi.aesutil;

/**
 * Unchecked wrapper for the checked exceptions of the JCE (bad key, bad padding, missing
 * algorithm), so encryption calls need no throws clause.
 */
public class EncryptException extends RuntimeException {

    public EncryptException(String message) {
        super(message);
    }

    public EncryptException(Throwable cause) {
        super(cause);
    }
}
