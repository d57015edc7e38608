/*
 * Reports whether this app may post notifications; a null context throws at the !! below.
 */
package cn.talbedor.utils.utils

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import cn.talbedor.utils.base.CxtUtil

fun isNotificationEnabled(context: Context? = CxtUtil.cxt): Boolean {
    return NotificationManagerCompat.from(context!!).areNotificationsEnabled()
}
