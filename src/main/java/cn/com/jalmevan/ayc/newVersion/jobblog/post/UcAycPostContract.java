/*
 * Pairs the post-delete presenter with its view, which also inherits the wait-dialog and toast
 * calls the presenter uses.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.post;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.mvp.IBaseView;

public class UcAycPostContract {

    public interface IPresenter {
        void deletePost(int pos,String postId);
    }

    public interface IView extends IBaseView,IUABaseView {
        void deleteSuccess(int pos);
    }


}
