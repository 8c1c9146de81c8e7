/*
 * Plays an ad video taken from a PostInfoBean passed in the fragment bundle under "key-bean", with
 * a button that follows the ad's jump type and data, and a close button. onCreate copies the
 * bean's fields before initSuccessView uses them; playback starts 300 ms after the view is set up,
 * and onDetach releases the player.
 */
package cn.com.jalmevan.community.vp.channel

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import cn.com.jalmevan.R
import cn.com.jalmevan.base.BaseLodingFragment
import cn.com.jalmevan.community.model.bbs.PostInfoBean
import cn.com.jalmevan.community.model.bbs.VideoBean
import cn.com.jalmevan.utils.AppMsgJumpUtils
import cn.com.jalmevan.video.VideoView

class ChannelAdDetailFragment : BaseLodingFragment() {

    private var jumpType: String? = null
    private var jumpParam: String? = null
    private lateinit var videoView: VideoView
    private var videoBean: VideoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundle?.let {
            (it.getParcelable<PostInfoBean>("key-bean")!!).let {
                videoBean = it.videoBean
                jumpType = it.jumpType
                jumpParam = it.jumpData
            }
        }
    }

    override fun onReloadData() {
    }

    override fun getSuccessLayoutId(): Int {
        return R.layout.bbs_fragment_channel_ad_detail
    }

    override fun initSuccessView(savedInstanceState: Bundle?) {
        videoView = findViewById(R.id.videoView)
        videoView.setVideo(videoBean)

        findViewById<TextView>(R.id.loadMore).setOnClickListener {
            AppMsgJumpUtils.jumpTo(activity, jumpType, jumpParam, null, false)
        }

        findViewById<ImageView>(R.id.closeImg).setOnClickListener {
            finishAll()
        }

        videoView.postDelayed({
            videoView.playOrPause()
        }, 300)
    }

    override fun initToolBar() {
        super.initToolBar()
        removeTopbanner()
        removeDivider()
    }

    override fun onStart() {
        super.onStart()
        // Switches to the success view on every start, so no loading or error state is shown;
        // onReloadData does nothing.
        showSuccessView()
    }

    override fun onDetach() {
        super.onDetach()
        // Relies on initSuccessView having assigned the lateinit videoView.
        videoView.relase()
    }
}
