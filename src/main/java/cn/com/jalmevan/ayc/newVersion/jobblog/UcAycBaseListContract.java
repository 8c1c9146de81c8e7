/*
 * Pairs a generic list view with a presenter that loads a list for a user id; the view also has
 * base loading-state calls and closeSelf.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog;

import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class UcAycBaseListContract {
    public interface IView<T> extends IBaseView,IUABaseView {
        void showResultList(List<T> list);
    }

    public interface IPresenter<T> {
        void getList(String uid);
    }
}
