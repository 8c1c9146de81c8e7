package cn.com.jalmevan.relation.main;

import cn.com.jalmevan.im.imfunctions.ImSendOtherContract;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for the forward screen: commit first asks the view to confirm, when one was given, and
 * creation runs only after that.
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
     * With a confirming view (the five-argument constructor) commit asks it first; without one
     * (the four-argument constructor) the parent's commit runs at once.
     */
    @Override
    public void onCommitBtnClick() {
        if (iView == null) {
            super.onCommitBtnClick();
            return;
        }
        iView.sendMessage("");
    }

    /**
     * Entry point after confirmation, running the parent's commit logic that override hides.
     */
    public void superOnCommitBtnClick() {
        super.onCommitBtnClick();
    }

}
