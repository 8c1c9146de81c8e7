/*
 * Pairs the presenter calls (start, detach) with the view callbacks for progress, refusal, the
 * found city or a failure message. ALocationPresenter and LocationPresenter implement IPresenter.
 */
package cn.com.jalmevan.ayc.newVersion.student.location;

import cn.com.jalmevan.mvp.IBaseView;

public class LocationContract {

    public interface IPresenter {

        void startLocation();

        void onDetach();

    }

    public interface IView extends IBaseView {

        void onLocatinng();

        void onLocationReject();

        void onLocationSuccess(String city);

        void onLocationFail(String msg);

    }

}
