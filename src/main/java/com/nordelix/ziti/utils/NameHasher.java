/*
 * Turns any string into a 32-character lowercase hex MD5, which works as a stable file name. A
 * null value hashes the same as an empty string.
 */
package com.nordelix.ziti.utils;

import java.security.MessageDigest;

/**
 * 由字符串（通常是 URL）得到文件名：MD5 的十六进制小写形式。
 */
public class NameHasher {

    public static String hash(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((value == null ? "" : value).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps bytes non-negative, and %02x keeps leading zeros, so
                // 0x0a becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 与 UTF-8 在每个 JVM 上都存在，这里不会走到
            throw new IllegalStateException(e);
        }
    }
}
