/*
 * Shows the current user's skills as a list with pull-down refresh and pull-up loading, filled by
 * the base fragment from the request in getRequestParem and parsed as SkillInfoWrapper3. An int
 * argument sets the mode once in onCreate: 0 turns on the add box and row deletion, and any other
 * value hides the box and turns off row swiping. Adds and deletes go through
 * UcAycSkillApproveListPresenter. A successful add comes back as refreshSelf, which reloads the
 * whole list. A successful delete comes back as delSuccess, which removes only the row at the
 * position that was sent.
 */
package cn.com.jalmevan.usercenter.ayc.skill;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillInfoWrapper3;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;
import cn.com.jalmevan.usercenter.ayc.widget.CstSwipeDelMenuViewGroup;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycEditAddTextButtonLayout;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycSkillApproveUserLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class UcAycSkillApproveListFragment extends BasePullRecyclerViewFragment<SkillInfoWrapper3,SkillInfoBean> implements UcAycSkillApproveListContract.IView {
    private UcAycSkillApproveListContract.IPresenter mP2;
    private UcAycEditAddTextButtonLayout mEditAddLayout;
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Set once in onCreate and read later by the add button wiring, row binding and delete. It is
     * true only when mRelation is 0.
     */
    private boolean isEditMode;
    /**
     * Stays 0 when there is no argument bundle or the key is absent, so a fragment opened without
     * arguments starts in edit mode.
     */
    private int mRelation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mRelation = bundle.getInt("key-int");
        }
        // Example: an argument of 0 gives an editable list, and 2 gives a read-only list.
        switch (mRelation){
            case 0:
                 isEditMode = true;
                break;
            default:
                 isEditMode = false;
                break;
        }
    }

    @Override
    public void initToolBar() {
        if(topBanner != null){
            topBanner.setLeft(R.drawable.icon_back,null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null,"技能认可",null);
            topBanner.setRight(null,null,null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_ayc_fragment_skill_approve_list;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // The presenter is created here with the base fragment's request tag, before any add or
        // delete click can reach mP2.
        mP2 = new UcAycSkillApproveListPresenter(this,requestTag);
        mEditAddLayout = (UcAycEditAddTextButtonLayout) findViewById(R.id.editAddLayout);
        if(isEditMode){
            mEditAddLayout.getBtnAdd().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // list is the base fragment's loaded data. While it is null the click does
                    // nothing, not even the limit check.
                    if(list != null) {
                        // Blocks the add only when more than 20 rows are loaded. With 21 rows the
                        // toast shows and nothing is sent; with 20 rows the request still goes
                        // out.
                        if (list.size() > 20) {
                            AlyToast.show("很抱歉，目前只支持添加20个技能");
                            return;
                        }
                        // Empty input sends nothing and leaves the box untouched.
                        if (!TextUtils.isEmpty(mEditAddLayout.getInput())) {
                            SkillAddBean bean = new SkillAddBean();
                            bean.setSkill_name(mEditAddLayout.getInput());
                            // The request runs asynchronously, and the box is cleared right away
                            // without waiting for the reply. The new skill shows up only when a
                            // successful reply triggers refreshSelf.
                            mP2.add(bean);
                            mEditAddLayout.claerInput();
                        }
                    }
                }
            });
        }else {
            // In read-only mode the add box is removed from layout, so no add listener is needed.
            mEditAddLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseRecyclerViewAdapter<SkillInfoBean> getAdapter() {

      mAdapter = new BaseRecyclerViewAdapter<SkillInfoBean>(mActivity,list) {
            @Override
            protected int getViewType(int position) {
                // All rows share one layout, so one view type is enough.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<SkillInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context,mInflater.inflate(R.layout.uc_ayc_item_skill_approve,parent,false)) {
                    @Override
                    public void bindData(int position, Object skillInfoBean) {
                        // In read-only mode the row's root swipe container is locked so it can't
                        // be swiped open. The mode never changes after onCreate, so recycled rows
                        // never need swiping turned back on.
                        if(!isEditMode){
                           ((CstSwipeDelMenuViewGroup)getConvertView()).setSwipeEnable(false);
                        }
                        SkillInfoBean bean = (SkillInfoBean) skillInfoBean;
                        //设置基本信息
                        setText(R.id.tvName,bean.getSkill_name());
                        //设置数量
                        if(bean.getUpUserNum() < 1){
                            setVisible(R.id.tvNum,false);
                        }else {
                            setVisible(R.id.tvNum,true);
                            setText(R.id.tvNum,""+bean.getUpUserNum());
                        }
                        //设置用户列表
                        List<UserBean> userBeans = bean.getUser_beans();
                        UcAycSkillApproveUserLayout userLayout = (UcAycSkillApproveUserLayout) getView(R.id.userLayout);

                        userLayout.setUserDatas(userBeans);
                        //点击事件
                        setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read at click time, not bind time, so it
                                // accounts for rows removed since this row was bound.
                                int pos = getLayoutPosition();
                                delete(pos);
                            }
                        });
                        getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                int pos = getLayoutPosition();
                                // A long press also deletes. Returning false reports the long
                                // click as not consumed.
                                delete(pos);
                                return false;
                            }
                        });

                    }


                    // Does nothing in read-only mode. Otherwise it sends a fresh bean that carries
                    // only the skill id, and pos must be a valid index into list.
                    private void delete(int pos){
                        if(isEditMode){
                            SkillInfoBean bean = new SkillInfoBean();
                            bean.setSkill_id(list.get(pos).getSkill_id());
                            mP2.delete(pos,bean);
                        }
                    }
                };
            }
        };
        return mAdapter;
    }

    /**
     * Both directions are on: pull down to refresh and pull up to load more.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The list request is scoped by Constant.JobBlogId, the same value the presenter sends
        // when adding.
        return UARQUtils.getUcAycSkillList(Constant.JobBlogId);
    }

    @Override
    public Class<SkillInfoWrapper3> getDataClass() {
        return SkillInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<SkillInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<SkillInfoBean>() {
            @Override
            public void onClick(int pos, SkillInfoBean skillInfoBean) {
            }
        };
    }

    @Override
    public void closeSelf() {
        this.mActivity.onBackPressed();
    }

    @Override
    public void delSuccess(int pos) {
        // The row is removed from the data before the adapter is notified, so the adapter's count
        // already matches when it animates out that one position.
        list.remove(pos);
        mAdapter.notifyItemRemoved(pos);
    }

    @Override
    public void addSuccess(int pos) {
    }

    @Override
    public void refreshSelf() {
        // Reloads through the base fragment's refresh path, so an added skill appears with its
        // server-side data.
        onRefresh();
    }
}
