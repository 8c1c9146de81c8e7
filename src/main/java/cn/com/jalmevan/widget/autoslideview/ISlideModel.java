package cn.com.jalmevan.widget.autoslideview;

import java.util.List;

/**
 * 需要自动轮播的广告model
 */

public interface ISlideModel {

    /**
     * 广告标题
     */
    String getTitle();

    /**
     * 缩略图
     */
    String getImgUrl();

    /**
     * 背景图片
     */
    String getBackImgUrl();

    /**
     * 额外的图片
     */
    List<String> getExtraImgUrls();

    /**
     * 广告的id
     */
    int getAdId();

    /**
     * 广告跳转类型
     */
    String getType();
}
