/*
 * Reads a whole text asset into a String. Any read failure becomes an empty result instead of an
 * exception.
 */
package com.rentarel.anker.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Reads the UTF-8 text asset {@code name + ".txt"}; returns "" when it cannot be read.
     */
    public static String readAssetsTxt(Context context, String name) {
        // try-with-resources closes the stream whether reading succeeds or fails; a missing asset
        // throws IOException here.
        try (InputStream in = context.getAssets().open(name + ".txt")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding waits until every byte has been collected, so a UTF-8 character split
            // across two 4096-byte chunks still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
