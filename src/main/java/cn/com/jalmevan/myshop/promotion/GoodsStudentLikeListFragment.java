/*
 * Shows a paged list of goods, one per row in a vertical list, using the base pull-list fragment's
 * loading and binding hooks. Each page is requested from the merchant service with the page marker
 * nt parsed as an integer. When a page loads with a non-empty picture, the picture is passed to
 * the OnDataListenter, so a listener has to be registered before loading finishes to receive it.
 * Each row's prices are drawn by a CstPriceVerticalView using the current user's VIP status. The
 * RecyclerView is exposed through getScrollableView so an enclosing header pager can coordinate
 * scrolling with it.
 */
package cn.com.jalmevan.myshop.promotion;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.promotion.mode.GoodsTopicBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.headerviewpager.HeaderScrollHelper;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullListFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

import io.reactivex.Single;

public class GoodsStudentLikeListFragment extends BasePullListFragment<GoodsTopicBean, GoodsBean> implements HeaderScrollHelper.ScrollableContainer {

    private String title;
    private RecyclerView baseRV;
    private OnDataListenter onDataListenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            title = bundle.getString("title");
        }

    }

    @Override
    protected Single<GoodsTopicBean> getRequestSingle(String nt) {
        // Integer.valueOf throws NumberFormatException if nt is not a decimal integer.
        return RetrofitUtils.getPhpMerchantService().getAllToBuyGoods(Integer.valueOf(nt));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        // Kept for getScrollableView, which returns null until this method has run.
        this.baseRV = baseRV;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_layout_common_goods_list;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_show_goods_list_linear_for_aly;
    }

    @Override
    protected void loadSuccess(GoodsTopicBean goodsTopicBean) {
        // The base class handles the page data first; the picture is then forwarded only if it is
        // non-empty and a listener is set, so an empty picture leaves the header untouched.
        super.loadSuccess(goodsTopicBean);
        if (!NoNullUtils.isEmpty(goodsTopicBean.getPic()) && onDataListenter != null) {
            onDataListenter.onPic(goodsTopicBean.getPic());
        }
    }

    @Override
    protected void bindItemData(CommonViewHolder<GoodsBean> holder, int position, GoodsBean o) {
        holder.setImageResource(R.id.goodsImageIV, o.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
        // Both branches set visibility explicitly because recycled holders can carry the state of
        // an earlier row.
        if (NoNullUtils.isEmpty(o.getTitle())) {
            holder.setVisible(R.id.goodsTitleTV, false);
        } else {
            holder.setVisibleText(R.id.goodsTitleTV, o.getTitle());
            holder.setVisible(R.id.goodsTitleTV, true);
        }
        holder.setVisibleText(R.id.goodsNameTV, o.getName());


        CstPriceVerticalView priceView = (CstPriceVerticalView) holder.getView(R.id.priceView);

        // VIP status is read again on every bind, so rows bound after a login change show the
        // matching layout; a missing user counts as non-VIP.
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        priceView.setData(o, userInfoBean != null && userInfoBean.isVip());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods code is converted to a String to open that item's detail page.
                JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(o.getGdCode()));
            }
        });
    }


    @Override
    public View getScrollableView() {
        return baseRV;
    }

    public void setOnDataListenter(OnDataListenter onDataListenter) {
        this.onDataListenter = onDataListenter;
    }

    /**
     * Callback that passes the loaded page's picture to the host screen.
     */
    public interface OnDataListenter {
        void onPic(String pic);
    }
}
