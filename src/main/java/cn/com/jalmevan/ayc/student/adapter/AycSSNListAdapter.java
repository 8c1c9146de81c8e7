/*
 * Shows a user's blog entries as ssn_list_item_layout rows, each with a date label, the entry
 * text, an optional face image and a delete button. setItem formats the entry's creation time and
 * the server time with the same pattern. It splits both on "-" and compares year, month and day to
 * choose the label: a year, a day and month, "今天" or "昨天". The delete button opens a MyDialog that
 * is shared by all rows and created on the first tap. Its confirm button asks the AycBlogSsnHelper
 * given to the constructor to delete the entry by id.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.UserBlogInfo;
import cn.com.jalmevan.ayc.student.helper.AycBlogSsnCode;
import cn.com.jalmevan.ayc.student.helper.AycBlogSsnHelper;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;

import java.util.List;

public class AycSSNListAdapter extends OldBaseRecyclerViewAdapter<AycSSNListAdapter.ViewHolder,
        UserBlogInfo.UserBlogInfoItem> {

    /**
     * Target of delete requests from the confirm button; it comes from the constructor and is used
     * without a null check.
     */
    public AycBlogSsnHelper aycBlogSsnHelper;
    /**
     * Stays null until the first delete tap creates it, then one instance is reused for every
     * row's confirmation.
     */
    public MyDialog myDialog;
    /**
     * The same context handed to the base adapter, kept for building the dialog, inflating its
     * layout and looking up face drawables.
     */
    public Context mContext;

    public AycSSNListAdapter(Context context, List<UserBlogInfo.UserBlogInfoItem> datas, AycBlogSsnHelper aycBlogSsnHelper) {
        super(context, datas);
        this.aycBlogSsnHelper = aycBlogSsnHelper;
        this.mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ssn_list_item_layout, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final UserBlogInfo.UserBlogInfoItem userBlogInfo) {
        if (holder == null)
            return;
        // Both times are formatted with the same pattern, so their split parts line up index by
        // index.
        String create_time = TimeUtils.getStrDate(Long.valueOf(userBlogInfo.getCreate_at()), TimeUtils.YEAR_MONTH_FORMAT_TYPE1);
        String server_time = TimeUtils.getStrDate(Long.valueOf(userBlogInfo.getServer_time()), TimeUtils.YEAR_MONTH_FORMAT_TYPE1);

        // The comparison below runs only when both strings split into exactly three parts, read as
        // year, month and day.
        String[] create_dates = getDate(create_time);
        String[] server_dates = getDate(server_time);

        if (create_dates != null && server_dates != null && create_dates.length == 3 && server_dates.length == 3) {
            // Zero-padded parts such as "05" parse to 5. A part that is not a plain integer makes
            // getInt throw NumberFormatException.
            int create_year = getInt(create_dates[0]);
            int create_month = getInt(create_dates[1]);
            int create_day = getInt(create_dates[2]);

            int server_year = getInt(server_dates[0]);
            int server_month = getInt(server_dates[1]);
            int server_day = getInt(server_dates[2]);

            // When the server year is later than the creation year, the row shows only the
            // creation year followed by 年.
            if (server_year > create_year) {
                //年份不同
                holder.getTvDataYear().setVisibility(View.VISIBLE);
                holder.getTvDatatime().setVisibility(View.GONE);
                holder.getTvDataYear().setText(create_year + "年");
            } else {

                // This branch is reached when the server year is not later. If the server month is
                // later, the row shows the creation day and month; for example, day 3 of month 5
                // shows "3" and "5月".
                if (server_month > create_month) {
                    holder.getTvDataDay().setText("" + create_day);
                    holder.getTvDataMonth().setText(create_month + "月");
                    holder.getTvDataDay().setVisibility(View.VISIBLE);
                    holder.getTvDataMonth().setVisibility(View.VISIBLE);
                    holder.getTvDatatime().setVisibility(View.GONE);
                } else {

                    // From here on only the day numbers are compared; equal days give "今天" with
                    // every other date view hidden.
                    if (server_day == create_day) {
                        holder.getTvDatatime().setText("今天");
                        holder.getTvDataDay().setVisibility(View.GONE);
                        holder.getTvDataMonth().setVisibility(View.GONE);
                        holder.getTvDataYear().setVisibility(View.GONE);
                        holder.getTvDatatime().setVisibility(View.VISIBLE);
                    } else {

                        // A gap of exactly one day, such as server day 12 and creation day 11,
                        // gives "昨天".
                        if ((server_day - create_day) == 1) {
                            holder.getTvDataDay().setVisibility(View.GONE);
                            holder.getTvDataMonth().setVisibility(View.GONE);
                            holder.getTvDataYear().setVisibility(View.GONE);
                            holder.getTvDatatime().setVisibility(View.VISIBLE);
                            holder.getTvDatatime().setText("昨天");
                        } else {
                            // Any other day gap shows the creation day and month, plus a year
                            // label that uses the server year rather than the creation year.
                            holder.getTvDataDay().setText("" + create_day);
                            holder.getTvDataMonth().setText(create_month + "月");
                            holder.getTvDataDay().setVisibility(View.VISIBLE);
                            holder.getTvDataMonth().setVisibility(View.VISIBLE);
                            holder.getTvDatatime().setVisibility(View.GONE);

                            holder.getTvDataYear().setVisibility(View.VISIBLE);
                            holder.getTvDataYear().setText(server_year + "年");

                        }
                    }
                }
            }

        } else {
            // If either split does not give three parts, all four date views are hidden.
            holder.getTvDataDay().setVisibility(View.GONE);
            holder.getTvDataMonth().setVisibility(View.GONE);
            holder.getTvDataYear().setVisibility(View.GONE);
            holder.getTvDatatime().setVisibility(View.GONE);
        }

        holder.getTvContent().setText(userBlogInfo.getContent());

        // A face id of 0 hides the image. Any other id shows the image only when AycBlogSsnCode
        // returns a drawable for it.
        if (userBlogInfo.getFace_id() == 0) {
            holder.getImg().setVisibility(View.GONE);
        } else {
            if (AycBlogSsnCode.get(mContext, userBlogInfo.getFace_id()) != null) {
                holder.getImg().setVisibility(View.VISIBLE);
                // The face is set as the view's background drawable, not its image source.
                holder.getImg().setBackgroundDrawable(AycBlogSsnCode.get(mContext, userBlogInfo.getFace_id()));
            }

        }

        // A fresh listener on each bind captures this row's entry. The dialog layout is inflated
        // anew on every tap, with a null parent because it goes into the dialog.
        holder.getTvDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialog == null) {
                    myDialog = new MyDialog(mContext);
                }
                View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_isdelete, null);

                TextView content = (TextView) layout.findViewById(R.id.tv_content);
                content.setText("要删除这条评论？");

                View tv_sure = layout.findViewById(R.id.tv_sure);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is sent as a string. Nothing in this adapter removes the row from
                        // its data; the confirm tap only calls the helper and dismisses the
                        // dialog.
                        aycBlogSsnHelper.deleteSsn(userBlogInfo.getId() + "");
                        myDialog.dismiss();
                    }
                });
                View tv_cancel = layout.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();

                    }
                });
                // The shared dialog gets the newly built layout on each tap, so it always shows
                // the prompt and buttons for the row just tapped.
                myDialog.showCenter(layout);

            }
        });


    }

    /**
     * Parses one date part, so "07" gives 7.
     */
    public int getInt(String strInt) {
        return Integer.parseInt(strInt);
    }

    /**
     * Splits a formatted date on "-"; setItem expects year, month and day at indexes 0 to 2.
     */
    public String[] getDate(String create_time) {
        return create_time.split("-");
    }


    /**
     * The fields are public but are filled through the getters. Each getter calls findViewById
     * when isNeedNew reports that the field needs it, then returns the cached view.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<UserBlogInfo.UserBlogInfoItem> {


        public TextView tvDataDay;
        public TextView tvDataMonth;
        public TextView tvDataYear;
        public TextView tvDatatime;
        public TextView tvDelete;
        public TextView tvContent;
        public ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);

        }

        public TextView getTvDataDay() {
            if (isNeedNew(tvDataDay)) {
                tvDataDay = (TextView) findViewById(R.id.dateDay);
            }
            return tvDataDay;
        }

        public TextView getTvDataMonth() {
            if (isNeedNew(tvDataMonth)) {
                tvDataMonth = (TextView) findViewById(R.id.dateMonth);
            }
            return tvDataMonth;
        }

        public TextView getTvDataYear() {
            if (isNeedNew(tvDataYear)) {
                tvDataYear = (TextView) findViewById(R.id.dateYear);
            }
            return tvDataYear;
        }

        public ImageView getImg() {
            if (isNeedNew(img)) {
                img = (ImageView) findViewById(R.id.item_icon);
            }
            return img;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (TextView) findViewById(R.id.tvContent);
            }
            return tvContent;
        }

        public TextView getTvDatatime() {
            if (isNeedNew(tvDatatime)) {
                tvDatatime = (TextView) findViewById(R.id.dateTime);
            }
            return tvDatatime;
        }

        public TextView getTvDelete() {
            if (isNeedNew(tvDelete)) {
                tvDelete = (TextView) findViewById(R.id.tvdelete);
            }
            return tvDelete;
        }
    }
}
