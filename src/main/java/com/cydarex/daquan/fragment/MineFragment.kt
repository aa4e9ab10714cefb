/*
 * Shows a personal-centre screen whose top-bar title is set in code and whose four icon tiles sit
 * in a two-column grid; tapping a tile opens the matching activity. The order of the icon list
 * defines what each tap position means, so the when block in the listener must stay in step with
 * it.
 */
package com.cydarex.daquan.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.cydarex.daquan.R
import com.cydarex.daquan.activty.AboutActivity
import com.cydarex.daquan.activty.FeedBackActivity
import com.cydarex.daquan.activty.PrivacyActivity
import com.cydarex.daquan.adapter.MineAdapter
import com.cydarex.daquan.base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class MineFragment : BaseFragment(){
    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_ui
    }
    override fun initView(){
        super.initView()

        requireView().findViewById<QMUITopBarLayout>(R.id.mineTopBar).setTitle("个人中心")
        // Icon resource ids in display order: feedback, about us, privacy policy and user
        // agreement. Each icon's index is the position handled in the click listener.
        val list = ArrayList<Int>().apply {
            add(R.mipmap.ic_mine_feedback)
            add(R.mipmap.ic_mine_about_us)
            add(R.mipmap.ic_mine_provacy_policy)
            add(R.mipmap.ic_mine_user_agreement)
        }
        val adapter = MineAdapter(list)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                when(position){
                    0 -> {startActivity(Intent(requireActivity(), FeedBackActivity::class.java))}
                    1 -> {startActivity(Intent(requireActivity(), AboutActivity::class.java))}
                    // Both policy tiles open PrivacyActivity, and the second argument, 0 or 1,
                    // selects which one. Any other position does nothing.
                    2 -> {PrivacyActivity.start(activity, 0)
                    }
                    3 -> {PrivacyActivity.start(activity,1)}
                }
            }

        })
        requireView().findViewById<RecyclerView>(R.id.recyclerMine).layoutManager = GridLayoutManager(activity,2)
        requireView().findViewById<RecyclerView>(R.id.recyclerMine).adapter = adapter
    }
}
