/*
 * Drives hold-to-talk voice recording: a touch handler checks the record permission, starts an
 * AudioRecordTask on its own thread when the finger goes down, and watches vertical movement to
 * switch the dialog into a cancel state. On release it stops recording and then discards the clip,
 * warns that it is too short, or hands the file to the send presenter. One RecordingDiloag is
 * created lazily and reused across presses, and a Handler-posted runnable drives its countdown.
 * The fields y1, audioPath and audioRecordTask carry state between the events of one gesture, so
 * MOVE, UP and CANCEL rely on a DOWN having set them.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import cn.com.jalmevan.audio.AudioPlayerManager;
import cn.com.jalmevan.audio.AudioRecordTask;
import cn.com.jalmevan.audio.AudioUtils;
import cn.com.jalmevan.audio.ImVoicePlayUtils;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imwidget.RecordingDiloag;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.comlibs.R;

public class ImRecordingPresentor implements IImChatContacts.IImRecordingPresenter {

    protected final IImChatContacts.IImchatView view;

    private BaseActivity mActivity;
    private Handler mHandler;
    private IImChatContacts.IImSendPresentor imSendPresentor;

    String audioPath = null;

    /**
     * Set to false when no audio path could be obtained on DOWN, so that later events of the same
     * gesture return early.
     */
    private boolean isAvalavble = true;
    /**
     * Recomputed on every DOWN by checkPermission; while false, every event is ignored until the
     * next DOWN.
     */
    private boolean isPremitied = true;


    /**
     * y1 is the Y of the press and y2 the latest Y; lifting the finger more than 180 px (y1 - y2 >
     * 180) means cancel, e.g. press at 900 and move to 700 gives 200, which cancels.
     */
    private float y1 = 0;
    private float y2 = 0;

    /**
     * Reset to 10 on each DOWN; the runnable shows the value and then decrements it, so the
     * countdown displays 10 down to 1 and then stops reposting.
     */
    private int countTimes = 10;//倒计时
    private RecordingDiloag recordingDiloag;
    AudioRecordTask audioRecordTask;
    Thread audioRecordThread;

    public ImRecordingPresentor(IImChatContacts.IImchatView view, IImChatContacts.IImSendPresentor imSendPresentor){
        this.view = view;
        this.mActivity = (BaseActivity) view.getBaseActivity();
        this.mHandler = view.getHandler();
        this.imSendPresentor = imSendPresentor;
    }

    /**
     * Always returns false, whatever branch is taken.
     */
    @Override
    public boolean handlerOnTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(!checkPermission()){
                isPremitied = false;
                return false;
            }else {
                isPremitied = true;
            }
        }
        if (!isPremitied) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            countTimes = 10;
            audioPath = AudioUtils.getAudioPath(Constant.userId);
            if (audioPath == null) {
                isAvalavble = false;
                return false;
            }
            isAvalavble = true;
            // Stops any voice message that is playing before recording begins.
            if (AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().stopPlayer();
            }

            y1 = event.getY();//按住时候的坐标

            view.showAudioBtnBegin();

            if (recordingDiloag == null) {
                recordingDiloag = new RecordingDiloag(mActivity);
                recordingDiloag.setReceiveMaxVolume(0);
            }

            recordingDiloag.setVolumeImg(true);
            recordingDiloag.setDialogBg(1);
            recordingDiloag.show();

            audioRecordTask = new AudioRecordTask(audioPath);
            audioRecordThread = new Thread(audioRecordTask);
            // The flag is set before the thread starts, and UP or CANCEL clear it to stop the
            // task.
            audioRecordTask.setRecording(true);
            audioRecordThread.start();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isAvalavble) {
                return false;
            }
            y2 = event.getY();
            // Crossing the threshold swaps the dialog to its cancel look (background 0, no volume
            // image), and moving back restores the recording look.
            if (y1 - y2 > 180) {
                recordingDiloag.setVolumeImg(false);
                recordingDiloag.setDialogBg(0);
            } else {
                recordingDiloag.setVolumeImg(true);
                recordingDiloag.setDialogBg(1);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!isAvalavble) {
                return false;
            }
            y2 = event.getY();
            if (audioRecordTask.isRecording()) {
                audioRecordTask.setRecording(false);
            }
            if (recordingDiloag.isShowing()) {
                recordingDiloag.dismiss();
            }
            view.showAudioBntEnd();
            // A release above the threshold sends nothing; recording has already been stopped.
            if (y1 - y2 > 180) {
                return false;
            } else {
                // A clip under one second shows the short-clip dialog (background 2), which a
                // posted runnable dismisses after 1000 ms.
                if (audioRecordTask.getRecordTime() < 1) {
                    recordingDiloag.setVolumeImg(false);
                    recordingDiloag.setDialogBg(2);
                    recordingDiloag.show();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recordingDiloag != null && recordingDiloag.isShowing()) {
                                recordingDiloag.dismiss();
                            }
                        }
                    }, 1000);

                    return false;
                }

                // Only clips under 60 are sent here; a time of 60 or more sends nothing on
                // release.
                if (audioRecordTask.getRecordTime() < 60) {
                    sendAuidoMsg(audioRecordTask.getRecordTime());
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!isAvalavble) {
                return false;
            }
            // Drops any pending countdown tick so the dialog is not reopened after the gesture
            // ends.
            mHandler.removeCallbacks(runnable);
            if (audioRecordTask.isRecording()) {
                audioRecordTask.setRecording(false);
            }
            if (recordingDiloag.isShowing()) {
                recordingDiloag.dismiss();
            }
            view.showAudioBntEnd();
        }
        return false;
    }

    /**
     * 发送音频消息
     */
    public void sendAuidoMsg(final float times) {
        // Stopping and dismissing again here keeps it correct when called directly. After the path
        // and duration go to the send presenter, ImVoicePlayUtils play is posted 100 ms later.
        mHandler.removeCallbacks(runnable);
        if (audioRecordTask.isRecording()) {
            audioRecordTask.setRecording(false);
        }
        if (recordingDiloag.isShowing()) {
            recordingDiloag.dismiss();
        }

        imSendPresentor.sendAudioMsg(audioPath, times);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImVoicePlayUtils.getInstance().play(mActivity);
            }
        }, 100);
    }

    /**
     * Volume updates are forwarded only while the dialog is visible, so they are dropped before
     * the first press and after dismissal.
     */
    @Override
    public void setReceiveMaxVolume(int voiceValue) {
        if (recordingDiloag != null && recordingDiloag.isShowing()) {
            recordingDiloag.setReceiveMaxVolume(voiceValue);
        }
    }


    /**
     * Each tick reopens the dialog, shows countTimes and reposts itself through countDown while
     * the count stays above zero.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recordingDiloag.show();
            recordingDiloag.setCountDown(countTimes);
            countTimes--;
            if (countTimes > 0) {
                countDown();
            }
        }
    };

    @Override
    public void countDown() {
        // Schedules the next tick one second later.
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * On API 23 and up without RECORD_AUDIO, it sets a hint, requests the permission with request
     * code 100 and returns false, so the user must press again once it is granted.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 23
                && !RunTimePermissionUtils.checkPermissionGranted(mActivity, new String[]{Manifest.permission.RECORD_AUDIO})) {
            String message = mActivity.getString(R.string.app_name) + "请求录音权限,发送语音信息需要该权限哦";
            mActivity.setPermissionHint(message);
            RunTimePermissionUtils.requestPermission(mActivity, message, 100, new String[]{Manifest.permission.RECORD_AUDIO});
            return false;
        } else {
            return true;
        }
    }

}
