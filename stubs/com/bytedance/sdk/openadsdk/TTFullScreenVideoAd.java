/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): the full-screen ad is a "广告" dialog with a close button. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** 弹出占位广告；显示时回调 onAdShow，关闭时回调 onAdClose。 */
    public void showFullScreenVideoAd(Activity activity) {
        // onVideoComplete and onSkippedVideo never fire, and only closing the dialog reaches
        // onAdClose; the SDK also reports the video ending or being skipped.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        TextView text = new TextView(activity);
        text.setText("广告");
        text.setTextSize(32);
        text.setTextColor(Color.WHITE);
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        layout.addView(text);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        dialog.show();
    }
}
