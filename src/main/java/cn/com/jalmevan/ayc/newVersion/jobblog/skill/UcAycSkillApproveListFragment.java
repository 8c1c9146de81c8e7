/*
 * Shows a resume's skills as a pull-to-refresh list loaded from the request built by
 * getRequestParem. In edit mode it also lets the user add skills through the input bar and delete
 * them by button or long press. Both actions go through the presenter: a successful add reloads
 * the whole list via refreshSelf, while a successful delete removes just one row in delSuccess.
 * Deletes are matched back to their rows through mPendingDeletes, keyed by a running token, so
 * replies that come back in any order still remove the intended item. Edit mode is fixed once, in
 * onCreate, from the fragment arguments.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.skill;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillInfoWrapper3;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.CstSwipeDelMenu;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycEditAddTextButtonLayout;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycSkillApproveUserLayout;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class UcAycSkillApproveListFragment extends BasePullRecyclerViewFragment<SkillInfoWrapper3, SkillInfoBean> implements UcAycSkillApproveListContract.IView {

    private UcAycEditAddTextButtonLayout mEditAddLayout;
    private UcAycSkillApproveListContract.IPresenter mP2;
    private boolean isEditMode;
    private int mRelation;
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Beans awaiting a delete reply, keyed by the token handed to the presenter; an entry is taken
     * out when delSuccess receives its token.
     */
    private final SparseArray<SkillInfoBean> mPendingDeletes = new SparseArray<>();
    /**
     * Next token to hand out; it is incremented on every delete request, so no two pending deletes
     * share a key.
     */
    private int mDeleteSeq;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing value behaves like
            // relation 0; a null bundle also leaves mRelation at its default of 0.
            mRelation = bundle.getInt("key-int");
        }
        // Only relation 0 (own resume) may add or delete skills
        if (mRelation != 0) {
            isEditMode = false;
        } else {
            isEditMode = true;
        }
    }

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
    protected String getPageName() {
        return "俺有才-我的简历-技能认可";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.uc_ayc_fragment_skill_approve_list;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // mP2 is created only here, so the add and delete click paths rely on initRecylerView
        // having run before any tap.
        mP2 = new UcAycSkillApproveListPresenter(this, requestTag);
        mEditAddLayout = (UcAycEditAddTextButtonLayout) findViewById(R.id.editAddLayout);

        if (isEditMode) {
            mEditAddLayout.getBtnAdd().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list != null) {
                        // Caps the list at 20 skills: with 20 rows already loaded, the tap only
                        // shows a toast and sends nothing.
                        if (list.size() >= 20) {
                            AlyToast.show("很抱歉，目前只支持添加20个技能");
                            return;
                        }
                        // Empty input is ignored. The input box is cleared as soon as the request
                        // is sent, before the server replies.
                        if (!TextUtils.isEmpty(mEditAddLayout.getInput())) {
                            SkillAddBean skillAddBean = new SkillAddBean();
                            skillAddBean.setSkill_name(mEditAddLayout.getInput());
                            mP2.add(skillAddBean);
                            mEditAddLayout.claerInput();
                        }
                    }
                }
            });
        } else {
            mEditAddLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public BaseRecyclerViewAdapter<SkillInfoBean> getAdapter() {
        // The adapter is kept in mAdapter so delSuccess can notify it of a single removed row
        // instead of reloading the list.
        mAdapter = new BaseRecyclerViewAdapter<SkillInfoBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<SkillInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_skill_approve, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        // The item's root view must be a CstSwipeDelMenu. In read-only mode
                        // swiping is turned off, so the delete button cannot be revealed, and
                        // delete() checks isEditMode again.
                        if (!isEditMode) {
                            ((CstSwipeDelMenu) getConvertView()).setSwipeEnable(false);
                        }
                        SkillInfoBean skillInfoBean = (SkillInfoBean) o;
                        setText(R.id.tvName, skillInfoBean.getSkill_name());
                        // The count label is hidden when the approval count is below 1; for
                        // example, a count of 3 shows as "3".
                        if (skillInfoBean.getUpUserNum() < 1) {
                            setVisible(R.id.tvNum, false);
                        } else {
                            setVisible(R.id.tvNum, true);
                            setText(R.id.tvNum, skillInfoBean.getUpUserNum() + "");
                        }

                        List userBeans = skillInfoBean.getUser_beans();

                        UcAycSkillApproveUserLayout userLayout = (UcAycSkillApproveUserLayout) getView(R.id.userLayout);
                        userLayout.setUserDatas(userBeans);

                        // Listeners are set again on every bind and read getLayoutPosition at
                        // click time, so a recycled holder deletes the row it currently shows, not
                        // the one it was first bound to.
                        setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int layoutPosition = getLayoutPosition();
                                delete(layoutPosition);
                            }
                        });

                        getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                int layoutPosition = getLayoutPosition();
                                delete(layoutPosition);
                                // Returning false reports the long click as not consumed.
                                return false;
                            }
                        });
                    }

                    private void delete(int pos) {
                        if (!isEditMode) {
                            return;
                        }
                        // Only the skill id is copied into a fresh bean for the request. The
                        // list's own bean is kept in mPendingDeletes so delSuccess can find it
                        // later.
                        SkillInfoBean skillInfoBean = new SkillInfoBean();
                        skillInfoBean.setSkill_id(list.get(pos).getSkill_id());
                        // The token, not pos, goes to the presenter and comes back. Example:
                        // deleting rows 3 and then 5 gives tokens 0 and 1. If row 3's reply lands
                        // first, the second bean moves to index 4, and delSuccess still finds it
                        // by lookup rather than by the old 5.
                        int token = mDeleteSeq++;
                        mPendingDeletes.put(token, list.get(pos));
                        mP2.delete(token, skillInfoBean);
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                return 0;
            }
        };
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The list request always uses Constant.JobBlogId, whatever the relation.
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
            public void onClick(int position, SkillInfoBean skillInfoBean) {
                // Opens the approvers list for this skill, passing a ref id of the form
                // skill_<id>, the relation and the bean itself.
                JumpUtils.toUcAycSkillZanListActivity(mActivity, "skill_" + skillInfoBean.getSkill_id(), mRelation, skillInfoBean);
            }
        };
    }

    @Override
    public void closeSelf() {
        // Closing simply calls the host activity's onBackPressed.
        mActivity.onBackPressed();
    }

    @Override
    public void delSuccess(int pos) {
        // Removes the item recorded when delete was requested, at its current position.
        SkillInfoBean target = mPendingDeletes.get(pos);
        mPendingDeletes.remove(pos);
        // list.indexOf matches using the bean's equals. A token with no entry, or a bean not found
        // in list, gives -1, and nothing is removed.
        int index = target != null ? list.indexOf(target) : -1;
        if (index < 0) {
            return;
        }
        list.remove(index);
        mAdapter.notifyItemRemoved(index);
    }

    @Override
    public void refreshSelf() {
        // Reloads the list from the server; this is how a successful add becomes visible, since
        // the presenter reports an add through refreshSelf.
        onRefresh();
    }

    @Override
    public void addSuccess(int pos) {

    }
}
