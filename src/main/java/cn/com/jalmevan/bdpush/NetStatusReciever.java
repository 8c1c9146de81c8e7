/*
 * Reports connectivity changes to one optional listener. On each broadcast it reads the active
 * network from ConnectivityManager and calls onNetWorkOk with true when that network is connected,
 * otherwise with false. With no listener set, nothing happens.
 */
package cn.com.jalmevan.bdpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusReciever extends BroadcastReceiver {
    public interface OnNetWorkAvailableListener{
        public void onNetWorkOk(Context context, boolean netStatus);
    }


    private OnNetWorkAvailableListener onNetWorkAvailableListener;
    public void setOnNetWorkAvailableListener(OnNetWorkAvailableListener onNetWorkAvailableListener) {
        this.onNetWorkAvailableListener = onNetWorkAvailableListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context!=null){
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if(netInfo != null && netInfo.isConnected()){
                if(onNetWorkAvailableListener!=null){
                    onNetWorkAvailableListener.onNetWorkOk(context,true);
                    // Returning here prevents a second call with false after the true one.
                    return;
                }
            }
            if(this.onNetWorkAvailableListener!=null){
                this.onNetWorkAvailableListener.onNetWorkOk(context,false);
            }

        }

    }
}
