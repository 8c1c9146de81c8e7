/*
 * Contract for the school list screen, which loads the user's schools and lets a tapped item
 * become the default. The view gets the row position of the new default.
 */
package cn.com.jalmevan.usercenter.setting.school.list;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.model.school.UcSchool;

import java.util.List;

public class IUcSchoolListContract {
    public interface IView extends IBaseView{
        void onSucess(List<UcSchool> tmp);
        void onFailure();

        @Override
        String getRequestTag();

        /**
         * The position is the adapter row whose school became the default, so the view can move
         * the selected flag to that row.
         */
        void modifySucess(int position);
    }

    interface IPresenter{
        void onClickItem(UcSchool ucSchool,int position);


        void setDefault(UcSchool ucSchool, int position);
    }
}
