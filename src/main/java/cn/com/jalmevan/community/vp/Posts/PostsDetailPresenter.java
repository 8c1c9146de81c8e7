/*
 * Passes post-detail actions to PostsDataSource and relays each result to the bound view. Every
 * call builds a BaseTagRequestLisenter tied to the view, whose onSuccess hands the parsed data to
 * a view callback before returning the base result. Collect and delete also wrap the request in a
 * wait dialog that is opened on start and closed on end.
 */
package cn.com.jalmevan.community.vp.Posts;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.posts.PostCollectBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.model.posts.UserBeanDataList;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;

public class PostsDetailPresenter implements IPostsDetailConstract.IPresenter {

    /**
     * Each request listener is built with this view and reports back to it.
     */
    private final IPostsDetailConstract.IView view;

    public PostsDetailPresenter(IPostsDetailConstract.IView view) {
        this.view = view;
    }

    @Override
    public void getSupportPhoto(String id) {
        PostsDataSource.supportList(id, new BaseTagRequestLisenter<UserBeanDataList>(view, UserBeanDataList.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public boolean onSuccess(UserBeanDataList data) throws Exception {
                // A missing or empty list reaches the view as null, never as an empty list.
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    view.showSupportPhotoList(null);
                } else {
                    view.showSupportPhotoList(data.getList());
                }
                return super.onSuccess(data);
            }

        });
    }

    @Override
    public void getPostDetail(String id) {
        PostsDataSource.getPostDetail(id, new BaseTagRequestLisenter<PostInfoBean>(view, PostInfoBean.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(PostInfoBean data) throws Exception {
                // Data is passed on unchecked, so the view must handle a null post.
                view.getPostSuccess(data);
                return super.onSuccess(data);
            }

        });
    }

    @Override
    public void collect(PostCollectBean postCollectBean) {
        PostsDataSource.collect(postCollectBean, new BaseTagRequestLisenter<String>(view, String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                // The dialog opened in onStart is closed here, before the base end handling.
                view.dismissWaitDialog();
                super.onEnd(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                view.collectSuccess();
                return super.onSuccess(data);
            }

        });
    }

    @Override
    public void deletePost(String postId) {
        PostsDataSource.deletePost(postId, new BaseTagRequestLisenter<String>(view, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                view.dismissWaitDialog();
                super.onEnd(resultMessage);
            }

            @Override
            public void onStart() {
                // Delete opens its dialog before the base start handling, the reverse of the order
                // used by collect.
                view.showWaitDialog("正在删除...");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                view.deleteSuccess();
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void sharePost(String postId) {
        // Sharing only sends the request; success calls no view method.
        PostsDataSource.sharePost(postId, new BaseTagRequestLisenter<String>(view, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }

}
