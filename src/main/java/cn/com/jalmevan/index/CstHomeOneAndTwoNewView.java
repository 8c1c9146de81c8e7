/*
 * Builds a home-page block with an auto-sliding banner, two tappable images and a ranking entry.
 * The block stays hidden unless there is at least one banner and at least two image entries.
 * Construction inflates the layout, wires the page-change and ranking listeners, then runs
 * updateUI once. Each later setData call replaces the banner lists and the image list, then runs
 * updateUI again. updateUI alone decides visibility, banner looping, indicator display, image
 * loading, click handlers and impression events, so all of these are rebuilt on every data change.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.buytab.JellyBannerViewNoMargin;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeCardBean;
import cn.com.jalmevan.index.model.HomePicJumpBean;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.zalbetix.base.common.utils.app.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CstHomeOneAndTwoNewView extends LinearLayout {


    /**
     * Two separate copies of the same banner data: bannerList drives the indicator maths, event
     * indices and the visibility check, while bannerListForBanner is the one handed to the banner
     * view.
     */
    private List<HomeCardBean> bannerList = new ArrayList<>();
    private List<HomeCardBean> bannerListForBanner = new ArrayList<>();


    private JellyBannerViewNoMargin bannerView;

    private LinearLayout mBallLedLayout;

    /**
     * Sliding bar inside mBallLedLayout whose width and left margin are recomputed on each page
     * change to mark the current banner.
     */
    private ImageView mBallLedView;

    private Context context;

    private LinearLayout right1Layout;
    private ImageView rightIV1;
    private ImageView rightIV2;

    /**
     * Holds the caller's list reference itself, not a copy, so the click handlers read whatever
     * the caller's list holds at tap time; entries 0 and 1 feed rightIV1 and rightIV2.
     */
    private List<HomePicJumpBean> rightDatalist;

    public CstHomeOneAndTwoNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Chains to the two-argument form, which chains to the three-argument one, so init runs
     * exactly once whichever constructor is used.
     */
    public CstHomeOneAndTwoNewView(Context context) {
        this(context, null);

    }

    public CstHomeOneAndTwoNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        this.context = context;
        initView();
    }


    private void initView() {
        // Inflated with attachToRoot true, so the layout's children become children of this
        // LinearLayout and the findViewById calls below can search this view directly.
        View view = LayoutInflater.from(context).inflate(R.layout.home_cst_one_and_two_new_view, this, true);
        bannerView = (JellyBannerViewNoMargin) view.findViewById(R.id.banner_vew);
        mBallLedLayout = (LinearLayout) findViewById(R.id.layout_ball_led);
        mBallLedView = (ImageView) findViewById(R.id.ball_led);
        right1Layout = (LinearLayout) findViewById(R.id.layout_right1);
        rightIV1 = (ImageView) findViewById(R.id.iv_right_1);
        rightIV2 = (ImageView) findViewById(R.id.iv_right_2);

        bannerView.setIsDisplayIndicator(false);
        bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With more than one banner, the bar's width is the converted q116 dimension split
                // evenly by banner count, and its left margin moves it to the current page's slot.
                // Suppose the dimension converts to 240 px and there are 4 banners: the width is
                // 60, and pager position 6 gives index 2 and a margin of 120.
                if (bannerList.size() > 1) {
                    int marginLeft = DisplayUtils.getQToPx(R.dimen.q116) / bannerList.size();
                    LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mBallLedView.getLayoutParams();
                    mLayoutParams.width = marginLeft;
                    int index = position % bannerList.size();
                    mLayoutParams.setMargins(marginLeft * index, 0, 0, 0);
                    mBallLedView.setLayoutParams(mLayoutParams);
                }
                // Logs an impression for the shown banner; the modulo keeps the index inside the
                // list whatever position the pager reports, and the size check avoids a modulo by
                // zero when the list is empty.
                if (bannerList.size() > 0) {
                    int index = position % bannerList.size();

                    InvokeOutputUtils.onEvent("asa_home_one_and_two_ad", "" + index, Constant.schoolId, "" + bannerList.get(index).getJumpType());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        right1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting context to Activity means this view must be created with an Activity
                // context, otherwise the tap throws ClassCastException.
                TakeoutJumpUtils.toTakeoutRankShopListFragment((Activity) context, "本校排行榜");
            }
        });


        // Runs before any setData call, so the first visibility decision is made on the empty
        // banner list and the unset image list.
        updateUI();
    }

    /**
     * Clears both banner copies before refilling them, so each call replaces rather than appends;
     * a null bannerDatas leaves the banner empty, which makes updateUI hide the view.
     */
    public void setData(List<HomeCardBean> bannerDatas,List<HomePicJumpBean>rightDatas) {
        bannerList.clear();
        bannerListForBanner.clear();
        if (bannerDatas != null) {
            bannerList.addAll(bannerDatas);
            bannerListForBanner.addAll(bannerDatas);
        }

        rightDatalist=rightDatas;
        updateUI();
    }


    private void updateUI() {
        // Indices 0 and 1 of rightDatalist are read below without further bounds checks, so
        // requiring a size of at least two is what keeps those reads valid.
        if (!NoNullUtils.isEmptyOrNull(bannerList) && !NoNullUtils.isEmptyOrNull(rightDatalist) && rightDatalist.size() >= 2) {
            setVisibility(VISIBLE);
            // A fresh click listener is installed on every visible update; it logs the tapped
            // position and jump type, then jumps using that banner's own jump type and data.
            bannerView.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener<HomeCardBean>() {
                @Override
                public void onClickItem(int position, HomeCardBean s) {
                    InvokeOutputUtils.
                            onEvent("click_home_one_and_two_ad", "" + position, Constant.schoolId, "" + s.getJumpType());

                    AppMsgJumpUtils.jumpTo(getContext(), "" + s.getJumpType(), s.getJumpData(), null, false);
                }
            });
            if (bannerList.size() > 1) {
                mBallLedLayout.setVisibility(VISIBLE);
            } else {
                mBallLedLayout.setVisibility(GONE);

            }

            // A single banner neither loops nor auto-plays; any other count reaching here, two or
            // more, enables both.
            if (bannerList.size() == 1) {
                bannerView.setLoop(false);
                bannerView.setAutoPlay(false);
            } else {
                bannerView.setLoop(true);
                bannerView.setAutoPlay(true);
            }
            bannerView.setData(bannerListForBanner);
            LoadImgUtils.loadImage(rightIV1, rightDatalist.get(0).getUrl());
            LoadImgUtils.loadImage(rightIV2, rightDatalist.get(1).getUrl());
            // Handlers read rightDatalist when tapped, not when they are set, and each logs its
            // own fixed TypeBPoint key (108 or 109) before jumping with that entry's jump type and
            // params.
            rightIV1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rightDatalist != null && rightDatalist.get(0) != null) {
                                InvokeOutputUtils.onEvent("click_index", "" + rightDatalist.get(0), Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_108.getValue());
                                AppMsgJumpUtils.jumpTo(getContext(), rightDatalist.get(0).getJumpType(), rightDatalist.get(0).getJumpParams(), null);

                            }
                        }
                    }
            );
            rightIV2.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (rightDatalist != null && rightDatalist.get(1) != null) {
                                                    InvokeOutputUtils.onEvent("click_index", "" + rightDatalist.get(1), Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_109.getValue());
                                                    AppMsgJumpUtils.jumpTo(getContext(), rightDatalist.get(1).getJumpType(), rightDatalist.get(1).getJumpParams(), null);

                                                }
                                            }
                                        }
            );
            // One impression per right-hand image is sent each time updateUI shows the block, so
            // repeated setData calls repeat these events.
            InvokeOutputUtils.onEvent("asa_index",null, Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_108.getValue());
            InvokeOutputUtils.onEvent("asa_index",null, Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_109.getValue());



        } else {
            setVisibility(GONE);
        }

    }


    /**
     * Pauses only the banner's automatic sliding; startAutoPlay below resumes it.
     */
    public void stopAutoPlay() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }


    public void startAutoPlay() {
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }

    }

    /**
     * Builds a solid rounded rectangle of the given colour: RoundRectShape takes x/y radius pairs
     * for top-left, top-right, bottom-right and bottom-left, and the final pair of zeros leaves
     * the bottom-left corner square. If Color.parseColor cannot parse the string it throws, and
     * the catch turns that into a null return.
     */
    public static Drawable getDrawableByColor1(String color,
                                               int round) {
        try {


            float[] outerR = {round, round, round,
                    round, round, round, 0, 0};
            RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
            ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
            drawable.getPaint().setColor(Color.parseColor(color));

            // Bounds are fixed at 50 by 50 px; a view that uses this as its background sets its
            // own bounds when it draws.
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = 50;
            rect.bottom = 50;
            drawable.setBounds(rect);
            return drawable;
        } catch (Exception e) {
            return null;
        }


    }

    /**
     * Mark badges use a radius of 8 px, and an unparsable markColor yields null rather than an
     * exception.
     */
    public Drawable getDrawableMark(String markColor) {
        return getDrawableByColor1(markColor, 8);
    }


}
