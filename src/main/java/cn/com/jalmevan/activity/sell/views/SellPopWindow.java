/*
 * A drop-down menu of actions shown under an anchor view. show records the position of the row the
 * menu belongs to, refills the item list and opens the popup. Choosing an item dismisses it and
 * posts a Message to the handler, with the item's action code as what and that position as arg1.
 * Taps on the content view or outside the popup also close it.
 */
package cn.com.jalmevan.activity.sell.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.JalmevanAdapter;

import java.util.ArrayList;
import java.util.List;

public class SellPopWindow extends PopupWindow {
	ListView lv = null;
	private List<Item> list = new ArrayList<Item>();
	private Handler handler;
	private CommentMoreAdapter adapter;
	/**
	 * Set by each show call and sent back as arg1, so the handler knows which row the chosen
	 * action applies to.
	 */
	private int position;// 当前点击项的位置
		

	public SellPopWindow( Context context,Handler mHandler) {
		this.handler = mHandler;
		
		View conertView = LayoutInflater.from(context).inflate(
				R.layout.pop_coment_more, null);
		lv = (ListView) conertView.findViewById(R.id.listview);
		// The adapter is built over the same list object that change later refills.
		adapter = new CommentMoreAdapter(list, context);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id) {
				dismiss();
				int action = adapter.getItem(index).getAction();
				Message msg = new Message();
				msg.what = action;
				msg.arg1 = position;
				SellPopWindow.this.handler.sendMessage(msg);
			}

		});
		this.setContentView(conertView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A background drawable together with outside touchability lets a tap outside the popup
		// dismiss it.
		this.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		conertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void change(List<Item> items) {
		// The list is refilled in place rather than replaced, so the reference handed to the
		// adapter stays the live one.
		list.clear();
		list.addAll(items);
	}

	public void show(View view, List<Item> items, int position) {
		this.position = position;
		change(items);
		showAsDropDown(view);
	}

	class CommentMoreAdapter extends JalmevanAdapter<Item> {

		public CommentMoreAdapter(List<Item> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Item item = getItem(position);
			Holder holder = null;
			// Holder stores itself as the view's tag in its constructor, so recycled views give
			// back their looked-up children without another findViewById.
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.item_comment_more, null);
				holder = new Holder(convertView);
			} else
				holder = (Holder) convertView.getTag();
			holder.iv.setImageResource(item.getIcon());
			holder.tv.setText(item.getContent());
			return convertView;
		}

		class Holder {
			TextView tv;
			ImageView iv;

			public Holder(View view) {
				tv = (TextView) view.findViewById(R.id.content);
				iv = (ImageView) view.findViewById(R.id.icon);
				view.setTag(this);
			}
		}
	}
	public static class Item{
		private int icon;
		private String content;
		private int action;
		/**
		 * These codes arrive as Message.what, so the handler decides what to do by comparing
		 * against them.
		 */
		public static final int DELETE = 1;//删除
		public static final int HUIFU = 2;//回复
		public static final int SILIAO = 3;//私聊
		public static final int JUBAO = 4;//举报
		public int getIcon() {
			return icon;
		}
		public void setIcon(int icon) {
			this.icon = icon;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public int getAction() {
			return action;
		}
		public void setAction(int action) {
			this.action = action;
		}
		
	}

}
