/*
 * Maps each thumbnail variant to its file name and builds image URLs from a fixed host path, the
 * video id and that file name.
 */
package com.fennenex.utillibrary.API.Youtube

/**
 * Enum with all possible formats of videos thumbnails on Youtube
 */

enum class YoutubeImageFormat(private val file: String) {

    KEYFRAME_0("0.jpg"),
    KEYFRAME_1("1.jpg"),
    KEYFRAME_2("2.jpg"),
    KEYFRAME_3("3.jpg"),
    DEFAULT("default.jpg"),
    HQ_DEFAULT("hqdefault.jpg"),
    MQ_DEFAULT("mqdefault.jpg"),
    SD_DEFAULT("sddefault.jpg"),
    MAX_RES_DEFAULT("maxresdefault.jpg"),
    ;

    fun getUrl(id: String) =
            "http://img.youtube.com/vi/$id/$file"

    companion object {

        /**
         * Returns one (format, URL) pair per constant, in declaration order.
         */
        fun getAllUrls(id: String) =
                values().map { Pair(it, it.getUrl(id)) }
    }
}
