/*
 * Produces the signing header values: getRandomTxt gives a nonce, getTimeStamp gives epoch seconds
 * and getRequestParm gives the sign, and getHeaderMap packs all three under their header names.
 * Values are joined without escaping, and sorting makes the digest independent of the map's
 * insertion order.
 */
package com.miderix.modle.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing. sign = lowercase hex MD5 of the parameters sorted by key and joined as
 * "k1=v1&k2=v2"; it travels with the time stamp and the nonce in the headers "timestamp",
 * "nonce" and "sign".
 */
public class PsdUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Each character is drawn uniformly from the 62 letters and digits using SecureRandom, and a
     * len of 0 gives an empty string.
     */
    public static String getRandomTxt(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Epoch seconds.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Copying into a TreeMap sorts the entries by key, so {b=2, a=1} is hashed as "a=1&b=2". A
     * null map or null key throws, and a null value is appended as "null".
     */
    public static String getRequestParm(Map<String, String> parm) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(parm).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(sb.toString());
    }

    public static Map<String, String> getHeaderMap(String timestamp, String nonce, String sign) {
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        map.put("sign", sign);
        return map;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff makes the byte unsigned, so %02x always prints two digits and the
            // sign is 32 hex characters.
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this wraps a checked exception
            // that is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
