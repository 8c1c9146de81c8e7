/*
 * Hosts the supermarket goods screen: a tab strip and pager with one page per category loaded from
 * the server, a sort bar, a one/three-column toggle, and a toolbar with a cart badge and search.
 * It is the ISortParem that child goods pages read, holding the current sort value and column
 * count. It announces changes by posting UpdateParemEvent on EventBus: sort clicks post a
 * parameter event and the toggle posts a view event. Each message event refreshes the cart badge
 * from ShopCartCache, and the cart icon's window position becomes the end point of the add-to-cart
 * animation.
 */
package cn.com.jalmevan.alybuy.supermarket307;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.SortWaysView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseMsgLoadingFragment;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.suppermarket.CatergoryBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SuperMarketFragment extends BaseMsgLoadingFragment implements View.OnClickListener,
        SuperMarketGoodsFragment.ISortParem, CompoundButton.OnCheckedChangeListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Category to select after loading; it comes from the arguments and stays null when there are
     * none.
     */
    private String catergoryId;
    /**
     * Current sort choice from the sort bar; it starts at 0 and is handed to child pages as a
     * string.
     */
    private int sortParem;
    /**
     * Column count shared with child pages: 1 or 3.
     */
    private int viewType = 1;
    private SortWaysView sortView;
    private CheckBox cbTool;
    private View cbParent;
    private TextView tvNum;

    @Override
    protected void handleMsg(MsgEvent msgEvent) {
        updateNum();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.buy_fragment_super_market;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        if (getArguments() != null) {
            // A missing key falls back to 0, which the tab search in loadCatergory selects only if
            // a category has that id.
            catergoryId = getArguments().getString("key-string", "0");
        }
        loadCatergory();
        cbTool = (CheckBox) findViewById(R.id.cbTool);
        cbTool.setOnCheckedChangeListener(this);
        cbParent = findViewById(R.id.cbParent);
        cbParent.setOnClickListener(this);

        sortView = (SortWaysView) findViewById(R.id.sortView);
        sortView.setSortClickListener(new SortWaysView.SortClickListener() {
            @Override
            public void onClickSortItem(int sort) {
                // The value is stored before the event is posted, so pages that read getSortParem
                // while reloading see the new sort.
                sortParem = sort;
                EventBus.getDefault().post(new UpdateParemEvent(UpdateParemEvent.TYPE_EVENT_PAREM));
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.cbTool) {
            // The no-argument event is a view update, so pages only change their layout and do not
            // reload.
            viewType = isChecked ? 3 : 1;
            EventBus.getDefault().post(new UpdateParemEvent());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivShopCart) {
            JumpUtils.toBuyCartActivity(mActivity);
        } else if (id == R.id.img_detail_more) {
            JumpUtils.toSearchProductActivity(mActivity);
        } else if (id == R.id.cbParent) {
            // Tapping the larger parent area toggles the box, which in turn runs onCheckedChanged.
            cbTool.setChecked(!cbTool.isChecked());
        }
    }

    @Override
    public void onReloadData() {
        loadCatergory();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperMarketFragment.this.finishAll();
            }
        });
        setCenter("俺来买");
        View view = mInflater.inflate(R.layout.layout_right_shopcart_more, null);
        tvNum = (TextView) view.findViewById(R.id.tvShopCartNum);
        // The badge is filled as soon as its view exists, before any message arrives.
        updateNum();
        mImgDetailShopCar = (ImageView) view.findViewById(R.id.ivShopCart);
        mImgDetailShopCar.setOnClickListener(this);
        serachImage = (ImageView) view.findViewById(R.id.img_detail_more);
        serachImage.setOnClickListener(this);
        serachImage.setImageResource(R.drawable.icon_search);
        topBanner.addToRight(view);
        // The cart icon's position is measured once per fragment instance. After the first layout
        // pass the listener removes itself, using the older removal method below API 16, where the
        // newer one is absent.
        if (!isLocationSure) {
            mImgDetailShopCar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] loc = new int[2];
                    mImgDetailShopCar.getLocationInWindow(loc);
                    isLocationSure = true;
                    ShopAnimationUtils.setEndXy(loc);
                    if (Build.VERSION.SDK_INT < 16) {
                        mImgDetailShopCar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mImgDetailShopCar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    private void updateNum() {
        int total = ShopCartCache.getInstance().getTotal();
        // An empty cart hides the badge instead of showing 0.
        NoNullUtils.setVisible(tvNum, total > 0);
        NoNullUtils.setText(tvNum, total + "");
    }

    private boolean isLocationSure;
    private ImageView mImgDetailShopCar;
    private ImageView serachImage;

    public void loadCatergory() {
        RequestParem param = ReqParamUtils.getCatergoryParam();
        param.setIntercept(true);
        request(param, new BaseFragment.LodingRequestListner<CatergoryBean>(CatergoryBean.class) {
            @Override
            public boolean onSuccess(List<CatergoryBean> list) throws Exception {
                GoodsCatergoryAdapter adapter = new GoodsCatergoryAdapter(getChildFragmentManager(), list);
                mViewPager.setAdapter(adapter);
                mTabLayout.setupWithViewPager(mViewPager);
                // Tab to open: the first category whose id equals catergoryId, otherwise the first
                // tab; e.g. ids 5, 8, 12 with catergoryId 8 open index 1.
                int position = 0;
                if (!TextUtils.isEmpty(catergoryId)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(list.get(i).getCategoryId(), catergoryId)) {
                            position = i;
                            break;
                        }
                    }
                }
                mViewPager.setCurrentItem(position);
                return true;
            }
        });
    }

    @Override
    public String getSortParem() {
        return String.valueOf(sortParem);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    protected String getPageName() {
        return "俺来买-商品列表";
    }
}
