/*
 * Edits one diary entry, made of text and a list of image paths, and saves it through RecordDao.
 * When the intent carries an "id", initViews loads that RijBean and fills the editor, preview and
 * image list, and it also adds a delete button. Without an "id", a blank RijBean is edited. Adding
 * images and saving both go through a full-screen ad: each sets pendingAction and calls showAd,
 * and onFullScreenAdFinished then opens the picker or runs saveDiary based on that value. Picked
 * paths collect in selectedPaths, which saveDiary joins into the record's name field.
 */
package com.tellerel.nseven.activty;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellerel.nseven.R;
import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.adapter.EditPicAdapter;
import com.tellerel.nseven.db.RecordDao;
import com.tellerel.nseven.util.CommonUtil;
import com.tellerel.nseven.util.PermissionHelper;
import com.tellerel.nseven.util.ToastUtil;
import com.tellerel.nseven.entity.RijBean;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaOptions;
import com.quexin.pickmedialib.PickMediaResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RijiActivity extends AdActivity {
    /**
     * Registered in initViews and launched only from onFullScreenAdFinished when pendingAction is
     * 1.
     */
    private ActivityResultLauncher<PickMediaOptions> pickLauncher;
    /**
     * Stays -1 until a button sets it, and onFullScreenAdFinished ignores any other value.
     */
    private int pendingAction = -1; // 1: add images, 2: save

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.save)
    QMUIAlphaTextView save;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ivbg)
    ImageView ivbg;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    EditPicAdapter adapter = new EditPicAdapter();
    /**
     * Starts as a blank bean for a new entry and is replaced by the stored bean when editing, so
     * saveDiary fills whichever object initViews left here.
     */
    private RijBean riji = new RijBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_riji;
    }

    /**
     * onPickResult appends here and then only notifies the adapter, so the list shown depends on
     * adapter.setNewInstance holding this same list.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected void initViews() {

        // Edit mode. saveDiary checks the same "id" extra again to keep the stored id instead of
        // creating a new one.
        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            riji = RecordDao.getInstance().getRijiById(id);
            ed_content.setText(riji.getContent() + "");
            content.setText(riji.getContent().toString() + "");
            // Must come before adapter.setNewInstance below, which receives whatever list selectedPaths holds
            // at that point.
            selectedPaths = CommonUtil.split(riji.getName());
            // Delete removes the record by the loaded bean's id and closes the screen at once,
            // with no confirmation step and no save.
            topbar.addRightTextButton("删除", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordDao.getInstance().deleteRecord(riji.getId());
                    finish();
                }
            });
        }

        topbar.setTitle("私密日记");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {// 返回事件处理
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Images scroll horizontally. The add tile is a footer view, so it stays after the last
        // image and is not part of the path list.
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(adapter);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_add, null);
        adapter.addFooterView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission comes first and then the ad; the picker itself opens only after the
                // ad finishes, through pendingAction 1.
                PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pendingAction = 1;
                        showAd();
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE");

            }
        });
        adapter.setNewInstance(selectedPaths);


        // Picker results are delivered to onPickResult.
        pickLauncher = registerForActivityResult(new PickMediaContract(),

                this::onPickResult);
        // Only taps on an item's del view reach the listener below. It removes that position from
        // the adapter and then redraws the whole list.
        adapter.addChildClickViewIds(R.id.del);//指定点击某个View的id
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                //删除
                RijiActivity.this.adapter.removeAt(position);
                RijiActivity.this.adapter.notifyDataSetChanged();
            }

        });

        ed_content.addTextChangedListener(new TextWatcher() {
            // 编辑框准备改变
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // 编辑框正在改变
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // 编辑框已经改变
            @Override
            public void afterTextChanged(Editable s) {
                // Copies every edit into the content TextView, so the preview always shows the
                // current editor text.
                content.setText(s.toString() + "");
            }
        });

        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    /**
     * Nothing happens unless result.isPicked() is true. Picked paths are appended, so repeated picks add
     * up.
     */
    private void onPickResult(PickMediaResult result) {
        if (!result.isPicked()) {
            return;
        }
        for (MediaModel m : result.getMediaList()) {
            selectedPaths.add(m.getPath());
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onFullScreenAdFinished() {
        super.onFullScreenAdFinished();
        // The action runs from a message posted to the top bar, so it starts only after
        // onFullScreenAdFinished and its super call have returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAction == 1) {
                    PickMediaOptions options = new PickMediaOptions();
                    // The picker limit shrinks by the number of paths already chosen. With 3 paths
                    // held, at most 6 more can be picked, making 9 in total.
                    options.setMaxCount(9 - selectedPaths.size());
                    options.pickImage();
                    options.setRequestCode(1);
                    pickLauncher.launch(options);
                } else if (pendingAction == 2) {
                    // Only an empty editor blocks saving, and text made only of spaces still
                    // passes. The blocked case returns before saveDiary and leaves the entry
                    // unchanged.
                    if (TextUtils.isEmpty(ed_content.getText())) {
                        ToastUtil.showShort(RijiActivity.this, "日记内容不能为空");
                        return;
                    }
                    saveDiary();
                }
            }
        });
    }


    private void saveDiary() {
        String date = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());

        String time = new SimpleDateFormat("HH:mm").format(new Date());

        // Appending "" turns the Editable into a String.
        String contentText = ed_content.getText() + "";

        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            riji.setId(id);
        } else {
            // A new entry gets the current time in milliseconds as its id.
            riji.setId(String.valueOf(System.currentTimeMillis()));
        }

        riji.setNy(date);
        riji.setTime(time);

        riji.setContent(contentText);
        // Paths are packed into the name field with CommonUtil.join, and initViews unpacks them
        // with CommonUtil.split when the entry is opened again.
        riji.setName(CommonUtil.join(selectedPaths).toString());

        Log.e("debug", "id--->" + System.currentTimeMillis());
        Log.e("debug", "文件创建时间-->" + time);
        Log.e("debug", "创建年月-->" + date);
        Log.e("debug", "typian-->" + CommonUtil.join(selectedPaths).toString());
        Log.e("debug", "内容-->" + contentText);

        // Only a true result closes the screen. On false nothing is shown and the editor stays
        // open.
        boolean isSave = RecordDao.getInstance().saveRiji(riji);
        if (isSave) {
            ToastUtil.showShort(this, "保存成功");
            finish();
        }


    }


    /**
     * qib1 and qib2 switch between the text editor and the image list and swap their icons.
     * INVISIBLE keeps the hidden view's space in the layout. save goes through the ad with
     * pendingAction 2.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib1:
                ed_content.setVisibility(View.VISIBLE);
                rv.setVisibility(View.INVISIBLE);
                qib1.setImageResource(R.mipmap.edit_ss);
                qib2.setImageResource(R.mipmap.pic_selectu);
                break;
            case R.id.qib2:
                ed_content.setVisibility(View.INVISIBLE);
                rv.setVisibility(View.VISIBLE);
                qib1.setImageResource(R.mipmap.edit_s);
                qib2.setImageResource(R.mipmap.pic_selects);
                break;
            case R.id.save:
                pendingAction = 2;
                showAd();
                break;
        }
    }
}
