package cn.zalbetix.base.middle.components;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zalbetix.base.common.activity.BaseFragment;
import cn.zalbetix.base.common.widget.dialog.WaitDialog;
import cn.zalbetix.base.middle.mvp.IBaseView;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.view.PageHintView;

import java.util.List;

/**
 * Page with a state cover (hintView: loading, no data, errors; see showStatusView), a wait dialog
 * and picture picking (getPhotoHelper, answered through selectImageResult, cropImageResult and
 * uploadImageResult). Its body is the layout of getLayoutId() when a page gives one, else that of
 * getContentLayoutId().
 */
public abstract class BaseHintFragment extends BaseFragment implements IBaseView {

    protected PageHintView hintView;
    private WaitDialog waitDialog;
    private PhotoHelper photoHelper;

    protected abstract int getContentLayoutId();

    /**
     * The whole body's layout; 0 (the default) uses getContentLayoutId().
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The page goes in first and hintView over it, so the state cover draws on top.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View page = createPageView(inflater, frame);
        if (page != null) {
            frame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        hintView = new PageHintView(inflater.getContext());
        frame.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    /**
     * The page under the state cover.
     */
    protected View createPageView(LayoutInflater inflater, ViewGroup parent) {
        // getLayoutId wins over getContentLayoutId. When both are 0, the frame holds only
        // hintView.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getContentLayoutId();
        return layoutId != 0 ? inflateContent(inflater, parent, layoutId) : null;
    }

    protected View inflateContent(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        // parent only supplies layout params; the caller adds the view itself.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void showStatusView(PageStatus status) {
        // hintView is null until createContentView runs, so earlier calls do nothing.
        if (hintView != null) {
            hintView.showStatus(status);
        }
    }

    @Override
    public void showWaitDialog(String message) {
        // Without an activity (detached page) no dialog is shown.
        if (getActivity() == null) {
            return;
        }
        // One dialog per page, built on first use and reused afterwards.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity());
        }
        waitDialog.show(message, true, null);
    }

    @Override
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    protected PhotoHelper getPhotoHelper() {
        // Built lazily. onActivityResult forwards results only once a helper exists, so picture
        // results arrive only after getPhotoHelper was called.
        if (photoHelper == null) {
            photoHelper = new PhotoHelper(this);
        }
        return photoHelper;
    }

    /**
     * Local paths of the pictures taken or picked.
     */
    public void selectImageResult(List<String> selectList) {
    }

    /**
     * Local path of the cropped picture.
     */
    public void cropImageResult(String image) {
    }

    /**
     * Server urls of the uploaded pictures, in the order given.
     */
    public void uploadImageResult(List<String> serverList) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoHelper != null) {
            photoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed first so a showing dialog does not stay after the page is gone.
        dismissWaitDialog();
        super.onDestroy();
    }
}
