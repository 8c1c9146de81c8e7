/*
 * Backs a grid of local pictures in which each cell is an image plus a non-clickable check box
 * that shows whether the path is in the selection list. Taps go through onTap, which edits the
 * selection in place and reports to the listener. The caller and the adapter share that list, so
 * the caller reads the picks directly from it. setList and setSelectList swap either list and
 * redraw.
 */
package cn.com.telsalia.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of pictures to pick from. A tap marks or unmarks a picture, up to maxSelect; with
 * maxSelect 1 a tap picks it at once (onSelectOne).
 */
public class SelectPhotosAdapter extends BaseAdapter {

    public interface OnAlbumItemSelectListener {
        /**
         * The number of pictures marked now.
         */
        void onSelect(int count);

        void onSelectOne();
    }

    private final Context context;
    private final int maxSelect;
    private List<String> list;
    private ArrayList<String> selectList;
    private OnAlbumItemSelectListener listener;

    public SelectPhotosAdapter(Context context, List<String> list, ArrayList<String> selectList, int maxSelect) {
        this.context = context;
        // Null lists become empty ones, so getCount and contains never meet null.
        this.list = list == null ? new ArrayList<String>() : list;
        this.selectList = selectList == null ? new ArrayList<String>() : selectList;
        this.maxSelect = maxSelect;
    }

    public void setOnAlbumItemSelectListener(OnAlbumItemSelectListener listener) {
        this.listener = listener;
    }

    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    /**
     * The marked pictures; the list is shared with the caller.
     */
    public void setSelectList(ArrayList<String> selectList) {
        this.selectList = selectList == null ? new ArrayList<String>() : selectList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are built in code once and then reused; child 0 is the image and child 1 the check
        // box, which the lines below rely on.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Height is a third of the grid width, so a width of 1080 px gives 360 px; before
            // layout the width is 0 and the cell wraps its image instead.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            CheckBox check = new CheckBox(context);
            // Not clickable, so the tap reaches the cell's listener, which holds the selection
            // logic.
            check.setClickable(false);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        }
        final String path = getItem(position);
        LoadImgUtils.loadLocalImage((ImageView) cell.getChildAt(0), path);
        ((CheckBox) cell.getChildAt(1)).setChecked(selectList.contains(path));
        // Set on every bind, because a reused cell must act on its new path.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap(path);
            }
        });
        return cell;
    }

    private void onTap(String path) {
        // Single-pick mode replaces any earlier choice and returns at once, with no limit check
        // and no onSelect.
        if (maxSelect == 1) {
            selectList.clear();
            selectList.add(path);
            if (listener != null) listener.onSelectOne();
            return;
        }
        // A marked path is always unmarked, even at the limit; only adding is refused. With
        // maxSelect 3 and three pictures marked, a tap on a fourth shows the toast and leaves the
        // list unchanged.
        if (selectList.contains(path)) {
            selectList.remove(path);
        } else if (selectList.size() >= maxSelect) {
            AlyToast.show("最多选择" + maxSelect + "张图片");
            return;
        } else {
            selectList.add(path);
        }
        // Redraws first so the check boxes match the list before the listener learns the new
        // count.
        notifyDataSetChanged();
        if (listener != null) listener.onSelect(selectList.size());
    }
}
