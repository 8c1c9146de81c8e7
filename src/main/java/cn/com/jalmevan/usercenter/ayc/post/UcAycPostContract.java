/*
 * Pairs the post-list view, which must handle deleteSuccess, with the presenter that starts
 * deletes by row position and post id.
 */
package cn.com.jalmevan.usercenter.ayc.post;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;

public class UcAycPostContract {

    public interface IView extends IBaseView,IUABaseView{

        void deleteSuccess(int pos);
    }

    public interface IPresenter{
        void deletePost(int pos,String id);
    }
}
