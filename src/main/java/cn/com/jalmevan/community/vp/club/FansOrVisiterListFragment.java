/*
 * Shows a pull-to-refresh list of users for one channel, either its fans or its visitors depending
 * on the "key-boolean" flag from the bundle. That flag picks both the adapter and the request
 * built by CLubRequestUtils, so the rows and the data always come from the same kind of list.
 * Tapping a row opens that user's center. Both adapters share followListener: onStart shows a wait
 * dialog, onSucess stores the new relation on the item and refreshes the list, and onFailure
 * dismisses the dialog and shows a warning toast. Pull-down and pull-up are both enabled.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.vp.club.adapter.ClubUserListAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.model.user.UserBean3Data;
import cn.com.jalmevan.usercenter.userlist.IFollowListener;
import cn.com.jalmevan.usercenter.userlist.VisitorListAdapter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class FansOrVisiterListFragment extends BasePullRecyclerViewFragment<UserBean3Data,UserBean3> {

    private boolean isFansList;
    private String channelId;
    /**
     * Nothing in this class changes isSelf, so it stays true and onSucess takes the reordering
     * path whenever the list is non-empty.
     */
    private boolean isSelf = true;


    @Override
    protected String getPageName() {
        return ClubEventStatistics.FansOrVisiterListFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle, channelId stays null and isFansList is false, so the visitor adapter
        // and the visitor request are used.
        if (bundle!=null) {
            channelId = bundle.getString("key-id");
            isFansList = bundle.getBoolean("key-boolean");
        }
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

    }


    @Override
    public BaseRecyclerViewAdapter<UserBean3> getAdapter() {
        if(isFansList) {
            // Only the fans adapter receives isSelf.
            return new ClubUserListAdapter(getActivity(), list, isSelf, followListener);
        }else {
            return new VisitorListAdapter(getActivity(), list, followListener);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        if(isFansList) {
            return CLubRequestUtils.getCLubFansUserList(channelId);
        }else {
            return CLubRequestUtils.getCLubVisitUserList(channelId);
        }
    }

    @Override
    public Class<UserBean3Data> getDataClass() {
        return UserBean3Data.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<UserBean3> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserBean3>() {
            @Override
            public void onClick(int position, UserBean3 userBean3) {
                if (userBean3!=null) {
                    JumpUtils.toOtherUserCenterActivity111(getActivity(), userBean3);
                }
            }
        };
    }

    /**
     * The field initializer runs at construction, before onCreate, so getAdapter always hands a
     * non-null listener to either adapter.
     */
    private IFollowListener followListener = new IFollowListener() {
        @Override
        public void onStart(int relation) {
            // relation 1 or 3: already following, so this action unfollows
            String message = (1 == relation
                    || 3 == relation) ? "正在取消关注..." : "正在加关注...";
            showWaitDialog(message);
        }

        @Override
        public void onSucess(int position, int relation) {
            dismissWaitDialog();
            // The relation is written onto the item in place, so the reorder below already sees
            // the new value; a null item is skipped.
            UserBean3 item = getItem(position);
            if (item != null) {
                item.setRelation(relation);
            }
            // The two passes make a stable split: relations [1,3,0,3] for users a,b,c,d become
            // b,d,a,c. Null entries fail both tests and are dropped from the rebuilt list.
            List<UserBean3> list1 = new ArrayList<>();
            int size;
            if (isSelf) {
                if (null != list) {
                    if ((size = list.size()) > 0) {
                        // mutual followers (relation 3) first, then the rest
                        for (int k = 0; k < size; k++) {
                            UserBean3 userBean3 = list.get(k);
                            if (userBean3 != null && 3 == userBean3.getRelation()) {
                                list1.add(userBean3);
                            }
                        }
                        for (int k = 0; k < size; k++) {
                            UserBean3 userBean3 = list.get(k);
                            if (userBean3 != null && 3 != userBean3.getRelation()) {
                                list1.add(userBean3);
                            }
                        }
                        list.clear();
                        list.addAll(list1);
                        // A full refresh is needed here because rows may have moved; the other
                        // branches change only the tapped row, so notifyItemChanged is enough.
                        notifyDataSetChanged();
                    } else {
                        notifyItemChanged(position);
                    }
                } else {
                    notifyItemChanged(position);
                }
            } else {
                notifyItemChanged(position);
            }
        }

        @Override
        public void onFailure(String message) {
            // The dialog opened in onStart is closed on failure too, before the warning toast is
            // shown.
            dismissWaitDialog();
            AlyToast.showWarningToast(message);
        }
    };


    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
