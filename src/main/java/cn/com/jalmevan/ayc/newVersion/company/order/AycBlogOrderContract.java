/*
 * Declares the order page's contract: the presenter loads company info and submits an order, and
 * the view receives that info and the order's success flag.
 */
package cn.com.jalmevan.ayc.newVersion.company.order;

import cn.com.jalmevan.ayc.newVersion.model.company.order.OrderAddBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class AycBlogOrderContract {


    public interface IView extends IBaseView {

        void showAddOrderResult(boolean isSuccess);

        void fillCompanyInfo(CompanyInfoBean companyInfoBean);

    }

    public interface IPresenter {

        void getCompanyInfo();

        void AddOrder(OrderAddBean orderAddBean);

    }
}
