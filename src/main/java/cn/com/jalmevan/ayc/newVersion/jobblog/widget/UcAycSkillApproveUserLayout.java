/*
 * Horizontal row of up to three avatar ImageViews showing users from a list. setUserDatas loads
 * the avatars of the first three entries through LoadImgUtils, one slot per user, and hides the
 * unused slots; users beyond the third are not shown.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.IBaseUserInfo;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class UcAycSkillApproveUserLayout extends LinearLayout {

    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;

    /**
     * Constructors chain to the three-argument one, so init runs once.
     */
    public UcAycSkillApproveUserLayout(Context context) {
        this(context, null);
    }

    public UcAycSkillApproveUserLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UcAycSkillApproveUserLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(R.layout.uc_ayc_user_skill_approve, this, true);
        mIv1 = view.findViewById(R.id.avatar1);
        mIv2 = view.findViewById(R.id.avatar2);
        mIv3 = view.findViewById(R.id.avatar3);
    }

    public <T extends IBaseUserInfo> void setUserDatas(List<T> datas) {
        // A null or empty list hides all three avatars but leaves the layout itself visible.
        if (datas == null || datas.isEmpty()) {
            mIv1.setVisibility(GONE);
            mIv2.setVisibility(GONE);
            mIv3.setVisibility(GONE);
            return;
        } else if (datas.size() > 2) {
            mIv1.setVisibility(VISIBLE);
            mIv2.setVisibility(VISIBLE);
            mIv3.setVisibility(VISIBLE);
            LoadImgUtils.loadImage(mIv1, datas.get(0).getAvatar());
            LoadImgUtils.loadImage(mIv2, datas.get(1).getAvatar());
            LoadImgUtils.loadImage(mIv3, datas.get(2).getAvatar());
        } else if (datas.size() > 1){
            mIv1.setVisibility(VISIBLE);
            mIv2.setVisibility(VISIBLE);
            LoadImgUtils.loadImage(mIv1, datas.get(0).getAvatar());
            LoadImgUtils.loadImage(mIv2, datas.get(1).getAvatar());
            mIv3.setVisibility(GONE);
        } else {
            mIv1.setVisibility(VISIBLE);
            LoadImgUtils.loadImage(mIv1, datas.get(0).getAvatar());
            mIv2.setVisibility(GONE);
            mIv3.setVisibility(GONE);
        }
    }
}
