/*
 * Shows a horizontal strip of merchant cards that hides itself when it has no data, opens a shop
 * page on tap and reports click and exposure events. Callers pass a list to setData, which fills
 * the shared shopList (three copies when there is more than one shop) and calls updateUI. updateUI
 * sets visibility, hands the list to the adapter and fires tracking events. A scroll listener and
 * a delayed Runnable on scroHandler call stop/start on the SocllRecyclerView around user drags.
 * setPageType chooses which TypeBPoint value goes with the click and exposure events.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeSlideMerchantBean;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CstHomeShopSlideView extends LinearLayout {

    private Context context;
    /**
     * Backing list for the adapter: it is passed at construction and again through setList, and
     * setData clears and refills this same instance rather than replacing it.
     */
    private List<HomeSlideMerchantBean> shopList = new ArrayList<>();
    private HomeSlideShopListAdapter shopAdapter;
    private Handler scroHandler;
    private Runnable runnable;
    private SocllRecyclerView shopRv;
    private int pageType = 0;
    /**
     * Number of shops in the last setData input before duplication; updateUI uses it so that each
     * shop is reported only once.
     */
    private int realCount;

    /**
     * Stored for the click and exposure events (0 selects TypeBPoint_107, any other value
     * TypeBPoint_207) and forwarded to the adapter when it exists.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
        if(shopAdapter != null) {
            shopAdapter.setPageType(pageType);
        }
    }

    public CstHomeShopSlideView(Context context) {
        this(context, null);
    }

    public CstHomeShopSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomeShopSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.home_cst_shop_slide_view, this, true);
        shopRv = (SocllRecyclerView) view.findViewById(R.id.rv_shop_slide);
        shopRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        shopAdapter = new HomeSlideShopListAdapter(context, shopList);
        shopRv.setAdapter(shopAdapter);

        scroHandler = new Handler();
        // Posted after a drag ends: it resets the adapter's item count to 0 and then restarts the
        // strip.
        runnable = new Runnable() {
            @Override
            public void run() {
                shopAdapter.setItemCount(0);
                shopRv.start();
            }
        };
        shopRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //SCROLL_STATE_DRAGGING
                if (shopRv != null) {
                    // State 1 is the user starting a drag, so the strip is stopped and the adapter
                    // is given that state as its item count.
                    if (newState == 1) {
                        shopRv.stop();
                        shopAdapter.setItemCount(newState);
                    } else {
                        // Removing any pending run first means a burst of state changes leaves
                        // only one restart, run 10 ms after the last change.
                        scroHandler.removeCallbacks(runnable);
                        scroHandler.postDelayed(runnable, 10);
                    }
                }
            }
        });
        shopAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<HomeSlideMerchantBean>() {
            @Override
            public void onClick(int position, HomeSlideMerchantBean homeSlideMerchantBean) {

                if (pageType == 0) {
                    InvokeOutputUtils.onEvent("click_index_shop", homeSlideMerchantBean.getId() + "", Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_107.getValue() + "");
                } else {
                    InvokeOutputUtils.onEvent("click_index_shop", homeSlideMerchantBean.getId() + "", Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_207.getValue() + "");
                }

                // The cast requires the view to have been built with an Activity context; any
                // other Context throws ClassCastException on tap.
                TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context, homeSlideMerchantBean.getId(), homeSlideMerchantBean.getShopName(), null, null);
            }
        });


        updateUI();
    }


    /**
     * A null list clears shopList and sets realCount to 0, so updateUI hides the view.
     */
    public void setData(final List<HomeSlideMerchantBean> shopBeans) {
        shopList.clear();
        if (shopBeans != null) {
            realCount = shopBeans.size();
            // With several shops the list is repeated three times. For example, 4 shops give 12
            // entries while realCount stays 4. A single shop is added once.
            if (shopBeans.size() > 1) {
                for (int i = 0; i < 3; i++) {
                    shopList.addAll(shopBeans);
                }
            } else {
                shopList.addAll(shopBeans);
            }
        }else{
            realCount = 0;
        }
        updateUI();
    }

    private void updateUI() {

        // This branch also runs from initView, so the view starts hidden until setData supplies
        // shops.
        if (NoNullUtils.isEmptyOrNull(shopList)) {
            setVisibility(View.GONE);
            shopRv.stop();
        } else {
            setVisibility(View.VISIBLE);
            // start is only called when there is more than one entry, so a single shop is shown
            // without it.
            if (shopList.size() > 1) {
                shopRv.start();
            }

            shopAdapter.setList(shopList);

            //计算埋点
            for (int i = 0; i < shopList.size(); i++) {
                // Only indices below realCount are reported. With 4 shops tripled to 12 entries,
                // events fire for positions 0 to 3 only.
                if(i < realCount) {
                    // Assigning an element to TakeoutShopBean compiles only because
                    // HomeSlideMerchantBean is a subtype of it.
                    TakeoutShopBean shop = shopList.get(i);
                    if (shop != null) {
                        InvokeOutputUtils.onEvent("asa_home_one_and_two_good_shop",shop.getId()+"" , Constant.schoolId, null);
                    }
                }
            }

            if (pageType == 0) {
                InvokeOutputUtils.onEvent("asa_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_107.getValue() + "");
            } else {
                InvokeOutputUtils.onEvent("asa_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_207.getValue() + "");
            }
        }
    }
}
