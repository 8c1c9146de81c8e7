/*
 * Presenter for an activity detail screen: it loads the activity's detail, joins the activity, and
 * uploads photos into an activity album, reporting results back through the view contract. Photo
 * picking, camera capture and raw upload are delegated to a PhotoPresenter built on the same view.
 * Activity results and new intents must be forwarded to it through the handler methods so it can
 * receive the chosen images. A bottom dialog, built lazily and reused, offers camera or album, and
 * this class listens to its buttons.
 */
package cn.com.jalmevan.community.vp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PhotoPresenter;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.widget.dialog.DialogHelper;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivPresenter implements IActivContract.IPresenter, View.OnClickListener {

    private final IActivContract.IView view;
    /**
     * Delegate that holds the shared photo picking and upload logic; it gets the same view so its
     * callbacks reach this screen.
     */
    private final IPhotoContract.IPresenter photoPresenter;

    public ActivPresenter(IActivContract.IView view) {
        this.view = view;
        photoPresenter = new PhotoPresenter(view);
    }

    @Override
    public void uploadPhoto(List<String> paths) {
        photoPresenter.upload(paths);
    }

    @Override
    public void selectPhoto() {
        showPhotoDialog();
    }

    @Override
    public void uploadToAlbum(String albumId, List<ImageResult> imgs) {
        // A null or empty list sends no request and shows a fixed failure toast instead.
        if (imgs != null && imgs.size() > 0) {
            // Each image becomes a one-entry map under "url"; for example, two results give [{url:
            // a}, {url: b}].
            List<Map<String, String>> mapList = new ArrayList<>();
            for (ImageResult imgBean : imgs) {
                Map<String, String> map = new HashMap<>();
                map.put("url", imgBean.getUrl());
                mapList.add(map);
            }
            PostsDataSource.uploadActivPhoto(albumId, mapList, new BaseDialogRequestLisenter<String>(view, String.class) {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    // Base handling runs first. Then success notifies the view, and failure shows
                    // the server's message.
                    super.onEnd(resultMessage);
                    if (resultMessage.isSuccess()) {
                        view.uploadSuccess();
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            });
        } else {
            AlyToast.show("上传图片失败");
        }
    }

    @Override
    public void loadDetail(String bbsId) {

        PostsDataSource.getActivDetail(bbsId, new BaseTagRequestLisenter<ActivityInfoBean>(view, ActivityInfoBean.class) {
            @Override
            public boolean onSuccess(ActivityInfoBean json) throws Exception {
                // The view is updated before the base success handling runs.
                view.update(json);
                return super.onSuccess(json);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only error code 422 closes the screen; other failures get just the base
                // handling.
                if (resultMessage.getErrorCode() == 422) {
                    view.exitForGetDetailFail();
                }
            }
        });
    }

    @Override
    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        photoPresenter.handlerActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handlerNewIntent(Bundle bundle) {
        photoPresenter.handlerNewIntent(bundle);
    }

    @Override
    public void joinActiv(String activId) {
        PostsDataSource.joinActiv(activId, new BaseDialogRequestLisenter<String>(view, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                if (resultMessage.isSuccess()) {
                    view.joinSuccess();
                }
                // The server message is shown whether or not the join succeeded.
                AlyToast.show(resultMessage.getMessage());
            }
        });
    }

    /**
     * Created on first use by showPhotoDialog and reused afterwards. onClick relies on it being
     * set, which holds because only views inside that dialog use this listener.
     */
    private DialogHelper dialogHelper;

    private void showPhotoDialog() {
        if (dialogHelper == null) {
            // Inflated only once; all three buttons route to onClick on this presenter.
            View view = LayoutInflater.from(this.view.getBaseActivity()).inflate(R.layout.bbs_dialog_photo, null);

            view.findViewById(R.id.uc_change_avatar_takephoto).setOnClickListener(this);
            view.findViewById(R.id.uc_change_avatar_album2).setOnClickListener(this);
            view.findViewById(R.id.uc_change_avatar_cancel).setOnClickListener(this);
            dialogHelper = new DialogHelper(this.view.getBaseActivity(), view).setW(-1).
                    setLocationWithRoot(Gravity.BOTTOM);
        }
        dialogHelper.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The camera and album choices close the dialog at once before handing off to the photo
        // presenter, while cancel uses the ordinary dismiss.
        if (id == R.id.uc_change_avatar_takephoto) {
            dialogHelper.dissmissNow();
            photoPresenter.toCamera();
        } else if (id == R.id.uc_change_avatar_album2) {
            dialogHelper.dissmissNow();
            photoPresenter.toPhoto();
        } else if (id == R.id.uc_change_avatar_cancel) {
            dialogHelper.dissmiss();
        }
    }
}
