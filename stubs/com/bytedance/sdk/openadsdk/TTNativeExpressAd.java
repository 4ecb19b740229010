/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): the banner is a coloured "广告" strip with a close mark that opens the dislike dialog. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Empty here; in the SDK it sets how often a carousel banner switches ads.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** 不感兴趣的理由；其中一项带二级选项。 */
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Arrays.asList(
                new FilterWord("不感兴趣"),
                new FilterWord("内容重复"),
                new FilterWord("屏蔽", new FilterWord("屏蔽此类广告"), new FilterWord("屏蔽该广告主"))));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    /** 同步渲染占位广告，随即回调 onRenderSuccess 和 onAdShow。 */
    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        int height = adSlot.expressHeight > 0 ? (int) (adSlot.expressHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setBackgroundColor(Color.rgb(0xFF, 0x98, 0x00));
        TextView text = new TextView(context);
        text.setText("广告");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        view.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, 0);
            }
        });
        // Only a listener set before render() hears anything, and onRenderFail never fires here,
        // though the SDK reports failed renders through it.
        if (listener != null) {
            listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            listener.onAdShow(view, 0);
        }
    }
}
