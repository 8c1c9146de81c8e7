/*
 * Shows a user's profile page: a scrolling header with an avatar gallery, counts, star info and
 * tag lists above a three-tab ViewPager of feed and album fragments. onCreate reads the user from
 * the argument bundle and sets isSelf, and that flag then decides which buttons, labels and tag
 * layouts appear. initSuccessView wires the views and child fragments and ends with onReloadData.
 * That method asks UcMainPresenter for data and pulls down each feed fragment. The presenter then
 * calls back into the show and follow methods, which fill in the header. EventBus keeps the
 * new-follower badge current while the view exists, and onActivityResult passes results to child
 * fragments or reloads.
 */
package cn.com.jalmevan.usercenter714.uc325.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.jalmevan.R
import cn.com.jalmevan.base.PicSelectDialog
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment
import cn.com.jalmevan.db.modle.IBaseUserInfo
import cn.com.jalmevan.env.Constant
import cn.com.jalmevan.im.imevent.ImNoticeEvent
import cn.com.jalmevan.im.imservie.ImPermissionUtils
import cn.com.jalmevan.usercenter.album.model.PictureSimpleBean
import cn.com.jalmevan.usercenter.album.vp.AlbumListFragment
import cn.com.jalmevan.usercenter.diary.ItemActionDialog
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean
import cn.com.jalmevan.usercenter.model.user.UserBean3
import cn.com.jalmevan.usercenter.userprofile.UsencenterMoreDialog
import cn.com.jalmevan.usercenter714.uc325.main.model.UserMainStarInfo
import cn.com.jalmevan.usercenter714.uc325.main.view.OtherItemActionDialog
import cn.com.jalmevan.usercenter714.uc325.main.vm.BaseLoadingRxFragment
import cn.com.jalmevan.usercenter714.uc325.main.vm.UcBaseFeedFragment
import cn.com.jalmevan.usercenter714.userInfo.mode.TagTranceBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean
import cn.com.jalmevan.utils.JumpUtils
import cn.com.jalmevan.utils.LoadImgUtils
import cn.com.jalmevan.utils.LogUtils
import cn.com.jalmevan.widget.emoji.EmojiconTextView
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper
import cn.com.jalmevan.widget.headerviewpager.HeaderViewPager
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout
import cn.com.jalmevan.widget.xtzhanglayoutmanager.layoutmanager.gallery.BaseLoopGallery
import com.mcxtzhang.commonadapter.viewgroup.VGUtil
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view side of UcMainContract. The presenter made in initSuccessView calls
 * showUserProfile, showStarInfo, showUserTags and the follow-state methods. Each of them reaches
 * its views through cacheView, so each expects the success layout to be inflated already.
 */
class UcMainFragment921 : BaseLoadingRxFragment(), UcMainContract.IView {

    private var isFromOther = false
    /**
     * The profile owner, built in onCreate from the arguments. It stays null when the bundle has
     * no "key-bean"; mUserId is then empty and the page is treated as another user's.
     */
    private var user: UserBean3? = null
    private var choiceImgDialog: PicSelectDialog? = null
    /**
     * Tab titles. Their order fixes the children: indices 0 and 1 become feed fragments and index
     * 2 the album. MyFragmentAdapter returns these strings as page titles by the same index.
     */
    private val mTitles = arrayOf("新鲜事", "帖子", "相册")
    /**
     * Filled once by initChildFragment, in tab order. The pager adapter, the scroll-container
     * switch, onReloadData and onActivityResult all index into it, so its positions must line up
     * with mTitles.
     */
    private var mFragmentList = ArrayList<Fragment>()
    /**
     * Empty until onCreate copies the user's id. It goes to the presenter, to each child fragment
     * as "key-id" and to the chat screen.
     */
    private var mUserId = ""
    /**
     * lateinit and only assigned in initSuccessView, so onReloadData and the follow button must
     * not run before that method.
     */
    private lateinit var mPresenter: UcMainPresenter

    private var itemActionDialog: ItemActionDialog? = null

    private lateinit var myFragmentAdapter: MyFragmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // "key-bean" may hold any IBaseUserInfo. A UserBean3 is kept as it is. Anything else is
        // copied into a new UserBean3 with only id, avatar and name, and gender -1, so later
        // gender checks against 1 fall through to the "他" wording.
        bundle?.let {
            it.getParcelable<IBaseUserInfo>("key-bean")?.let {
                if (it is UserBean3) {
                    user = it
                } else {
                    user = UserBean3()
                    user?.userId = it.userId
                    user?.avatar = it.avatar
                    user?.name = it.name
                    user?.gender = -1
                }
            }
            isFromOther = it.getBoolean("key-boolean")
        }

