/*
 * Runs the recording screen. One button switches between recording and paused through
 * toggleRecording. TimerHandler adds a second to recordTime each tick and shows it. Recorder
 * callbacks send wave data to AudioView and pass finished files to saveRecording, which stores a
 * FileRecord through RecordDao on a background thread and closes the screen. isRecording,
 * isPaused, recordTime and pending ticks are all cleared by resetRecorder, which runs on resume,
 * stop, delete and save.
 */
package com.tellerel.nseven.activty;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellerel.nseven.App;
import com.tellerel.nseven.R;
import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.adapter.FileRecord;
import com.tellerel.nseven.db.RecordDao;
import com.tellerel.nseven.util.DurationFormat;
import com.tellerel.nseven.view.AudioView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaUtils;
import com.zlw.main.recorderlib.recorder.b;
import com.zlw.main.recorderlib.recorder.c.d_2;
import com.zlw.main.recorderlib.recorder.c.e_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LuyActivity extends AdActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imagedel)
    ImageView imagedel;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.audioView)
    AudioView audioView;
    final g.e.a.a.a recorder = g.e.a.a.a.c();
    private boolean isRecording = false;
    private boolean isPaused = false;
    private int recordTime = 0;
    private TimerHandler timerHandler;

    private static final String[] styleNames = { "STYLE_ALL",
            "STYLE_NOTHING",
            "STYLE_WAVE",
            "STYLE_HOLLOW_LUMP" };

    /**
     * The handler keeps only a weak reference to the activity, so pending delayed messages do not
     * keep a finished activity alive. Once it is cleared, ticks are dropped.
     */
    private static class TimerHandler extends Handler {
        private WeakReference<LuyActivity> activityRef;
        private TextView timeView;

        public TimerHandler(LuyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            // The time view is looked up once when the handler is built, so the handler must be
            // created after the layout is in place.
            this.timeView = activity.findViewById(R.id.tv_time);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LuyActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 1) {
                // Each tick of message 1 adds 1000 ms and schedules the next tick, so ticks repeat
                // until removeCallbacksAndMessages stops them. After three ticks, recordTime is
                // 3000 and the formatted value is shown.
                activity.recordTime += 1000;
                timeView.setText(DurationFormat.formatDuration(activity.recordTime));
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    private void toggleRecording() {
        // When recording, this calls recorder.e, marks the state as paused and stops the ticks.
        // Otherwise it calls f if a pause came before, or k for a fresh start, and then schedules
        // the first tick one second later.
        if (isRecording) {

            recorder.e();
            isPaused = true;
            timerHandler.removeCallbacksAndMessages(null);
            isRecording = false;

        } else {

            if (isPaused) {
                recorder.f();
            } else {

                recorder.k();
            }

            timerHandler.sendEmptyMessageDelayed(1, 1000);
            isRecording = true;
        }

    }

    private void resetRecorder() {
        // resetRecorder clears both flags, so the next toggle takes the fresh-start branch, and
        // sets the displayed count back to zero.
        recorder.l();
        timerHandler.removeCallbacksAndMessages(null);
        isPaused = false;
        isRecording = false;
        recordTime = 0;

    }

    private void initSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                styleNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }

    private void initRecorder() {
        recorder.d(App.getInstance(), false);
        recorder.a(com.zlw.main.recorderlib.recorder.a.a_2.WAV);
        // The output folder is <external storage root>/Record/com.zlw.main/.
        String rootDir = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/", Environment.getExternalStorageDirectory().getAbsolutePath());
        recorder.b(rootDir);
        setRecorderListeners(); // 单独调用设置监听器方法

    }

    private void setRecorderListeners() {
        // State Listener
        recorder.j(new e_2() {
            @Override
            public void a(b.h_2 state) {
                switch (state) {
                    case RECORDING:
                        break;
                }
            }

            @Override
            public void onError(String error) {

            }
        });

        // Sound Level Listener
        recorder.i(new d_2() {
            @Override
            public void a(int volume) {

            }
        });

        // File Saved Listener
        recorder.h(new com.zlw.main.recorderlib.recorder.c.c() {
            @Override
            public void a(File file) {
                // This callback is the only way a recording is stored. The delete button replaces
                // it with File::delete.
                saveRecording(file);
            }
        });
        recorder.g(new com.zlw.main.recorderlib.recorder.c.b() {
            @Override
            public void a(byte[] buffer) {
                // Each buffer from the recorder is handed to AudioView to draw the waveform.
                audioView.setWaveData(buffer);
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luy;
    }

    @Override
    protected void initViews() {

        initSpinner();
        initRecorder();

        topbar.setTitle("录音");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
        // The handler must exist before onResume runs, because onResume calls resetRecorder, which
        // uses it.
        timerHandler = new TimerHandler(this);
        // Banner ads go into two containers, bannerView and bannerView2.
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }


    @OnClick({R.id.imageView, R.id.imagedel, R.id.imgsave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                toggleRecording();
                break;
            case R.id.imagedel:
                // The file callback is swapped to delete the file, so any file delivered after
                // this point is discarded instead of saved.
                recorder.h(File::delete); // 删除：丢弃录到的文件，不保存
                resetRecorder();
                finish();
                break;
            case R.id.imgsave:
                // Save only resets here. The record is written by the file callback registered in
                // setRecorderListeners.
                resetRecorder();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetRecorder();
        // Registering the listeners again restores the save callback, including after the delete
        // button swapped it out.
        setRecorderListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops the ticks and clears the recording state.
        resetRecorder();
    }

    private void saveRecording(File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The record uses the file's last-modified time formatted as yyyy-MM-dd HH:mm, a
                // human-readable size, the absolute path and a display name. Its id is the current
                // time in milliseconds as a string.
                String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(file.lastModified()));
                String size = MediaUtils.formatFileSize(file.length());
                String path = file.getAbsolutePath();
                String name = MediaUtils.getDisplayName(file.getName());
                FileRecord sound = new FileRecord();
                sound.setId(String.valueOf(System.currentTimeMillis()));
                sound.setFilePath(path);
                sound.setName(name);
                sound.setFileSize(size);
                sound.setTime(createTime);
                Log.e("debug", "id--->" + System.currentTimeMillis());
                Log.e("debug", "文件创建时间-->" + createTime);
                Log.e("debug", "文件大小-->" + size);
                Log.e("debug", "文件路径-->" + path);
                Log.e("debug", "文件名称-->" + name);
                RecordDao.getInstance().saveSound(sound);
                // The screen closes once the record has been stored.
                finish();
            }
        }).start();
    }

}
