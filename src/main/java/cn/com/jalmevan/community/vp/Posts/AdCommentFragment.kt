/*
 * Shows a post's full comment list with a toolbar menu for acting on the post, and hands the
 * loaded post back to its caller when the screen closes. PostsDetailPresenter is built in
 * onCreate, asked for the post in initView, and answers through the IView callbacks;
 * getPostSuccess stores the bean that the menu, deleteSuccess and finishWithResult all read. The
 * "more" button opens a top dialog whose entries depend on whether the signed-in user wrote the
 * post: delete for the author, collect or uncollect plus report for everyone else. Every exit path
 * goes through finishWithResult so the caller gets the updated bean.
 */
package cn.com.jalmevan.community.vp.Posts

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.jalmevan.R
import cn.com.jalmevan.community.model.bbs.PostInfoBean
import cn.com.jalmevan.community.model.posts.PostCollectBean
import cn.com.jalmevan.community.util.PostShareUtils
import cn.com.jalmevan.env.Constant
import cn.com.jalmevan.model.IShare
import cn.com.jalmevan.usercenter.model.user.UserBean3
import cn.com.jalmevan.utils.JumpUtils
import cn.com.jalmevan.utils.NoNullUtils
import cn.com.jalmevan.widget.dialog.MyDialog
import cn.com.jalmevan.widget.toast.AlyToast

class AdCommentFragment : BaseCommentFragment(), IPostsDetailConstract.IView {
    private var mPostInfoBean: PostInfoBean? = null
    private var dialogHelper: MyDialog? = null
    /**
     * lateinit: assigned in onCreate, so initView and every click handler rely on onCreate having
     * run first.
     */
    private lateinit var mPostsDetailPresenter: PostsDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPostsDetailPresenter = PostsDetailPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The reply arrives through getPostSuccess; until then mPostInfoBean is null, the menu
        // does nothing and the result extra is null.
        mPostsDetailPresenter.getPostDetail(mId)
    }

    override fun initToolBar() {
        super.initToolBar()
        setLeft(R.drawable.icon_back) { finishWithResult() }
        setCenter("全部评论")
        val rightView = mInflater.inflate(R.layout.bbs_detail_top_right, null)

        val shareImage = rightView.findViewById<ImageView>(R.id.img_share)
        shareImage.setOnClickListener {
            PostShareUtils.share(mActivity, mPostInfoBean as IShare?)
        }
        // The share listener stays attached, but the button is hidden, so it cannot be tapped.
        NoNullUtils.setVisible(shareImage, false)
        val rightImage = rightView.findViewById<ImageView>(R.id.img_detail_more)
        rightImage.setOnClickListener { topRightFun() }
        topBanner.addToRight(rightView)
    }

    private fun topRightFun() {
        // Taps before the post has loaded, or without an id, are ignored.
        if (!TextUtils.isEmpty(mId) && mPostInfoBean != null) {

            val view = mInflater.inflate(R.layout.bbs_post_detail_more, null)
            var collect = view.findViewById<TextView>(R.id.tv_collect)
            var collectFlag = mPostInfoBean!!.collectFlag
            var drawable: Drawable

            // The post author's id, read null-safely; it decides below whether this user owns the
            // post.
            var uid: String? = ""
            if (mPostInfoBean != null) {
                if (mPostInfoBean?.user != null) {
                    uid = mPostInfoBean?.user?.userId
                }
            }
            // Author branch: the collect entry becomes delete, and report plus its divider are
            // hidden.
            if (Constant.userId != null && Constant.userId == uid) {
                collect.text = "删除"
                drawable = resources.getDrawable(R.drawable.bbs_detail_delete)
                view.findViewById<View>(R.id.tv_report).visibility = View.GONE
                view.findViewById<View>(R.id.view).visibility = View.GONE
            } else {
                drawable = resources.getDrawable(R.drawable.bbs_detail_collect)
                view.findViewById<View>(R.id.tv_report).visibility = View.VISIBLE
                view.findViewById<View>(R.id.view).visibility = View.VISIBLE
                // collectFlag 1 means already collected, so the entry offers to cancel; any other
                // value offers to collect.
                if (collectFlag == 1) {
                    collect.text = "取消收藏"
                } else collect.text = "收藏"
            }

            // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
            // would have zero size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            val rl_more = view.findViewById<RelativeLayout>(R.id.rl_more)
            rl_more.setOnClickListener {
                // Tapping the dialog's outer layout closes it.
                if (dialogHelper != null && dialogHelper!!.isShowing) {
                    dialogHelper!!.dismiss()
                }
            }

            collect.setCompoundDrawables(drawable, null, null, null)
            collect.setOnClickListener {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity)
                }
                if (Constant.userId != null && Constant.userId == uid) {
                    mPostsDetailPresenter.deletePost(mId)
                } else {
                    var postCollectBean = PostCollectBean()
                    postCollectBean.postId = mId
                    // Flips the state: a flag of 1 sends 0 (uncollect), and 0 sends 1 (collect).
                    postCollectBean.changeType = (collectFlag + 1) % 2
                    mPostsDetailPresenter.collect(postCollectBean)
                }
                // dialogHelper is assigned before showTop, so it is set whenever this listener can
                // fire.
                dialogHelper!!.dismiss()

            }
            view.findViewById<View>(R.id.tv_report).setOnClickListener {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity)
                }
                JumpUtils.toReportFragment(mActivity, holdRefId)
                dialogHelper!!.dismiss()
            }
            // A new dialog is made on each open; the field keeps the latest one for the click
            // handlers above.
            dialogHelper = MyDialog(mActivity)
            dialogHelper!!.showTop(view)
        }
    }


    /**
     * Consumes the back press and leaves through finishWithResult so the caller still gets the
     * bean.
     */
    override fun onFragmentBackPressd(): Boolean {
        finishWithResult()
        return true
    }

    override fun showSupportPhotoList(userBeanList: MutableList<UserBean3>?) {

    }

    override fun collectSuccess() {

    }

    override fun getPostSuccess(postInfoBean: PostInfoBean?) {
        mPostInfoBean = postInfoBean
    }

    override fun getCommentNum(commentNum: Int) {


    }

    /**
     * Marks the bean deleted so the caller can see it in the returned result; without a loaded
     * bean it only shows a toast and stays open.
     */
    override fun deleteSuccess() {
        if (mPostInfoBean != null) {
            mPostInfoBean?.setIsDel(1)
            finishWithResult()
        } else {
            AlyToast.show("还未加载出来,请稍后再试~")
        }
    }

    private fun finishWithResult() {
        val intent = Intent()
        // Before getPostSuccess has stored a bean there is nothing to update, and the extra is
        // null.
        mPostInfoBean?.setComments(newestComment5)
        // The same "key-bean" key is what ChannelAdDetailFragment reads its PostInfoBean from.
        intent.putExtra("key-bean", mPostInfoBean as Parcelable?)
        finishAllWithResult(Activity.RESULT_OK, intent)
    }
}
