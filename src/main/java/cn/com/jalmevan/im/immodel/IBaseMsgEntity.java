/*
 * Custom message contract: each implementation returns its message body as a string.
 */
package cn.com.jalmevan.im.immodel;

/**
 * 自定义消息协议接口
 */
public interface IBaseMsgEntity {
    String getBody();
}
