/* Stand-in for QMUI's arch library (com.qmuiteam.qmui.arch, not served by any registry):
 * the activity base. A back press goes through q(), which subclasses override; while started,
 * the activity is registered with QMUI's skin, which colours the QMUI widgets it shows. */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class b extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMUISkinManager.defaultInstance(this).unRegister(this);
    }

    @Override
    public void onBackPressed() {
        q();
    }

    protected void q() {
        super.onBackPressed();
    }
}
