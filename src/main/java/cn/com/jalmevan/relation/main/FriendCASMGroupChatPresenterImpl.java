package cn.com.jalmevan.relation.main;

import cn.com.jalmevan.im.imfunctions.ImSendOtherContract;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for the forward screen: commit first asks the view to confirm, and creation runs only
 * after that.
 */
public class FriendCASMGroupChatPresenterImpl extends FriendCreateGroupChatPresenterImpl {
    private ImSendOtherContract.IView iView;

    public FriendCASMGroupChatPresenterImpl(HashMap<String, FUserBean> mSelectDatas, ArrayList<String> mAddedMembersId, FriendBasePickPeopleContract.IView iView, ImSendOtherContract.IView iView1, String requestTag) {
        super(mSelectDatas, mAddedMembersId, iView, requestTag);
        this.iView = iView1;
    }

    public FriendCASMGroupChatPresenterImpl(HashMap<String, FUserBean> mSelectDatas, ArrayList<String> mAddedMembersId, FriendBasePickPeopleContract.IView iView, String requestTag) {
        super(mSelectDatas, mAddedMembersId, iView, requestTag);
    }

    /**
     * Needs the four-argument constructor; with the other one iView is null and this call throws.
     */
    @Override
    public void onCommitBtnClick() {
        iView.sendMessage("");
    }

    /**
     * Entry point after confirmation, running the parent's commit logic that override hides.
     */
    public void superOnCommitBtnClick() {
        super.onCommitBtnClick();
    }

}
