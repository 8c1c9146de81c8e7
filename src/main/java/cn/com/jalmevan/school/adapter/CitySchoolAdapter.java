/*
 * List adapter for an expandable list: each group is a SchoolEntity shown by its district name,
 * and each child is one of its School rows with icons for the services that are open. The adapter
 * also implements the pinned header listener of PinnedHeaderExpandableListView. Child counts come
 * from getChildNum, while getChild reads getChildList and returns null past its end. Group and
 * child rows store their holder in the view tag so recycled views skip the view lookups, and the
 * pinned header reuses the group layout, rebound to the first visible group.
 */
package cn.com.jalmevan.school.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.shcool.SchoolEntity;
import cn.com.jalmevan.widget.pinned.PinnedHeaderExpandableListView;

import java.util.List;

public class CitySchoolAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    /**
     * Held as passed in; getGroupCount throws if it is null.
     */
    private List<SchoolEntity> list;
    private LayoutInflater inflater;
    private Context context;

    public CitySchoolAdapter(List<SchoolEntity> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        if (list == null)
            throw new RuntimeException("数据集不能为空");
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from getChildNum rather than the child list's size; getChild returns
        // null for positions past the list, and ChildViewHolder.bindData skips null.
        return list.get(groupPosition).getChildNum();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, reported as stable by hasStableIds.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public SchoolEntity getGroup(int groupPosition) {
        // Positions outside 0 to count-1 give null; updatePinnedHeader hides the header in that
        // case.
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return null;
        }
        return list.get(groupPosition);
    }

    @Override
    public School getChild(int groupPosition, int childPosition) {
        SchoolEntity entity = getGroup(groupPosition);
        List<School> childList = entity.getChildList();
        if (childList == null || childPosition >= childList.size()) {
            return null;
        }
        return childList.get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GrounpViewHolder grounpViewHolder;
        // Holders register themselves as the view's tag in their constructors, which is why a
        // recycled view can be cast back here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shcool_grounp, parent, false);
            grounpViewHolder = new GrounpViewHolder(convertView);
        } else {
            grounpViewHolder = (GrounpViewHolder) convertView.getTag();
        }
        grounpViewHolder.bindData(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_school_name, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        School mSchool = getChild(groupPosition, childPosition);
        childViewHolder.bindData(mSchool);
        return convertView;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated without a parent, so layout params are set by hand; the padding is in pixels:
        // 45 on the left and 30 on the top and bottom.
        View view = inflater.inflate(R.layout.item_shcool_grounp, null);
        view.setPadding(45, 30, 0, 30);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // getGroup returns null for a position outside the groups, and the header is then hidden
        // rather than left showing a stale name.
        SchoolEntity schoolEntity = getGroup(firstVisibleGroupPos);
        Log.d("updatePinnedHeader", "updatePinnedHeader() called with headerView = [" + headerView + "], firstVisibleGroupPos = [" + firstVisibleGroupPos + "]" + schoolEntity);
        TextView textView = (TextView) headerView.findViewById(R.id.text);
        if (schoolEntity != null) {
            textView.setVisibility(View.VISIBLE);
            // Both branches use white background and #333333 text; only the alignment differs:
            // type 1 is centered, other types are left-aligned.
            if (schoolEntity.getCstType() == 1) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setGravity(Gravity.CENTER);
            } else {
                textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setGravity(Gravity.LEFT);
            }
            textView.setText(schoolEntity.getDistrictName());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    class GrounpViewHolder {
        private TextView textView;

        public GrounpViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(this);
        }

        public void bindData(SchoolEntity schoolEntity) {
            if (schoolEntity.getCstType() == 1) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                // Type 1 group titles use dark text on a white background, as the pinned header
                // does.
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setGravity(Gravity.CENTER);
            } else {
                textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                // Other groups use plain black, left-aligned, unlike the #333333 of the pinned
                // header.
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.LEFT);
            }
            textView.setText(schoolEntity.getDistrictName());
        }
    }

    class ChildViewHolder {
        private TextView mTextView;
        private ImageView ivBuy;
        private ImageView ivMoon;
        private ImageView ivBreakfast;
        private ImageView ivStar;
        private ImageView ivStarFood;

        public ChildViewHolder(View convertView) {
            mTextView = (TextView) convertView.findViewById(R.id.text);
            ivBuy = (ImageView) convertView.findViewById(R.id.ivBuy);
            ivMoon = (ImageView) convertView.findViewById(R.id.ivMoon);
            ivBreakfast = (ImageView) convertView.findViewById(R.id.ivBreakfast);
            ivStar = (ImageView) convertView.findViewById(R.id.ivStar);
            ivStarFood = (ImageView) convertView.findViewById(R.id.iv_star_food);
            convertView.setTag(this);
        }

        public void bindData(School mSchool) {
            // A null School leaves the recycled row's text and icons as they were.
            if (mSchool != null) {
                mTextView.setText(mSchool.getSchoolName());
                // Each service icon is shown only when its flag is true.
                setVisable(mSchool.isBuyOpen(), ivBuy); //代购
                setVisable(mSchool.isMoonOpen(), ivMoon); //月团
                setVisable(mSchool.isBreakfastOpen(), ivBreakfast); //朝食得
                setVisable(mSchool.isFreshPlanet(), ivStar); //生鲜星球
                setVisable(mSchool.isStarFoodOpen(), ivStarFood);
            }
        }

        /**
         * GONE rather than INVISIBLE, so hidden icons take no space and the visible ones close up.
         */
        private void setVisable(boolean isFlag, View view) {
            if (isFlag == true) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
