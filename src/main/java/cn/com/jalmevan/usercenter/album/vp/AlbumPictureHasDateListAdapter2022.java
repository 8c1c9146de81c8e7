/*
 * Shows an album's pictures grouped by date: each outer row renders a date header, a selection
 * toggle in edit mode and a nested three-column grid driven by an AlbumPictureListAdapter2022 held
 * in its ViewHolder. setItem formats the header through setDate by comparing the row's date with
 * the previous row's. It then rebuilds the holder's selectedList from the pictures' flags and
 * wires both the row toggle and per-picture taps. Selection state lives on the beans themselves
 * and each change is reported by picture id to the OnPhotoSelcetListener set through
 * setOnPhotoSelectListener. Outside edit mode a picture tap opens the picture detail screen with
 * the row's list and the tapped index.
 */
package cn.com.jalmevan.usercenter.album.vp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.usercenter.album.model.PictureWithDateInfoBean;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

import java.util.ArrayList;
import java.util.List;

public class AlbumPictureHasDateListAdapter2022 extends OldBaseRecyclerViewAdapter<AlbumPictureHasDateListAdapter2022.ViewHolder, PictureWithDateInfoBean> {

    /**
     * Edit mode is fixed at construction. It decides whether rows show the toggle and whether taps
     * select or open details, and it is handed on to each nested grid adapter.
     */
    private boolean isEdit = false;
    private String userId = "";
    private String albumId;
    /**
     * When true, the detail screen is always opened with false for deletion, whatever isCanDelete
     * holds.
     */
    private boolean isFromAvatar;
    /**
     * Passed to the detail screen as the deletion flag, except on the avatar path.
     */
    private boolean isCanDelete;

    /**
     * Convenience constructor with edit mode and the avatar path both off.
     */
    public AlbumPictureHasDateListAdapter2022(Context context, List<PictureWithDateInfoBean> list, String userId, String albumId, boolean isCanDelete) {
        this(context, list, userId, albumId, isCanDelete, false, false);
    }


    public AlbumPictureHasDateListAdapter2022(Context context, List<PictureWithDateInfoBean> list, String userId, String albumId, boolean isCanDelete, boolean isEdit, boolean isFromAvatar) {
        super(context, list);
        this.userId = userId;
        this.isEdit = isEdit;
        this.albumId = albumId;
        this.isFromAvatar = isFromAvatar;
        this.isCanDelete = isCanDelete;
    }

