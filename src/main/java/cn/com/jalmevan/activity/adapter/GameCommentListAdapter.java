/*
 * Shows a list of game comments, each row with a title, content, author and time, a star rating
 * drawn as five icons, and a bottom section that is hidden on the last row. Rows reuse views
 * through a ViewHolder kept in the view tag. For ratings 0 to 5, initTaoziView sets all five icons
 * on every bind. The list passed to the constructor is kept by reference and read directly by
 * getCount, getItem and getView.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GameCommentBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class GameCommentListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GameCommentBean> commentBeans = new ArrayList<GameCommentBean>();
	protected DisplayImageOptions options1;

	public GameCommentListAdapter(Context context,
			ArrayList<GameCommentBean> commentBeans) {
		this.commentBeans = commentBeans;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return commentBeans != null ? commentBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Only a null list is guarded here; a position outside the list still throws from the
		// list's get.
		return commentBeans != null ? commentBeans.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		// The bean is read before the view is reused. The list calls getView only for positions
		// below getCount.
		GameCommentBean commentBean = commentBeans.get(position);
		ViewHolder holder;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(
					R.layout.item_game_comment, null);
			holder.comment_title = (TextView) contentView
					.findViewById(R.id.comment_title);
			holder.comment_content = (TextView) contentView
					.findViewById(R.id.comment_content);

			holder.taozi_comment_1 = (ImageView) contentView
					.findViewById(R.id.taozi_comment_1);
			holder.taozi_comment_2 = (ImageView) contentView
					.findViewById(R.id.taozi_comment_2);
			holder.taozi_comment_3 = (ImageView) contentView
					.findViewById(R.id.taozi_comment_3);
			holder.taozi_comment_4 = (ImageView) contentView
					.findViewById(R.id.taozi_comment_4);
			holder.taozi_comment_5 = (ImageView) contentView
					.findViewById(R.id.taozi_comment_5);

			holder.comment_auther_time = (TextView) contentView
					.findViewById(R.id.comment_auther_time);

			holder.bottom_layout = contentView.findViewById(R.id.bottom_layout);

			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		holder.comment_title.setText(commentBean.getTitle());
		holder.comment_content.setText(commentBean.getContent());
		// Author and time are joined with a hyphen; for example, author "abc" and time "12:30"
		// give "abc-12:30".
		holder.comment_auther_time.setText(commentBean.getAuther() + "-"
				+ commentBean.getTime());

		initTaoziView(holder, commentBean.getStar());

		// Only the final row hides the bottom section, and the else branch shows it again because
		// a recycled view may have come from the last row. With 4 comments, only position 3 hides
		// it.
		if (position == commentBeans.size() - 1) {
			holder.bottom_layout.setVisibility(View.GONE);
		} else {
			holder.bottom_layout.setVisibility(View.VISIBLE);
		}

		return contentView;
	}

	/**
	 * Lights the star icons up to the given count and dims the rest; for example, star 3 lights
	 * icons 1 to 3 and dims icons 4 and 5. A value outside 0 to 5 changes no icon, so a recycled
	 * row keeps whatever icons it showed before.
	 */
	private void initTaoziView(ViewHolder holder, int star) {
		if (star == 0) {
			holder.taozi_comment_1.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_2.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_3.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_4.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_5.setImageResource(R.drawable.taozi_unfocus);
		} else if (star == 1) {
			holder.taozi_comment_1.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_2.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_3.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_4.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_5.setImageResource(R.drawable.taozi_unfocus);
		} else if (star == 2) {
			holder.taozi_comment_1.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_2.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_3.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_4.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_5.setImageResource(R.drawable.taozi_unfocus);
		} else if (star == 3) {
			holder.taozi_comment_1.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_2.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_3.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_4.setImageResource(R.drawable.taozi_unfocus);
			holder.taozi_comment_5.setImageResource(R.drawable.taozi_unfocus);
		} else if (star == 4) {
			holder.taozi_comment_1.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_2.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_3.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_4.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_5.setImageResource(R.drawable.taozi_unfocus);
		} else if (star == 5) {
			holder.taozi_comment_1.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_2.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_3.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_4.setImageResource(R.drawable.taozi_focus);
			holder.taozi_comment_5.setImageResource(R.drawable.taozi_focus);
		}
	}

	class ViewHolder {
		TextView comment_title; // 评论标题
		TextView comment_content; // 评论内容
		ImageView taozi_comment_1; // 第一个桃子
		ImageView taozi_comment_2; // 第2个桃子
		ImageView taozi_comment_3; // 第3个桃子
		ImageView taozi_comment_4; // 第4个桃子
		ImageView taozi_comment_5; // 第5个桃子
		TextView comment_auther_time; // 作者名称-时间
		/**
		 * Hidden by getView on the last row and shown on every other row.
		 */
		View bottom_layout;
	}
}
