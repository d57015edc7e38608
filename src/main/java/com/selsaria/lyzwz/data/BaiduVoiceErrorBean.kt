package com.selsaria.lyzwz.data

/**
 * Baidu's asr.finish event when recognition failed: origin_result.desc tells why.
 */
data class BaiduVoiceErrorBean(val origin_result: OriginResult) {

    /**
     * Only desc is mapped from origin_result.
     */
    data class OriginResult(val desc: String)
}
