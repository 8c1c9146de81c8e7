package cn.com.jalmevan.im.immodel;

/**
 * 视频消息
 */

public class VideoMessage {
}
