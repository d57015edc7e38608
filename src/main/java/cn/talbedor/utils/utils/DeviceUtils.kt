/*
 * Reads device and build properties through Build, Settings and system services and reduces them
 * to booleans, strings or arrays. The functions do not call each other. Those taking a Context
 * default to CxtUtil.cxt, so it must be ready before they are called without an argument. Root and
 * emulator detection are heuristics built from fixed lists of paths and build strings.
 */
package cn.talbedor.utils.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import cn.talbedor.utils.base.CxtUtil

import java.io.File

/**
 * 检测常见路径下是否存在su文件
 */
fun isDeviceRooted(): Boolean {
    // Each entry ends with a slash so that appending "su" gives a full file path, e.g.
    // "/system/xbin/su".
    val rootPaths = arrayOf(
        "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
        "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/",
        "/system/sbin/", "/usr/bin/", "/vendor/bin/"
    )
    // Returns on the first match and checks only that the file exists.
    for (path in rootPaths) {
        if (File(path + "su").exists()) {
            return true
        }
    }
    return false
}

fun isAdbEnabled(context: Context = CxtUtil.cxt): Boolean {
    // A missing setting falls back to 0, which gives false.
    return Settings.Secure.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) > 0
}

fun getSDKVersionName(): String {
    return android.os.Build.VERSION.RELEASE
}

fun getSDKVersionCode(): Int {
    return android.os.Build.VERSION.SDK_INT
}

@SuppressLint("HardwareIds")
fun getAndroidID(context: Context = CxtUtil.cxt): String {
    // A null result from the provider becomes "" below, so callers never receive null.
    val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    // 已知的无效ID按空处理
    return if ("9774d56d682e549c" == id) "" else id ?: ""

}

fun getManufacturer(): String {
    return Build.MANUFACTURER
}

fun getModel(): String {
    // Trims characters up to space at both ends, then removes all inner whitespace, e.g. " Pixel 7
    // " becomes "Pixel7". A null model gives "".
    return Build.MODEL?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: ""
}

/**
 * 设备支持的 CPU 指令集
 */
fun getABIs(): Array<String> {
    // API 21+ returns the full supported list. Older releases expose only one or two fields, and
    // CPU_ABI2 is added only when it is non-empty.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Build.SUPPORTED_ABIS
    } else if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
        arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
    } else {
        arrayOf(Build.CPU_ABI)
    }
}

fun isTablet(): Boolean {
    // Masks the size bits of screenLayout, so LARGE and XLARGE count as tablets while SMALL and
    // NORMAL do not.
    return (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

@SuppressLint("HardwareIds")
fun isEmulator(context: Context = CxtUtil.cxt): Boolean {
    // A match on any build string returns true without using the Context. Because && binds tighter
    // than ||, brand and device must both start with "generic".
    return if (Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.toLowerCase().contains("vbox")
        || Build.FINGERPRINT.toLowerCase().contains("test-keys")
        || Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK built for x86")
        || Build.MANUFACTURER.contains("Genymotion")
        || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
        || "google_sdk" == Build.PRODUCT
    ) {
        true
    } else {
        // A null TelephonyManager gives an empty operator name, which does not by itself mark an
        // emulator.
        val tm =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val operatorName: String = tm?.networkOperatorName ?: ""
        if (operatorName.toLowerCase() == "android") {
            true
        } else {
            // In the last stage, a device with no activity that can handle a dial intent is
            // reported as an emulator.
            val intent = Intent()
            intent.setData(Uri.parse("tel:123456"))
            intent.setAction(Intent.ACTION_DIAL)
            //是否有能处理拨号的应用
            val canPhone = intent.resolveActivity(context.packageManager) != null
            !canPhone
        }
    }
}

fun isDevelopmentSettingsEnabled(context: Context = CxtUtil.cxt): Boolean {
    // A missing setting falls back to 0, which gives false.
    return Settings.Global.getInt(
        context.contentResolver,
        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
        0
    ) > 0
}
