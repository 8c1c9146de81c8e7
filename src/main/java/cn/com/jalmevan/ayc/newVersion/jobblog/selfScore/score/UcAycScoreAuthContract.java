/*
 * The view shows a school, a score and a rank index. The presenter saves the same three values.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.score;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.mvp.IBaseView;

public class UcAycScoreAuthContract {

    public interface IView extends IBaseView, IUABaseView {
        void showInfo(String mSchool, String mScore, int mRank);
    }

    public interface IPresenter {
        void save(String mSchool, String mScore, int mRank);
    }
}
