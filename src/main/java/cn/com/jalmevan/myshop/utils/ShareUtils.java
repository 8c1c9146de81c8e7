/*
 * Builds shares for a WeChat mini program and hands them to InvokeOutputUtils. For the shop and
 * goods shares, the current user's shop id and uid (plus the goods code) are encrypted with
 * AES256Cipher into the query of a page path, the server is asked for a share image, and once that
 * image URL arrives it is loaded as a bitmap, fitted onto a 500×400 canvas by drawWXMiniBitmap and
 * shared with the path. The open-member share does the same with a bundled drawable and no network
 * call, while the image shares only forward a path to InvokeOutputUtils.share. Without user info
 * the mini-program shares return without doing anything.
 */
package cn.com.jalmevan.myshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.ShopInfoBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.image.LoadBitmapCallBack;
import cn.zalbetix.base.common.utils.constant.AES256Cipher;
import cn.zalbetix.base.common.utils.constant.CoderUtil;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mvp.IBaseView;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;
import cn.zalbetix.base.middle.utils.invoke.InvokeOutputUtils;

public class ShareUtils {

    // 小程序路径参数的加密密钥
    private static final String SECRET_KEY256 = "YOUR_AES_KEY";

    public static void shareMyShop(final Context context, final IBaseView baseView, ShopInfoBean shopInfoBean) {
        // 获取用户信息
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (userInfoBean == null) {
            return;
        }
        final String title = userInfoBean.getNickName() + "的麦店主页，快来关注吧！";
        StringBuilder builder = new StringBuilder();
        builder.append("pages/index/index").append("?");
        try {
            // Both ids are encrypted before anything is appended, so if either encryption throws
            // the path ends at "?" with no parameters.
            String shopId = AES256Cipher.encrypt(userInfoBean.getShopId(), SECRET_KEY256);
            String userId = AES256Cipher.encrypt(userInfoBean.getUid(), SECRET_KEY256);
            builder.append("shopId" + "=" + shopId);
            builder.append("&");
            builder.append("uid" + "=" + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String wxPath = builder.toString();

        // Background and avatar URLs go to the server Base64-encoded via getBase64ImageUrl;
        // compose binds the request to baseView's lifecycle.
        RetrofitUtils.getPhpMerchantService()
                .getShareShopImage(104, getBase64ImageUrl(shopInfoBean.getBackground()),
                        getBase64ImageUrl(shopInfoBean.getAvatar()),
                        shopInfoBean.getName(),
                        shopInfoBean.getIntro())
                .compose(baseView.toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<String>(baseView) {
                    @Override
                    public void onNext(String imageUrl) {
                        // The returned URL is loaded asynchronously; title and wxPath are final so
                        // these callbacks can still use them after shareMyShop has returned.
                        ImageLoader.getLoader().loadAsBitmap(context, imageUrl, new LoadBitmapCallBack() {
                            @Override
                            public void onBitmapLoaded(Bitmap resource) {
                                Bitmap bitmap = drawWXMiniBitmap(resource, 500, 400);
                                InvokeOutputUtils.shareWxProgram(context, title, "", bitmap, wxPath);
                            }

                            @Override
                            public void onBitmapNoFound() {
                                // If the image cannot be loaded, nothing is shared and the user
                                // only sees a toast.
                                LogUtils.e("分享我的店，店主封面加载失败~");
                                ToastUtils.showShortToast("分享出错！店主封面加载失败~");
                            }
                        });
                    }
                });
    }

    /**
     * Scales bitmap to cover a width×height ARGB canvas and centres it, so whatever falls outside
     * the canvas is cut off. Returns the new canvas bitmap, not the scaled input.
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap, int width, int height) {
        Bitmap srcBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(srcBitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(srcBitmap, 0, 0, paint);

        int desBitmapWidth = 0;
        int desBitmapHeight = 0;
        int desLeft = 0;
        int desTop = 0;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 按比例缩放后居中绘制，宽于5:4时按高度铺满，否则按宽度铺满
        if (bitmap.getWidth() * 4 > bitmap.getHeight() * 5) {
            float scale = height / (float) bitmap.getHeight();
            desBitmapHeight = height;
            desBitmapWidth = (int) (bitmapWidth * scale);
        } else {
            float scale = width / (float) bitmap.getWidth();
            desBitmapWidth = width;
            desBitmapHeight = (int) (bitmapHeight * scale);
        }
        desLeft = (width - desBitmapWidth) / 2;
        desTop = (height - desBitmapHeight) / 2;
        // Filtering is on for a smoother resize; only the local reference is replaced, the
        // caller's bitmap is still passed in unchanged.
        bitmap = Bitmap.createScaledBitmap(bitmap, desBitmapWidth, desBitmapHeight, true);
        canvas.drawBitmap(bitmap, desLeft, desTop, paint);
        canvas.save();
        canvas.restore();
        return srcBitmap;
    }

    /**
     * Base64-encodes the URL's bytes in the platform default charset, maps any '-' and '_' to '+'
     * and '/', and removes newlines so the value is a single line. Any exception, including one
     * from a null url, yields an empty string.
     */
    private static String getBase64ImageUrl(String url) {
        try {
            return CoderUtil.encryptBASE64(url.getBytes()).replace('-', '+').replace('_', '/').replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void shareMyShopImage(Context context, int shareType, String path) {
        // Only forwards the share type and image path; title and description are empty strings.
        InvokeOutputUtils.share(context, shareType, "", "", path, null);
    }

    public static void shareOpenVip(Context context) {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (userInfoBean == null) {
            return;
        }
        String title = userInfoBean.getNickName() + "邀请你开通麦店会员";

        // concat wx path
        StringBuilder builder = new StringBuilder();
        // Same path layout as shareMyShop but for the member page; a failed encryption again
        // leaves the path ending at "?".
        builder.append("pages/member/member").append("?");
        try {
            String shopId = AES256Cipher.encrypt(userInfoBean.getShopId(), SECRET_KEY256);
            String userId = AES256Cipher.encrypt(userInfoBean.getUid(), SECRET_KEY256);
            builder.append("shopId" + "=" + shopId);
            builder.append("&");
            builder.append("uid" + "=" + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String wxPath = builder.toString();

        // The drawable has to be a BitmapDrawable for this cast to succeed; it is local, so this
        // share makes no network request.
        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.myshop_icon_share_open_vip)).getBitmap();
        bitmap = drawWXMiniBitmap(bitmap, 500, 400);
        InvokeOutputUtils.shareWxProgram(context, title, "", bitmap, wxPath);
    }


    /**
     * 分享App注册
     *
     * @param context
     * @param type
     * @param imageUrl
     */
    public static void shareRegisterApp(Context context, int type, String imageUrl) {
        // Passes null title and description where shareMyShopImage passes empty strings.
        InvokeOutputUtils.share(context, type, null, null, imageUrl, null);
    }

    /**
     * 分享商品
     *
     * @param context
     * @param baseView
     * @param gdCode   商品编码
     * @param title    分享标题
     * @param image    商品图片
     * @param price    商品价格
     */
    public static void shareGoods(final Context context, final IBaseView baseView, long gdCode, final String title, String image, String price) {
        // 获取用户信息
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (userInfoBean == null) {
            return;
        }

        // concat wx path
        StringBuilder builder = new StringBuilder();
        builder.append("orderProcess/pages/goodsDetail/goodsDetail").append("?");
        try {
            LogUtils.d("share Goods: goods_code = " + gdCode
                    + ", userId = " + userInfoBean.getUid()
                    + ", shopId = " + userInfoBean.getShopId());
            // The goods code is turned into its decimal string before encryption; all three values
            // are encrypted before appending, so a failure leaves the path ending at "?".
            String goodsCode = AES256Cipher.encrypt(String.valueOf(gdCode), SECRET_KEY256);
            String shopId = AES256Cipher.encrypt(userInfoBean.getShopId(), SECRET_KEY256);
            String userId = AES256Cipher.encrypt(userInfoBean.getUid(), SECRET_KEY256);
            builder.append("shopId" + "=" + shopId);
            builder.append("&");
            builder.append("uid" + "=" + userId);
            builder.append("&");
            builder.append("goods_code" + "=" + goodsCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String wxPath = builder.toString();

        // Only the Base64 image URL and price are sent; the title is used later when sharing, not
        // in the request.
        RetrofitUtils.getPhpMerchantService()
                .getShareGoodsImage(102,
                        getBase64ImageUrl(image),
                        price)
                .compose(baseView.toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<String>(baseView) {
                    @Override
                    public void onNext(String imageUrl) {
                        ImageLoader.getLoader().loadAsBitmap(context, imageUrl, new LoadBitmapCallBack() {
                            @Override
                            public void onBitmapLoaded(Bitmap resource) {
                                Bitmap bitmap = drawWXMiniBitmap(resource, 500, 400);
                                InvokeOutputUtils.shareWxProgram(context, title, "", bitmap, wxPath);
                            }

                            @Override
                            public void onBitmapNoFound() {
                                // As in shareMyShop, a failed image load shares nothing and shows
                                // a toast.
                                LogUtils.e("分享商品，商品图加载失败~");
                                ToastUtils.showShortToast("分享出错！商品图加载失败~");
                            }
                        });
                    }
                });
    }

    /**
     * 分享商品图片
     *
     * @param context
     * @param shareType
     * @param path
     */
    public static void shareGoodsImage(Context context, int shareType, String path) {
        // Like shareMyShopImage, except the description is null instead of empty.
        InvokeOutputUtils.share(context, shareType, "", null, path, null);
    }
}
