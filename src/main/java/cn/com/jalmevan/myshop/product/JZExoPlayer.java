package cn.com.jalmevan.myshop.product;

import cn.jzvd.JZMediaSystem;

/**
 * The media engine that MyShopApp hands to the video player. ExoPlayer is not in the build, so it
 * plays through the player library's own MediaPlayer engine.
 */
public class JZExoPlayer extends JZMediaSystem {
}
