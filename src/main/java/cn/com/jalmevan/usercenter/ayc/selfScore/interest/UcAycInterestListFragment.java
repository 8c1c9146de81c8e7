/*
 * Shows the interest entries for Constant.JobBlogId as a pull-to-refresh list and lets the user
 * add or delete them. The base fragment loads data with getRequestParem and getDataClass into the
 * shared list field. The add button and each row's delete actions pass work to
 * UcAycInterestListPresenter. The presenter then calls delSuccess to drop a single row, or
 * refreshSelf to reload everything after an add. The presenter is created in initRecylerView, so
 * the add and delete actions only work once that has run.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.interest;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestInfoWrapper3;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycEditAddTextButtonLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UcAycInterestListFragment extends BasePullRecyclerViewFragment<InterestInfoWrapper3, InterestInfoBean> implements UcAycInterestListContract.IView {

    private UcAycEditAddTextButtonLayout mEditAddLayout;
    /**
     * Kept so delSuccess can animate a single removal instead of rebinding the whole list.
     */
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Created in initRecylerView; delete and the add button both depend on it being set.
     */
    private UcAycInterestListContract.IPresenter mP2;

    @Override
    public void initToolBar() {
        // The banner may be absent in some layouts, so all toolbar setup is skipped in that case.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "兴趣爱好", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_ayc_fragment_skill_approve_list;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // The fragment's requestTag is handed over so the presenter's requests are tied to this
        // screen.
        mP2 = new UcAycInterestListPresenter(this, requestTag);

        mEditAddLayout = (UcAycEditAddTextButtonLayout) findViewById(R.id.editAddLayout);
        mEditAddLayout.setHint("添加兴趣爱好");
        mEditAddLayout.getBtnAdd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until the base class has created the list.
                if (list != null) {
                    // The check is strictly greater than 20, so a list holding exactly 20 entries
                    // still accepts one more before the toast appears.
                    if (list.size() > 20) {
                        AlyToast.show("很抱歉，目前只支持添加20个兴趣爱好");
                    } else {
                        // Blank input is ignored silently. The field is cleared right after the
                        // request is sent, without waiting for the result.
                        if (!TextUtils.isEmpty(mEditAddLayout.getInput())) {
                            mP2.add(new InterestAddBean(mEditAddLayout.getInput()));
                            mEditAddLayout.claerInput();
                        }
                    }
                }
            }
        });


    }

    @Override
    public BaseRecyclerViewAdapter<InterestInfoBean> getAdapter() {
        mAdapter = new BaseRecyclerViewAdapter<InterestInfoBean>(mActivity, list) {

            @Override
            protected int getViewType(int position) {
                // All rows share one layout, so every position reports view type 0.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<InterestInfoBean> getViewHolder(final Context context, ViewGroup parent, int viewType) {
                return new ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_interest, parent, false)) {

                    @Override
                    public void bindData(int position, Object o) {
                        if (o != null) {
                            InterestInfoBean bean = (InterestInfoBean) o;
                            setText(R.id.tvName, bean.getName());
                            setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // getLayoutPosition is read at click time, not bind time, so
                                    // the index stays correct after earlier rows were removed.
                                    delete(getLayoutPosition());
                                }
                            });

                            getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    delete(getLayoutPosition());

                                    // Returning false leaves the long click unconsumed, after the
                                    // delete request has already been sent.
                                    return false;
                                }
                            });
                        }

                    }


                };
            }
        };
        return mAdapter;
    }

    /**
     * The index must be valid in the list. The bean at that position supplies the id the presenter
     * deletes.
     */
    private void delete(int pos) {
        mP2.delete(pos, list.get(pos));
    }

    @Override
    public void delSuccess(int pos) {
        // The list is changed before the adapter is notified, so the notification matches the
        // data. For example, removing position 2 of 5 leaves 4 rows, and rows 3 and 4 shift up.
        list.remove(pos);
        mAdapter.notifyItemRemoved(pos);
    }

    @Override
    public void addSuccess(InterestInfoBean addBean) {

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
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Every page request is built for Constant.JobBlogId.
        return UARQUtils.getUcAycInterestList(Constant.JobBlogId);
    }

    @Override
    public Class<InterestInfoWrapper3> getDataClass() {
        // Tells the base fragment which wrapper type to parse each response into.
        return InterestInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<InterestInfoBean> getOnItemClickListener() {
        // Rows have no item-click action; only the delete button and long press react.
        return null;
    }


    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }

    @Override
    public void refreshSelf() {
        // Reloads from the server, which is how a newly added entry appears.
        onRefresh();
    }
}
