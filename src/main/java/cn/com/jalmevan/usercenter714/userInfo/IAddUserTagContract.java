/*
 * Pairs the add-tag view with its presenter: classified tags are asked for by type and shown as a
 * list, and a custom tag's name is shown once made.
 */
package cn.com.jalmevan.usercenter714.userInfo;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean;

import java.util.List;

public interface IAddUserTagContract {

    interface IView extends IBaseView {
        void showTagWithClassify(List<TagWithClassifyBean> list);

        void showCustomTag(String tagName);
    }

    interface IPresenter {
        void getTagWithClassify(Integer type);

        void customTag(String tagName);
    }
}
