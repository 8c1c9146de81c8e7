/*
 * Pairs a view that opens the post release screen from a configuration bean with a presenter that
 * fetches that configuration.
 */
package cn.com.jalmevan.community.vp.newhome;

import cn.com.jalmevan.community.model.posts.PostConfigurationInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class BbsHomeReleasePostContract {

    public interface IView extends IBaseView{
        /**
         * 跳到发布
         */
        void jumpToRelease(PostConfigurationInfoBean infoBean);
    }

    public interface IPresenter{
        /**
         * 获取发布动态的id
         */
        void getReleaseChannelId();
    }
}
