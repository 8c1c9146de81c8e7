/*
 * Drives the publishing of a long post. It parses the editor HTML for local images, has
 * PhotoPresenter upload them, swaps the uploaded URLs into the HTML and sends the add-post request
 * with title, channel, user type and tags. The upload ends in the view's onUploadComplete, which
 * calls post, so post runs either directly from onClickPost when there are no images or after the
 * upload. Photo picking calls are forwarded to the same PhotoPresenter, and loadHotTag fetches the
 * hot tag list for the view.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PhotoPresenter;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.HotTagBean;
import cn.com.jalmevan.community.newVersion.model.TagBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.richeditor.edit.Rich;
import cn.com.jalmevan.widget.richeditor.edit.RichUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ReleaseLongPostPresenter implements ReleaseLongPostContract.IPresenter {
    /**
     * Parsed anew by each post attempt (onClickPost), so post pairs the uploaded URLs with the local
     * images that were uploaded.
     */
    private Rich rich;
    private ReleaseLongPostContract.IView view;
    private IPhotoContract.IPresenter photoPresenter;

    /**
     * photoIView receives picked photos and upload results; the fragment passes itself for both
     * arguments.
     */
    public ReleaseLongPostPresenter(ReleaseLongPostContract.IView view, IPhotoContract.IView photoIView) {
        this.view = view;
        photoPresenter = new PhotoPresenter(photoIView);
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
    public void handlerNewIntent(Bundle savedInstanceState) {
        if (photoPresenter != null) {
            photoPresenter.handlerNewIntent(savedInstanceState);
        }
    }

    @Override
    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        if (photoPresenter != null) {
            photoPresenter.handlerActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClickPost(String title,String html,String channelId, int userType,List<HotTagBean> mTagBeen) {
        // The wait dialog opened here is closed by the request's onEnd, by a failed upload in the
        // view, or by an empty title in post.
        view.showWaitDialog("正在发布...");
        rich = RichUtils.getRich(html);
        List<String> imgs = rich.getImgs();
        // When images are present, they are uploaded silently and posting waits for
        // onUploadComplete. With no images, post runs at once with null URLs.
        if (!NoNullUtils.isEmptyOrNull(imgs)) {
            photoPresenter.uploadSilence(imgs);
        } else {
            post(title,html, null, channelId, userType,mTagBeen);
        }
    }

    @Override
    public void post(final String title, final String html, final List<String> upImgUrl, final String channelId, final int userType, final List<HotTagBean> mTagBeen) {

        if (view != null) {
            // Parsed here only when post runs without onClickPost having set rich.
            if (rich == null) {
                rich = RichUtils.getRich(html);
            }
            if (rich != null) {
                // Builds the HTML sent to the server by replacing rich's local image paths with
                // upImgUrl.
                String htmlResult = RichUtils.replace(upImgUrl, rich.getImgs(), html);
                RichUtils.replace(upImgUrl, rich.getImgs(), htmlResult);
                // From here on, rich holds the uploaded URLs instead of the local paths.
                rich.setImgs(upImgUrl);
                // The title is checked only here, after any upload has finished, so the wait
                // dialog has to be closed before returning.
                if(TextUtils.isEmpty(title)){
                    view.dismissWaitDialog();
                    AlyToast.show("标题不能为空~");
                    return;
                }
                // getNoAddTagList drops the add-tag placeholder before the tags are sent.
                NetInterfaceFactory.getNetInterface()
                        .doRequest(CommunityRequestUtils.getAddPost(3, htmlResult, upImgUrl, getNoAddTagList(mTagBeen), 0, null, channelId, userType, title), new BaseTagRequestLisenter<String>(view, String.class) {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                super.onEnd(resultMessage);
                                // The wait dialog is closed on success and failure alike, and the
                                // server message is shown when the request failed.
                                view.dismissWaitDialog();
                                if (!resultMessage.isSuccess()) {
                                    AlyToast.show(resultMessage.getMessage());
                                }
                            }

                            @Override
                            public boolean onSuccess(String response) throws Exception {
                                // On success, the view's publishSuccess finishes the screen.
                                view.publishSuccess();
                                return super.onSuccess(response);
                            }

                        });
            } else {
                view.dismissWaitDialog();
                view.toast("发布失败~");
            }
        }
    }
    @Override
    public void loadHotTag() {
        NetInterfaceFactory.getNetInterface()
                .doRequest(CommunityRequestUtils.getHotTag(), new BaseTagRequestLisenter<HotTagBean>(view, HotTagBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(List<HotTagBean> response) throws Exception {
                        // The parsed list goes to the view, which refills its hot tag row.
                        view.showHotTag(response);
                        return super.onSuccess(response);
                    }

                });
    }

    //跳过第一项（添加标签的占位项）
    private List<TagBean> getNoAddTagList(List<HotTagBean> mTagBeen) {
        // Example: [null, A, B] yields [TagBean(A), TagBean(B)]. A list holding only the
        // placeholder, or an empty list, yields an empty list.
        List<TagBean> mNoAddTagBeenList = new ArrayList<>();
        if (mTagBeen.size() > 0) {
            for (int i = 1; i < mTagBeen.size(); i++) {
                mNoAddTagBeenList.add(new TagBean(mTagBeen.get(i).getStoredTagId(), mTagBeen.get(i).getName()));
            }
        }
        return mNoAddTagBeenList;
    }
}
