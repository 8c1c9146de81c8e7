/*
 * Pairs the score form's view, which shows school, score and rank, with a presenter that saves
 * those three values.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.score;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;

public class UcAycScoreAuthContract {
    public interface IView extends IBaseView, IUABaseView {
        void showInfo(String school, String score, int rank);
    }

    public interface IPresenter {
        void save(String school, String score, int rank);
    }
}
