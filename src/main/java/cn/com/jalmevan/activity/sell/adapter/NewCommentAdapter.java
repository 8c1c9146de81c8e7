/*
 * Shows comments in a list, each with the author's nickname, time, text and school, a clickable
 * avatar and a block of nested replies. The "more" button opens a SellPopWindow that shows a
 * delete item for the signed-in user's own comments and reply, private-message and report items
 * for everyone else's. The popup is built with this adapter's Handler, which reads the action code
 * from msg.what and the row position from msg.arg1, and the codes match those set in initItem.
 * Delete and report post JSON to the server through VolleyTask. Reply calls into the hosting
 * SellCommentActivity, so the Context passed in must be that activity.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.other.ChatActivity;
import cn.com.jalmevan.activity.sell.SellCommonData;
import cn.com.jalmevan.activity.sell.beans.CommentBean;
import cn.com.jalmevan.activity.sell.beans.ReportBean;
import cn.com.jalmevan.activity.sell.order.SellCommentActivity;
import cn.com.jalmevan.activity.sell.user.PersonInfoActivity;
import cn.com.jalmevan.activity.sell.views.SellPopWindow;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Rows come from the inherited mList. Several handlers cast the Context to Activity or
 * SellCommentActivity, so a plain Context fails with ClassCastException.
 */
public class NewCommentAdapter extends TAdapter<CommentBean.DataBean> {
    private LayoutInflater mInflater = null;
    private Context context;
    private SellPopWindow sellPopWindow;
    /**
     * Popup entries for comments written by the signed-in user: only delete, action 1.
     */
    private List<SellPopWindow.Item> myItem = new ArrayList<>();
    /**
     * Popup entries for other users' comments: reply (2), private message (3) and report (4).
     */
    private List<SellPopWindow.Item> otherItem = new ArrayList<>();
    /**
     * Report reasons from the SellCommonData singleton; ReportAdapter toggles checked flags
     * directly on these beans, so selections live on the shared objects.
     */
    private List<ReportBean> reportList;

    public NewCommentAdapter(Context mContext) {
        super(mContext);
        context = mContext;
        mInflater = LayoutInflater.from(mContext);
        // The handler field initializer runs before the constructor body, so handler is already
        // non-null when the popup receives it here.
        sellPopWindow = new SellPopWindow(mContext,handler);
        initItem();
        reportList = SellCommonData.getInstance().getReportList();
    }

