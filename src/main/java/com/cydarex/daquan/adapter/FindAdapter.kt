/*
 * BaseQuickAdapter calls convert for each bound row with its FindEntity. Glide loads img into the
 * recycled image view asynchronously, while title and desStr are set at once.
 */
package com.cydarex.daquan.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cydarex.daquan.R
import com.cydarex.daquan.entity.FindEntity

/**
 * Grid item of the Find tab: image, title and desStr.
 */
class FindAdapter : BaseQuickAdapter<FindEntity, BaseViewHolder>(R.layout.item_find) {
    override fun convert(holder: BaseViewHolder, item: FindEntity) {
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.image))
        holder.setText(R.id.title, item.title).setText(R.id.desStr, item.desStr)
    }
}
