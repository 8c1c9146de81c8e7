/*
 * Declares the presenter call that loads all enum lists, and an empty view contract.
 */
package cn.com.jalmevan.ayc.newVersion.student.enumType;

import cn.com.jalmevan.mvp.IBaseView;

public class AycEnumTypeContract {
    public interface IPresenter{
        void getAllEnumList();
    }
    public interface IView extends IBaseView {
    }
}
