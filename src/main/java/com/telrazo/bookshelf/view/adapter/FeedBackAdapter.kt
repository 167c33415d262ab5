package com.telrazo.bookshelf.view.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.bean.FeedBackBean

/**
 * Feedback tag chips; a tap on a chip is reported through the item child click listener.
 */
class FeedBackAdapter(list: ArrayList<FeedBackBean>) :
    BaseQuickAdapter<FeedBackBean, BaseViewHolder>(R.layout.item_feed_back, list) {

    /**
     * The chip's text view is marked selected along with the row, so its own selector follows the
     * item too.
     */
    override fun convert(helper: BaseViewHolder, item: FeedBackBean) {
        helper.setText(R.id.tv_name, item.name)
        helper.itemView.isSelected = item.isSelected
        helper.getView<View>(R.id.tv_name).isSelected = item.isSelected
        // Only the ivButton child reports taps, through the adapter's item child click listener.
        helper.addOnClickListener(R.id.ivButton)
    }
}
