package com.galmeto.base.encrypt;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Loads an RSA public key from its Base64 (X.509 / PEM body) text; line breaks in the text are allowed.
 */
public class RSAEncrypt {

    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        byte[] der = Base64.decode(publicKeyStr, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
