/*
 * Pairs an Int position with a moving flag, and both can be changed.
 */
package com.selsaria.lyzwz.data

data class SeekToBean(var position:Int,var moving:Boolean)
