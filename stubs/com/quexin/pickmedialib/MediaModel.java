/*
 * Stand-in for the media picker library (com.quexin.pickmedialib, not served by any registry):
 * one picked file, its full path and its file name.
 */
package com.quexin.pickmedialib;

public class MediaModel {
    private final String path;
    private final String name;

    public MediaModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
