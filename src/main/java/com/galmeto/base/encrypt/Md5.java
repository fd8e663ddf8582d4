/*
 * Hashes text to the MD5 digest as a hex string.
 */
package com.galmeto.base.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string's UTF-8 bytes, as 32 lower-case hex digits.
 */
public class Md5 {

    public static String md5(String text) {
        try {
            // A null text throws a NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so byte -1 gives "ff"; %02x keeps
                // the leading zero, so 16 bytes always give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
