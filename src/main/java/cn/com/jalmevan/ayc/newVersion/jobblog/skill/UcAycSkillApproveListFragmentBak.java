/*
 * An older form of the skill list screen, built on UcAycBaseListFragment and using the mDatas and
 * mAdapter it inherits. It shows each row's name and wires the delete button and long press to a
 * local delete. The add button sends the typed skill through mP2. Deleting here edits mDatas and
 * the adapter directly and sends no request.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.skill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListFragment;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycEditAddTextButtonLayout;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UcAycSkillApproveListFragmentBak extends UcAycBaseListFragment<SkillInfoBean> {

    private UcAycEditAddTextButtonLayout mEditAddLayout;
    private UcAycSkillApproveListContract.IPresenter mP2;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "技能认可", null);
            topBanner.setRight(null, null, null);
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
    protected void convertItem(final ViewHolder holder, SkillInfoBean skillInfoBean) {
        holder.setText(R.id.tvName, skillInfoBean.getSkill_name());

        // Both handlers read holder.getLayoutPosition() at click time, so the row removed is the
        // one the holder currently shows.
        holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(holder.getLayoutPosition());
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delete(holder.getLayoutPosition());
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        super.initSuccessView(savedInstanceState);
        mEditAddLayout = (UcAycEditAddTextButtonLayout) findViewById(R.id.editAddLayout);
        mEditAddLayout.getBtnAdd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses > 20, so it blocks only when more than 20 items are present; with
                // exactly 20, an add is still sent.
                if (mDatas != null) {
                    if (mDatas.size() > 20) {
                        AlyToast.show("很抱歉，目前只支持添加20个技能");
                        return;
                    }

                    // mP2 is checked for null first; while it is unset, a tap does nothing and the
                    // input text stays.
                    if (mP2 != null && !TextUtils.isEmpty(mEditAddLayout.getInput())) {
                        SkillAddBean skillAddBean = new SkillAddBean();
                        skillAddBean.setSkill_name(mEditAddLayout.getInput());
                        mP2.add(skillAddBean);
                        mEditAddLayout.claerInput();
                    }
                }
            }
        });
    }


    /**
     * Removes the row at pos locally and notifies the adapter of that single removal; pos must be
     * a valid index into mDatas.
     */
    private void delete(int pos) {
        mDatas.remove(pos);
        mAdapter.notifyItemRemoved(pos);
        SkillInfoBean skillInfoBean = new SkillInfoBean();
        skillInfoBean.setSkill_id(25);
    }

    @Override
    protected UcAycBaseListContract.IPresenter getPresenter() {
        return null;
    }
}
