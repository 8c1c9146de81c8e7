/*
 * Adapter for the city list that keeps one selected position and styles each row by its City type.
 * update moves the selection and redraws only the old and new rows through updateItem, rather than
 * notifying the whole list. Rows come from the inner CityViewHolder, which inflates item_city_name
 * itself; getItemLayoutId returns 0.
 */
package cn.com.jalmevan.school.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.shcool.City;

import java.util.List;

public class CityAdapter extends BaseListAdapter<City> {
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int currentPosition = 0;
    private Resources mResources;

    public CityAdapter(Context context, List<City> list) {
        super(context, list);
        mResources = context.getResources();
    }

    /**
     * currentPosition is set before either redraw so that bindData sees the new selection.
     * Example: with row 2 selected and row 5 tapped, row 2 is redrawn plain and row 5 highlighted.
     */
    public void update(ListView mListview, int position) {
        int lastPostion = currentPosition;
        currentPosition = position;
        updateItem(mListview, lastPostion);
        updateItem(mListview, position);
    }

    private int getColor(int colorid) {
        return mResources.getColor(colorid);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new CityViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        // Missing holders or missing items leave the row untouched.
        if (holder == null) return;
        City city = getItem(position);
        if (city == null) return;
        ((CityViewHolder) holder).bindData(city, position);
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    private class CityViewHolder extends BaseViewHolder {

        private TextView textView;

        @Override
        public View getView() {
            if (view == null) {
                // Without a context no view is inflated and null is returned.
                if (context == null) return view;
                view = mInflater.inflate(R.layout.item_city_name, null);
            }
            return view;
        }

        @Override
        public View getView(ViewGroup parent) {
            if (view == null) {
                if (context == null) return view;
                // Inflating with the parent but without attaching gives the row the parent's
                // layout parameters.
                view = mInflater.inflate(R.layout.item_city_name, parent, false);
            }
            return view;
        }


        public TextView getTextView() {
            if (isNeedNew(textView)) {
                textView = (TextView) findViewById(R.id.textview);
            }
            return textView;
        }

        public void bindData(City city, int position) {
            if (city == null) {
                return;
            }
            // Types 0 and 2 are styled the same: the selected row gets dark text on the yellow
            // rounded drawable and the others get grey text on a transparent background. Type 1
            // rows are grey with white text and never show selection. Any other type only gets its
            // name set.
            switch (city.getCstType()) {
                case 0:
                    // The grey color is then replaced by setBackgroundResource in either branch
                    // below, and the branch depends on whether this row is the current selection.
                    getTextView().setBackgroundColor(getColor(R.color.gray_efefef));
                    if (currentPosition == position) {
                        getTextView().setTextColor(Color.parseColor("#4a4a4a"));
                        getTextView().setBackgroundResource(R.drawable.shape_yellow_ffd500_right_radius100);
                    } else {
                        getTextView().setTextColor(Color.parseColor("#787878"));
                        getTextView().setBackgroundResource(R.color.transparent);
                    }

                    getTextView().setText(city.getCityName());
                    break;
                case 1:
                    getTextView().setBackgroundColor(getColor(R.color.gray_b3b3b3));
                    getTextView().setTextColor(getColor(R.color.white));
                    getTextView().setText(city.getCityName());
                    break;
                case 2:
                    getTextView().setBackgroundColor(getColor(R.color.gray_efefef));
                    if (currentPosition == position) {
                        getTextView().setTextColor(Color.parseColor("#4a4a4a"));
                        getTextView().setBackgroundResource(R.drawable.shape_yellow_ffd500_right_radius100);
                    } else {
                        getTextView().setTextColor(Color.parseColor("#787878"));
                        getTextView().setBackgroundResource(R.color.transparent);
                    }
                    getTextView().setText(city.getCityName());
                    break;
                default:
                    getTextView().setText(city.getCityName());
                    break;
            }
        }
    }


    /**
     * 更新指定位置Item的View
     *
     * @param listView Item所在的ListView。
     * @param position 需要更新的Item的索引。
     */
    public void updateItem(ListView listView, int position) {
        /**第一个可见的位置**/
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        /**最后一个可见的位置**/
        int lastVisiblePosition = listView.getChildCount() + firstVisiblePosition - 1;

        /**在看见范围内才更新，不可见的滑动后自动会调用getView方法更新**/
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            /**获取指定位置view对象**/
            View convertView = listView.getChildAt(position - firstVisiblePosition);
            // Example: with first visible position 3 and 6 children the visible range is 3 to 8,
            // so position 5 is rebound in child 2, the view already on screen.
            getView(position, convertView, listView);
        } else {
            getView(position, null, listView);
        }
    }
}
