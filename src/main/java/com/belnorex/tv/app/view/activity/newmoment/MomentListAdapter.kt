/*
 * RecyclerView adapter for a mixed moment list. Items of type 0 render as moment cards and items
 * of type 1 host a prebuilt ad view. The adapter-wide type field picks the card style: 0 gives
 * 168dp cards, and 1 gives 130dp cards with the avatar hidden and an 11dp name. Moment cards show
 * a play icon only for videos and load an avatar and a cover image. Ad cards move the item's ad
 * view into the row's container.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.imageloader.config.ScaleMode
import com.galmeto.base.utils.ScreenUtils
import com.belnorex.tv.app.R
import java.util.ArrayList

class MomentListAdapter
    : BaseMultiItemQuickAdapter<MultipleMomentBean, BaseViewHolder>(ArrayList()) {


    // An item's type must be 0 or 1 to pick one of these layouts and one of the branches in
    // convert.
    init {
        addItemType(0, R.layout.item_dynamic)
        addItemType(1, R.layout.item_moment_ad)
    }

    // Card style for moment rows. Values other than 0 and 1 leave the card height and avatar as
    // the layout defines them.
    var type: Int = 0

    override fun convert(helper: BaseViewHolder, item: MultipleMomentBean) {
        if (item.type == 0) {
            val detailsBean = item.momentModel
            if (detailsBean != null) {

                val context = helper.getView<View>(R.id.tv_dynamic_name).context

                helper.setText(R.id.tv_dynamic_name, detailsBean.nickname)
                // Delete taps are reported through the adapter's child-click listener rather than
                // handled here.
                helper.addOnClickListener(R.id.tv_dynamic_del)

                if (type == 0) {
                    val layoutParams = helper.getView<View>(R.id.cv_dynamic).layoutParams
                    layoutParams.height = ScreenUtils.dip2px(context, 168f).toInt()
                    helper.getView<View>(R.id.cv_dynamic).layoutParams = layoutParams
                } else if (type == 1) {
                    val layoutParams = helper.getView<View>(R.id.cv_dynamic).layoutParams
                    layoutParams.height = ScreenUtils.dip2px(context, 130f).toInt()
                    helper.getView<View>(R.id.cv_dynamic).layoutParams = layoutParams

                    helper.setGone(R.id.tv_dynamic_head, false)
                    // Unit 1 is density-independent pixels, so the name text is 11dp in the
                    // compact style.
                    helper.getView<TextView>(R.id.tv_dynamic_name).setTextSize(1, 11f)
                }

                // The play icon marks moments that carry a video path.
                if (detailsBean.video_path.isNotEmpty()) {
                    helper.setVisible(R.id.iv_play_icon, true)
                } else {
                    helper.setVisible(R.id.iv_play_icon, false)
                }
                ImageLoader.withContext(mContext)
                    .setUrl(detailsBean.avatar)
                    .setPlaceholderResId(R.drawable.default_square_middle)
                    .setErrorRes(R.drawable.default_square_middle)
                    .into(helper.getView(R.id.tv_dynamic_head))
                // The first picture is the cover. Without pictures the video path is loaded as an
                // image to get a frame. With neither, the cover shows the placeholder.
                if (detailsBean.pic_path.isNotEmpty()) {
                    ImageLoader.withContext(mContext)
                        .setUrl(detailsBean.pic_path[0] as String).setPlaceholderResId(R.drawable.default_square_middle)
                        .setErrorRes(R.drawable.default_square_middle).setScaleMode(ScaleMode.CENTER_CROP)
                        .into(helper.getView(R.id.iv_dynamic_cover))
                } else {
                    if (detailsBean.video_path.isNotEmpty()) {//获取首帧图
                        ImageLoader.withContext(mContext)
                            .setUrl(Uri.parse(detailsBean.video_path).toString())
                            .setPlaceholderResId(R.drawable.default_square_middle)
                            .setErrorRes(R.drawable.default_square_middle)
                            .into(helper.getView(R.id.iv_dynamic_cover))
                    } else {
                        ImageLoader.withContext(mContext)
                            .setPlaceholderResId(R.drawable.default_square_middle)
                            .into(helper.getView(R.id.iv_dynamic_cover))
                    }
                }
            }
        } else if (item.type== 1){
            // A recycled row may still hold an earlier ad, so the container is emptied before the
            // new one is added.
            helper.itemView.findViewById<CardView>(R.id.adContainer).removeAllViews()
            try{
                // detach the ad view from its previous parent; failures are ignored
                (item.adView!!.parent as ViewGroup).removeView(item.adView)
            }catch (e: Throwable) {
            }

            helper.itemView.findViewById<CardView>(R.id.adContainer).addView(item.adView)
        }

    }

}
