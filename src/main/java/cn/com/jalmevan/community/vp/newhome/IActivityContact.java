/*
 * Declares a view whose methods take a location result (position, success flag, error text), set
 * pictures and start or stop an Animation, and a presenter whose methods are driven by fragment
 * lifecycle steps and a school request.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.view.animation.Animation;

import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.mvp.IBaseView;

public class IActivityContact {
    interface IView extends IBaseView, IBannerConstact.IView {

        void setLocationResult(String position, boolean success, String error);

        void setAnimPic();

        void setLoctionPic();

        void startLocationAnim(Animation anim);

        void stopLocationAnim();


    }

    interface IPresenter {

        void onFragmentCreateView();

        void oFragmentnDestoryView();

        void onFragmentDettach();

        void requestSchool();
    }

}
