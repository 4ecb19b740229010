/*
 * Stand-in for the media picker library (com.quexin.pickmedialib, not served by any registry):
 * what the picker returned: the request code of the pick and the files picked (none when the
 * picker was left without picking).
 */
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickMediaResult {
    private final int requestCode;
    private final ArrayList<MediaModel> mediaList;

    public PickMediaResult(int requestCode, ArrayList<MediaModel> mediaList) {
        this.requestCode = requestCode;
        this.mediaList = mediaList;
    }

    public boolean isPicked() {
        return !mediaList.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getMediaList() {
        return mediaList;
    }
}
