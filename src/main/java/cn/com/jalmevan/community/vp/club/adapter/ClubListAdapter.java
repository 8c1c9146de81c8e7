/*
 * Binds club entries into ranked rows of a RecyclerView. The adapter creates one ClubViewHolder
 * per row, and that holder fills the logo, name, school, rank and an optional hot score from a
 * ChannelInfoBean. The display options live on the adapter and every holder reads them at bind
 * time: keyWord colours a match in the name and school, type hides the school or rank view, and
 * mshowHot, fixed at construction, shows the activity score. The setters do not refresh rows
 * themselves, so their values only reach rows bound after the call.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class ClubListAdapter extends BaseRecyclerViewAdapter<ChannelInfoBean> {

    /**
     * These are the values for type, and each one picks which of the school and rank views are
     * visible; bindData compares type against exactly these four.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NO_SCHOOL = 1;
    public static final int TYPE_NO_RANK = 2;
    public static final int TYPE_NO_SCHOOL_NO_RANK = 3;


    /**
     * This is the search text to highlight; when it is null or empty, highlighting is off and the
     * name and school are shown as plain text.
     */
    private String keyWord;
    private int type = TYPE_NORMAL;
    /**
     * Only the value 1 shows the hot score view; the two-argument constructor leaves it at 0, so
     * the view stays hidden.
     */
    private int mshowHot;

    public ClubListAdapter(Context context, List<ChannelInfoBean> values) {
        super(context, values);
    }

    public ClubListAdapter(Context context, List<ChannelInfoBean> values, int showHot) {
        super(context, values);
        mshowHot = showHot;
    }

    /**
     * There is always a single view type, whatever the type field holds, because type only changes
     * visibility inside a row.
     */
    @Override
    protected int getViewType(int position) {
        return TYPE_NORMAL;
    }

    @Override
    protected BaseRecyclerViewHolder<ChannelInfoBean> getViewHolder(Context context, ViewGroup itemView, int viewType) {

        return new ClubViewHolder(context, inflater.inflate(R.layout.club_item_club_list, null));
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets both options together; an empty keyword makes later binds show plain text.
     */
    public void setTypeAndKeyword(int type, String keyword) {
        this.type = type;
        this.keyWord = keyword;
    }


    public class ClubViewHolder extends BaseRecyclerViewHolder<ChannelInfoBean> {
        private Context context;
        private ImageView mClubLogoIV;
        private TextView mClubNameTV;
        private TextView mClubSchoolTV;
        private TextView mClubRankTV;
        private TextView RankHotTv;

        public ClubViewHolder(Context itemView, View convertView) {
            super(convertView);
            context = itemView;
        }


        @Override
        protected void bindData(int position, ChannelInfoBean bean) {

            LoadImgUtils.loadImgbreviaryMulti(getmClubLogoIV(), bean.getAvatar());

            // Highlighting uses indexOf, so only the first, case-sensitive occurrence is coloured.
            // For example, the name "Chess Club" with keyword "Club" gives a start of 6 and a span
            // over 6 to 10.
            if (!TextUtils.isEmpty(keyWord)) {
                String name = bean.getName();
                String clubSchoolName = bean.getClubSchoolName();
                if (!TextUtils.isEmpty(name) && name.contains(keyWord)) {
                    int startInt = name.indexOf(keyWord);
                    SpannableString spString = new SpannableString(name);
                    spString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5babdb")), startInt, startInt + keyWord.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getmClubNameTV().setText(spString);
                } else {
                    NoNullUtils.setText(getmClubNameTV(), name);
                }

                // The school name is matched on its own, so the keyword can be highlighted in the
                // name, the school, both or neither.
                if (!TextUtils.isEmpty(clubSchoolName) && clubSchoolName.contains(keyWord)) {
                    int startInt = clubSchoolName.indexOf(keyWord);
                    SpannableString spString = new SpannableString(clubSchoolName);
                    spString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5babdb")), startInt, startInt + keyWord.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getmClubSchoolTV().setText(spString);
                } else {
                    NoNullUtils.setText(getmClubSchoolTV(), clubSchoolName);
                }
            } else {
                NoNullUtils.setText(getmClubNameTV(), bean.getName());
                NoNullUtils.setText(getmClubSchoolTV(), bean.getClubSchoolName());

            }
            // A type outside the four constants changes neither visibility, so the row keeps
            // whatever it showed when it was last bound.
            if (type == TYPE_NORMAL) {
                NoNullUtils.setVisible(getmClubSchoolTV(), true);
                NoNullUtils.setVisible(getmClubRankTV(), true);


            } else if (type == TYPE_NO_SCHOOL) {
                NoNullUtils.setVisible(getmClubSchoolTV(), false);
                NoNullUtils.setVisible(getmClubRankTV(), true);

            } else if (type == TYPE_NO_RANK) {
                NoNullUtils.setVisible(getmClubRankTV(), false);
                NoNullUtils.setVisible(getmClubSchoolTV(), true);

            } else if (type == TYPE_NO_SCHOOL_NO_RANK) {
                NoNullUtils.setVisible(getmClubRankTV(), false);
                NoNullUtils.setVisible(getmClubSchoolTV(), false);

            }

            // An empty or null score is shown as "0" rather than as a blank label.
            if (mshowHot == 1) {
                NoNullUtils.setVisible(getRankHotTv(), true);
                NoNullUtils.setText(getRankHotTv(), TextUtils.isEmpty(bean.getClubActiveScore()) ? "0" : bean.getClubActiveScore());
            } else {
                NoNullUtils.setVisible(getRankHotTv(), false);
            }

            // The first three positions show a medal drawable above an emptied label instead of a
            // number. From position 3 on, the label reads position + 1, so position 3 shows "4".
            if (position == 0) {
                NoNullUtils.setTextViewDrawableTop(context, getmClubRankTV(), R.drawable.club_icon_rank_1);
                NoNullUtils.setText(getmClubRankTV(), "");
            } else if (position == 1) {
                NoNullUtils.setTextViewDrawableTop(context, getmClubRankTV(), R.drawable.club_icon_rank_2);
                NoNullUtils.setText(getmClubRankTV(), "");
            } else if (position == 2) {
                NoNullUtils.setTextViewDrawableTop(context, getmClubRankTV(), R.drawable.club_icon_rank_3);
                NoNullUtils.setText(getmClubRankTV(), "");
            } else {
                NoNullUtils.setText(getmClubRankTV(), "" + (position + 1));
                // Clearing the drawables matters because holders are recycled; a row that once
                // showed a medal would otherwise keep it next to its number.
                getmClubRankTV().setCompoundDrawables(null, null, null, null);
            }

        }


        /**
         * Each getter looks up its view by id only when isNeedNew reports that the cached field
         * needs it, and later calls return the cached view.
         */
        public ImageView getmClubLogoIV() {
            if (isNeedNew(mClubLogoIV)) {
                mClubLogoIV = findViewById(R.id.iv_club_logo);
            }
            return mClubLogoIV;
        }

        public TextView getmClubNameTV() {
            if (isNeedNew(mClubNameTV)) {
                mClubNameTV = findViewById(R.id.tv_club_name);
            }
            return mClubNameTV;
        }

        public TextView getRankHotTv() {
            if (isNeedNew(RankHotTv)) {
                RankHotTv = findViewById(R.id.tv_rank_list_hot);
            }
            return RankHotTv;
        }

        public TextView getmClubSchoolTV() {
            if (isNeedNew(mClubSchoolTV)) {
                mClubSchoolTV = findViewById(R.id.tv_club_school_name);
            }
            return mClubSchoolTV;
        }

        public TextView getmClubRankTV() {
            if (isNeedNew(mClubRankTV)) {
                mClubRankTV = findViewById(R.id.tv_club_rank);
            }
            return mClubRankTV;
        }

    }

}
