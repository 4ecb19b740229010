/* Stand-in for QMUI's arch library (com.qmuiteam.qmui.arch, not served by any registry):
 * the activity base. A back press goes through q(), which subclasses override. */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class b extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        q();
    }

    protected void q() {
        super.onBackPressed();
    }
}
