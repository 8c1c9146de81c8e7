/*
 * Turns a list of School objects into rows of the item_school_name layout. setItem passes each
 * non-null item to the private view holder's bindData, which fills in the name, an optional
 * distance line and five status icons. Two adapter fields shape every bind. isBlackText is fixed
 * at construction and picks bold black or regular dark-gray name text. searchKey is set later and
 * switches the name from plain text to the text School builds from the key and searchColor.
 */
package cn.com.jalmevan.school.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class SchoolNameAdapter extends BaseListAdapter<School> {
    private boolean isBlackText;
    /**
     * Colour passed with the search key to School's getSerachString; it is read once from
     * R.color.black in the constructor.
     */
    private int searchColor;
    private String searchKey;

    public SchoolNameAdapter(Context mContext, List<School> datas, boolean isBlackText) {
        super(mContext, datas);
        searchColor = mContext.getResources().getColor(R.color.black);
        this.isBlackText = isBlackText;
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ShcoolViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder vHolder, int position) {
        // The holder and the item at this position must both be non-null; otherwise nothing is
        // bound, and the row keeps whatever it showed before.
        if (vHolder != null && getItem(position) != null) {
            ((ShcoolViewHolder) vHolder).bindData(getItem(position));
        }
    }

    /**
     * Inflates item_school_name once and finds each child view lazily through its getter, caching
     * it in a field until isNeedNew asks for a fresh lookup.
     */
    private class ShcoolViewHolder extends BaseViewHolder {
        private TextView mTextView;
        private TextView mAddressView;
        private ImageView ivBuy;
        private ImageView ivMoon;
        private ImageView ivBreakfast;
        private ImageView ivStar;
        private ImageView ivStarFood;

        void bindData(School mSchool) {
            if (mSchool != null) {
                if (isBlackText) {
                    getmTextView().setTextColor(Color.BLACK);
                    getmTextView().setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    getmTextView().setTextColor(Color.parseColor("#333333"));
                    getmTextView().setTypeface(Typeface.DEFAULT);
                }
                // TextUtils.isEmpty treats null and an empty key alike, so clearing the key with
                // either value brings back the plain school name.
                if (TextUtils.isEmpty(searchKey)) {
                    getmTextView().setText(mSchool.getSchoolName());
                } else {
                    getmTextView().setText(mSchool.getSerachString(searchKey, searchColor));
                }
                // The distance line is shown only when NoNullUtils finds getAreaDistance
                // non-empty; otherwise it is hidden.
                if (!NoNullUtils.isEmpty(mSchool.getAreaDistance())) {
                    setVisible(getmAddressView(), true);
                    getmAddressView().setText(mSchool.getAreaDistance());
                } else {
                    setVisible(getmAddressView(), false);
                }
                // Each icon's visibility follows one School flag, and every bind sets all five, so
                // a reused row never shows another school's icons.
                setVisible(getIvBuy(), mSchool.isBuyOpen());
                setVisible(getIvMoon(), mSchool.isMoonOpen());
                setVisible(getIvBreakfast(), mSchool.isBreakfastOpen());
                setVisible(getIvStar(), mSchool.isFreshPlanet());
                setVisible(getIvStarFood(), mSchool.isStarFoodOpen());
            }
        }

        @Override
        public View getView() {
            // Inflates only on the first call and only once a context exists; later calls return
            // the same view.
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.item_school_name, null);
            }
            return view;
        }

        @Override
        public View getView(ViewGroup mViewGroup) {
            // Same as getView() except that it inflates against the parent without attaching, so
            // the row's layout parameters resolve against mViewGroup.
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.item_school_name, mViewGroup, false);
            }
            return view;
        }

        public TextView getmTextView() {
            if (isNeedNew(mTextView)) {
                mTextView = (TextView) findViewById(R.id.text);
            }
            return mTextView;
        }

        public TextView getmAddressView() {
            if (isNeedNew(mAddressView)) {
                mAddressView = (TextView) findViewById(R.id.address);
            }
            return mAddressView;
        }

        public ImageView getIvBuy() {
            if (isNeedNew(ivBuy)) {
                ivBuy = (ImageView) findViewById(R.id.ivBuy);
            }
            return ivBuy;
        }

        public ImageView getIvMoon() {
            if (isNeedNew(ivMoon)) {
                ivMoon = (ImageView) findViewById(R.id.ivMoon);
            }
            return ivMoon;
        }

        public ImageView getIvBreakfast() {
            if (isNeedNew(ivBreakfast)) {
                ivBreakfast = (ImageView) findViewById(R.id.ivBreakfast);
            }
            return ivBreakfast;
        }

        public ImageView getIvStar() {
            if (isNeedNew(ivStar)) {
                ivStar = (ImageView) findViewById(R.id.ivStar);
            }
            return ivStar;
        }

        public ImageView getIvStarFood() {
            if (isNeedNew(ivStarFood)) {
                ivStarFood = (ImageView) findViewById(R.id.iv_star_food);
            }
            return ivStarFood;
        }
    }

    /**
     * The key is read only in bindData, so rows already on screen keep their old text until they
     * are bound again.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
