/*
 * Pairs a list view that receives a typed result list with a presenter that loads the list for a
 * user id.
 */
package cn.com.jalmevan.usercenter.ayc;

import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class UcAycBaseListContract {
    public interface IView<T> extends IBaseView,IUABaseView {
        void showResultList(List<T> list);
    }
    public interface IPresenter<T> {
        void  getList(String userid);
    }
}
