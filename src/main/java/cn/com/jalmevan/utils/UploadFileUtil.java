/*
 * Uploads the usage events stored on the device in one background pass: a new thread asks
 * RealmUtils for the events, the whole list goes out as one request, and on success
 * RealmUtils.deleteEvent is given the latest event time of the batch. When the store is empty
 * nothing is sent.
 */
package cn.com.jalmevan.utils;

import java.util.List;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.zalbetix.base.middle.umeng.EventEntity;
import cn.zalbetix.base.middle.umeng.LoadDataCallBack;
import cn.zalbetix.base.middle.umeng.RealmUtils;

/**
 * Sends the usage events kept on the device (EventCountUtils) to the server at start, and deletes
 * those the server took.
 */
public class UploadFileUtil {

    public static void uploadFile() {
        new Thread() {
            @Override
            public void run() {
                RealmUtils.queryEvent(new LoadDataCallBack<EventEntity>() {
                    @Override
                    public void onDataLoaded(List<EventEntity> list) {
                        // endTime is the largest event time in the batch, the value passed to
                        // deleteEvent; it stays 0 if the list is empty.
                        long last = 0;
                        for (EventEntity event : list) {
                            last = Math.max(last, event.getTime());
                        }
                        // Copied into a final local so the anonymous listener can read it.
                        final long endTime = last;
                        IonNetInterface.get().doRequest(RequestParemUtils.getUploadEvent(list), new RequestListner<String>(String.class) {
                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                super.onEnd(resultMessage);
                                // Events are deleted only when the server reports success; a
                                // failed request leaves them stored to be sent again.
                                if (resultMessage.isSuccess()) RealmUtils.deleteEvent(endTime);
                            }
                        });
                    }

                    @Override
                    public void onDataEmpty() {
                    }
                });
            }
        }.start();
    }
}
