/*
 * Shows the user's star choices as a swipeable pager with a "current/total" counter, and lets the
 * user claim one through a confirm dialog. initSuccessView sets up the views, presenter, adapter
 * and page listener, then asks the presenter for the list. The presenter calls back showStar,
 * which swaps in the list and attaches the adapter. Tapping a page's choose area opens the dialog;
 * on confirm the presenter sends the join request, and joinStarResult passes the outcome to the
 * host activity and closes it. starList is shared by the adapter, the counter and showStar.
 */
package cn.com.jalmevan.usercenter714.userstar

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.jalmevan.R
import cn.com.jalmevan.base.BaseLodingFragment
import cn.com.jalmevan.usercenter714.userInfo.IUserStarInfoContract
import cn.com.jalmevan.usercenter714.userstar.mode.UserStarInfoBean
import cn.com.jalmevan.utils.LoadImgUtils
import cn.com.jalmevan.widget.CircleImageView
import cn.com.jalmevan.widget.dialog.CstDialog

class UserStarInfoFragment: BaseLodingFragment(),
    IUserStarInfoContract.IView {
    /**
     * Starts empty and is replaced wholesale by showStar; the adapter reads this field each time
     * it is asked, so it always sees the current list.
     */
    private var starList: MutableList<UserStarInfoBean> = ArrayList()
    private lateinit var pagerAdapter: PagerAdapter
    private lateinit var starVp: ViewPager
    private lateinit var indicator: TextView
    private lateinit var presenter: IUserStarInfoContract.IPresenter

    override fun getSuccessLayoutId(): Int {
        return R.layout.usercenter_fargment_user_star_info
    }

    override fun initToolBar() {
        super.initToolBar()
        removeDivider()
        if (topBanner != null) {
            topBanner.setLeft(
                R.drawable.usercenter_modify_user_back,
                ""
            ) { finishAll() }
            topBanner.setCentreTextColor(Color.rgb(155, 155, 155))
            topBanner.setCentre(null, "霸占星球", null)
        }
    }

    override fun initSuccessView(savedInstanceState: Bundle?) {
        starVp = findViewById<ViewPager>(R.id.starVp)
        indicator = findViewById(R.id.indicatorTV)
        presenter = UserStarInfoPresenter(this, requestTag)
        // Each page is built fresh from starList and the page view itself is returned as the key
        // object, which is why isViewFromObject just compares the two.
        pagerAdapter = object : PagerAdapter(){
            override fun isViewFromObject(view: View, p1: Any): Boolean {
                return  view == p1
            }

            override fun getCount(): Int {
                return starList.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val bean = starList[position]
                // Inflated without a parent and added to the container by hand below; the same
                // view must be added and returned so that destroyItem can later remove it.
                val item = LayoutInflater.from(mActivity).inflate(R.layout.usercenter_item_user_star_info,null)
                val bgImg = item.findViewById<ImageView>(R.id.starBg)!!
                val starImg = item.findViewById<CircleImageView>(R.id.starImg)!!
                val nameTv = item.findViewById<TextView>(R.id.starNameTv)!!
                val descTv = item.findViewById<TextView>(R.id.starDescTv)!!
                val chooseLayout = item.findViewById<RelativeLayout>(R.id.starChooseL)!!
                // With no background the image is set to GONE, so it takes no layout space instead
                // of leaving an empty slot.
                if (bean.bg != null){
                    bgImg.visibility = View.VISIBLE
                    LoadImgUtils.loadImageAsFitXY(bgImg,bean.bg)
                }else{
                    bgImg.visibility = View.GONE
                }
                LoadImgUtils.loadImagWithFitXYBigmp(starImg,bean.icon)
                nameTv.text = bean.name
                descTv.text = bean.desc
                // The listener captures this page's bean, so the dialog always carries the id of
                // the star shown on that page.
                chooseLayout.setOnClickListener {
                    showChangeStarDialog(bean.starId.toString())
                }
                container.addView(item)
                return item
            }

            override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
                container.removeView(view as View)
            }
        }
        starVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(
                p0: Int,
                p1: Float,
                p2: Int
            ) {
            }

            override fun onPageSelected(index: Int) {
                // The pager reports a zero-based index, so selecting the third of five pages shows
                // "3/5".
                indicator.text = "${index + 1}/${starList.size}"
            }

        })

        // Loading starts only after the views, presenter and adapter are set, because showStar
        // uses all of them.
        onReloadData()
    }

    override fun onStart() {
        super.onStart()
        // Switches to the success layout on every start without waiting for the list request to
        // finish.
        showSuccessView()
    }

    override fun onReloadData() {
        presenter.getUserStarList()
    }

    override fun showStar(list: MutableList<UserStarInfoBean>) {
        starList = list
        // Attaching the adapter after the list is replaced makes the pager read the new count. The
        // counter restarts at "1/N" to match the first page; an empty list shows "1/0".
        starVp.adapter = pagerAdapter
        indicator.text = "1/${starList.size}"
    }

    override fun joinStarResult(result: Boolean) {
        val intent = Intent()
        // The host receives RESULT_OK together with the boolean under "key-boolean"; the presenter
        // here only ever passes true.
        intent.putExtra("key-boolean",result)
        mActivity.setResult(Activity.RESULT_OK,intent)
        finishAll()
    }
    /**
     * Created on first use and then reused. Each show registers a new listener, so the starId it
     * holds is always the most recently tapped star.
     */
    internal var mChangeStarDialog: CstDialog? = null
    private fun showChangeStarDialog(starId: String) {
        if (mChangeStarDialog == null) {
            mChangeStarDialog = CstDialog(activity)
        }
        mChangeStarDialog!!.setTitleImitateIos("霸占后下个月才能重新选择哦~", "")
        mChangeStarDialog!!.setSure("确定")
        mChangeStarDialog!!.setCancel("取消")
        mChangeStarDialog!!.setCanceledOnTouchOutside(true)
        mChangeStarDialog!!.setCstDialogOnClickListener(object : CstDialog.CstDialogOnClickListener {
            override fun onClickSure() {
                // The isShowing check means a tap after the dialog has been dismissed does not
                // send a second join request.
                if (mChangeStarDialog!!.isShowing) {
                    mChangeStarDialog!!.dismiss()
                    presenter.joinStar(starId)
                }
            }

            override fun onClickCancel() {
                if (mChangeStarDialog!!.isShowing) {
                    mChangeStarDialog!!.dismiss()
                }
            }
        })
        mChangeStarDialog!!.show()
    }
}
