/*
 * Pairs a view and presenter for previewing and then creating an order. The view receives the
 * preview result, a preview failure or the created-order result.
 */
package cn.com.jalmevan.myshop.order.contract;

import cn.com.jalmevan.myshop.order.bean.CreateOrderResultBean;
import cn.com.jalmevan.myshop.order.bean.PreviewDeliveryModeBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;
import cn.zalbetix.base.middle.mvp.IBaseView;
import cn.zalbetix.base.middle.net.ResultException;

import java.util.HashMap;
import java.util.List;

public interface IOderPreviewContract {
    interface IView extends IBaseView{
        void onOrderCreateSuccess(CreateOrderResultBean result);
        void onPreviewSuccess(PreviewResultBean previewBean);
        void onPreviewfail(ResultException e);
    }

    interface IPresenter{
        /**
         * @describe 预览订单
         * @param previewShopBeans
         * @param addressId 当前选择的收货地址
         * @param integralType
         */
        void preview(List<PreviewShopBean> previewShopBeans, Long addressId, int integralType);
        /**
         * orderComment and bDeliveryMap are keyed by brand id; OrderPreviewPresenter uses those
         * keys to attach remarks and the chosen delivery mode to each shop in the preview result.
         */
        void createOrder(PreviewResultBean previewResultBean,HashMap<String,String> orderComment, HashMap<String, PreviewDeliveryModeBean> bDeliveryMap, int integralType);
    }
}
