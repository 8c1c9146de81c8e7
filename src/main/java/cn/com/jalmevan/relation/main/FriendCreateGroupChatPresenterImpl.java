/*
 * Presenter for the group-creation picker built on FriendBasePickPeopleContract. It holds the
 * selection map and already-added ids handed over at construction, and on commit it chooses
 * between a one-to-one chat and a new group. The group path names the group from the picked users
 * plus locally stored records of the added ids, and sends the member list without the current
 * user. It reports start, end, failure and success to the view. A success records a group-created
 * message for the picked users and opens the new dialog.
 */
package cn.com.jalmevan.relation.main;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.GroupCreateMessage;
import cn.com.jalmevan.im.immodel.ImParserContentUtils;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.relation.model.org.createGroupChat.DialogAddBean;
import cn.com.jalmevan.relation.model.org.createGroupChat.DialogAddResultBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendCreateGroupChatPresenterImpl implements FriendBasePickPeopleContract.IPresenter{
    /**
     * Holds the reference passed to the constructor and reads it only when commit is clicked, so
     * it reflects what the caller's map holds at that moment.
     */
    protected HashMap<String, FUserBean> mSelectDatas;//选中的人
    protected ArrayList<String> mAddedMembersId;//已加入的成员id
    private FriendBasePickPeopleContract.IView mView;
    private String mTag;

    public FriendCreateGroupChatPresenterImpl(HashMap<String, FUserBean> selectDatas,
                                              ArrayList<String> addedMembersId,
                                          FriendBasePickPeopleContract.IView view, String tag) {
        mSelectDatas = selectDatas;
        mAddedMembersId = addedMembersId;
        mView = view;
        mTag = tag;
    }


    @Override
    public void onCommitBtnClick() {
        // Nothing happens when either collection is missing.
        if (mSelectDatas == null || mAddedMembersId == null) {
            return;
        }
        //只选择了一个人
        if (mSelectDatas.size() + mAddedMembersId.size() == 2 && mSelectDatas.size() == 1) {
            ArrayList<String> strings = new ArrayList<>(mSelectDatas.keySet());
            mView.jumpToSingleChat(strings.get(0));
            return;
        }
        createGroupChat(mSelectDatas, mAddedMembersId);
    }

    protected void createGroupChat(final HashMap<String, FUserBean> datas,
                                   ArrayList<String> addedId) {
        // A raw list lets the picked FUserBeans and the local BaseUserBeans of the added ids be
        // combined into one input for the group name.
        ArrayList fUserBeans = new ArrayList<>(datas.values());
        List<BaseUserBean> baseUseBeanFromLocalBatch = BaseUserBeanManager.getInstance()
                .getBaseUseBeanFromLocalBatch(addedId);
        if (baseUseBeanFromLocalBatch != null && !baseUseBeanFromLocalBatch.isEmpty()) {
            fUserBeans.addAll(baseUseBeanFromLocalBatch);
        }
        String groupName = ImParserContentUtils.getGroupName(fUserBeans);
        ArrayList<String> list = new ArrayList<>();
        // The current user is removed from the request list only; the shared mAddedMembersId
        // keeps it.
        if (addedId != null && !addedId.isEmpty()) {
            list.addAll(addedId);
        }
        list.remove(Constant.userId);
        // Picked ids are appended after the existing members.
        list.addAll(datas.keySet());
        OrgDS.createGroupChat(new DialogAddBean("", groupName, "", list),
                new RequestListner<DialogAddResultBean>(mTag, DialogAddResultBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showWaitDialog("创建中...");
                    }

                    @Override
                    public void onEnd(ResultMessage result) {
                        super.onEnd(result);
                        mView.dismissWaitDialog();
                        if (!result.isSuccess()) {
                            // On failure the server message is shown as it is; success closes the
                            // picker.
                            mView.toast(result.getMessage());
                        } else {
                            mView.closeSelf();
                        }
                    }

                    @Override
                    public boolean onSuccess(DialogAddResultBean dialogAddBean) throws Exception {
                        LogUtils.e("s:" + dialogAddBean);
                        // Records the creation for the newly picked users only, under the dialog
                        // id returned by the server.
                        GroupCreateMessage.setCreateGroupMsg(new ArrayList<>(datas.values()), dialogAddBean
                                .getDid());
                        mView.jumpToGroupChat(dialogAddBean.getDid());
                        return super.onSuccess(dialogAddBean);
                    }
                });
    }

}
