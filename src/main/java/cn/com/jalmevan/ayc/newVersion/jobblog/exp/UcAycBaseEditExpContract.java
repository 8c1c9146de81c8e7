/*
 * Defines the contract between an experience-editing page (IView) and its presenter. The page
 * calls del, add and edit with the form values, and the presenter fills the page through showInfo.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.mvp.IBaseView;

/**
 * 工作/项目 实体相同
 * 字段一一对应
 */
public class UcAycBaseEditExpContract {
    public interface IPresenter {

        void del(String id);

        void add(String proName, String role, String content, String gain, long mStartTime, long mEndTime);

        void edit(String workId, String proName, String role, String content, String gain, long mStartTime, long mEndTime);
    }

    public interface IView<T> extends IBaseView, IUABaseView {
        void showInfo(T t);
    }
}
