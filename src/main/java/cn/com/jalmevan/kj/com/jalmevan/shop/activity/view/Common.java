package cn.com.jalmevan.kj.com.jalmevan.shop.activity.view;

/**
 * Holds the advertisement image resource ids; order of the array is the display order.
 */
public class Common {
    // Drawable resource ids of the advertisement images
    public static int[] advertisement = new int[]{
            2130837569,
            2130837511,
            2130837512,
    };


}
