/*
 * Defines the presenter and view methods that connect the nearby-school screen to its location and
 * school-list logic.
 */
package cn.com.jalmevan.community.vp.school;

import android.view.animation.Animation;

import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.mvp.IBaseView;

public interface ISchoolContract {

    /**
     * The fragment drives these methods: one starts locating, and the others mirror its
     * create-view, destroy-view and detach lifecycle steps.
     */
    interface IPresenter{
        void startLocation();
        void onFragmentDettach();
        void onFragmentCreateView();

        void oFragmentnDestoryView();
    }

    /**
     * The view exposes the location animation, the location text, the nearby list, and the school
     * found from the current location.
     */
    interface IView extends IBaseView {

        void startLocationAnim(Animation animation);

        void stopLocationAnim();

        void setLocationResult(String s);

        void setAnimPic();

        void setLoctionPic();

        void loadOver();

        void hideFujinView();

        void showFujinView();

        void showLocationSchool(School school);
    }
}
