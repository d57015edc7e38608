package com.selsaria.lyzwz.record_to_word

import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.selsaria.lyzwz.base.Cons

/**
 * The ticket NativeNui.initialize needs for the speech service: the language's app key, the
 * access token and this device's id. Callers add url, workspace and debug_path to it.
 */
object Auth {
    fun getAliYunTicket(appKey: String): JSONObject {
        val ticket = JSONObject()
        ticket["app_key"] = appKey
        ticket["token"] = Cons.aliToken
        // Build.MODEL is the device model name, so all devices of one model send the same id.
        ticket["device_id"] = Build.MODEL
        return ticket
    }
}
