/*
 * Opens the photo viewer on the full avatar list, starting at the tapped avatar.
 */
package cn.com.jalmevan.usercenter714.uc325.main

import android.app.Activity
import android.view.View

import cn.com.jalmevan.utils.JumpUtils

import com.mcxtzhang.commonadapter.rv.ViewHolder

internal class HeaderAvatarClickListener(
     private val outer: HeaderAvatarBindListener<*>,
     private val holder: ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity: Activity = outer.fragment.mActivity
        // The layout position is reduced modulo the list size to map a looping position back to a
        // list index, e.g. position 7 with 3 avatars opens index 1.
        JumpUtils.toSimplePhotosActivity(
                activity,
                holder.layoutPosition % outer.avatars.element.size,
                outer.avatars.element)
    }
}
