/*
 * Mutable record pairing a fromMsg and toMsg string with a resultId string.
 */
package com.selsaria.lyzwz.data

data class AudioTransBean(
    var fromMsg : String,
    var toMsg : String,
    var resultId : String
)
