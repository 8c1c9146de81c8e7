/*
 * Pairs a presenter that ignores an ad item with a view that removes it from display. Both take
 * the same feed id, post id and position.
 */
package cn.com.jalmevan.community.vp.support;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public interface IAdActionContract {

    interface IView extends IBaseView{

        void unconcernResult(String feedId, String postId, int dataPosition);
    }

    interface IPresenter{
        // 忽略广告
        void unconcern(String feedId, String postId, int dataPosition);

        // 显示广告信息
        void showAdInformation(PostInfoBean postInfoBean);
    }
}
