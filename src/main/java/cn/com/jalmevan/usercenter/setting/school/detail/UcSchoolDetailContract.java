/*
 * Contract for the school detail screen, which loads a string list and lets the user make the
 * shown school the default.
 */
package cn.com.jalmevan.usercenter.setting.school.detail;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.model.school.SchoolModify;

import java.util.List;

public interface UcSchoolDetailContract {

    public interface IView extends IBaseView {
        void setData(List<String> data);


        void modifySucess();

    }

    public interface IPresenter{
        void onLoad();


        void setDefault(SchoolModify schoolModify);
    }
}
