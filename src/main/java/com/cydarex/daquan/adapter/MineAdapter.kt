/*
 * Each list item is a drawable resource id, and convert sets it as the tile's icon.
 */
package com.cydarex.daquan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cydarex.daquan.R

/**
 * Tile of the Mine tab: one icon.
 */
class MineAdapter(list: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_mine, list) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.icon, item)
    }
}
