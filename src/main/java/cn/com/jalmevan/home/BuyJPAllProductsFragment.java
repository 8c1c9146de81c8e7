/*
 * Shows a full list of recommended products passed in as arguments, under a toolbar with back,
 * search and a cart icon carrying a count badge. The badge is read from the cart cache when the
 * toolbar is built and again on every MsgEvent, which arrives on the main thread while the view
 * exists. After the cart icon's first layout, its window position is handed to the shop animation
 * utility as the end point of add-to-cart animations. Tapping a product opens its details page.
 */
package cn.com.jalmevan.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.home.data.BuyProduct;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyJPAllProductsFragment extends BaseFragment implements View.OnClickListener {
    private List<BuyProduct> productList;
    private BuyRecommendGoodsVm buyRecommendGoodsVm;
    private RecyclerView recyclerView;
    private ImageView serachImage;
    private ImageView mImgDetailShopCar;
    private TextView tvNum;
    /**
     * Set once the cart icon's position has been recorded, so a later initToolBar does not
     * register another layout listener.
     */
    private boolean isLocationSure;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("精品推荐");

        View inflate = mInflater.inflate(R.layout.layout_right_shopcart_more, null);
        tvNum = (TextView) inflate.findViewById(R.id.tvShopCartNum);
        // Called here so the badge shows the current total as soon as the toolbar appears, before
        // any event arrives.
        updateNum();

        mImgDetailShopCar = (ImageView) inflate.findViewById(R.id.ivShopCart);
        mImgDetailShopCar.setOnClickListener(this);
        serachImage = (ImageView) inflate.findViewById(R.id.img_detail_more);
        serachImage.setOnClickListener(this);
        serachImage.setImageResource(R.drawable.icon_search);
        topBanner.addToRight(inflate);
        if (!isLocationSure) {
            // A view's position is only valid after layout, so the icon's location is read during
            // the first global layout pass.
            mImgDetailShopCar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] endLocation = new int[2];//存储按钮的在屏幕的X、Y坐标
                    mImgDetailShopCar.getLocationInWindow(endLocation);
                    isLocationSure = true;
                    ShopAnimationUtils.setEndXy(endLocation);
                    // It's necessary to remove the layout listener after running the listener once
                    if (Build.VERSION.SDK_INT < 16) {
                        mImgDetailShopCar.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    } else {
                        mImgDetailShopCar.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(MsgEvent msg) {
        updateNum();
    }


    private void updateNum() {
        int total = ShopCartCache.getInstance().getTotal();
        // A total of zero hides the badge; the text is still updated, so it is current whenever
        // the badge is shown.
        NoNullUtils.setVisible(tvNum, total > 0);
        NoNullUtils.setText(tvNum, total + "");
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with the unregister in onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_alljp_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments the list stays null and is passed to the view model as it is.
            productList = getArguments().getParcelableArrayList("key-list");
        }
        buyRecommendGoodsVm = new BuyRecommendGoodsVm();
        buyRecommendGoodsVm.setDataList(productList);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        recyclerView.setAdapter(new RecyclerViewAdapter(buyRecommendGoodsVm));
        buyRecommendGoodsVm.setOnModleItemClickLisenter(new OnModleItemClickLisenter<BuyProduct>() {
            @Override
            public void onModleItemClick(BuyProduct data, int dataPosition, int layoutPosition) {
                JumpUtils.toGoodsDetailsActivity(mActivity, data.getGoodsId(), "-100");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Both toolbar icons share this listener and are told apart by view id.
        int id = v.getId();
        if (id == R.id.ivShopCart) {
            JumpUtils.toBuyCartActivity(mActivity);
        } else if (id == R.id.img_detail_more) {
            JumpUtils.toSearchProductActivity(mActivity);
        }
    }
}
