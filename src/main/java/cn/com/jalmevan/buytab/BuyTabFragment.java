/*
 * Builds the shopping tab: a pull-to-refresh list of modules whose header holds a top banner, a
 * row of navigation icons, up to eight recommended takeout shops and an ad slider. Everything on
 * it depends on the school in the user settings: loadData sends the ad, icon, takeout and module
 * requests for that school, and it runs again on refresh, on login or school events, and when the
 * stored school changes. The module list is shared by the fragment and its main adapter, and
 * loadBanner fills one module's banners by position. The fragment receives EventBus events only
 * between onCreateView and onDestroyView.
 */
package cn.com.jalmevan.buytab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerType;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.eventbus.SchoolChangeEvent;
import cn.com.jalmevan.home.AppAdPop;
import cn.com.jalmevan.main.BaseTabFragment;
import cn.com.jalmevan.index.model.CouponFullBean;
import cn.com.jalmevan.model.BuyModuleBean;
import cn.com.jalmevan.model.BuyModuleData;
import cn.com.jalmevan.model.BuyTakeoutShopBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.buy.BuyHomeBean;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.widget.RedPacketDialog;
import cn.com.jalmevan.takeout.util.RecommendUserReward;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买Tab页面
 */
public class BuyTabFragment extends BaseTabFragment implements IBannerConstact.IView, IAppAdContact.IView {
    /**
     * Holds the modules that mAdapter shows. loadMainData swaps in the list from each response, so
     * loadBanner's positions always refer to the list that is current when a reply comes back.
     */
    private List<BuyModuleBean> list = new ArrayList<>();
    private BuyTabMainAdapter mAdapter;
    private RecyclerView recyclerView;
    private JellyBannerView topBannerView;
    private ImageView topLeftIV;
    private TextView topCenterTV;
    private RelativeLayout topRightLayout;
    private TextView topRightNumberTV;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private View divider;

    /**
     * The icon adapter keeps this same instance, so showNavigationIcon clears and refills it in
     * place rather than replacing it.
     */
    private List<BuyHomeBean> iconList = new ArrayList<>();
    private RecyclerView iconRV;
    private CommonAdapter<BuyHomeBean> mIconAdapter;

    private LinearLayout mTakeoutLayout;
    private RecyclerView mTakeoutRV;
    private TextView mTakeoutMoreTV;
    private CommonAdapter<BuyTakeoutShopBean> mTakeoutAdapter;
    /**
     * Holds at most eight shops, which loadTakeoutShop trims on each load.
     */
    private List<BuyTakeoutShopBean> takeoutShopList = new ArrayList<>();

    private CstComomSliderView mComomSliderView;
    private RelativeLayout bannerLayout;

    /**
     * Stays null until initView reads the stored school. loadNavigationIcon and loadTakeoutShop
     * call getSchoolId on it without a null check.
     */
    private School currentSchool = null;

    private BannerPresenter bannerPresenter;

    private AppAdPresenter centerAdPresenter;

    private AppAdPop appAdPop;
    private AppAdPop appAdPopPF;

    /**
     * Each flag is set when its popup is scheduled and cleared only when the popup is actually
     * shown. A flag that stays true means the fragment was not visible when the 200 ms delay ran
     * out.
     */
    private boolean needShow;
    private boolean needShowPF;

    private RedPacketDialog redPacketDialog;

