/*
 * Shows the chain of organization levels as a horizontally scrolling row of tappable names, with
 * the last entry marked selected and scrolled into view. setData replaces the row from the given
 * list, and each tap reports that entry's index and org id to the listener.
 */
package cn.com.jalmevan.relation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.model.org.OrgLevelBean;

import java.util.List;

public class FriendOrgLevelHeaderView extends HorizontalScrollView {

    private HorizontalScrollView mThis;

    private LayoutInflater mInflater;
    private LinearLayout mLlContainer;
    private List<OrgLevelBean> mDatas;

    private OnItemClickListener mOnItemClickListener;

    public FriendOrgLevelHeaderView(Context context) {
        this(context, null);
    }

    public FriendOrgLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendOrgLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context) ;

        // With attachToRoot true, inflate returns the root passed in, so mThis is this view itself
        // and the layout's content becomes its child; llContainer is found inside that content.
        mThis = (HorizontalScrollView) mInflater.inflate(R.layout.friend_header_org_level, this, true);
        mLlContainer = (LinearLayout) mThis.findViewById(R.id.llContainer);
    }

    public void setData(List<OrgLevelBean> datas){
        // A null list is ignored, and the levels already shown stay.
        if(datas != null){
            this.mDatas = datas;

            updateUi();
        }

    }

    private void updateUi() {

        if(mLlContainer.getChildCount() > 0){
            mLlContainer.removeAllViews();
        }

        for(int i=0; i<mDatas.size();i++){
            TextView view = (TextView) mInflater.inflate(R.layout.friend_item_header_org_level, mLlContainer, false);
            view.setText(mDatas.get(i).getName());
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(finalI, mDatas.get(finalI).getOrgId());
                    }
                }
            });

            // The first name has its compound drawables cleared, so only the later names keep the
            // drawables defined in the item layout.
            if(i == 0){
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // Only the last entry is marked selected; in a one-entry list that entry is both first
            // and last.
            if(i == mDatas.size()-1){
                view.setSelected(true);
            }
            mLlContainer.addView(view);
        }

        if(mLlContainer.getChildCount() > 0){
            // The scroll is posted so it runs after the new children are laid out; before layout
            // the content width is unknown and fullScroll(FOCUS_RIGHT) could not reach the end.
            post(new Runnable() {
                @Override
                public void run() { fullScroll(FOCUS_RIGHT);
                }
            });

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, String orgId);
    }
}
