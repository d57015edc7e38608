/*
 * Same fields as ItemFiles minus deal and select; equality compares all five values.
 */
package com.selsaria.lyzwz.data

data class ItemHomeFiles(
    var title: String,
    var time: String,
    var textCount : String,
    var type : Int, // 录语  录知
    var id : Long
)