    private ImageView recommendUserRewardIV;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The toolbar's top banner and divider are removed because this layout draws its own top
        // bar (iv_top_left, tv_top_center, layout_top_right).
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_fragment_buy_tab;
    }


    @Override
    protected void initView(Bundle bundle) {
        topLeftIV = (ImageView) findViewById(R.id.iv_top_left);
        topCenterTV = (TextView) findViewById(R.id.tv_top_center);
        // Shows a prompt when no school name is known yet, and the name of the school otherwise.
        topCenterTV.setText(Constant.schoolName == null ? "请选择你的学校" : Constant.schoolName);
        topRightLayout = (RelativeLayout) findViewById(R.id.layout_top_right);
        topRightNumberTV = (TextView) findViewById(R.id.tv_top_right_number);

        topLeftIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBuyScanActivity(mActivity);
            }
        });
        topRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        topCenterTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSelectShcollForResult(getActivity(), false);
            }
        });

        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.swipe_fresh_layout);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        recyclerView = (RecyclerView) findViewById(R.id.rv_buy_main_tab);
        // The header is inflated without a parent and attached later through
        // mAdapter.addHeaderView, so every header view must be looked up on this view and not with
        // findViewById.
        View view = View.inflate(mActivity, R.layout.buy_main_tab_header, null);
        topBannerView = (JellyBannerView) view.findViewById(R.id.banner_top);
        iconRV = (RecyclerView) view.findViewById(R.id.rv_buy_icon);
        iconRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTakeoutLayout = (LinearLayout) view.findViewById(R.id.layout_takeout);
        mTakeoutRV = (RecyclerView) view.findViewById(R.id.rv_takeout);
        // Four columns, so the eight-shop cap in loadTakeoutShop gives at most two rows.
        mTakeoutRV.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mTakeoutMoreTV = (TextView) view.findViewById(R.id.tv_see_all);

        mTakeoutAdapter = new TakeoutShopListAdapter(mActivity, takeoutShopList);
        mTakeoutRV.setAdapter(mTakeoutAdapter);

        bannerLayout = (RelativeLayout) view.findViewById(R.id.layout_banner);
        mComomSliderView = (CstComomSliderView) view.findViewById(R.id.sliderview);

        divider = view.findViewById(R.id.iv_divider);
        recommendUserRewardIV = (ImageView) view.findViewById(R.id.recommendUserRewardIV);

        mIconAdapter = new BuyIconAdapter(getActivity(), iconList);
        iconRV.setAdapter(mIconAdapter);

        // Pull-to-refresh runs the full loadData. The spinner is stopped only in loadMainData's
        // onEnd.
        cstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mTakeoutMoreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeOutMainActivity(mActivity);
            }
        });
        mIconAdapter.setOnItemClickListener(new OnItemClickListener<BuyHomeBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BuyHomeBean bean, int position) {
                // A blank business type means the entry has no destination yet. Type "1" is the
                // sort entry that loadNavigationIcon appends, and it opens the sort screen with
                // the whole icon list as JSON. Every other type goes to the generic message jump.
                if (TextUtils.isEmpty(bean.getBusinessType())) {
                    AlyToast.show("开发中，敬请期待");
                    return;
                }
                if (TextUtils.equals(bean.getBusinessType(), "1")) {
                    JumpUtils.toSortFragment(getBaseActivity(), Constant.gson.toJson(iconList));
                    return;
                }
                AppMsgJumpUtils.jumpTo(getBaseActivity(), bean.getBusinessType(), bean.getBusinessJumpData(), bean.getTitle(), false);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BuyHomeBean bean, int position) {
                return false;
            }
        });

        mTakeoutAdapter.setOnItemClickListener(new OnItemClickListener<BuyTakeoutShopBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BuyTakeoutShopBean bean, int position) {
                if (bean != null) {
                    TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, bean.getId(), bean.getShopName(), null);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BuyTakeoutShopBean bean, int position) {
                return false;
            }
        });


        mAdapter = new BuyTabMainAdapter(getActivity(), list);
        mAdapter.addHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // The main adapter calls this with a module's position and its ad position and service
        // type, and the fragment then fetches that module's banners.
        mAdapter.setOnBannerEmptyCallBack(new BuyTabMainAdapter.OnBannerEmptyCallBack() {
            @Override
            public void onBannerLoad(int currentGroup, String type, String subType) {
                loadBanner(currentGroup, type, subType);
            }
        });

        // Both presenters are created before loadData. loadData null-checks centerAdPresenter, but
        // loadMainData's success callback uses bannerPresenter directly.
        bannerPresenter = new BannerPresenter(this);

        // Must be set before loadData, because the icon and takeout requests read the school id
        // from it.
        currentSchool = UserInfoSettingUtils.getSchoolInfo();

        showSuccessView();

        centerAdPresenter = new AppAdPresenter(this);

        loadData();
        showRedPacketDialog();
    }

    @Override
    protected void onChangeResume() {
        School schoolInfo = UserInfoSettingUtils.getSchoolInfo();
        // Reloads only when a school was already known and the stored one now differs. With a null
        // currentSchool this method does nothing.
        if (currentSchool != null && !currentSchool.equals(schoolInfo)) {
            currentSchool = schoolInfo;
            loadData();
        }
    }

    @Override
    protected void onChangePause() {
    }

    private void loadNavigationIcon() {
        // Requires a non-null currentSchool; unlike loadMainData, this method has no guard.
        RequestParem requestParem = RequestParemUtils.getBuyNavigationBall(currentSchool.getSchoolId());
        request(requestParem, new BaseTagRequestLisenter<BuyHomeBean>(this, BuyHomeBean.class) {
            @Override
            public boolean onSuccess(List<BuyHomeBean> o) throws Exception {
                // The sorted server icons get a local "调整顺序" entry of type "1" added at the end,
                // so the sort button is always last. If the request fails, the fixed list from
                // getTest is shown without that entry.
                List<BuyHomeBean> hasSortList = BuyIconUtil.getHasSortList(o);
                BuyHomeBean buyHomeBean = new BuyHomeBean();
                buyHomeBean.setTitle("调整顺序");
                buyHomeBean.setBusinessType("1");
                buyHomeBean.setLocalIcon(R.drawable.home_icon_sort_setting);
                hasSortList.add(buyHomeBean);
                showNavigationIcon(hasSortList);
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    showNavigationIcon(getTest());
                }
            }
        });
    }

    private void loadTakeoutShop() {
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutRecomendShopList(currentSchool.getSchoolId());
        request(requestParem, new BaseTagRequestLisenter<BuyTakeoutShopBean>(this, BuyTakeoutShopBean.class) {
            @Override
            public boolean onSuccess(List<BuyTakeoutShopBean> o) throws Exception {
                takeoutShopList.clear();
                // For example, 11 shops become the first 8 and 5 shops are kept as they are. The
                // section is made visible only after data arrives.
                if (o.size() > 8) {
                    takeoutShopList.addAll(o.subList(0, 8));
                } else {
                    takeoutShopList.addAll(o);
                }
                mTakeoutAdapter.setDatas(takeoutShopList);
                mTakeoutLayout.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    // A failed request hides the whole takeout section instead of leaving an empty
                    // grid.
                    mTakeoutLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadMainData() {
        // Without a school id no request is sent, so the refresh spinner started by a pull stays
        // on.
        if (currentSchool == null || TextUtils.isEmpty(currentSchool.getSchoolId())) return;

        RequestParem requestParem = RequestParemUtils.getBuyMainData(currentSchool.getSchoolId());

        request(requestParem, new BaseTagRequestLisenter<BuyModuleData>(this, BuyModuleData.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(BuyModuleData o) throws Exception {
                if (o != null) {
                    if (!NoNullUtils.isEmptyOrNull(o.getModuleList())) {
                        // The response's list becomes the backing list itself, and the adapter
                        // gets the same reference. An empty or null module list clears the current
                        // list in place instead.
                        list = o.getModuleList();
                        mAdapter.setList(list);
                    } else {
                        list.clear();
                        mAdapter.setList(list);
                    }
                    // The response's temporary ad list goes to the banner presenter, which was
                    // built with this fragment as its view.
                    bannerPresenter.setData(o.getTempAdList());
                }

                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd checks isSuccess, so it handles failures as well. The wait dialog and the
                // refresh spinner are closed in either case, and only failures show the server
                // message.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                cstSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showCartCount() {
        int count = ShopCartCache.getInstance().getTotal();
        if (count > 0) {
            NoNullUtils.setVisible(topRightNumberTV, true);
            // A count of 5 shows "5", 120 shows "99+", and 0 or less hides the badge.
            NoNullUtils.setText(topRightNumberTV, count > 99 ? "99+" : count + "");

        } else {
            NoNullUtils.setVisible(topRightNumberTV, false);
        }
    }

    private void showSchoolInfo() {
        currentSchool = UserInfoSettingUtils.getSchoolInfo();
        // Reads the school again on every call. The event is posted only when the displayed name
        // differs, and the title is updated first, so a repeated onResume with the same school
        // posts nothing. The event reaches this fragment's own onSchoolChange, which reloads.
        if (NoNullUtils.isEmpty(currentSchool.getSchoolId())) {
            topCenterTV.setText("请选择学校");
        } else if (!topCenterTV.getText().equals(currentSchool.getSchoolName())) {
            topCenterTV.setText(currentSchool.getSchoolName());
            EventBus.getDefault().post(new SchoolChangeEvent(currentSchool.getSchoolId()));
        }
    }

    /**
     * 更新
     *
     * @param data
     */
    private void showNavigationIcon(List<BuyHomeBean> data) {
        // A null argument leaves the icon row empty.
        iconList.clear();
        if (data != null)
            iconList.addAll(data);
        mIconAdapter.setDatas(iconList);
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // The requests are sent one after another but finish independently, so the sections may
        // fill in any order. setList binds the current module list at once, before the new module
        // data arrives.
        if (centerAdPresenter != null) {
            centerAdPresenter.getAllData();
        }
        loadNavigationIcon();
        loadTakeoutShop();
        loadMainData();
        topBannerView.loadAdBannerInfo(AdBannerType.BANNER_TYPE_BUY_HOME_V40);
        mAdapter.setList(list);
        showCartCount();
        RecommendUserReward.bindView(recommendUserRewardIV, divider);
    }

    /**
     * Because the subscription is sticky, an event posted before this fragment registered is
     * delivered when it registers. The event either forces school selection, reloads with the
     * stored school, or first fetches and stores the school whose id it carries.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        if (event.isToSelectSchool()) {
            JumpUtils.toSelectShcollForResult(mActivity, true);
        } else {
            String updateSchoolId = event.getUpdateSchoolId();
            if (TextUtils.isEmpty(updateSchoolId)) {
                loadData();
            } else {
                RequestParem requestParem = ReqParamUtils.getSchoolInfoParam(updateSchoolId);
                // A school that is found is saved before loadData, because loadData reads the
                // stored school. A failed lookup sends the user to school selection instead.
                IonNetInterface.get().doRequest(requestParem, new RequestListner<School>(School.class) {
                    @Override
                    public boolean onSuccess(School o) throws Exception {
                        if (o != null) {
                            UserInfoSettingUtils.setSchoolInfo(o);
                            loadData();
                        }
                        return true;
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            JumpUtils.toSelectShcollForResult(mActivity, true);
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolChange(SchoolChangeEvent schoolChangeEvent) {
        loadData();
    }

    @Override
    public void onCreateView(Bundle bundle) {
        super.onCreateView(bundle);
        // Registering here and unregistering in onDestroyView means the handlers, which touch
        // views, run only while those views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // school selection
            case JumpUtils.REQUEST_SCHOOL:
                currentSchool = UserInfoSettingUtils.getSchoolInfo();
                // If the chosen school's name differs from the title, showSchoolInfo posts
                // SchoolChangeEvent, and the data reloads through onSchoolChange.
                showSchoolInfo();
                break;
            // icon sort changed
            case JumpUtils.REQUEST_CODE_CONFIG_SORT:
                loadNavigationIcon();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only while the fragment is resumed and is stopped again in onPause.
        mComomSliderView.startAutoPlay();
        topBannerView.startAutoPlay();
        showCartCount();
        showSchoolInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        mComomSliderView.stopAutoPlay();
        topBannerView.stopAutoPlay();
    }

    @Override
    public void showBanner(List<BannerBean> bannerBeanList) {
        // No banners hides the slider. One banner is shown still, with no loop and no indicator.
        // Two or more banners auto-play, loop and show the indicator.
        if (NoNullUtils.isEmptyOrNull(bannerBeanList)) {
            NoNullUtils.setVisible(bannerLayout, false);
            mComomSliderView.setData(null);
        } else if (bannerBeanList.size() == 1) {
            NoNullUtils.setVisible(bannerLayout, true);
            mComomSliderView.setAutoPlay(false);
            mComomSliderView.setLoop(false);
            mComomSliderView.setIsDisplayIndicator(false);
            mComomSliderView.setData(bannerBeanList);
        } else {
            NoNullUtils.setVisible(bannerLayout, true);
            mComomSliderView.setAutoPlay(true);
            mComomSliderView.setLoop(true);
            mComomSliderView.setIsDisplayIndicator(true);
            mComomSliderView.setData(bannerBeanList);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mComomSliderView;
    }


    /**
     * Builds five fixed entries, each with a title, an icon URL and a business type. They are
     * shown only when the navigation icon request fails.
     */
    private List<BuyHomeBean> getTest() {
        List<BuyHomeBean> list = new ArrayList<>();
        BuyHomeBean buyHomeBean1 = new BuyHomeBean();
        buyHomeBean1.setTitle("俺来买");
        buyHomeBean1.setIcon("http://pic.shop.example/1472023498_532480_supermarket.png");
        buyHomeBean1.setBusinessType("1001");
        list.add(buyHomeBean1);
        buyHomeBean1 = new BuyHomeBean();
        buyHomeBean1.setTitle("品牌馆");
        buyHomeBean1.setIcon("http://pic.shop.example/1472023261_770866_brandmall.png");
        buyHomeBean1.setBusinessType("1005");
        list.add(buyHomeBean1);
        buyHomeBean1 = new BuyHomeBean();
        buyHomeBean1.setTitle("俺有才");
        buyHomeBean1.setIcon("http://pic.shop.example/1476525735_215191_talent.png");
        buyHomeBean1.setBusinessType("1004");
        list.add(buyHomeBean1);
        buyHomeBean1 = new BuyHomeBean();
        buyHomeBean1.setTitle("积分商城");
        buyHomeBean1.setIcon("http://pic.shop.example/1480562338_538425_old.png");
        buyHomeBean1.setBusinessType("1008");
        list.add(buyHomeBean1);
        buyHomeBean1 = new BuyHomeBean();
        buyHomeBean1.setTitle("兴趣频道");
        buyHomeBean1.setIcon("http://pic.shop.example/1473234772_593329_channel.png");
        buyHomeBean1.setBusinessType("500003");
        list.add(buyHomeBean1);
        return list;
    }


    /**
     * 请求广告图片
     */
    public void loadBanner(final int pos, String positionId, String serviceType) {
        // Marks the module as loaded before any request or school check, so it stays marked even
        // when this method returns early or the request fails.
        if (!NoNullUtils.isEmptyOrNull(list)) {
            if (pos >= 0 && pos < list.size()) {
                list.get(pos).setCstIsloaded(true);
            }
        }
        final int position = pos;
        // The school is read again from settings rather than from currentSchool. Without a school
        // or school id, no request is sent.
        School schoolInfo = UserInfoSettingUtils.getSchoolInfo();
        if (schoolInfo == null) {
            return;
        }
        String schoolId = schoolInfo.getSchoolId();
        if (TextUtils.isEmpty(schoolId)) {
            return;
        }

        RequestParem requestParem = ReqParamUtils.getAdList(schoolId, positionId, serviceType);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<BannerBean>(BannerBean.class) {
            @Override
            public boolean onSuccess(List<BannerBean> o) throws Exception {
                if (o != null && !o.isEmpty()) {
                    if (!NoNullUtils.isEmptyOrNull(BuyTabFragment.this.list)) {
                        // The bounds are checked again because loadMainData may have replaced the
                        // list while this request was pending. A valid position then points into
                        // the new list.
                        if (position >= 0 && position < BuyTabFragment.this.list.size()) {
                            BuyTabFragment.this.list.get(position).setCstBannerList(o);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (position >= 0) {
                    NoNullUtils.isEmptyOrNull(BuyTabFragment.this.list);
                }
                if (resultMessage.isSuccess()) {
                    LogUtils.e("请求广告地址失败");
                } else {
                    LogUtils.e("请求广告地址失败");
                }
            }
        });
    }


    @Override
    public void showAdDialog(BannerBean bannerBean) {
        // Each call builds a new popup and replaces the previous reference. The popup is shown
        // after a delay.
        appAdPop = new AppAdPop(mActivity, bannerBean);
        showAdPop();
    }

    @Override
    public void showPFDialod(BannerBean bannerBean) {
        appAdPopPF = new AppAdPop(mActivity, bannerBean);
        showAdPopPF();
    }

    @Override
    public void showFullDialog(CouponFullBean couponFullBean) {
        TakeoutJumpUtils.toTakeoutFullCouponActivity(mActivity, couponFullBean);
    }

    private void showAdPop() {
        // The popup is shown 200 ms later, and only if the fragment is then visible and its
        // user-visible hint is true. Otherwise needShow stays true and nothing in this method
        // shows the popup again.
        needShow = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    if (getUserVisibleHint()) {
                        needShow = false;
                        if (appAdPop != null) {
                            appAdPop.show();
                        }
                    }
                }
            }
        }, 200);
    }

    private void showAdPopPF() {
        // Works the same way as showAdPop, but for the second popup and its needShowPF flag.
        needShowPF = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    if (getUserVisibleHint()) {
                        needShowPF = false;
                        if (appAdPopPF != null) {
                            appAdPopPF.show();
                        }
                    }
                }
            }
        }, 200);
    }

    /**
     * 登录后创建抽取红包弹窗
     */
    private void showRedPacketDialog() {
        // Only a logged-in user gets the dialog. It is created at most once and not shown here.
        if (!Constant.isLogin) {
            return;
        }
        if (redPacketDialog == null) {
            redPacketDialog = new RedPacketDialog(mActivity);
        }
    }
}
