// Stand-in for the old Easemob IM SDK: notification settings (recorded only).
package com.easemob.chat;

public class EMChatOptions {
    private boolean notificationEnable = true;
    private boolean notifyBySoundAndVibrate = true;
    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;
    private boolean showNotificationInBackground = true;

    public void setNotificationEnable(boolean enable) { notificationEnable = enable; }
    public boolean getNotificationEnable() { return notificationEnable; }
    public void setNotifyBySoundAndVibrate(boolean enable) { notifyBySoundAndVibrate = enable; }
    public boolean getNotifyBySoundAndVibrate() { return notifyBySoundAndVibrate; }
    public void setNoticeBySound(boolean enable) { noticeBySound = enable; }
    public boolean getNoticedBySound() { return noticeBySound; }
    public void setNoticedByVibrate(boolean enable) { noticedByVibrate = enable; }
    public boolean getNoticedByVibrate() { return noticedByVibrate; }
    public void setShowNotificationInBackgroud(boolean show) { showNotificationInBackground = show; }
    public boolean isShowNotificationInBackgroud() { return showNotificationInBackground; }
}
