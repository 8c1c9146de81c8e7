/*
 * Binds each avatar URL in a looping gallery to its cell by loading the picture, then showing or
 * hiding the level tag from the user's data and attaching a click listener. The avatar list sits
 * in a shared Ref holder, and the click listener reads its element only when tapped, so it sees
 * the list held at that moment.
 */
package cn.com.jalmevan.usercenter714.uc325.main

import android.view.View
import android.widget.ImageView

import cn.com.jalmevan.R
import cn.com.jalmevan.usercenter.model.user.UserBean3
import cn.com.jalmevan.utils.LoadImgUtils
import cn.com.jalmevan.utils.NoNullUtils
import cn.com.jalmevan.widget.xtzhanglayoutmanager.layoutmanager.gallery.BaseLoopGallery

import com.mcxtzhang.commonadapter.rv.ViewHolder

import kotlin.jvm.internal.Ref

// 用户头像滚动
 internal class HeaderAvatarBindListener<T>(val fragment: UcMainFragment921,
                                                                                           private val javaUser: UserBean3?,
                                                                                           val avatars: Ref.ObjectRef<List<String>>) : BaseLoopGallery.BindDataListener<String> {
    override fun onBindData(holder: ViewHolder, pic: String) {
        val ivAvatarStroke = holder.getView<View>(R.id.image) as ImageView
        LoadImgUtils.loadUcAvatar(ivAvatarStroke, pic)
        // With no user, only the picture is loaded: tag visibility is left as it was and no click
        // listener is set.
        javaUser?.let {
            // Both values must be positive, and the tag image value is then used directly as a
            // drawable resource id.
            if (javaUser.getLevel() > 0 && javaUser.getUserTagOtherImage() > 0) {
                NoNullUtils.setVisible(holder.getView(R.id.layout_hot_tag), true)
                NoNullUtils.setVisible(holder.getView(R.id.iv_user_level), true)
                (holder.getView<View>(R.id.iv_user_level) as ImageView).setImageResource(javaUser.getUserTagOtherImage())
            } else {
                NoNullUtils.setVisible(holder.getView(R.id.layout_hot_tag), false)
                NoNullUtils.setVisible(holder.getView(R.id.iv_user_level), false)
            }

            // A new listener is made on each bind, holding this binder and the holder so that the
            // position is read at click time.
            holder.itemView.setOnClickListener(HeaderAvatarClickListener(this, holder))
        }
    }
}
