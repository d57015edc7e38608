/*
 * Shows a centred, dimmed loading popup with an animated image and a message. The layout is
 * inflated on the first show only, detected by ivLoading still being null. Because of that, the
 * views and any text set through show(msg) or setMsg last across later shows. Each show reloads
 * and restarts the animation, and hide dismisses the dialog and stops it.
 */
package com.selsaria.lyzwz.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import cn.talbedor.utils.utils.logE
import com.selsaria.lyzwz.R

class LoadingDialog : Dialog {
    var ivLoading: ImageView? = null
    var tvLoadingTx: TextView? = null
    var animation: Animation? = null
    /**
     * msg is applied only when the layout is first inflated; later text changes go straight to
     * tvLoadingTx.
     */
    private var msg: String? = null

    constructor(context: Context?) : this(context, R.style.loading_dialog, "加载中...")
    constructor(context: Context?, string: String?) : this(context, R.style.loading_dialog, string)
    private constructor(context: Context?, theme: Int, string: String?) : super(context!!, theme) {
        msg = string
    }

    override fun show() {
        // ivLoading stays null until this first inflation, so the block runs once per dialog.
        if (ivLoading == null) {
            setCanceledOnTouchOutside(false)//默认点外面不隐藏。
            setCancelable(true)//返回按钮可隐藏。
            setContentView(R.layout.layout_loading)
            tvLoadingTx = findViewById<TextView>(R.id.tv_loading_tx)
            tvLoadingTx?.text = msg
            ivLoading = findViewById<ImageView>(R.id.iv_loading)
        }
        // 加载动画
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
        // 使用ImageView显示动画
        ivLoading?.startAnimation(animation)

        window!!.attributes.gravity = Gravity.CENTER//设置提示框的位置。
        window!!.attributes.dimAmount = 0.5f//设置背景变暗程度。
        try {
            // Exceptions thrown while showing are logged and not rethrown, so callers carry on.
            if (!isShowing) {
                super.show()
            }
        } catch (e: Exception) {
            logE(e.message)
        }
    }

    override fun hide() {
        // dismiss() runs first, so isShowing is already false here; the animation is cleared all
        // the same.
        dismiss()
        try {
            if (animation != null) {
                ivLoading?.clearAnimation()
            }
        } catch (e: Exception) {
            logE(e.message)
        }
    }

    fun show(msg: String) {
        show()
        // The text is set after show(), so it replaces the constructor message and stays for later
        // shows.
        tvLoadingTx?.text = msg
    }

    fun setMsg(msg: String) {
        // Before the first show tvLoadingTx is still null, so this call has no effect.
        tvLoadingTx?.text = msg
    }
}
