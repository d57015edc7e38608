/*
 * Extension helpers for logging, string resource lookup, toasts and TextView drawable and color
 * styling, plus standalone functions. These turn an "h:m:s" duration into seconds, color one
 * substring with a fixed blue span, or copy a content Uri into a file path. The functions share no
 * state and can be called in any order.
 */
package com.selsaria.lyzwz.utils

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun String.log() {
    Log.e("TAG__", "$this")
}

fun Int.getString(context: Context):String{
    return context.resources.getString(this)
}

fun String.showLong(context: Context) {
    ToastUtil.showLong(context,this)
}

fun String.show(context: Context) {
    ToastUtil.show(context,this)
}

fun TextView.drawableLeft(resId:Int) {
    val drawable = this.resources.getDrawable(resId)
    // setCompoundDrawables does not size the drawable itself, so its bounds are set here to its
    // minimum size.
    drawable.setBounds(
        0,
        0,
        drawable.minimumWidth,
        drawable.minimumHeight
    )
    this.setCompoundDrawables(
        drawable,
        null,
        null,
        null
    )
}

fun TextView.textColor(colorId: Int) {
    this.setTextColor(this.resources.getColor(colorId))
}

/**
 * 将00:04:19转成259
 */
fun getProgress(duration: String): Int {
    // Needs at least three parts, and any extra parts are ignored: "00:04:19" gives 0*3600 + 4*60
    // + 19 = 259.
    val pros = duration.split(":")
    var time = 0
    time += pros[0].toInt()*3600
    time += pros[1].toInt()*60
    time += pros[2].toInt()
    return time
}

fun getSpannableString(target: String, origin: String): SpannableString {
    // Only the first match is colored; an absent target gives -1, which makes setSpan throw.
    val index = origin.indexOf(target)
    val value = SpannableString(origin)
    val color = ForegroundColorSpan(Color.parseColor("#4578FF"))
    value.setSpan(color, index, index + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return value
}
//根据起始位置计算颜色
fun getSpannableString(target: String, targetStart: Int,origin: String): SpannableString {
    val value = SpannableString(origin)
    val color = ForegroundColorSpan(Color.parseColor("#4578FF"))
    // The caller must pass a targetStart that keeps the span inside origin.
    value.setSpan(color, targetStart, targetStart + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return value
}

/**
 * 复制文件
 */
fun copyFileFromUri(context: Context, oldUri: Uri, newPathName: String): Boolean {
    var inputStream: InputStream? = null
    var fileOutputStream: FileOutputStream? = null
    try {
        // A null stream or a path with no parent throws here, and the catch turns that into a
        // false return.
        inputStream = context.contentResolver.openInputStream(oldUri)!!
        if (!File(File(newPathName).parent!!).exists()) {
            File(File(newPathName).parent!!).mkdirs()
        }
        fileOutputStream = FileOutputStream(newPathName)
        val buffer = ByteArray(1024)
        var byteCount = 0
        // Only byteCount bytes are written, because the last read may fill part of the buffer.
        while (inputStream.read(buffer).also({ byteCount = it }) != -1) { // 读取字节
            fileOutputStream.write(buffer, 0, byteCount) // 写入字节
        }
        inputStream.close()
        fileOutputStream.flush()
        fileOutputStream.close()
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        inputStream?.close()
        fileOutputStream?.close()
    }
    return false
}
