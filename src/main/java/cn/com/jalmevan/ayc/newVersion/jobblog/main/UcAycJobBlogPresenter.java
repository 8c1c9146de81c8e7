/*
 * Loads the job blog home for a user and pushes the results into the view. getBlogHeader fetches
 * the blog by uid, shows it and stores its blog and album ids in static Constant fields. After
 * that request succeeds it starts the first page of posts and the like query, both of which read
 * Constant.JobBlogId. Post paging keeps the server's next cursor in nextCursor between calls.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.main;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.MainDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.ZanExistCountBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UcAycJobBlogPresenter implements UcAycJobBlogContract.IPresenter {

    private UcAycJobBlogContract.IView mView;

    /**
     * Holds the server's marker for the next page; it is null until a refresh sets it to an empty
     * string.
     */
    private String nextCursor;
    /**
     * Attached to the post and like requests, but not to the header request.
     */
    private String mTag;

    public UcAycJobBlogPresenter(UcAycJobBlogContract.IView mView, String tag) {
        this.mView = mView;
        this.mTag = tag;
    }

    @Override
    public void getBlogHeader(String uid) {

        MainDS.getBlogByUid(uid, new RequestListner<BlogInfoBean>(BlogInfoBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);

                if (e.isSuccess()) {

                    // Both follow-up requests read Constant.JobBlogId, which onSuccess stores from
                    // this blog's response.
                    getPosts(true);

                    getZanExitAndCount();

                } else {

                    AlyToast.show(e.getMessage());
                    mView.showOtherErrorView(e);
                }
            }

            @Override
            public boolean onSuccess(BlogInfoBean blogInfoBean) throws Exception {
                mView.showBlogInfo(blogInfoBean);
                // The id is kept as a string, and the job-intention list fragment reads it for its
                // own request.
                Constant.JobBlogId = blogInfoBean.getBlog_id() + "";
                // Both album ids fall back to an empty string when the blog has no context object.
                Constant.JobAlbumId = blogInfoBean.getContext() != null ? blogInfoBean.getContext().getAlbumId() : "";
                Constant.JobpAlbumId = blogInfoBean.getContext() != null ? blogInfoBean.getContext().getPAlbumId() : "";
                return super.onSuccess(blogInfoBean);
            }
        });
    }

    @Override
    public void getPosts(final boolean refresh) {
        if (refresh) {
            // An empty cursor asks the server for the first page.
            nextCursor = "";
        }
        MainDS.getJobBlogPost(Constant.JobBlogId, nextCursor, new RequestListner<PostInfoBeanDataList>(mTag, PostInfoBeanDataList.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The content view is shown and the refresh indicator stopped whatever the
                // outcome; a failure also puts the footer into its error state.
                mView.showSuccessView();
                mView.refreshFinish();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    mView.changeFooterState(LoadingFooter.State.Error);
                }
            }

            @Override
            public boolean onSuccess(PostInfoBeanDataList postInfoBeanDataList) throws Exception {
                // The cursor is stored before the view is updated, so the next getPosts(false)
                // continues from this page.
                nextCursor = postInfoBeanDataList.getNextNt();
                // A null list and an empty list are both reported to the view as null.
                if (postInfoBeanDataList.getList() == null || postInfoBeanDataList.getList().isEmpty()) {
                    mView.showPosts(null, refresh);
                } else {
                    mView.showPosts(postInfoBeanDataList.getList(), refresh);
                }
                return super.onSuccess(postInfoBeanDataList);
            }
        });
    }

    @Override
    public void getZanExitAndCount() {

        MainDS.getUcAycBlogZanAndCount(Constant.JobBlogId, new RequestListner<ZanExistCountBean>(mTag, ZanExistCountBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                // The view is told that the like request has started before any result arrives.
                mView.startBlogZan();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // A failed request is reported through the same method as a success, with null
                    // in place of the bean.
                    mView.showBlogZanExistAndCount(null);
                }
            }

            @Override
            public boolean onSuccess(ZanExistCountBean bean) throws Exception {
                mView.showBlogZanExistAndCount(bean);
                return super.onSuccess(bean);
            }
        });
    }
}
