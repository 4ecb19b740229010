/*
 * Stand-in for the media picker library (com.quexin.pickmedialib, not served by any registry):
 * what the picker is to show (images, videos or audio), how many may be picked, and a request
 * code that comes back with the result.
 */
package com.quexin.pickmedialib;

public class PickMediaOptions {
    static final int IMAGE = 1;
    static final int VIDEO = 2;
    static final int AUDIO = 3;

    int maxCount = 1;
    int mediaType = IMAGE;
    int requestCode;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void pickImage() {
        mediaType = IMAGE;
    }

    public void pickVideo() {
        mediaType = VIDEO;
    }

    public void pickAudio() {
        mediaType = AUDIO;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
