package com.selsaria.lyzwz.data

/**
 * A finished sentence of live recognition (EVENT_SENTENCE_END): payload.result is its text.
 */
data class AliVoiceBean(val payload: Payload) {

    /**
     * Field names must match the event's JSON keys exactly.
     */
    data class Payload(val result: String)
}
