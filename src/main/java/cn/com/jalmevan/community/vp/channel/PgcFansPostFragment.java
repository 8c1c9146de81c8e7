/*
 * Feed page whose posts come from a PgcFansPresenter built for this fragment's channelId.
 */
package cn.com.jalmevan.community.vp.channel;

import cn.com.jalmevan.community.vp.channel.contract.IFeedBeanContract;
import cn.com.jalmevan.community.vp.channel.contract.PgcFansPresenter;

public class PgcFansPostFragment extends BaseFeedBeanFragment {
    @Override
    protected IFeedBeanContract.IPresenter getPresenter() {
        return new PgcFansPresenter(this, channelId);
    }
}
