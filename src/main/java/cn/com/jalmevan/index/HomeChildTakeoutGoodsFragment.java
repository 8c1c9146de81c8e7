/*
 * Shows goods in a two-column grid filled by one request keyed on Constant.schoolId. It reuses the
 * shop-tab layout but always hides that layout's sort-rule row. Tapping an item opens its shop,
 * passing that goods id. The loading hooks wrap the base ones with the same wait-dialog calls as
 * the shop list fragment.
 */
package cn.com.jalmevan.index;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeTakeoutShopGoodsBean;
import cn.com.jalmevan.index.model.HomeTakeoutShopGoodsListData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class HomeChildTakeoutGoodsFragment extends HomeChildBaseFragment<HomeTakeoutShopGoodsListData, HomeTakeoutShopGoodsBean> {
    private RadioGroup radioGroup;
    private View topdivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new HomeChildTakeoutGoodsListAdapter(mActivity, list);
    }

    private boolean isShowLoadingDialog = false;

    public void onRequestStart() {
        super.onRequestStart();
        if (isShowLoadingDialog)
            this.showWaitDialog("Loading...");
    }

    protected void onLoadOver(boolean isNoData) {
        super.onLoadOver(isNoData);
        // Dismisses the wait dialog after every load, whether or not one was shown.
        this.dismissWaitDialog();
    }

    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        this.setNoData("");
        this.setNoData("这里空空如也~", R.drawable.icon_nodata_monkey);
    }

    protected void initView(Bundle paramBundle) {
        super.initView(paramBundle);
        // Only the left edge gets padding, taken from the q34 dimension through DisplayUtils, so
        // the grid's first column is inset while the top, right and bottom stay at zero.
        this.recyclerView.setPadding(DisplayUtils.getQToPx(R.dimen.q34), 0, 0, 0);
        radioGroup = (RadioGroup)this.findViewById(R.id.rg_rules);
        this.topdivider = this.findViewById(R.id.view_divider);
        // This tab has no sort rules, since its request takes no order parameter, so the row is
        // always hidden.
        radioGroup.setVisibility(View.GONE);

    }

    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_home_takeout_child;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Two spans, so items fill rows of two.
        return new GridLayoutManager(this.mActivity, 2);
    }

    public RequestParem getRequestParem() {
        return RequestParemUtils.getHomeTakeoutActivityGoods(Constant.schoolId);
    }

    public Class getDataClass() {
        return HomeTakeoutShopGoodsListData.class;
    }

    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<HomeTakeoutShopGoodsBean>() {
            public void onClick(int poisition, HomeTakeoutShopGoodsBean data) {
                // Opens the shop by shopId with a null shop name and the tapped goods id.
                TakeoutJumpUtils.toTakeoutShopFragmentForSkuId(mActivity, data.getShopId(), null, data.getGoodId(), "asa_merc_shop_found");
            }
        };
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void setChildTopBack(int topColorRes) {
        // Only the row and divider are tinted; this fragment keeps no button fields to restyle.
        NoNullUtils.setBackground(radioGroup, topColorRes);
        NoNullUtils.setBackground(topdivider, topColorRes);
    }

}
