/*
 * Draws a bar filled from the left edge in proportion to a progress value out of 100, red by
 * default. setProgress stores the value and requests a redraw, and the width comes from the size
 * recorded in onSizeChanged.
 */
package com.tellerel.nseven.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private Paint paint;

    private int progress;

    private int viewWidth, viewHeight;

    public ProgressView(Context context){
        this(context,null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint(){
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Multiplying before dividing keeps integer precision: width 500 at progress 37 gives
        // 18500/100 = 185 pixels. Before the first size change the width is 0, so nothing shows.
        canvas.drawRect(0,0, viewWidth * progress / 100, viewHeight,paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 设置进度条颜色
     */
    public void setColor(int color) {
        // This does not invalidate, so the new colour appears on the next redraw.
        paint.setColor(color);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
