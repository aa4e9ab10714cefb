/*
 * Picks one of two fixed texts from the type extra and shows the matching title and string
 * resource in the shared page layout.
 */
package com.cydarex.daquan.activty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cydarex.daquan.R
import com.cydarex.daquan.base.initTopBar

/**
 * Type 0: the privacy policy; type 1: the user agreement.
 */
class PrivacyActivity : AppCompatActivity(R.layout.activity_page) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value other than 0, not just 1, gives the user agreement, and a missing extra
        // defaults to 0, the privacy policy.
        val privacy = intent.getIntExtra("type", 0) == 0
        initTopBar(if (privacy) "隐私政策" else "用户协议")
        findViewById<TextView>(R.id.content).setText(if (privacy) R.string.privacy_policy else R.string.user_agreement)
    }

    companion object {
        fun start(context: Context?, type: Int) {
            // A null context makes this do nothing.
            context?.startActivity(Intent(context, PrivacyActivity::class.java).putExtra("type", type))
        }
    }
}
