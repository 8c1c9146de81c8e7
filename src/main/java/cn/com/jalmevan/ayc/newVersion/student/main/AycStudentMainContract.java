/*
 * The presenter's getMainHeader takes a city, and getMainBall takes no arguments. The view
 * receives a FirstPageBean for the header and a list of HomeNavigation entries.
 */
package cn.com.jalmevan.ayc.newVersion.student.main;

import cn.com.jalmevan.ayc.newVersion.model.student.main.FirstPageBean;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class AycStudentMainContract {

    public interface IView extends IBaseView {
        void showMainHeader(FirstPageBean bean);

        void showMainBall(List<HomeNavigation> homeNavigation);
    }

    public interface IPresenter {
        void getMainHeader(String city);

        void getMainBall();
    }
}
