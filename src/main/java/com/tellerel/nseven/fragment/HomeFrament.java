/*
 * Shows the album list and copies picked photos or videos into the folder given by
 * App.getGlCameraPath, then deletes each source file. The add button stores pendingAction 1 and
 * calls showAd. When onAdFinished runs, it posts a menu whose two items call pickMedia with 1 for
 * images or 2 for videos. The picker result returns through mediaLauncher to onMediaPicked, which
 * passes the list to saveMedia with the request code as the media type. saveMedia groups each
 * day's files under one XcModel row by date id and writes one XctimeModel row per file, and
 * onResume reloads every XcModel row into the adapter.
 */
package com.tellerel.nseven.fragment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellerel.nseven.App;
import com.tellerel.nseven.R;
import com.tellerel.nseven.ad.AdFragment;
import com.tellerel.nseven.adapter.AlbumAdapter;
import com.tellerel.nseven.entity.XcModel;
import com.tellerel.nseven.entity.XctimeModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaOptions;
import com.quexin.pickmedialib.PickMediaResult;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class HomeFrament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private AlbumAdapter adapter;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    /**
     * Tells onAdFinished what to do: -1 means nothing, 1 means show the add menu. onClick sets it
     * before showAd.
     */
    private int pendingAction = -1;
    private ActivityResultLauncher<PickMediaOptions> mediaLauncher;
    private int dialogStyle = R.style.QMUI_Dialog;

    /**
     * Unpicked results are ignored, and so is any request code other than 1 or 2. The code set in
     * pickMedia becomes the type stored for each file.
     */
    private void onMediaPicked(PickMediaResult result) {
        if (result.isPicked()) {
            switch (result.getRequestCode()) {
                case 1:
                    saveMedia(result.getMediaList(), 1);
                    break;
                case 2:
                    saveMedia(result.getMediaList(), 2);
                    break;
            }
        }
    }


    private void saveMedia(ArrayList<MediaModel> mediaList, int type) {
        // The text has day precision, so every file saved on the same calendar day matches the
        // same XcModel row and shares its dateid.
        String time = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        XcModel xcModel = LitePal.where("time = ?", time).findFirst(XcModel.class);
        // A fresh id is made first but is only kept when no row exists yet for today; otherwise
        // the stored dateid replaces it.
        String dateId=MediaUtils.createId();
        if (xcModel != null) {
           dateId=xcModel.getDateid();
        } else {
            XcModel xcModel1 = new XcModel();
            xcModel1.setTime(time);
            xcModel1.setDateid(dateId);
            xcModel1.save();
        }

        for (MediaModel media : mediaList) {

            String sourcePath = media.getPath();
            // The copy keeps the source file name; a name already in the app folder gets a number
            // in front, so no earlier copy is overwritten.
            String copyPath = App.getInstance().getGlCameraPath() + "/" + media.getName();
            // Each candidate name is checked again: with a.jpg and 1_a.jpg already present, n=1 is
            // taken, so the copy becomes 2_a.jpg.
            for (int n = 1; new File(copyPath).exists(); n++) {
                copyPath = App.getInstance().getGlCameraPath() + "/" + n + "_" + media.getName();
            }
            MediaUtils.copyFile(sourcePath, copyPath);
            XctimeModel mediaItem = new XctimeModel();
            mediaItem.setPath(copyPath);
            mediaItem.setType(type);
            mediaItem.setDateid(dateId);
            mediaItem.setName(media.getName());
            mediaItem.save();

            // The source is deleted after its row is saved, so the stored path always names the
            // copy, not the removed original.
            MediaUtils.deleteFile(media.getPath());

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }


    @Override
    protected void initViews() {
        topbar.setTitle("相册");
        mediaLauncher = registerForActivityResult(new PickMediaContract(), result -> onMediaPicked(result));
        list.setLayoutManager(new LinearLayoutManager(activity));
         adapter = new AlbumAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void onAdFinished() {
        // Posting queues the menu on the top bar's main-thread message queue, so it runs after the
        // current callback returns.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                switch (pendingAction) {


                    case 1:

                        String[] data = {"加入图片", "加入视频"};
                        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getActivity());
                        builder.setSkinManager(  QMUISkinManager.defaultInstance(getContext()));
                        // which is the item index: 0 picks images and 1 picks videos. Each branch
                        // dismisses the menu after launching the picker.
                        builder.addItems(data , (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    pickMedia(1);
                                    dialog.dismiss();
                                    break;
                                case 1:
                                    pickMedia(2);
                                    dialog.dismiss();
                                    break;

                            }
                        });
                        builder.create(dialogStyle).show();
                        break;

                }
            }

        });
    }

    @OnClick
    public void onClick() {
        pendingAction = 1;
        showAd();

    }

    /**
     * Any type other than 1 picks videos. Both branches allow up to 15 items and set the request
     * code to the type, so onMediaPicked can map it back.
     */
    private void pickMedia(int type) {
        if (type==1){
            PickMediaOptions options = new PickMediaOptions();
            options.setMaxCount(15);
            options.pickImage();
            options.setRequestCode(1);
            mediaLauncher.launch(options);
        }else {
            PickMediaOptions options = new PickMediaOptions();
            options.setMaxCount(15);
            options.pickVideo();
            options.setRequestCode(2);
            mediaLauncher.launch(options);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every album row is reread in id order on each resume, so albums saved by saveMedia
        // appear. The adapter must already exist from initViews.
        List<XcModel> list = LitePal.order("id asc").find(XcModel.class);
        adapter.setNewInstance(list);
    }
}
