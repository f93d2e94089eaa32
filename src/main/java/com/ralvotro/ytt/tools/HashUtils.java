/*
 * Turns a string, or an int via its decimal text, into the lowercase hex MD5 digest of its bytes,
 * 32 characters long.
 */
package com.ralvotro.ytt.tools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    
    /**
     * The int is hashed as its decimal text, so hashOfInt(42) equals hash("42").
     */
    public static String hashOfInt(int value){
        return hash(value + "");
    }
    
    public static String hash(String value) {
        StringBuilder hexValue = new StringBuilder();
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte messageDigest[] = digest.digest(value.getBytes());
    
            for (byte aMessageDigest : messageDigest) {
                int val = ((int) aMessageDigest) & 0xFF;
                // Pads bytes below 16 with a leading zero so that every byte yields two hex
                // digits; e.g. 0x0a becomes "0a", not "a".
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        return hexValue.toString();
    }
    
}
