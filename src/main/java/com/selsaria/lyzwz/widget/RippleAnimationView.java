package com.selsaria.lyzwz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.selsaria.lyzwz.R;

/**
 * Recording indicator: while running, rings spread from the centre and fade out behind the
 * children (usually the record button).
 */
public class RippleAnimationView extends RelativeLayout {
    /**
     * Rings visible at once.
     */
    private static final int RIPPLE_COUNT = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The value is the progress of one ring cycle, from 0 to 1.
     */
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private boolean mRunning = false;

    public RippleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorBtnMain));
        // Each cycle takes 2000 ms, so each ring starts about 667 ms after the one before.
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        // Every frame redraws the rings.
        mAnimator.addUpdateListener(animation -> invalidate());
    }

    public void startAnimation() {
        mRunning = true;
        mAnimator.start();
    }

    public void stopAnimation() {
        mRunning = false;
        mAnimator.cancel();
        // One more draw with mRunning false clears the rings.
        invalidate();
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the rings appear behind them.
        super.onDraw(canvas);
        if (!mRunning) {
            return;
        }
        // Rings fit the smaller side and start at 40% of the largest radius.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float minRadius = maxRadius * 0.4f;
        float progress = (float) mAnimator.getAnimatedValue();
        // The rings are evenly spaced in time; each grows from the inner radius to the edge and
        // fades as it grows.
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Each ring is offset by i/3 of a cycle; e.g. progress 0.8 gives 0.8, 0.13 and 0.47.
            float fraction = (progress + (float) i / RIPPLE_COUNT) % 1f;
            // Alpha falls from 153 (60% of 255) at the inner radius to 0 at the edge; e.g.
            // fraction 0.5 gives 76.
            mPaint.setAlpha((int) (255 * (1f - fraction) * 0.6f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, minRadius + (maxRadius - minRadius) * fraction, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator would otherwise keep running (and hold this view) after the screen
        // is gone.
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
