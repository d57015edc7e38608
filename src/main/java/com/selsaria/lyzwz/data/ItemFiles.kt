/*
 * Mutable list-item record whose Int type, per its comment, distinguishes 录语 and 录知; deal and
 * select are booleans.
 */
package com.selsaria.lyzwz.data

data class ItemFiles(
    var title: String,
    var time: String,
    var textCount : String,
    var type : Int, // 录语  录知
    var id : Long,
    var deal : Boolean,
    var select : Boolean
)
