package com.selsaria.lyzwz.data

/**
 * Baidu's asr.partial event: result_type is "partial_result" or "final_result", best_result the
 * text.
 */
data class BaiduVoiceBean(val result_type: String,
                          val best_result: String)
