/*
 * Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer, not served by any
 * registry): the controls laid over the picture: title on top, a play/pause button in the
 * middle (or the error text), and below the position, a seek bar, the length and a full screen
 * button that enters or leaves full screen.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Unlike the library's controller, the title and the bottom bar here stay on screen the whole
 * time: no tap shows or hides them, and no timer hides them after a delay.
 */
public class TxVideoPlayerController extends FrameLayout {
    private NiceVideoPlayer player;
    private final TextView title;
    private final ImageView playButton;
    private final TextView message;
    private final TextView position;
    private final SeekBar seekBar;
    private final TextView duration;
    private final Button fullScreenButton;

    /** Refreshes the position twice a second while the video plays. */
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (player != null && player.isPlaying()) {
                postDelayed(this, 500);
            }
        }
    };

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x66000000);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText("播放出错");
        message.setVisibility(GONE);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        bottom.setPadding(pad, 0, pad, 0);
        position = new TextView(context);
        position.setTextColor(Color.WHITE);
        bottom.addView(position);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // In this stub, the seek bar's progress is passed to seekTo directly as
                // milliseconds, and a paused player stays paused after the seek. The library's
                // controller reads the progress as a percentage of the duration and resumes a
                // paused player after seeking.
                player.seekTo(bar.getProgress());
                showProgress();
            }
        });
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        duration = new TextView(context);
        duration.setTextColor(Color.WHITE);
        bottom.addView(duration);
        fullScreenButton = new Button(context);
        fullScreenButton.setText("全屏");
        fullScreenButton.setOnClickListener(v -> {
            if (player.b()) {
                player.c();
            } else {
                player.enterFullScreen();
            }
        });
        bottom.addView(fullScreenButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showProgress();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    void onPlayStateChanged(int state) {
        message.setVisibility(state == NiceVideoPlayer.STATE_ERROR ? VISIBLE : GONE);
        playButton.setVisibility(state == NiceVideoPlayer.STATE_ERROR || state == NiceVideoPlayer.STATE_PREPARING ? GONE : VISIBLE);
        playButton.setImageResource(state == NiceVideoPlayer.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        removeCallbacks(progressUpdate);
        progressUpdate.run();
    }

    void onFullScreenChanged(boolean fullScreen) {
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
    }

    private void showProgress() {
        int length = player == null ? 0 : player.getDuration();
        int now = player == null ? 0 : player.getCurrentPosition();
        seekBar.setMax(length);
        seekBar.setProgress(now);
        position.setText(time(now));
        duration.setText(time(length));
    }

    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressUpdate);
    }
}