    @Override
    protected AlbumPictureHasDateListAdapter2022.ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AlbumPictureHasDateListAdapter2022.ViewHolder(inflater.inflate(R.layout.album_item_picture_has_date_list2022, null, isEdit));
    }

    @Override
    protected void setItem(final AlbumPictureHasDateListAdapter2022.ViewHolder holder, final int position, final PictureWithDateInfoBean bean) {

        // The previous row's date lets setDate decide whether to repeat the year; row 0 has no
        // predecessor, so beforeDate stays null.
        String beforeDate = null;
        if (position > 0 && !NoNullUtils.isEmptyOrNull(list)) {
            beforeDate = list.get(position - 1).getDate();
        }
        setDate(holder.getDateLeftTV(), holder.getDateRightTV(), bean.getDate(), beforeDate);
        // Holders are recycled across rows, so the nested grid is bound to this holder's adapter
        // and refilled with this row's pictures on every bind.
        holder.getPhotosRecylerView().setAdapter(holder.adapter);
        holder.adapter.setList(bean.getPictureInfoList());
        // selectedList is rebuilt from the pictures' own flags so it mirrors the beans after
        // recycling. For example, a row of 5 pictures with 2 flagged starts with 2 entries, which
        // the per-picture handler later compares with 5 to drive the row toggle.
        holder.selectedList.clear();
        if (bean.getPictureInfoList() != null) {
            for (PictureInfoBean pic : bean.getPictureInfoList()) {
                if (pic != null && pic.isSelected()) {
                    holder.selectedList.add(pic);
                }
            }
        }

        if (isEdit) {
            setVisable(holder.getCheckBox(), true);
            setSelected(holder.getCheckBox(), bean.isSelected());

            holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // If the row is already selected, all its picture ids are reported as
                    // unselected in one call. Otherwise only the pictures not yet selected are
                    // reported, so ids picked one by one are not announced twice. For example, 4
                    // pictures with 1 selected reports 3 ids.
                    if (bean.isSelected()) {
                        if (onPhotoSelcetListener != null) {
                            onPhotoSelcetListener.onUnSelected(getPhotos(bean.getPictureInfoList()));
                            holder.selectedList.clear();
                        }
                    } else {
                        if (onPhotoSelcetListener != null) {
                            List<PictureInfoBean> toSelect = new ArrayList<>();
                            for (PictureInfoBean pic : bean.getPictureInfoList()) {
                                if (!pic.isSelected()) {
                                    toSelect.add(pic);
                                }
                            }
                            onPhotoSelcetListener.onSelected(getPhotos(toSelect));
                            holder.selectedList.addAll(toSelect);
                        }
                    }

                    // Each picture is set from the old row flag, so this loop has to run before
                    // the row flag itself is flipped.
                    for (PictureInfoBean pic : bean.getPictureInfoList()) {
                        pic.setSelected(!bean.isSelected());
                    }
                    bean.setSelected(!bean.isSelected());

                    // The icon and the nested grid are redrawn from the updated beans.
                    setSelected(holder.getCheckBox(), bean.isSelected());
                    holder.adapter.setList(bean.getPictureInfoList());
                    holder.adapter.notifyDataSetChanged();
                }
            });
        }

        // The listener is replaced on every bind so it captures this row's bean and holder; the
        // position it receives is the index inside the row's grid.
        holder.adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<PictureInfoBean>() {
            @Override
            public void onClick(int position, PictureInfoBean pictureInfoBean) {

                if (pictureInfoBean != null) {
                    if (isEdit) {
                        if (pictureInfoBean.isSelected()) {
                            pictureInfoBean.setSelected(false);
                            if (onPhotoSelcetListener != null) {
                                holder.selectedList.remove(pictureInfoBean);
                                onPhotoSelcetListener.onUnSelected(pictureInfoBean.getPictureId());
                                holder.adapter.notifyItemChangedReally(position);
                            }
                        } else {
                            pictureInfoBean.setSelected(true);
                            if (onPhotoSelcetListener != null) {
                                holder.selectedList.add(pictureInfoBean);
                                onPhotoSelcetListener.onSelected(pictureInfoBean.getPictureId());
                                holder.adapter.notifyItemChangedReally(position);
                            }
                        }


                        // The row toggle follows the count and is on only when selectedList holds
                        // as many entries as the row has pictures. For example, 3 of 3 turns it on
                        // and 2 of 3 turns it off.
                        if (holder.selectedList.size() < bean.getPictureInfoList().size()) {
                            bean.setSelected(false);
                            setSelected(holder.getCheckBox(), false);
                        } else {
                            bean.setSelected(true);
                            setSelected(holder.getCheckBox(), true);
                        }
                    } else {
                        // In view mode the tapped grid index and the row's list go to the detail
                        // screen. On the avatar path the jump happens only when the context is an
                        // Activity.
                        if (isFromAvatar) {
                            if (context != null && context instanceof Activity) {
                                JumpUtils.toPicDetailActivity((Activity) context, userId, albumId, false, position, bean.getPictureInfoList());
                            }
                        } else {
                            JumpUtils.toPicDetailActivity((Activity) context, userId, albumId, isCanDelete, position, bean.getPictureInfoList());
                        }

                    }
                }
            }
        });
    }

    /**
     * Fills the two header views from a date and the previous row's date, which arrives as
     * nextDate. A date containing '-' is parsed with TimeUtils.albumDate2Long. A current-year date
     * shows only month and day on the right. An older date also shows its year on the left unless
     * the previous row falls in the same year, so the year appears once per run of rows. A string
     * without '-' is shown verbatim on the left. An empty date or a non-positive parse result
     * clears the header.
     */
    private void setDate(TextView leftTV, TextView rightTV, String date, String nextDate) {

        if (!TextUtils.isEmpty(date)) {
            if (date.contains("-")) {
                long currentDate = TimeUtils.albumDate2Long(date);
                long nextDateStamp = TimeUtils.albumDate2Long(nextDate);

                if (currentDate > 0) {
                    if (TimeUtils.isThisYear(currentDate)) {
                        NoNullUtils.setVisible(leftTV, false);
                        NoNullUtils.setText(rightTV, TimeUtils.getStrDate(currentDate, "MM月") + TimeUtils.getStrDate(currentDate, "dd日"));
                    } else {
                        if (TimeUtils.isSameYear(currentDate, nextDateStamp)) {
                            NoNullUtils.setVisible(leftTV, false);
                        } else {
                            NoNullUtils.setVisible(leftTV, true);
                            NoNullUtils.setText(leftTV, TimeUtils.getStrDate(currentDate, "yyyy年"));
                        }
                        NoNullUtils.setText(rightTV, TimeUtils.getStrDate(currentDate, "MM月dd日"));
                    }
                } else {
                    NoNullUtils.setVisible(leftTV, false);
                    NoNullUtils.setText(rightTV, "");
                }

            } else {
                NoNullUtils.setVisible(leftTV, true);
                NoNullUtils.setText(leftTV, date);
                NoNullUtils.setText(rightTV, "");
            }
        } else {
            NoNullUtils.setVisible(leftTV, false);
            NoNullUtils.setText(rightTV, "");
        }
    }


    /**
     * Keeps the header views, looked up lazily, and a nested grid adapter per holder. It also
     * holds the adapter's backing list and the row's selected pictures, which setItem rebuilds on
     * each bind.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<PictureWithDateInfoBean> {
        private TextView dateLeftTV;
        private TextView dateRightTV;
        private ImageView checkBox;
        private RecyclerView photosRecylerView;
        public List<PictureInfoBean> list = new ArrayList<>();
        public List<PictureInfoBean> selectedList = new ArrayList<>();
        /**
         * Built with the outer adapter's context and isEdit, so the nested grid shows checkboxes
         * exactly when this adapter is in edit mode.
         */
        public AlbumPictureListAdapter2022 adapter = new AlbumPictureListAdapter2022(context, list, isEdit);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each getter looks its view up only when isNeedNew reports the cached field needs it, and
         * otherwise returns the cached view.
         */
        public TextView getDateLeftTV() {
            if (isNeedNew(dateLeftTV)) {
                dateLeftTV = findViewById(R.id.tv_date_big);
            }

            return dateLeftTV;
        }

        public TextView getDateRightTV() {
            if (isNeedNew(dateRightTV)) {
                dateRightTV = findViewById(R.id.tv_date_small);
            }

            return dateRightTV;
        }

        public ImageView getCheckBox() {
            if (isNeedNew(checkBox)) {
                checkBox = findViewById(R.id.iv_selected_photos_of_date);
            }

            return checkBox;
        }

        /**
         * The 3-column layout manager and the divider are attached only when the grid is looked
         * up, not on every bind.
         */
        public RecyclerView getPhotosRecylerView() {
            if (isNeedNew(photosRecylerView)) {
                photosRecylerView = findViewById(R.id.rv_photos);
                photosRecylerView.setLayoutManager(new GridLayoutManager(context, 3));
                photosRecylerView.addItemDecoration(new RecyleViewGridDivider(DisplayUtils.getQToPx(R.dimen.q20)));
            }

            return photosRecylerView;
        }

    }

    /**
     * Swaps the toggle icon between the checked and unchecked drawables; a null view is ignored.
     */
    private void setSelected(ImageView selectedCB, boolean isSelected) {
        if (selectedCB != null) {
            if (isSelected) {
                selectedCB.setImageResource(R.drawable.icon_check_select);
            } else {
                selectedCB.setImageResource(R.drawable.icon_check_unselect);
            }
        }
    }

    public void setOnPhotoSelectListener(OnPhotoSelcetListener onPhotoSelectListener) {
        this.onPhotoSelcetListener = onPhotoSelectListener;
    }

    /**
     * Optional listener; when it is null, taps and toggles still flip the beans' flags but nothing
     * is reported.
     */
    private OnPhotoSelcetListener onPhotoSelcetListener;

    //图片被选择时回调
    public interface OnPhotoSelcetListener {
        /**
         * The single-id variants serve per-picture taps, and the list variants serve whole-row
         * toggles.
         */
        void onSelected(String s);

        void onSelected(List<String> s);

        void onUnSelected(String s);

        void onUnSelected(List<String> s);
    }

    /**
     * Collects picture ids from the beans, skipping null entries; a null list gives an empty list.
     */
    private List<String> getPhotos(List<PictureInfoBean> pictureInfoBeanList) {
        List<String> photos = new ArrayList<>();
        if (pictureInfoBeanList != null) {
            for (PictureInfoBean bean : pictureInfoBeanList) {
                if (bean != null) {
                    photos.add(bean.getPictureId());
                }
            }
        }

        return photos;
    }
}
