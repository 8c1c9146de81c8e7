/*
 * Builds a vertical stack of blocks, one per top-level organization, each with a logo, a name row
 * with a certification badge, and a row for every child organization. setDatas stores the list and
 * calls updateUi, which discards all current children and rebuilds. The isShowAuthView and
 * isCreateMode flags are read only during that rebuild, so changing them takes effect on the next
 * updateUi call. In create mode, organizations whose certified code is not 2 and children whose
 * type is a three-digit number starting with 2 are left out. Logo, name, badge and child clicks go
 * to one optional OnStructureClickListener.
 */
package cn.com.jalmevan.relation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.main.MainOrgBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;
import java.util.regex.Pattern;

public class FriendOrgStructureView extends LinearLayout implements IBeanTypes{

    private List<MainOrgBean> mDatas;
    private LayoutInflater mInflater;
    private OnStructureClickListener mOnStructureClickListener;
    /**
     * 用于判断是否显示认证状态
     */
    private boolean isShowAuthView = true;


    /**
     * When true, updateUi keeps only organizations with certified code 2 and createChildView drops
     * club-pattern children; it does not change click routing.
     */
    private boolean isCreateMode = false;

    public FriendOrgStructureView(Context context) {
        this(context, null);
    }

    public FriendOrgStructureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendOrgStructureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        mInflater = LayoutInflater.from(getContext());//布局生成器
    }

    public void setDatas(List<MainOrgBean> datas){
        this.mDatas = datas;

        updateUi();
    }

    public boolean isShowAuthView() {
        return isShowAuthView;
    }

    public void setShowAuthView(boolean showAuthView) {
        isShowAuthView = showAuthView;
    }

    public boolean isCreateMode() {
        return isCreateMode;
    }

    public void setCreateMode(boolean createMode) {
        isCreateMode = createMode;
    }

    public void updateUi(){
        // Rebuilds from scratch on every call, so calling it twice shows the same blocks rather
        // than duplicates; a null or empty list leaves the view empty.
        if(getChildCount()>0){
            removeAllViews();
        }
        if(mDatas != null && !mDatas.isEmpty()){
            for(final MainOrgBean mainOrgBean : mDatas){

                //创建模式下只显示已认证的组织
                if(isCreateMode && (2 != mainOrgBean.getCertified())){
                    continue;
                }

                LinearLayout llParent = (LinearLayout) mInflater.inflate(R.layout.friend_header_main_org, this, false);

                //logo
                ImageView ivOrgLogo = (ImageView) llParent.findViewById(R.id.ivOrgLogo);

                // Image loading is delegated to LoadImgUtils with the bean's logo value, and a tap
                // on the logo hands the whole organization bean back.
                LoadImgUtils.loadImageWithThumb(ivOrgLogo, mainOrgBean.getLogo());

                ivOrgLogo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnStructureClickListener != null){
                            mOnStructureClickListener.onLogoClick(mainOrgBean);
                        }
                    }
                });

                // The block is attached before its rows are filled, and its own llOrg container
                // then receives the name row first and the children in list order.
                addView(llParent);

                //组织机构列表
                LinearLayout llOrg = (LinearLayout) llParent.findViewById(R.id.llOrg);

                createOrgView(llOrg, mainOrgBean);//第一级


                // A null or empty children list yields a block holding only the name row and its
                // divider.
                if (mainOrgBean.getChildren() != null && !mainOrgBean.getChildren().isEmpty()) {
                    for (MainOrgBean.ChildrenBean child : mainOrgBean.getChildren()) {

                        createChildView(llOrg, child);
                    }
                }

            }
        }
    }


    public void setOnStructureClickListener(OnStructureClickListener onStructureClickListener){
        this.mOnStructureClickListener = onStructureClickListener;
    }


    /**
     * Callbacks for the structure; each one fires only when a listener has been set.
     */
    public interface OnStructureClickListener {
        void onAuthClick(MainOrgBean bean);
        void onLogoClick(MainOrgBean bean);
        void onOrgClick(String orgId);
        void onClubClick(MainOrgBean.ChildrenBean child);
    }

    /**
     * 添加第一级组织的布局
     * @param llParent
     * @param bean
     */
    private void createOrgView(LinearLayout llParent, final MainOrgBean bean){
        //组织名称
        LinearLayout llBrandName = (LinearLayout) mInflater.inflate(R.layout.friend_item_header_main_org_1, llParent, false);
        TextView tvOrgName = (TextView) llBrandName.findViewById(R.id.tvOrgName);
        tvOrgName.setText(bean.getName());

        llBrandName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnStructureClickListener != null){
                    mOnStructureClickListener.onOrgClick(bean.getOrgId());
                }
            }
        });

        //认证按钮
        TextView tvAuth = (TextView) llBrandName.findViewById(R.id.tvAuth);

        // Badge text and colour follow the certified code. Not started, ongoing and rejected share
        // one prompt text and open onAuthClick, with different colours. Accepted shows a green
        // badge with no click listener. A code matching none of the four cases leaves the badge as
        // inflated.
        if (isShowAuthView) {
            switch (bean.getCertified()) {
                case CERTIFY_NOT_STARTED:
                    tvAuth.setText("如何认证");
                    tvAuth.setBackgroundResource(R.drawable.friend_shape_orange_f5a623_round_bg);

                    tvAuth.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnStructureClickListener != null) {
                                mOnStructureClickListener.onAuthClick(bean);
                            }

                        }
                    });

                    break;
                case CERTIFY_ACCEPTED:
                    tvAuth.setText("已认证");
                    tvAuth.setBackgroundResource(R.drawable.friend_shape_green_1ac78f_round_bg);
                    break;
                case CERTIFY_ONGOING:
                    tvAuth.setText("如何认证");
                    tvAuth.setBackgroundResource(R.drawable.friend_shape_blue_57abf2_round_bg);
                    tvAuth.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnStructureClickListener != null) {
                                mOnStructureClickListener.onAuthClick(bean);
                            }

                        }
                    });

                    break;
                case CERTIFY_REJECTED:
                    tvAuth.setText("如何认证");
                    tvAuth.setBackgroundResource(R.drawable.friend_shape_red_f52370_round_bg);

                    tvAuth.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnStructureClickListener != null) {
                                mOnStructureClickListener.onAuthClick(bean);
                            }

                        }
                    });
                    break;
            }
        }else {
            // With the auth view turned off, the badge is removed from layout entirely rather than
            // left blank.
            tvAuth.setVisibility(GONE);
        }

        llParent.addView(llBrandName);

        //细分割线
        View lineOne = new View(getContext());
        // A one-pixel divider separates the name row from the child rows that follow in the same
        // container.
        LinearLayout.LayoutParams lpOne = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineOne.setBackgroundColor(getResources().getColor(R.color.color_efefef));

        llParent.addView(lineOne, lpOne);
    }

    /**
     * 添加 年级（还有可能是其他的组织结构） 布局
     * @param llParent
     * @param child
     */
    private void createChildView(LinearLayout llParent, final MainOrgBean.ChildrenBean child) {

        // matches() needs the whole string, so only three-character values such as "213" qualify.
        // "2", "2134" and a null type (turned into "null" by the concatenation) do not. In create
        // mode, children of this club type are not shown.
        if(isCreateMode && Pattern.compile("^2[0-9]{2}").matcher(""+child.getType()).matches()){
            return;
        }

        RelativeLayout rlItem = (RelativeLayout) mInflater.inflate(R.layout.friend_item_header_main_org_2, llParent, false);

        //组织名称
        TextView tvOrgName = (TextView) rlItem.findViewById(R.id.tvOrgName);

        rlItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mOnStructureClickListener != null){
                    // The same pattern decides routing: club-type children pass the whole child
                    // bean to onClubClick, and others pass only their org id to onOrgClick.
                    if(Pattern.compile("^2[0-9]{2}").matcher(""+child.getType()).matches()){
                        mOnStructureClickListener.onClubClick(child);
                    }else{
                        mOnStructureClickListener.onOrgClick(child.getOrgId());
                    }
                }
            }
        });

        tvOrgName.setText(child.getName());

        //成员数
        TextView tvOrgNum = (TextView) rlItem.findViewById(R.id.tvOrgNum);
        tvOrgNum.setText(child.getUserCount());
        //成员数暂不显示
        tvOrgNum.setText("");

        // Each row is appended after the divider and after earlier siblings, so children keep
        // their list order.
        llParent.addView(rlItem);
    }
}
