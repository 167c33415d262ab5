/*
 * Binds each MomentModel to a simple moment card showing avatar, nickname, text, like state and
 * count, VIP badge and an optional cover sized from the model's "w,h" size string. Clicks go to
 * the OnDynamicClickListener field. Card, content and like handlers are attached only if that
 * field is set when the item binds, while the report button looks it up when clicked. A like
 * reports back through a callback that rewrites the counter on the same card.
 */
package com.telrazo.bookshelf.circle

import android.content.Context
import android.text.ClipboardManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.utils.ToastUtil
import com.quararen.imageloader.ImageLoader
import com.quararen.ut.ViewUtil

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class SimpleDynamicAdapter(data: ArrayList<MomentModel>?) :
    BaseQuickAdapter<MomentModel, SimpleDynamicAdapter.ViewHolder>(
        R.layout.item_dynamic_simple, data
    ) {
    /**
     * Set this before items bind: a card bound while it is null gets no card, content or like
     * handlers until it is rebound.
     */
    var onClickListener: OnDynamicClickListener? = null

    /**
     * Returns without binding when the holder or item is null; handlers are reattached on each
     * bind, so a recycled view acts on its current item.
     */
    override fun convert(helper: ViewHolder?, item: MomentModel?) {
        if (item == null || helper == null) {
            return
        }
        with(helper.itemView) {
            ImageLoader
                .with(context)
                .url(item.avatar)
                .error(R.drawable.default_circle_small)
                .into(findViewById<CircleImageView>(R.id.civAvatar))
            findViewById<TextView>(R.id.tvNickName).text = item.nickname
            findViewById<TextView>(R.id.tvContent).text = item.content
            findViewById<TextView>(R.id.tvLike).isSelected = item.isIs_like
            findViewById<TextView>(R.id.tvLike).text = item.like_num.toString()
            //用户等级
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
            //如果VIP等级为空 不显示VIP标
            if (item.vip_level == null) {
                // A null VIP level hides the badge; otherwise the badge shows only for levels
                // above zero, so 0 also hides it.
                findViewById<TextView>(R.id.tvIsVip).visibility = View.GONE
            } else {
                //如果VIP等级不是0
                findViewById<TextView>(R.id.tvIsVip).visibility =//显示vip等级
                    if (item.vip_level.toInt() > 0) View.VISIBLE else View.GONE
            }
            if (item.pic_path == null || item.pic_path.size == 0) {
                findViewById<ImageView>(R.id.ivCover).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivCover).visibility = View.VISIBLE
                if (item.pic_path.size == 0) {
                    findViewById<ImageView>(R.id.ivCover).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.ivCover).visibility = View.VISIBLE
                    // Defaults are 200dp by 268dp. A "width,height" size widens landscape or
                    // square images to 270dp and scales the height to the aspect ratio, e.g.
                    // "1080,1920" stays 200dp wide and is about 356dp high.
                    var width = ViewUtil.dip2px(200.0f)
                    var height = ViewUtil.dip2px(268.0f)
                    if (!TextUtils.isEmpty(item.size)) {
                        //逗号前是宽 逗号后是高
                        val (w, h) = item.size.split(",").map(String::toInt)
                        //如果逗号前大于等于逗号后
                        if (w >= h) {
                            //宽等于270
                            width = ViewUtil.dip2px(270.0f)
                        }
                        //高等于现在的宽除逗号前的宽乘逗号后的宽
                        height = ((width / w.toFloat()) * h).toInt()
                        //防止除0
                        if (w == 0 || h == 0) {
                            // The zero check runs after the division, so these defaults replace
                            // whatever the float division produced when either side is 0.
                            width = ViewUtil.dip2px(200.0f)
                            height = ViewUtil.dip2px(268.0f)
                        }
                    }
                    val lp = findViewById<ImageView>(R.id.ivCover).layoutParams
                    lp.width = width
                    lp.height = height
                    // A width-to-height ratio under 0.45 counts as a long image: "500,2000" gives
                    // 200dp by 800dp, ratio 0.25, so the height is capped at 444dp and the width
                    // stays 200dp.
                    if ((width / height.toFloat()) < 0.45f) {
                        //如果是长图
                        val maxHeight = ViewUtil.dip2px(444f)
                        lp.height = maxHeight
                        findViewById<ImageView>(R.id.ivCover).layoutParams = lp
                        Glide.with(context).load(item.pic_path[0])
                            .into(findViewById<ImageView>(R.id.ivCover))
                    } else {
                        //如果不是长图
                        findViewById<ImageView>(R.id.ivCover).layoutParams = lp
                        // Only the first picture is shown, with the horizontal loading drawable as
                        // both placeholder and error image.
                        ImageLoader
                            .with(context)
                            .url(item.pic_path[0])
                            .error(R.drawable.moments_loading_img_picture_hor)
                            .placeHolder(R.drawable.moments_loading_img_picture_hor)
                            .into(findViewById<ImageView>(R.id.ivCover))
                    }
                }

            }
        }
        with(helper.itemView) {
            onClickListener?.let { listener ->
                setOnClickListener { _ ->
                    listener.onContentDetail(item)
                }
                // A tap on the text copies the content instead of opening the detail view that the
                // card-wide click opens.
                findViewById<TextView>(R.id.tvContent).setOnClickListener {
                    //复制
                    val content = item.content
                    val cmb: ClipboardManager =
                        mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.text = content
                    ToastUtil.show(context,"已复制到剪贴板")
                }
                findViewById<TextView>(R.id.tvLike).setOnClickListener {
                    // The listener must call viewCall with the updated model for this card to show
                    // the new count and selected state.
                    listener.onLike(item) {
                        findViewById<TextView>(R.id.tvLike).text = it.like_num.toString()
                        findViewById<TextView>(R.id.tvLike).isSelected = it.isIs_like
                    }
                }

            }
            // Attached even when there is no listener, so a listener set after binding still gets
            // report clicks.
            findViewById<TextView>(R.id.ivReport).setOnClickListener {//举报
                onClickListener?.onReportClick()

            }

        }
    }


    override fun setNewData(data: MutableList<MomentModel>?) {
        super.setNewData(data)
    }


    //===================================Dynamic的简单卡片的监听========================
    interface OnDynamicClickListener {
        fun onUserDetail(uid: Int)
        fun onImageDetail(watches: ArrayList<ImgWatchAble>)
        fun onContentDetail(model: MomentModel)
        fun onLike(momentModel: MomentModel, viewCall: (MomentModel) -> Unit)
        fun onReportClick()
    }

    /**
     * This is the holder type the base adapter is parameterised with, and it adds nothing to
     * BaseViewHolder.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view)
}
