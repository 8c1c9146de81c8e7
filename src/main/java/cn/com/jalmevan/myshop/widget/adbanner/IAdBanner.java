package cn.com.jalmevan.myshop.widget.adbanner;

/**
 * 轮播接口类
 *
 */
public interface IAdBanner {

    //图片链接
    String getImageUrl();

    //跳转到的app类型
    String getAppJumpType();

    //跳转到的app值
    String getAppJumpValue();
}
