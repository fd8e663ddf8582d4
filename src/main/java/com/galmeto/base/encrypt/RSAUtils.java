/*
 * Encrypts bytes with an RSA public key in a single block.
 */
package com.galmeto.base.encrypt;

import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA encryption with PKCS#1 v1.5 padding.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // One block only: with PKCS#1 v1.5 the input may be at most the key size in bytes minus
        // 11, for example 245 bytes for a 2048-bit key; longer input throws.
        return cipher.doFinal(data);
    }
}
