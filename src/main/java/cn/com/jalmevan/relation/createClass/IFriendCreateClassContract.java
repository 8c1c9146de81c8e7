/*
 * Defines the presenter and view for creating a class under an organization. The presenter creates
 * a child org from the target, degree, year, class name, identity and content, and it fetches
 * class info by org id.
 */
package cn.com.jalmevan.relation.createClass;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.IFBaseView;

public interface IFriendCreateClassContract {
    interface IPresenter {
        //创建子机构
        void createChildOrg(String targetId, String degree, String year, String className, String identify, String content);

        //获取班级简介
        void getClassInfo(String orgId);
    }

    interface IView extends IBaseView, IFBaseView {
        //展示创建成功返回的提示语
        void showCreateSuccessHint(String msg);

        //展示班级简介
        void showClassInfo(String content);

        //跳到聊天
        void jump2Chat(String targetId);
    }
}
