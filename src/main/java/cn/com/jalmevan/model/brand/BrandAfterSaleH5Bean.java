/*
 * Holds one URL string, which is read and written only through its plain getter and setter.
 */
package cn.com.jalmevan.model.brand;

/**
 * 商家售后h5地址
 */
public class BrandAfterSaleH5Bean {
    private String afterSaleUrl;

    public String getAfterSaleUrl() {
        return afterSaleUrl;
    }

    public void setAfterSaleUrl(String afterSaleUrl) {
        this.afterSaleUrl = afterSaleUrl;
    }
}
