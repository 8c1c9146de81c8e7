/*
 * Shows the comments on one item, whose id comes from the arguments, as a pull-to-refresh list of
 * CommentInfoBean rows. The relation value from the arguments sets two things: whether the bottom
 * input bar is shown (only for 1), and whether the delete icon appears on every comment (0) or
 * only on the current user's own comments. New comments are written on the comment input page. Its
 * text comes back through onActivityResult, is published through the presenter, and a successful
 * publish reloads the list. A delete goes through a confirm dialog and then the presenter, and on
 * success deleteCommentSuccess removes the row locally.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBeanDataList;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class UcAycExpCommentListFragment extends
		BasePullRecyclerViewFragment<CommentInfoBeanDataList, CommentInfoBean>
		implements ICommentConstract.IView {

	/**
	 * Id of the item whose comments are listed; it is used to load the list, to open the input
	 * page and as the holder id of new comments.
	 */
	private String mHoldRefId;
	private String mTitle;
	private BaseRecyclerViewAdapter mAdapter;
	private TextView mTvCommet;
	private ImageButton mIbShowEmoji;

	private ICommentConstract.IPresenter mCommentPresenter;
	private MyDialog mDeleteDialog;
	/**
	 * 0 shows the delete icon on every comment and hides the input bar; 1 enables replying; any
	 * other value allows neither reply nor deleting other users' comments.
	 */
	private int mRelation;
	private boolean isCanReply = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mHoldRefId = bundle.getString("key-string");
			mTitle = bundle.getString("key-title");
			mRelation = bundle.getInt("key-int");
		}
		// Only a relation of exactly 1 enables replying; with no arguments mRelation stays 0, so
		// the input bar is hidden but every delete icon is shown.
		if (mRelation != 1) {
			isCanReply = false;
		} else {
			isCanReply = true;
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
			topBanner.setCentre(null, mTitle, null);
			topBanner.setRight(null, null, null);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.uc_ayc_fragment_exp_comment_list;
	}

	@Override
	protected void initRecylerView(RecyclerView recyclerView) {
		super.initRecylerView(recyclerView);
		// Publishing and deleting both go through this presenter, so it must exist before
		// onActivityResult or a delete confirmation runs.
		mCommentPresenter = new CommentPresenter(this);
		if (isCanReply) {
			mTvCommet = (TextView) findViewById(R.id.tv_comment);
			mTvCommet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JumpUtils
							.toCommentFragment(mActivity, mHoldRefId, null, 0);
				}
			});

			// Opens the same input page as the text field; the only difference is the EMOJI mode
			// argument.
			mIbShowEmoji = (ImageButton) findViewById(R.id.ib_show_emoji);
			mIbShowEmoji.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JumpUtils.toCommentFragment(mActivity, mHoldRefId,
							"EMOJI", 0);
				}
			});
		} else {
			// Without reply rights the whole bottom bar is hidden and mTvCommet and mIbShowEmoji
			// stay null.
			findViewById(R.id.ll_bottom).setVisibility(View.GONE);
		}
	}

	@Override
	public void showHotComment(List<CommentInfoBean> commentInfoBeanList) {

	}

	@Override
	public BaseRecyclerViewAdapter<CommentInfoBean> getAdapter() {
		mAdapter = new BaseRecyclerViewAdapter<CommentInfoBean>(mActivity,list) {

			@Override
			protected int getViewType(int position) {
				// Every row uses the same item layout.
				return 0;
			}

			@Override
			protected BaseRecyclerViewHolder<CommentInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
				return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context,
						UcAycExpCommentListFragment.this.mInflater.inflate(R.layout.uc_ayc_item_exp_comment,parent,false)){

					@Override
					public void bindData(final int position,Object o) {
						final CommentInfoBean bean = (CommentInfoBean) o;
						setText(R.id.tvContent, bean.getContent());
						UserLayout userLayout = (UserLayout) getView(R.id.userLayout);
						userLayout.setUserData(bean);
						// Example: with relation 0 the icon shows on every row; with relation 1 or
						// 2 it shows only where the comment's user id equals Constant.userId, and
						// never while that id is null.
						setVisible(R.id.ivDel, mRelation == 0
								|| (Constant.userId != null && Constant.userId.equals(bean.getUserId())));
						setOnClickListener(R.id.ivDel, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Applies the same rule again at click time before the confirm
								// dialog opens.
								if ((Constant.userId != null && Constant.userId.equals(bean.getUserId()))
										|| mRelation == 0) {
									// One dialog is created lazily and reused, but each click
									// inflates a fresh content view whose buttons capture this
									// row's bean.
									if (mDeleteDialog == null) {
										mDeleteDialog = new MyDialog(UcAycExpCommentListFragment.this.getActivity(), false);
									}
									View view = LayoutInflater.from(mActivity)
											.inflate(R.layout.dialog_isdelete, null);
									TextView sure = (TextView) view.findViewById(R.id.tv_sure);
									TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
									sure.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// The position passed here is the comment's current
											// index in list. deleteCommentSuccess removes that
											// same index from list.
											int current = list.indexOf(bean);
											// indexOf returns -1 once the bean is no longer in
											// list, and in that case no delete request is sent.
											if (current >= 0) {
												mCommentPresenter.deleteComment(bean.getCommentId(), current);
											}
											mDeleteDialog.dismiss();
										}
									});
									cancel.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											mDeleteDialog.dismiss();
										}
									});
									mDeleteDialog.showCenter(view);
								}
							}
						});
					}
				};
			}
		};
		return mAdapter;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that is not RESULT_OK is ignored, whatever its request code.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// result of the comment input page
		if (requestCode == JumpUtils.REQUEST_CODE_COMMENT) {
			if (null == data) {
				return;
			}
			// The input page returns the typed text under key-string.
			String content = data.getStringExtra("key-string");
			CommentAddBean bean = new CommentAddBean();
			bean.setContent(content);
			bean.setHolderRefId(mHoldRefId);
			// A logged-out user is sent with an empty user id rather than null.
			bean.setUserId(Constant.userId == null ? "" : Constant.userId);
			mCommentPresenter.publishComment(bean);
		}
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public RequestParem getRequestParem() {
		return CommunityRequestUtils.getCommentList(mHoldRefId);
	}

	@Override
	public Class<CommentInfoBeanDataList> getDataClass() {
		return CommentInfoBeanDataList.class;
	}

	@Override
	public OnRecyclerViewItemClickListener<CommentInfoBean> getOnItemClickListener() {
		return new OnRecyclerViewItemClickListener<CommentInfoBean>() {
			@Override
			public void onClick(int position, CommentInfoBean commentInfoBean) {

			}
		};
	}

	@Override
	public Handler getMainHandler() {
		return null;
	}

	@Override
	protected String getPageName() {
		return "俺有才-我的简历-经历评价列表";
	}

	@Override
	public boolean isEstablish() {
		return false;
	}

	@Override
	public boolean isPullDown() {
		// Pull-down and pull-up are both enabled for this list.
		return true;
	}

	@Override
	public boolean isPullUp() {
		return true;
	}


	@Override
	public void publishCommentSuccess(String content) {
		// The new comment is not inserted locally; onRefresh reloads the whole list instead.
		onRefresh();
	}

	@Override
	public void deleteCommentSuccess(int position) {
		// position must still be the index that indexOf found at confirm time. remove shifts the
		// later rows up, and notifyItemRemoved updates only that one row.
		list.remove(position);
		mAdapter.notifyItemRemoved(position);
	}
}
