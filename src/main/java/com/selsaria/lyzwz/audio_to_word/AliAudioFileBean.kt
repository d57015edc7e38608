/*
 * Models a JSON response for Gson, mapping snake_case keys such as task_id and flash_result onto
 * camelCase properties. The flash result nests a list of sentences, each with begin and end times,
 * a channel id and text.
 */
package com.selsaria.lyzwz.audio_to_word

import com.google.gson.annotations.SerializedName

data class AliAudioFileBean(
    @SerializedName("flash_result")
    val flashResult: FlashResult,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("task_id")
    val taskId: String
) {
    /**
     * Gson fills fields by reflection, so a non-null type such as sentences can still hold null
     * when its key is missing.
     */
    data class FlashResult(
        @SerializedName("completed")
        val completed: Boolean,
        @SerializedName("duration")
        val duration: Int,
        @SerializedName("latency")
        val latency: Int,
        @SerializedName("sentences")
        val sentences: List<Sentence>
    ) {
        data class Sentence(
            @SerializedName("begin_time")
            val beginTime: Int,
            @SerializedName("channel_id")
            val channelId: Int,
            @SerializedName("end_time")
            val endTime: Int,
            @SerializedName("text")
            val text: String
        )
    }
}
