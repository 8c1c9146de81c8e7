/*
 * Describes the launch ad by its network URL, local cache path and whether it may be skipped, and
 * decides if the launch ad can be shown. The ad is read from SPSaveUtils, and it is shown only
 * when it exists and its cache path names an existing file.
 */
package cn.com.jalmevan.myshop.main.bean;

import android.text.TextUtils;

import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.zalbetix.base.common.utils.file.FileUtils;

import java.io.Serializable;

/**
 * @des app实体
 */
public class AppAdInfoBean implements Serializable {
    private static final long serialVersionUID = 8784837486760177098L;
    private String netUrl;
    private String cacheUrl;
    private boolean canClose;

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    /**
     * 启动页是否展示
     */
    public static boolean isShowLaunchAd() {
        // Each check returns false early. Only a stored ad with a non-empty cache path that
        // FileUtils reports as a file returns true.
        AppAdInfoBean appAdInfoBean = SPSaveUtils.getAppLaunchAd();
        if (appAdInfoBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(appAdInfoBean.getCacheUrl())) {
            return false;
        }
        if (!FileUtils.isFile(appAdInfoBean.getCacheUrl())) {
            return false;
        }
        return true;
    }


}
