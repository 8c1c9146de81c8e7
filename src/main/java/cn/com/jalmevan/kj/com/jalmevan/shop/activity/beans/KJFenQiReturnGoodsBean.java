/*
 * Holds one serializable string, downloadAppUrl, which its setter stores and its getter returns
 * unchanged.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import java.io.Serializable;

public class KJFenQiReturnGoodsBean implements Serializable {

    private String downloadAppUrl;

    public String getDownloadAppUrl() {
        return downloadAppUrl;
    }

    public void setDownloadAppUrl(String downloadAppUrl) {
        this.downloadAppUrl = downloadAppUrl;
    }
}
