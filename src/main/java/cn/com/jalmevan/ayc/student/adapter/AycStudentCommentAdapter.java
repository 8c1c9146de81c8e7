/*
 * Binds a list of student evaluation records into rows that show the comment text, its creation
 * time, and the student's avatar, name and auth badge. The base adapter calls getViewHolder to
 * inflate each row and setItem to fill it. CommentHolder finds each child view on first need and
 * keeps it in a field. Tapping the avatar opens the common activity hosting AycBlogFragment for
 * that student, with the student id in a Bundle.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.StudentRateTaskInfo;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;
import cn.com.jalmevan.ayc.student.AycBlogFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 学生主页 -- 评价详情页
 */

public class AycStudentCommentAdapter extends OldBaseRecyclerViewAdapter<AycStudentCommentAdapter.CommentHolder, StudentRateTaskInfo> {
    public AycStudentCommentAdapter(Context context, List<StudentRateTaskInfo> datas) {
        super(context, datas);
    }

    @Override
    protected CommentHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CommentHolder(View.inflate(context, R.layout.ayc_item_student_comment, null));
    }

    @Override
    protected void setItem(CommentHolder holder, int position, StudentRateTaskInfo studentRateTaskInfo) {
        // A null holder or record leaves the row untouched.
        if (null == holder || null == studentRateTaskInfo) return;
        setText(holder.getTvContent(), studentRateTaskInfo.getContent());
        setText(holder.getTvTime(), studentRateTaskInfo.getCreateAtString());

        // Final so the click listener below can read it. When it is null, the avatar, name and
        // badge are not written for this row.
        final StudentBriefInfo studentBriefInfo = studentRateTaskInfo.getStudent();
        if (studentBriefInfo != null) {
            LoadImgUtils.loadImage(holder.getIvStudentHead(), studentBriefInfo.getAvatar());//设置头像
            setText(holder.getTvUserName(), studentBriefInfo.getName());//名字
            // The badge is shown only for an authenticated student and hidden otherwise.
            setVisable(holder.getIvUserTag(), studentBriefInfo.isAuth());
        }

        // A new listener is set on every bind, replacing the one left from the holder's earlier
        // record.
        holder.getIvStudentHead().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A record without student info still has a tappable avatar, but the tap only
                // shows a failure toast.
                if (null == studentBriefInfo) {
                    AlyToast.show("获取用户信息失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("key-string", studentBriefInfo.getId());
                // The cast needs the adapter's context to be an Activity. The target fragment is
                // passed by class name, and the student id goes under the "key-string" key.
                JumpUtils.toAycCommonActivity((Activity) context, bundle,AycBlogFragment.class.getName());
            }
        });
    }

    /**
     * Each getter looks up its view by id only when isNeedNew says the cached field needs one,
     * then returns the cached view.
     */
    public class CommentHolder extends OldBaseRecyclerViewHolder<StudentRateTaskInfo> {
        SimpleDraweeView ivStudentHead;
        TextView tvUserName;
        ImageView ivUserLevel;
        TextView tvTime;
        TextView tvContent;
        ImageView ivUserTag;

        public CommentHolder(View itemView) {
            super(itemView);
        }

        public SimpleDraweeView getIvStudentHead() {
            if (isNeedNew(ivStudentHead)) {
                ivStudentHead = (SimpleDraweeView) findViewById(R.id.ivStudentHead);
            }
            return ivStudentHead;
        }


        public TextView getTvUserName() {
            if (isNeedNew(tvUserName)) {
                tvUserName = (TextView) findViewById(R.id.tvUserName);
            }
            return tvUserName;
        }

        public ImageView getIvUserLevel() {
            if (isNeedNew(ivUserLevel)) {
                ivUserLevel = (ImageView) findViewById(R.id.ivUserLevel);
            }
            return ivUserLevel;
        }

        public TextView getTvTime() {
            if (isNeedNew(tvTime)) {
                tvTime = (TextView) findViewById(R.id.tvTime);
            }
            return tvTime;
        }

        public ImageView getIvUserTag() {
            if (isNeedNew(ivUserTag)) {
                ivUserTag = (ImageView) findViewById(R.id.ivUserTag);
            }
            return ivUserTag;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (TextView) findViewById(R.id.tvContent);
            }
            return tvContent;
        }
    }

}
