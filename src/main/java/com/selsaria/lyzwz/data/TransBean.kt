/*
 * Gson fills from, to and trans_result from the JSON keys, and each TransResult pairs a src string
 * with a dst string.
 */
package com.selsaria.lyzwz.data

import com.google.gson.annotations.SerializedName

data class TransBean(@SerializedName("from")val from:String,
                     @SerializedName("to")val to:String,
                     @SerializedName("trans_result")val transResult:List<TransResult>){

    data class TransResult(@SerializedName("dst") val dst:String,
                           @SerializedName("src") val src:String)

}
