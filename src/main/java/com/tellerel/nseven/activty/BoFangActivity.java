/*
 * Streams one audio source with MediaPlayer and shows a play/pause button, a seek bar that tracks
 * playback, elapsed and total time labels, and banner ads. initViews wires the button, then
 * initPlayer prepares the source asynchronously; onPrepared starts playback and launches a
 * ProgressThread. The isPlaying flag is shared by the completion listener, onPause, the button and
 * that thread, and clearing it ends the thread's loop. Each seek bar change refreshes the time
 * labels through formatTime.
 */
package com.tellerel.nseven.activty;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Plays one audio track from the "title1" and "url" extras; start builds the matching intent.
 */
public class BoFangActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.img)
    ImageView imgSong;

    @BindView(R.id.seekbar)
    SeekBar seekBar;

    @BindView(R.id.xiazai)
    TextView xiazai;

    @BindView(R.id.playorpause)
    ImageButton playOrPause;

    @BindView(R.id.progress)
    TextView proTime;

    @BindView(R.id.total)
    TextView totalTime;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private MediaPlayer mediaPlayer;
    /**
     * Set only by the play/pause button; onPause and completion leave it false, so the next tap
     * after either goes to the start branch.
     */
    private boolean isPaused = false;
    private boolean isPlaying = false;
    /**
     * Stops the button from launching a ProgressThread before the seek bar maximum has been set to
     * the duration.
     */
    private boolean isPrepared = false; // 判断onPrepared有没有调用过

    @Override
    protected int getLayoutId() {
        return R.layout.bofang;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("铃声");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                mediaPlayer.stop();
            }
        });

        bindPlayButton();
        initPlayer();

        // 进度条添加事件
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every setProgress from ProgressThread as well as on user drags, and
                // reads the player's own position rather than progress; for example, 75,000 ms
                // shows "01:15".
                int totalSeconds = mediaPlayer.getDuration() / 1000;
                int currentMS = mediaPlayer.getCurrentPosition();
                proTime.setText(formatTime(currentMS / 1000));
                totalTime.setText(formatTime(totalSeconds));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    private void initPlayer() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The bundle is null if launched without extras, which throws here; the keys must match
        // those written in start.
        String title = bundle.getString("title1");
        String url = bundle.getString("url");
        topBar.setTitle(title);

        // 初始化媒体
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d("tag", "播放完毕");
                // Clears isPlaying and zeroes the bar under the same lock that ProgressThread
                // takes, which ends its loop.
                synchronized (BoFangActivity.this) {
                    isPlaying = false;
                    playOrPause.setImageResource(R.mipmap.bofang);
                    seekBar.setProgress(0);
                }
            }
        });

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            //重置，也就是让MediaPlayer进入idle状态
            mediaPlayer.reset();
            //加载多媒体文件
            mediaPlayer.setDataSource(this, Uri.parse(url));
            //等待多媒体文件加载完成，一般用于播放网络文件
            mediaPlayer.prepareAsync();
            showProgressDialog("");
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    dismissProgressDialog();
                    isPrepared = true;
                    mediaPlayer.start();
                    playOrPause.setImageResource(R.mipmap.zhanting);
                    int duration = mediaPlayer.getDuration();
                    // The seek bar counts in milliseconds: its maximum is the duration, and
                    // ProgressThread writes getCurrentPosition into it.
                    seekBar.setMax(duration);
                    seekBar.setProgress(0);
                    isPlaying = true;
                    // Each start launches a new thread, which ends when isPlaying goes false or
                    // the progress reaches the maximum.
                    new ProgressThread().start();
                }
            });
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            //异常处理
            e.printStackTrace();
        }
    }

    // 将时间戳转换为 00:00 的格式
    public String formatTime(int data) {
        // Formats whole seconds as mm:ss, zero-padding values under ten, for example 75 to "01:15"
        // and 5 to "00:05"; minutes above 99 are not cut, so 6000 becomes "100:00".
        if (data >= 60) {
            int minute = data / 60;
            int second = data % 60;
            if (minute >= 0 && minute < 10) {
                if (second >= 0 && second < 10) {
                    return "0" + minute + ":0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }

            } else {
                if (second >= 0 && second < 10) {
                    return minute + ":0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else if (data < 60) {
            if (data >= 0 && data < 10) {
                return "00:0" + data;
            } else {
                return "00:" + data;
            }
        }
        return null;
    }

    private void bindPlayButton() {
        playOrPause.setOnClickListener(new PlayPauseListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BoFangActivity.class);
        intent.putExtra("title1", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        // Pausing here also clears isPlaying, which ends any ProgressThread loop, while isPaused
        // stays false, so the next button tap resumes through start.
        if (mediaPlayer != null) {
            playOrPause.setImageResource(R.mipmap.bofang);
            mediaPlayer.pause();
        }
        isPlaying = false;
    }

    private class PlayPauseListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.playorpause) {
                // Pauses only when the player is playing and not already marked paused; every
                // other state, including after completion or onPause, falls through to start.
                if (mediaPlayer.isPlaying() && !isPaused) {
                    mediaPlayer.pause();
                    isPaused = true;
                    isPlaying = false;
                    playOrPause.setImageResource(R.mipmap.bofang);
                } else {
                    mediaPlayer.start();
                    isPaused = false;
                    // isPrepared is false only before onPrepared, while the seek bar maximum is
                    // not yet the duration, so no progress thread is launched then.
                    if (isPrepared) {
                        isPlaying = true;
                        new ProgressThread().start();
                    }
                    playOrPause.setImageResource(R.mipmap.zhanting);
                }
            }
        }
    }

    // 不断更新滚动条进度
    class ProgressThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The loop ends once isPlaying is false or progress reaches the maximum, which, with
            // max equal to the duration, is the end of the track.
            while (isPlaying && seekBar.getProgress() < seekBar.getMax()) {
                // 与播放完毕的复位互斥，复位之后不再写回旧进度
                synchronized (BoFangActivity.this) {
                    int now = mediaPlayer.getCurrentPosition();
                    if (isPlaying) {
                        seekBar.setProgress(now);
                    }
                }
            }
        }
    }
}
