/*
 * Edits an ordered list of topic-area names in a RecyclerView. Rows can be renamed in place,
 * reordered by dragging a handle, and deleted after confirmation, either by a swipe or by a long
 * press on the delete control. The last row is the entry row for adding a name: it cannot be
 * dragged, dropped onto or swiped away, and naming it appends a new empty row. The done button
 * collects the names in the current list order and passes them to requestSort; cancel closes the
 * fragment. The list is shared by the adapter, the touch callback and the dialog, and each
 * structural change to it is followed by matching adapter notifications.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.model.channel.ChannelAreaBean;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BbsChannelAreaFragment extends BaseLodingFragment {
	/**
	 * Backing list for the adapter; the last element is always treated as the entry row.
	 */
	private List<ChannelAreaBean> list = new ArrayList<>();
	private RecyclerView recyclerView;
	private ItemTouchHelper itemTouchHelper;
	private CommonAdapter commonAdapter;
	/**
	 * Created on first use and reused; its click listener is replaced on each showDialog call.
	 */
	private CstDialog cstDialog;

	@Override
	public void initToolBar() {
		setCenter("话题专区");
		setLeft("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishFragment();
			}
		});
		// Names are read in the current list order, so earlier drags decide the order that is
		// sent.
		setRight("完成", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<>();
				for (int i = 0; i < BbsChannelAreaFragment.this.list.size(); i++) {
					list.add(BbsChannelAreaFragment.this.list.get(i).getName());
				}
				requestSort(list);
			}
		});
	}

	private void requestAppHomeNavigation() {
		NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getAppHomeNavigation(), new BaseTagRequestLisenter<HomeNavigation>(this, HomeNavigation.class) {
			@Override
			public boolean onSuccess(List<HomeNavigation> homeNavigations) throws Exception {
				return super.onSuccess(homeNavigations);
			}

			@Override
			public void onEnd(ResultMessage resultMessage) {
				// The success layout is shown whatever the result, and a failure message is shown
				// as a toast.
				super.onEnd(resultMessage);
				showSuccessView();
				if (!resultMessage.isSuccess()) {
					AlyToast.show(resultMessage.getMessage());
				}
			}
		});
	}

	@Override
	protected int getSuccessLayoutId() {
		return R.layout.bbs_fragment_channel_area;
	}

	@Override
	protected void initSuccessView(Bundle savedInstanceState) {
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
			@Override
			public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				// Rows drag up and down and can be swiped toward either horizontal edge.
				return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
			}

			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				final int fromPosition = viewHolder.getLayoutPosition();
				final int toPosition = target.getAdapterPosition();

				// Refuses any move to or from the last row, which keeps the entry row at the end.
				if (fromPosition == list.size() - 1 || toPosition == list.size() - 1) {
					return false;
				}
				// Repeated neighbour swaps carry the item to its target. For example, moving 1 to
				// 3 swaps (1,2) then (2,3), leaving the item at 3 and shifting the old items 2 and
				// 3 up to 1 and 2.
				if (fromPosition < toPosition) {
					for (int i = fromPosition; i < toPosition; i++) {
						Collections.swap(list, i, i + 1);
					}
				} else {
					for (int i = fromPosition; i > toPosition; i--) {
						Collections.swap(list, i, i - 1);
					}
				}
				commonAdapter.notifyItemMoved(fromPosition, toPosition);
				// Every row in the span is rebound, because convert captures each row's position
				// in its listeners. For example, moving 1 to 3 rebinds 3 rows starting at 1.
				commonAdapter.notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);

				return true;//返回true表示执行拖动
			}

			@Override
			public boolean isLongPressDragEnabled() {
				// Long press never starts a drag; drags begin only from the handle's touch
				// listener.
				return false;
			}

			@Override
			public boolean isItemViewSwipeEnabled() {
				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
				// A swiped entry row is only rebound, which puts it back instead of offering a
				// delete.
				if (viewHolder.getAdapterPosition() == list.size() - 1) {
					commonAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
				} else {
					showDialog(viewHolder.getAdapterPosition());
				}
			}

			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				// Greys the row while it is dragged or swiped; clearView restores white when it is
				// released.
				if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
					viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
				}
				super.onSelectedChanged(viewHolder, actionState);
			}

			@Override
			public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				super.clearView(recyclerView, viewHolder);
				viewHolder.itemView.setBackgroundColor(Color.WHITE);
			}
		};
		itemTouchHelper = new ItemTouchHelper(dragCallback);
		itemTouchHelper.attachToRecyclerView(recyclerView);

		commonAdapter = new CommonAdapter<ChannelAreaBean>(mActivity, list, R.layout.bbs_item_channel_area_sort) {
			@Override
			public void convert(final ViewHolder holder, ChannelAreaBean bean) {
				// Captured at bind time and used by every listener below. It goes stale when rows
				// move or are removed, which is why those paths rebind a range of rows.
				final int position = holder.getAdapterPosition();
				if (bean != null) {
					final TextView tvText = holder.getView(R.id.tvText);
					final EditText tvEdit = holder.getView(R.id.tvEdit);
					// A row with no name opens directly in edit mode.
					if (!TextUtils.isEmpty(bean.getName())) {
						tvText.setText(bean.getName());
					} else {
						tvText.setVisibility(View.GONE);
						tvEdit.setVisibility(View.VISIBLE);
						tvEdit.setFocusable(true);
						tvEdit.requestFocus();
					}
					tvText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tvText.setVisibility(View.GONE);
							tvEdit.setVisibility(View.VISIBLE);
							if (!TextUtils.isEmpty(bean.getName())) {
								tvEdit.setText(bean.getName());
							}
							tvEdit.setFocusable(true);
							tvEdit.requestFocus();
						}
					});
					tvEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							// Either the Done action or the Enter key commits the edit.
							if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
								String tvEditString = tvEdit.getText().toString().trim();
								// Blank input leaves the stored name and the label unchanged.
								if (!TextUtils.isEmpty(tvEditString)) {
									tvText.setText(tvEditString);
									list.get(position).setName(tvEditString);
								}
								tvText.setVisibility(View.VISIBLE);
								tvEdit.setVisibility(View.GONE);
								// Finishing edits on the last row with a name appends a new empty
								// entry row and notifies its insert at the end.
								if (position == list.size() - 1 && !TextUtils.isEmpty(tvEditString)) {
									list.add(new ChannelAreaBean());
									commonAdapter.notifyItemInserted(list.size() - 1);
								}
								return true;
							}
							return false;
						}
					});
					tvEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// Losing focus commits the same way as Done, but a blank last row
							// keeps its editor showing.
							if (!hasFocus) {
								String tvEditString = tvEdit.getText().toString().trim();
								if (!TextUtils.isEmpty(tvEditString)) {
									tvText.setText(tvEditString);
									list.get(position).setName(tvEditString);
								}
								if (TextUtils.isEmpty(tvEditString) && position == list.size() - 1) {
									tvText.setVisibility(View.GONE);
									tvEdit.setVisibility(View.VISIBLE);
								} else {
									tvText.setVisibility(View.VISIBLE);
									tvEdit.setVisibility(View.GONE);
								}
							}
						}
					});
					holder.setOnTouchListener(R.id.doDrag, new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (MotionEvent.ACTION_DOWN == event.getAction()) {
								// A touch down on the handle starts a drag for any row except the
								// entry row. Returning false lets the event carry on.
								if (position != list.size() - 1) {
									itemTouchHelper.startDrag(holder);
								}
							}
							return false;
						}
					});
					holder.setOnLongClickListener(R.id.delete, new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							showDialog(position);
							// Returning false leaves the long press unconsumed.
							return false;
						}
					});
				}
			}
		};
		recyclerView.setAdapter(commonAdapter);
		onReloadData();
	}

	private void showDialog(final int position) {
		if (cstDialog == null) {
			cstDialog = new CstDialog(mActivity);
		}
		cstDialog.setTitle("确定删除此项吗？");
		cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
			@Override
			public void onClickSure() {
				// The rows after the removed one are rebound so their captured positions shift
				// down. For example, removing row 2 of 6 leaves 5 rows and rebinds 3 of them
				// starting at 2.
				list.remove(position);
				commonAdapter.notifyItemRemoved(position);
				commonAdapter.notifyItemRangeChanged(position, list.size() - position);
			}

			@Override
			public void onClickCancel() {
				// Rebinding the row brings a swiped-out row back into view.
				commonAdapter.notifyItemChanged(position);
				cstDialog.dismiss();
			}
		});
		cstDialog.show();
	}

	@Override
	public void onReloadData() {
		// Shows the success layout, reloads the data, then rebinds every row.
		showSuccessView();
		initData();
		commonAdapter.notifyDataSetChanged();
	}

	private void initData() {

	}

	//排序
	private void requestSort(List<String> names) {
	}
}
