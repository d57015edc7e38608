package com.selsaria.lyzwz.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup holding the given layout, shown at the bottom of the activity's window while that window
 * is dimmed. The context must be an Activity.
 */
public class BottomPopupOption {
    /**
     * Must be an Activity; showing and dimming cast it and throw ClassCastException otherwise.
     */
    private final Context mContext;
    private final PopupWindow mPopupWindow;

    public BottomPopupOption(Context context, int layoutRes) {
        mContext = context;
        // Inflated against a throwaway parent so that the root's layout_height is kept; the popup
        // takes that height and the full width.
        View contentView = LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
        // focusable = true lets the back key dismiss the popup. A wrap_content or match_parent
        // root passes those constants on as the height.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, contentView.getLayoutParams().height, true);
        // A background is needed for a touch outside the popup to dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the popup dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        // However the popup closes (button, outside touch, back key), the window is brightened
        // again.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Exposes the window to callers.
     */
    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    public void showPopupWindow() {
        View parent = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dimming comes after showing. 0.5 halves the opacity of the whole activity window until
        // dismissal.
        setWindowAlpha(0.5f);
    }

    public void dismiss() {
        // Dismissing here runs the dismiss listener too, so the window is brightened again.
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The alpha applies to the activity's whole window, from 0 (invisible) to 1 (opaque).
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
