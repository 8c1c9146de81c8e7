package cn.com.jalmevan.relation.guide;

import cn.com.jalmevan.mvp.IBaseView;

/**
 * Pairs a presenter that fetches a guide hint with a view that displays its text.
 */
public interface IFriendGuideCommonContract {
    interface IPresenter{

        void getGuideHint();
    }
    interface IView extends IBaseView{
        void showGuideHint(String text);
    }
}
