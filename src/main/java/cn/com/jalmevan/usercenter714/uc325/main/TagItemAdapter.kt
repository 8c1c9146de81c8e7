/*
 * Fills a group of tag views, one for each TagBean in the given list, using the layout id supplied
 * by the caller. Each view shows the tag name as its text and gets a background picked from the
 * tag type.
 */
package cn.com.jalmevan.usercenter714.uc325.main

import android.content.Context
import android.view.ViewGroup

import cn.com.jalmevan.R
import cn.com.jalmevan.usercenter714.userInfo.mode.TagBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean

import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter

class TagItemAdapter(
    private val outer: UcMainFragment921.Adapter,
    private val tagWithClassifyBean: TagWithClassifyBean,
    context: Context,
    list: MutableList<TagBean>,
    layoutId: Int
) :
        SingleAdapter<TagBean>(context, list, layoutId) {
    override fun onBindViewHolder(viewGroup: ViewGroup, viewHolder: ViewHolder, tagBean: TagBean, i1: Int) {
        viewHolder.setText(R.id.tv, tagBean.name)
        // The background drawable comes from the tag type through TagBean.getTagImageResource, so
        // tags with the same type get the same background.
        viewHolder.itemView.setBackgroundResource(TagBean.getTagImageResource(tagBean.type))
    }
}
