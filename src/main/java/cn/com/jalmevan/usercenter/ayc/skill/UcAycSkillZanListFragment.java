/*
 * Lists the users who approved one skill, reusing the community support list fragment and its user
 * adapter. An approve button appears only when the int argument is 1. After each load it scans the
 * returned users for the current user id to decide whether the button approves or withdraws, and
 * it puts the skill name and total count in the title. A click sends a support request through
 * SupportPresenter, and a successful reply reloads the list, which recomputes the button text and
 * the count.
 */
package cn.com.jalmevan.usercenter.ayc.skill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.model.posts.UserBeanData;
import cn.com.jalmevan.community.vp.Posts.UserBeanAdapter;
import cn.com.jalmevan.community.vp.support.CommunitySupportListFragment;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.List;

public class UcAycSkillZanListFragment extends CommunitySupportListFragment implements ISupportConstract.IView {

    private Button btnZan;
    private int mRelation;
    /**
     * Set in onCreate; it decides whether btnZan is shown and whether loads update its text.
     */
    private boolean isCanZan = false;
    private SkillInfoBean mData;
    private ISupportConstract.IPresenter mZanP;
    /**
     * Recomputed after every load and used by the click to pick the change type.
     */
    private boolean isZaned;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves mRelation at 0, so no button is shown.
            mRelation = bundle.getInt("key-other");
            mData  = (SkillInfoBean) bundle.getParcelable("key-bean");
        }
        switch (mRelation){
            case 1:
                isCanZan = true;
                break;
            default:
                isCanZan = false;
                break;
        }
    }

    @Override
    public OldBaseRecyclerViewAdapter<UserBeanAdapter.UserViewHolder, UserBean3> getOldAdapter() {
        mUserBeanAdapter = new UserBeanAdapter(getActivity(),list, true);
        return mUserBeanAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_ayc_fragment_skill_zan_list;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);

        btnZan = (Button) findViewById(R.id.btnZan);

        if(!isCanZan){
            btnZan.setVisibility(View.GONE);
        }else {
            btnZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefUpBean refUpBean = new RefUpBean();
                    refUpBean.setRefId(holdRefId);
                    // Example: if the current user is already in the list, the change type is 0;
                    // otherwise it is 1.
                    refUpBean.setChangeType(isZaned ? 0 : 1);
                    mZanP.support(refUpBean,0);
                }
            });
        }

        // Created after the listener is attached. The listener reads mZanP only when clicked, so
        // the click still finds the presenter.
        mZanP = new SupportPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if(topBanner != null){
            // Shows a count of 0 until the first load sets the real total.
            topBanner.setCentre(null,mData.getSkill_name()+"(0)",null);
        }
    }

    @Override
    protected void onSuccess(UserBeanData data) {
        super.onSuccess(data);
        //设置赞
        if(isCanZan) {
            // Reset before the scan so an approval withdrawn since the previous load does not stay
            // marked.
            isZaned = false;
            if (data != null && data.getList() != null) {
                List<UserBean3> lis = data.getList();
                for (UserBean3 user : lis) {
                    // Calls equals on Constant.userId. The loop has no break, so any matching user
                    // sets the flag.
                    if (Constant.userId.equals(user.getUserId())) {
                        isZaned = true;
                    }
                }
            }
            if (isZaned) {
                btnZan.setText("取消认可");
            } else {
                btnZan.setText("认可");
            }
        }

        if(topBanner != null){
            topBanner.setCentre(null,mData.getSkill_name()+"("+data.getTotal()+")",null);
        }

    }

    @Override
    public void supportSuccess(int position, String id) {
        // The position and id are ignored. A full reload refreshes both the user list and the
        // button state.
        onRefresh();
    }
}
