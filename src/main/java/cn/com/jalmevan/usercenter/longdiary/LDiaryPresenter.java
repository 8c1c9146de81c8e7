/*
 * Validates a long diary or article and publishes it for LDiaryContract.IView. onClickPost checks
 * the title and HTML content, then parses the HTML into a Rich that is kept in a field. If the
 * content has images, it uploads them through a PhotoPresenter whose completion reaches the view's
 * onUploadComplete, which calls post. Otherwise it calls post directly. post rewrites the image
 * references to the uploaded URLs and sends a type-12 PostAddBean. On success it builds a matching
 * PostInfoBean for the view.
 */
package cn.com.jalmevan.usercenter.longdiary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PhotoPresenter;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostAddBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.richeditor.edit.Rich;
import cn.com.jalmevan.widget.richeditor.edit.RichUtils;

import java.util.HashMap;
import java.util.List;

public class LDiaryPresenter implements LDiaryContract.IPresenter {
    private LDiaryContract.IView view;
    private IPhotoContract.IView photoView;
    private IPhotoContract.IPresenter photoPresenter;
    /**
     * Holds the parsed form of the content last checked in onClickPost. post reuses it, and so
     * does its success callback when it reads the published content.
     */
    private Rich rich;

    public LDiaryPresenter(LDiaryContract.IView view, IPhotoContract.IView photoView) {
        this.view = view;
        // PhotoPresenter reports picks and uploads to photoView. In LDiaryPostFragment that is the
        // same object as view, so upload completion flows back into post.
        photoPresenter = new PhotoPresenter(photoView);
    }

    @Override
    public void onClickPost(String channelId) {
        if (view != null && photoPresenter != null) {
            String title = view.getTitle();
            String content = view.getContent();
            // Checks run in this order: both empty, then title empty, title too long, content
            // empty. The first one that fails shows a toast and returns before the wait dialog
            // appears. For example, a 41-character title with a maximum of 40 stops at the third
            // check.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                view.showWarningToast("标题和内容不能为空~");
                return;
            }
            if (TextUtils.isEmpty(title)) {
                view.showWarningToast("标题不能为空~");
                return;
            }
            if (title.length() > view.getMaxTitle()) {
                view.showWarningToast("标题不能超过" + view.getMaxTitle() + "字~");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                view.showWarningToast("内容不能为空~");
                return;
            }
            // The length limit is measured by rich.getLength() rather than by the raw HTML string.
            // If parsing yields null, the length and image checks are skipped, imgs stays null and
            // the content is posted directly.
            rich = RichUtils.getRich(content);
            List<String> imgs = null;
            if (rich != null) {
                if (rich.getLength() > view.getMaxContent()) {
                    view.showWarningToast("内容不能超过" + view.getMaxContent() + "字~");
                    return;
                }
                imgs = rich.getImgs();
                if (imgs != null && imgs.size() > view.getMaxImg()) {
                    view.showWarningToast("图片不能超过" + view.getMaxImg() + "张~");
                    return;
                }
            }

            view.showWaitDialog("正在发布...");
            // Local images are uploaded first; posting continues once the upload completes
            if (!NoNullUtils.isEmptyOrNull(imgs)) {
                photoPresenter.uploadSilence(imgs);
            } else {
                post(content, null, channelId);
            }
        }
    }

    @Override
    public void toAlbum() {
        if (photoPresenter != null) {
            photoPresenter.toPhoto();
        }
    }

    @Override
    public void toCamera() {
        if (photoPresenter != null) {
            photoPresenter.toCameraWithCrop();
        }
    }

    @Override
    public void handlerNewIntent(Bundle intent) {
        if (photoPresenter != null) {
            photoPresenter.handlerNewIntent(intent);
        }
    }

    @Override
    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        if (photoPresenter != null) {
            photoPresenter.handlerActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void post(String content, final List<String> uploadSucessImgs, final String channelId) {
        if (view != null) {
            // Normally already set by onClickPost. The content is parsed again only when no Rich
            // is cached.
            if (rich == null) {
                rich = RichUtils.getRich(content);
            }

            if (rich != null) {
                String postContent = content;
                List<String> replaceImgs = uploadSucessImgs;
                // The returned string, built from the uploaded URLs and the image list parsed from
                // the content, is what gets published. The Rich then records the uploaded URLs as
                // its images.
                postContent = RichUtils.replace(replaceImgs, rich.getImgs(), postContent);
                RichUtils.replace(replaceImgs, rich.getImgs(), postContent);
                rich.setImgs(uploadSucessImgs);
                PostAddBean postAddBean = new PostAddBean();
                // A non-empty channel id gives "channel_" plus the id, for example "7" gives
                // "channel_7". Otherwise the holder is "diary_" plus the current user id. The
                // success callback repeats the same rule for the holder.
                if (!TextUtils.isEmpty(channelId)) {
                    postAddBean.setHolderRefId("channel_" + channelId);
                } else {
                    postAddBean.setHolderRefId("diary_" + Constant.userId);
                }
                postAddBean.setType(12);
                postAddBean.setUserId(Constant.userId);
                postAddBean.setImages(uploadSucessImgs);
                postAddBean.setContent(postContent);
                postAddBean.setTitle(view.getTitle());
                postAddBean.setHidden(view.getHidden());
                postAddBean.setSyncUserSpace(view.getSyncSpace());
                postAddBean.setSyncUserFeed(view.getSyncFeed());
                // The listener receives the new post id as a String. onSuccess reports success to
                // the view, and onEnd handles the wait dialog and failures.
                PostsDataSource.publishPost(postAddBean, new RequestListner<String>(view, String.class) {
                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        // The local bean mirrors the request: type 12, the same title, sync flags
                        // and images, and content from the cached Rich. The display time is the
                        // current clock, and the hidden flag is also stored in a context map as
                        // the string "0" or "1".
                        PostInfoBean postInfoBean = new PostInfoBean();
                        postInfoBean.setType(12);
                        postInfoBean.setTitle(view.getTitle());
                        postInfoBean.setPostId(s);
                        postInfoBean.setContent(rich.getContent());
                        postInfoBean.setDisplayTime(System.currentTimeMillis());
                        postInfoBean.setImages(uploadSucessImgs);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("hidden", String.valueOf(view.getHidden()));
                        postInfoBean.setContext(map);
                        postInfoBean.setSyncUserFeed(view.getSyncFeed());
                        postInfoBean.setSyncUserSpace(view.getSyncSpace());
                        HolderInfoBean holder = new HolderInfoBean();
                        if (!TextUtils.isEmpty(channelId)) {
                            holder.setRefId("channel_" + channelId);
                        } else {
                            holder.setRefId("diary_" + Constant.userId);
                        }
                        postInfoBean.setHolder(holder);
                        view.postSucess(postInfoBean);
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage rm) {
                        super.onEnd(rm);
                        // Dismisses the wait dialog that onClickPost opened. A failed result is
                        // passed on as its message.
                        view.dismissWaitDialog();
                        if (!rm.isSuccess()) {
                            view.postFailure(rm.getMessage());
                        }

                    }
                });
            } else {
                // The content could not be parsed, so nothing is sent. The wait dialog is closed
                // and a generic failure toast is shown.
                view.dismissWaitDialog();
                view.showWarningToast("发布失败~");
            }
        }
    }


}
