/*
 * Backs a list whose rows each correspond to one list of ImageBean, so the row count is the size
 * of the outer list. setData swaps in a new outer list and refreshes the view. getView inflates
 * the row layout once per recycled view and caches its child views in a ViewHolder for reuse.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.views.ImageBean;
import cn.com.jalmevan.activity.sell.views.NineGridLayout;

import java.util.ArrayList;

public class PersonInfoAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 until setData is called.
     */
    private ArrayList<ArrayList<ImageBean>> list = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * 构造
     */
    public PersonInfoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }
    public void setData(ArrayList<ArrayList<ImageBean>> list) {
        // The caller's list is stored by reference, so later changes to it show up after the next
        // refresh.
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflating with the parent but attachToRoot false gives the row its layout params
            // from the ListView without adding it to the parent twice.
            convertView = inflater.inflate(R.layout.sell_person_info_item,
                    parent, false);
            holder.headImg = (ImageView) convertView.findViewById(R.id.head_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
            holder.praiseText = (TextView) convertView.findViewById(R.id.praise_text);
            holder.summaryText = (TextView) convertView.findViewById(R.id.summary_text);
            holder.commentText = (TextView) convertView.findViewById(R.id.comment_text);
            holder.allCommentText = (TextView) convertView.findViewById(R.id.all_comment_text);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.comment_count_text);
            holder.ninegridlayout = (NineGridLayout) convertView.findViewById(R.id.ninegridlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image click listener is set again on every bind, whether the view was new or
        // recycled.
        holder.ninegridlayout.setImageOnClickListener(new NineGridLayout.imageOnClickListener() {
            @Override
            public void onClick(View v, int position) {

            }
        });
        return convertView;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID, so IDs are not stable if the list changes.
        return position;
    }
    class ViewHolder {
        ImageView headImg;
        TextView nameText;
        TextView timeText;
        TextView priceText;
        TextView praiseText;
        TextView summaryText;
        TextView commentText;
        TextView allCommentText;
        TextView commentCountText;
        NineGridLayout ninegridlayout;
    }
}
