/*
 * Wraps a single image URL as an ISlideModel for the slide view. The title is always an empty
 * string, and setImgUrl can replace the URL later.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.widget.autoslideview.ISlideModel;

public class ImageBean implements ISlideModel {
    String imgUrl;
    public ImageBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrl(String imgUrl){
        this.imgUrl = imgUrl;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
