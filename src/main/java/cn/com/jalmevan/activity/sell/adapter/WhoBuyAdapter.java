/*
 * Binds rows showing a buyer's avatar, nickname, time, message and phone number. Taps on the phone
 * text and the letter icon are not handled here. They go to a CallBack set through setListener,
 * with action 1 for phone, 2 for letter, and the row position, and the caller decides what each
 * does.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.sell.beans.WhoBuyBean;

import com.nostra13.universalimageloader.core.ImageLoader;

public class WhoBuyAdapter extends TAdapter<WhoBuyBean.DataBean> {
    /**
     * Must be set with setListener before any tap, because the click handlers call it without a
     * null check.
     */
    public CallBack mCallBack;
    private LayoutInflater mInflater = null;

    public WhoBuyAdapter(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sell_comments_item, null);
            mHolder.headIv = (ImageView) convertView
                    .findViewById(R.id.sell_comments_head);
            mHolder.nameTv = (TextView) convertView
                    .findViewById(R.id.sell_comments_name);
            mHolder.contentTv = (TextView) convertView
                    .findViewById(R.id.sell_comments_content);
            mHolder.timeTv = (TextView) convertView
                    .findViewById(R.id.sell_comments_time);
            mHolder.phoneTv=(TextView)convertView.findViewById(R.id.sell_comments_phone);
            mHolder.letterIv=(ImageView)convertView.findViewById(R.id.sell_comments_letter);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.nameTv.setText(mList.get(position).getNickname());
        mHolder.timeTv.setText(mList.get(position).getCreate_time());
        mHolder.contentTv.setText(mList.get(position).getMessage());
        mHolder.phoneTv.setText(mList.get(position).getTel());
        // The avatar value is passed to ImageLoader unchanged, with no base path added.
        ImageLoader.getInstance().displayImage(mList.get(position).getAvatar(),
                mHolder.headIv,options2);

        // The listener is replaced on every bind so a recycled view reports its current position.
        mHolder.phoneTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.callBack(1, position);
            }
        });
        mHolder.letterIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.callBack(2,position);
            }
        });

        return convertView;
    }

    public void setListener(CallBack cb) {
        mCallBack = cb;
    }

    private class ViewHolder {
        ImageView headIv = null;
        TextView nameTv = null;
        TextView contentTv = null;
        TextView timeTv = null;
        TextView phoneTv=null;
        ImageView letterIv=null;
    }

    /**
     * Receives the action code (1 phone, 2 letter) and the tapped row's position in mList.
     */
    public interface CallBack {
        public void callBack(int action, int position);
    }
}
