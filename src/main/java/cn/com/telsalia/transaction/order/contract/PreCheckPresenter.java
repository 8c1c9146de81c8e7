/*
 * Drives checkout. It reads the checked cart items from the PurchaseRealmManager store, turns them
 * into pre-check goods and asks the server to check them against a receiver address. It then
 * creates the order from a goods list it is given. The default address is the first entry of the
 * server's address list. Every request composes the view's lifecycle transformer, runs on the io
 * scheduler and reports on the main thread.
 */
package cn.com.telsalia.transaction.order.contract;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.telsalia.commony.model.user.ReceiverAddressData;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.model.GoodsCheckBean;
import cn.com.telsalia.transaction.model.GoodsCheckOutputBean;
import cn.com.telsalia.transaction.model.PrecheckGoodsBean;
import cn.com.telsalia.transaction.shoppingcart.db.LoadDataCallBack;
import cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.NoNullUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreCheckPresenter implements PreCheckContract.IPresenter {

    private PreCheckContract.IView iView;

    public PreCheckPresenter(PreCheckContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void requestPreCheck(final boolean isJustJD, final ReceiverAddressBean addressBean) {
        PurchaseRealmManager.getInstance().queryAllChecked(new LoadDataCallBack<GoodsDetailBeanEntity>() {
            @Override
            public void onDataLoaded(List<GoodsDetailBeanEntity> mData) {
                // With isJustJD set, only items whose product type is 1 are kept; otherwise every
                // checked item is sent. Example: checked items of types 1, 2 and 1 give two goods.
                // addressBean must be non-null, because its id is read in both branches.
                if(!NoNullUtils.isEmptyOrNull(mData) && isJustJD){
                    //取出所有的京东商品
                    List<GoodsDetailBeanEntity> list = new ArrayList<>();
                    for (GoodsDetailBeanEntity goodsDetailBeanEntity : mData) {
                        if(goodsDetailBeanEntity.getProductType() == 1){
                            list.add(goodsDetailBeanEntity);
                        }
                    }

                    replaceRequestData(list,addressBean.getId());
                }else{
                    replaceRequestData(mData,addressBean.getId());
                }
            }

            @Override
            public void onDataEmpty() {

            }
        });



    }

    /**
     * Copies each cart entity into a PrecheckGoodsBean in cart order. The store code is parsed
     * with Long.valueOf, so a non-numeric code throws NumberFormatException and stops the
     * pre-check.
     */
    private void replaceRequestData(List<GoodsDetailBeanEntity> mData, long addressId) {

        List<PrecheckGoodsBean> shopPrecheckGoodsBeans=new ArrayList<>();
        for (GoodsDetailBeanEntity goodsDetailBeanEntity : mData) {
            PrecheckGoodsBean goodsBean = new PrecheckGoodsBean();
            goodsBean.setSkuId(goodsDetailBeanEntity.getGdCode());
            goodsBean.setSupplierId(Long.valueOf(goodsDetailBeanEntity.getStoreCode()));

            goodsBean.setGoodsName(goodsDetailBeanEntity.getGdName());
            goodsBean.setSalePrice(goodsDetailBeanEntity.getRealPrice());
            goodsBean.setBuyNum(goodsDetailBeanEntity.getBuyNum());
            goodsBean.setProductType(goodsDetailBeanEntity.getProductType());
            shopPrecheckGoodsBeans.add(goodsBean);
        }

        requestPreCheck(shopPrecheckGoodsBeans,addressId);
    }

    private void requestPreCheck(List<PrecheckGoodsBean> shopPrecheckGoodsBeans,long addressId) {


        // The map carries the login token, the goods list and the address id under the keys that
        // getCheckOutput receives.
        Map<String, Object> params = new HashMap<>();
        params.put("token", ConstantYJJ.getLoginToken());
        params.put("goodsList", shopPrecheckGoodsBeans);
        params.put("receiveAddressId", addressId);


        PurchaseRetrofit.getJavaService().getCheckOutput(params).compose(iView.<GoodsCheckOutputBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<GoodsCheckOutputBean>() {
            @Override
            public void onSuccess(GoodsCheckOutputBean data) {
                iView.preCheckResult(data);
            }

            @Override
            public void onErr(ResultException e) {
                // Error code "202" goes to preCheckError and any other code only shows a toast; in
                // both cases the error view is then shown with the full result message.
                if("202".equals(e.getErrCode())){
                    iView.preCheckError(e.getErrorMsg());
                }else{
                    iView.toast(e.getErrorMsg());
                }
                iView.showOtherErrorView(e.toResultMsg());
            }
        });

    }

    @Override
    public void requestOrderCreate(List<GoodsCheckBean> goodsList, ReceiverAddressBean addressBean) {
        // A null address, or one with id 0, only shows a toast asking for an address and sends
        // nothing.
        if(addressBean != null && addressBean.getId() != 0){
            // The wait dialog is dismissed in both onSuccess and onErr, so each result of the
            // request closes it.
            iView.showWaitDialog("订单生成中~");
            Map<String, Object> params = new HashMap<>();
            params.put("token", ConstantYJJ.getLoginToken());
            params.put("consignee", addressBean.getReceiveUser());
            params.put("consigneeTel", addressBean.getReceiveMobile());
            // Gender is always sent as 1 and the comment as an empty string, whatever the address
            // holds.
            params.put("consigneeGender", 1);
            params.put("addressId", addressBean.getId());
            params.put("addressSummary", addressBean.getAddressSummary());
            params.put("addressDetail", addressBean.getAddressAreaDetail());
            params.put("comment", "");
            params.put("goodsList", goodsList);

            PurchaseRetrofit.getJavaService().getOrderCreate(params).compose(iView.<GoodsCheckOutputBean>bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<GoodsCheckOutputBean>() {
                @Override
                public void onSuccess(GoodsCheckOutputBean data) {
                    iView.dismissWaitDialog();
                    iView.orderCreateResult(data);
                }

                @Override
                public void onErr(ResultException e) {
                    iView.dismissWaitDialog();
                    iView.toast(e.getErrorMsg());
                }
            });
        }else{
            iView.toast("请添加收货地址~");
        }

    }

    @Override
    public void getReceiverAddress() {
        PurchaseRetrofit.getJavaService().getReceiverAddressList(ConstantYJJ.getLoginToken()).compose(iView.<ReceiverAddressData>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<ReceiverAddressData>() {
            @Override
            public void onSuccess(ReceiverAddressData data) {
                // Only the first address in the list is used; a null response, an empty list or an
                // error leaves the view without a callback.
                if(data != null && !NoNullUtils.isEmptyOrNull(data.getShopAddressBeanList())){
                    iView.receiverAddressResult(data.getShopAddressBeanList().get(0));
                }
            }

            @Override
            public void onErr(ResultException e) {

            }
        });
    }
}
