/*
 * Adapts a single image URL to ISlideModel. getTitle returns null, so every slide built from it
 * has no title.
 */
package cn.com.jalmevan.model.goods;

import cn.com.jalmevan.widget.autoslideview.ISlideModel;

public class GoodsImageBean implements ISlideModel {

    private String url;

    public GoodsImageBean(String url) {
        this.url = url;
    }

    @Override
    public String getImgUrl() {
        return url;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
