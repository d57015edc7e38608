package com.selsaria.lyzwz.data

/**
 * The running guess of live recognition (EVENT_ASR_PARTIAL_RESULT): payload.result is the text
 * of the sentence so far.
 */
data class AliVoicePartialBean(val payload: Payload) {

    /**
     * Holds the whole sentence so far, so each partial replaces the last one instead of adding to
     * it.
     */
    data class Payload(val result: String)
}
