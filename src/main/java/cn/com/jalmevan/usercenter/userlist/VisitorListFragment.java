/*
 * Shows the recent visitors of the user whose id arrives under key-id, as a pull-to-refresh,
 * load-more list with the fixed title 访客. Rows get followListener through the adapter. It shows a
 * wait dialog when a follow request starts and dismisses it on success or failure. On success it
 * writes the returned relation into every row holding that user before redrawing them.
 */
package cn.com.jalmevan.usercenter.userlist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.model.user.UserBean3Data;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class VisitorListFragment extends BasePullRecyclerViewFragment<UserBean3Data, UserBean3> {
    /**
     * 用户id
     */
    private String userId;

    @Override
    protected void initView(Bundle savedBundle) {
        // Only key-id is read, from the bundle field rather than the savedBundle argument;
        // getRequestParem sends this id.
        if (bundle != null) {
            userId = bundle.getString("key-id");
        }
        super.initView(bundle);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("访客");
        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter<UserBean3> getAdapter() {
        return new VisitorListAdapter(getActivity(),list,followListener);
    }

    /**
     * onStart gets the row's relation from before the click: 1 or 3 picks the unfollow message and
     * anything else the follow message.
     */
    private IFollowListener followListener=new IFollowListener() {
        @Override
        public void onStart(int relation) {
            String msg;
            if (3==relation||1==relation){
                msg="正在取消关注...";
            }else {
                msg="正在加关注...";
            }
            showWaitDialog(msg);
        }

        @Override
        public void onSucess(int position, int relation) {
            dismissWaitDialog();
            UserBean3 userBean3 = getItem(position);
            String currentUserId=null;
            if (userBean3!=null){
                userBean3.setRelation(relation);
                currentUserId = userBean3.getUserId();
            }
            notifyItemChanged(position);

            // Every other row with the same user id also takes the new relation. With user B at
            // rows 0 and 4 and a click on row 4, rows 4 and 0 are both changed and redrawn.
            if (list!=null){
                int size = list.size();
                if (size>0&&currentUserId!=null){
                    for (int i = 0; i < size; i++) {
                        if (i!=position) {
                            UserBean3 bean = list.get(i);
                            if (bean!=null){
                                if (currentUserId.equals(bean.getUserId())){
                                    bean.setRelation(relation);
                                    notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(String message) {
            dismissWaitDialog();
            AlyToast.showWarningToast(message);
        }
    };

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    /**
     * The request depends only on userId, which stays null when no bundle or no key-id was given.
     */
    @Override
    public RequestParem getRequestParem() {
        return UcRequestParemUtils.getUcVistorListParam(userId);
    }

    @Override
    public Class<UserBean3Data> getDataClass() {
        return UserBean3Data.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<UserBean3> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserBean3>() {
            // Hands the clicked row's UserBean3 to JumpUtils.toOtherUserCenterActivity111.
            @Override
            public void onClick(int position, UserBean3 userBean3) {
                JumpUtils.toOtherUserCenterActivity111(getActivity(), userBean3);
            }
        };
    }

    @Override
    protected String getPageName() {
        return "最近访客页";
    }
}
