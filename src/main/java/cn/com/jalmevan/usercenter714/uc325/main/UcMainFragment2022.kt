/*
 * Shows one user's profile page: a header with avatar, background, counts, visitors and school
 * status, above a pager of feed fragments that scrolls together with the header. onCreate reads
 * the user from the arguments and decides whether viewers are looking at their own page.
 * initSuccessView wires the buttons for that case, builds the child feeds and their adapter, then
 * calls onReloadData. onReloadData asks UcMainPresenter for fresh data and pulls down every feed,
 * and the presenter answers through showUserProfile, the follow-state callbacks and overRefresh. A
 * new background image goes from PhotoSelectHelper2019 through onResultPhoto or onActivityResult
 * to an upload, then onUploadComplete hands the uploaded URL to the presenter.
 */
package cn.com.jalmevan.usercenter714.uc325.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.com.jalmevan.R
import cn.com.jalmevan.base.IPhotoSelelctView2019
import cn.com.jalmevan.base.PhotoSelectHelper2019
import cn.com.jalmevan.base.PicSelectDialog
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment
import cn.com.jalmevan.community.newVersion.widget.FeedHeaderLayout
import cn.com.jalmevan.db.modle.IBaseUserInfo
import cn.com.jalmevan.env.Constant
import cn.com.jalmevan.im.imevent.ImNoticeEvent
import cn.com.jalmevan.im.imservie.ImPermissionUtils
import cn.com.jalmevan.usercenter.album.vp.AlbumListFragment
import cn.com.jalmevan.usercenter.diary.ItemActionDialog
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean
import cn.com.jalmevan.usercenter.model.user.UserBean3
import cn.com.jalmevan.usercenter.userprofile.UsencenterMoreDialog
import cn.com.jalmevan.usercenter714.uc325.main.model.UserMainStarInfo
import cn.com.jalmevan.usercenter714.uc325.main.view.OtherItemActionDialog
import cn.com.jalmevan.usercenter714.uc325.main.vm.BaseLoadingRxFragment
import cn.com.jalmevan.usercenter714.uc325.main.vm.UcBaseFeedFragment
import cn.com.jalmevan.usercenter714.userInfo.mode.TagBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagTranceBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean
import cn.com.jalmevan.utils.DevUtils
import cn.com.jalmevan.utils.JumpUtils
import cn.com.jalmevan.utils.LoadImgUtils
import cn.com.jalmevan.utils.LogUtils
import cn.com.jalmevan.utils.NoNullUtils
import cn.com.jalmevan.utils.UserInfoSettingUtils
import cn.com.jalmevan.utils.VideoResultData
import cn.com.jalmevan.widget.CircleImageView
import cn.com.jalmevan.widget.dialog.CstDialog
import cn.com.jalmevan.widget.emoji.EmojiconTextView
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper
import cn.com.jalmevan.widget.headerviewpager.HeaderViewPager
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout

import com.mcxtzhang.commonadapter.viewgroup.VGUtil
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements UcMainContract.IView so UcMainPresenter can push profile and follow state back, and
 * IPhotoSelelctView2019 so PhotoSelectHelper2019 can report picked and uploaded images.
 */
class UcMainFragment2022 : BaseLoadingRxFragment(), UcMainContract.IView, IPhotoSelelctView2019 {
    /**
     * Built in onCreate from the "key-bean" argument; stays null when that argument is missing.
     */
    private var user: UserBean3? = null
    private lateinit var mPresenter: UcMainPresenter
    private var photoSelectHelper: PhotoSelectHelper2019? = null
    /**
     * Empty when no user was passed; this value is handed to the presenter, the child feeds, chat
     * and the album page.
     */
    private var mUserId: String = ""
    /**
     * Filled once by initChildFragment; list order equals ViewPager position, and both the adapter
     * and the page listener read it live.
     */
    private var mFragmentList = arrayListOf<Fragment>()
    /**
     * Its size bounds how many feed children initChildFragment creates, and the adapter reads page
     * titles from it by position.
     */
    private val mTitles = arrayOf("新鲜事")
    private lateinit var myFragmentAdapter: MyFragmentAdapter
    private var itemActionDialog: ItemActionDialog? = null
    private var otherDialog: OtherItemActionDialog? = null
    private var moreDialog: UsencenterMoreDialog? = null
    private var choiceImgDialog: PicSelectDialog? = null
    private var isSelf = false //是不是自己看自己
    /**
     * Read from the "key-boolean" argument; only consulted when isSelf is true, where it turns the
     * edit button into a back button.
     */
    private var isFromOther = false

