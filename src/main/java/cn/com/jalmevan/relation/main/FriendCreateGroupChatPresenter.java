/*
 * Turns a finished pick into server requests for the enter fragment: one creates a group dialog
 * and the other adds members to an existing dialog. Both requests drive the same view steps, a
 * wait dialog on start that is dismissed on end, then a toast on failure or closeSelf on success.
 * A successful creation also records a group-created message for the picked users and opens the
 * new dialog through the view.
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
import java.util.Set;

@Deprecated
public class FriendCreateGroupChatPresenter implements IFriendCreateGroupChatContract.IPresenter{
    /**
     * Receives every wait-dialog, toast and navigation call, and is held for the presenter's
     * lifetime.
     */
    private IFriendCreateGroupChatContract.IView mView;
    /**
     * Request tag handed to the create request's listener.
     */
    private String mTag;

    public FriendCreateGroupChatPresenter(IFriendCreateGroupChatContract.IView view, String tag){
        mView = view;
        mTag = tag;
    }

    /**
     * Builds the group name and the member list, then asks the server to create the dialog. The
     * current user is left in addedId, which is the caller's own list.
     */
    @Override
    public void createGroupChat(final HashMap<String, FUserBean> datas, ArrayList<String> addedId){
        // A raw list lets picked FUserBeans and the locally stored BaseUserBeans of the added ids
        // be joined for naming; if the local lookup finds nothing, the name comes from the picks
        // alone.
        ArrayList fUserBeans = new ArrayList<>(datas.values());
        List<BaseUserBean> baseUseBeanFromLocalBatch = BaseUserBeanManager.getInstance().getBaseUseBeanFromLocalBatch(addedId);
        if (baseUseBeanFromLocalBatch != null && !baseUseBeanFromLocalBatch.isEmpty()){
            fUserBeans.addAll(baseUseBeanFromLocalBatch);
        }
        String groupName = ImParserContentUtils.getGroupName(fUserBeans);
        ArrayList<String> list = new ArrayList<>();
        // The creator is left out of the member list sent to the server, not out of the caller's
        // addedId. For example, addedId [self, X] with picks {A} sends [X, A].
        if (addedId != null && !addedId.isEmpty()){
            list.addAll(addedId);
        }
        list.remove(Constant.userId);
        // Picked ids are appended after the existing members.
        list.addAll(datas.keySet());
        OrgDS.createGroupChat(new DialogAddBean("", groupName,"",list),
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
                        // On failure the server message is shown as it is.
                        if (!result.isSuccess()){
                            mView.toast(result.getMessage());
                        }else{
                            mView.closeSelf();
                        }
                    }

                    @Override
                    public boolean onSuccess(DialogAddResultBean dialogAddBean) throws Exception {
                        LogUtils.e("s:"+dialogAddBean);
                        // The created message lists only the newly picked users, not the ones
                        // already in the added list, and uses the dialog id returned by the
                        // server.
                        GroupCreateMessage.setCreateGroupMsg(new ArrayList<>(datas.values()), dialogAddBean.getDid());
                        mView.jumpToGroupChat(dialogAddBean.getDid());
                        return super.onSuccess(dialogAddBean);
                    }
                });
    }

    @Override
    public void addMembers(Set<String> memberIds, final String dialogId) {
        // Sends the id set as passed in, which the enter fragment builds from its selection map's
        // key set.
        OrgDS.addGroupMembersChat(dialogId, memberIds, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("加入中...");
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                mView.dismissWaitDialog();
                if (!result.isSuccess()){
                    // Failure text gets the prefix 加入失败：, which the create path does not add.
                    mView.toast("加入失败："+result.getMessage());
                }else{
                    mView.closeSelf();
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }
}
