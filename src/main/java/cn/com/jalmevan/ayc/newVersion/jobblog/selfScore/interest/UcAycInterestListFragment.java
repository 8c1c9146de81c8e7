/*
 * Shows the résumé's interest list as a pull-down and pull-up recycler list, loaded from the
 * request returned by getRequestParem and parsed as InterestInfoWrapper3. Typed text goes to the
 * presenter through the add button; on success the presenter calls refreshSelf, which reloads the
 * list. A delete button or a long press sends the row's position and bean, and on success
 * delSuccess removes that row locally. The inherited list field backs the adapter, the delete
 * lookup and the 20-entry cap. initRecylerView creates the presenter, so it must run before any
 * click reaches it.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.interest;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestInfoWrapper3;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycEditAddTextButtonLayout;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UcAycInterestListFragment extends BasePullRecyclerViewFragment<InterestInfoWrapper3, InterestInfoBean>
        implements UcAycInterestListContract.IView {

    /**
     * Set in getAdapter and used by delSuccess to report the removal, so getAdapter must have run
     * before a delete result arrives.
     */
    private BaseRecyclerViewAdapter mAdapter;
    private UcAycEditAddTextButtonLayout mEditAddLayout;
    /**
     * Created in initRecylerView; both the add button and row deletes go through it.
     */
    private UcAycInterestListContract.IPresenter mP2;

    @Override
    public void initToolBar() {
        // When there is no top banner, the whole toolbar setup is skipped.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "兴趣爱好", null);
            // No text or listener is supplied for the right side, so this screen has no toolbar
            // action.
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must hold a view with id editAddLayout of type UcAycEditAddTextButtonLayout,
        // or the cast in initRecylerView fails.
        return R.layout.uc_ayc_fragment_skill_approve_list;
    }

    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // The presenter gets this fragment as its view plus the base request tag.
        mP2 = new UcAycInterestListPresenter(this, requestTag);
        mEditAddLayout = (UcAycEditAddTextButtonLayout) findViewById(R.id.editAddLayout);
        mEditAddLayout.setHint("添加兴趣爱好");
        mEditAddLayout.getBtnAdd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list is null, a click does nothing. The cap counts loaded entries: with
                // 20 entries a toast is shown and no request is sent; with 19, the add goes ahead.
                if (list != null) {
                    if (list.size() >= 20) {
                        AlyToast.show("很抱歉，目前只支持添加20个兴趣爱好");
                    } else {
                        // Blank input is ignored. The field is cleared as soon as the request is
                        // issued, before its result arrives.
                        if (!TextUtils.isEmpty(mEditAddLayout.getInput())) {
                            // Nothing is inserted locally here; a successful add reaches the list
                            // only through the reload that refreshSelf triggers.
                            mP2.add(new InterestAddBean(mEditAddLayout.getInput()));
                            mEditAddLayout.claerInput();
                        }
                    }

                }
            }
        });
    }


    public BaseRecyclerViewAdapter<InterestInfoBean> getAdapter() {
        // Wraps the same list instance that delSuccess mutates, so removals and notifications stay
        // in step.
        mAdapter = new BaseRecyclerViewAdapter<InterestInfoBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<InterestInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                // Each row inflates uc_ayc_item_interest, which must contain tvName and btnDelete.
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context,
                        UcAycInterestListFragment.this.mInflater.inflate(R.layout.uc_ayc_item_interest, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        if (o != null) {
                            final InterestInfoBean bean = (InterestInfoBean) o;
                            setText(R.id.tvName, bean.getName());
                            setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // getLayoutPosition is read at click time rather than captured
                                    // at bind time, so the index is still right after earlier rows
                                    // have been removed.
                                    UcAycInterestListFragment.this.delete(getLayoutPosition());
                                }
                            });
                            getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // A long press also deletes at once. Returning false leaves
                                    // the long-click event unconsumed.
                                    UcAycInterestListFragment.this.delete(getLayoutPosition());
                                    return false;
                                }
                            });
                        }
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // All rows share one view type.
                return 0;
            }
        };
        return mAdapter;
    }

    private void delete(int pos) {
        // pos must be a valid index into list; the bean found there supplies the id sent to the
        // server.
        mP2.delete(pos, list.get(pos));
    }

    @Override
    public void delSuccess(int pos) {
        // Removes by index, then notifies only that row rather than reloading. For example,
        // removing position 2 of 5 shifts the old rows 3 and 4 to positions 2 and 3.
        list.remove(pos);
        mAdapter.notifyItemRemoved(pos);
    }

    public OnRecyclerViewItemClickListener<InterestInfoBean> getOnItemClickListener() {
        // Returning null means rows have no click handler; only the delete button and long press
        // act on them.
        return null;
    }


    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    public RequestParem getRequestParem() {
        // The list is always requested for the current Constant.JobBlogId.
        return UARQUtils.getUcAycInterestList(Constant.JobBlogId);
    }

    @Override
    public Class<InterestInfoWrapper3> getDataClass() {
        return InterestInfoWrapper3.class;
    }

    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }

    @Override
    public void refreshSelf() {
        // Calls the inherited onRefresh. It runs after a successful add, so the new entry comes
        // from reloaded data.
        onRefresh();
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    /**
     * Left empty because the presenter calls refreshSelf right after this, and that reload brings
     * in the new entry.
     */
    @Override
    public void addSuccess(InterestInfoBean addBean) {

    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-兴趣爱好";
    }
}
