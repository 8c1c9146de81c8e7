/*
 * Collects return shipping details for an after-sale request. The user picks a courier from
 * ExpressListFragment and types a tracking number, then submit sends both with the afterSaleId
 * from the arguments through AfterSaleDetailPresenter.afterSaleHandle. On success it sets
 * RESULT_OK on the host activity and closes.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentRefundLogisticsBinding;
import cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean;
import cn.com.jalmevan.myshop.order.bean.ExpressBean;
import cn.com.jalmevan.myshop.order.contract.AfterSaleDetailPresenter;
import cn.com.jalmevan.myshop.order.contract.IAfterSaleDetailContract;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;

public class RefundLogisticsFragment extends BaseHintDBFragment<MyshopFragmentRefundLogisticsBinding> implements IAfterSaleDetailContract.IView{

    /**
     * One picker instance is held for this fragment's lifetime and shown again on each tap; the
     * listener set in initView copies its selection into mExpressBean.
     */
    private ExpressListFragment expressListFragment=ExpressListFragment.getInstance();

    /**
     * Null until a courier is picked; submit refuses to send while it is null.
     */
    private ExpressBean mExpressBean;

    /**
     * Stays 0 when there are no arguments, and getLong also returns 0 when the key is absent.
     */
    private long afterSaleId;

    private AfterSaleDetailPresenter afterSaleDetailPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            afterSaleId=getArguments().getLong("afterSaleId");
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("填写退货物流信息");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_refund_logistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        afterSaleDetailPresenter=new AfterSaleDetailPresenter(this);
        binding.tvExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expressListFragment.show(mFragmentManager, "ExpressListFragment");
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The courier is checked before the tracking number; each failed check shows its
                // own toast and returns without sending any request.
                if (mExpressBean==null){
                    ToastUtils.showShortToast("请选择快递公司");
                    return;
                }
                if (TextUtils.isEmpty(binding.etNo.getText().toString())){
                    ToastUtils.showShortToast("请填写快递号");
                    return;
                }
                // Sends action code 2 with the courier's code and name and the tracking text as
                // typed; success comes back in afterSaleHandleSuccess.
                afterSaleDetailPresenter.afterSaleHandle(MyShopCoreConstant.loginToken, afterSaleId, 2, mExpressBean.getCode(), mExpressBean.getName(),
                        binding.etNo.getText().toString());
            }
        });
        expressListFragment.setOnSelectItemListener(new ExpressListFragment.OnSelectItemListener() {
            @Override
            public void select(ExpressBean expressBean) {
                mExpressBean = expressBean;
                // The chosen courier name replaces the tap target's text, so the user sees the
                // current selection.
                binding.tvExpress.setText(expressBean.getName());
            }
        });
    }

    @Override
    public void afterSaleDetailSuccess(AfterSaleDetailBean detailBean) {

    }

    @Override
    public void afterSaleHandleSuccess() {
        // The result is set before finishAll so the host activity carries RESULT_OK when it
        // closes.
        mActivity.setResult(Activity.RESULT_OK);
        finishAll();
    }
}
