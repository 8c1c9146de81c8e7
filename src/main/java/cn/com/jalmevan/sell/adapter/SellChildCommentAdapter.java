/*
 * Binds the replies shown under one comment: each row gets the reply's creation time, text and
 * nickname, and the comment type decides whether the reply marker and target-name views are shown.
 * The comment adapters build one instance per comment from its children list and set it on the
 * nested list. Rows reuse a ChildViewHolder stored as the view's tag, so findViewById runs only
 * when a row is first inflated.
 */
package cn.com.jalmevan.sell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.sell.bean.Comments;

import java.util.ArrayList;
import java.util.List;

public class SellChildCommentAdapter extends BaseAdapter
{
    /**
     * The constructor always overwrites this empty list with the caller's list, so getCount
     * reports the size of the caller's list.
     */
    private List<Comments.Comment> childrens=new ArrayList<>();
    private int total;
    private Context context;

    /**
     * Compared against Comment.getComment_type() in getView; only the USER and TOUSER values
     * change the reply views.
     */
    private static final int COMMENTTYPE_GOODS=0;
    private static final int COMMENTTYPE_USER=1;
    private static final int COMMENTTYPE_TOUSER=2;

    public SellChildCommentAdapter(int total, List<Comments.Comment> childrens, Context context)
    {
        this.total = total;
        this.childrens = childrens;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return childrens.size();
    }

    @Override
    public Object getItem(int position)
    {
        return childrens.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id follows the row position, not the reply itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ChildViewHolder holder;
        // A null convertView means no recycled row: inflate the layout, cache its five text views
        // in a new holder and keep it as the tag. Otherwise the cached holder is read back from
        // the tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_item, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_name);
            holder.replyTv = (TextView) convertView.findViewById(R.id.item_reply);
            holder.tonameTv = (TextView) convertView.findViewById(R.id.item_toname);
            holder.dateTv = (TextView) convertView.findViewById(R.id.item_date);
            holder.contentTv = (TextView) convertView.findViewById(R.id.item_content);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        Comments.Comment comment = childrens.get(position);
        holder.dateTv.setText(comment.getCreate_time());
        holder.contentTv.setText(comment.getComment());
        holder.nameTv.setText(comment.getNickname());
        // Type 1 hides the reply marker and target name, and type 2 shows both. For example, a
        // type 2 reply renders as name, reply marker, target name. Any other value, including 0,
        // leaves both views as the inflated or recycled row already had them.
        int commentType = comment.getComment_type();
        switch (commentType){
            case COMMENTTYPE_USER:
                holder.replyTv.setVisibility(View.GONE);
                holder.tonameTv.setVisibility(View.GONE);
                break;
            case COMMENTTYPE_TOUSER:
                holder.replyTv.setVisibility(View.VISIBLE);
                holder.tonameTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation and fetched back from the view's tag on
     * reuse.
     */
    static class ChildViewHolder
    {
        private TextView nameTv;
        private TextView replyTv;
        private TextView tonameTv;
        private TextView dateTv;
        private TextView contentTv;

    }
}
