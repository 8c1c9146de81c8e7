/*
 * Lists one user's feed on a user-center page, building on BaseFeedFragment's loading and list
 * handling. The arguments read in onCreate pick the tab index and the user. getRequestParem uses
 * both to choose between the viewer's own feed and another user's, and between all feeds and posts
 * only. initView sets a no-data message that differs on one's own page. onActivityResult reacts to
 * returned screens by refreshing, by merging counts into the loaded list, or by scrolling to the
 * top.
 */
package cn.com.jalmevan.usercenter714.uc325.main.vm

import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalmevan.R
import cn.com.jalmevan.base.BaseRecyclerViewAdapter
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedAdapter
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils
import cn.com.jalmevan.community.newVersion.model.FeedBean
import cn.com.jalmevan.env.Constant
import cn.com.jalmevan.net.RequestParem
import cn.com.jalmevan.utils.JumpUtils

class UcBaseFeedFragment : BaseFeedFragment() {

    /**
     * 0 selects the full feed and 1 the post list, as chosen in getRequestParem.
     */
    private var index = 0

    /**
     * Compared with Constant.userId to tell the viewer's own page from someone else's; it stays
     * empty when no bundle is present.
     */
    private var userId = ""

    private var listener: RecyclerView.OnScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundle?.apply {
            index = getInt("key-int")
            userId = getString("key-id", "")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Attaches a listener that was handed in before the RecyclerView existed.
        listener?.apply { recyclerView.addOnScrollListener(this) }
        if (userId == Constant.userId) {
            setNoData("这个同学你还没有发新鲜事\n发布让同校好友发现～", R.drawable.icon_nodata_monkey_2)
            setNoDataBtn("去发布") {
                JumpUtils.toBbsReleasePostUserCenterActivity2022(activity, 1)
            }
            // Pins the empty-state view to the top centre instead of its layout's own gravity.
            if (rcyLoadView?.noDataLayout != null) {
                rcyLoadView?.noDataLayout?.apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
            }
        } else {
            setNoData("此人很懒，什么都没有留下")
        }
    }

    override fun getAdapter(): BaseRecyclerViewAdapter<FeedBean>
    = BaseFeedAdapter(mActivity, list, mainPresenter)

    override fun getRequestParem(): RequestParem? {
        var paramer: RequestParem? = null
        // Any index other than 0 or 1 leaves the result null.
        when (index) {
            0 -> {
                if (userId == Constant.userId) {
                    paramer = CommunityRequestUtils.getUserCenterFeedList()
                } else {
                    paramer = CommunityRequestUtils.getOtherUserCenterFeedList(userId)
                }
            }
            1 -> {
                if (userId == Constant.userId) {
                    paramer = CommunityRequestUtils.getUserCenterFeedPostList()
                } else {
                    paramer = CommunityRequestUtils.getOtherUserCenterFeedPostList(userId)
                }
            }
        }
        return paramer
    }

    /**
     * May be called before or after the view is built. The listener is stored for initView, and it
     * is also attached at once when the RecyclerView already exists.
     */
    fun addOnScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        listener = onScrollListener
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(listener!!)
        }
    }

    override fun onStart() {
        super.onStart()
        showSuccessView()
    }

    /**
     * Matches beans by id with a nested loop over both lists. The comment count is always copied,
     * while the like flag, like list and like count are copied only when the flag has changed. The
     * whole list is then redrawn.
     */
    private fun notifyItem(feedList: List<FeedBean>) {
        for (newData in feedList) {
            for (oldData in list) {
                if (oldData.id == newData.id) {
                    oldData.commentCt = newData.commentCt
                    if (oldData.upFlag != newData.upFlag) {
                        oldData.upFlag = newData.upFlag
                        oldData.ups = newData.ups
                        oldData.upCt = newData.upCt
                    }

                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && data.extras != null) {
            when (requestCode) {
                824 -> {

                    // When the flag is set, a full pull-down refresh replaces the list, so the
                    // returned beans are merged only when the flag is not set.
                    val feedList = data.extras!!.getParcelableArrayList<FeedBean>("key-list")
                    if (data.extras!!.getBoolean("key-boolean")) {
                        onAutoPullDown()
                    } else if (feedList != null) {
                        notifyItem(feedList)
                    }
                }
                823,
                830 -> {
                    // These request codes only scroll the list back to the first item, and only
                    // when the flag is set.
                    if (data.extras!!.getBoolean("key-boolean")) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }

        }
    }


}
