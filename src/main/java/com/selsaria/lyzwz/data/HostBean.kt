/*
 * Mutable record of an Int image resource, five strings and a boolean state.
 */
package com.selsaria.lyzwz.data

data class HostBean(
    var imgRes : Int,
    var name : String,
    var speaker : String,
    var speed : String,
    var tone : String,
    var sound: String,
    var state : Boolean
)
