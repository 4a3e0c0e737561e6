/*
 * Computes the MD5 hash of a string and writes its 16 digest bytes as hex text.
 */
package com.rentarel.anker.util.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptTool {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private EncryptTool() {
    }

    /**
     * MD5 of the text's UTF-8 bytes as 32 upper-case hex digits.
     */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Java bytes are signed, so the mask keeps each nibble in 0 to 15. For example,
                // byte 0xA5 (-91) gives 'A' then '5'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is not expected; it is rethrown as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
