/*
 * Mutable data holder for an audio entry; only duration and uri may be null, uri defaulting to
 * null.
 */
package com.selsaria.lyzwz.data

import android.net.Uri

data class AudioBean(
    var name: String,
    var time: String,
    var duration: String?,
    var path: String,
    var uri : Uri?= null
)
