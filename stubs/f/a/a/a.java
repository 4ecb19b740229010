/*
 * Stand-in for the image preview library called as f.a.a.a (not served by any registry): shows
 * one image file full screen on black in a Dialog, decoded with BitmapFactory. l() a new preview,
 * F the context, G the image path, H(true) closes it on a tap of the image, I(true) adds a close
 * button; J() shows it. Back closes it too.
 */
package f.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class a {
    private Context context;
    private String imagePath;
    private boolean closeOnTap;
    private boolean showCloseButton;

    public static a l() {
        return new a();
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    public a G(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public a H(boolean closeOnTap) {
        this.closeOnTap = closeOnTap;
        return this;
    }

    public a I(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public void J() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // This stub decodes only a local file, whole and with no zoom; the library also loads
        // network images and lets the user zoom.
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        if (closeOnTap) {
            image.setOnClickListener(v -> dialog.dismiss());
        }
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showCloseButton) {
            Button close = new Button(context);
            close.setText("关闭");
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        dialog.show();
    }
}
