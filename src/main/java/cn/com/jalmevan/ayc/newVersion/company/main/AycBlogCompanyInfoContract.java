/*
 * Declares a view that receives company info and a presenter that fetches it from one string
 * argument.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class AycBlogCompanyInfoContract {
    public interface IView extends IBaseView {
        void fillCompanyInfo(CompanyInfoBean companyInfoBean);
    }
    public interface IPresenter {
        void getCompanyInfo(String str);
    }
}
