/*
 * Fills the top-level comment list from a Comments object. Each row shows the avatar, nickname,
 * text and time, and nests a ListViewForScrollView fed by a new SellChildCommentAdapter built from
 * the comment's children. Tapping a reply forwards that reply's nickname, id, uid and comment id,
 * together with the outer row index and the reply position, to the ICommentCallBack. Tapping the
 * avatar opens that user's info page through JumpUtils. Row views are reused through a ViewHolder
 * kept as the view's tag.
 */
package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.sell.bean.Comments;
import cn.com.jalmevan.sell.interfaces.ICommentCallBack;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

public class SellCommentAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Rows are read from comments.getList() on every call, so that list backs getCount, getItem
     * and getView alike.
     */
    private Comments comments;

    private ICommentCallBack mICommentCallBack;

    public SellCommentAdapter(Context context, Comments comments, ICommentCallBack mICommentCallBack)
    {
        this.context = context;
        this.comments = comments;
        this.mICommentCallBack = mICommentCallBack;
    }

    @Override
    public int getCount()
    {
        return comments.getList().size();
    }

    @Override
    public Object getItem(int position)
    {
        return comments.getList().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int index, View convertview, ViewGroup parent)
    {
        ViewHolder holder;
        // Views are inflated and cached only for a fresh row; a recycled row brings its holder in
        // its tag.
        if (convertview == null) {
            holder = new ViewHolder();
            convertview = LayoutInflater.from(context).inflate(R.layout.item_goodsdetails_comment, null);
            holder.childList = (ListViewForScrollView) convertview.findViewById(R.id.item_childcomment);
            holder.headView = (SimpleDraweeView) convertview.findViewById(R.id.item_headview);
            holder.namekTv = (TextView) convertview.findViewById(R.id.item_name);
            holder.contentTv = (TextView) convertview.findViewById(R.id.item_content);
            holder.dateTv = (TextView) convertview.findViewById(R.id.item_date);
            convertview.setTag(holder);
        }else {
            holder = (ViewHolder) convertview.getTag();
        }
        // Final so that the click listeners created below, on every bind, capture the comment for
        // this position.
        final Comments.Comment comment = comments.getList().get(index);
        holder.contentTv.setText(comment.getComment());
        holder.dateTv.setText(comment.getCreate_time());
        holder.namekTv.setText(comment.getNickname());
        LoadImgUtils.loadImage(holder.headView,comment.getAvatar());

        // getTotal, not the size of the children list, decides whether the nested list shows. For
        // example, a total of 3 shows the list with a new child adapter over getChildren(), and a
        // total of 0 hides it. A new adapter is built on every bind, so a recycled row never keeps
        // the previous comment's replies.
        if(comment.getTotal() > 0)
        {
            holder.childList.setVisibility(View.VISIBLE);
            SellChildCommentAdapter adapter = new SellChildCommentAdapter(comment.getTotal(), comment.getChildren(), context);
            holder.childList.setAdapter(adapter);
        }else {
            holder.childList.setVisibility(View.GONE);
        }

        // Set on every bind, replacing the listener left on a recycled row. The position reported
        // by the nested list indexes getChildren() directly, and index is the outer row. For
        // example, tapping the second reply under the fourth comment reports group 3, child 1.
        holder.childList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                mICommentCallBack.onComment(comment.getChildren().get(position).getNickname(),
                        comment.getChildren().get(position).getId(),
                        comment.getChildren().get(position).getUid(),
                        comment.getChildren().get(position).getComment_id(),
                        index,position);
            }
        });

        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump needs an Activity, so a tap does nothing when the adapter was built
                // with a Context that is not an Activity.
                if(context!=null&&(context instanceof Activity)) {
                    JumpUtils.toOtherInfoActivity((Activity) context, comment.getUid());
                }
            }
        });

        return convertview;
    }

    static class ViewHolder
    {
        public ListViewForScrollView childList;
        public SimpleDraweeView headView;
        public TextView namekTv;
        public TextView contentTv;
        public TextView dateTv;

    }


    /**
     * Declares the same argument order that the reply click passes: target nickname, comment id,
     * uid, parent comment id, outer row index and reply index.
     */
    public interface CommentCallBack{
            void onComment(String name,String comment_id,String comment_uid,String comment_parent_id,int group_position,int child_position);
    }
}
