/*
 * Lists saved recordings and puts both opening a recording and starting a new one behind showAd. A
 * list tap stores pendingAction 2 with the tapped position, and the add button stores
 * pendingAction 1. onAdFinished acts on the stored action: 1 passes LuyActivity to a call, either
 * directly or after a permission dialog, and 2 calls BoFangActivity.start for the stored item. The
 * list comes from RecordDao and is reread on every resume. Views are found through findViewCached,
 * whose cache is emptied when the view is destroyed, and the EventBus registration made in
 * initViews is undone in onDestroy.
 */
package com.tellerel.nseven.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.ViewIds;
import com.tellerel.nseven.activty.BoFangActivity;
import com.tellerel.nseven.activty.LuyActivity;
import com.tellerel.nseven.ad.AdFragment;
import com.tellerel.nseven.adapter.FileRecord;
import com.tellerel.nseven.adapter.Mp3ListAdapter;
import com.tellerel.nseven.db.RecordDao;
import com.tellerel.nseven.decoration.GridSpacingItemDecoration;
import com.tellerel.nseven.util.PermissionHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaUtils;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class Tab2Fragment extends AdFragment {
    /**
     * The last list read from RecordDao; the adapter is given this same list, so its positions
     * match.
     */
    public List<FileRecord> allSoundInfo;

    private Mp3ListAdapter soundAdapter;
    private HashMap<Integer, View> viewCache;
    private int pendingAction = -1;
    private int selectedPosition = -1;

    /**
     * Returns the fragment's activity field; the permission request below uses it as the host.
     */
    public static final FragmentActivity getHostActivity(Tab2Fragment fragment) {
        return fragment.activity;
    }

    public static final void showAdFor(Tab2Fragment fragment) {
        //广告
        fragment.showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The guard stops a second registration if initViews runs again, since EventBus throws
        // when a subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topbar)).setTitle("私密录音");
        this.allSoundInfo = RecordDao.getInstance().getAllSounds();
        MediaUtils.init(this.getContext());
        Context context = this.getContext();
        File filesDir;
        String path;
        if (context != null && (filesDir = context.getFilesDir()) != null) {
            path = filesDir.getPath();
        } else {
            path = null;
        }
        String glCameraPath = path + "/glcamera";
        this.soundAdapter = new Mp3ListAdapter();
        // A span count of 1 gives a single column. The decoration gets the same span and two 14dp
        // values converted to pixels for this screen.
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(ViewIds.list3);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(this.getActivity(), 14), QMUIDisplayHelper.dp2px(this.getActivity(), 14)));
        this.soundAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int i) {
                // Both values are stored before showAd, so onAdFinished can act on the tapped
                // item.
                Tab2Fragment.this.setPendingAction(2);
                Tab2Fragment.this.setSelectedPosition(i);
                Tab2Fragment.showAdFor(Tab2Fragment.this);

            }
        });
        recyclerView.setAdapter(this.soundAdapter);
        this.soundAdapter.setNewInstance(this.allSoundInfo);
        this.findViewCached(ViewIds.qib_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Tab2Fragment.this.setPendingAction(1);
                Tab2Fragment.showAdFor(Tab2Fragment.this);
            }
        });
    }


    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        switch (this.pendingAction) {


            case 1:
                // && binds tighter than ||. The dialog opens when the call returns false for both
                // storage permission names, or false for RECORD_AUDIO; otherwise LuyActivity goes
                // straight to the same call used in onGranted.
                if (!g.c.a.j_2.d(this.context, "android.permission.MANAGE_EXTERNAL_STORAGE") && !g.c.a.j_2.d(this.context, "android.permission" +
                        ".WRITE_EXTERNAL_STORAGE") || !g.c.a.j_2.d(this.context, "android.permission.RECORD_AUDIO")) {
                    QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(getActivity());

                    dialog.setTitle("提示：");
                    dialog.setMessage("未授予录音权限及储存权限，进行录音");
                    // Cancel only dismisses, through the shared DismissListener.
                    dialog.addAction("取消", DismissListener.INSTANCE);

                    // Requests RECORD_AUDIO and MANAGE_EXTERNAL_STORAGE, and the onGranted
                    // callback moves on to LuyActivity. The dialog is dismissed right after the
                    // request is made, without waiting for the answer.
                    dialog.addAction("去授权", (authDialog, index) -> {
                        PermissionHelper.requestPermissions(getHostActivity(Tab2Fragment.this), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                org.jetbrains.anko.b.a.c(Tab2Fragment.this.requireActivity(), LuyActivity.class, new kotlin.Pair[0]);
                            }
                        }, "android.permission.RECORD_AUDIO", "android.permission.MANAGE_EXTERNAL_STORAGE");
                        authDialog.dismiss();
                    });
                    dialog.show();
                } else {

                    org.jetbrains.anko.b.a.c(this.requireActivity(), LuyActivity.class, new kotlin.Pair[0]);
                }
                break;
            case 2:


                // The name and path come from the adapter at the position stored by the list tap.
                BoFangActivity.start(this.activity, this.soundAdapter.getItem(this.selectedPosition).getName(), this.soundAdapter.getItem(this.selectedPosition).getFilePath());



        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.i("sssss", "onPause:2 ");


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views of the destroyed hierarchy, so a recreated view is not served old
        // ones.
        this.clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("sssss", "onResume: ");
        List<FileRecord> sounds = RecordDao.getInstance().getAllSounds();
        this.allSoundInfo = sounds;
        // This needs soundAdapter, which onFirstShow creates.
        this.soundAdapter.setNewInstance(sounds);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. A null lookup is stored too, but the next call
     * tries again because a null entry counts as missing.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final void setPendingAction(int action) {
        this.pendingAction = action;
    }


}
