/*
 * Resolves string resource ids to text. The two-argument function delegates to the Int extension.
 */
package cn.talbedor.utils.utils

import android.content.Context

import androidx.annotation.StringRes

import cn.talbedor.utils.base.CxtUtil

fun Int.getString(context: Context = CxtUtil.cxt): String {
    return context.resources.getString(this)
}

fun getString(context: Context, @StringRes resId: Int): String {
    return resId.getString(context)
}
