/*
 * Hosts the supermarket tab: a ListView of categories beside one child GoodsInMarketFragment that
 * lists the selected category's goods. Categories and banner ads load independently; a successful
 * category load selects a category (the "key-string" argument, else the first) and creates or
 * retargets the child, while the ad load forwards its beans to the child if it already exists.
 * clkedPos tracks the selected row and drives the cstSelectedFlag on each CatergoryBean. The
 * toolbar shows a cart badge fed by ShopCartCache and records the cart icon's window position for
 * ShopAnimationUtils.
 */
package cn.com.jalmevan.alybuy.supermarket;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseMsgLoadingFragment;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.eventbus.ChangeSchoolMarketMsg;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.model.suppermarket.CatergoryBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabSuperMarketFragment extends BaseMsgLoadingFragment implements View.OnClickListener {
    private TextView tvNum;
    private ListView listView;
    private BaseListAdapter adapter;
    private List<CatergoryBean> categroys;
    private List<BannerBean> adBeans;
    private GoodsInMarketFragment fragment;
    /**
     * Index of the selected category, -1 before any selection; callers set it after
     * onChangeFragment(int) returns, because that method needs the previous value to clear the old
     * row's flag.
     */
    private int clkedPos = -1;
    /**
     * Counts successful category loads; onReloadData resets it to 0.
     */
    private int successNum = 0;
    /**
     * Set once the cart icon position is recorded, so a later toolbar setup adds no further layout
     * listener.
     */
    private boolean isLocationSure;
    private ImageView mImgDetailShopCar;
    private ImageView serachImage;


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.buy_tab_market_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // The loading view is shown, then categories and ads are requested with no ordering
        // between the two replies.
        showLodingView();

        listView = (ListView) findViewById(R.id.listview_items);

        categroys = new ArrayList<>();
        adBeans = new ArrayList<>();
        this.adapter = new CatergoryItemAdapter(getActivity(), categroys);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        if (getActivity() != null) {
            listView.setDivider(new ColorDrawable(getActivity().getResources().getColor(R.color.gray_999999)));
        }
        listView.setDividerHeight(1);

        loadCatergory();
        loadAds();
    }

    @Override
    public void onReloadData() {
        successNum = 0;
        loadCatergory();
        loadAds();
    }

    public void loadCatergory() {
        RequestParem requestParem = ReqParamUtils.getCatergoryParam();
        requestParem.setIntercept(true);
        request(requestParem, new BaseFragment.LodingRequestListner<CatergoryBean>(CatergoryBean.class) {
            @Override
            public boolean onSuccess(List<CatergoryBean> beans) throws Exception {
                return onSuccessed(beans);
            }
        });
    }

    /**
     * Null or empty results return false and keep the current categories; otherwise the list is
     * replaced and clkedPos goes back to -1, so no index from the old list is deselected in the
     * new one.
     */
    private boolean onSuccessed(List<CatergoryBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return false;
        }
        categroys.clear();
        categroys.addAll(beans);
        clkedPos = -1;
        successNum++;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The argument may hold the id written by the last category click, because
        // onChangeFragment(int) stores it in this fragment's arguments bundle; with no arguments
        // the first category is chosen.
        String catergoryId = null;
        if (getArguments() != null) {
            catergoryId = getArguments().getString("key-string");
        }

        onChangeFragment(catergoryId);

        return true;
    }

    public void loadAds() {
        RequestParem requestParem = RequestParemUtils.getBanner(BannerType.BANNER_TYPE_MARKET);

        IonNetInterface.get().doRequest(requestParem, new BaseFragment.TagRequestListner<BannerBeanList>(BannerBeanList.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(BannerBeanList item) throws Exception {
                // A null response or list empties adBeans, and that empty list still goes to the
                // child, which then hides its banner area.
                if (item != null && item.getList() != null) {
                    adBeans.clear();
                    adBeans.addAll(item.getList());
                } else {
                    adBeans.clear();
                }

                updateFragmentAds();
                return true;
            }
        });
    }

    private void updateFragmentAds() {
        // Ads are forwarded only while the child fragment exists.
        if (fragment != null) {
            fragment.setAdBeans(adBeans);
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row id is used as the category index; ids outside categroys are dropped, and a
            // click on the already selected row does nothing.
            int pos = (int) id;
            if (pos < 0 || pos >= categroys.size()) {
                return;
            }

            if (pos != clkedPos) {
                onChangeFragment(pos);
                clkedPos = pos;
            }
        }
    };

    /**
     * Moves the selection flag from clkedPos to pos, or just sets it when they match; e.g. the
     * first selection after a reload has clkedPos -1, so only pos is flagged. Then both rows are
     * redrawn, the list scrolls to pos and the category id goes to the child.
     */
    private void onChangeFragment(int pos) {
        if (clkedPos != pos) {
            categroys.get(pos).cstSelectedFlag = true;
            if (clkedPos >= 0) {
                categroys.get(clkedPos).cstSelectedFlag = false;
            }
        } else {
            categroys.get(pos).cstSelectedFlag = true;
        }
        updateSingleRow(clkedPos, listView, adapter);
        updateSingleRow(pos, listView, adapter);
        listView.setSelection(pos);

        // When this fragment has arguments, the id is written into that same bundle, so a later
        // reload reselects this category; otherwise a new bundle carries it only to a newly
        // created child.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("key-string", categroys.get(pos).getCategoryId());

        setFragment(pos, bundle);

    }

    public void onChangeFragment(String catergoryId) {
        if (categroys == null || categroys.size() == 0) {
            return;
        }

        if (catergoryId == null) {
            onChangeFragment(0);
            clkedPos = 0;
            return;
        }

        boolean flag = false;
        for (int i = 0; i < categroys.size(); i++) {
            if (catergoryId.equals(categroys.get(i).getCategoryId())) {
                onChangeFragment(i);
                clkedPos = i;
                flag = true;
                break;
            }
        }

        // unknown category id: fall back to the first category
        if (!flag) {
            onChangeFragment(0);
            clkedPos = 0;
        }
    }

    private void setFragment(int pos, Bundle bundle) {

        if (fragment == null) {
            // The first call creates the child with the bundle, whose "key-string" it reads in
            // onCreate; commitAllowingStateLoss lets the add go through even after state is saved.
            // Later calls reuse the child and only change its category.
            fragment = (GoodsInMarketFragment) Fragment.instantiate(getContext(), GoodsInMarketFragment.class.getName(),
                    bundle);
            mFragmentManager.beginTransaction().add(R.id.child_base_fragment_replace, fragment).commitAllowingStateLoss();
        } else {
            fragment.onlyUpdateData(categroys.get(pos).getCategoryId());
        }

    }

    @Override
    protected void handleMsg(MsgEvent msgEvent) {
        // The list is redrawn only for market messages, but the cart badge is refreshed for every
        // message.
        if (msgEvent != null && msgEvent.isMarket()) {
            adapter.notifyDataSetChanged();
        }
        updateNum();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("俺来买");

        View view = mInflater.inflate(R.layout.layout_right_shopcart_more, null);
        tvNum = (TextView) view.findViewById(R.id.tvShopCartNum);
        updateNum();

        mImgDetailShopCar = (ImageView) view.findViewById(R.id.ivShopCart);
        mImgDetailShopCar.setOnClickListener(this);

        serachImage = (ImageView) view.findViewById(R.id.img_detail_more);
        serachImage.setOnClickListener(this);
        serachImage.setImageResource(R.drawable.icon_search);

        topBanner.addToRight(view);

        if (!isLocationSure) {
            // Waits for layout so getLocationInWindow returns the icon's real position, hands it
            // to ShopAnimationUtils as the end point, then removes itself, using the older method
            // name below API 16.
            mImgDetailShopCar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    mImgDetailShopCar.getLocationInWindow(location);
                    isLocationSure = true;
                    ShopAnimationUtils.setEndXy(location);
                    if (Build.VERSION.SDK_INT < 16) {
                        mImgDetailShopCar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mImgDetailShopCar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleMsg(ChangeSchoolMarketMsg eventBus) {
        // Sticky, so a change posted before this subscriber registers still arrives; removing it
        // afterwards stops it from being delivered again on later registrations.
        if (eventBus != null && eventBus.isChanged) {
            onReloadData();

        }
        if (eventBus != null) EventBus.getDefault().removeStickyEvent(eventBus);
        LogUtils.e("hw*****", "----TabSuperMarketFragment----");
    }

    private void updateNum() {
        // The badge is visible only for a positive total, e.g. 0 items hides it; the text is set
        // either way.
        int total = ShopCartCache.getInstance().getTotal();
        NoNullUtils.setVisible(tvNum, total > 0);
        NoNullUtils.setText(tvNum, total + "");
    }

    @Override
    public void onClick(View v) {
        // Cart icon opens the cart screen; img_detail_more, which shows the search icon, opens
        // product search.
        int id = v.getId();
        if (id == R.id.ivShopCart) {
            JumpUtils.toBuyCartActivity(mActivity);
        } else if (id == R.id.img_detail_more) {
            JumpUtils.toSearchProductActivity(mActivity);
        }
    }

    /**
     * Empty and without a super call, so results reaching this fragment do nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
