package com.selsaria.lyzwz.widget.musicspectrumbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsaria.lyzwz.R;

/**
 * Progress shown as a row of spectrum-like bars: the bars left of current (out of 100) are drawn
 * in the accent colour, the rest in grey.
 */
public class MusicSpectrumBar extends View {
    /**
     * current is a percentage.
     */
    private static final int MAX = 100;
    private static final int BAR_COUNT = 40;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDoneColor;
    private final int mTodoColor;
    private int current = 0;

    public MusicSpectrumBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDoneColor = ContextCompat.getColor(context, R.color.colorBtnMain);
        mTodoColor = ContextCompat.getColor(context, R.color.colorSpectrumBg);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        // Out-of-range values are clamped to 0..100 and never rejected.
        this.current = Math.max(0, Math.min(MAX, current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each bar is 60% of its slot, leaving a 20% gap on each side.
        float slot = (float) getWidth() / BAR_COUNT;
        float barWidth = slot * 0.6f;
        float centerY = getHeight() / 2f;
        // Integer division rounds down; e.g. current 37 gives 40 × 37 / 100 = 14 done bars.
        int doneBars = BAR_COUNT * current / MAX;
        for (int i = 0; i < BAR_COUNT; i++) {
            // A fixed wave of heights (between 20% and 100% of the view) so the bar looks like a
            // spectrum.
            float level = 0.2f + 0.8f * (float) Math.abs(Math.sin(i * 0.7) * Math.cos(i * 0.23));
            // Bars are centred vertically and grow both ways from the middle.
            float half = getHeight() * level / 2f;
            mPaint.setColor(i < doneBars ? mDoneColor : mTodoColor);
            float left = i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, mPaint);
        }
    }
}
