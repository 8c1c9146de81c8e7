/*
 * Requests an order preview and then creates the order from that preview. preview chooses one of
 * three getOrderPreview calls based on integralType and the address. createOrder copies the
 * preview's shop list into a CreateOrderBean, writes each brand's remark onto its shop bean, takes
 * the delivery mode from the map, and chooses one of four getOrderCreate calls. Results go through
 * a BasePullSingleObserver tied to the fragment, and its onNext forwards them to the view.
 */
package cn.com.jalmevan.myshop.order.contract;

import android.app.Activity;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.order.bean.CreateOrderBean;
import cn.com.jalmevan.myshop.order.bean.CreateOrderResultBean;
import cn.com.jalmevan.myshop.order.bean.PreviewDeliveryModeBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultShopBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public class OrderPreviewPresenter implements IOderPreviewContract.IPresenter {

    private IOderPreviewContract.IView iView;
    private Activity activity;
    /**
     * Passed to every BasePullSingleObserver this presenter creates.
     */
    private BasePullFragment fragment;

    public OrderPreviewPresenter(IOderPreviewContract.IView iView, BasePullFragment fragment, Activity activity) {
        this.iView = iView;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void preview(List<PreviewShopBean> previewShopBeans, Long addressId, int integralType) {
        toPreviewHasAddress(previewShopBeans, addressId,integralType);
    }

    @Override
    public void createOrder(PreviewResultBean previewResultBean, HashMap<String, String> orderCommentMap, HashMap<String, PreviewDeliveryModeBean> deliveryModeMap, int integralType) {
        CreateOrderBean createOrderBean = new CreateOrderBean();
        createOrderBean.setIntegralType(integralType);
        createOrderBean.setBrandGoodsInputVOList(previewResultBean.getBrandGoodsInputVOList());
        // setOrderComment changes the shop beans held in the list taken from the preview result.
        for (PreviewResultShopBean previewResultShopBean : createOrderBean.getBrandGoodsInputVOList()){
            if (previewResultShopBean != null ){
                //设置备注
                if (!NoNullUtils.isEmpty(previewResultShopBean.getBrandId()) && orderCommentMap != null ){
                    String remark = orderCommentMap.get(previewResultShopBean.getBrandId());
                    previewResultShopBean.setOrderComment(remark);
                }
                //设置所选择的枚举
                if (deliveryModeMap != null && !deliveryModeMap.isEmpty() && deliveryModeMap.containsKey(previewResultShopBean.getBrandId())){
                    PreviewDeliveryModeBean previewDeliveryModeBean = deliveryModeMap.get(previewResultShopBean.getBrandId());
                    if (previewDeliveryModeBean != null){
                        createOrderBean.setDeliveryType(previewDeliveryModeBean.getActionType());
                        createOrderBean.setSingleDeliveryNum(previewDeliveryModeBean.getValue());
                    }
                }
            }
        }
        // Integral types 1 and 3 send address 0; only other values read the preview's address id.
        toCreateOrder(createOrderBean, integralType==1 || integralType==3?0:previewResultBean.getAddressInfo().getAddressId());
    }

    private void toCreateOrder(CreateOrderBean createOrderBean,Long addressId) {
        Single<CreateOrderResultBean> createOrderBeanObservable = null;
        // The delivery-mode call wins whenever getDeliveryType() is not negative, even for
        // integral orders. The integral calls are reached only when it is negative. For example,
        // integralType 2 with deliveryType -1 sends the address, while integralType 3 leaves it
        // out.
        if (createOrderBean != null && createOrderBean.getDeliveryType() >= 0 ){
            //返回一个购物车提交订单（可选配送方式接口）
            createOrderBeanObservable = RetrofitUtils.getJavaOrderService()
                    .getOrderCreate(MyShopCoreConstant.loginToken,addressId,2, createOrderBean.getBrandGoodsInputVOList(),createOrderBean.getDeliveryType(),createOrderBean.getSingleDeliveryNum());
        }else if (createOrderBean != null && createOrderBean.getIntegralType() > 0){
            //创建积分订单
            if (createOrderBean.getIntegralType() == 2){
                // Passes the same 10003 argument as the integral preview calls, plus the address,
                // which only type 2 sends.
                createOrderBeanObservable = RetrofitUtils.getJavaOrderService()
                        .getOrderCreate(MyShopCoreConstant.loginToken,10003,addressId,2,createOrderBean.getBrandGoodsInputVOList(),createOrderBean.getDeliveryType(),createOrderBean.getSingleDeliveryNum());
            } else {
                createOrderBeanObservable = RetrofitUtils.getJavaOrderService()
                        .getOrderCreate(MyShopCoreConstant.loginToken,10003,2,createOrderBean.getBrandGoodsInputVOList(),createOrderBean.getDeliveryType(),createOrderBean.getSingleDeliveryNum());
            }
        } else {
            //返回一个购物车提交订单
            createOrderBeanObservable = RetrofitUtils.getJavaOrderService()
                    .getOrderCreate(MyShopCoreConstant.loginToken,addressId,2, createOrderBean.getBrandGoodsInputVOList());
        }
        // Every branch above assigns the Single, so it is subscribed exactly once here.
        createOrderBeanObservable.compose(iView.toBindLifecycle())
                .subscribe(new BasePullSingleObserver<CreateOrderResultBean>(fragment){

                    @Override
                    public void onNext(CreateOrderResultBean createOrderResultBean) {
                        // Only onNext is overridden here; any other handling stays with
                        // BasePullSingleObserver.
                        iView.onOrderCreateSuccess(createOrderResultBean);
                    }
                });
    }

    private void toPreviewHasAddress(List<PreviewShopBean> previewShopBeans, Long adderessId, int integralType) {
        Single<PreviewResultBean> previewResultBeanObservable = null;
        // Only type 2 sends the address, as a string. Other positive types omit it, which matches
        // createOrder sending 0 for types 1 and 3.
        if (integralType > 0){
            //判断积分类型
            if (integralType == 2){
                previewResultBeanObservable = RetrofitUtils.getJavaOrderService()
                        .getOrderPreview(MyShopCoreConstant.loginToken,10003,adderessId+"", previewShopBeans);
            } else {
                previewResultBeanObservable = RetrofitUtils.getJavaOrderService()
                        .getOrderPreview(MyShopCoreConstant.loginToken,10003, previewShopBeans);
            }
        } else {
            previewResultBeanObservable = RetrofitUtils.getJavaOrderService()
                    .getOrderPreview(MyShopCoreConstant.loginToken,adderessId>0?adderessId.toString():null, previewShopBeans);
        }
        previewResultBeanObservable.compose(iView.toBindLifecycle())
                .subscribe(new BasePullSingleObserver<PreviewResultBean>(fragment) {
                    @Override
                    public void onNext(PreviewResultBean previewResultBean) {
                        iView.onPreviewSuccess(previewResultBean);
                    }
                });

    }
}
