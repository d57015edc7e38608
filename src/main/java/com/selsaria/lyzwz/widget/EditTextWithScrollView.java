package com.selsaria.lyzwz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText placed inside a scrolling parent (NestedScrollView): while its own text can scroll,
 * a touch on it scrolls the text instead of the parent.
 */
public class EditTextWithScrollView extends EditText {

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only text that can scroll at least one way claims the touch; otherwise the parent
        // scrolls as usual.
        if (canScrollVertically(-1) || canScrollVertically(1)) {
            // The parent may intercept again once the gesture ends.
            boolean ended = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
            // The request reaches every ancestor. It is true during down and move, and false at up
            // or cancel so the parent can intercept again.
            getParent().requestDisallowInterceptTouchEvent(!ended);
        }
        return super.onTouchEvent(event);
    }
}
