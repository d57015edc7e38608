/*
 * Shows a popup that a touch outside does not close, with its message set at construction. When it
 * is built with a LiveData, it tells its owner to close it 1.5 seconds after it appears. show and
 * hide both check isShowing, so calling either twice in a row does nothing more. The owner
 * observes that LiveData and calls hide, which hides and then dismisses the dialog.
 */
package com.selsaria.lyzwz.widget

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.utils.getString
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FinishDialog : Dialog {
    lateinit var tvLoadingTx: TextView
    private var hideFinishDialog: MutableLiveData<Boolean>? = null

    /**
     * The message here is always the trans_success string resource.
     */
    constructor(
        context: Context?,
        hideFinishDialog: MutableLiveData<Boolean>,
    ) : this(
        context!!, R.style.finish_dialog,
        getString(R.string.trans_success, context)
    ) {
        // Only this constructor sets hideFinishDialog; a dialog built with the other constructor
        // sends no close signal and is closed by its owner.
        this.hideFinishDialog = hideFinishDialog
    }

    constructor(context: Context?, string: String?) : this(
        context, R.style.finish_dialog,
        string
    )

    /**
     * The layout is inflated here, so tvLoadingTx exists before the first show. context must not
     * be null because of the !! dereference.
     */
    private constructor(context: Context?, theme: Int, string: String?) : super(context!!, theme) {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.layout_finish_dialog)

        tvLoadingTx = findViewById<TextView>(R.id.tv_loading_tx)
        tvLoadingTx.text = string
    }

    override fun hide() {
        if (isShowing) {
            super.hide()
            dismiss()
        }
    }

    override fun show() {
        if (!isShowing) {
            super.show()
            // Signal the owner to close the dialog after 1.5 s
            GlobalScope.launch {
                delay(1500L)
                // The value is sent with postValue because this coroutine does not run on the main
                // thread.
                hideFinishDialog?.postValue(true)
            }
        }
    }
}
