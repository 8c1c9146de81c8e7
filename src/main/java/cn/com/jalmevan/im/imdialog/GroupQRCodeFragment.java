/*
 * Shows a group's QR code card for the dialog id passed in the fragment arguments, and lets the
 * user save the card as an image or share it. onStart loads the card data through
 * ImDataSource.getGroupQRCode, binds it to the layout and fills in the group avatar. Save and
 * share both snapshot the rendered groupQRCode layout into a bitmap. Save writes the bitmap
 * locally. Share first uploads it through NewUploadUtil and caches the returned URL in imageUrl,
 * so later shares skip the upload. Sharing to the feed option posts through ReleasePostPresenter,
 * whose result callbacks close the wait dialog.
 */
package cn.com.jalmevan.im.imdialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.vp.release.contact.IReleasePostContract;
import cn.com.jalmevan.community.vp.release.contact.ReleasePostPresenter;
import cn.com.jalmevan.databinding.ImFragmentGroupQrCodeBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imdialog.vp.GroupQRCodeBean;
import cn.com.jalmevan.im.imwidget.CstGroupImageViewAdapter;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.FileUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NewUploadUtil;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupQRCodeFragment extends BaseLodingFragment implements IReleasePostContract.IView {

    private ImFragmentGroupQrCodeBinding binding;
    /**
     * Group dialog id read from the arguments; when it is absent, getGroupQRCode returns without
     * calling back, so nothing loads and no error toast appears.
     */
    private String dialogId;
    /**
     * Last loaded card data; setGroupImage and shareQRCode read it and do nothing while it is
     * null.
     */
    private GroupQRCodeBean groupQRCodeBean;
    private CstWaitDialog cstWaitDialog;
    private NewUploadUtil newUploadUtil;
    /**
     * Temporary compressed snapshot handed to the uploader; it is deleted and cleared once the
     * upload completes.
     */
    private File uploadFile;
    private IReleasePostContract.IPresenter presenter;
    /**
     * URL of the uploaded card snapshot; null until the first upload finishes, then reused by
     * every later share.
     */
    private String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base fragment, and key-id is the only argument read from it.
        if (bundle != null) {
            dialogId = bundle.getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "群二维码名片", null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_group_qr_code;
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout rootView) {
        binding = ImFragmentGroupQrCodeBinding.inflate(mInflater);
        return binding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        presenter = new ReleasePostPresenter(this);
        cstWaitDialog = new CstWaitDialog(mActivity);
        // The upload-complete listener and the release callbacks are what close this dialog.
        cstWaitDialog.setCancelable(false);
        newUploadUtil = new NewUploadUtil(mActivity, new NewUploadUtil.OnUploadListner() {
            @Override
            public void onComplete(List<ImageResult> list, String s) {
                cstWaitDialog.cancel();
                // Only the first result is read, since share() always uploads a one-file list.
                imageUrl = list.get(0).getUrl();
                // The temp snapshot is deleted now that its URL is known, and the field is cleared
                // so the same file is not deleted again.
                if (uploadFile != null) {
                    FileUtils.deleteFile(uploadFile);
                    uploadFile = null;
                }
                // Resumes the share that share() started before the upload.
                shareQRCode();
            }
        }, false);

        binding.groupQRCodeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveQRCode();
            }
        });

        binding.groupQRCodeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    /**
     * Chooses between the single avatar and the multi-image grid: a non-null avatar wins, and
     * otherwise a non-empty avatar list is copied into a List for the grid adapter. When neither
     * is present, both views keep whatever visibility the layout gave them.
     */
    private void setGroupImage() {
        if (groupQRCodeBean != null && groupQRCodeBean.getDialog() != null) {
            if (groupQRCodeBean.getDialog().getAvatar() != null) {
                binding.groupAvatar.setVisibility(View.VISIBLE);
                binding.groupAvatarList.setVisibility(View.GONE);
                LoadImgUtils.loadImAvatar(binding.groupAvatar, groupQRCodeBean.getDialog().getAvatar(), null);
            } else {
                if (groupQRCodeBean.getDialog().getAvatarList() != null && groupQRCodeBean.getDialog().getAvatarList().length > 0) {
                    binding.groupAvatar.setVisibility(View.GONE);
                    binding.groupAvatarList.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<>();
                    for (int i = 0, size = groupQRCodeBean.getDialog().getAvatarList().length; i < size; i++) {
                        list.add(groupQRCodeBean.getDialog().getAvatarList()[i]);
                    }
                    binding.groupAvatarList.setAdapter(new CstGroupImageViewAdapter<String>() {

                        @Override
                        protected ImageView generateImageView(Context context) {
                            return super.generateImageView(context);
                        }

                        @Override
                        protected void onDisplayImage(Context context, ImageView imageView, String s) {
                            LoadImgUtils.loadImAvatar(imageView, s, null);
                        }
                    });

                    binding.groupAvatarList.setImagesData(list);
                }

            }
        }
    }

    /**
     * subscribeOn(mainThread) makes the snapshot run on the main thread when subscribed; the map
     * step runs on the io scheduler after observeOn(io), and the toast consumers run back on the
     * main thread.
     */
    private void saveQRCode() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                LinearLayout linearLayout = binding.groupQRCode;
                // The drawing cache is enabled only for this read and disabled right after, so the
                // layout does not keep a cached bitmap.
                linearLayout.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
                linearLayout.setDrawingCacheEnabled(false);
                emitter.onNext(bitmap);
            }
        })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, Boolean>() {
                    @Override
                    public Boolean apply(Bitmap bitmap) throws Exception {
                        // Emits the save utility's true or false result; the consumer below toasts
                        // either case, and any thrown error reaches the error consumer.
                        return BitmapFileUtil.saveCompressImage(bitmap);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Reports the BitmapFileUtil cache path as the save location.
                            AlyToast.show("图片保存在" + BitmapFileUtil.getCacheFilePath() + "~~");
                        } else {
                            AlyToast.show("图片保存失败~~");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AlyToast.show("程序异常~~");
                    }
                });

    }

    /**
     * With no cached URL, shows a wait dialog, snapshots the card, compresses it to a file and
     * uploads it; the share then continues in the upload listener's onComplete. Once imageUrl is
     * set, it shares right away.
     */
    private void share() {
        if (imageUrl == null || imageUrl.isEmpty()) {
            // Skips showing the wait dialog again if it is already up.
            if (!cstWaitDialog.isShowing()) {
                cstWaitDialog.show("加载中...", true, null);
            }
            LinearLayout linearLayout = binding.groupQRCode;
            linearLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
            linearLayout.setDrawingCacheEnabled(false);
            List<File> list = new ArrayList<>();
            uploadFile = BitmapFileUtil.getCompressBitmapFile(bitmap);
            list.add(uploadFile);
            newUploadUtil.uploadImageFile(list);
        } else {
            shareQRCode();
        }

    }

    /**
     * Builds the invitation text from the current user name and the group name, then opens the
     * share sheet with the card image URL, or a fixed fallback image while imageUrl is null. Does
     * nothing before the card data has loaded.
     */
    private void shareQRCode() {
        if (groupQRCodeBean != null && groupQRCodeBean.getDialog() != null) {
            final String content = Constant.userName + "邀请你加入" + groupQRCodeBean.getDialog().getName();
            ShareManager.getInstance().shareQRCode(mActivity, true, null, null, null, "邀请你加入群聊", content,
                    imageUrl == null ? "http://images.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg" : imageUrl,
                    "", new ShareManager.ShareCallbackListener() {
                        @Override
                        public void doSuccess(String plamType) {
                            // Only the feed option posts here; this callback ignores other
                            // platform names.
                            if (plamType.equals("分享到新鲜事")) {

                                if (!cstWaitDialog.isShowing()) {
                                    cstWaitDialog.show("发送中...", true, null);
                                }

                                List<String> list = new ArrayList<String>();
                                // When set, imageUrl is the uploaded card URL, so the feed post
                                // carries the QR card image.
                                if (imageUrl != null) {
                                    list.add(new String(imageUrl));
                                }

                                // Posts the invitation text and the card image; onReleaseSuccess
                                // or onReleaseFailure then closes the wait dialog and toasts the
                                // outcome.
                                presenter.releaseTalk(content, "", "", "", list, 0);
                            }
                        }

                        @Override
                        public void doFail(String error) {

                        }
                    }, true);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the card is fetched again whenever the fragment starts again.
        showSuccessView();
        onReloadData();
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    public void onReloadData() {
        ImDataSource.getGroupQRCode(dialogId, new ImDataSource.OnImDataListener<GroupQRCodeBean>() {
            @Override
            public void onSuccess(GroupQRCodeBean groupQRCodeBean) {
                binding.setBean(groupQRCodeBean);
                // The field is assigned before setGroupImage because that method reads it rather
                // than the callback argument.
                GroupQRCodeFragment.this.groupQRCodeBean = groupQRCodeBean;
                setGroupImage();
            }

            @Override
            public void onFail(String msg) {
                AlyToast.show(msg);
            }
        });
    }

    @Override
    public void onReleaseSuccess(String s, PostInfoBean postInfoBean) {
        // Closes the wait dialog shown for the feed post before reporting success.
        cstWaitDialog.cancel();
        AlyToast.show("分享成功");
    }

    @Override
    public void onReleaseFailure(String s) {
        cstWaitDialog.cancel();
        AlyToast.show("分享失败");
    }
}
