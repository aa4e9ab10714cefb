/*
 * Shows one fragment at a time in R.id.content. Whenever the checked tab changes, it replaces that
 * fragment with a newly built one, and any checked id other than tabMine gives FindFragment.
 */
package com.cydarex.daquan

import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cydarex.daquan.fragment.FindFragment
import com.cydarex.daquan.fragment.MineFragment

/**
 * Two tabs: 发现 (FindFragment, shown first) and 我的 (MineFragment).
 */
class MainActivity : AppCompatActivity(R.layout.activity_main) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager puts back the fragment that was shown, so only a
        // first start needs one added here.
        if (savedInstanceState == null) show(FindFragment())
        findViewById<RadioGroup>(R.id.tabs).setOnCheckedChangeListener { _, checkedId ->
            show(if (checkedId == R.id.tabMine) MineFragment() else FindFragment())
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
    }
}
