/*
 * Builds the shop page shell: a sticky header with a VIP and sign-in panel and a group-buy card,
 * above a one-page ViewPager that holds either TakeoutShopFragment or TakeoutShopFragmentV2.
 * loadSinInfo drives the data flow: it always fetches the group-buy join list, and for a logged-in
 * user with a known shop it also fetches sign-in and VIP data. Each request's onEnd stores its
 * result in a field and re-renders its section, so the sections fill in as responses arrive. The
 * header reads the shared shopBean, which setShopInfo supplies. Join checks and create or quit
 * toggles travel over EventBus, and a main-looper Handler rotates the join pager.
 */
package cn.com.jalmevan.takeout.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutShopPintuanNewOrQuitStatus2Event;
import cn.com.jalmevan.eventbus.TakeoutShopPintuanNewOrQuitStatusEvent;
import cn.com.jalmevan.index.TakeoutPintuanGroupAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPromotionGroupBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.widget.scrollablelayout.ScrollableHelper;
import cn.com.jalmevan.takeout.shop.model.ShopSignInfoBean;
import cn.com.jalmevan.takeout.shop.model.ShopSignItemBean;
import cn.com.jalmevan.takeout.shop.model.ShopSignResultBean;
import cn.com.jalmevan.takeout.shop.model.ShopVipInfoBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutShopPintuanInfoBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as a ScrollableHelper container by exposing the sticky layout as its scrollable view. Owns
 * both child shop fragments and forwards listener and refresh calls to whichever of them exist.
 */
public class TakeoutShopRootFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {


    private RecyclerView mShopSignRV;
    private CommonAdapter<ShopSignItemBean> signAdapter;
    private ViewPager mViewPager;
    private FragmentStatePagerAdapter mAdapter;
    private StickyNavLayout mStickyNavLayout;
    private TakeoutShopFragment takeoutShopFragment;
    private TakeoutShopFragmentV2 takeoutShopFragmentV2;
    private String shopName;
    private int shopId;
    private String oldOrderId;
    private String searchSkuId;
    private TextView mShopGiftRecordTV;
    private TextView mShopSignStatusTV;
    private TextView mShopSignHintTV;
    private TextView mVipTitleIV;
    private ImageView mVipBgIV;
    private TextView mVipSubtitleTV;
    private ImageView mVipHelpIV;
    private RelativeLayout mVipAndSignLayout;

    /**
     * Filled by the sign-info request. setVipAndSignInfo shows the panel only when this and
     * shopVipInfoBean are both non-null.
     */
    private ShopSignInfoBean shopSignInfoBean;
    /**
     * Filled by the VIP-info request. It is the second half of the pair that setVipAndSignInfo
     * waits for.
     */
    private ShopVipInfoBean shopVipInfoBean;

    /**
     * Passed down to both child fragments. It also receives VIP discount and group-change
     * callbacks from this fragment.
     */
    public TakeoutShopFragment.OnDataChanglistener onDataChanglistener;
    /**
     * Set back to 0 by loadSinInfo. It is increased once in the onEnd of each sign or VIP request.
     */
    private int requestCount = 0;

    private TextView mShopPintuanTitle1;
    private TextView mShopPintuanTitle2;
    private RecyclerView mShopPintuanSlotRV;
    private ViewPager2 mShopPintuanJoinViewpager;
    private TakeoutPintuanGroupAdapter pintuanJoinInfoPagerAdapter;
    private CommonAdapter<TakeoutPromotionGroupBean.PromotionSlotBean> pintuanSlotAdapter;
    /**
     * Holds the smallest slot discount, found by comparing with compareTo < 0. It is only replaced
     * by a lower value and is never cleared in this class, so slots from earlier calls still
     * count.
     */
    private BigDecimal maxDiscount;
    private TakeoutShopBean shopBean;
    private LinearLayout mShopPintuanListLayout;
    private LinearLayout mShopNoPintuanJoinLayout;
    private TextView mShopNoPintuanTitleTV;
    private TextView mShopNoPintuanDescTV;
    private TextView mShopNoPintuanActionTV;
    /**
     * Join list from loadPintuanInfo, set to null when that request fails. It drives both the
     * pager contents and the auto-rotation.
     */
    private List<TakeoutShopPintuanInfoBean> takeoutShopPintuanInfoBeanList;
    /**
     * The what-code of the auto-rotation message. Each message carrying it moves the join pager
     * one page forward.
     */
    private int MSG_DELAY_TAG = 103;

