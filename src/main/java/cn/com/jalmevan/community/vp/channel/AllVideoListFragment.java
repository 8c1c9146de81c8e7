/*
 * Lists one channel's video posts in a pull-to-refresh recycler with paging in both directions.
 * Results are parsed as PostInfoBeanDataList and drawn by AllVideoAdapter with item dividers. The
 * channel id comes from the "key-id" argument in onCreate and is passed to getBbsVideoList on
 * every request. Tapping a post opens its video detail by post id. The toolbar's right icon opens
 * a dropdown with two sort choices built from MenuItem, anchored under that icon.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.DividerItemDecoration;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.vp.channel.adapter.AllVideoAdapter;
import cn.com.jalmevan.community.widget.BbsListDialog;
import cn.com.jalmevan.community.widget.IListDialogBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.DialogHelper;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AllVideoListFragment extends BasePullRecyclerViewFragment<PostInfoBeanDataList, PostInfoBean> {

    private String channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments channelId stays null and is passed on like that to the request
            // builder.
            channelId = getArguments().getString("key-id");
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // The divider is added on top of the base recycler setup, so the base setup runs first.
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
    }

    @Override
    public BaseRecyclerViewAdapter<PostInfoBean> getAdapter() {
        return new AllVideoAdapter(mActivity, list);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    @Override
    public RequestParem getRequestParem() {
        // Called for each page and refresh, always with the channel id fixed in onCreate.
        return CommunityRequestUtils.getBbsVideoList(channelId);
    }

    @Override
    public Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<PostInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<PostInfoBean>() {
            @Override
            public void onClick(int position, PostInfoBean postInfoBean) {
                // Null rows are ignored, so a tap opens nothing unless the row has a bean.
                if (postInfoBean != null) {
                    JumpUtils.toBbsPostVideoDetailFragment(mActivity, postInfoBean.getPostId(), false);
                }
            }
        };
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("全部视频");
        setRight(R.drawable.bbs_right_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Adapts an icon and a title to IListDialogBean so BbsListDialog can show them as rows.
     */
    static class MenuItem implements IListDialogBean {
        private int icon;
        private String title;

        public MenuItem(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        /**
         * This constructor leaves icon at 0.
         */
        public MenuItem(String title) {
            this.title = title;
        }

        @Override
        public int getIcon() {
            return icon;
        }

        @Override
        public String getTitle() {
            return title;
        }

        /**
         * A new list is built on each call; position 0 is newest and position 1 is hottest.
         */
        public static List<MenuItem> get() {
            List<MenuItem> list = new ArrayList<>();
            list.add(new MenuItem(R.drawable.bbs_icon_newset, "按照最新"));
            list.add(new MenuItem(R.drawable.bbs_icon_hotest, "按照最热"));
            return list;
        }
    }

    /**
     * Cached so the dialog is built once and reused on later taps.
     */
    DialogHelper moreDialog;

    private void showDialog() {
        if (moreDialog == null) {
            // Built lazily on the first tap, anchored below the toolbar's right image with offsets
            // 0 and the q72 dimension, after the toolbar exists.
            moreDialog = new BbsListDialog<MenuItem>(mActivity).setData(MenuItem.get())
                    .setOnItemClickLisentner(new BbsListDialog.OnItemClickLisentner<MenuItem>() {
                        @Override
                        public void onItemClick(MenuItem iListDialogBean, int position) {

                        }
                    }).setLocationWithView(topBanner.getRightImage(), Gravity.BOTTOM, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.q72));


        }
        // Each tap shows the same instance again, so its data and anchor stay as they were first
        // set.
        moreDialog.show();

    }

    @Override
    protected String getPageName() {
        return "社区-视频列表";
    }
}
