/*
 * A lazily created singleton that passes a tagged request to the network interface's synchronous
 * call and returns that call's string result.
 */
package cn.com.jalmevan.im.imservie;

import android.content.Context;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.LogUtils;

public class SyncNetInterface {
    private static SyncNetInterface instance;
    private Context context;
    public static SyncNetInterface getInstance(){
        if(instance == null)
        {
            synchronized(SyncNetInterface.class)
            {
                if(instance == null)
                {
                    instance = new SyncNetInterface();
                }
            }
        }
        return instance;
    }
    private SyncNetInterface(){
    }

    public String doTask(String tag, RequestParem requestParem) {
        // A call on the main thread is only logged, detected by the thread's name, and the request
        // still runs afterward.
        if (Thread.currentThread().getName().equals("main")) {
            LogUtils.e("不能再主线程做事情");
        }
        return NetInterfaceFactory.getNetInterface().doSyncRequest(tag,requestParem);
    }
}
