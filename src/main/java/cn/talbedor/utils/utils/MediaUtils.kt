/*
 * Asks the media scanner to index files given as paths, Files or a list, with or without a
 * Context. Every overload ends in scanFile on the application context with no MIME types or
 * callback. Overloads without a Context use CxtUtil.cxt.
 */
package cn.talbedor.utils.utils

import android.content.Context
import android.media.MediaScannerConnection

import cn.talbedor.utils.base.CxtUtil

import java.io.File

fun refresh(cxt: Context, vararg filePaths: String) {
    MediaScannerConnection.scanFile(
        cxt.applicationContext,
        filePaths,
        null, null
    );
}

fun refresh(vararg filePaths: String) {
    MediaScannerConnection.scanFile(
        CxtUtil.cxt.applicationContext,
        filePaths,
        null, null
    );
}

fun refresh(cxt: Context, vararg files: File) {
    // Issues one scan call per file, unlike the path vararg overloads, which pass all paths in a
    // single call.
    for (file in files) refresh(cxt, file.absolutePath);
}

fun refresh(vararg files: File) {
    for (file in files) refresh(file.absolutePath);
}

fun refresh(cxt: Context, filePathList: List<String>) {
    for (absolutePath in filePathList) refresh(cxt, absolutePath);
}

fun refresh(filePathList: List<String>) {
    for (absolutePath in filePathList) refresh(absolutePath);
}
