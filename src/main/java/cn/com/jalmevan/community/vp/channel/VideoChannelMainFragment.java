/*
 * Video-channel version of the channel main page. It hides the school label and shows the feed
 * through FeedBeanVideoAdapter. Its "more" menu has one entry, which opens the channel details.
 * The action button is shown only while the user does not follow the channel. A tap on it only
 * ever starts a follow. When the follow result comes back, update stores the new flag and shows or
 * hides the button to match.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.vp.channel.adapter.FeedBeanVideoAdapter;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.community.widget.BbsListDialog;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoChannelMainFragment extends ChannelMainFragment {
    DialogHelper moreDialog;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ibRightMore) {
            showMoreDialog();
        } else if (id == R.id.ibLeftBack) {
            finishFragment();
        } else if (id == R.id.tvAction) {
            // Taps that arrive before the channel details have loaded are ignored.
            if (channelInfoBean == null) {
                return;
            }
            // When the channel is already followed, the button does nothing, so this page never
            // unfollows.
            if (!channelInfoBean.isCstFollow()) {
                followPresenter.toggleFollow(channelId, 0);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        NoNullUtils.setVisible(tvSchool, false);
    }

    @Override
    protected void showDetail(ChannelInfoBean channelInfoBean) {
        super.showDetail(channelInfoBean);
        NoNullUtils.setVisible(tvAction, !channelInfoBean.isCstFollow());
    }

    @Override
    public BaseRecyclerViewAdapter<FeedBean> getAdapter() {
        return new FeedBeanVideoAdapter(mActivity, list, new SupportPresenter(this));
    }

    /**
     * The menu has a single entry, so dialog position 0 is the channel details entry.
     */
    public static List<MenuItem> getMenuItem() {
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.drawable.bbs_icon_post_detail, "频道详情"));
        return menuItems;
    }

    private void showMoreDialog() {
        // The dialog is built once on first use and reused after that.
        if (moreDialog == null) {
            moreDialog = new BbsListDialog<MenuItem>(mActivity).
                    setData(getMenuItem()).
                    setOnItemClickLisentner(new BbsListDialog.OnItemClickLisentner<MenuItem>() {
                        @Override
                        public void onItemClick(MenuItem data, int position) {
                            if (position == 0) {
                                toChannelDetail();
                            }

                        }
                    }).
                    setLocationWithView(ibRightMore, 80, 0, 20);
        }
        moreDialog.show();
    }

    @Override
    public void update(int postion, int resultType) {
        // The position argument is not used. The result always applies to this page's channel, and
        // the action button is hidden once the user follows it.
        if (channelInfoBean != null) {
            channelInfoBean.setFollowFlag(resultType);
            NoNullUtils.setVisible(tvAction, !channelInfoBean.isCstFollow());
        }
    }
}
