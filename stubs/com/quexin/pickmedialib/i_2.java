/*
 * Stand-in for the media picker library (com.quexin.pickmedialib, not served by any registry):
 * folder helper; c(dir) makes the folder and its parents if missing.
 */
package com.quexin.pickmedialib;

import java.io.File;

public class i_2 {

    /** True when the folder exists afterwards. */
    public static boolean c(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }
}
