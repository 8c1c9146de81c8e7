/*
 * Share dialog for one product. It builds a poster view from the goods detail and user info, loads
 * a product code image for this user and product, and offers saving or sharing the poster. Saving
 * renders the poster view to a bitmap and writes it to the gallery once storage permission is
 * granted. Sharing sets shareType, reports the share to the order service, then renders the poster
 * with rounded corners, saves it to a file, uploads it, and passes the first uploaded URL to
 * ShareUtils before closing.
 */
package cn.com.jalmevan.myshop.share;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.ShareUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;
import cn.zalbetix.base.common.utils.constant.ImageUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.file.BitmapFileUtil;
import cn.zalbetix.base.common.widget.dialog.WaitDialog;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mvp.IWaitView;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.net.observer.BaseUploadObserver;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;
import cn.zalbetix.base.middle.net.upload.ImageResult;
import cn.zalbetix.base.middle.net.upload.UploadUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareProductActivity extends ShareDialogActivity implements IWaitView {
    private ImageView imgCode;
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The inflated view is kept in the view field because toSaveImage() and shareMyShop() later
     * render exactly this poster to a bitmap, which leaves the dialog's buttons out of the image.
     */
    public View getLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.myshop_share_product, null);
        TextView tvMarketPrice=view.findViewById(R.id.tvMarketPrice);
        // Strikes through the market price so it reads as the crossed-out original next to the
        // other prices.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvName=view.findViewById(R.id.tvName);
        tvName.setText(userInfoBean.getNickName());
        ImageView imgPhoto=view.findViewById(R.id.imgPhoto);
        ImageView imgProduct=view.findViewById(R.id.imgProduct);
        ImageLoader.getLoader().loadImage(imgPhoto,userInfoBean.getAvatar());
        TextView tvProductName=view.findViewById(R.id.tvProductName);
        TextView tvMyShop=view.findViewById(R.id.tvMyShop);
        TextView tvVipPrice=view.findViewById(R.id.tvVipPrice);
        tvProductName.setText(goodsDetailBean.getName());
        tvMyShop.setText(goodsDetailBean.getWheatPrice().toPlainString());
        tvVipPrice.setText("¥"+goodsDetailBean.getSalePrice().toPlainString());
        tvMarketPrice.setText("¥"+goodsDetailBean.getMarketPrice().toPlainString());
        // Only the first thumbnail is used; with a null or empty list, the product image is left
        // unloaded.
        if(goodsDetailBean.getThumbnailList()!=null&&goodsDetailBean.getThumbnailList().size()>0)
        {
            ImageLoader.getLoader().loadImage(imgProduct,goodsDetailBean.getThumbnailList().get(0));
        }
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Looked up after super.initView(), which is where the poster view is added to the
        // container.
        imgCode=findViewById(R.id.imgCode);
        load();
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSaveImage();
            }
        });
        findViewById(R.id.tvWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareType is set before the calls because uploadImageResult() reads it only
                // later, when the upload finishes.
                shareType = 1001;
                shareProduct();
                shareMyShop();
            }
        });
        findViewById(R.id.tvPyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1002;
                shareProduct();
                shareMyShop();
            }
        });
    }

    private void load() {
            // The code key joins user id and goods code with an underscore, for example uid 42 and
            // goods 1001 give "42_1001". The returned string is handed to the image loader as the
            // image source.
            RetrofitUtils.getPhpMerchantService().getProductCode(100, UserInfoUtils.getUserInfoBean().getUid() + "_" + goodsDetailBean.getGdCode())
                    .compose(toBindLifecycle())
                    .subscribe(new BaseWaitSingleObserver<String>(this) {
                        @Override
                        public void onNext(String bitmap) {
                            ImageLoader.getLoader().loadImage(imgCode,bitmap);
                        }
                    });
    }
    private WaitDialog waitDialog;
    private View view;
    private void toSaveImage() {
        RunTimePermissionUtil.requestPermissions(this, RunTimePermissionUtil.REQUEST_CODE, new PermissionCallBack() {
            @Override
            public void requestSuccess(String permission) {
                // Renders the poster view at the moment permission succeeds, so anything still
                // loading, such as the code image, is captured in whatever state it is in then.
                BitmapFileUtil.saveImageToGallery(ShareProductActivity.this,ImageUtils.getBitmap(view));          }

            @Override
            public void requestFailed(String permission) {

            }
        },Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 1001: share to a WeChat chat, 1002: share to WeChat Moments
    int shareType=1001;
    /**
     * Renders the poster with rounded corners (radius argument 30) and saves it to a file. It then
     * uploads that single file and shares the resulting URL, with a wait dialog covering the
     * upload.
     */
    private void shareMyShop() {
        RunTimePermissionUtil.requestPermissions(this, new PermissionCallBack() {
            public void requestSuccess(String permission) {
                //保存图片
                Bitmap bitmap= ImageUtils.getRoundBitmap(ImageUtils.getBitmap(view),30);
                String path=BitmapFileUtil.saveBitmapToFile(ShareProductActivity.this,bitmap);
              List<String> pathList=new ArrayList<>();
                pathList.add(path);
                UploadUtils.upload(pathList, ShareProductActivity.this, new BaseUploadObserver() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaitDialog("上传中~");
                    }

                    @Override
                    public void onException(ResultException e) {
                          dismissWaitDialog();
                        ToastUtils.showShortToast("上传失败："+e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<ImageResult> imageList) {
                        dismissWaitDialog();
                        ToastUtils.showShortToast("上传成功~");
                        // Upload results are mapped to their URLs in the order returned; only the
                        // first is used by uploadImageResult().
                        List<String> pathList=new ArrayList<>();
                        for(ImageResult imageResult:imageList)
                        {
                            pathList.add(imageResult.getUrl());
                        }
                        uploadImageResult(pathList);
                    }
                });
            }

            @Override
            public void requestFailed(String permission) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    private void shareProduct() {
        // Reports the share with type 1 and the goods code. The result is not awaited, so the
        // upload and share flow continues whether or not this request succeeds.
        RetrofitUtils.getJavaOrderService().shareProduct(MyShopCoreConstant.loginToken,1,String.valueOf(goodsDetailBean.getGdCode()))
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<Object>() {

                    @Override
                    public void onException(ResultException exception) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                });
    }

    /**
     * With an empty list, nothing is shared and the dialog stays open; otherwise the first URL is
     * shared using the chosen shareType and the screen closes.
     */
    public void uploadImageResult(List<String> pathList) {

        if (!pathList.isEmpty())
        {
            ShareUtils.shareGoodsImage(this, shareType, pathList.get(0));
            finish();
        }
    }

    /**
     * Creates the wait dialog lazily and reuses the same instance for later calls.
     */
    public void showWaitDialog(String s) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.show(s, true,null);
    }

    /**
     * Cancels only a dialog that exists and is showing, so calling this without a prior show does
     * nothing.
     */
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
        }
    }
}
