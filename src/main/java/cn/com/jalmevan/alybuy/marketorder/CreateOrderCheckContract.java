/*
 * Declares the view's JumpToMarketOrder and showErrorMessage callbacks and the presenter's
 * processPreCheck, which takes the list of goods to check.
 */
package cn.com.jalmevan.alybuy.marketorder;

import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class CreateOrderCheckContract {
    public interface IView extends IBaseView {

        void JumpToMarketOrder();
        public void showErrorMessage(String errorMessage);

    }

    public interface IPresenter {
        void processPreCheck(List<GoodsBean> goodsBeanList);
    }
}
