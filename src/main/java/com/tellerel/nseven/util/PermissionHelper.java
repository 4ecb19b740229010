/*
 * Requests runtime permissions through a j_2 request object and notifies the PermissionCallback
 * only when every permission is granted. Any other outcome shows, at most once, a dialog whose
 * confirm action calls j_2.j with the same activity and permission list.
 */
package com.tellerel.nseven.util;

import android.app.Activity;

import java.util.List;

/**
 * 权限助手
 */
public class PermissionHelper {

    public static void requestPermissions(final Activity activity, final PermissionCallback callback, String... permissions) {
        g.c.a.j_2 permissionRequest = g.c.a.j_2.l(activity);
        permissionRequest.g(permissions);
        permissionRequest.h(new g.c.a.d_2() {
            // This flag is shared by both overrides of this single request, so the dialog appears
            // at most once, even if both overrides run.
            boolean flag = false;

            @Override
            public void a(List<String> permissions, boolean all) {
                // Only all == true reaches onGranted, and a null callback is skipped. A partial or
                // refused grant never calls the callback.
                if (all) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!flag) {
                        showPermissionDialog(activity, permissions);
                        flag = true;
                    }
                }
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                if (!flag) {
                    showPermissionDialog(activity, permissions);
                    flag = true;
                }
            }
        });
    }

    private static void showPermissionDialog(final Activity activity, final List<String> permissions) {
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder dialogBuilder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(activity);
        dialogBuilder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        dialogBuilder.addAction("否", (dialog, index) -> dialog.dismiss());
        dialogBuilder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            g.c.a.j_2.j(activity, permissions);
        });
        dialogBuilder.show();
    }


    public interface PermissionCallback {
        void onGranted();
    }
}
