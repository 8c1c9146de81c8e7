/*
 * Holds the view and presenter contracts for this screen. The view shows two BuyHomeBean lists,
 * ends refreshing, shows messages and extends the banner view contract, and the presenter
 * refreshes the data.
 */
package cn.com.jalmevan.main;

import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.model.buy.BuyHomeBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class IBuyHomeContact {

    interface IView extends IBaseView, IBannerConstact.IView {
        void showHomeData1(List<BuyHomeBean> buyHomeBeans);

        void showHomeData2(List<BuyHomeBean> buyHomeBeans);

        void overRefresh();

        void showMessage(String msg);
    }

    interface IPresenter {

        void refreshData();

    }


}
