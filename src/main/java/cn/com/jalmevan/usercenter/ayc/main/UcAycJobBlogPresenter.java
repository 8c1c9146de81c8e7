/*
 * Loads a job blog screen as a chain of requests. getBlogHeader fetches the blog, shows it and
 * stores its blog and album ids in static Constant fields. After it succeeds, it starts the first
 * page of posts and the like query, which both read Constant.JobBlogId, so they need a successful
 * header load before them. nextNt is the paging cursor carried between getPosts calls.
 */
package cn.com.jalmevan.usercenter.ayc.main;

import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.main.BlogInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.main.MainDS;
import cn.com.jalmevan.usercenter.ayc.model.main.ZanExistCountBean;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UcAycJobBlogPresenter implements UcAycJobBlogContract.IPresenter{

    private UcAycJobBlogContract.IView mView;
    /**
     * Cursor returned by the last page; it is reset to an empty string to request the first page.
     */
    private String nextNt;
    private String mTag;

    public UcAycJobBlogPresenter(UcAycJobBlogContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    @Override
    public void getBlogHeader(String toUid) {
        // Unlike the post and like requests, the header request is built without mTag.
        MainDS.getBlogByUid(toUid, new RequestListner<BlogInfoBean>(BlogInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    // Both requests read Constant.JobBlogId, so they rely on onSuccess having
                    // stored it already; a failed header shows the error view and starts neither.
                    getPosts(true);
                    getZanExitAndCount();
                } else {
                    mView.showOtherErrorView(e);
                }
            }

            @Override
            public boolean onSuccess(BlogInfoBean blogInfoBean) throws Exception {
                mView.showBlogInfo(blogInfoBean);
                // Concatenating with "" turns the numeric id into a string, so 42 becomes "42".
                Constant.JobBlogId = "" + blogInfoBean.getBlog_id();
                // A null context stores empty album ids instead of throwing.
                Constant.JobAlbumId = blogInfoBean.getContext() == null ? "" : blogInfoBean.getContext().getAlbumId();
                Constant.JobpAlbumId = blogInfoBean.getContext() == null ? "" : blogInfoBean.getContext().getPAlbumId();
                return super.onSuccess(blogInfoBean);
            }
        });
    }

    @Override
    public void getPosts(final boolean isLoadNew) {

        if (isLoadNew) {
            // Clearing the cursor makes a refresh start again from the first page rather than
            // continue after the last one.
            nextNt = "";
        }
        MainDS.getJobBlogPost(Constant.JobBlogId, nextNt, new RequestListner<PostInfoBeanDataList>(mTag, PostInfoBeanDataList.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The success view and the refresh end run on every outcome; a failure also shows
                // a toast and puts the footer in its error state.
                mView.showSuccessView();
                mView.refreshFinish();
                if (!e.isSuccess()) {
                    AlyToast.show("作品集获取失败。。。");
                    mView.changeFooterState(LoadingFooter.State.Error);
                }
            }

            @Override
            public boolean onSuccess(PostInfoBeanDataList postInfoBeanDataList) throws Exception {
                // The cursor advances before the posts are shown, so the next getPosts(false) asks
                // for the page after this one.
                nextNt = postInfoBeanDataList.getNextNt();
                if (postInfoBeanDataList.getList() != null && !postInfoBeanDataList.getList().isEmpty()) {
                    mView.showPosts(postInfoBeanDataList.getList(), isLoadNew);

                } else {
                    // An empty or missing page is passed as null, so the view can treat it as the
                    // end of the posts.
                    mView.showPosts(null, isLoadNew);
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
                // The view is told a like request has started before any result arrives.
                mView.startBlogZan();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // On failure the view gets null instead of a like state.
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
