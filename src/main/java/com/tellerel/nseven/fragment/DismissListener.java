/*
 * A single shared action listener whose one effect is to dismiss the dialog it was clicked in;
 * INSTANCE is built when the class loads.
 */
package com.tellerel.nseven.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissListener implements QMUIDialogAction.ActionListener {
    public static final DismissListener INSTANCE;

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
    static {
        INSTANCE = new DismissListener();

    }
}
