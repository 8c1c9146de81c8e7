/*
 * Contract between the post detail screen and its presenter. The presenter loads a post and its
 * supporter avatars, and collects, shares or deletes by id. It reports results through the view
 * callbacks that BasePostDetailFragment implements.
 */
package cn.com.jalmevan.community.vp.Posts;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.posts.PostCollectBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.List;

public interface IPostsDetailConstract {

    interface IView extends IBaseView {

        void getPostSuccess(PostInfoBean postInfoBean);

        void showSupportPhotoList(List<UserBean3> userBeanList);

        void collectSuccess();

        void deleteSuccess();
    }

    interface IPresenter {
        void getPostDetail(String id);

        void getSupportPhoto(String id);

        void collect(PostCollectBean collectBean);

        void sharePost(String id);

        void deletePost(String id);
    }
}
