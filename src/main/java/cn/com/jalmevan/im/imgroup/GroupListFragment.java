/*
 * Lists a group's members from the local store and, depending on a boolean argument, either opens
 * a member's profile on tap or lets the user pick a new admin. In admin mode the current user is
 * left out of the list. Picking a member asks for confirmation and then sends a request naming
 * that member. On success the chosen bean goes back to the hosting activity as a result and the
 * fragment closes. The toolbar title and the tap behavior both follow isAdmin, which is read from
 * the arguments in onCreate.
 */
package cn.com.jalmevan.im.imgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class GroupListFragment extends BaseFragment {
    private ListView mListview;
    /**
     * True means this screen picks a new admin, and false means it is a plain member list.
     */
    private boolean isAdmin;
    private String msgId;
    /**
     * The dialog is created on first use and reused across taps, with its title and listener
     * replaced each time.
     */
    private CstDialog cstDialog;

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        if (!isAdmin) {
            setCenter("群成员");
        } else {
            setCenter("选择新管理员");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, msgId stays null and isAdmin stays false, so the plain member list is
        // shown.
        if (getArguments() != null) {
            msgId = getArguments().getString("key-id");
            isAdmin = getArguments().getBoolean("key-boolean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_group_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mListview = (ListView) findViewById(R.id.listview);
        // Members come from the local group store for msgId, not from the network.
        List<BaseUserBean> baseUserBeanList = GroupBeanManager.getInstance().getLocalMemberList(msgId, 1000);
        if (isAdmin) {
            for (int i = 0; i < baseUserBeanList.size(); i++) {

                // The null check skips removal when no user id is set. Only the first match is
                // removed, and the loop stops at once so no later index shifts under it.
                if (Constant.userId != null && Constant.userId.equals(baseUserBeanList.get(i).getUserId())) {
                    baseUserBeanList.remove(i);
                    break;
                }
            }
        }
        // The adapter and the click handler use the same list, so a clicked position indexes the
        // member shown in that row.
        mListview.setAdapter(new CommonAdapter<BaseUserBean>(getActivity(), baseUserBeanList, R.layout.item_group_list) {

            @Override
            public void convert(ViewHolder holder, BaseUserBean baseUserBean, int position) {
                holder.setText(R.id.tvName, baseUserBean.getName(true));
                LoadImgUtils.loadAvatar((CircleImageView) holder.getView(R.id.imgAvatar), baseUserBean.getAvatar(), baseUserBean.getUserId());

            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isAdmin) {
                    final BaseUserBean baseUserBean = baseUserBeanList.get(position);
                    if (cstDialog == null) {
                        cstDialog = new CstDialog(mActivity);
                    }
                    cstDialog.setTitle("确定选择" + baseUserBean.getName(true) + "为管理员，你将自动放弃\n管理员身份");
                    cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                        @Override
                        public void onClickSure() {
                            // The wait dialog opens in onStart and is dismissed in onEnd, so it
                            // closes on both success and failure.
                            OrgDS.getNewAdmin(msgId, baseUserBean.getUserId(), new RequestListner<String>(String.class) {
                                @Override
                                public void onEnd(ResultMessage resultMessage) {
                                    super.onEnd(resultMessage);
                                    dismissWaitDialog();
                                    if (resultMessage.isSuccess()) {
                                        // The chosen member is returned under "key-bean" with
                                        // RESULT_OK on the hosting activity before the fragment
                                        // finishes. The caller receives it only when the request
                                        // succeeds.
                                        Intent intent = new Intent();
                                        intent.putExtra("key-bean", baseUserBean);
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        finishFragment();
                                    } else {
                                        AlyToast.show(resultMessage.getMessage());

                                    }
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    showWaitDialog("加载中");
                                }

                                @Override
                                public boolean onSuccess(String temp) throws Exception {
                                    // This toast runs in addition to the result handling in onEnd.
                                    AlyToast.show("修改成功~");
                                    return super.onSuccess(temp);
                                }
                            });
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    cstDialog.show();
                } else {
                    // In non-admin mode a tap opens the tapped member's user center instead of the
                    // dialog.
                    JumpUtils.toOtherUserCenterActivity111(mActivity, baseUserBeanList.get(position));
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "IM-群成员列表";
    }
}
