/*
 * Stand-in for the media picker library (com.quexin.pickmedialib, not served by any registry):
 * the activity result contract that opens PickMediaActivity with the options and turns its
 * answer into a PickMediaResult.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.util.ArrayList;

public class PickMediaContract extends ActivityResultContract<PickMediaOptions, PickMediaResult> {

    @Override
    public Intent createIntent(Context context, PickMediaOptions options) {
        return new Intent(context, PickMediaActivity.class)
                .putExtra(PickMediaActivity.EXTRA_MAX_COUNT, options.maxCount)
                .putExtra(PickMediaActivity.EXTRA_MEDIA_TYPE, options.mediaType)
                .putExtra(PickMediaActivity.EXTRA_REQUEST_CODE, options.requestCode);
    }

    @Override
    public PickMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = new ArrayList<>();
        int requestCode = 0;
        if (intent != null) {
            requestCode = intent.getIntExtra(PickMediaActivity.EXTRA_REQUEST_CODE, 0);
            ArrayList<String> paths = intent.getStringArrayListExtra(PickMediaActivity.EXTRA_PATHS);
            if (resultCode == Activity.RESULT_OK && paths != null) {
                for (String path : paths) {
                    list.add(new MediaModel(path, new File(path).getName()));
                }
            }
        }
        return new PickMediaResult(requestCode, list);
    }
}
