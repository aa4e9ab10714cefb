/*
 * Fills the shared page layout with the app name and, on a second line, the versionName read from
 * the package manager; MainTest expects "日剧大全\n版本 1.0".
 */
package com.cydarex.daquan.activty

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cydarex.daquan.R
import com.cydarex.daquan.base.initTopBar

/**
 * The app's name and its version name.
 */
class AboutActivity : AppCompatActivity(R.layout.activity_page) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTopBar("关于我们")
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.content).text = getString(R.string.app_name) + "\n版本 " + version
    }
}
