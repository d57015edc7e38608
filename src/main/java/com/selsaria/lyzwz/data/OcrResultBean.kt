/*
 * Gson maps the log_id, words_result and words_result_num JSON keys onto these fields, and each
 * WordsResult keeps one words string.
 */
package com.selsaria.lyzwz.data

import com.google.gson.annotations.SerializedName

data class OcrResultBean(@SerializedName("log_id") val logId:Long,
                         @SerializedName("words_result")val wordsResult:List<WordsResult>,
                         @SerializedName("words_result_num")val wordsResultNum : Int){
    data class WordsResult(@SerializedName("words")val words:String)
}
