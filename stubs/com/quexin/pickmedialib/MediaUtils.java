/*
 * Stand-in for the media picker library (com.quexin.pickmedialib, not served by any registry):
 * file helpers: ids, copy, delete, readable sizes and display names.
 */
package com.quexin.pickmedialib;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaUtils {
    private static Context appContext;

    /** Keeps the application context, which formatFileSize uses for the locale's units. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A new id from the current time in milliseconds. */
    public static String createId() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Copies the file into a folder that exists; false when the copy failed. */
    public static boolean copyFile(String fromPath, String toPath) {
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** e.g. 1.2 MB. */
    public static String formatFileSize(long size) {
        return Formatter.formatFileSize(appContext, size);
    }

    /** The file name without its extension. */
    public static String getDisplayName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
