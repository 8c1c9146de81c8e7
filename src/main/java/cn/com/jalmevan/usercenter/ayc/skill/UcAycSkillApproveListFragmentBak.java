/*
 * Provides an alternative skill list screen built on UcAycBaseListFragment, where the base class
 * fills mDatas and mAdapter and this class binds each row and wires its actions. Each row shows
 * only the skill name and deletes on a button click or a long press. The add button reads the
 * input box and builds a SkillAddBean. It sends that bean only through mP2, and only when mP2 is
 * non-null.
 */
package cn.com.jalmevan.usercenter.ayc.skill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.usercenter.ayc.UcAycBaseListContract;
import cn.com.jalmevan.usercenter.ayc.UcAycBaseListFragment;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycEditAddTextButtonLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UcAycSkillApproveListFragmentBak extends UcAycBaseListFragment<SkillInfoBean> {
    private UcAycSkillApproveListContract.IPresenter mP2;
    private UcAycEditAddTextButtonLayout mEditAddLayout;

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
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_skill_approve_list;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.uc_ayc_item_skill_approve;
    }

    @Override
    protected void convertItem(final ViewHolder holder, SkillInfoBean bean) {
        // Only the name is bound. This screen has no count badge or user list.
        holder.setText(R.id.tvName,bean.getSkill_name());
        holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when clicked, so it reflects rows removed earlier.
                int pos = holder.getLayoutPosition();
                delete(pos);
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getLayoutPosition();
                delete(pos);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    protected UcAycBaseListContract.IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        super.initSuccessView(savedInstanceState);
        mEditAddLayout = (UcAycEditAddTextButtonLayout) findViewById(R.id.editAddLayout);
        mEditAddLayout.getBtnAdd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same limit as the main screen. A toast shows once more than 20 rows are
                // loaded, and while mDatas is null nothing happens.
                if(mDatas != null) {
                    if (mDatas.size() > 20) {
                        AlyToast.show("很抱歉，目前只支持添加20个技能");
                        return;
                    }
                    // When mP2 is null nothing is sent and the input stays in the box.
                    if (mP2 != null && !TextUtils.isEmpty(mEditAddLayout.getInput())) {
                        SkillAddBean bean = new SkillAddBean();
                        bean.setSkill_name(mEditAddLayout.getInput());
                        mP2.add(bean);
                        mEditAddLayout.claerInput();
                    }
                }
            }
        });
    }

    /**
     * Removes the row from mDatas and notifies the adapter of that one position, with no server
     * request in this method. pos must be a valid index into mDatas.
     */
    private void delete(int pos){
        mDatas.remove(pos);
        mAdapter.notifyItemRemoved(pos);
        SkillInfoBean bean = new SkillInfoBean();
        bean.setSkill_id(25);
    }

}