    /**
     * The action numbers set here are the msg.what values the handler switches on, so they must
     * change together.
     */
    private void initItem() {
        SellPopWindow.Item delete = new SellPopWindow.Item();
        delete.setContent("删除");
        delete.setIcon(R.drawable.icon_comment_delete);
        delete.setAction(1);
        myItem.add(delete);

        SellPopWindow.Item item = new SellPopWindow.Item();
        item.setContent("回复");
        item.setIcon(R.drawable.icon_comment_huifu);
        item.setAction(2);
        otherItem.add(item);

        SellPopWindow.Item item2 = new SellPopWindow.Item();
        item2.setAction(3);
        item2.setContent("私信");
        item2.setIcon(R.drawable.icon_comment_siliao);
        otherItem.add(item2);

        SellPopWindow.Item item3 = new SellPopWindow.Item();
        item3.setAction(4);
        item3.setContent("举报");
        item3.setIcon(R.drawable.icon_comment_jubao);
        otherItem.add(item3);
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
       // The bean is looked up by position on every bind because recycled rows carry stale data in
       // their views.
       final CommentBean.DataBean bean = mList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sell_comment_item_new, null);
            viewHolder.headIv = (ImageView) convertView.findViewById(R.id.sell_comment_head);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.sell_comment_name);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.sell_comment_content);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.sell_comment_time);
            viewHolder.schoolText = (TextView) convertView.findViewById(R.id.schoole_text);
            viewHolder.ibtnMore = (ImageButton) convertView.findViewById(R.id.more);
            viewHolder.huifuLayout= (LinearLayout) convertView.findViewById(R.id.huifuContent);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameTv.setText(bean.getUinfo().getNickname());
        viewHolder.timeTv.setText(bean.getCreate_time());
        viewHolder.contentTv.setText(bean.getComment());
        viewHolder.schoolText.setText(bean.getSchoolName());
        // The listener is replaced on every bind so it captures this row's bean and position
        // rather than those of the row the view last showed.
        viewHolder.ibtnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is turned into a string before comparison, e.g. uid 42 becomes "42" and
                // matches a stored user ID of "42".
                if (PersonSharePreference.getUserID().equals(bean.getUinfo().getUid()+"")){
                    sellPopWindow.show(v,myItem,position);
                }else {
                    sellPopWindow.show(v,otherItem,position);
                }
            }
        });
        String avatarUrl = bean.getUinfo().getAvatar();
        // Avatar values that are not full http URLs are treated as relative paths and get the
        // stored base image path prepended, e.g. base + "a/b.jpg".
        if (!Tools.isTrueHttpUrl(avatarUrl)) {
            avatarUrl = PersonSharePreference.getBaseImagePath()+avatarUrl;
        }
        ImageLoader.getInstance().displayImage(avatarUrl, viewHolder.headIv, options2);
        viewHolder.headIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoActivity.show((Activity) context, bean.getUinfo().getUid() + "");
            }
        });
        // Recycled rows still hold reply views from their previous comment, so they are cleared
        // before the current replies are added.
        viewHolder.huifuLayout.removeAllViews();
        if (bean.getReply_list()!=null&&bean.getReply_list().size()>0){
            for (final CommentBean.Reply reply:bean.getReply_list()) {
                // Each reply view gets the parent comment's ID, so answering a reply stays within
                // the same comment, and also the comment author's uid for building the reply text.
                TextView textView = getTextView(reply,bean.getComment_id()+"",bean.getUinfo().getUid());
                viewHolder.huifuLayout.addView(textView);
            }
        }
        return convertView;
    }

    /**
     * Builds one clickable reply line. Tapping it starts a reply in the same comment thread,
     * addressed to the reply's author rather than the comment's author.
     */
    private TextView getTextView(final CommentBean.Reply reply, final String commentID,int useID) {
        TextView textView = new TextView(context);
        textView.setText(reply.getSpannableString(useID));
        textView.setPadding(0,5,0,5);
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reciveComment(reply.getUinfo(),commentID);
            }
        });
        return textView;
    }

    private class ViewHolder {
        ImageView headIv = null;
        TextView nameTv = null;
        TextView contentTv = null;
        TextView timeTv = null;
        TextView schoolText;
        ImageButton ibtnMore;
        LinearLayout huifuLayout;
    }


    /**
     * Receives popup selections. msg.arg1 indexes mList, and codes without a case are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            int position = msg.arg1;
            switch (msg.what){
                case 1:
                    deleteTask(position);
                    break;
                case 2:
                    commentRecive(position);
                    break;
                case 3:
                    // Opens a private chat with the comment's author, passing the uid as a string.
                    ChatActivity.Show((Activity) context,mList.get(position).getUinfo().getUid()+"");
                    break;
                case 4:
                    // Reports are keyed by the comment ID, not by the author.
                    displayReportDialog(mList.get(position).getComment_id());
                    break;
            }
        }
    };

    /**
     * Replying to a top-level comment addresses its author and uses its own comment ID.
     */
    private void commentRecive(int position) {
        CommentBean.DataBean dataBean = mList.get(position);
        reciveComment(dataBean.getUinfo(), dataBean.getComment_id()+"");
    }

    /**
     * 回复评论
     * @param uinfo 回复的用户
     * @param commentID 评论ID
     */
    private void reciveComment(CommentBean.UinfoBean uinfo, String commentID) {
        ((SellCommentActivity)context).setCommentHint("回复"+uinfo.getNickname(),commentID,uinfo.getUid()+"");
    }

    /**
     * 删除评论
     * @param position
     */
    private void deleteTask(final int position) {
        // The request body carries the signed-in user's ID and the comment ID.
        JSONObject data = new JSONObject();
        final CommentBean.DataBean deleted = mList.get(position);
        try {
            data.put("uid", PersonSharePreference.getUserID());
            data.put("comment_id",mList.get(position).getComment_id());
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.URL_DELETE_COMMENT);
        task.initPOST(data, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                // This default text is shown only when the response cannot be parsed. Otherwise
                // the server's message replaces it before the flag is checked, so it is shown for
                // both success and failure flags.
                String msg = "删除失败";
                try {
                    JSONObject obj = new JSONObject(data);
                    msg = obj.getString("message");
                    // Only flag "1" removes the row locally. Any other flag leaves the list
                    // unchanged.
                    if (obj.getString("flag").equals("1")) {
                        // Removal uses the comment captured at request time, so the same row is
                        // removed even if the list changed while the request was in flight.
                        mList.remove(deleted);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A tip is shown on every successful HTTP response, whether the delete was
                // accepted or not.
                Tips.showTips((Activity) context,msg);
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips((Activity) context,error.getMessage());
            }
        });
    }
    /**
     * 显示举报弹出框
     **/
    private void displayReportDialog(final int id) {
        // Builds a fresh dialog on each call. The list inside it edits the shared reportList
        // beans.
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleCenter);
        dialog.setContentView(R.layout.sell_goods_report_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Button btnSubmit = (Button) dialog
                .findViewById(R.id.sell_goods_report_submit);
        Button btnCancel = (Button) dialog
                .findViewById(R.id.sell_goods_report_cancel);
        final ListView listView = (ListView) dialog
                .findViewById(R.id.sell_goods_report_listview);
        listView.setAdapter(new ReportAdapter(reportList, context));

        btnSubmit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String report = "";
                // Checked reasons are prepended, so the result is in reverse list order with a
                // trailing comma, e.g. checked "A" then "B" gives "B,A,".
                for (int i = 0; i < reportList.size(); i++) {
                    if (reportList.get(i).isChecked()) {
                        report = reportList.get(i).getContent() + ","
                                + report;
                    }
                }
                // When nothing is checked, no request is sent and only a tip appears. The dialog
                // is already gone either way, because it was dismissed first.
                if (TextUtils.isEmpty(report)) {
                    Tips.showTips("请选择举报内容", 1, (Activity) context);
                } else {
                    reportGoodsResponse(report,id);
                }
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 举报内容提交完之后，同服务器去交互
     *
     * @param tags
     */
    private void reportGoodsResponse(String tags,int id) {
        // The comment ID goes in the goods_id field, and type is fixed at 2.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", id);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("tags", tags);
            jobj.put("type", 2);

        } catch (Exception e) {

        }
        VolleyTask tv = new VolleyTask(
                Constants.URL_REPORT_GOODS_REQUEST);
        tv.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                // Success is shown for any HTTP success, without reading the response body.
                Tips.showTips("举报成功", 1, (Activity) context);
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(error.getMessage(), 1, (Activity) context);
            }
        });

    }
}
