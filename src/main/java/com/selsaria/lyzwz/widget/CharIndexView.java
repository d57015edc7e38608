/*
 * Draws the 27 index characters in equal vertical slots and maps touches to slots. mSelected holds
 * the slot under the finger, or -1 when there is none. It serves both to highlight that slot in
 * onDraw and to hold back repeated callbacks while the finger stays in one slot.
 */
package com.selsaria.lyzwz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsaria.lyzwz.R;

/**
 * Vertical index bar of the letters A to Z and '#'. While a finger is on it, the letter under the
 * finger is reported once each time it changes; lifting the finger reports null as the selection.
 */
public class CharIndexView extends View {
    /**
     * The order fixes each character's slot: slot i is drawn and hit-tested as CHARS[i], with '#'
     * last, as in CNPinyin's sort.
     */
    private static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor;
    private final int mSelectedColor;
    private int mSelected = -1;
    private OnCharIndexChangedListener mListener;

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextColor = ContextCompat.getColor(context, R.color.colorTextMain);
        mSelectedColor = ContextCompat.getColor(context, R.color.colorBtnMain);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each character gets an equal share of the height; a 540 px view gives 20 px slots.
        float itemHeight = (float) getHeight() / CHARS.length;
        // The text takes 80% of the smaller of slot height and view width, so letters fit both
        // ways.
        mPaint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Offset from a slot's centre to the text baseline, so each letter is centred in its slot.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < CHARS.length; i++) {
            mPaint.setColor(i == mSelected ? mSelectedColor : mTextColor);
            canvas.drawText(String.valueOf(CHARS[i]), getWidth() / 2f, itemHeight * i + itemHeight / 2 + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales y to a slot: with height 540 and y 250, 250 / 540 * 27 = 12.5, truncated
                // to 12, which is 'M'.
                int index = (int) (event.getY() / getHeight() * CHARS.length);
                // Dragging past the ends gives out-of-range slots: y 600 gives 30, kept at 26
                // ('#'), and y -30 gives -1, raised to 0.
                index = Math.max(0, Math.min(CHARS.length - 1, index));
                // Only a change of slot notifies and redraws, so moving within one letter sends
                // nothing.
                if (index != mSelected) {
                    mSelected = index;
                    if (mListener != null) {
                        mListener.onCharIndexChanged(CHARS[index]);
                        // Both callbacks get the same character, once as a char and once as a
                        // String. Only onCharIndexSelected also receives null, when the finger
                        // lifts.
                        mListener.onCharIndexSelected(String.valueOf(CHARS[index]));
                    }
                    invalidate();
                }
                // Returning true for DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The reset lets the next touch report its first letter, even when it is the same
                // letter as last time.
                mSelected = -1;
                if (mListener != null) {
                    mListener.onCharIndexSelected(null);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char c);

        void onCharIndexSelected(String s);
    }
}
