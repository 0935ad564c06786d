/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or an empty string if the
 * algorithm is unavailable.
 */
package com.uu.main.imm.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String md5Password(String password) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            byte[] digest = messageDigest.digest(password.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (byte b : digest) {
                // Masking makes the signed byte 0–255, so -1 prints "ff", not "ffffffff".
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                // Values below 16, such as 10 giving "a", get a leading zero, keeping every byte
                // two characters.
                if (hexString.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(hexString);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
