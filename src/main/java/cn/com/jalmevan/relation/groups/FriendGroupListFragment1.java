/*
 * Shows the group chats stored in the local message database in a plain ListView. The list is read
 * once when the view is built, with no network request or refresh. Each row shows the group's
 * name, member count and icon, and tapping a row opens that group's chat.
 */
package cn.com.jalmevan.relation.groups;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

public class FriendGroupListFragment1 extends BaseFragment {

    private ListView mListView;

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("我的群聊");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_group_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mListView = (ListView) findViewById(R.id.listview);

        // Read on the calling thread; the same list backs both the adapter and the click handler,
        // so click positions match rows.
        final List<MsgDialogBean> list = ImDBManager.getInstance().loadLocalMsgGroupDialog("104");

        mListView.setAdapter(new CommonAdapter<MsgDialogBean>(mActivity, list, R.layout
                .friend_item_group_list) {

            @Override
            public void convert(ViewHolder holder, MsgDialogBean msgDialogBean, int position) {
                holder.setText(R.id.tvName, msgDialogBean.getName());
                // Concatenation turns the member count into a String for setText.
                holder.setText(R.id.tvNum, msgDialogBean.getMemCt() + "");
                // The default group drawable is passed along with the group's own icon value.
                LoadImgUtils.loadImage((CircleImageView) holder.getView(R.id.avatar), R.drawable
                        .im_icon_group_chat, msgDialogBean.getIcon());
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same arguments as the paged group list when opening a chat.
                JumpUtils.toImChatAcivity(mActivity, list.get(position).getDid(),
                        1, "104");
            }
        });

    }

    @Override
    protected String getPageName() {
        return "朋友-我的群聊";
    }
}
