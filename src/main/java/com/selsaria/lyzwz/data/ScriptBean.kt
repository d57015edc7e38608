/*
 * Holds one mutable script record. Text count, time and duration are kept as strings, and the
 * record stores both path and back_up_path.
 */
package com.selsaria.lyzwz.data

data class ScriptBean(var id:Long,
                      var account:String,
                      var title: String,
                      var textCount:String,
                      var time: String,
                      var duration:String,
                      var path:String,
                      var back_up_path:String,
                      var content:String,
                      var fromType:String)
