/*
 * Pages through the full goods list, sorted by the rule picked in SortGoodsView, and lets the user
 * add goods to their shop one at a time or in a batch mode toggled from the top bar. Single adds
 * and batch adds go through a GoodsOperation presenter, which calls back showSingleResult or
 * showBatchResult. Each callback sets isInMyshop on the matching rows in dataList, clears the
 * selection and posts a GoodsOperationEvent. An RxBus subscriber registered in onCreate applies
 * such events to dataList by goods code. The isBatchAdd flag decides how bindItemData draws every
 * row, so toggling it needs a full rebind.
 */
package cn.com.jalmevan.myshop.shop;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.contract.GoodsOperation;
import cn.com.jalmevan.myshop.shop.contract.GoodsOperationPresenter;
import cn.com.jalmevan.myshop.shop.mode.GoodsOperationEvent;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.sort.SortGoodsView;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullPageFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsAddFragment extends BasePullPageFragment<GoodsBean>
        implements GoodsOperation.IView{
    /**
     * Sort rule sent with each page request. It is replaced by the rule that SortGoodsView
     * reports, and the change triggers a reload.
     */
    private int sortType = 4;
    private boolean isBatchAdd;
    private GoodsOperation.IPresenter iPresenter;
    UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
    //批量添加列表
    private List<String> checkList = new ArrayList<>();
    /**
     * Maps each single-add request token to the goods code it was made for. showSingleResult reads
     * the entry and then removes it.
     */
    private SparseArray<String> pendingAdds = new SparseArray<>();
    /**
     * Incremented on each single-add click so every pending request gets its own key.
     */
    private int nextAddToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.getInstance().subscribe(this, GoodsOperationEvent.class, new BaseRxBusSubscriber<GoodsOperationEvent>(){
            @Override
            protected void accept(GoodsOperationEvent event) {
                // Events with no goods code or a type of zero or less are ignored. Type 1 marks
                // matching rows as added and type 2 as removed, and every matching row is updated,
                // not just the first.
                if (!TextUtils.isEmpty(event.getGdCode()) && event.getOperationType() > 0){
                    for (GoodsBean goodsBean : dataList){
                        if (event.getGdCode().equals(String.valueOf(goodsBean.getGdCode()))){
                            if (event.getOperationType() == 1){
                                goodsBean.setIsInMyshop(1);
                            }else if (event.getOperationType() == 2){
                                goodsBean.setIsInMyshop(0);
                            }
                        }
                    }
                    // Rebinds after the scan whenever a valid event arrives, even if no row
                    // matched.
                    notifyItemChangedReally();
                }
            }
        });
    }

    @Override
    protected void initTopBar(final TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("全部商品").
                setRightTextStr("批量添加").
                setRightTextSize(13).
                setRightTextColor(Color.parseColor("#333333")).
                setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When leaving batch mode with nothing ticked, only the rows are redrawn.
                        // Otherwise the ticked codes go to the presenter, and showBatchResult
                        // later clears checkList and redraws.
                        if (isBatchAdd){
                            isBatchAdd = false;
                            topBar.setRightTextStr("批量添加").setRightTextColor(Color.parseColor("#333333"));
                            if (checkList.isEmpty()){
                                notifyItemChangedReally();
                                return;
                            }
                            if (iPresenter != null)
                                iPresenter.batchAdd(checkList);
                        }else {
                            // Entering batch mode redraws every row so the checkboxes appear and
                            // the add buttons hide.
                            isBatchAdd = true;
                            topBar.setRightTextStr("完成").setRightTextColor(Color.parseColor("#f93a2f"));
                            notifyItemChangedReally();
                        }
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hintView.setNoDataViewById(R.layout.myshop_layout_no_goods);
        iPresenter = new GoodsOperationPresenter(this);
        SortGoodsView sortGoodsView = (SortGoodsView) findViewById(R.id.sortGoodsView);
        // Hides the money sort option when no user info is cached or the user is not a VIP.
        if (UserInfoUtils.getUserInfoBean() == null || !UserInfoUtils.getUserInfoBean().isVip()) {
            sortGoodsView.setGoneMoneySort();
        }
        sortGoodsView.setSortCallBack(new SortGoodsView.SortCallBack() {
            @Override
            public void sort(int rule) {
                sortType = rule;
                refreshWithLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_all_goods_add;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_shop_goods_add;
    }

    @Override
    protected void bindItemData(CommonViewHolder<GoodsBean> holder, final int position, final GoodsBean goodsBean) {
        // Rows are recycled, so each branch resets every view property the other branch changes:
        // the checkbox, the add button, the row listener, the background and clickability.
        if (isBatchAdd){
            final CheckBox selectCB = (CheckBox) holder.getView(R.id.selectCB);
            holder.setVisible(R.id.selectCB, true);
            // The tick is taken from checkList on every bind, not from the recycled view, so
            // selections survive scrolling.
            if (checkList.contains(String.valueOf(goodsBean.getGdCode()))){
                selectCB.setChecked(true);
            }else {
                selectCB.setChecked(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visible box and the stored selection flip together on each tap, so they
                    // stay in step.
                    selectCB.setChecked(!selectCB.isChecked());
                    changeCheckGoods(String.valueOf(goodsBean.getGdCode()));
                }
            });
            holder.setVisible(R.id.addGoodsTV, false);
            if (goodsBean.getIsInMyshop() == 1){
                // Goods already in the shop are greyed out and cannot be selected in batch mode.
                // setClickable has to come after setOnClickListener above, because setting a
                // listener on an Android view makes it clickable again.
                holder.itemView.setClickable(false);
                holder.itemView.setBackgroundColor(Color.parseColor("#f8f8f8"));
            }else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.itemView.setClickable(true);
            }
        }else {
            holder.setVisible(R.id.selectCB, false);
            // Drops the batch-mode row listener, so tapping a row outside batch mode does nothing.
            holder.itemView.setOnClickListener(null);
            //显示加入按钮
            holder.setVisible(R.id.addGoodsTV, true);
            //未加入时显示"加入店铺"
            if (goodsBean.getIsInMyshop() == 1){
                holder.setBackgroundDrawable(R.id.addGoodsTV, R.drawable.myshop_bg_dfdfdf_radius_35);
                holder.setText(R.id.addGoodsTV, "已加入");
                // Goods already added get no listener, so the button cannot send a second add.
                holder.setOnClickListener(R.id.addGoodsTV, null);
            }else {
                holder.setBackgroundDrawable(R.id.addGoodsTV, R.drawable.myshop_bg_gradient_ffe015_fece2c_radius_35);
                holder.setText(R.id.addGoodsTV, "加入店铺");
                holder.setOnClickListener(R.id.addGoodsTV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A request token is passed as the position, and showSingleResult maps it
                        // back to the goods code, so the row is found even if dataList shifts.
                        int token = nextAddToken++;
                        pendingAdds.put(token, String.valueOf(goodsBean.getGdCode()));
                        iPresenter.addSingle(token, String.valueOf(goodsBean.getGdCode()));
                    }
                });
            }
            // Restores the white, clickable row that batch mode may have greyed out on this
            // recycled view.
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.itemView.setClickable(true);
        }
        //是否售罄
        if (goodsBean.getStock() <= 0){
            //显示并绑定数据已售罄
            holder.setVisible(R.id.saleStatusTV, true);
            holder.setText(R.id.saleStatusTV, "已售罄");
        }else { //有库存
            // Hiding the label when stock is positive matters because a recycled row may still be
            // showing the sold-out label.
            holder.setVisible(R.id.saleStatusTV, false);
        }
        //绑定数据
        holder.setImageResource(R.id.goodsImageIV, goodsBean.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
        holder.setText(R.id.goodsTitleTV, goodsBean.getTitle());
        holder.setText(R.id.goodsNameTV, goodsBean.getName());
        TextView marketPriceTV = (TextView) holder.getView(R.id.marketPriceTV);
        // Market and shop prices are drawn struck through. setPaintFlags replaces all paint flags
        // on these views at every bind.
        marketPriceTV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.marketPriceTV, goodsBean.getMarketPrice());
        TextView shopPriceTV = (TextView) holder.getView(R.id.shopPriceTV);
        shopPriceTV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.shopPriceTV, goodsBean.getWheatPrice());
        holder.setText(R.id.vipPriceTV, goodsBean.getSalePrice());
        holder.setText(R.id.makeMoneyTV, goodsBean.getEarnAmount());
        //显示vip销售价
        holder.setVisible(R.id.vipLL, true);

        //点击图片跳转商品详情
        holder.setOnClickListener(R.id.goodsImageIV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is set whatever the value of isBatchAdd, so tapping the image
                // opens the goods detail in both modes.
                JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsBean.getGdCode()));
            }
        });
    }

    @Override
    protected Single<BaseListBean<GoodsBean>> getRequestSingle(String pageIndex) {
        // Each page request carries the current sortType, so a new sort takes effect only from the
        // next request.
        return RetrofitUtils.getJavaOrderService().getGoodsList(
                MyShopCoreConstant.loginToken, sortType, null, pageIndex);
    }

    @Override
    protected void onRefreshComplete(BaseListBean<GoodsBean> result, ResultException e) {
        super.onRefreshComplete(result, e);
        // Only a successful refresh clears the ticked codes; a failed refresh keeps both the
        // selection and the current rows.
        if (e == null){
            //成功刷新列表则清除所有勾选
            checkList.clear();
            notifyItemChangedReally();
        }
    }

    @Override
    public void showSingleResult(int operationType, int poi) {
        // poi is the token made in the click handler, not a list position. Example: the first tap,
        // on goods 123, stores token 0 mapped to "123". When the presenter reports token 0, every
        // row whose code is "123" is marked added and the entry is removed.
        String gdCode = pendingAdds.get(poi);
        pendingAdds.remove(poi);
        for (GoodsBean goodsBean : dataList) {
            if (String.valueOf(goodsBean.getGdCode()).equals(gdCode)) {
                goodsBean.setIsInMyshop(1);
            }
        }
        // Clearing checkList here also drops any batch selection made while the single add was in
        // flight.
        checkList.clear();
        notifyItemChangedReally();
        //发送通知
        RxBus.getInstance().post(new GoodsOperationEvent(operationType, gdCode));
    }

    @Override
    public void showBatchResult(int operationType, List<String> batchGoods) {
        //判断成功的数据,并加入店铺
        for (GoodsBean goodsBean : dataList){
            // Each row is checked against every returned code, and only rows whose code appears in
            // batchGoods are marked added.
            for (String s : batchGoods){
                if (s.equals(String.valueOf(goodsBean.getGdCode()))){
                    goodsBean.setIsInMyshop(1);
                }
            }
        }
        checkList.clear();
        notifyItemChangedReally();
        //发送通知
        RxBus.getInstance().post(new GoodsOperationEvent());
    }

    /**
     * 添加删除勾选
     * @param gdCode
     */
    private void changeCheckGoods(String gdCode){
        // Codes are stored as strings, the same form used when binding, so contains and remove
        // match by value. Because a tap removes a code that is already present, each code appears
        // at most once.
        if (checkList.contains(gdCode)){
            checkList.remove(gdCode);
        }else {
            checkList.add(gdCode);
        }
    }
}
