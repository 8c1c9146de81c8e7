/*
 * Shows the after-sale types an order item supports and opens the apply screen for the one the
 * user taps. onCreate reads the item bean from the inherited bundle under "key-bean", and initView
 * later uses it for the header and the list. The fragment's lifecycle runs onCreate before the
 * view is built, so the bean is already set when initView reads it. Each row shows the type's name
 * plus a fixed description for type codes 10 and 20. A tap passes the bean, the chosen type code
 * and its name to JumpTransactionUtils.
 */
package cn.com.telsalia.transaction.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.telsalia.base.BaseBindingFragment;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.OnItemClickListener;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentOrderAftermarketChooseBinding;
import cn.com.telsalia.transaction.model.OrderCanAfterMarketInfoBean;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.LoadImgUtils;

/**
 * 售后服务选择
 */
public class OrderAfterMarketChooseFragment extends BaseBindingFragment {

    FragmentOrderAftermarketChooseBinding mBinding;

    private OrderCanAfterMarketInfoBean infoBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoBean = (OrderCanAfterMarketInfoBean) bundle.getSerializable("key-bean");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("选择售后类型");
        // The back arrow calls finishAll rather than only popping this fragment.
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected View initView(LayoutInflater lif, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(
                mInflater, R.layout.fragment_order_aftermarket_choose, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.yjjRvMethod.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The rows are the bean's list of supported types, laid out in one vertical column.
        mBinding.yjjRvMethod.setAdapter(new CommonAdapter<OrderCanAfterMarketInfoBean.AfterMarketTypeBean>(mActivity,
                R.layout.yjj_item_order_aftermarket_choose, infoBean.getAfsSupportedTypes()) {
            @Override
            public void convert(ViewHolder holder, OrderCanAfterMarketInfoBean.AfterMarketTypeBean o) {
                holder.setText(R.id.yjj_tv_title, o.getAfsTypeName());
                // Code 10 gets the "return the received goods" line and code 20 the "exchange the
                // received goods" line. Any other code gets its description set to empty text, so
                // a recycled row never keeps text from a type it showed before.
                if (o.getAfsType() == 10){
                    holder.setText(R.id.yjj_tv_content, "退回收到的商品");
                }else if (o.getAfsType() == 20){
                    holder.setText(R.id.yjj_tv_content, "更换收到的商品");
                }else{
                    holder.setText(R.id.yjj_tv_content, "");
                }
                // This listener is registered on the adapter as a whole, and again on every bind.
                // Its onItemClick gets its own item parameter, which is the row that was tapped
                // and not the row being bound here.
                setOnItemClickListener(new OnItemClickListener<OrderCanAfterMarketInfoBean.AfterMarketTypeBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, OrderCanAfterMarketInfoBean.AfterMarketTypeBean o, int position) {
                        if (o != null){
                            // The screen that opens gets the whole item bean and also the tapped
                            // type's code and name.
                            JumpTransactionUtils.toOrderAfterMarketApplyFragment(mActivity, infoBean, o.getAfsType(), o.getAfsTypeName());
                        }
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, OrderCanAfterMarketInfoBean.AfterMarketTypeBean o, int position) {
                        return false;
                    }
                });
            }
        });

        // The header shows the item's name and image, taken from the same bean that supplied the
        // list.
        mBinding.yjjTvGoodsName.setText(infoBean.getSkuName());
        LoadImgUtils.loadImageWithThumb(mBinding.yjjIvGoodsImg, infoBean.getUrl());
    }
}
