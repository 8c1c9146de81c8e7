/*
 * Lists the users who approved one skill, reusing the community support list and its
 * UserBeanAdapter. The skill bean and the viewer's relation come from the fragment arguments. The
 * approve button is shown only when the relation is 1. Each load checks whether the current user
 * is in the returned list and labels the button to approve or withdraw. A tap sends a RefUpBean
 * through SupportPresenter, and supportSuccess reloads the list so that both the label and the
 * count in the title update.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.skill;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.model.posts.UserBeanData;
import cn.com.jalmevan.community.vp.Posts.UserBeanAdapter;
import cn.com.jalmevan.community.vp.support.CommunitySupportListFragment;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

public class UcAycSkillZanListFragment extends CommunitySupportListFragment implements ISupportConstract.IView {

    private Button btnZan;
    private ISupportConstract.IPresenter mZanP;
    private boolean isZaned;
    private int mRelation;
    private boolean isCanZan = false;
    private SkillInfoBean mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            mRelation = bundle.getInt("key-other");
            mData = bundle.getParcelable("key-bean");
        }

        // getInt gives 0 when key-other is absent, which leaves approving disabled; only exactly 1
        // enables it.
        if (mRelation != 1) {
            isCanZan = false;
        } else {
            isCanZan = true;
        }
    }


    @Override
    public OldBaseRecyclerViewAdapter<UserBeanAdapter.UserViewHolder, UserBean3> getOldAdapter() {
        // The new adapter is also stored in the inherited mUserBeanAdapter field.
        mUserBeanAdapter = new UserBeanAdapter(getActivity(), list, true);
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
        if (!isCanZan) {
            btnZan.setVisibility(View.GONE);
        } else {
            // mZanP is assigned after this listener is set; this works because it is read only
            // when the button is tapped.
            btnZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefUpBean refUpBean = new RefUpBean();
                    refUpBean.setRefId(holdRefId);
                    // 1 approves, 0 withdraws an existing approval
                    refUpBean.setChangeType(isZaned ? 0 : 1);
                    mZanP.support(refUpBean, 0);
                }
            });
        }
        mZanP = new SupportPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            // Shows the skill name with (0) until the first load replaces it with the real total
            // in onSuccess; mData must have arrived through key-bean.
            topBanner.setCentre(null, mData.getSkill_name() + "(0)", null);
        }
    }

    @Override
    protected void onSuccess(UserBeanData userBeanData) {
        super.onSuccess(userBeanData);

        if (isCanZan) {
            // Reset before scanning so that an approval withdrawn since the last load does not
            // leave it true. The loop keeps going after a match, but the result is the same.
            isZaned = false;
            if (userBeanData != null && userBeanData.getList() != null) {
                for (UserBean3 userBean3 : userBeanData.getList()) {
                    // equals is called on Constant.userId, so a null user id in a list entry
                    // simply fails to match.
                    if (Constant.userId.equals(userBean3.getUserId())) {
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

        if (topBanner != null) {
            topBanner.setCentre(null, mData.getSkill_name() + "(" + userBeanData.getTotal() + ")", null);
        }
    }

    @Override
    public void supportSuccess(int position, String info) {

        // Reloads rather than editing locally, so onSuccess recomputes isZaned and the title total
        // from the server's data.
        onRefresh();
    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-技能认可人列表";
    }
}
