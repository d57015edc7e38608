package cn.talbedor.utils.base

import android.content.Context

/**
 * Application context used as the default by the utils that take an optional Context.
 */
object CxtUtil {
    /**
     * Must be set before the first read; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cxt: Context
}
