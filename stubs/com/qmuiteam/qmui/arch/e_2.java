/* Stand-in for QMUI's arch library (com.qmuiteam.qmui.arch, not served by any registry):
 * the set-up App calls once; the stand-in's activity and fragment bases need none. */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class e_2 {

    public static void d(Application application) {
    }
}
