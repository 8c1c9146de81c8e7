/*
 * Binds talent profiles into list rows showing name, avatar, gender icon, role badges, level
 * badge, task count, completion rate and an auth mark. setItem reads everything from one
 * TalentInfo. It writes to views that the ViewHolder looks up lazily and caches, with one getter
 * per view.
 */
package cn.com.jalmevan.ayc.tutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.TalentInfo;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

public class AycTalentAdapter extends OldBaseRecyclerViewAdapter<AycTalentAdapter.ViewHolder, TalentInfo> {


    public AycTalentAdapter(Context context, List<TalentInfo> list) {
        super(context, list);
    }

    @Override
    protected AycTalentAdapter.ViewHolder getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        return new AycTalentAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.ayc_item_talent, viewGroup, false));
    }

    @Override
    protected void setItem(AycTalentAdapter.ViewHolder viewHolder, int position, TalentInfo talentInfo) {
        // A null holder or item returns early, leaving the row as it was.
        if (viewHolder == null || talentInfo == null) {
            return;
        }

        viewHolder.getTvName().setText(talentInfo.getName());

        LoadImgUtils.loadImageByType(viewHolder.getIvAvatar(), talentInfo.getAvatar(), 1);

        // Gender 0 picks the women icon and 1 the man icon; any other value leaves whatever image
        // the recycled view already had.
        switch (talentInfo.getGender()) {
            case 0:
                viewHolder.getIvGender().setImageResource(R.drawable.icon_sender_women);
                break;
            case 1:
                viewHolder.getIvGender().setImageResource(R.drawable.icon_sender_man);
                break;
            default:
                break;
        }

        //判断用户身份
        List<Integer> roleList = talentInfo.getRoleList();
        // Each role badge is toggled on its own: a list containing 2 shows the cloud badge and one
        // containing 3 shows the earth badge, so both, one or neither may appear. contains is
        // called on the list directly, so getRoleList must not return null.
        viewHolder.getIvRoleCloud().setVisibility(roleList.contains(2)?View.VISIBLE:View.GONE);
        viewHolder.getIvRoleEarth().setVisibility(roleList.contains(3)?View.VISIBLE:View.GONE);
        // Levels 101 to 105 map to badges 1 to 5; any other level, including 0, falls back to
        // badge 1.
        switch (talentInfo.getLevel()) {
            case 101:
                viewHolder.getIvLevel().setImageResource(R.drawable.ayc_stu_level1);
                break;
            case 102:
                viewHolder.getIvLevel().setImageResource(R.drawable.ayc_stu_level2);
                break;
            case 103:
                viewHolder.getIvLevel().setImageResource(R.drawable.ayc_stu_level3);
                break;
            case 104:
                viewHolder.getIvLevel().setImageResource(R.drawable.ayc_stu_level4);
                break;
            case 105:
                viewHolder.getIvLevel().setImageResource(R.drawable.ayc_stu_level5);
                break;
            default:
                viewHolder.getIvLevel().setImageResource(R.drawable.ayc_stu_level1);
                break;
        }
        int submitTaskCount = talentInfo.getSubmitTaskCount();
        int enrollSuccessCount = talentInfo.getEnrollSuccessCount();

        viewHolder.getTvTaskCount().setText("完成任务数："+submitTaskCount);
        // The rate is submitted tasks over successful enrollments as a truncated integer percent,
        // multiplied by 100 before dividing to keep precision: 2 of 3 gives 200/3 = 66%. Zero
        // enrollments yields 0 instead of dividing by zero, and more submissions than enrollments
        // gives over 100, e.g. 5 of 4 is 125%.
        int taskRate = enrollSuccessCount!=0?submitTaskCount*100/enrollSuccessCount:0;
        viewHolder.getTvTaskRate().setText("完成项目率："+taskRate+"%");

        viewHolder.getIvAuth().setVisibility(talentInfo.isIsAuth()?View.VISIBLE:View.GONE);
    }

    /**
     * Each getter runs findViewById only when isNeedNew says its cached field must be filled, then
     * returns the cached view.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<TalentInfo> {

        private TextView mTvName;
        private CircleImageView mIvAvatar;
        private ImageView mIvGender;
        private ImageView mIvRoleCloud;
        private ImageView mIvRoleEarth;
        private ImageView mIvLevel;
        private TextView mTvTaskCount;
        private TextView mTvTaskRate;
        private ImageView mIvAuth;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvName() {
            if (isNeedNew(mTvName)) {
                mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
            return mTvName;
        }

        public CircleImageView getIvAvatar() {
            if (isNeedNew(mIvAvatar)) {
                mIvAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            }
            return mIvAvatar;
        }

        public ImageView getIvGender() {
            if (isNeedNew(mIvGender)) {
                mIvGender = (ImageView) itemView.findViewById(R.id.iv_gender);
            }
            return mIvGender;
        }

        public ImageView getIvRoleCloud() {
            if (isNeedNew(mIvRoleCloud)) {
                mIvRoleCloud = (ImageView) itemView.findViewById(R.id.iv_role_cloud);
            }
            return mIvRoleCloud;
        }

        public ImageView getIvRoleEarth() {
            if (isNeedNew(mIvRoleEarth)) {
                mIvRoleEarth = (ImageView) itemView.findViewById(R.id.iv_role_earth);
            }
            return mIvRoleEarth;
        }

        public ImageView getIvLevel() {
            if (isNeedNew(mIvLevel)) {
                mIvLevel = (ImageView) itemView.findViewById(R.id.iv_level);
            }
            return mIvLevel;
        }

        public TextView getTvTaskCount() {
            if (isNeedNew(mTvTaskCount)) {
                mTvTaskCount = (TextView) itemView.findViewById(R.id.tv_task_count);
            }
            return mTvTaskCount;
        }

        public TextView getTvTaskRate() {
            if (isNeedNew(mTvTaskRate)) {
                mTvTaskRate = (TextView) itemView.findViewById(R.id.tv_task_rate);
            }
            return mTvTaskRate;
        }

        public ImageView getIvAuth() {
            if (isNeedNew(mIvAuth)) {
                mIvAuth = (ImageView) itemView.findViewById(R.id.iv_auth);
            }
            return mIvAuth;
        }
    }
}