    /**
     * Writes the four values into the arguments Bundle and into the fields. The Bundle copy lets
     * onCreate restore them when the fragment is recreated without this factory.
     */
    public static TakeoutShopRootFragment newInstace(int shopId, String shopName, String skuId, String otherId) {
        TakeoutShopRootFragment fragment = new TakeoutShopRootFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-id", shopId);
        bundle.putString("key-string", shopName);
        bundle.putString("key-name", skuId);
        bundle.putString("key-other", otherId);
        fragment.setArguments(bundle);
        fragment.setShopId(shopId);
        fragment.setShopName(shopName);
        fragment.setSearchSkuId(skuId);
        fragment.setOldOrderId(otherId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments fill only fields that are still 0 or empty, so values set directly through
            // the setters win over the Bundle.
            if (shopId == 0) shopId = arguments.getInt("key-id");
            if (NoNullUtils.isEmpty(shopName)) shopName = arguments.getString("key-string");
            if (NoNullUtils.isEmpty(searchSkuId)) searchSkuId = arguments.getString("key-name");
            if (NoNullUtils.isEmpty(oldOrderId)) oldOrderId = arguments.getString("key-other");
        }
        // Each child fragment is created once and reused. The listener may still be null here;
        // setOnDataChanglistener passes it down later.
        if (takeoutShopFragment == null)
            takeoutShopFragment = TakeoutShopFragment.newInstace(shopId, shopName, searchSkuId, oldOrderId);
        if (takeoutShopFragmentV2 == null)
            takeoutShopFragmentV2 = TakeoutShopFragmentV2.newInstace(shopId, shopName, searchSkuId, oldOrderId);
        takeoutShopFragment.setOnDataChanglistener(onDataChanglistener);
        takeoutShopFragmentV2.setOnDataChanglistener(onDataChanglistener);

        // Self-rescheduling rotation loop. Each message moves to the next page and posts another
        // one 3000 ms later. The loop stops itself once the list is empty or has at most one
        // entry.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DELAY_TAG) {
                    if (NoNullUtils.isEmptyOrNull(takeoutShopPintuanInfoBeanList) || takeoutShopPintuanInfoBeanList.size() <= 1) {
                        mHandler.removeMessages(MSG_DELAY_TAG);
                        return;
                    }
                    if (mShopPintuanJoinViewpager != null) {
                        // Wraps around at the end. With 3 entries and the current page at 2,
                        // nextItem becomes 3, which is >= 3, so it resets to 0.
                        int nextItem = mShopPintuanJoinViewpager.getCurrentItem() + 1;
                        if (nextItem >= takeoutShopPintuanInfoBeanList.size()) {
                            nextItem = 0;
                        }
                        mShopPintuanJoinViewpager.setCurrentItem(nextItem);
                        // The next step is queued only while the pager exists. A null pager
                        // therefore ends the loop.
                        mHandler.sendEmptyMessageDelayed(MSG_DELAY_TAG, 3000);
                    }

                }
            }
        };

    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public void setSearchSkuId(String searchSkuId) {
        this.searchSkuId = searchSkuId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop_root;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Binds every header view. loadSinInfo at the end of this method needs these views, so the
        // order matters.
        mStickyNavLayout = (StickyNavLayout) findViewById(R.id.id_sticknavlayout);
        mVipAndSignLayout = (RelativeLayout) findViewById(R.id.layout_shop_vip_and_sign);
        mShopPintuanListLayout = (LinearLayout) findViewById(R.id.layout_shop_pintuan);
        mShopPintuanTitle1 = (TextView) findViewById(R.id.tv_pintuan_title1);
        mShopPintuanTitle2 = (TextView) findViewById(R.id.tv_pintuan_title2);
        NoNullUtils.setTypefaceCustom(mShopPintuanTitle1, "Alimama_ShuHeiTi_Bold.ttf");
        NoNullUtils.setTypefaceCustom(mShopPintuanTitle2, "Alimama_ShuHeiTi_Bold.ttf");
        mShopPintuanSlotRV = (RecyclerView) findViewById(R.id.rv_pintuan_slot);
        mShopPintuanJoinViewpager = (ViewPager2) findViewById(R.id.viewpager_grouplist);
        mShopNoPintuanJoinLayout = (LinearLayout) findViewById(R.id.layout_no_group);
        mShopNoPintuanTitleTV = (TextView) findViewById(R.id.tv_no_group_title);
        mShopNoPintuanDescTV = (TextView) findViewById(R.id.tv_no_group_desc);
        mShopNoPintuanActionTV = (TextView) findViewById(R.id.tv_no_group_action);

        mVipTitleIV = (TextView) findViewById(R.id.tv_shop_vip_title);
        mVipBgIV = (ImageView) findViewById(R.id.iv_vip_bg);
        mVipSubtitleTV = (TextView) findViewById(R.id.tv_shop_vip_subtitle);
        mVipHelpIV = (ImageView) findViewById(R.id.iv_shop_vip_help);
        mShopSignStatusTV = (TextView) findViewById(R.id.tv_shop_sign_status);
        mShopSignHintTV = (TextView) findViewById(R.id.tv_shop_sign_hint);
        mShopGiftRecordTV = (TextView) findViewById(R.id.tv_gift_record);
        mShopSignRV = (RecyclerView) findViewById(R.id.rv_shop_sign);

        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // Serves exactly one page. getItem picks TakeoutShopFragmentV2 when shopBean's reqType is
        // 1 and TakeoutShopFragment otherwise, including when shopBean is null.
        mAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (shopBean != null && shopBean.getReqType() == 1) {
                    return takeoutShopFragmentV2;
                }
                return takeoutShopFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the ViewPager drop its current page and ask getItem again on
                // a data change. This lets the page switch once reqType is known.
                return POSITION_NONE;
            }
        };
        mViewPager.setCurrentItem(0);

        mVipHelpIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until sign info has loaded, because the help address comes from
                // that response.
                if (shopSignInfoBean != null)
                    TakeoutJumpUtils.toWebViewActivity(getActivity(), shopSignInfoBean.getHelp(), "");
            }
        });

        mShopGiftRecordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses shopBean directly, so the record list can only open once setShopInfo has
                // supplied a shop.
                TakeoutJumpUtils.toTakeoutShopSignGiftRecordListFragment(mActivity, shopBean.getId() + "", shopBean.getShopCateId() + "");
            }
        });

        List<ShopSignItemBean> mDatas = new ArrayList<>();
        // Seven columns, so each run of seven sign-in items fills one row.
        mShopSignRV.setLayoutManager(new GridLayoutManager(mActivity, 7));
        signAdapter = new CommonAdapter<ShopSignItemBean>(mActivity, mDatas, R.layout.takeout_item_shop_sign) {
            @Override
            public void convert(ViewHolder holder, ShopSignItemBean shopSignItemBean) {

                ImageView bgIV = holder.getView(R.id.iv_sign_bg);
                ImageView couponIV = holder.getView(R.id.iv_sign_coupon);
                // Images whose address ends in "gif" load through the GIF loader; every other
                // address, including null, goes to the static loader.
                if (shopSignItemBean.getImg() != null && shopSignItemBean.getImg().endsWith("gif")) {
                    LoadImgUtils.loadGif(bgIV, shopSignItemBean.getImg());
                } else LoadImgUtils.loadImage(bgIV, shopSignItemBean.getImg());
                // A signed day shows its status text with the day number and hides the coupon
                // badge.
                if (shopSignItemBean.getIsSign() == 1) {// already signed
                    holder.setTextColor(R.id.tv_sign_status, Color.parseColor(shopSignItemBean.getTextColor()));
                    holder.setVisible(R.id.tv_sign_status, true);
                    // The label is built from the adapter position plus one. The item at position
                    // 0 shows day 1, position 4 shows day 5.
                    holder.setText(R.id.tv_sign_status, "\u7b2c" + (holder.getAdapterPosition() + 1) + "\u5929");
                    holder.setVisible(R.id.tv_sign_coupon, false);
                    NoNullUtils.setVisible(couponIV, false);
                } else {
                    // For an unsigned day, non-empty bonus tips show the coupon image and text and
                    // switch the status text to a fixed label. Without tips the day-number label
                    // is used.
                    if (!NoNullUtils.isEmpty(shopSignItemBean.getBonusTips())) {
                        holder.setVisible(R.id.tv_sign_coupon, true);
                        NoNullUtils.setVisible(couponIV, true);
                        LoadImgUtils.loadImageAsFitXY(couponIV, shopSignItemBean.getTopBg());
                        holder.setText(R.id.tv_sign_coupon, shopSignItemBean.getBonusTips());
                        holder.setText(R.id.tv_sign_status, "\u8fde\u7b7e\u5956");
                    } else {
                        holder.setVisible(R.id.tv_sign_coupon, false);
                        NoNullUtils.setVisible(couponIV, false);
                        holder.setText(R.id.tv_sign_status, "\u7b2c" + (holder.getAdapterPosition() + 1) + "\u5929");
                    }

                    holder.setTextColor(R.id.tv_sign_status, Color.parseColor(shopSignItemBean.getTextColor()));
                    // Today's unsigned cell hides its status text. Other unsigned days keep it
                    // visible.
                    if (shopSignItemBean.isToday()) {
                        holder.setVisible(R.id.tv_sign_status, false);
                    } else {
                        holder.setVisible(R.id.tv_sign_status, true);
                    }
                }
            }
        };

        mShopSignRV.setAdapter(signAdapter);

        pintuanSlotAdapter = new CommonAdapter<TakeoutPromotionGroupBean.PromotionSlotBean>(mActivity, new ArrayList<>(), R.layout.item_pintuan_slot) {
            @Override
            public void convert(ViewHolder holder, TakeoutPromotionGroupBean.PromotionSlotBean bean) {
                holder.setText(R.id.tv_title, bean.getDescription());
            }
        };

        pintuanSlotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // Every slot tap opens the same group-buy list, whatever the position. The
                // analytics event reads the promotion id from shopBean.
                TakeoutJumpUtils.toTakeoutShopPintuanListFragment(mActivity, shopId, shopBean);
                InvokeOutputUtils.onEvent("click_groupbuy_card", shopBean.getPromotionGroup().getPromotionId() + "", Constant.schoolId, shopId + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        mShopPintuanSlotRV.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mShopPintuanSlotRV.setAdapter(pintuanSlotAdapter);

        pintuanJoinInfoPagerAdapter = new TakeoutPintuanGroupAdapter(mActivity, new ArrayList<>(), true);
        pintuanJoinInfoPagerAdapter.setOnJoinOrShareClickListener(new TakeoutPintuanGroupAdapter.OnJoinOrShareClickListener() {
            @Override
            public void onJoin(TakeoutShopPintuanInfoBean takeoutShopPintuanInfoBean) {
                // Logs the join event only when the group id is present. A present id triggers a
                // server join check; a missing id posts the bean itself on EventBus instead.
                if (takeoutShopPintuanInfoBean != null && takeoutShopPintuanInfoBean.getGroupBuyId() != null)
                    InvokeOutputUtils.onEvent("click_groupbuy_join", takeoutShopPintuanInfoBean.getGroupBuyId() + "", Constant.schoolId, shopId + "");
                if (takeoutShopPintuanInfoBean.getGroupBuyId() != null) {
                    checkJoin(takeoutShopPintuanInfoBean.getGroupBuyId());
                } else EventBus.getDefault().post(takeoutShopPintuanInfoBean);
            }

            @Override
            public void onShare(TakeoutShopPintuanInfoBean takeoutShopPintuanInfoBean) {

            }
        });
        mShopPintuanJoinViewpager.setAdapter(pintuanJoinInfoPagerAdapter);
        // Stops any nested scroll running on the join pager.
        mShopPintuanJoinViewpager.stopNestedScroll();
        mShopPintuanListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvokeOutputUtils.onEvent("click_groupbuy_card", shopBean.getPromotionGroup().getPromotionId() + "", Constant.schoolId, shopId + "");
                TakeoutJumpUtils.toTakeoutShopPintuanListFragment(mActivity, shopId, shopBean);
            }
        });

        mShopNoPintuanActionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two action labels. The current text decides which event to
                // post: true when it equals the first label, false otherwise. The text then
                // switches to the opposite label, so the next tap posts the opposite value.
                if (NoNullUtils.isEqule(mShopNoPintuanActionTV.getText().toString(), "\u53d1\u8d77\u62fc\u56e2")) {
                    EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatusEvent(true));
                    mShopNoPintuanActionTV.setText("\u9000\u51fa\u62fc\u56e2");
                } else {
                    EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatusEvent(false));
                    mShopNoPintuanActionTV.setText("\u53d1\u8d77\u62fc\u56e2");
                }
            }
        });

        // Starts data loading as soon as the views exist. The sign and VIP requests run only if
        // shopBean is already set by then.
        loadSinInfo();
    }

    public void scrollToTop() {
        // The null check covers calls made before initView has bound the layout.
        if (mStickyNavLayout != null)
            mStickyNavLayout.scrollTo(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View getScrollableView() {
        return mStickyNavLayout;
    }

    /**
     * Creates the child on demand so callers get an instance even before onCreate has run.
     */
    public TakeoutShopFragment getTakeoutShopFragment() {
        if (takeoutShopFragment == null) {
            takeoutShopFragment = TakeoutShopFragment.newInstace(shopId, shopName, searchSkuId, oldOrderId);
        }
        return takeoutShopFragment;
    }

    public TakeoutShopFragmentV2 getTakeoutShopFragmentV2() {
        if (takeoutShopFragmentV2 == null) {
            takeoutShopFragmentV2 = TakeoutShopFragmentV2.newInstace(shopId, shopName, searchSkuId, oldOrderId);
        }
        return takeoutShopFragmentV2;
    }


    /**
     * Stores the listener and passes it to any child that already exists. A child created later in
     * onCreate receives the stored value there.
     */
    public void setOnDataChanglistener(TakeoutShopFragment.OnDataChanglistener onDataChanglistener) {
        this.onDataChanglistener = onDataChanglistener;
        if (takeoutShopFragment != null)
            takeoutShopFragment.setOnDataChanglistener(onDataChanglistener);
        if (takeoutShopFragmentV2 != null) {
            takeoutShopFragmentV2.setOnDataChanglistener(onDataChanglistener);
        }
    }

    public void refreshAllAdapter() {
        if (takeoutShopFragment != null)
            takeoutShopFragment.refreshAllAdapter();
        if (takeoutShopFragmentV2 != null)
            takeoutShopFragmentV2.refreshAllAdapter();
    }


    public void setVipAndSignInfo() {
        // Hides the whole panel unless the user is logged in and both responses have arrived. Both
        // request callbacks call this method, so the panel appears on whichever call finishes
        // second.
        if (shopSignInfoBean == null || shopVipInfoBean == null || !Constant.isLogin) {
            NoNullUtils.setVisible(mVipAndSignLayout, false);
            return;
        }
        if (onDataChanglistener != null) {
            // Passes the VIP discount up to the listener before the views are filled.
            onDataChanglistener.onVipSubmitHint(shopVipInfoBean.getDiscount());
        }
        NoNullUtils.setText(mVipSubtitleTV, shopVipInfoBean.getVipDesc());
        NoNullUtils.setText(mVipTitleIV, shopVipInfoBean.getVipName());
        NoNullUtils.setTypefaceCustom(mVipTitleIV, "Alimama_ShuHeiTi_Bold.ttf");
        LoadImgUtils.loadImageWithThumb(mVipBgIV, shopVipInfoBean.getVipBg());
        NoNullUtils.setVisible(mVipAndSignLayout, true);
        // The status text is a fixed prefix and suffix around the consecutive day count from the
        // sign info.
        NoNullUtils.setText(mShopSignStatusTV, "\u5df2\u8fde\u7b7e " + shopSignInfoBean.getDay() + "\u5929");
        NoNullUtils.setText(mShopSignHintTV, shopSignInfoBean.getTips());
        // Background and text color both come from the sign info's color string. The 50 passed
        // alongside it is handed to getDrawableByColor1 unchanged.
        mShopGiftRecordTV.setBackground(ShopSignInfoBean.getDrawableByColor1(shopSignInfoBean.getTextColor(), 50));
        mShopGiftRecordTV.setTextColor(Color.parseColor(shopSignInfoBean.getTextColor()));

        signAdapter.setDatas(shopSignInfoBean.getSignList());
        // The listener is set again on every render. A tap sends a sign request only for today's
        // cell and only while it is not yet signed.
        signAdapter.setOnItemClickListener(new OnItemClickListener<ShopSignItemBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, ShopSignItemBean shopSignItemBean, int position) {
                if (shopSignItemBean.isToday())
                    if (shopSignItemBean.getIsSign() != 1) requestSign();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, ShopSignItemBean shopSignItemBean, int position) {
                return false;
            }
        });
    }

    public void setPintuanListAnStatusInfo() {
        // Cancels any pending rotation first, so repeated calls never run two rotation loops side
        // by side.
        mHandler.removeMessages(MSG_DELAY_TAG);
        // No shop, or no promotion group on the shop, hides the whole group-buy card. The
        // group-changed callback still fires afterwards.
        if (shopBean == null || shopBean.getPromotionGroup() == null) {
            NoNullUtils.setVisible(mShopPintuanListLayout, false);
        } else {
            InvokeOutputUtils.onEvent("asa_groupbuy_card", shopBean.getPromotionGroup().getPromotionId() + "", Constant.schoolId, shopId + "");
            NoNullUtils.setVisible(mShopPintuanListLayout, true);
            // With slots present, the slot list is shown and scanned for the smallest discount.
            // Without slots the list becomes INVISIBLE, which still keeps its space.
            if (!NoNullUtils.isEmptyOrNull(shopBean.getPromotionGroup().getPromotionSlot())) {
                pintuanSlotAdapter.setDatas(shopBean.getPromotionGroup().getPromotionSlot());
                mShopPintuanSlotRV.setVisibility(View.VISIBLE);
                for (TakeoutPromotionGroupBean.PromotionSlotBean slotBean : shopBean.getPromotionGroup().getPromotionSlot()) {
                    if (maxDiscount == null || slotBean.getDiscount().compareTo(maxDiscount) < 0) {
                        maxDiscount = slotBean.getDiscount();
                    }
                }

            } else mShopPintuanSlotRV.setVisibility(View.INVISIBLE);

            // A non-empty join list shows the pager and hides the empty-state block. Rotation
            // starts only when there are at least two pages.
            if (!NoNullUtils.isEmptyOrNull(takeoutShopPintuanInfoBeanList)) {
                NoNullUtils.setVisible(mShopPintuanJoinViewpager, true);
                pintuanJoinInfoPagerAdapter.setDatas(takeoutShopPintuanInfoBeanList);
                pintuanJoinInfoPagerAdapter.setShopLogo(shopBean.getPic());
                NoNullUtils.setVisible(mShopNoPintuanJoinLayout, false);
                if (takeoutShopPintuanInfoBeanList.size() > 1) {
                    mHandler.sendEmptyMessageDelayed(MSG_DELAY_TAG, 3000);
                }
            } else {
                NoNullUtils.setVisible(mShopPintuanJoinViewpager, false);
                NoNullUtils.setVisible(mShopNoPintuanJoinLayout, true);
                NoNullUtils.setTypefaceCustom(mShopNoPintuanTitleTV, "Alimama_ShuHeiTi_Bold.ttf");
                NoNullUtils.setTypefaceCustom(mShopNoPintuanDescTV, "Alimama_ShuHeiTi_Bold.ttf");
                // Empty state: the title gets a fixed text, and the description names maxDiscount
                // when one is known.
                mShopNoPintuanTitleTV.setText("\u73b0\u5728\u53d1\u8d77\u62fc\u56e2\uff0c");
                if (maxDiscount != null) {
                    // The prefix is four characters, so the red span runs from index 4 up to the
                    // first occurrence of the suffix's character. That range covers the discount's
                    // text. For a discount of 8.5 the span covers indexes 4 to 7.
                    String hint = "\u4eab\u53d7\u6700\u9ad8" + maxDiscount + "\u6298\u4f18\u60e0";
                    SpannableString str = new SpannableString(hint);
                    int start = hint.indexOf("\u6298");
                    str.setSpan(new ForegroundColorSpan(Color.RED), 4, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mShopNoPintuanDescTV.setText(str);
                } else mShopNoPintuanDescTV.setText("\u4eab\u53d7\u66f4\u591a\u6298\u6263");
            }
        }
        // Passes null to the listener after every render, whether the card was shown or hidden.
        if (onDataChanglistener != null) {
            onDataChanglistener.onGroupChanged(null);
        }

    }

    /**
     * Setting the adapter only once the shop is known lets getItem choose the page by the shop's
     * reqType.
     */
    public void setShopInfo(TakeoutShopBean shopBean) {
        this.shopBean = shopBean;
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * The group-buy list always loads. The sign and VIP requests need both a logged-in user and a
     * known shop; when logged out, the panel is hidden right away.
     */
    public void loadSinInfo() {
        loadPintuanInfo();
        if (!Constant.isLogin) {
            setVipAndSignInfo();
            return;
        }
        if (shopBean == null) return;
        // Reset before the two requests that each add one to it when they end.
        requestCount = 0;
        // Both the sign-info and the VIP requests are sent without waiting for each other. Their
        // onEnd callbacks finish in either order.
        RequestParem param = TakeoutRequestParamUtils.getJalmevanShopSignInfo(shopId + "", shopBean.getShopCateId() + "");

        IonNetInterface.get().doRequest(param, new RequestListner<ShopSignInfoBean>(ShopSignInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(ShopSignInfoBean o) throws Exception {
                shopSignInfoBean = o;
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd runs on success and on failure. On failure shopSignInfoBean keeps its last
                // value, so an earlier result can still be shown.
                requestCount++;
                setVipAndSignInfo();
            }
        });

        loadVipInfo();
    }

    private void loadVipInfo() {
        // Takes the whole shopBean, which loadSinInfo has checked for null before calling this.
        RequestParem param = TakeoutRequestParamUtils.getJalmevanShopVipInfo(shopBean);
        IonNetInterface.get().doRequest(param, new RequestListner<ShopVipInfoBean>(ShopVipInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(ShopVipInfoBean o) throws Exception {
                shopVipInfoBean = o;
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                requestCount++;
                setVipAndSignInfo();
            }
        });
    }


    private void loadPintuanInfo() {
        // Asks the join-info endpoint about this shop, with the two fixed values 1 and 0 as
        // further parameters.
        RequestParem param = TakeoutRequestParamUtils.getJalmevanShopPintuanJoinInfo(shopId + "", 1, 0);
        IonNetInterface.get().doRequest(param, new RequestListner<TakeoutShopPintuanInfoBean>(TakeoutShopPintuanInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(List<TakeoutShopPintuanInfoBean> o) throws Exception {
                takeoutShopPintuanInfoBeanList = o;
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed request clears the list before rendering, so the empty state shows
                // instead of stale groups.
                if (!resultMessage.isSuccess()) takeoutShopPintuanInfoBeanList = null;
                setPintuanListAnStatusInfo();
            }
        });
    }

    /**
     * Does nothing without a shop. On success it shows the result dialog and reloads sign-in, VIP
     * and group data so the panel shows the new state.
     */
    private void requestSign() {
        if (shopBean != null) {
            RequestParem param = TakeoutRequestParamUtils.getJalmevanShopSign(shopBean);
            IonNetInterface.get().doRequest(param, new RequestListner<ShopSignResultBean>(ShopSignResultBean.class) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public boolean onSuccess(ShopSignResultBean o) throws Exception {
                    ShopSignSuccessDialogFragment shopSignSuccessDialogFragment = ShopSignSuccessDialogFragment.newInstance(o);
                    shopSignSuccessDialogFragment.show(getFragmentManager(), "shopsignsuccess");
                    loadSinInfo();
                    return super.onSuccess(o);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                }
            });
        }

    }

    /**
     * Reads the goods list only from TakeoutShopFragment, never from the V2 page. It returns null
     * when that child does not exist.
     */
    public ArrayList<TakeoutGoodsFinalBean> getmContentList() {
        if (takeoutShopFragment != null)
            return takeoutShopFragment.getmContentList();
        return null;
    }

    /**
     * Checks whether the given group can be joined. Uses LdingDialogRequestListner for the
     * request.
     */
    private void checkJoin(Long groupBuyId) {
        RequestParem param = TakeoutRequestParamUtils.getJalmevanShopPintuanJoinCheck(shopId + "", groupBuyId);
        IonNetInterface.get().doRequest(param, new LdingDialogRequestListner<TakeoutShopPintuanInfoBean>(TakeoutShopPintuanInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(TakeoutShopPintuanInfoBean o) throws Exception {
                // On success the returned group bean goes out over EventBus for another subscriber
                // to handle.
                EventBus.getDefault().post(o);
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed check shows the server's message in a toast.
                if (!resultMessage.isSuccess())
                    AlyToast.show(resultMessage.getMessage());
            }
        });
    }

    /**
     * Delivered on the main thread, so the label can be changed directly. A null event is ignored.
     * isCreate true sets the first label, false sets the second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateGroupPintuan(TakeoutShopPintuanNewOrQuitStatus2Event event) {
        if (event != null)
            if (event.isCreate()) {
                NoNullUtils.setText(mShopNoPintuanActionTV, "\u53d1\u8d77\u62fc\u56e2");
            } else {
                NoNullUtils.setText(mShopNoPintuanActionTV, "\u9000\u51fa\u62fc\u56e2");
            }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration follows the view's lifetime and is paired with the unregister in
        // onDestroyView. EventBus rejects registering the same subscriber twice, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
