/* Stand-in for the XXPermissions library (not served by any registry): checks permissions, requests
 * them for an activity through its ActivityResultRegistry (all-files access through its settings
 * page on API 30+, WRITE/READ_EXTERNAL_STORAGE in its place below), and opens the app's settings. */
package g.c.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class j_2 {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /** When on, a request for a permission the manifest does not declare throws. */
    private static boolean checkMode;

    private static int requestCount;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private j_2(Activity activity) {
        this.activity = activity;
    }

    public static void i(boolean checkMode) {
        j_2.checkMode = checkMode;
    }

    public static j_2 l(Activity activity) {
        return new j_2(activity);
    }

    public j_2 g(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** 是否已授予权限 */
    public static boolean d(Context context, String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            }
            return d(context, READ_EXTERNAL_STORAGE) && d(context, WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 申请权限，结果交给 callback */
    public void h(d_2 callback) {
        if (checkMode) {
            checkDeclared();
        }
        boolean manageFirst = false;
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (d(activity, permission)) {
                continue;
            }
            if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    manageFirst = true;
                } else {
                    runtime.add(READ_EXTERNAL_STORAGE);
                    runtime.add(WRITE_EXTERNAL_STORAGE);
                }
            } else {
                runtime.add(permission);
            }
        }
        if (manageFirst) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            launch(new ActivityResultContracts.StartActivityForResult(), intent,
                    result -> requestRuntime(runtime, callback));
        } else {
            requestRuntime(runtime, callback);
        }
    }

    private void requestRuntime(List<String> runtime, d_2 callback) {
        if (runtime.isEmpty()) {
            report(callback);
            return;
        }
        launch(new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]),
                (Map<String, Boolean> result) -> report(callback));
    }

    /** Registers a one-off launcher on the activity's registry, launches it, and unregisters on the result. */
    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        // This stub needs a ComponentActivity, and any other Activity makes this cast throw
        // ClassCastException; the library works on any Activity through a fragment it adds itself.
        ComponentActivity host = (ComponentActivity) activity;
        ActivityResultLauncher<I>[] holder = new ActivityResultLauncher[1];
        holder[0] = host.getActivityResultRegistry().register("g.c.a.j_2#" + (requestCount++), contract, result -> {
            holder[0].unregister();
            callback.onActivityResult(result);
        });
        holder[0].launch(input);
    }

    private void report(d_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (d(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
        }
        // 先报拒绝的：调用方只为先到的那份列表弹一次窗
        if (!denied.isEmpty()) {
            callback.b(denied, never);
        }
        if (!granted.isEmpty()) {
            callback.a(granted, denied.isEmpty());
        }
    }

    private void checkDeclared() {
        List<String> declared;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                throw new IllegalStateException("Permission not declared in the manifest: " + permission);
            }
        }
    }

    /** 打开应用的设置页（只缺所有文件访问权限时打开它的设置页） */
    public static void j(Activity activity, List<String> permissions) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.size() == 1
                && MANAGE_EXTERNAL_STORAGE.equals(permissions.get(0))) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        }
        activity.startActivity(intent);
    }
}
