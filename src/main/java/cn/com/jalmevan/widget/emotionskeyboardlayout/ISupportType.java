/*
 * Shared integer codes: message types, the two emotion page kinds EmotionsManager switches on, and
 * negative function-panel codes.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

public interface ISupportType {
    //消息类型
    int TYPE_TEXT = 0;// 文本
    int TYPE_IMG = 1;//图片
    int TYPE_GIFT = 2;//礼物消息

    //表情类型
    int EMOTION_GIFT = 100;
    int EMOTION_IMG = 101;//Emoji表情

    int FUNC_TYPE_EMOTION = -1;
    int FUNC_TYPE_APPPS = -2;
    int FUNC_TYPE_GIFT = -3;
}
