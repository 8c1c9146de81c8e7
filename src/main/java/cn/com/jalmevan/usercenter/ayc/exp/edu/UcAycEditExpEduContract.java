/*
 * Declares the contract between the education entry edit screen and its presenter: add, delete and
 * edit requests one way, entry display the other.
 */
package cn.com.jalmevan.usercenter.ayc.exp.edu;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpAddBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpModifyBean;

public class UcAycEditExpEduContract {
    public interface IPresenter {
        void add(EduExpAddBean addBean);

        void del(String id);

        void edit(String id, EduExpModifyBean modifyBean);
    }

    /**
     * Beyond showInfo, the wait dialog, toast and closeSelf calls the presenter makes come from
     * the two base view interfaces.
     */
    public interface IView extends IBaseView, IUABaseView {
        void showInfo(EduExpInfoBean bean);
    }
}
