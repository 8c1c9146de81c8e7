/*
 * Pages recommended channels that the user does not follow, five at a time, for a follow-channel
 * screen. loadTjChannelList fetches them, keeps only the unfollowed ones, and resets the paging
 * cursor. loadLast serves the next batch, deferring through WaitUtil while the cache is empty or
 * still loading. The presenter acts as the ICondition for that wait, answering isEstablish and
 * getMainHandler. Follow actions go to a ChannelFollowPresenter bound to the same view.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import android.os.Handler;

import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.community.util.ICondition;
import cn.com.jalmevan.community.util.WaitUtil;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;

import java.util.ArrayList;
import java.util.List;

public class FollowChannelListPresenter implements IFollowChannelListContract.IPresenter, ICondition {
    private final IFollowChannelListContract.IView view;
    /**
     * The cached recommendations after filtering; nextFive reads it and onSuccess rebuilds it.
     */
    private List<ChannelInfoBean> tJChannelInfoBeans = new ArrayList<>();
    /**
     * Index of the next cached item to consider; 0 after a fresh load, -1 once every item has been
     * handed out.
     */
    private int nextIndex;
    private final IFollowContract.IPresenter channelFollowPresenter;
    /**
     * True from onStart to onEnd of a fetch, so isEstablish stays false while the cache is being
     * rebuilt.
     */
    private boolean loading;

    public FollowChannelListPresenter(IFollowChannelListContract.IView view) {
        this.view = view;
        // Works because IView extends IFollowContract.IView, so the same view receives follow
        // results.
        channelFollowPresenter=new ChannelFollowPresenter(view);
    }

    @Override
    public void loadTjChannelList() {
        ChannelInfoDataSource.getAllTjChannel(new BaseTagRequestLisenter<ChannelInfoBean>(view, ChannelInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // Resetting the cursor at the start of each fetch makes paging begin again from
                // the first item of the new list.
                nextIndex = 0;
                loading=true;
            }

            @Override
            public boolean onSuccess(List<ChannelInfoBean> channelInfoBeans) throws Exception {
                // The old cache is cleared first, so a refetch replaces rather than appends.
                tJChannelInfoBeans.clear();
                for (ChannelInfoBean bean : channelInfoBeans) {
                    if (!bean.isCstFollow()) {
                        tJChannelInfoBeans.add(bean);
                    }

                }
                return super.onSuccess(channelInfoBeans);
            }
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                loading=false;
            }
        });

    }

    @Override
    public void loadLast() {
        if (isEstablish()) {
            // With a ready cache the batch is served now. Otherwise WaitUtil receives this
            // presenter and the task, and the batch waits until the condition holds.
            loadTj();
        } else {
            WaitUtil.startWork(this, new Runnable() {
                @Override
                public void run() {
                    loadTj();
                }
            });
        }

    }

    private void loadTj() {
        List<ChannelInfoBean> channelInfoBeanList = nextFive();
        // null, meaning paging is finished, and an empty batch both end in onNoChangeList.
        if(channelInfoBeanList==null||channelInfoBeanList.isEmpty()){
            view.onNoChangeList();
        }else {
            view.loadTjChannel(channelInfoBeanList);
        }
    }

    @Override
    public IFollowContract.IPresenter getIChannelFollowPresenter() {
        return channelFollowPresenter;
    }

    @Override
    public boolean isEstablish() {
        // Ready only when at least one cached item exists and no fetch is running; an empty result
        // therefore never counts as ready.
        return tJChannelInfoBeans != null && !tJChannelInfoBeans.isEmpty() && !loading;
    }

    @Override
    public Handler getMainHandler() {
        return view.getMainHandler();
    }
    /**
     * Example: 12 cached items, all unfollowed. Calls return items 0-4 (nextIndex 5), 5-9
     * (nextIndex 10), then 10-11. That last call moves nextIndex to 12, which is the size, so it
     * becomes -1 and the fourth call returns null.
     */
    private List<ChannelInfoBean> nextFive() {
        if (nextIndex == -1) {
            return null;
        }
        List<ChannelInfoBean> channelInfoBeanList=new ArrayList<>();
        if (tJChannelInfoBeans == null || tJChannelInfoBeans.isEmpty()) {
            return channelInfoBeanList;
        }
        for (int i = nextIndex; i < tJChannelInfoBeans.size(); i++) {
            ChannelInfoBean channelInfoBean = tJChannelInfoBeans.get(i);
            // The follow flag is checked again, so a bean whose isCstFollow became true after
            // caching is skipped. nextIndex moves only past beans that are taken.
            if (!channelInfoBean.isCstFollow()) {
                channelInfoBeanList.add(channelInfoBean);
                nextIndex = i + 1;
                if (channelInfoBeanList.size() == 5) {
                    break;
                }
            }
        }
        // Once nextIndex is past the last item, paging is done.
        if (nextIndex >= tJChannelInfoBeans.size()) {
            nextIndex = -1;
        }
        return channelInfoBeanList;
    }

}
