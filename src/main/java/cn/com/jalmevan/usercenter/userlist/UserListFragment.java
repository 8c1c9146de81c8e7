/*
 * Shows one user's follow list or fan list as a pull-to-refresh, load-more list, and the launch
 * bundle's key-boolean flag picks which request is sent. initView reads the user id and that flag
 * before the base class runs, and the toolbar shows the bundle's title with its count. Each row's
 * follow button reports through followListener, which shows and dismisses a wait dialog around the
 * request. On success it writes the new relation into every row holding the same user and redraws
 * them.
 */
package cn.com.jalmevan.usercenter.userlist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.model.user.UserBean3Data;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UserListFragment extends BasePullRecyclerViewFragment<UserBean3Data, UserBean3> {
    /**
     * 用户id
     */
    private String userId;

    /**
     * 判断是粉丝列表，还是关注人列表
     */
    private boolean isFansList = false;

    /**
     * true：是用户自己的关注人列表或粉丝列表，false：是他人的关注列表或粉丝列表
     */
    private boolean isSelf;
    private int num;//关注数或粉丝数

    @Override
    protected void initView(Bundle savedBundle) {
        if (bundle != null) {
            userId = bundle.getString("key-id");
            isFansList = bundle.getBoolean("key-boolean");
        }
        // isSelf is true only when Constant.userId is non-null and equals the listed user's id. It
        // is set before super.initView, so getAdapter, which passes it on, sees the final value if
        // the base class builds the adapter there.
        isSelf = Constant.userId != null && Constant.userId.equals(userId);
        super.initView(bundle);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        String titleStr = null;
        if (bundle != null) {
            titleStr = bundle.getString("key-title");
            num = bundle.getInt("key-int");
        }
        // For a title of 关注 and key-int 12 the centre text reads 关注(12); num stays 0 when no
        // bundle is present.
        setCenter(titleStr + "(" + num + ")");//关注(1) 粉丝(1)

        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter<UserBean3> getAdapter() {
        return new UserListAdapter(getActivity(),list,isSelf,followListener);
    }

    /**
     * Shared with every row through the adapter. The relation given to onStart is the row's value
     * before the click, so 1 or 3 means the request removes a follow and any other value means it
     * adds one.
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

            // The same user id may sit in several rows, so every other matching row gets the new
            // relation too. With user A at positions 1 and 3 and a click on 1, both rows change
            // and notifyItemChanged runs for 1 and 3.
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

    @Override
    public RequestParem getRequestParem() {
        // key-boolean true loads the fans of userId; false loads the users that userId follows.
        if (isFansList) {
            return UcRequestParemUtils.getUcFansList(userId);
        } else {
            return UcRequestParemUtils.getUcFollowList(userId);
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
                // Null entries are the spacer rows, which open nothing.
                if (userBean3 != null) {
                    JumpUtils.toOtherUserCenterActivity111(getActivity(), userBean3);
                }
            }
        };

    }

    @Override
    protected String getPageName() {
        if (isFansList){
            return "个人中心-粉丝列表页";
        }else {
            return "个人中心-关注列表页";
        }
    }
}
