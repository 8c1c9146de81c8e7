package cn.com.jalmevan.kj.com.jalmevan.utils;

import android.app.Activity;

import cn.com.jalmevan.common.task.DataTaskListener;

import java.util.Map;

/**
 * The data top-up calls of the same service as {@link JUHEVolleyTask}, with the waiting dialog.
 */
public class JUHEVolleyTask_V extends JUHEVolleyTask {

    /**
     * As initPOSTWithUrl, but the waiting dialog shows from sending until either callback runs.
     */
    public void initPOSTips(String path, Activity activity, Map<String, Object> data,
                            boolean isNeedAll, DataTaskListener listener) {
        post(path, activity, data, isNeedAll, true, listener);
    }
}
