package com.cydarex.daquan

/**
 * The ids of the views that the fragments look up.
 */
object ViewIds {
    val banner = R.id.banner
    val findTopBar = R.id.findTopBar
    val list = R.id.list
    val mineTopBar = R.id.mineTopBar
    val recyclerMine = R.id.recyclerMine
}
