/*
 * Binds one feed row in a user-center list that shows an image gallery, optional text and a
 * horizontal strip of tags. It overrides hooks of BaseActionFeedHolder: bindUserData fills the
 * date, time and "more" menu, and bindContent fills the gallery, text and tags. Every view is
 * looked up again through itemView.findViewById on each bind, so nothing is cached between rows.
 * isLovePost always reports false for this row type.
 */
package cn.com.jalmevan.usercenter714.uc325.main.vm

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalmevan.R
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder
import cn.com.jalmevan.community.newVersion.base.vm.BaseActionFeedHolder
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract
import cn.com.jalmevan.community.newVersion.model.FeedBean
import cn.com.jalmevan.community.newVersion.model.FeedTagBean
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop
import cn.com.jalmevan.env.Constant
import cn.com.jalmevan.usercenter714.uc325.main.UcTimeUtils
import cn.com.jalmevan.usercenter714.uc325.main.view.AlyGallery
import cn.com.jalmevan.utils.JumpUtils
import cn.com.jalmevan.widget.emoji.EmojiconTextView

class UcImageAndTextHolder(context: Context, parent: ViewGroup, iPresenter: FeedMainContract.IPresenter) :
    BaseActionFeedHolder(context, parent, R.layout.uc_base_type_image_text, iPresenter) {

    override fun bindUserData(position: Int, feedBean: FeedBean) {
        // createTime!! throws a NullPointerException for a feed without a creation time. The same
        // timestamp is formatted twice, once for the date view and once for the time view.
        setText(itemView.findViewById<TextView>(R.id.tvDate), UcTimeUtils.getShowDate(feedBean.createTime!!))
        setText(itemView.findViewById<TextView>(R.id.tvTime), UcTimeUtils.getShowTime(feedBean.createTime!!))
        itemView.findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            // Ownership is decided when the icon is clicked, from the current Constant.userId. The
            // null check stops a feed with no userId from counting as the user's own.
            var isMyPost = false
            if (feedBean.user.userId != null && feedBean.user.userId == Constant.userId) {
                isMyPost = true
            }
            // The popup is anchored under the more icon and gets the feed id, the adapter position
            // and the ownership flag.
            FeedManagerPop.getInstance(context, iPresenter.feedActionPresenter).showAsDropDown(itemView.findViewById<ImageView>(R.id.ivMore), feedBean.id, position, isMyPost)
        }
    }

    override fun bindContent(position: Int, feedBean: FeedBean) {
        val images: List<String>? = feedBean.images
        var gallery = itemView.findViewById<AlyGallery>(R.id.ivGallery)

        // The image list goes to the gallery as it is, and it may be null.
        gallery.datas = images
        val tvDetail: String? = feedBean.content
        itemView.findViewById<EmojiconTextView>(R.id.tvPostContent).text = tvDetail
        // Null and empty content both hide the text view, so no blank gap is left.
        itemView.findViewById<EmojiconTextView>(R.id.tvPostContent).visibility = if (!TextUtils.isEmpty(tvDetail)) View.VISIBLE else View.GONE
        // The "== true" comparison treats a null tag list like an empty one, and both hide the
        // strip.
        if (feedBean.getTags()?.isNotEmpty() == true) {
            itemView.findViewById<RecyclerView>(R.id.postTagRV).visibility = View.VISIBLE
        } else {
            itemView.findViewById<RecyclerView>(R.id.postTagRV).visibility = View.GONE
        }
        // A new layout manager and adapter are built on every bind, even when the strip is hidden.
        // The adapter gets getTags() as it is, which may be null.
        itemView.findViewById<RecyclerView>(R.id.postTagRV).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemView.findViewById<RecyclerView>(R.id.postTagRV).adapter = object : CommonAdapter<FeedTagBean>(context, R.layout.community_flow_item_tag, feedBean.getTags()) {
            override fun convert(holder: ViewHolder, tagBean: FeedTagBean) {
                (holder.getView(R.id.tv) as EmojiconTextView).setText(tagBean.getName())
                // Clicking a tag casts the holder's context to Activity, which throws if the
                // holder was built with a non-Activity context. The tag object itself is passed on
                // as a Parcelable.
                holder.setOnItemClickListener(holder.getAdapterPosition(), tagBean) { p, data ->
                    JumpUtils.toTagDetailFragment(
                        this@UcImageAndTextHolder.context as Activity, data as Parcelable
                    )
                }
            }
        }
    }

    override fun isLovePost(): Boolean {
        return false
    }
}
