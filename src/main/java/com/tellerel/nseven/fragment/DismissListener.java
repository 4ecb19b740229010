package com.tellerel.nseven.fragment;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * Shared, stateless listener that only dismisses its dialog; it is used as the cancel button.
 */
final class DismissListener implements c.b {
    public static final DismissListener INSTANCE;

    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }
    static {
        INSTANCE = new DismissListener();

    }
}
