/*
 * Keeps the picked pictures in selectedImageList, where a trailing null is the "add" cell while
 * fewer than maxSize are picked. On publish the text must be non-empty. Pictures with a local path
 * are first uploaded through photoSelectHelper, and onUploadComplete turns the results into
 * postImageList and then posts. submitComment sends the remote addresses already in the list plus
 * the uploaded ones, together with the shop id. The picker's results come back through
 * onActivityResult, onNewIntent and onResultPhoto, which rebuild the list and refresh the grid.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.databinding.TakeoutDirectCommentFragmentBinding;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 写点评 straight from a shop (TakeoutJumpUtils.toTakeoutDirectCommentFragment): the words and up to
 * three pictures, posted with the shop's id; "key-boolean" opens the picture picker first. The
 * local pictures are uploaded before the review is posted, as the order review does.
 */
public class TakeoutDirectCommentFragment extends BaseBindingLoadingFragment<TakeoutDirectCommentFragmentBinding> implements IPhotoSelelctView {

    private String mShopId;
    private boolean isImageFirst;
    private PhotoSelectHelper photoSelectHelper;
    private final List<String> selectedImageList = new ArrayList<>();
    private PhotoImageAdapter photoImageAdapter;
    private int maxSize = 3;
    /**
     * Addresses returned by the last upload; null until an upload completes.
     */
    private List<String> postImageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mShopId = getArguments().getString("key-id");
            isImageFirst = getArguments().getBoolean("key-boolean");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("写点评");
        setRight("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mBinding.edittextShop.getText().toString().trim())) {
                    AlyToast.show("请写下您的评价~");
                    return;
                }
                // Local pictures must be uploaded first, and posting then resumes in
                // onUploadComplete.
                if (getLocalImages().size() != 0) {
                    showWaitDialog("加载中");
                    photoSelectHelper.upload(getLocalImages());
                } else {
                    submitComment();
                }
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.takeout_direct_comment_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);
        // The null is the add cell; it is always kept last, so positions before it match
        // getImages.
        selectedImageList.add(null);
        photoImageAdapter = new PhotoImageAdapter(mActivity, selectedImageList, maxSize, R.drawable.takeout_icon_add_pic);
        mBinding.listviewPics.setAdapter(photoImageAdapter);
        mBinding.listviewPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the null cell opens the picker; any other cell opens a preview at the
                // same position, which works because the null is last.
                if (selectedImageList.get(position) == null) {
                    photoSelectHelper.selectPhoto();
                } else {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getImages());
                }
            }
        });
        showSuccessView();
        // "key-boolean" opens the picker straight away once the page is shown.
        if (isImageFirst) {
            photoSelectHelper.selectPhoto();
        }
    }

    @Override
    public void onReloadData() {
    }

    private void submitComment() {
        List<String> images = new ArrayList<>();
        for (String image : getImages()) {
            // Addresses starting with "http" are already remote and are sent as they are; local
            // ones arrive through postImageList.
            if (image.startsWith("http")) {
                images.add(image);
            }
        }
        if (postImageList != null) {
            images.addAll(postImageList);
        }
        IonNetInterface.get().doRequest(TakeoutRequestParamUtils.getTakeoutSubmitCommentDirect(mShopId,
                mBinding.edittextShop.getText().toString(), images.isEmpty() ? null : images), new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("感谢您的评价\n让我们做的更好～");
                // RESULT_OK tells the opening screen that a review was posted.
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The dialog shown before the upload is dismissed in onUploadComplete, and this
                // also covers posts made without an upload.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Bundle extras) {
        super.onNewIntent(extras);
        photoSelectHelper.onNewIntent(extras);
    }

    @Override
    public List<String> getTempList() {
        // The helper gets the current picks without the add cell.
        return getImages();
    }

    @Override
    public void onResultPhoto(List<String> reSelectList) {
        selectedImageList.clear();
        selectedImageList.addAll(reSelectList);
        // Example: two picks give [a, b, null]; three picks give [a, b, c] with no add cell.
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        photoImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadComplete(List<String> pathList) {
        dismissWaitDialog();
        // Posting continues from here only when the upload gave results.
        List<ImageResult> uploadResultList = photoSelectHelper.getUploadResult();
        if (uploadResultList != null && uploadResultList.size() > 0) {
            postImageList = ImageResult.toListString(uploadResultList);
            submitComment();
        }
    }

    /** The pictures picked, without the trailing add slot. */
    private List<String> getImages() {
        List<String> images = new ArrayList<>();
        for (String image : selectedImageList) {
            if (image != null) {
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Returns the picks whose path does not start with "http", which are the ones to upload.
     */
    private List<String> getLocalImages() {
        List<String> local = new ArrayList<>();
        for (String image : getImages()) {
            if (!image.startsWith("http")) {
                local.add(image);
            }
        }
        return local;
    }
}
