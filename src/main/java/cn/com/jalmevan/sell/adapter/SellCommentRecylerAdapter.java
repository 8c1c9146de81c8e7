/*
 * Renders the same top-level comments as SellCommentAdapter, but through
 * OldBaseRecyclerViewAdapter. It supplies the two hooks the base class declares: getViewHolder
 * inflates a row, and setItem binds one comment together with its index. setItem fills in the text
 * and loads the avatar. When getTotal is positive it attaches a nested SellChildCommentAdapter for
 * the replies. It routes reply taps to ICommentCallBack and avatar taps to JumpUtils. The
 * ViewHolder finds its views lazily through getters guarded by isNeedNew instead of in its
 * constructor.
 */
package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.sell.bean.Comments;
import cn.com.jalmevan.sell.interfaces.ICommentCallBack;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SellCommentRecylerAdapter extends OldBaseRecyclerViewAdapter<SellCommentRecylerAdapter.ViewHolder, Comments.Comment>
{

 private ICommentCallBack mICommentCallBack;
 /**
  * Kept for the avatar click, which casts it to Activity.
  */
 private Context mContext;

    public SellCommentRecylerAdapter(Context mContext, List<Comments.Comment> list, ICommentCallBack mICommentCallBack)
    {
        super(mContext, list);
        this.mICommentCallBack=mICommentCallBack;
        this.mContext=mContext;
    }

    @Override protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType)
    {
        // Inflated with the parent and attachToRoot set to false, so the row gets the
        // RecyclerView's layout params without being added to the parent here.
        return new ViewHolder(
              LayoutInflater.from(context).inflate(R.layout.sell_comment_recyler_item_layout,parent,false));
    }

    @Override
    protected void setItem(ViewHolder resultholder, final int index, final Comments.Comment comment)
    {
        // Binding is skipped entirely when the holder or the comment is null.
        if(resultholder!=null&&comment!=null)
        {
            resultholder.getContentTv().setText(comment.getComment());
            resultholder.getDateTv().setText(comment.getCreate_time());
            resultholder.getNamekTv().setText(comment.getNickname());
            LoadImgUtils.loadImageByType(resultholder.getHeadView(), comment.getAvatar(), 1);

            // As in the list adapter, getTotal decides visibility, and a fresh child adapter is
            // built on every bind, so a recycled holder shows only this comment's replies.
            if (comment.getTotal() > 0)
            {
                resultholder.getChildList().setVisibility(View.VISIBLE);
                SellChildCommentAdapter adapter = new SellChildCommentAdapter(comment.getTotal(), comment.getChildren(), context);
                resultholder.getChildList().setAdapter(adapter);
            }
            else
            {
                resultholder.getChildList().setVisibility(View.GONE);
            }
            // Replaced on every bind. index is the position handed to setItem, and position
            // indexes getChildren(), so both must still match the data when the tap arrives.
            resultholder.getChildList().setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    mICommentCallBack.onComment(comment.getChildren().get(position).getNickname(),
                                                comment.getChildren().get(position).getId(),
                                                comment.getChildren().get(position).getUid(),
                                                comment.getChildren().get(position).getComment_id(), index, position);
                }
            });
            resultholder.getHeadView().setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    // There is no instanceof check here, so the adapter must be built with an
                    // Activity context for this tap to work.
                    JumpUtils.toOtherInfoActivity((Activity)mContext,comment.getUid());
                }
            });
        }
    }

    /**
     * Each getter looks up its view by id and stores it, and repeats the lookup only when
     * isNeedNew reports that the cached field needs it. The constructor only passes the item view
     * on to the base holder.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<Comments.Comment>{

        public ListViewForScrollView childList;
        public SimpleDraweeView headView;
        public TextView namekTv;
        public TextView contentTv;
        public TextView dateTv;

        public ListViewForScrollView getChildList()
        {
            if(isNeedNew(childList)){
                    childList=(ListViewForScrollView)findViewById(R.id.childList);
            }
            return childList;
        }

        /**
         * Returns the wider ImageView type, although the stored view is a SimpleDraweeView.
         */
        public ImageView getHeadView()
        {
            if(isNeedNew(headView)){
                headView= (SimpleDraweeView) findViewById(R.id.headView);
            }
            return headView;
        }

        public TextView getNamekTv()
        {
            if(isNeedNew(namekTv)){
                    namekTv=(TextView)findViewById(R.id.namekTv);
            }
            return namekTv;
        }

        public TextView getContentTv()
        {
            if(isNeedNew(contentTv)){
                contentTv=(TextView)findViewById(R.id.contentTv);
            }
            return contentTv;
        }

        public TextView getDateTv()
        {
           if(isNeedNew(dateTv)){
               dateTv=(TextView)findViewById(R.id.dateTv);
           }
            return dateTv;
        }

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }


}