        // With no "key-bean", user stays null and mUserId becomes "", so the check below can never
        // mark the page as the viewer's own.
        mUserId = user?.userId ?: ""

        // isSelf is only set here, before initSuccessView runs. Every branch that picks between
        // the owner layout and the visitor layout reads it afterwards.
        if (user != null && mUserId == Constant.userId) {
            isSelf = true
        }
    }

    override fun initToolBar() {
        super.initToolBar()

        removeTopbanner()
    }

    override fun getSuccessLayoutId(): Int {
        return R.layout.uc_fragment_main_921
    }

    /**
     * Declared below onCreate but set inside it. false means visitor mode: a back button, a
     * permission button and the follow and chat bar.
     */
    private var isSelf = false

    /**
     * The order of steps matters. Presenter and dialogs come first, then the header buttons chosen
     * by isSelf, then the refresh layout, the child fragments and the pager. onReloadData comes
     * last because it uses mPresenter and walks mFragmentList.
     */
    override fun initSuccessView(savedInstanceState: Bundle?) {
        mPresenter = UcMainPresenter(this, requestTag)
        itemActionDialog = ItemActionDialog(mActivity)
        otherDialog = OtherItemActionDialog(mActivity)

        // Both choices open the same release-album screen. The int argument, 2 for the album and 1
        // for the camera, is the only difference.
        val listener = object : PicSelectDialog.OnClickItemListener {
            override fun onChoiceAlbum() {
                JumpUtils.toReleaseAlbumActivity(mActivity, 2)
            }

            override fun onChoiceTakePhoto() {
                JumpUtils.toReleaseAlbumActivity(mActivity, 1)
            }
        }
        choiceImgDialog = PicSelectDialog(mActivity, listener)


        // The two top image buttons are shared by both modes. For the owner they edit the profile
        // and start a post; for a visitor the same views get new icons and become back and
        // permission settings.
        if (isSelf) {
            //编辑资料按钮
            cacheView.findViewById<ImageButton>(R.id.ivEdit).setImageResource(R.drawable.uc_edit_profile)
            cacheView.findViewById<ImageButton>(R.id.ivEdit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //编辑资料
                    JumpUtils.toModifyUserInfoFragment(mActivity)
                }
            })

            //绑定发帖子
            cacheView.findViewById<ImageButton>(R.id.ivUploadPost).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //跳转发布动态列表
                    JumpUtils.toBbsReleasePostHomeActivity(mActivity, 1)
                }
            })

        } else {
            //返回按钮
            cacheView.findViewById<ImageButton>(R.id.ivEdit).setImageResource(R.drawable.icon_back)
            cacheView.findViewById<ImageButton>(R.id.ivEdit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //返回
                    finishAll()

                }
            })

            //权限设置按钮
            cacheView.findViewById<ImageButton>(R.id.ivUploadPost).setImageResource(R.drawable.uc_icon_remark)
            cacheView.findViewById<ImageButton>(R.id.ivUploadPost).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //跳转权限
                    JumpUtils.toUserPermissionSettingFragment(mActivity, user)

                }
            })
        }


        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).setColorSchemeResources(*Constant.MD_RF_COLOR)
        // Pulling down runs the same onReloadData path as the first load, so the spinner is
        // cleared by overRefresh in both cases.
        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                onReloadData()
            }

        })
        cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout).setSwipeRefreshLayout(cacheView.findViewById(R.id.cstSwipeRefreshLayout))

        // The children must exist before the adapter is built, because getCount reads
        // mFragmentList.size and the code below casts mFragmentList[0].
        initChildFragment()

        myFragmentAdapter = MyFragmentAdapter(mFragmentManager)
        cacheView.findViewById<ViewPager>(R.id.feedVP).adapter = myFragmentAdapter
        cacheView.findViewById<PagerSlidingTabStrip>(R.id.tabs).setViewPager(cacheView.findViewById<ViewPager>(R.id.feedVP))
        cacheView.findViewById<ViewPager>(R.id.feedVP).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The bounds check stops an out-of-range page from throwing. Each child is cast to
                // ScrollableContainer, so any fragment put in mFragmentList has to implement it or
                // the cast throws ClassCastException.
                if (position < mFragmentList.size) {
                    cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout).setCurrentScrollableContainer(mFragmentList.get(position) as HeaderScrollHelper.ScrollableContainer)
                }
            }
        })
        cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout).setOnScrollListener(object : HeaderViewPager.OnScrollListener {
            // lastY keeps the previous header offset so the sign of the change gives the
            // direction. Example: 120 after 80 gives dx = 40 and hides chat and follow; 60 after
            // 80 gives -20 and shows them; an equal value leaves them as they are.
            var lastY = 0

            override fun onScroll(currentY: Int, maxY: Int) {
                val dx = currentY - lastY
                if (dx > 0) {
                    cacheView.findViewById<Button>(R.id.btnChat).visibility = View.GONE
                    cacheView.findViewById<Button>(R.id.btnFollow).visibility = View.GONE
                }
                if (dx < 0) {
                    cacheView.findViewById<Button>(R.id.btnChat).visibility = View.VISIBLE
                    cacheView.findViewById<Button>(R.id.btnFollow).visibility = View.VISIBLE
                }
                lastY = currentY
            }

        })
        // The pager starts on tab 0, so the header follows the first child's scrolling until
        // onPageSelected switches it.
        cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout).setCurrentScrollableContainer(mFragmentList.get(0) as HeaderScrollHelper.ScrollableContainer)
        cacheView.findViewById<ViewPager>(R.id.feedVP).setCurrentItem(0)

        cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout).setTopOffset(topBanner.height)

        // For the owner the follow and chat bar is hidden here. For a visitor it is made visible
        // later by unFollow, followed or followEach, once the presenter reports the relation.
        if (isSelf) {
            //自己
            cacheView.findViewById<LinearLayout>(R.id.llOther).visibility = View.GONE

        } else {
            cacheView.findViewById<Button>(R.id.btnFollow).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Hands the toggle to the presenter. In this class the button background only
                    // changes when unFollow, followed or followEach is called back.
                    mPresenter.followChange()
                }
            })

            cacheView.findViewById<Button>(R.id.btnChat).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    JumpUtils.toImChatAcivity(this@UcMainFragment921.mActivity, mUserId, 0, "104")
                }
            })
        }



        // The first load starts here rather than in onStart, which only switches the base class to
        // its success view.
        onReloadData()
    }

    /**
     * Fills the header from one profile response. userBean supplies the gallery, name, gender,
     * status fields and the targets of the count links; user supplies only the school name. Every
     * text falls back to a fixed placeholder when it is empty. setOnClickListener replaces the
     * earlier listener, so repeated refreshes do not stack handlers.
     */
    private fun bindHeaderUserProfile(userProfileBean: UserProfileBean) {
        cacheView.findViewById<View>(R.id.ucHeaderProfile).visibility = View.VISIBLE

        // This local user shadows the fragment's user field, so user further down in this method
        // means the profile's user, not the one from the arguments.
        val user = userProfileBean.user
        val userBean = userProfileBean.userBean
        userBean?.let {


            val userId = it.userId
            val urls = ArrayList<String>()
            // getAvatarList is copied into a new list, and the gallery and UserProfileImageBinder
            // both receive that same list.
            urls.addAll(it.getAvatarList())
            cacheView.findViewById<BaseLoopGallery<String>>(R.id.gallery).setDatasAndLayoutId(urls, R.layout.uc_item_main_image_header, UserProfileImageBinder(this, user, urls))

            // An empty name is replaced by a fixed nickname plus a number from 0 to 999.
            // Math.random() * 1000 lies in [0, 1000) and toInt truncates, so this name can change
            // on every refresh.
            cacheView.findViewById<EmojiconTextView>(R.id.tvName).text = if (TextUtils.isEmpty(it.name)) "俺来也大宝宝" + (Math.random() * 1000).toInt() else it.name
            // Only the exact string "男" shows the male icon. Any other value, including an empty
            // one, shows the female icon.
            cacheView.findViewById<ImageView>(R.id.ivGender).setImageResource(if ("男" == it.gender) R.drawable.uc_icon_male else R.drawable.uc_icon_female)
            cacheView.findViewById<TextView>(R.id.tvFollowing).setText(userProfileBean.followCt.toString() + " 关注")
            cacheView.findViewById<TextView>(R.id.tvFollowing).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // userId and followCt are captured when the listener is built, and a refresh
                    // rebinds it with new values.
                    JumpUtils.toUserListActivity(mActivity, "关注列表", userId, false, userProfileBean.followCt)
                }
            })
            cacheView.findViewById<TextView>(R.id.tvFollower).setText(userProfileBean.followbyCt.toString() + " 粉丝")
            cacheView.findViewById<TextView>(R.id.tvFollower).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // For the owner, opening the follower list also hides the new-follower badge
                    // and resets the stored count through setImNewFriends(0).
                    if (isSelf) {
                        cacheView.findViewById<TextView>(R.id.newFollowV).visibility = View.GONE
                        ImPermissionUtils.setImNewFriends(0)
                    }
                    JumpUtils.toUserListActivity(mActivity, "粉丝列表", userId, true, userProfileBean.followbyCt)
                }
            })
            if (isSelf) {
                // The badge text is capped: 150 shows "99+" and 7 shows "7". Here, whether the
                // badge appears depends on getImNewFriends and not on the count; the event handler
                // below uses the count instead.
                val imNewFriendsCount = ImPermissionUtils.getImNewFriendsCount()

                cacheView.findViewById<TextView>(R.id.newFollowV).text = if (imNewFriendsCount > 99) {
                    "99+"
                } else {
                    "" + imNewFriendsCount
                }

                cacheView.findViewById<TextView>(R.id.newFollowV).visibility = if (ImPermissionUtils.getImNewFriends()) View.VISIBLE else View.GONE
            }
            cacheView.findViewById<TextView>(R.id.tvVisitCount).setText(userProfileBean.visitorTotalCt.toString() + " 来访")
            cacheView.findViewById<TextView>(R.id.tvVisitCount).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    JumpUtils.toVisitorListActivity(mActivity, userId)
                }

            })


            //singleStatus
            cacheView.findViewById<TextView>(R.id.textView7).setText(if (TextUtils.isEmpty(userBean.singleStatus)) "单身" else userBean.singleStatus)
            //constellation
            cacheView.findViewById<TextView>(R.id.textView8).setText(if (TextUtils.isEmpty(userBean.constellation)) "没有说" else userBean.constellation)

            //currentLiving
            cacheView.findViewById<TextView>(R.id.textView10).setText(if (TextUtils.isEmpty(userBean.currentLiving)) "还没有留下城市" else userBean.currentLiving)
            //enounce
            cacheView.findViewById<EmojiconTextView>(R.id.textView11).setText(if (TextUtils.isEmpty(userBean.enounce)) "这家伙很懒，什么都没有留下" else userBean.enounce)
        }

        // Uses the profile's user from the response, whose getEntityName gives the school line or
        // a placeholder.
        user?.let {
            //entityName
            cacheView.findViewById<TextView>(R.id.textView9).setText(if (TextUtils.isEmpty(user.getEntityName())) "还没有留下学校" else user.getEntityName())
        }
    }

    /**
     * A getStarJoin() of 0 shows the default icon, a fixed prompt and a link to the star info
     * screen. Any other value loads the star's name and icon and links to its user list. For
     * visitors tvCommit is hidden first, though its text and listener are still set.
     */
    private fun bindHeaderUserStar(userStarInfoBean: UserMainStarInfo) {
        if (!isSelf) {
            cacheView.findViewById<TextView>(R.id.tvCommit).visibility = View.GONE
        }

        if (userStarInfoBean.getStarJoin() == 0) {
            cacheView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.uc_default_star)
            cacheView.findViewById<TextView>(R.id.tvCommit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    JumpUtils.toUserStarInfoFragment(mActivity)
                }
            })
            cacheView.findViewById<TextView>(R.id.tvCommit).text = "霸占星球"
            // The pronoun is "我" for the owner and "她" when the argument user's gender is 1. It is
            // "他" otherwise, which includes the -1 set in onCreate and a null user.
            cacheView.findViewById<TextView>(R.id.tvStarName).text = (if (isSelf) "我" else if (user != null) (if (user!!.getGender() == 1) "她" else "他") else "他") + "还没有占领任何星球哟~"
        } else {
            // Resource 0 clears the default star drawable before the remote icon loads.
            cacheView.findViewById<ImageView>(R.id.ivIcon).setImageResource(0)
            val starInfoBean = userStarInfoBean.getStarInfoBean()
            cacheView.findViewById<TextView>(R.id.tvStarName).text = starInfoBean.getName()
            cacheView.findViewById<TextView>(R.id.tvStarName).visibility = View.VISIBLE
            LoadImgUtils.loadImage(cacheView.findViewById<ImageView>(R.id.ivIcon), starInfoBean.getIcon())

            cacheView.findViewById<TextView>(R.id.tvCommit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The star id is required here; !! throws a NullPointerException on tap if it
                    // is null.
                    JumpUtils.toUcStarUserList(mActivity, userStarInfoBean.getStarInfoBean().getStarId()!!.toString(), userStarInfoBean.getStarInfoBean().getName())
                }
            })
            cacheView.findViewById<TextView>(R.id.tvCommit).text = "探访星球"
        }
    }

    /**
     * The tag section starts collapsed for the owner and expanded for visitors. ivArrow's selected
     * state records "collapsed", and each tap switches between openUserTag and closeUserTag using
     * the tagTranceBean captured at bind time.
     */
    private fun bindHeaderUserTag(tagTranceBean: TagTranceBean) {
        cacheView.findViewById<TextView>(R.id.tvEdit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //编辑资料
                JumpUtils.toModifyUserInfoFragment(mActivity)
            }
        })
        cacheView.findViewById<TextView>(R.id.tvEdit).visibility = if (isSelf) View.VISIBLE else View.GONE


        cacheView.findViewById<TextView>(R.id.textView).setText(if (isSelf) "我" else "他")
        // Same pronoun rule as the star section: "我", "她" for gender 1, otherwise "他".
        cacheView.findViewById<TextView>(R.id.textView).setText(if (isSelf) "我" else if (user != null) (if (user!!.getGender() == 1) "她" else "他") else "他")

        cacheView.findViewById<ImageView>(R.id.ivArrow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Selected means collapsed, so a tap while selected expands and clears the state,
                // and the other case collapses and sets it.
                if (cacheView.findViewById<ImageView>(R.id.ivArrow).isSelected()) {
                    openUserTag(tagTranceBean)
                    cacheView.findViewById<ImageView>(R.id.ivArrow).setSelected(false)
                } else {
                    closeUserTag(tagTranceBean)
                    cacheView.findViewById<ImageView>(R.id.ivArrow).setSelected(true)
                }
            }
        })


        if (isSelf) {
            cacheView.findViewById<ImageView>(R.id.ivArrow).setSelected(true)
            closeUserTag(tagTranceBean)
        } else {
            cacheView.findViewById<ImageView>(R.id.ivArrow).setSelected(false)
            openUserTag(tagTranceBean)
        }
    }

    /**
     * 个人标签折叠
     */
    private fun closeUserTag(tagTranceBean: TagTranceBean) {
        // Both containers are emptied first so that the binds below start from empty parents on
        // every toggle.
        cacheView.findViewById<LinearLayout>(R.id.llMine).removeAllViews()
        cacheView.findViewById<LinearLayout>(R.id.llUserTagOther).removeAllViews()


        //===============that.数据源
        val myList: MutableList<TagWithClassifyBean> = java.util.ArrayList<TagWithClassifyBean>()
        // myList and interestList keep only categories with non-null, non-empty tags. They only
        // decide visibility; the binds below pass the unfiltered lists from tagTranceBean.
        for (tagWithClassifyBean in tagTranceBean.getMyList()) {
            if (tagWithClassifyBean.getTags() != null && !tagWithClassifyBean.getTags().isEmpty()) {
                myList.add(tagWithClassifyBean)
            }
        }
        //============================that.数据源================
        val interestList: MutableList<TagWithClassifyBean> = java.util.ArrayList<TagWithClassifyBean>()
        for (tagWithClassifyBean in tagTranceBean.getInterestList()) {
            if (tagWithClassifyBean.getTags() != null && !tagWithClassifyBean.getTags().isEmpty()) {
                interestList.add(tagWithClassifyBean)
            }
        }

        // Collapsed rule: interest tags appear only when there are no own tags at all. Example:
        // own categories all empty and interests [empty, A, B] bind the interest row as [empty,
        // A].
        if (myList.isEmpty()) {
            if (interestList.isEmpty()) {
                cacheView.findViewById<LinearLayout>(R.id.llUserTagOther).visibility = View.GONE
                cacheView.findViewById<TextView>(R.id.textView13).visibility = View.GONE
            } else {

                cacheView.findViewById<LinearLayout>(R.id.llUserTagOther).visibility = View.VISIBLE
                cacheView.findViewById<TextView>(R.id.textView13).visibility = View.VISIBLE
                // Takes categories in order up to and including the first one with tags. Empty
                // ones before it still reach Adapter, which shows default text for the owner or
                // hides the row for a visitor, since index is 1.
                var mInterestList = java.util.ArrayList<TagWithClassifyBean>()

                //只取到第一个有标签的分类为止
                for (tagWithClassifyBean in tagTranceBean.getInterestList()) {
                    mInterestList.add(tagWithClassifyBean)
                    if (tagWithClassifyBean.getTags() != null && !tagWithClassifyBean.getTags().isEmpty()) {
                        break
                    }
                }

                //设置 interestList
                VGUtil.Builder()
                        .setParent(cacheView.findViewById<LinearLayout>(R.id.llUserTagOther))
                        .setAdapter(Adapter(mActivity, mInterestList, R.layout.uc_item_mian_user_label, isSelf, 1)).build().bind()
            }

            //设置 myList
            VGUtil.Builder()
                    .setParent(cacheView.findViewById<LinearLayout>(R.id.llMine))
                    .setAdapter(Adapter(mActivity, tagTranceBean.getMyList(), R.layout.uc_item_mian_user_label, isSelf, 0)).build().bind()
        } else {

            //设置 myList
            VGUtil.Builder()
                    .setParent(cacheView.findViewById<LinearLayout>(R.id.llMine))
                    .setAdapter(Adapter(mActivity, tagTranceBean.getMyList(), R.layout.uc_item_mian_user_label, isSelf, 0)).build().bind()
            // When own tags exist, the collapsed view hides the interest section completely.
            cacheView.findViewById<LinearLayout>(R.id.llUserTagOther).visibility = View.GONE
            cacheView.findViewById<TextView>(R.id.textView13).visibility = View.GONE
        }
    }

    /**
     * 个人标签展开
     */
    private fun openUserTag(tagTranceBean: TagTranceBean) {
        // Same clearing as closeUserTag, so toggling back and forth rebinds from empty parents.
        cacheView.findViewById<LinearLayout>(R.id.llMine).removeAllViews()
        cacheView.findViewById<LinearLayout>(R.id.llUserTagOther).removeAllViews()


        //===============that.数据源
        val myList: MutableList<TagWithClassifyBean> = java.util.ArrayList<TagWithClassifyBean>()
        for (tagWithClassifyBean in tagTranceBean.getMyList()) {
            if (tagWithClassifyBean.getTags() != null && !tagWithClassifyBean.getTags().isEmpty()) {
                myList.add(tagWithClassifyBean)
            }
        }
        //============================that.数据源================
        val interestList: MutableList<TagWithClassifyBean> = java.util.ArrayList<TagWithClassifyBean>()
        for (tagWithClassifyBean in tagTranceBean.getInterestList()) {
            if (tagWithClassifyBean.getTags() != null && !tagWithClassifyBean.getTags().isEmpty()) {
                interestList.add(tagWithClassifyBean)
            }
        }

        // Expanded rule: the owner always sees the interest section, even with no tags, so empty
        // categories show their default text through Adapter. A visitor sees it only when some
        // interest category has tags.
        if (isSelf) {
            cacheView.findViewById<LinearLayout>(R.id.llUserTagOther).visibility = View.VISIBLE
            cacheView.findViewById<TextView>(R.id.textView13).visibility = View.VISIBLE
        } else if (interestList.isEmpty()) {
            cacheView.findViewById<LinearLayout>(R.id.llUserTagOther).visibility = View.GONE
            cacheView.findViewById<TextView>(R.id.textView13).visibility = View.GONE
        } else {
            cacheView.findViewById<LinearLayout>(R.id.llUserTagOther).visibility = View.VISIBLE
            cacheView.findViewById<TextView>(R.id.textView13).visibility = View.VISIBLE
        }

        // Both full lists are bound, with index 0 for own tags and 1 for interests. Adapter uses
        // that index to decide whether an empty row is hidden for a visitor.
        VGUtil.Builder()
                .setParent(cacheView.findViewById<LinearLayout>(R.id.llMine))
                .setAdapter(Adapter(mActivity, tagTranceBean.getMyList(), R.layout.uc_item_mian_user_label, isSelf, 0)).build().bind()
        //设置 interestList
        VGUtil.Builder()
                .setParent(cacheView.findViewById<LinearLayout>(R.id.llUserTagOther))
                .setAdapter(Adapter(mActivity, tagTranceBean.getInterestList(), R.layout.uc_item_mian_user_label, isSelf, 1)).build().bind()
    }

    /**
     * Builds one child per title. Indices 0 and 1 get a UcBaseFeedFragment with the index as
     * "key-int", and index 2 gets an AlbumListFragment. Every child gets the same rule as the
     * header: scrolling down hides chat and follow, scrolling up shows them.
     */
    private fun initChildFragment() {
        for (i in mTitles.indices) {
            if (i < 2) {
                val ucBaseFeedFragment = getUcBaseFeedFragment(i, mUserId)
                ucBaseFeedFragment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // dy > 0 means the list moved toward later items; dy = 0 leaves the
                        // buttons unchanged.
                        if (dy > 0) {
                            cacheView.findViewById<Button>(R.id.btnChat).visibility = View.GONE
                            cacheView.findViewById<Button>(R.id.btnFollow).visibility = View.GONE
                        }
                        if (dy < 0) {
                            cacheView.findViewById<Button>(R.id.btnChat).visibility = View.VISIBLE
                            cacheView.findViewById<Button>(R.id.btnFollow).visibility = View.VISIBLE
                        }
                    }
                })
                mFragmentList.add(ucBaseFeedFragment)
            } else {
                val albumFragment = getAlbumFragment(mUserId)
                albumFragment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (dy > 0) {
                            cacheView.findViewById<Button>(R.id.btnChat).visibility = View.GONE
                            cacheView.findViewById<Button>(R.id.btnFollow).visibility = View.GONE
                        }
                        if (dy < 0) {
                            cacheView.findViewById<Button>(R.id.btnChat).visibility = View.VISIBLE
                            cacheView.findViewById<Button>(R.id.btnFollow).visibility = View.VISIBLE
                        }
                    }
                })

                mFragmentList.add(albumFragment)
            }
        }
    }

    /**
     * Count, items and titles all come from the same index positions, so mTitles and mFragmentList
     * must stay the same length.
     */
    private inner class MyFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList.get(position)
        }


        override fun getPageTitle(position: Int): CharSequence {
            return mTitles.get(position)
        }
    }

    /**
     * Fragment.instantiate creates the class by name and sets the bundle as its arguments. The
     * child reads "key-int" and "key-id" from that bundle.
     */
    private fun getUcBaseFeedFragment(index: Int, userId: String): UcBaseFeedFragment {
        var bundle = Bundle()
        bundle.putInt("key-int", index)
        bundle.putString("key-id", userId)
        return UcBaseFeedFragment::class.java.name.let { Fragment.instantiate(mActivity, it, bundle) } as (UcBaseFeedFragment)
    }

    private fun getAlbumFragment(userId: String): AlbumListFragment {
        var bundle = Bundle()
        bundle.putString("key-id", userId)
        return AlbumListFragment::class.java.name.let { Fragment.instantiate(mActivity, it, bundle) } as AlbumListFragment
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, so the success view is shown again after the fragment returns to
        // the foreground.
        showSuccessView()
    }

    /**
     * Returns early without a view. Otherwise it turns on the spinner, asks the presenter for this
     * user's data and calls onAutoPullDown on children that are BaseFeedFragment. The spinner
     * stops in overRefresh, which showUserProfile calls.
     */
    override fun onReloadData() {
        if (cacheView == null) return
        //刷新数据
        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).isRefreshing = true

        mPresenter.refreshData(mUserId)

        for (mFragment in mFragmentList) {
            if (mFragment is BaseFeedFragment) {
                mFragment.onAutoPullDown()
            }
        }
    }

    /**
     * overRefresh runs even for a null profile, so the spinner stops either way.
     */
    override fun showUserProfile(userProfileBean: UserProfileBean?) {
        userProfileBean?.let {
            bindHeaderUserProfile(userProfileBean = userProfileBean)
        }
        overRefresh()
    }

    /**
     * A null response leaves the star section as it was.
     */
    override fun showStarInfo(userStarInfoBean: UserMainStarInfo?) {
        userStarInfoBean?.let {
            bindHeaderUserStar(it)
        }
    }

    override fun showUserTags(tagTranceBean: TagTranceBean?) {
        tagTranceBean?.let {
            bindHeaderUserTag(it)
        }
    }

    override fun showAlbum(pictureSimpleBeanList: MutableList<PictureSimpleBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * Three follow states share two backgrounds: followed and followEach both use the followed
     * icon. Each state also shows the llOther bar, but only for visitors.
     */
    override fun unFollow() {
        if (!isSelf) {
            cacheView.findViewById<LinearLayout>(R.id.llOther).visibility = View.VISIBLE
            cacheView.findViewById<Button>(R.id.btnFollow).setBackgroundResource(R.drawable.uc_icon_tofollow)
        }
    }

    override fun followed() {
        if (!isSelf) {
            cacheView.findViewById<LinearLayout>(R.id.llOther).visibility = View.VISIBLE
            cacheView.findViewById<Button>(R.id.btnFollow).setBackgroundResource(R.drawable.uc_icon_followed)
        }
    }

    override fun followEach() {
        if (!isSelf) {
            cacheView.findViewById<LinearLayout>(R.id.llOther).visibility = View.VISIBLE
            cacheView.findViewById<Button>(R.id.btnFollow).setBackgroundResource(R.drawable.uc_icon_followed)
        }
    }

    /**
     * Also re-enables the refresh layout so the user can pull again.
     */
    override fun overRefresh() {
        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).isRefreshing = false
        cacheView.findViewById<CstSwipeRefreshLayout>(R.id.cstSwipeRefreshLayout).isEnabled = true
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the subscriber only runs while
        // cacheView exists, and the handler relies on that.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread so it can touch views. Only new-fan events on the owner's page
     * change the badge: a count of 0 hides it, 1 to 99 shows the number and anything above 99
     * shows "99+".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSomethingElse(event: ImNoticeEvent?) {
        if (event != null) {
            LogUtils.e("IM__", event.toString())
            //添加了新的粉丝
            if (event.isNewFan) {
                if (isSelf) {
                    val imNewFriendsCount = ImPermissionUtils.getImNewFriendsCount()

                    if (imNewFriendsCount > 0) {
                        cacheView.findViewById<TextView>(R.id.newFollowV).text = if (imNewFriendsCount > 99) {
                            "99+"
                        } else {
                            "" + imNewFriendsCount
                        }

                        cacheView.findViewById<TextView>(R.id.newFollowV).visibility = View.VISIBLE
                    } else {
                        cacheView.findViewById<TextView>(R.id.newFollowV).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Two request codes go to the child on the current tab. For any other code, a missing result
     * or missing extras leads to a full reload. For 823 and 830 with "key-boolean" true, the
     * header scrolls by ucMainHeader's measured height, the pager goes to tab 0 and the first
     * child gets the result. 3002 and 1401 reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 803 || requestCode == 824) {
            mFragmentList[cacheView.findViewById<ViewPager>(R.id.feedVP).currentItem].onActivityResult(requestCode, resultCode, data)
        } else {
            if (data == null || data.extras == null) {
                onReloadData()
                return
            }
            if (requestCode == 823 || requestCode == 830) {
                // extras was checked for null just above, so reading it here cannot hit a null.
                if (data.extras.getBoolean("key-boolean", false)) {
                    cacheView.findViewById<HeaderViewPager>(R.id.scrollableLayout).scrollTo(0, cacheView.findViewById<View>(R.id.ucMainHeader).measuredHeight)
                    cacheView.findViewById<ViewPager>(R.id.feedVP).currentItem = 0
                    if (!mFragmentList.isEmpty()) {
                        mFragmentList[0].onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
            if (requestCode == 3002) {
                onReloadData()
            }
            if (requestCode == 1401 || requestCode == 1401) {
                onReloadData()
            }

        }
    }


    /**
     * Binds one row per tag category: an icon chosen by type, then a flow of tags through
     * TagAdapterBinder. When a category has no tags, the owner sees its default text. For a
     * visitor, empty rows are hidden only in the interest list (index != 0); an empty own-tag row
     * has no visibility changed.
     */
    class Adapter(context: Context, datas: MutableList<TagWithClassifyBean>?, itemLayoutId: Int, isSelf: Boolean, val index: Int) : SingleAdapter<TagWithClassifyBean>(context, datas, itemLayoutId) {

        /**
         * Copied from the constructor in init, and decides between default text and hiding for
         * empty categories.
         */
        internal var mIsSelf: Boolean = false

        init {
            this.mIsSelf = isSelf
        }

        override fun onBindViewHolder(parent: ViewGroup?, holder: ViewHolder, bean: TagWithClassifyBean, pos: Int) {
            holder.getView<ImageView>(R.id.ivTagIcon).setImageResource(TagWithClassifyBean.getTagTitleResource(bean.getType()))

            if (bean.getTags() != null && !bean.getTags().isEmpty()) {
                holder.setVisible(R.id.flowTagsContainer, true)
                holder.setVisible(R.id.tvDefault, false)

                VGUtil.Builder()
                        .setParent(holder.getView<ViewGroup>(R.id.flowTagsContainer))
                        .setAdapter(TagAdapterBinder(this, bean, mContext, bean.getTags(), R.layout.usercenter_flow_item_tag)).build().bind()
            } else {
                //没有标签数据
                if (mIsSelf) {
                    holder.setVisible(R.id.flowTagsContainer, false)
                    holder.setVisible(R.id.tvDefault, true)
                    holder.setText(R.id.tvDefault, TagWithClassifyBean.getTagDefaultTextBySelf(bean.getType(), mIsSelf))
                } else if (index != 0) {
                    holder.itemView.visibility = View.GONE
                }
            }

        }
    }

    companion object {
        @JvmStatic
        fun newInStance(bundle: Bundle): UcMainFragment921 {
            val uCFragment = UcMainFragment921()
            uCFragment.arguments = bundle
            return uCFragment
        }
    }

    /**
     * Assigned in initSuccessView alongside itemActionDialog, so it is only usable after that
     * method has run.
     */
    private lateinit var otherDialog: OtherItemActionDialog

    private var moreDialog: UsencenterMoreDialog? = null

    override fun supportSuccess(position: Int, data: String?) {
    }
}
