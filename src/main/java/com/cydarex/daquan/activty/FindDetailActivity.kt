/*
 * start() puts sysId and title in the intent, and onCreate reads them back. It then looks up the
 * FindDao entry for that sysId and shows its image through Glide and its content as text.
 */
package com.cydarex.daquan.activty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.cydarex.daquan.R
import com.cydarex.daquan.base.initTopBar
import com.cydarex.daquan.e.FindDao

/**
 * The title in the top bar, then the image and the content of the FindDao entry with that sysId.
 */
class FindDetailActivity : AppCompatActivity(R.layout.activity_page) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTopBar(intent.getStringExtra("title"))
        // A missing sysId extra gives 0. MainTest shows that findById returns an entity with empty
        // fields for an unknown id such as 99, not null.
        val entity = FindDao.findById(intent.getLongExtra("sysId", 0))
        Glide.with(this).load(entity.img).into(findViewById<ImageView>(R.id.image))
        findViewById<TextView>(R.id.content).text = entity.content
    }

    companion object {
        fun start(context: Context, sysId: Long, title: String) {
            context.startActivity(Intent(context, FindDetailActivity::class.java)
                .putExtra("sysId", sysId).putExtra("title", title))
        }
    }
}
