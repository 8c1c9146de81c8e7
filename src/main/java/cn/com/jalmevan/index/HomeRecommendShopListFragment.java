/*
 * Shows a paged list of recommended shops, with pull-to-refresh and load-more both enabled and 20
 * items per page. onCreate reads a shop id and a category name from the arguments; the name
 * becomes the toolbar title. getRequestParem combines that id with Constant.schoolId, and the base
 * class parses each response as TakeoutShopListData into the shared list that
 * TakeoutShopListNewAdapter renders. Tapping a row opens that shop's page.
 */
package cn.com.jalmevan.index;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.takeout.main.TakeoutShopListNewAdapter;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopListData;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 首页推荐商家
 */
public class HomeRecommendShopListFragment extends BasePullRecyclerViewFragment<TakeoutShopListData, TakeoutShopBean> {

    /**
     * Toolbar title, read from the "key-string" argument.
     */
    private String categoryName;
    /**
     * Kept so onResume can redraw rows; it stays null until the base class asks for the adapter.
     */
    private TakeoutShopListNewAdapter madapter;

    /**
     * Sent with the school id to choose which recommendations to fetch; Bundle.getInt yields 0 if
     * "key-id" is absent.
     */
    private int shopId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        shopId = getArguments().getInt("key-id");
        categoryName = getArguments().getString("key-string");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter(categoryName);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Runs after super so the base class has already set up the load view this text is written
        // into.
        setNoData("还没有任何内容哦~");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void setNoData(String content) {
        // Checks recyclerView but writes to rcyLoadView, so a call made before the view exists
        // does nothing.
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(content, R.drawable.app_pic_no_data);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            // Converts 20 dp to pixels for the gap between the empty-state picture and its text.
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20.0F));
        }
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getRecommendShop(Constant.schoolId, shopId);
    }

    @Override
    public Class getDataClass() {
        return TakeoutShopListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<TakeoutShopBean>() {
            @Override
            public void onClick(int position, TakeoutShopBean bean) {
                // Passes the shop id, shop name and a fixed event tag to the shop page.
                TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, bean.getId(), bean.getShopName(), "asa_merc_recommendForGoods");
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Assigns the field and returns it in one step; the adapter is built over the base class's
        // list, so loaded pages show up through it.
        return madapter = new TakeoutShopListNewAdapter(mActivity, list, 15, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (madapter != null) {
            // Redraws the current rows from data already loaded, without a new request.
            madapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