    /**
     * Created on the first showClubFeeDialog call and reused afterwards.
     */
    var mClubFeeDialog: CstDialog? = null
    /**
     * Created on the first showSelectPhotoDialog call; its selection listener is attached only
     * then.
     */
    private var ucAvatarPhotoDialogFragment: UcAvatarBgPhotoDialogFragment? =null

    companion object {
        @JvmStatic
        fun newInStance(bundle: Bundle): UcMainFragment2022 {
            var ucmain = UcMainFragment2022()
            ucmain.arguments = bundle
            return ucmain
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A parcelable that is not a UserBean3 is cast to IBaseUserInfo, so any other type makes
        // these casts throw ClassCastException.
        var parcelableData = bundle?.getParcelable<Parcelable>("key-bean")
        if (parcelableData != null) {
            if (parcelableData is UserBean3) {
                user = parcelableData
            } else {
                var userBean = UserBean3()
                user = userBean
                user!!.userId = ((parcelableData as IBaseUserInfo).userId)
                user!!.avatar = (parcelableData as IBaseUserInfo).avatar
                user!!.name = (parcelableData as IBaseUserInfo).name
                // Only id, avatar and name are copied over; gender is fixed at -1 instead.
                user!!.gender = (-1)
            }
        }
        // A missing flag counts as false.
        isFromOther = bundle?.getBoolean("key-boolean") ?: false
        mUserId = user?.userId ?:""
        // isSelf needs a non-null user; without one mUserId is "" and the page always behaves as
        // someone else's.
        if(user !=null && mUserId == Constant.userId) {
            isSelf = true
        }
    }

    override fun initToolBar() {
        super.initToolBar()
        removeTopbanner()

    }

    override fun getSuccessLayoutId(): Int {
        return R.layout.uc_fragment_main_2022;
    }

    override fun initSuccessView(savedInstanceState: Bundle?) {
        // mPresenter is lateinit and set only here, so onReloadData, which uses it, must not run
        // before this method; this method's own last step calls it.
        mPresenter = UcMainPresenter(this, requestTag)
        photoSelectHelper = PhotoSelectHelper2019(mActivity, this, true);
        // A single image per pick, which matches onUploadComplete using only the first upload
        // result.
        photoSelectHelper!!.setMax(1)
        itemActionDialog = ItemActionDialog(mActivity)
        otherDialog = OtherItemActionDialog(mActivity)
        choiceImgDialog = PicSelectDialog(mActivity, object : PicSelectDialog.OnClickItemListener {
            override fun onChoiceAlbum() {
                // The album choice passes 2 and the camera choice 1 to the same release-album
                // screen.
                JumpUtils.toReleaseAlbumActivity(mActivity, 2)
            }

            override fun onChoiceTakePhoto() {
                JumpUtils.toReleaseAlbumActivity(mActivity, 1)
            }
        })
        // Four button layouts: own page opened from elsewhere gets a back button; own page
        // otherwise gets edit-profile; in both, the second button writes a post. Another user's
        // page gets back plus a more button that opens permission settings for that user.
        if (isSelf) {
            if (isFromOther) {
                cacheView.findViewById<ImageButton>(R.id.ivEdit).setImageResource(R.drawable.icon_back);
                cacheView.findViewById<ImageButton>(R.id.ivEdit).setOnClickListener {
                    finishAll()
                }
            } else {
                cacheView.findViewById<ImageButton>(R.id.ivEdit).setImageResource(R.drawable.uc_edit_profile);
                cacheView.findViewById<ImageButton>(R.id.ivEdit).setOnClickListener {
                    JumpUtils.toModifyUserInfoFragment(mActivity)
                }
            }
            cacheView.findViewById<ImageButton>(R.id.ivUploadPost).setImageResource(R.drawable.community_home_write);
            cacheView.findViewById<ImageButton>(R.id.ivUploadPost).setOnClickListener {
                // Writing a post needs a login, and then a cached UserBean3 with a non-empty
                // entity id; without that entity id the dialog asking to add a school appears
                // instead.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity)

                } else {
                    if (UserInfoSettingUtils.getUserBean3() == null || TextUtils.isEmpty(
                            UserInfoSettingUtils.getUserBean3().getEntityId()
                        )
                    ) {
                        showClubFeeDialog()
                    } else {
                        JumpUtils.toBbsReleasePostUserCenterActivity2022(activity, 1)
                    }
                }
            }
        } else {
            cacheView.findViewById<ImageButton>(R.id.ivEdit).setImageResource(R.drawable.icon_back);
            cacheView.findViewById<ImageButton>(R.id.ivEdit).setOnClickListener {
                finishAll()
            }
            cacheView.findViewById<ImageButton>(R.id.ivUploadPost).setImageResource(R.drawable.brand_icon_more);
            cacheView.findViewById<ImageButton>(R.id.ivUploadPost).setOnClickListener {
                JumpUtils.toUserPermissionSettingFragment(mActivity, user)
            }
        }

        // Top padding equal to the status bar height keeps the banner content below the status
        // bar.
        cacheView.findViewById<View>(R.id.topBanner)
            .setPadding(0, DevUtils.getStatusBarHeight(), 0, 0)
        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).setColorSchemeResources(*Constant.MD_RF_COLOR);
        // Pull-to-refresh runs the same full reload as the first load; overRefresh later stops the
        // spinner.
        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).setOnRefreshListener() {
            onReloadData()
        }
        cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout)
            .setSwipeRefreshLayout(cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout))

        initChildFragment()
        myFragmentAdapter = MyFragmentAdapter(mFragmentManager)
        cacheView.findViewById<ViewPager>(R.id.feedVP).setAdapter(myFragmentAdapter)
        // Each selected page becomes the header pager's scroll target, so every child in
        // mFragmentList must implement HeaderScrollHelper.ScrollableContainer or this cast throws.
        cacheView.findViewById<ViewPager>(R.id.feedVP).addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position < mFragmentList.size) {
                    cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout)
                        .setCurrentScrollableContainer(mFragmentList.get(position) as HeaderScrollHelper.ScrollableContainer)
                }
            }
        })
        var alpha = 0
        // Banner opacity follows header scroll with integer math: current 150 gives 255*150/300 =
        // 127, and anything past 300 is fully opaque white.
        cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout).setOnScrollListener { current,max ->
            alpha = if (current > 300) 255 else Math.min(255, 255 * current / 300)
            cacheView.findViewById<View>(R.id.topBanner).setBackgroundColor(Color.argb(alpha,255,255,255))
        }
        // Needs at least one child in mFragmentList, and that first child must be a
        // BaseFeedFragment.
        cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout)
            .setCurrentScrollableContainer(mFragmentList[0] as BaseFeedFragment)
        cacheView.findViewById<ViewPager>(R.id.feedVP).setCurrentItem(0)
        cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout).setTopOffset(topBanner.height)
        // On your own page the follow and chat row stays hidden; on other pages unFollow, followed
        // or followEach make it visible once the presenter reports the state.
        if (isSelf) {
            cacheView.findViewById<LinearLayout>(R.id.llOther).visibility = View.GONE
        } else {
            cacheView.findViewById<FrameLayout>(R.id.layoutFollow).setOnClickListener {
                // The presenter decides the new state and answers through one of the follow
                // callbacks.
                mPresenter.followChange()

            }
            cacheView.findViewById<FrameLayout>(R.id.layoutChat).setOnClickListener {
                // Opens chat with the viewed user; 0 and "104" are passed through as they stand.
                JumpUtils.toImChatAcivity(mActivity, mUserId, 0, "104")

            }

        }

        // First load happens only after the presenter and children exist.
        onReloadData()
    }
    /**
     * Title, buttons and listener are set again on every call, so the reused dialog always has the
     * same content. Each button acts only if the dialog is still showing; the confirm button also
     * opens profile editing so a school can be added.
     */
    private fun showClubFeeDialog() {
        if (mClubFeeDialog == null) {
            mClubFeeDialog = CstDialog(activity)
        }
        mClubFeeDialog!!.setTitleImitateIos("您还没有加入任何学校哦~", "")
        mClubFeeDialog!!.setSure("添加学校")
        mClubFeeDialog!!.setCancel("取消")
        mClubFeeDialog!!.setCanceledOnTouchOutside(true)
        mClubFeeDialog!!.setCstDialogOnClickListener(object : CstDialog.CstDialogOnClickListener {
            override fun onClickCancel() {
                if (mClubFeeDialog!!.isShowing()) {
                    mClubFeeDialog!!.dismiss()
                }

            }

            override fun onClickSure() {
                if (mClubFeeDialog!!.isShowing()) {
                    mClubFeeDialog!!.dismiss()
                    JumpUtils.toModifyUserInfoFragment(mActivity)
                }
            }
        })
        mClubFeeDialog!!.show()
    }

    /**
     * The built-in-avatar choice opens the preset photo screen; the other choice starts the
     * helper's album/camera pick, whose result returns through onResultPhoto or onActivityResult
     * and is then uploaded.
     */
    private fun showSelectPhotoDialog() {
        if (ucAvatarPhotoDialogFragment == null) {
            ucAvatarPhotoDialogFragment = UcAvatarBgPhotoDialogFragment()
            ucAvatarPhotoDialogFragment!!.setOnSelectPhotoListener { isBuildInAvatar ->
                if (isBuildInAvatar) {
                    JumpUtils.toSetPhotoFragment(mActivity)
                } else {
                    photoSelectHelper!!.selectPhotoAndCamera(1,1,true)
                }
            }
        }

        ucAvatarPhotoDialogFragment!!.show(mFragmentManager, null)

    }

    override fun onNewIntent(bundle: Bundle?) {
        super.onNewIntent(bundle)
        // Assumes initSuccessView has already created the helper; otherwise the !! throws.
        photoSelectHelper!!.onNewIntent(bundle)
    }

    /**
     * Looks up a drawable id by field name through reflection, e.g. vipId 3 reads
     * R.drawable.icon_vip_tag_3. Any missing field or other exception yields 0, which the caller
     * treats as "no badge".
     */
    private fun getUserVipImage(vipId: Int): Int {
        var imgRes = 0

        try {
            val iconName = "icon_vip_tag_$vipId"
            imgRes = R.drawable::class.java.getField(iconName).getInt(null)
        } catch (ignored: Exception) {
        }

        return imgRes
    }

    /**
     * Makes the header visible and fills it from one profile. The local user
     * (userProfileBean.user) shadows the field of the same name. Everything that needs userBean is
     * skipped when it is null, while the school block below depends only on user.
     */
    private fun bindHeaderUserProfile(userProfileBean: UserProfileBean) {
        cacheView.findViewById<View>(R.id.ucHeaderProfile).visibility = View.VISIBLE
        val user = userProfileBean.user
        var userBean = userProfileBean.userBean
        if (userBean != null) {
            var userId = userBean.getUserId()
            LoadImgUtils.loadUcAvatar(cacheView.findViewById(R.id.iv_user_avatar), userBean.getAvatar())
            LoadImgUtils.loadImgBig(cacheView.findViewById<ImageView>(R.id.avatar_bg), userProfileBean!!.bgUrl )
            // Tapping the background lets only the owner change it.
            cacheView.findViewById<ImageView>(R.id.avatar_bg).setOnClickListener {
                if (isSelf) {
                    showSelectPhotoDialog()
                }
            }
            if (getUserVipImage(userBean.getVipId()) > 0) {
                cacheView.findViewById<ImageView>(R.id.userVipTagIV)
                    .setImageResource(getUserVipImage(userBean.getVipId()))
                NoNullUtils.setVisible(cacheView.findViewById<ImageView>(R.id.userVipTagIV), true)
            } else {
                NoNullUtils.setVisible(cacheView.findViewById<ImageView>(R.id.userVipTagIV), false)
            }
            // An empty name shows a fallback text with a random 0-999 suffix, so the number
            // changes on every bind.
            cacheView.findViewById<EmojiconTextView>(R.id.tvName).text = if (TextUtils.isEmpty(userBean.getName())) "俺来也大宝宝" + (Math.random() * 1000).toInt() else userBean.getName()
            // Only the exact string "男" picks the male icon; any other value, null included, shows
            // the female icon.
            cacheView.findViewById<ImageView>(R.id.ivGender).setImageResource(if ("男" == userBean.getGender()) R.drawable.uc_icon_male else R.drawable.uc_icon_female);
            cacheView.findViewById<TextView>(R.id.tvFollowing).setText("" + userProfileBean.followCt)
            cacheView.findViewById<TextView>(R.id.tvFollowing).setOnClickListener {
                JumpUtils.toUserListActivity(mActivity, "关注列表", userId, false,userProfileBean.followCt)
            }
            cacheView.findViewById<TextView>(R.id.tvFollower).setText("" + userProfileBean.followbyCt);
            cacheView.findViewById<TextView>(R.id.tvFollower).setOnClickListener {
                // On your own page, opening the follower list first hides the new-follower badge
                // and resets its stored count to 0.
                if (isSelf) {
                    cacheView.findViewById<TextView>(R.id.newFollowV).setVisibility(View.GONE)
                    ImPermissionUtils.setImNewFriends(0)
                }
                JumpUtils.toUserListActivity(mActivity, "粉丝列表", userId, true, userProfileBean.followbyCt)
            }
            if (isSelf) {
                val crNewFriends = ImPermissionUtils.getImNewFriendsCount()
                // The count is capped for display, e.g. 120 shows "99+". Visibility comes from the
                // separate getImNewFriends flag, not from the count.
                cacheView.findViewById<TextView>(R.id.newFollowV).setText(if (crNewFriends > 99) "99+" else ("" + crNewFriends))
                cacheView.findViewById<TextView>(R.id.newFollowV).setVisibility(if (ImPermissionUtils.getImNewFriends()) View.VISIBLE else View.GONE)
                // The visitor strip appears only to the owner and only when visitorTotalCt is
                // above 0.
                if (userProfileBean.visitorTotalCt > 0) {
                    cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<LinearLayout>(R.id.layoutVisiter).visibility = View.VISIBLE
                    cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<LinearLayout>(R.id.layoutVisiter).setOnClickListener {
                        JumpUtils.toVisitorListActivity(mActivity, userId)
                    }
                    cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<TextView>(R.id.newVisiterDot).text = "${userProfileBean.visitorTotalCt}人访客"
                    if (!NoNullUtils.isEmptyOrNull(userProfileBean.visitors)) {
                        // Up to four avatar slots, filled from the first four visitors. Slot n
                        // shows when size is at least n+1, so with 2 visitors ivVisiter0 and
                        // ivVisiter1 show and ivVisiter2 and ivVisiter3 are hidden.
                        if (userProfileBean.visitors.size >= 4) {
                            cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter3).setVisibility(View.VISIBLE);
                            LoadImgUtils.loadUcAvatar(cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter3), userProfileBean.visitors[3].avatar);
                        } else {
                            cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter3).setVisibility(View.GONE)
                        }
                        if (userProfileBean.visitors.size >= 3) {
                            cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter2).setVisibility(View.VISIBLE);
                            LoadImgUtils.loadUcAvatar(cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter2), userProfileBean.visitors[2].avatar);
                        } else {
                            cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter2).setVisibility(View.GONE)
                        }
                        if (userProfileBean.visitors.size >= 2) {
                            cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter1).setVisibility(View.VISIBLE);
                            LoadImgUtils.loadUcAvatar(cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter1), userProfileBean.visitors[1].avatar);
                        } else {
                            cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter1).setVisibility(View.GONE)
                        }
                        if (userProfileBean.visitors.size >= 1) {
                            cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter0).setVisibility(View.VISIBLE);
                            LoadImgUtils.loadUcAvatar(cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter0), userProfileBean.visitors[0].avatar);
                        } else {
                            cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter0).setVisibility(View.GONE)
                        }
                    } else {
                        cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter0).setVisibility(View.GONE)
                        cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter1).setVisibility(View.GONE)
                        cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter2).setVisibility(View.GONE)
                        cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<CircleImageView>(R.id.ivVisiter3).setVisibility(View.GONE)
                    }
                } else {
                    cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<LinearLayout>(R.id.layoutVisiter).visibility = View.GONE
                }

            } else {
                cacheView.findViewById<View>(R.id.ucHeaderProfile).findViewById<LinearLayout>(R.id.layoutVisiter).visibility = View.GONE
            }
            cacheView.findViewById<TextView>(R.id.tvZanCount).text = ("" + userProfileBean.upCt)
            if (!TextUtils.isEmpty(user.levelName)) {
                cacheView.findViewById<TextView>(R.id.textView7).visibility = View.VISIBLE;
                // The level badge background is built from user.color with a corner value of 8.
                cacheView.findViewById<TextView>(R.id.textView7).setBackgroundDrawable(FeedHeaderLayout.getDrawableByColor(user.color, 8));
                cacheView.findViewById<TextView>(R.id.textView7).text =user.levelName;
            } else {
                cacheView.findViewById<TextView>(R.id.textView7).visibility = View.GONE;
            }
            // A filled constellation gets a separator appended, because more profile text follows
            // on the same line.
            cacheView.findViewById<TextView>(R.id.textView8).text = if (TextUtils.isEmpty(userBean.getConstellation())) "没有说 " else userBean.getConstellation() + "   |  "
            cacheView.findViewById<TextView>(R.id.textView10).text = ""
            cacheView.findViewById<EmojiconTextView>(R.id.textView11).text = if (TextUtils.isEmpty(userBean.getEnounce())) "这家伙很懒，什么都没有留下" else (userBean.getEnounce())
            // An empty signature shows an edit icon and a tap opens profile editing; otherwise the
            // icon is removed.
            if (TextUtils.isEmpty(userBean.getEnounce())) {
                NoNullUtils.setTextViewDrawableRight(context, cacheView.findViewById<TextView>(R.id.textView11), R.drawable.icon_edit_gray)
                cacheView.findViewById<EmojiconTextView>(R.id.textView11).setOnClickListener {
                    JumpUtils.toModifyUserInfoFragment(mActivity)
                }
            } else {
                NoNullUtils.removeTextViewDrawable(cacheView.findViewById<TextView>(R.id.textView11))
            }
        }
        // The school line and its review label come from user, not userBean.
        if (user != null) {
            cacheView.findViewById<TextView>(R.id.textView9).text =
                if (TextUtils.isEmpty(user.entityName)) "还没有留下学校 " else ("" + user.entityName)
            if (!TextUtils.isEmpty(user.entityName)) {
                // Review status 0 to 3 maps to four labels; any other value leaves the label text
                // from the previous bind.
                when (user.reviewStatus) {
                    0 -> cacheView.findViewById<TextView>(R.id.tv_school_auth).text = "未认证"
                    1 -> cacheView.findViewById<TextView>(R.id.tv_school_auth).text = "已认证"
                    2 -> cacheView.findViewById<TextView>(R.id.tv_school_auth).text = "认证中"
                    3 -> cacheView.findViewById<TextView>(R.id.tv_school_auth).text = "认证失败"
                }
                cacheView.findViewById<TextView>(R.id.tv_school_auth).visibility = View.VISIBLE
                cacheView.findViewById<TextView>(R.id.tv_school_auth).setOnClickListener {
                    // Applying for school verification is offered only for status 0 and 3, the
                    // labels shown before any review and after a failed one.
                    if (user.reviewStatus == 0 || user.reviewStatus == 3) {
                        JumpUtils.toSchoolStudentAuthApplyFragment(context as Activity?, user.entityId, user.entityName)
                    }
                }
            }else{
                cacheView.findViewById<TextView>(R.id.tv_school_auth).setVisibility(View.GONE)
            }
        }
        // The album opens for mUserId, the user from the arguments, not for the profile just
        // bound.
        cacheView.findViewById<FrameLayout>(R.id.layout_album).setOnClickListener {
            JumpUtils.toAlbumListActivity(mActivity, mUserId)
        }
    }

    /**
     * Adds one UcBaseFeedFragment per title at index 0 and 1 at most. The list is not cleared
     * first, so a second call would append duplicates.
     */
    private fun initChildFragment() {
        var fragment: UcBaseFeedFragment
        for ( index in mTitles.indices) {
            if((index)<2) {
                fragment = getUcBaseFeedFragment(index,mUserId)
                mFragmentList.add(fragment)
            }
        }

    }

    /**
     * The child reads its position from "key-int" and the user from "key-id"; Fragment.instantiate
     * passes the bundle as its arguments.
     */
    private fun getUcBaseFeedFragment(index: Int, userId: String): UcBaseFeedFragment {
        var bundle = Bundle()
        bundle.putInt("key-int", index)
        bundle.putString("key-id", userId)
        val fragment = Fragment.instantiate(
            mActivity, UcBaseFeedFragment::class.java.name,
            bundle
        ) as UcBaseFeedFragment
        return fragment
    }

    private fun getAlbumFragment(userId: String): AlbumListFragment {
        var bundle = Bundle()
        bundle.putString("key-id", userId)
        val fragment = Fragment.instantiate(
            mActivity, AlbumListFragment::class.java.name,
            bundle
        ) as AlbumListFragment
        return fragment
    }

    override fun onStart() {
        super.onStart()
        // Each start switches the base loading state to the success layout.
        showSuccessView()
    }

    /**
     * Does nothing before the layout exists. Otherwise it shows the spinner, asks the presenter
     * for the profile, and makes every BaseFeedFragment child reload itself.
     */
    override fun onReloadData() {
        if (cacheView == null) {
            return
        }
        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).setRefreshing(true)
        mPresenter.refreshData(mUserId);
        for (fragment in mFragmentList) {
            if (fragment is BaseFeedFragment) {
                fragment.onAutoPullDown()
            }
        }
    }

    /**
     * A null profile leaves the header as it was, but the spinner is still stopped.
     */
    override fun showUserProfile(userProfileBean: UserProfileBean?) {
        if (userProfileBean != null) {
            bindHeaderUserProfile(userProfileBean!!)
        }
        overRefresh()
    }

    override fun showUserTags(tagTranceBean: TagTranceBean?) {
    }

    /**
     * Not-followed look: the plain "关注" label on the yellow button; hidden on your own page.
     */
    override fun unFollow() {
        if (!isSelf) {
            cacheView.findViewById<LinearLayout>(R.id.llOther).visibility = View.VISIBLE
            cacheView.findViewById<TextView>(R.id.btnFollow).text = "关注";
            cacheView.findViewById<FrameLayout>(R.id.layoutFollow).setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50)
        }
    }

    /**
     * Followed look: "已关注" on the hollow dark button.
     */
    override fun followed() {
        if (!isSelf) {
            cacheView.findViewById<LinearLayout>(R.id.llOther).visibility = View.VISIBLE
            cacheView.findViewById<TextView>(R.id.btnFollow).text = "已关注";
            cacheView.findViewById<FrameLayout>(R.id.layoutFollow).setBackgroundResource(R.drawable.shape_rect_black_hollow_round_100)
        }
    }

    /**
     * Mutual follow looks the same as followed.
     */
    override fun followEach() {
        if (!isSelf) {
            cacheView.findViewById<LinearLayout>(R.id.llOther).visibility = View.VISIBLE
            cacheView.findViewById<TextView>(R.id.btnFollow).text = "已关注";
            cacheView.findViewById<FrameLayout>(R.id.layoutFollow).setBackgroundResource(R.drawable.shape_rect_black_hollow_round_100)
        }
    }

    override fun overRefresh() {
        // Also re-enables pull-to-refresh after every load.
        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).setRefreshing(false)
        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).setEnabled(true)
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        // Registration is tied to the view lifecycle because the event handler writes into
        // cacheView; onDestroyView unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. A new-follower event on your own page redraws the badge from the
     * stored count: 0 hides it, and above 99 it shows "99+".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSomethingElse(event: ImNoticeEvent?) {
        if (event != null) {
            LogUtils.e("IM__", event.toString())
            if (event.isNewFan) {
                if(isSelf) {
                    val crNewFriends = ImPermissionUtils.getImNewFriendsCount()
                    if (crNewFriends > 0) {
                        cacheView.findViewById<TextView>(R.id.newFollowV)
                            .setText(if (crNewFriends > 99) "99+" else ("" + crNewFriends))
                        cacheView.findViewById<TextView>(R.id.newFollowV)
                            .setVisibility(View.VISIBLE);
                    } else {
                        cacheView.findViewById<TextView>(R.id.newFollowV)
                            .setVisibility(View.GONE);
                    }
                }
            } else if (event.isNewVisiter) {
                ImPermissionUtils.getImNewVisiterCount()
            }

        }
    }

    /**
     * Reads mFragmentList and mTitles at call time, so a position must exist in both;
     * initChildFragment builds the list from mTitles to keep them aligned.
     */
    private inner class MyFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }
    }

    override fun supportSuccess(position: Int, diaryId: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result reaches the photo helper first, before this page's own handling.
        photoSelectHelper!!.onActivityResult(requestCode, resultCode, data)
        // Results 803 and 824 go to the feed page currently selected in the pager and skip all the
        // handling below.
        if (requestCode == 803 || requestCode == 824) {
            // these results belong to the feed page currently shown
            mFragmentList[cacheView.findViewById<ViewPager>(R.id.feedVP).currentItem].onActivityResult(requestCode, resultCode, data)
            return
        }
        // A successful 4013 result with a non-empty "image" path uploads that single file;
        // onUploadComplete then sets it as the background.
        if (requestCode == 4013 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.extras != null) {
                val bundle = data.extras
                val imagePath = bundle!!.getString("image")

                if (!TextUtils.isEmpty(imagePath)) {
                    val files = ArrayList<String>()
                    files.add("$imagePath")
                    photoSelectHelper!!.upload(files, false)
                }
            }

        }
        // Any result without extras, a cancelled one included, triggers a full reload.
        if (data != null && data.extras != null) {
            when (requestCode) {
                823, 830 -> {
                    val bundles = data.extras
                    val back =
                        bundles!!.getBoolean("key-boolean", false)


                    // When the returned flag is set, the header is scrolled fully out of view, the
                    // first tab is selected and the result is passed on to that first feed.
                    if (back) {
                        cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout).scrollTo(0,cacheView.findViewById<View>(R.id.ucMainHeader).measuredHeight)
                        cacheView.findViewById<ViewPager>(R.id.feedVP).currentItem = 0;
                        if ( mFragmentList.isNotEmpty()) {
                            mFragmentList[0].onActivityResult(requestCode, resultCode, data)
                        }
                    }
                }
                // 3002 and 1401 both reload the whole page.
                3002 -> {
                    onReloadData()
                }
                1401 ,1401-> {
                    onReloadData()
                }

            }
        } else {
            onReloadData()
        }
    }

    override fun onResultPhoto(files: MutableList<String>?, isFromPhoto: Boolean) {
        // Picked files are uploaded without waiting; the isFromPhoto flag is not used here.
        photoSelectHelper!!.upload(files, false)
    }

    override fun onUploadVideoComplete(stringVideoResultData: VideoResultData?) {

    }

    /**
     * Reads the helper's uploadResult rather than the parameter, and sends only the first URL to
     * the presenter as the new background. An empty or null result changes nothing.
     */
    override fun onUploadComplete(uploadList: MutableList<String>?) {
        dismissWaitDialog()
        val filesList = photoSelectHelper!!.uploadResult

        if (filesList != null && filesList.size > 0) {
            mPresenter.uploadAvatarBg(filesList.get(0).url)
        }
    }

    override fun getTempList(): MutableList<String>? {
        // No earlier selection is handed back to the photo helper.
        return null;
    }

    override fun showStarInfo(userStarInfoBean: UserMainStarInfo?) {
    }
    /**
     * Binds one row per tag category. A non-empty tag list fills flowTagsContainer; an empty list
     * shows default text to the owner; for other viewers an empty row is hidden, except in the
     * instance whose index is 0.
     */
    internal class Adapter(
        context: Context,
        datas: List<TagWithClassifyBean>,
        itemLayoutId: Int,
        var mIsSelf: Boolean,
        val index: Int
    ) : SingleAdapter<TagWithClassifyBean>(context, datas, itemLayoutId) {

        override fun onBindViewHolder(
            viewGroup: ViewGroup,
            holder: ViewHolder,
            tagWithClassifyBean: TagWithClassifyBean,
            i: Int
        ) {
            // The row icon depends only on the category type.
            holder.getView<ImageView>(R.id.ivTagIcon).setImageResource(TagWithClassifyBean.getTagTitleResource(tagWithClassifyBean.type))
            val tags = tagWithClassifyBean.tags
            if (tags != null && !tags.isEmpty()) {
                holder.setVisible(R.id.flowTagsContainer, true)
                holder.setVisible(R.id.tvDefault, false)
                // Tag views are rebuilt inside flowTagsContainer on every bind, each styled by its
                // tag type.
                VGUtil.Builder()
                    .setParent(holder.getView(R.id.flowTagsContainer) as ViewGroup)
                    .setAdapter(object :
                        SingleAdapter<TagBean>(mContext, tagWithClassifyBean.tags, R.layout.usercenter_flow_item_tag) {
                        override fun onBindViewHolder(
                            viewGroup: ViewGroup,
                            viewHolder: ViewHolder,
                            tagBean: TagBean,
                            i: Int
                        ) {
                            viewHolder.setText(R.id.tv, tagBean.name)
                            viewHolder.itemView.setBackgroundResource(
                                TagBean.getTagImageResource(tagBean.type)
                            )
                        }
                    }
                    )
                    .build()
                    .bind()
            } else if (mIsSelf) {
                holder.setVisible(R.id.flowTagsContainer, false)
                holder.setVisible(R.id.tvDefault, true)
                holder.setText(
                    R.id.tvDefault, TagWithClassifyBean.getTagDefaultTextBySelf(
                        tagWithClassifyBean.type,
                        mIsSelf
                    )
                )
            } else {
                // index is the constructor argument, not the row position i, so it applies to
                // every row of this adapter.
                if(index!=0) {
                    holder.itemView.visibility = View.GONE
                }
            }
        }
    }

}
