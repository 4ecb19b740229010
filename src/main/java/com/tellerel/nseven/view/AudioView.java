/*
 * Keeps the latest decoded sample array. setWaveData replaces that array and invalidates the view,
 * and onDraw then rebuilds one red stroked path across the whole width.
 */
package com.tellerel.nseven.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音波形：把录音机回调的 16 位 PCM 数据画成一条居中的波形线。
 */
public class AudioView extends View {

    private final Paint paint = new Paint();
    private final Path path = new Path();

    private short[] samples = new short[0];

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
    }

    /**
     * 设置波形数据（16 位小端 PCM 字节）
     */
    public void setWaveData(byte[] data) {
        // An odd trailing byte is dropped by the division. The low byte is masked to 0..255 while
        // the high byte keeps its sign, so bytes 0x00,0x80 give -32768 and 0xFF,0x7F give 32767.
        samples = new short[data.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        path.reset();
        path.moveTo(0, centerY);
        // One point per sample across the width; a sample of full scale reaches the edge.
        for (int i = 0; i < samples.length; i++) {
            // With a single sample x stays 0, which avoids dividing by zero; otherwise 5 samples
            // on a 400 px width land at 0, 100, 200, 300 and 400.
            float x = samples.length == 1 ? 0 : (float) width * i / (samples.length - 1);
            // y is measured from the center: a sample of 16384 on a 200 px height gives 100 - 50 =
            // 50.
            path.lineTo(x, centerY - centerY * samples[i] / 32768f);
        }
        // With no samples, a flat center line is still drawn.
        if (samples.length == 0) {
            path.lineTo(width, centerY);
        }
        canvas.drawPath(path, paint);
    }
}
