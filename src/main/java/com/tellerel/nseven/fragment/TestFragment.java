/*
 * Lets the user pick one image, several images, videos or audio files through the pick-media
 * library, then reports the result in a dialog anchored on the top bar. onAttach registers one
 * result launcher, and its callback dispatches on request codes 1 to 4. onFirstShow wires four
 * buttons that each launch it with matching options, so the codes set in the click handlers and
 * the branches in the callback must stay in step. Views are found through a per-fragment id cache
 * that onDestroyView empties, so views from an old hierarchy are not handed out after the view is
 * rebuilt.
 */
package com.tellerel.nseven.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.tellerel.nseven.R;
import com.tellerel.nseven.ViewIds;
import com.tellerel.nseven.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaOptions;
import com.quexin.pickmedialib.PickMediaResult;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {
    /**
     * Set in onAttach; each click handler reads it through getResultLauncher and skips launching
     * while it is null.
     */
    private ActivityResultLauncher<PickMediaOptions> resultLauncher;
    /**
     * Maps a view id to its looked-up view; it is created lazily on the first lookup and emptied
     * when the view is destroyed.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Static bridge so the anonymous click listeners can read the private launcher field.
     */
    public static final ActivityResultLauncher<PickMediaOptions> getResultLauncher(TestFragment testFragment) {
        return testFragment.resultLauncher;
    }

    /**
     * Static bridge the result callback uses to reach the inherited showLoadingDialog with an
     * anchor view and message.
     */
    public static final void invokeShowLoadingDialog(TestFragment testFragment, View view, String str) {
        testFragment.showLoadingDialog(view, str);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }


    @Override
    protected void initViews() {
    }


    @Override
    protected void onFirstShow() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topbar)).setTitle(R.string.app_name);
        // Request code 1: a single image with no max count set; the callback shows that image's
        // path.
        findCachedView(ViewIds.pickOnePicture).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickMediaOptions> launcher = TestFragment.getResultLauncher(TestFragment.this);
                if (launcher != null) {
                    PickMediaOptions parameter = new PickMediaOptions();
                    parameter.pickImage();
                    parameter.setRequestCode(1);
                    launcher.launch(parameter);
                }
            }
        });
        // Request code 2: up to 9 images; the callback reports how many were chosen.
        findCachedView(ViewIds.pickPictures).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickMediaOptions> launcher = TestFragment.getResultLauncher(TestFragment.this);
                if (launcher != null) {
                    PickMediaOptions parameter = new PickMediaOptions();
                    parameter.pickImage();
                    parameter.setMaxCount(9);
                    parameter.setRequestCode(2);
                    launcher.launch(parameter);
                }
            }
        });
        // Request code 3: up to 9 videos, reported by count.
        findCachedView(ViewIds.pickVideos).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickMediaOptions> launcher = TestFragment.getResultLauncher(TestFragment.this);
                if (launcher != null) {
                    PickMediaOptions parameter = new PickMediaOptions();
                    parameter.pickVideo();
                    parameter.setMaxCount(9);
                    parameter.setRequestCode(3);
                    launcher.launch(parameter);
                }
            }
        });
        // Request code 4: up to 9 audio files, reported by count.
        findCachedView(ViewIds.pickAudios).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickMediaOptions> launcher = TestFragment.getResultLauncher(TestFragment.this);
                if (launcher != null) {
                    PickMediaOptions parameter = new PickMediaOptions();
                    parameter.pickAudio();
                    parameter.setMaxCount(9);
                    parameter.setRequestCode(4);
                    launcher.launch(parameter);
                }
            }
        });
    }

    public void clearViewCache() {
        // Does nothing when no lookup has yet created the map.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks up a view of the fragment's layout by id, caching the result.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A cached null counts as a miss, so an id missing from the layout is searched again on
        // every call.
        if (view == null) {
            View root = getView();
            // With no root view, which happens before the view exists or after it is gone, null is
            // returned without caching, so a later call can still find the view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach runs before the fragment is created, as AndroidX requires; each
        // attach replaces the previous launcher.
        this.resultLauncher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickMediaResult>() {
            @Override
            public final void onActivityResult(PickMediaResult result) {
                String str;
                QMUITopBarLayout topBar;
                TestFragment testFragment;
                // When isPicked is false, nothing is shown.
                if (result.isPicked()) {
                    int requestCode = result.getRequestCode();
                    if (requestCode == 1) {
                        testFragment = TestFragment.this;
                        topBar = (QMUITopBarLayout) testFragment.findCachedView(ViewIds.topbar);
                        // Example: a single image picked with code 1 shows its path; with code 2
                        // and three images, the message carries the count 3.
                        str = result.getMediaList().get(0).getPath();
                    } else if (requestCode == 2) {
                        testFragment = TestFragment.this;
                        topBar = (QMUITopBarLayout) testFragment.findCachedView(ViewIds.topbar);
                        str = "选择了" + result.getMediaList().size() + "张图片";
                    } else if (requestCode == 3) {
                        testFragment = TestFragment.this;
                        topBar = (QMUITopBarLayout) testFragment.findCachedView(ViewIds.topbar);
                        str = "选择了" + result.getMediaList().size() + "个视频";
                    } else if (requestCode != 4) {
                        return;
                    } else {
                        testFragment = TestFragment.this;
                        topBar = (QMUITopBarLayout) testFragment.findCachedView(ViewIds.topbar);
                        str = "选择了" + result.getMediaList().size() + "个音频";
                    }
                    TestFragment.invokeShowLoadingDialog(testFragment, topBar, str);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so clearing them makes the next lookup
        // search the new root.
        clearViewCache();
    }
}
