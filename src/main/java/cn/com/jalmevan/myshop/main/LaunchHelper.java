/*
 * Runs startup network requests bound to an activity lifecycle: app configuration, user info,
 * update check and launch ad. Each request passes through the provider's toBindLifecycle
 * transformer before subscribing. Successful results are stored through SPSaveUtils or
 * UserInfoUtils. Every onException handler is empty, so a failed request writes nothing.
 * requestLaunchServer issues only the config request, and the other public methods must be invoked
 * separately.
 */
package cn.com.jalmevan.myshop.main;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.main.bean.AdListBean;
import cn.com.jalmevan.myshop.main.bean.AppAdInfoBean;
import cn.com.jalmevan.myshop.main.bean.AppConfigBean;
import cn.com.jalmevan.myshop.update.UpdateBean;
import cn.com.jalmevan.myshop.update.UpdateUtil;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.ILifecycleProvider;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.image.LoadBitmapCallBack;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.file.BitmapFileUtil;
import cn.zalbetix.base.common.utils.file.FileUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoEvent;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class LaunchHelper
{
    /**
     * Used for the permission request, the update call, image loading and saving the ad bitmap.
     */
    private Context context;
    private ILifecycleProvider<ActivityEvent> iLifecycleProvider;

    public LaunchHelper(Context context, ILifecycleProvider<ActivityEvent> iLifecycleProvider)
    {
        this.context = context;
        this.iLifecycleProvider = iLifecycleProvider;
    }

    /**
     * 请求启动服务端接口
     */
    public void requestLaunchServer()
    {
        requestAppConfig();
    }

    public void requestAppConfig()
    {
        RetrofitUtils.getPhpMerchantService().getAppConfig()
                .compose(iLifecycleProvider.toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<AppConfigBean>()
                {
                    @Override
                    public void onSuccess(AppConfigBean appConfig)
                    {
                        // Saved only on success, so a failed request leaves any previously saved
                        // configuration as it was.
                        SPSaveUtils.setAppConfigBean(appConfig);
                    }

                    @Override
                    public void onException(ResultException e)
                    {

                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo()
    {
        // The request is authorised with loginTokenSecret, not loginToken.
        RetrofitUtils.getPhpMerchantService().getUserInfo(MyShopCoreConstant.loginTokenSecret)
                .compose(iLifecycleProvider.toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<UserInfoBean>()
                {
                    @Override
                    public void onSuccess(UserInfoBean info)
                    {
                        UserInfoBean oldUserInfo = UserInfoUtils.getUserInfoBean();
                        //如果之前有用户信息并且等级变化
                        if (oldUserInfo != null && !TextUtils.equals(oldUserInfo.getLevelId(), info.getLevelId()))
                        {
                            // The new info is stored before the event is posted, so subscribers
                            // that read UserInfoUtils see the updated level.
                            UserInfoUtils.setUserInfoBean(info);
                            RxBus.getInstance().post(new UserInfoEvent(1));
                        } else
                        {
                            UserInfoUtils.setUserInfoBean(info);
                        }
                    }

                    @Override
                    public void onException(ResultException e)
                    {

                    }
                });
    }

    /**
     * 显示更新检查
     */
    public void requestUpdateInfo()
    {
        // The update request runs only after WRITE_EXTERNAL_STORAGE is granted. When it is denied,
        // nothing happens.
        RunTimePermissionUtil.requestPermissions(context, new PermissionCallBack()
        {
            @Override
            public void requestSuccess(String permission)
            {
                RetrofitUtils.getPhpMerchantService().getUpdateInfo()
                        .compose(iLifecycleProvider.toBindLifecycle())
                        .subscribe(new BaseNetSingleObserver<UpdateBean>()
                        {

                            @Override
                            public void onSuccess(UpdateBean updateBean)
                            {
                                if (updateBean != null && updateBean.getAppAndroid() != null)
                                {
                                    UpdateBean.AppAndroid app = updateBean.getAppAndroid();
                                    //如果不相等
                                    if (!NoNullUtils.isEqule(SPSaveUtils.getUpdateVersion(), app.getUpdateVersion()))
                                    {
                                        if (UpdateUtil.isNewVersion(app.getUpdateVersion()))
                                            UpdateUtil.update(context, app);
                                    }
                                }
                            }

                            @Override
                            public void onException(ResultException e)
                            {
                            }
                        });
            }

            @Override
            public void requestFailed(String permission)
            {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求启动广告信息
     */
    private void requestAdInfo()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("locationId", 119);
        params.put("app_version", MyShopConstant.versionName);
        params.put("client_type", 1);
        params.put("device_id", MyShopConstant.getDeviceId());
        // The timestamp is in seconds, because the milliseconds are divided by 1000.
        params.put("time", System.currentTimeMillis() / 1000);
        params.put("token", MyShopCoreConstant.loginToken);
        RetrofitUtils.getJavaAdService().getAppLaunchAd(params)
                .compose(iLifecycleProvider.toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<AdListBean>()
                {
                    @Override
                    public void onSuccess(final AdListBean adListBean)
                    {
                        //设置广告
                        final String netUrl = adListBean.getAdImageUrl();
                        // An empty or null URL means no ad, so the cached record is cleared and
                        // nothing is downloaded.
                        if (TextUtils.isEmpty(netUrl))
                        {
                            //如果网络地址为空，则直接清除
                            SPSaveUtils.clearAppLaunchAd();
                            return;
                        }
                        final AppAdInfoBean appAdInfoBean = SPSaveUtils.getAppLaunchAd();
                        //先判断广告是否已经加载过&&已经加载成功
                        if (appAdInfoBean != null && netUrl.equals(appAdInfoBean.getNetUrl()))
                        {
                            if (!TextUtils.isEmpty(appAdInfoBean.getCacheUrl()) && FileUtils.isFile(appAdInfoBean.getCacheUrl()))
                            {
                                return;
                            }
                        }
                        //则先删除原有的广告缓存文件
                        if (appAdInfoBean != null && !TextUtils.isEmpty(appAdInfoBean.getCacheUrl())
                                && FileUtils.isFile(appAdInfoBean.getCacheUrl()))
                        {
                            FileUtils.deleteFile(appAdInfoBean.getCacheUrl());
                        }
                        //去下载图片并且缓存到本地
                        ImageLoader.getLoader().loadAsBitmap(context, netUrl, new LoadBitmapCallBack()
                        {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap)
                            {
                                //将图片存储到文件
                                final String cacheUrl = BitmapFileUtil.saveBitmapToExternalFile(context, bitmap);
                                AppAdInfoBean appAdInfoBean = new AppAdInfoBean();
                                appAdInfoBean.setNetUrl(netUrl);
                                appAdInfoBean.setCacheUrl(cacheUrl);
                                appAdInfoBean.setCanClose(adListBean.getList().get(0).isCanClose());
                                //放入缓存
                                SPSaveUtils.setAppLaunchAd(appAdInfoBean);
                            }

                            @Override
                            public void onBitmapNoFound()
                            {

                            }
                        });
                    }

                    @Override
                    public void onException(ResultException e)
                    {
                    }
                });
    }
}
