/*
 * Contract between a presenter that adds or deletes shop goods, singly by gdCode or in batches,
 * and the view that is told of each success.
 */
package cn.com.jalmevan.myshop.shop.contract;

import cn.zalbetix.base.middle.mvp.IBaseView;

import java.util.List;

public interface GoodsOperation {
    /**
     * These values are sent to the server as the operation type and echoed back in the view
     * callbacks.
     */
    int OPERATION_ADD = 1, OPERATION_DELETE = 2;

    interface IPresenter {
        void deleteSingle(int position, String gdCode);

        void addSingle(int position, String gdCode);

        void batchDelete(List<String> list);

        void batchAdd(List<String> list);
    }

    interface IView extends IBaseView {
        void showSingleResult(int operationType, int position);

        void showBatchResult(int operationType, List<String> list);
    }
}
