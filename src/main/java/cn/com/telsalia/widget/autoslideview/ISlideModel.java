package cn.com.telsalia.widget.autoslideview;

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
}
