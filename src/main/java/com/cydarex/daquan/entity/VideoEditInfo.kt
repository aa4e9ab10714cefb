package com.cydarex.daquan.entity

/**
 * A frame that VideoFrameExtractor saved: its file and its time in the video (ms).
 */
class VideoEditInfo {
    @JvmField var path: String? = null
    @JvmField var time = 0L
}
