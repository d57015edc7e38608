package com.selsaria.lyzwz.data

/**
 * Answer of urlParse: data.videoUrl is the media address found behind a shared link.
 */
data class UrlParseBean(val statusCode: Int,
                        val message: String,
                        val data: Data?) {

    /**
     * Reached through the nullable data, so check that first.
     */
    data class Data(val videoUrl: String)
}
