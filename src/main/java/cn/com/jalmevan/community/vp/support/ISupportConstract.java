/*
 * Pairs a presenter that likes a RefUpBean with a view that is told the position and ref id when
 * the like succeeds.
 */
package cn.com.jalmevan.community.vp.support;

import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.mvp.IBaseView;

public interface ISupportConstract {

    interface IView extends IBaseView {
        void supportSuccess(int position ,String refId);
    }

    interface IPresenter {
        void support(RefUpBean refUpBean, int position);
    }
}
