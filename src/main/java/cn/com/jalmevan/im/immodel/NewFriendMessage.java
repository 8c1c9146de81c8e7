/*
 * Message body holding one content string, readable through getContent, with no setter here.
 */
package cn.com.jalmevan.im.immodel;

/**
 * IM的消息体
 *
 */

public class NewFriendMessage {

	String content;

	public String getContent() {
		return content;
	}
}
