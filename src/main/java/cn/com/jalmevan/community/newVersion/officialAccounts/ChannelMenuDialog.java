/*
 * Shows a list dialog of actions on one channel: a detail entry always, plus a management entry
 * when the user is an admin. A click needs a channel bean and a logged-in user. A logged-out user
 * is sent to login instead, and otherwise the item's title chooses which fragment to open.
 * setAdmin rebuilds the items, so the titles in getMenuItems and in the click handler must stay
 * identical.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.app.Activity;
import android.content.Context;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.ChannelDetailFragment;
import cn.com.jalmevan.community.newVersion.topic.ChannelManageFragment;
import cn.com.jalmevan.community.widget.BbsListDialog;
import cn.com.jalmevan.community.widget.IListDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelMenuDialog extends BbsListDialog<ChannelMenuDialog.MenuItem>{
    private boolean isAdmin;
    private final ChannelInfoBean channelInfoBean;

    public ChannelMenuDialog(Context context, ChannelInfoBean bean, boolean isAdmin) {
        super(context);
        this.isAdmin = isAdmin;
        channelInfoBean = bean;
        init();
    }

    /**
     * Called from the constructor only after isAdmin and the bean are set, because getMenuItems
     * reads isAdmin.
     */
    private void init() {
        setData(getMenuItems());
        setOnItemClickLisentner(new OnItemClickLisentner<MenuItem>() {
            @Override
            public void onItemClick(MenuItem menuItem, int position) {
                if (channelInfoBean == null){
                    return;
                }

                if (!Constant.isLogin){
                    JumpUtils.toLoginActivity((Activity) context);
                    return;
                }



                // Dispatch compares title strings, so any title change in getMenuItems must be
                // repeated here, or the item does nothing.
                if ("公众号详情".equals(menuItem.getTitle())){
                    // Passes the isAdmin value current at click time, which setAdmin may have
                    // changed since construction.
                    ChannelDetailFragment.toChannelDetailFragment((Activity)context, channelInfoBean,  isAdmin,false, "公众号详情");
                }else if ("公众号管理".equals(menuItem.getTitle())){
                    ChannelManageFragment.toChannelManageFragment((Activity)context, channelInfoBean);
                }


            }
        });
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
        setData(getMenuItems());
    }

    private List<MenuItem> getMenuItems(){
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(R.drawable.bbs_icon_post_detail, "公众号详情"));
        if (isAdmin){
            list.add(new MenuItem(R.drawable.bbs_icon_channel_manage, "公众号管理"));
        }
        return list;
    }


    /**
     * getMenuItems uses only the two-argument constructor, so type stays null for every item it
     * builds.
     */
    static class MenuItem implements IListDialogBean{
        private int icon;
        private String title;
        private String type;

        public MenuItem(int icon, String title, String type) {
            this.icon = icon;
            this.title = title;
            this.type = type;
        }

        public MenuItem(int icon, String title) {
            this.icon = icon;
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

        public String getType() {
            return type;
        }
    }
}
