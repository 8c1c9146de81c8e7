/*
 * Shows a full-width ad-management popup next to a feed item, letting a logged-in user dismiss the
 * ad. Each showAsDropDown call first checks that the post and the login state are present, then
 * chooses whether to open above or below the anchor. It dims the host window while open, and the
 * dismiss listener set in init restores it. The dislike row forwards the feed id, post id and list
 * position to the optional presenter and then closes the popup.
 */
package cn.com.jalmevan.community.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import cn.com.jalmevan.R
import cn.com.jalmevan.community.model.bbs.PostInfoBean
import cn.com.jalmevan.community.vp.support.IAdActionContract
import cn.com.jalmevan.env.Constant
import cn.com.jalmevan.utils.JumpUtils
import cn.com.jalmevan.utils.NoNullUtils
import cn.com.jalmevan.widget.toast.AlyToast

class AdManagerPop(private val context: Context, private val presenter: IAdActionContract.IPresenter?) : PopupWindow(context) {

    private val llAdInformation: LinearLayout?
    private val llAdDislike: LinearLayout?
    private val ivDown: ImageView?
    private val ivUp: ImageView?

    init {
        val view = View.inflate(context, R.layout.bbs_pop_ad_manager, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        ivDown = view.findViewById(R.id.ivDown)
        ivUp = view.findViewById(R.id.ivUp)
        llAdInformation = view.findViewById(R.id.llAdInformation)
        llAdDislike = view.findViewById(R.id.llAdDislike)

        // A background drawable, here one with color value zero, fully transparent, is set
        // alongside outside-touchable and focusable so that taps outside the popup and the back
        // key close it.
        setBackgroundDrawable(ColorDrawable(0x0000))
        isOutsideTouchable = true
        isFocusable = true
        // Every path that closes the popup, including outside taps, ends here, so the 0.5 dimming
        // applied in showAsDropDown is always undone.
        setOnDismissListener { backgroundAlpha(1f) }
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private fun backgroundAlpha(bgAlpha: Float) {
        // The context passed to the constructor must be an Activity, because the dimming changes
        // that window's alpha attributes.
        val lp = (context as Activity).window.attributes
        lp.alpha = bgAlpha
        (context as Activity).window.attributes = lp
    }

    /**
     * Overload that returns early with a warning toast when the post is null, or opens the login
     * screen when no user is logged in; in both cases nothing is shown or dimmed.
     */
    fun showAsDropDown(anchor: View, postInfoBean: PostInfoBean?, position: Int, feedId: String?) {
        if (postInfoBean == null) {
            AlyToast.showWarningToast("丢失帖子信息")
            return
        }
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(context)
            return
        }
        // Estimated popup height. For example, if the dimension q120 resolves to 100 px, popHeight
        // is 220; an anchor at y = 1700 on a 1920 px screen gives 1920 > 1720, so the popup opens
        // above the anchor at y = 1700 - 220 - 15 = 1465.
        val popHeight = anchor.resources.getDimensionPixelOffset(R.dimen.q120) * 2 + 20
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val showUp = location[1] + popHeight > Constant.SCREEN_HEIGHT - 200
        // Only the arrow that points toward the anchor stays visible: ivDown when the popup sits
        // above it, ivUp when below.
        NoNullUtils.setVisible(ivDown, showUp)
        NoNullUtils.setVisible(ivUp, !showUp)

        if (showUp) {
            showAtLocation((context as Activity).window.decorView, Gravity.TOP, 0, location[1] - popHeight - 15)
        } else {
            showAsDropDown(anchor)
        }
        backgroundAlpha(0.5f)
        // The click listeners are set again on every show, so they capture this call's feedId,
        // position and post.
        llAdInformation!!.setOnClickListener { }
        llAdDislike!!.setOnClickListener {
            if (presenter != null) {
                presenter.unconcern(feedId, postInfoBean.postId, position)
            }
            dismiss()
        }
    }

}
