/*
 * Groups the empty view and presenter interfaces that StarMainFragment and StarMainPresenter
 * implement.
 */
package cn.com.jalmevan.star.main;

import cn.com.jalmevan.mvp.IBaseView;

public class StarMainContract {
    public interface IView extends IBaseView {
    }

    public interface IPresenter {
        }
}
