package com.cydarex.daquan.base

import android.app.Activity
import com.cydarex.daquan.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Sets the title of the screen's top bar and a back button that closes the screen.
 */
fun Activity.initTopBar(title: String?) {
    val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
    topBar.setTitle(title)
    topBar.addLeftBackImageButton().setOnClickListener { finish() }
}
