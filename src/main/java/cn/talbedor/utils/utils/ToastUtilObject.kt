package cn.talbedor.utils.utils

import android.content.Context
import android.widget.Toast

/**
 * Short and long toasts; the String extensions in ToastUtil.kt call these.
 */
object ToastUtil {
    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    fun show(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLong(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
