/*
 * Shows the shop's poster images, fetched by shop id, in a snapping carousel that scales items.
 * The centred poster can be saved to the gallery, or captured and uploaded for sharing. The share
 * buttons set `shareType` before starting the capture, and `uploadImageResult` reads it once the
 * upload returns a server path. Both capture paths ask for external storage write permission and
 * snapshot whichever item view is at the layout manager's current position.
 */
package cn.com.jalmevan.myshop.shop;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.ShopPostBean;
import cn.com.jalmevan.myshop.shop.vm.ShopPostVm;
import cn.com.jalmevan.myshop.utils.ShareUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;
import cn.zalbetix.base.common.utils.constant.ImageUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.file.BitmapFileUtil;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

import com.leochuan.ScaleLayoutManager;

import java.util.List;

public class ShopPostFragment extends BaseHintFragment {

    private RecyclerView recyclerView;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // The layout supplies its own back button (`imgBack`), so the standard top bar is hidden.
        hideTopBar();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_shop_post;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActivity.setSystemBar(false, true, Color.parseColor("#333333"));
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // Snapping keeps one poster centred, so `getCurrentPosition` in the capture methods
        // matches the poster the user sees.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();

        linearSnapHelper.attachToRecyclerView(recyclerView);
        // Side items shrink to 0.8 of full size, and at most three are laid out at a time.
        recyclerView.setLayoutManager(new ScaleLayoutManager.Builder(mActivity, 1).setMinScale(0.8f).setMaxVisibleItemCount(3).build());
        loadPost();
        findViewById(R.id.tvWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1001;
                shareMyShop();
            }
        });
        findViewById(R.id.tvPyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1002;
                shareMyShop();

            }
        });
        findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSaveImage();
            }
        });
    }

    private void loadPost() {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();

        // The shop id comes from the stored user; the request is bound to the fragment lifecycle,
        // and a wait dialog covers it from `onStart` to `onEnd`.
        RetrofitUtils.getPhpMerchantService().shopPost(MyShopCoreConstant.loginTokenSecret, userInfoBean.getShopId()).compose(toBindLifecycle()).subscribe(new BaseEndSingleObserver<ShopPostBean>() {
            @Override
            protected void onStart() {
                super.onStart();
                showWaitDialog("加载中");
            }

            @Override
            public void onSuccess(ShopPostBean shopPostBean) {
                // The view model gets the response's acode plus the poster list, and a new adapter
                // replaces any earlier one on each load.
                ShopPostVm shopPostVm = new ShopPostVm(shopPostBean.getAcode());
                shopPostVm.setDataList(shopPostBean.getPoster());
                recyclerView.setAdapter(new RecyclerViewAdapter(shopPostVm));
                super.onSuccess(shopPostBean);
            }

            @Override
            public void onEnd(boolean isSuccess, ShopPostBean shopPostBean, ResultException e) {
                dismissWaitDialog();
                // On failure the toast shows the exception message; on success nothing is shown
                // beyond the loaded list.
                if (!isSuccess) {
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        });

    }

    private void toSaveImage() {
        RunTimePermissionUtil.requestPermissions(mActivity, new PermissionCallBack() {
            @Override
            public void requestFailed(String permission) {

            }

            @Override
            public void requestSuccess(String permission) {
                ScaleLayoutManager layoutManager = (ScaleLayoutManager) recyclerView.getLayoutManager();
                // The view is null when the current item is not yet laid out (for example before
                // the posters load), and the user is told to retry.
                View view = layoutManager.findViewByPosition(layoutManager.getCurrentPosition());
                if (null == view) {
                    ToastUtils.showShortToast("图片还未加载成功，稍后再试！");
                    return;
                }
                // Captures the item view as it is drawn, including the scale applied to the
                // current item.
                BitmapFileUtil.saveImageToGallery(mActivity, ImageUtils.getBitmap(view));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    private void shareMyShop() {
        RunTimePermissionUtil.requestPermissions(mActivity, new PermissionCallBack() {
            @Override
            public void requestFailed(String permission) {

            }

            @Override
            public void requestSuccess(String permission) {
                ScaleLayoutManager layoutManager = (ScaleLayoutManager) recyclerView.getLayoutManager();
                View view = layoutManager.findViewByPosition(layoutManager.getCurrentPosition());
                if (null == view) {
                    ToastUtils.showShortToast("图片还未加载成功，稍后再试！");
                    return;
                }
                // The snapshot is written to a file and uploaded, and sharing waits for the server
                // path in `uploadImageResult`.
                String filePath = BitmapFileUtil.saveBitmapToFile(mActivity, ImageUtils.getBitmap(view));
                getPhotoHelper().upload(filePath);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 1001 is set by `tvWeChat` and 1002 by `tvPyq`. It is read only when the upload returns, so a
     * tap on the other button before then changes the target of the pending share.
     */
    int shareType = 1001;

    @Override
    public void uploadImageResult(List<String> serverList) {
        super.uploadImageResult(serverList);
        // Only the first returned server path is shared, because one snapshot is uploaded per tap.
        ShareUtils.shareMyShopImage(mActivity, shareType, serverList.get(0));

    }


}
