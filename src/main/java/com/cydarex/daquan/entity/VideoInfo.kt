package com.cydarex.daquan.entity

/**
 * A video on the device, as VideoLoader reads it from MediaStore.
 */
class VideoInfo {
    var path: String? = null
    var title: String? = null
    var duration = 0L
    var size = 0L
}
