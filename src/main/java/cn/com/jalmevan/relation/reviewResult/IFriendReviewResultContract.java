/*
 * Links the review result screen to a presenter that fetches review types, which the view turns
 * into a selectable popup.
 */
package cn.com.jalmevan.relation.reviewResult;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.OptionsBean;

import java.util.List;

public interface IFriendReviewResultContract {

    interface IView extends IBaseView {
        void setReviewTypePopDatas(List<OptionsBean> filterPopDataList);

        void showReviewTypePop();
    }

    interface IPresenter {
        void getReviewTypeDatas();
    }
}
