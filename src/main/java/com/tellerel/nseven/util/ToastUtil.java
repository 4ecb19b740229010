/*
 * Shows short text messages as toasts. Each call with a context makes a fresh Toast from the
 * application context and keeps it in a static field, while a null context reuses the last one.
 */
package com.tellerel.nseven.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 消息通知工具类
 */
public final class ToastUtil {
    private static Toast toast;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        if (context == null) {
            return toast;
        } else {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            return toast;
        }
    }

    /**
     * 默认为短时间显示
     */
    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示消息通知
     *
     * @param context  上下文
     * @param text     消息内容
     * @param duration 持续时间
     */
    public static void show(Context context, String text, int duration) {
        // With a null context and no earlier toast, getToast returns null, so the message only
        // goes to the log.
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null text into "null".
            toast.setText(String.valueOf(text));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + text);
        }
    }
}
