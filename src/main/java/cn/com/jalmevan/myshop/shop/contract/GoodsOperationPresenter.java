/*
 * Sends add and delete requests for goods in the current user's shop through the order service,
 * then reports each success to the view. Single operations call addOrRemoveGoods with the token,
 * the type and one code. Batch operations wrap every code in a BatchGoodsInputBean and post them
 * together through batchModifyGoods. Every request is composed with the view's toBindLifecycle and
 * observed by a BaseWaitSingleObserver, whose onNext override is the only path back to the view.
 */
package cn.com.jalmevan.myshop.shop.contract;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.shop.mode.BatchGoodsInputBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsOperationPresenter implements GoodsOperation.IPresenter {

    private String shopId;
    private GoodsOperation.IView iView;

    public GoodsOperationPresenter(GoodsOperation.IView iView) {
        this.iView = iView;

        // The shop id is read once here and reused for every request, while the login token is
        // read from MyShopCoreConstant on each call.
        shopId = UserInfoUtils.getUserInfoBean().getShopId();
    }

    @Override
    public void deleteSingle(final int position, String gdCode) {
        /**
         * 单个商品删除
         * */
        RetrofitUtils.getJavaOrderService()
                .addOrRemoveGoods(MyShopCoreConstant.loginToken, GoodsOperation.OPERATION_DELETE,
                        gdCode, shopId)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver(iView) {
                    @Override
                    public void onNext(Object object) {
                        iView.showSingleResult(GoodsOperation.OPERATION_DELETE, position);
                    }
                });

    }

    @Override
    public void addSingle(final int position, String gdCode) {
        /**
         * 单个商品上架
         * */
        RetrofitUtils.getJavaOrderService()
                .addOrRemoveGoods(MyShopCoreConstant.loginToken, GoodsOperation.OPERATION_ADD,
                        gdCode, shopId)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver(iView) {
                    @Override
                    public void onNext(Object object) {
                        // Success is reported with OPERATION_ADD, so the view can tell an add
                        // from a delete here.
                        iView.showSingleResult(GoodsOperation.OPERATION_ADD, position);
                    }
                });
    }

    @Override
    public void batchDelete(final List<String> list) {
        // Each code becomes one operation entry. For example ["A", "B"] gives two entries, both
        // carrying this shop's code and type 2 (delete).
        List<BatchGoodsInputBean> beanList = new ArrayList<>();
        for (String gdCode : list) {
            BatchGoodsInputBean bean = new BatchGoodsInputBean();
            bean.setGdCode(gdCode);
            bean.setShopCode(shopId);
            bean.setType(GoodsOperation.OPERATION_DELETE);
            beanList.add(bean);
        }


        // The body holds the token and the entry list; an empty input list still sends a request,
        // with an empty operationList.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyShopCoreConstant.loginToken);
        map.put("operationList", beanList);
        RetrofitUtils.getJavaOrderService()
                .batchModifyGoods(map)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver(iView) {
                    @Override
                    public void onNext(Object object) {
                        // The caller's own list is handed back, so the view can act on exactly the
                        // codes it asked to delete.
                        iView.showBatchResult(GoodsOperation.OPERATION_DELETE, list);
                    }
                });
    }

    @Override
    public void batchAdd(final List<String> list) {
        List<BatchGoodsInputBean> beanList = new ArrayList<>();
        for (String gdCode : list) {
            BatchGoodsInputBean bean = new BatchGoodsInputBean();
            bean.setGdCode(gdCode);
            bean.setShopCode(shopId);
            // Same as batchDelete except every entry has type 1 (add) and the result is reported
            // as an add.
            bean.setType(GoodsOperation.OPERATION_ADD);
            beanList.add(bean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", MyShopCoreConstant.loginToken);
        map.put("operationList", beanList);
        RetrofitUtils.getJavaOrderService()
                .batchModifyGoods(map)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver(iView) {
                    @Override
                    public void onNext(Object object) {
                        iView.showBatchResult(GoodsOperation.OPERATION_ADD, list);
                    }
                });
    }
}
