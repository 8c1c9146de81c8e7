package cn.com.jalmevan.community.newVersion.officialAccounts.contract;

import cn.com.jalmevan.community.newVersion.model.FeedBean;

import java.util.List;

/**
 * A category tab of an official account: the strip of its video feeds above the feed list.
 */
public interface PgcChildContract {
    interface IPresenter {
        void getVideo(String channelId, int tabId);
    }

    interface IView {
        void showVideo(List<FeedBean> data);
    }
}
