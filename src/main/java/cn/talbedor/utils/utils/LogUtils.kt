package cn.talbedor.utils.utils

import android.util.Log

private const val TAG = "talbedor"

/**
 * A null message is logged as "null" (Log.e refuses null).
 */
fun logE(msg: String?) {
    // toString on a null String? gives "null" instead of throwing.
    Log.e(TAG, msg.toString())
}
