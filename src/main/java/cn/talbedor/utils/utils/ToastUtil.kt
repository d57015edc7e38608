/*
 * String extensions that show the receiver as a long or standard toast through ToastUtil, using
 * CxtUtil.cxt by default.
 */
package cn.talbedor.utils.utils

import android.content.Context

import cn.talbedor.utils.base.CxtUtil

fun String.showLong(context: Context = CxtUtil.cxt) {
    ToastUtil.showLong(context, this)
}

fun String.show(context: Context = CxtUtil.cxt) {
    ToastUtil.show(context, this)
}
