/*
 * Copies the R.id values of a top bar, two lists, an add button and four picker buttons into plain
 * static ints; the class has no state and cannot be instantiated.
 */
package com.tellerel.nseven;

/**
 * View ids that Tab2Fragment, Tab3Frament and TestFragment look up in their layouts
 * (fragment_tab2, fragment_tab3, fragment_test).
 */
public final class ViewIds {
    public static final int topbar = R.id.topbar;
    public static final int list = R.id.list;
    public static final int list3 = R.id.list3;
    public static final int qib_add = R.id.qib_add;
    public static final int pickOnePicture = R.id.pickOnePicture;
    public static final int pickPictures = R.id.pickPictures;
    public static final int pickVideos = R.id.pickVideos;
    public static final int pickAudios = R.id.pickAudios;

    private ViewIds() {
    }
}
