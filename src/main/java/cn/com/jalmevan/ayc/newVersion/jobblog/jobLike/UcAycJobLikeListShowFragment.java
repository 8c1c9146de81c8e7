/*
 * Shows the user's job-intention entries in a pull-to-refresh list and lets the user mark one of
 * them as the default. The base fragment builds the request from getRequestParem and parses it
 * into getDataClass. It then binds each ApplyInfoBean through the adapter from getAdapter inside
 * the layout manager from getLayoutManager. The row at position 0 is shown as the default. Every
 * other row carries a set-default action that sends a request and reloads the list on success. The
 * toolbar's right button opens the add screen, tapping a row opens the edit screen, and
 * onActivityResult reloads the list.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.jobLike;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.ApplyInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.ApplyInfoBeanWrapper;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UcAycJobLikeListShowFragment extends BasePullRecyclerViewFragment<ApplyInfoBeanWrapper, ApplyInfoBean> {

    @Override
    public void initToolBar() {

        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            topBanner.setCentre(null, "求职意向", null);

            // The add action only navigates; reloading happens in onActivityResult when a result
            // reaches this fragment.
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toUcAycAddJobLikeActivity(mActivity);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewAdapter<ApplyInfoBean> getAdapter() {

        return new BaseRecyclerViewAdapter<ApplyInfoBean>(mActivity, list) {

            @Override
            protected BaseRecyclerViewHolder<ApplyInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, UcAycJobLikeListShowFragment.this.mInflater.inflate(R.layout.uc_ayc_item_job_like, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {

                        final ApplyInfoBean bean = (ApplyInfoBean) o;
                        // The default is decided purely by place in the list, so whichever entry
                        // the server returns first is labelled as the default.
                        if (position == 0) {

                            // Selected state and text are set on every bind because holders are
                            // recycled between position 0 and other rows.
                            setSelected(R.id.tvSelected, true);
                            setText(R.id.tvSelected, "默认求职意向");
                            setOnClickListener(R.id.tvSelected, (View.OnClickListener) null);
                            // Clickable is switched off after the listener is cleared, so the
                            // label neither reacts nor shows press feedback on the default row.
                            getView(R.id.tvSelected).setClickable(false);
                            // Sub-type and city are joined with full-width brackets, so a sub-type
                            // "Java" in city "Shanghai" is shown as "Java［Shanghai］".
                            setText(R.id.tvJobLocation, bean.getJobTypeSub() + "［" + bean.getJobCity() + "］");
                            setText(R.id.tvSalaryAnd, bean.getExpectSalary());
                            // getJobType is used directly as an index into JOB_TYPE_TEXT, so it
                            // must lie within that array's bounds.
                            setText(R.id.tvType, IBeanTypes.JOB_TYPE_TEXT[bean.getJobType()]);

                        } else {

                            // This resets the selected look in case this holder last showed the
                            // default row.
                            setSelected(R.id.tvSelected, false);
                            setText(R.id.tvSelected, "设为默认");

                            // Only non-first rows get this listener; a recycled holder that moves
                            // to position 0 has it cleared there.
                            setOnClickListener(R.id.tvSelected, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The apply id is turned into a string by concatenation; the
                                    // listener carries requestTag like the fragment's other
                                    // requests.
                                    JobLikeDS.getUcAycSetDefaultJobLike(bean.getApplyId() + "", new RequestListner<String>(requestTag, String.class) {

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            // The wait dialog opened here is closed in onEnd on
                                            // both success and failure.
                                            showWaitDialog("设置中...");
                                        }

                                        @Override
                                        public void onEnd(ResultMessage e) {
                                            super.onEnd(e);
                                            dismissWaitDialog();
                                            if (e.isSuccess()) {
                                                // A full reload lets the server's new ordering
                                                // decide which entry appears at position 0 as the
                                                // default.
                                                onRefresh();
                                            } else {
                                                // On failure the list is left unchanged and only the
                                                // server's detail message is shown.
                                                AlyToast.show(e.getDetailMsg());
                                            }
                                        }

                                        @Override
                                        public boolean onSuccess(String s) throws Exception {
                                            return super.onSuccess(s);
                                        }
                                    });
                                }
                            });

                            setText(R.id.tvJobLocation, bean.getJobTypeSub() + "［" + bean.getJobCity() + "］");
                            setText(R.id.tvSalaryAnd, bean.getExpectSalary());
                            setText(R.id.tvType, IBeanTypes.JOB_TYPE_TEXT[bean.getJobType()]);
                        }
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // One view type means every row, the default included, uses the same item layout
                // and holder.
                return 0;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Constant.JobBlogId is a static value stored by UcAycJobBlogPresenter.getBlogHeader when
        // a blog loads, so this list follows the last blog loaded.
        return UARQUtils.getUcAycJobLikeList(Constant.JobBlogId);
    }

    @Override
    public Class<ApplyInfoBeanWrapper> getDataClass() {
        return ApplyInfoBeanWrapper.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ApplyInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ApplyInfoBean>() {
            @Override
            public void onClick(int position, ApplyInfoBean applyInfoBean) {
                // The tapped bean itself is handed to the edit screen.
                JumpUtils.toUcAycEditJobLikeActivity(mActivity, applyInfoBean);
            }
        };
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
    protected String getPageName() {
        return "俺有才-我的简历-求职意向";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result reloads the list, whatever the request or result code, including a
        // cancelled edit.
        onRefresh();
    }
}
