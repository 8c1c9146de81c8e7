/*
 * Shared base for channel content fragments: it reads the channel id from a hosting
 * PgcNewChannelActivity and decides whether the end of a refresh is reported back to that host.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;

import cn.com.jalmevan.base.BaseFragment;

public abstract class BasePgcContentFragment extends BaseFragment {
    protected String channelId;
    protected PgcNewChannelActivity parentFragment;
    private boolean needNotifOver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity instanceof PgcNewChannelActivity) {
            parentFragment = (PgcNewChannelActivity) (mActivity);
            channelId = parentFragment.getChannelId();
        }

    }

    /**
     * Without that host, or after a silent refresh, nothing is reported.
     */
    protected void overRequest() {
        if (parentFragment != null) {
            if (needNotifOver) {
                parentFragment.overRefresh();
            }
        }
    }

    public void setNeedNotifOver(boolean needNotifOver) {
        this.needNotifOver = needNotifOver;
    }

    protected void refreshData() {
        setNeedNotifOver(true);
    }

    /**
     * Runs a normal refresh, then clears the flag so that overRequest stays quiet when the refresh
     * ends.
     */
    public void refreshDataSlience()
    {
        refreshData();
        setNeedNotifOver(false);
    }

    public abstract boolean isNeedFlush();


    public void setAdamin(boolean isAmdin)
    {
        //如果 要区别于普通频道 查看是否为管理员
    }
}
