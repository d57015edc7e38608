/*
 * Mutable audio entry record with non-null play flag and playPosition stored as a string.
 */
package com.selsaria.lyzwz.data

data class AudioBean2(
    var name: String,
    var time: String,
    var duration: String?,
    var path: String,
    var play: Boolean,
    var playPosition: String,
)
