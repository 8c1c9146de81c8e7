/*
 * Chooses a feed row layout from each FeedBean's feedType and subFeedType, then builds the
 * matching holder for the base adapter. getViewType maps the bean to one of the private type
 * codes. getHolderByType turns that code into a holder that shares the adapter's presenter. Any
 * code without a branch there falls back to SpaceHolder.
 */
package cn.com.jalmevan.usercenter714.uc325.main.vm

import android.content.Context
import android.view.ViewGroup

import cn.com.jalmevan.base.BaseRecyclerViewAdapter
import cn.com.jalmevan.base.BaseRecyclerViewHolder
import cn.com.jalmevan.community.newVersion.base.vm.SpaceHolder
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract
import cn.com.jalmevan.community.newVersion.model.FeedBean

class UcBaseFeedAdapter(context: Context,
                        FeedList: List<FeedBean>,
                        private val iPresenter: FeedMainContract.IPresenter
): BaseRecyclerViewAdapter<FeedBean>(context, FeedList) {

    private var TYPE_SPACE = 0

    private val TYPE_WE_MEDIA = 10001
    private val TYPE_TOPIC_POST = 10002
    private val TYPE_RECOMMEND = 10003
    private val TYPE_FORWARD = 10004

    /**
     * 图文
     */
    private val TYPE_NORMAL = 1001

    /**
     * 视频
     */
    private val TYPE_VIDEO = 1003

    /**
     * 图片
     */
    private val TYPE_PHOTO = 1004

    /**
     * 长文
     */
    private val TYPE_LONG_CONTENT = 1007

    /**
     * Example: feedType 1 with subFeedType 1002 gives TYPE_NORMAL, and so UcImageAndTextHolder.
     * feedType 1001 gives TYPE_RECOMMEND, which has no branch in getHolderByType, so that row is
     * shown with SpaceHolder.
     */
    override fun getViewType(position: Int): Int {
        val feedType = list[position].feedType
        val subFeedType = list[position].subFeedType
        when (feedType) {
            1 -> {

                when (subFeedType) {
                    1001,  1002-> {
                        return TYPE_NORMAL
                    }
                    1007 -> {
                        return TYPE_LONG_CONTENT
                    }
                    1003 -> {
                        return TYPE_VIDEO
                    }
                    else -> {
                        return TYPE_SPACE
                    }
                }
            }
            7 -> {
                return TYPE_FORWARD
            }
            1001 -> {
                return  TYPE_RECOMMEND
            }
            else -> {
                return  TYPE_SPACE
            }
        }
    }

    override fun getViewHolder(context: Context?, parent: ViewGroup?, viewType: Int)
            : BaseRecyclerViewHolder<FeedBean> {
        // Both arguments are force-unwrapped, so a null context or parent throws here.
        return getHolderByType(context!!, parent!!, viewType)
    }

    /**
     * 获取对应的holder
     */
    private fun getHolderByType(context: Context, parent: ViewGroup, type: Int): BaseRecyclerViewHolder<FeedBean> {
        // TYPE_SPACE, TYPE_RECOMMEND and every other unmatched code land in the else branch.
        when (type) {
            TYPE_NORMAL -> return UcImageAndTextHolder(context, parent, iPresenter)

            TYPE_VIDEO -> return UcVideoHolder(context, parent, iPresenter)

            TYPE_LONG_CONTENT -> return UcLongContentHolder(context, parent, iPresenter)

            TYPE_FORWARD -> return UcShareContentHolder(context, parent, iPresenter)

            else -> return SpaceHolder(context, parent)
        }
    }

}
