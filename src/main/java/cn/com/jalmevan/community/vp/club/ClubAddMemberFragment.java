/*
 * Lets the user pick people and add them as members of the club organisation mOrgId. Candidates
 * are loaded from the parent organisation mParentOrgId. Checkbox changes from ClubOrgUserAdapter
 * collect into selectedUserList, and the "完成" button sends the collected user ids. On success it
 * shows a toast, posts ClubMemberChangeEvent and closes with a result; on failure it shows the
 * server's message and stays open. A row's edit button opens the member management screen, and a
 * RESULT_OK return from that screen reloads the list.
 */
package cn.com.jalmevan.community.vp.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.vp.club.contact.ClubOrgPresenter;
import cn.com.jalmevan.community.vp.club.contact.IClubOrgContact;
import cn.com.jalmevan.eventbus.ClubMemberChangeEvent;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean3;
import cn.com.jalmevan.relation.org.OnOrgItemClickListener;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClubAddMemberFragment extends OldBasePullRecyclerViewFragment<ClubOrgUserAdapter.ViewHolder, FUserBean3, FUserBean>
        implements IBeanTypes, IClubOrgContact.IView {
    private String mOrgId, mOrgName, mParentOrgName, mParentOrgId;
    private int mUserRole;
    private CstSearchLayout mSearchLayout;
    /**
     * Selected users are keyed by user id, so selecting the same user twice keeps one entry, and
     * unchecking removes that entry by the same key. The ids sent are exactly the keys present
     * when "完成" is pressed.
     */
    private HashMap<String, FUserBean> selectedUserList = new HashMap<>();
    private ClubOrgUserAdapter mAdapter;
    private int mCLubType;
    private MyDialog moreDialog;
    private ClubOrgPresenter mClubOrgPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "key-bean" and "key-source" carry the parent organisation's id and name. Both int extras
        // fall back to 0 when absent.
        if (bundle != null) {
            mOrgId = bundle.getString("key-id");
            mOrgName = bundle.getString("key-string");
            mCLubType = bundle.getInt("key-int", 0);
            mUserRole = bundle.getInt("key-other");
            mParentOrgId = bundle.getString("key-bean");
            mParentOrgName = bundle.getString("key-source");

        }
        // The presenter is created here, before initRecylerView calls onLoadOther, which relies on
        // it.
        mClubOrgPresenter = new ClubOrgPresenter(this);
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
        setCenter("添加成员");
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing "完成" with nothing selected only shows a warning and sends no request.
                if (selectedUserList.isEmpty()) {
                    AlyToast.showWarningToast("请选择要添加的成员哦");
                } else {
                    // The ids are copied from the HashMap keys, so they are sent in no fixed
                    // order.
                    List<String> userList = new ArrayList<>(selectedUserList.keySet());
                    requestAddMember(userList);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_cub_org;
    }

    @Override
    public OldBaseRecyclerViewAdapter<ClubOrgUserAdapter.ViewHolder, FUserBean> getOldAdapter() {
        mAdapter = new ClubOrgUserAdapter(mActivity, list, 2, mOrgId, mUserRole, mCLubType, false);
        mAdapter.setOnOrgItemClickListener(new OnOrgItemClickListener() {
            @Override
            public void OnTypeSelectCheckedChangedListener(FUserBean item) {
                if (item != null) {
                    // The item's own selected flag decides whether it is added to or removed from
                    // selectedUserList.
                    if (item.isSelected()) {
                        selectedUserList.put(item.getUserId(), item);
                    } else {
                        selectedUserList.remove(item.getUserId());
                    }
                }
            }

            @Override
            public void OnTypeSelectSearchClickListener(String type) {

            }
        });
        mAdapter.setOnEditClickListener(new ClubOrgUserAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, FUserBean item) {
                if (item != null) {
                    // Passes the organisation, parent and role context plus the member's id, name
                    // and role. A RESULT_OK return under REQUEST_CODE_MEMBER_MANGAGE makes
                    // onActivityResult refresh the list.
                    JumpUtils.toClubMemberManageFragment(mActivity, mOrgId, mOrgName, mCLubType, mUserRole,
                            mParentOrgId, mParentOrgName, item.getUserId(), item.getName(), item.getRole());
                }
            }
        });
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
    }


    @Override
    public RequestParem getRequestParem() {
        // Candidates come from the parent organisation, while requestAddMember adds them to
        // mOrgId.
        return CLubRequestUtils.getClubUserList(mParentOrgId);
    }

    @Override
    public Class getDataClass() {
        return FUserBean3.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        RecyclerLinearDivider itemDecoration = new RecyclerLinearDivider(getActivity(),
                0, 1, getActivity().getResources().getColor(R.color.app_main_gray));
        recyclerView.addItemDecoration(itemDecoration);
        mSearchLayout = (CstSearchLayout) findViewById(R.id.headerSearch);
        mSearchLayout.setSearchHint("搜索本社团成员");
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlyToast.show("search");
            }
        });
        // Club options for mOrgId are fetched once the list and search header are in place.
        onLoadOther();
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // The presenter answers through onOptionListSuccess or onOptionListFailure.
        mClubOrgPresenter.getClubMoreOption(mOrgId);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A successful result for request code 852 reloads the department list of mOrgId,
            // which comes back through onDepatmentListSuccess.
            if (requestCode == 852) {
                mClubOrgPresenter.getClubDepartmentList(mOrgId);
            } else if (requestCode == JumpUtils.REQUEST_CODE_MEMBER_MANGAGE) {
                onAutoPullDown();
            }
        }
    }


    @Override
    public void onDepatmentListFailure(int errorType, String message) {

    }

    @Override
    public void onDepatmentListSuccess(List<OrgListBean> orgListBeans) {

    }

    private void requestAddMember(List<String> memberList) {
        // Sends mOrgId together with the selected user ids.
        ClubDataSource.getClubAddMember(mOrgId, memberList, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // On failure the server message is shown. The fragment stays open with the
                // selection intact, so the user can retry.
                if (!message.isSuccess()) {
                    AlyToast.showWarningToast(message.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.showSuccessToast("添加成功");
                // The change event is posted before the fragment finishes, so subscribers hear
                // about the new members while this screen is closing.
                EventBus.getDefault().post(new ClubMemberChangeEvent());
                finishFragmentWithResult();
                return super.onSuccess(data);
            }

        });

    }

    @Override
    public void onOptionListFailure(int errorType, String message) {

    }

    @Override
    public void onOptionListSuccess(List<OptionsBean> userBeanList) {

    }

    @Override
    public void onManagerListFailure(int errorType, String message) {

    }

    @Override
    public void onManagerListSuccess(List<FUserBean> userBeanList) {

    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubAddMemberFragment;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        // No row click handler is supplied here; selecting and editing go through the adapter
        // listeners set in getOldAdapter.
        return null;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
