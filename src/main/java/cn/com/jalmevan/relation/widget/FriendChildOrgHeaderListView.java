/*
 * Renders a white vertical list of child organizations under the currently opened parent level,
 * then an optional footer prompt and a thick separator. setmParentrBean captures the parent's type
 * and certification flag. setData rebuilds every row from scratch through updateUI, which reads
 * those captured values, so the parent should be set before the data if the footer, separators and
 * click routing are to match it. Row and footer clicks go to one OnItemClickListener, which may be
 * absent.
 */
package cn.com.jalmevan.relation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.org.OrgLevelBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;

import java.util.List;

public class FriendChildOrgHeaderListView extends LinearLayout implements IBeanTypes {

    private List<OrgListBean> mDatas;
    private OrgLevelBean mParentrBean;

    private OnItemClickListener mOnItemClickListener;

    private LayoutInflater mInflater;
    /**
     * Parent type cached when the parent is set; it decides the footer text, the closing separator
     * and whether row clicks count as club clicks.
     */
    private String mParentType;
    private boolean isCertified;


    public void setmParentrBean(OrgLevelBean mParentrBean) {
        this.mParentrBean = mParentrBean;

        // An empty string instead of null gives the switch statements in updateUI a non-null value
        // when the parent is cleared.
        this.mParentType = mParentrBean!=null ? mParentrBean.getType() : "";

        // Certified only when the parent exists and its certified code is exactly 2. Any other
        // code, or a missing parent, counts as uncertified and sends class-type rows to
        // onNoCertifiedInSchool.
        this.isCertified = mParentrBean!= null && 2== mParentrBean.getCertified();
    }

    public FriendChildOrgHeaderListView(Context context) {
        this(context, null);
    }

    public FriendChildOrgHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendChildOrgHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        //布局生成器
        mInflater = LayoutInflater.from(getContext()) ;

        setOrientation(VERTICAL);

        setBackgroundColor(Color.WHITE);

        setLayoutParams(new ViewGroup.LayoutParams(Constant.SCREEN_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<OrgListBean> datas) {
        this.mDatas = datas;

        updateUI();
    }

    private void updateUI() {

        // Each call starts from an empty container, so repeated setData calls replace rows rather
        // than append them; a null or empty list still reaches the footer and separator logic
        // below.
        if(getChildCount()>0){
            removeAllViews();
        }

        if(mDatas != null && !mDatas.isEmpty()){
            for (final OrgListBean bean : mDatas) {

                // Inflated with attachToRoot false so the row gets this layout's params, then
                // added explicitly below at a position that depends on its type.
                View view = mInflater.inflate(R.layout.friend_item_header_create_chat, this, false);

                //班级名称
                TextView tvOrgName = (TextView) view.findViewById(R.id.tvOrgName);
                tvOrgName.setText(bean.getName());

                //班级成员数
                TextView tvOrgNum = (TextView) view.findViewById(R.id.tvOrgNum);
                tvOrgNum.setText(""+bean.getUserCount());

                //成员数暂不显示
                tvOrgNum.setText("");

                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemClickListener != null){
                            // The parent type is tested first, so under an association root every
                            // row is a club click regardless of certification. Otherwise a class
                            // row under an uncertified parent is reported separately, and any
                            // other row reports just its org id.
                            if(ORG_TYPE_ASSOCIATION_ROOT.equals(mParentType)){
                                //当前点击的是社团
                                mOnItemClickListener.onClucbClick(bean);
                            }else if(!isCertified&&ORG_TYPE_CLASS.equals(bean.getType())){
                                //未认证
                                mOnItemClickListener.onNoCertifiedInSchool(bean.getOrgId());
                            }else{
                                mOnItemClickListener.onItemClick(bean.getOrgId());
                            }

                        }
                    }
                });

                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.color_efefef));

                // Association rows go in at index 0 with their thick separator at index 1, so they
                // sit above class rows; with association rows X then Y the order becomes Y, Y's
                // separator, X, X's separator.
                if(ORG_TYPE_ASSOCIATION_ROOT.equals(bean.getType())) {
                    //社团
                    addView(view, 0);

                    int height = getResources().getDimensionPixelOffset(R.dimen.q30);

                    addView(line, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }else {
                    //班级
                    addView(view);

                    // Class rows are appended in list order, each followed by a one-pixel divider.
                    addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

                }

            }

        }


        //footer
        View view = mInflater.inflate(R.layout.friend_item_header_create_chat_footer, this, false);
        TextView tvHint = (TextView) view.findViewById(R.id.tvHint);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onFooterClick(mParentType);
                }
            }
        });

        // The footer is inflated on every rebuild but attached only for college and grade parents;
        // for any other parent type it is dropped. A footer click reports the cached parent type.
        switch (mParentType){
            case ORG_TYPE_COLLEGE:
                tvHint.setText("没有我的年级，去添加");
                addView(view);
                break;
            case ORG_TYPE_GRADE:
                tvHint.setText("没有我的班级，去创建");
                addView(view);
                break;
        }

        //分割线
        if(mDatas != null && !mDatas.isEmpty()){
            // With at least one row, the list always ends with a q30-high separator, whatever the
            // parent type.
            View line = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelOffset(R.dimen.q30));
            line.setBackgroundColor(getResources().getColor(R.color.color_efefef));
            addView(line, lp);
        }else {
            // With no rows, the closing separator appears only for college, grade or
            // association-root parents; other parent types end with no separator.
            switch (mParentType){
                case ORG_TYPE_COLLEGE:
                case ORG_TYPE_GRADE:
                case ORG_TYPE_ASSOCIATION_ROOT:
                    View line = new View(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelOffset(R.dimen.q30));
                    line.setBackgroundColor(getResources().getColor(R.color.color_efefef));
                    addView(line, lp);
                    break;
            }

        }



    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for this list. Each fires only when a listener is set, and a row click fires
     * exactly one of the three row callbacks.
     */
    public interface OnItemClickListener{
        void onItemClick(String orgId);

        void onClucbClick(OrgListBean bean);
        void onFooterClick(String parentType);

        /**
         * 未认证时点击类型为 13 的组织
         * @param orgId
         */
        void onNoCertifiedInSchool(String orgId);
    }
}
