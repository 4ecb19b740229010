/*
 * Stand-in for the media picker library (com.quexin.pickmedialib, not served by any registry):
 * the picker screen. It walks the external storage for image, video or audio files (by file
 * extension), lists them newest first, lets the user tick up to the maximum and returns the
 * paths of those ticked ("完成"); leaving it or ticking nothing returns nothing.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PickMediaActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "maxCount";
    static final String EXTRA_MEDIA_TYPE = "mediaType";
    static final String EXTRA_REQUEST_CODE = "requestCode";
    static final String EXTRA_PATHS = "paths";

    private static final Set<String> IMAGE_EXTS = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"));
    private static final Set<String> VIDEO_EXTS = new HashSet<>(Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov"));
    private static final Set<String> AUDIO_EXTS = new HashSet<>(Arrays.asList("mp3", "wav", "m4a", "aac", "amr", "ogg", "flac"));

    private final List<File> files = new ArrayList<>();
    private int maxCount;
    private int mediaType;
    private String typeName;
    private ListView listView;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        mediaType = getIntent().getIntExtra(EXTRA_MEDIA_TYPE, PickMediaOptions.IMAGE);
        Set<String> exts = mediaType == PickMediaOptions.VIDEO ? VIDEO_EXTS
                : mediaType == PickMediaOptions.AUDIO ? AUDIO_EXTS : IMAGE_EXTS;
        typeName = mediaType == PickMediaOptions.VIDEO ? "视频" : mediaType == PickMediaOptions.AUDIO ? "音频" : "图片";
        collect(Environment.getExternalStorageDirectory(), exts);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        int pad = dp(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithPicked());
        bar.addView(done);
        root.addView(bar);

        listView = new ListView(this);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        TextView empty = new TextView(this);
        empty.setText("没有找到" + typeName);
        empty.setGravity(Gravity.CENTER);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setEmptyView(empty);
        FileAdapter adapter = new FileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > maxCount) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + maxCount + "个" + typeName, Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
            updateTitle();
        });
        updateTitle();
        setContentView(root);
    }

    private void updateTitle() {
        title.setText("选择" + typeName + " (" + listView.getCheckedItemCount() + "/" + maxCount + ")");
    }

    /** Finds the files with one of the extensions under dir; hidden folders are skipped. */
    private void collect(File dir, Set<String> exts) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            String name = f.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                collect(f, exts);
            } else {
                int dot = name.lastIndexOf('.');
                if (dot > 0 && exts.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    files.add(f);
                }
            }
        }
    }

    private void finishWithPicked() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (listView.isItemChecked(i)) {
                paths.add(files.get(i).getAbsolutePath());
            }
        }
        Intent data = new Intent()
                .putExtra(EXTRA_REQUEST_CODE, getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0))
                .putStringArrayListExtra(EXTRA_PATHS, paths);
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** One row per file: a thumbnail (images and videos), the name and folder, a tick box. */
    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(PickMediaActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(12), dp(6), dp(12), dp(6));
                ImageView thumb = new ImageView(PickMediaActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(dp(64), dp(64)));
                TextView text = new TextView(PickMediaActivity.this);
                text.setPadding(dp(12), 0, dp(12), 0);
                row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                CheckBox box = new CheckBox(PickMediaActivity.this);
                // The row, not the box, takes the click, so the list keeps the ticks.
                box.setClickable(false);
                box.setFocusable(false);
                row.addView(box);
            }
            File file = files.get(position);
            ImageView thumb = (ImageView) row.getChildAt(0);
            if (mediaType == PickMediaOptions.AUDIO) {
                thumb.setImageResource(android.R.drawable.ic_media_play);
            } else {
                Glide.with(PickMediaActivity.this).load(file).into(thumb);
            }
            ((TextView) row.getChildAt(1)).setText(file.getName() + "\n" + file.getParent());
            ((CheckBox) row.getChildAt(2)).setChecked(listView.isItemChecked(position));
            return row;
        }
    }
}
