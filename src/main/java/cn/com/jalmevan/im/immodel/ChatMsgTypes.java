/*
 * Shared int constants for chat type, message kind, send status, read state, notice kind and
 * business codes 101 to 106; values repeat across groups, so 0 means something only within its
 * group.
 */
package cn.com.jalmevan.im.immodel;

public interface ChatMsgTypes {

    int CHAT_SIGNLE = 0;
    int MSG_TEXT = 0;
    int MSG_IMG = 1;
    int MSG_LOCATION = 2;
    int MSG_AUDIO = 3;

    int MSG_SUCCESS = 0;
    int MSG_FAILED = 1;
    int MSG_SEND_SENDING = 2;
    int NO_READ = 0;
    int READ = 1;

    int NOTIFY_IM = 0;

    int SEND_MSG_SUCCESS = 0;
    int SEND_MSG_FAILURE = 1;

    int IM_BUY_CODE = 101;
    int IM_CAI_CODE = 102;
    int IM_SELL_CODE = 103;
    int IM_SHEQU_CODE = 104;
    int IM_JIN_CODE = 105;
    int IM_BRAND_CODE = 106;

}
