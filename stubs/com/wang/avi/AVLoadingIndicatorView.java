package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the AVLoadingIndicatorView library (outside code, not on Maven Central): a small view drawing a dot that turns while shown. */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    /** Hide the indicator. */
    public void hide() {
        setVisibility(GONE);
    }

    /** Show the indicator. */
    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        double angle = Math.toRadians(step * 30);
        canvas.drawCircle(getWidth() / 2f + (float) (Math.cos(angle) * r * 0.6), getHeight() / 2f + (float) (Math.sin(angle) * r * 0.6), r * 0.25f, paint);
        if (getVisibility() == VISIBLE) {
            step = (step + 1) % 12;
            postInvalidateDelayed(80);
        }
    }
}
