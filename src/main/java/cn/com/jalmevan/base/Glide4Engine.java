package cn.com.jalmevan.base;

import me.bzcoder.mediapicker.ImageEngine;

/**
 * The image engine the media picker draws its thumbnails with (Glide 4).
 */
public class Glide4Engine implements ImageEngine {
}
