/*
 * On each submit tap, empty text only raises a toast and leaves the screen open, while any other
 * text goes out as a plain-text ACTION_SEND wrapped in a chooser.
 */
package com.cydarex.daquan.activty

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cydarex.daquan.R
import com.cydarex.daquan.base.initTopBar

/**
 * Hands the typed feedback to the system's share sheet, then closes.
 */
class FeedBackActivity : AppCompatActivity(R.layout.activity_feedback) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTopBar("意见反馈")
        findViewById<View>(R.id.submit).setOnClickListener {
            val text = findViewById<EditText>(R.id.text).text.toString()
            // Only the empty string is refused: text made only of spaces is sent, since nothing
            // trims it.
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            } else {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(send, "意见反馈"))
                finish()
            }
        }
    }
}
