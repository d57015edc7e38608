package com.selsaria.lyzwz.utils

import android.content.Context
import android.widget.TextView

// Plain-call forms of the helpers in KtUtils.kt, for callers that pass the receiver as the
// first argument.

fun getString(resId: Int, context: Context): String = resId.getString(context)

fun showLong(msg: String, context: Context) = msg.showLong(context)

fun show(msg: String, context: Context) = msg.show(context)

fun log(msg: String) = msg.log()

fun textColor(view: TextView, colorRes: Int) = view.textColor(colorRes)
