/*
 * Binds a list of categories into a horizontal strip and a drop-down grid that share the same
 * list, so each item's selected flag decides which icon both of them show. Tapping a category in
 * either place flags only the items with that id as selected, sets the presenter's category id and
 * then asks it to load products. The arrow control opens a full-size popup below the strip, hides
 * the strip and shows a category label while the popup is open; popDismiss reverses those three
 * view changes. When the presenter is null, taps change no selection and load nothing.
 */
package cn.com.jalmevan.home;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.IGetLastData;
import cn.com.jalmevan.adapter.StickyViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.suppermarket.CatergoryBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class BuyCategoryHolder extends StickyViewHolder<List<CatergoryBean>> {
    /**
     * Reassigned on every bind; the click handlers refresh whichever adapter this field holds at
     * the moment of the click.
     */
    CommonAdapter commonAdapter;
    /**
     * May be null; both click paths then skip the selection update and the product load.
     */
    private SuperMarketPresenter superMarketPresenter;

    public BuyCategoryHolder(LayoutInflater inflater, ViewGroup parent, int layoutResId, IGetLastData<List<CatergoryBean>> iGetLastData, SuperMarketPresenter superMarketPresenter) {
        super(inflater, parent, layoutResId, iGetLastData);
        this.superMarketPresenter=superMarketPresenter;
    }

    public BuyCategoryHolder(View itemView, SuperMarketPresenter superMarketPresenter) {
        super(itemView);
        this.superMarketPresenter = superMarketPresenter;
    }


    @Override
    protected void onBindData(final List<CatergoryBean> data, int dataPosition, int layoutPosition) {
        final RecyclerView recyclerView = (RecyclerView) getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // A new adapter is built on each bind, so the strip always reflects the list passed in;
        // each cell shows the selected or the unselected icon URL according to the item's flag.
        recyclerView.setAdapter(commonAdapter=new CommonAdapter<CatergoryBean>(context, R.layout.buy_item_item_category, data) {
            @Override
            public void convert(ViewHolder holder, CatergoryBean catergoryBean) {
                holder.setText(R.id.text, catergoryBean.getCategoryName());
                if (catergoryBean.isCstSelectedFlag()){
                    LoadImgUtils.loadAvatar((ImageView) holder.getView(R.id.img), catergoryBean.getIconUrl());

                }else {
                    LoadImgUtils.loadAvatar((ImageView) holder.getView(R.id.img), catergoryBean.getUnselectIconUrl());
                }
            }
        });
        // Posts one scroll for each flagged item; the posts run in order, so if several items are
        // flagged the last one is the one scrolled to. With none flagged, no scroll is posted.
        for (int i=0;i<data.size();i++){
            if (data.get(i).isCstSelectedFlag()){
                final int finalI = i;
                // Posted rather than called at once, so the scroll runs after the new adapter has
                // had a chance to lay out.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(finalI);
                    }
                });
            }
        }
        commonAdapter.setOnItemClickListener(new OnItemClickListener<CatergoryBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CatergoryBean o, int position) {
                // The id is set before the flags change and before loadProduct, so the presenter
                // already holds the new id when loading starts.
                if (superMarketPresenter!=null){
                    superMarketPresenter.setCategoryId(o.getCategoryId());
                    // Selection is by id, not by position: every item whose id equals the tapped
                    // one is flagged (TextUtils.equals also counts two nulls as equal), and all
                    // others are cleared.
                    for (CatergoryBean bean:data){
                        if (TextUtils.equals(o.getCategoryId(),bean.getCategoryId())){
                            bean.setCstSelectedFlag(true);
                        }else {
                            bean.setCstSelectedFlag(false);
                        }
                    }
                    // Redraws the strip so each cell switches between its selected and unselected
                    // icon.
                    commonAdapter.notifyDataSetChanged();
                    superMarketPresenter.loadProduct();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CatergoryBean o, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        setOnClickListner(R.id.layout_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup and grid are built on every arrow tap, bound to the same list as the
                // strip.
                final View bgView = View.inflate(context, R.layout.pop_category, null);
                final PopupWindow mPopup = new PopupWindow(bgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mPopup.setFocusable(true);
                mPopup.setOutsideTouchable(true);
                // Older platform versions need a background drawable before a popup reacts to
                // outside touches or the back key.
                mPopup.setBackgroundDrawable(new BitmapDrawable());
                // Every dismissal, including one from the back key, goes through popDismiss, so
                // the strip, label and arrow icon are restored.
                mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popDismiss(mPopup);
                    }
                });
                // The key listener consumes nothing, so back presses still reach the popup.
                bgView.setOnKeyListener(new View.OnKeyListener() {

                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        return false;
                    }
                });
                // Returning true swallows a touch-down outside the popup content, so an outside
                // tap does not close the popup unless it lands on the arrow control, which closes
                // it explicitly. Touches inside the content return false and are handled as usual.
                mPopup.setTouchInterceptor(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= bgView.getMeasuredWidth()
                                || y < 0 || y >= bgView.getMeasuredHeight())) {
                            // Raw screen coordinates are used because the arrow lies outside the
                            // popup's own coordinate space.
                            if (isTouchPointInView(getView(R.id.layout_arrow), event.getRawX(), event.getRawY())) {
                                popDismiss(mPopup);
                            }
                            return true;
                        }
                        return false;
                    }
                });
                // Tapping this view inside the popup also closes it.
                bgView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popDismiss(mPopup);

                    }
                });
                GridView gridView=(GridView) bgView.findViewById(R.id.gridview);
                gridView.setAdapter(new GridAdapter(data));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The popup is closed first, which makes the strip visible again before it
                        // is redrawn below.
                        popDismiss(mPopup);
                        if (superMarketPresenter!=null){
                            // Same id-based selection as the strip's handler; the position indexes
                            // this same list, because the grid adapter reads it too.
                            superMarketPresenter.setCategoryId(data.get(position).getCategoryId());
                            for (CatergoryBean bean:data){
                                if (TextUtils.equals(data.get(position).getCategoryId(),bean.getCategoryId())){
                                    bean.setCstSelectedFlag(true);
                                }else {
                                    bean.setCstSelectedFlag(false);
                                }
                            }
                            // Refreshes the strip, which shares the flags just changed; the grid
                            // itself has already been dismissed.
                            commonAdapter.notifyDataSetChanged();
                            superMarketPresenter.loadProduct();
                        }
                    }
                });



                // The popup is anchored below the strip, and the strip is then hidden while the
                // label takes its place.
                mPopup.showAsDropDown(recyclerView);
                setVisable(R.id.recyclerview,false);
                setVisable(R.id.tvCategory,true);
                setImageIcon(R.id.imgArrow,R.drawable.sup_home_icon_allow_up);

            }
        });
    }

    /**
     * Undoes the changes made when the popup opened: the strip is shown, the label hidden and the
     * arrow pointed down.
     */
    private void popDismiss(PopupWindow mPopup) {
        mPopup.dismiss();
        setVisable(R.id.recyclerview,true);
        setVisable(R.id.tvCategory,false);
        setImageIcon(R.id.imgArrow,R.drawable.sup_home_icon_allow_down);
    }


    /**
     * Holds the holder's own list reference, so flag changes made by either click path appear the
     * next time a cell is drawn.
     */
    public class GridAdapter extends BaseAdapter {
        private List<CatergoryBean> data;

        public GridAdapter(List<CatergoryBean> userData) {
            this.data = userData;
        }

        @Override
        public int getCount() {
            // Returns the list size; an empty list gives an empty grid.
            return data.size() == 0 ? 0 : data.size();
        }

        @Override
        public CatergoryBean getItem(int i) {
            return data == null ? null : data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Reuses the recycled cell when one is passed in and inflates a new one otherwise; the
            // child views are looked up again on every call.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
            }

            ImageView img = (ImageView) view.findViewById(R.id.img);
            TextView text = (TextView) view.findViewById(R.id.text);

            // Selected items get the selected icon URL and others the unselected one, matching the
            // strip.
            if (data.get(position).isCstSelectedFlag()){
                LoadImgUtils.loadAvatar(img, data.get(position).getIconUrl());

            }else {
                LoadImgUtils.loadAvatar(img, data.get(position).getUnselectIconUrl());
            }
            text.setText(data.get(position).getCategoryName());
            return view;
        }
    }



    /**
     * 判断触摸的点是否在视图中
     *
     * @param view
     * @param x
     * @param y
     * @return 点在视图中，返回true，否则，false
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        // A null view contains no point.
        if (view == null) {
            return false;
        }
        // Example: a 50x40 view whose top-left corner is at (100, 200) on screen contains every
        // point with x from 100 to 150 and y from 200 to 240, edges included.
        int[] leftTop = {0, 0};
        //获取此视图相对于屏幕的左上角坐标（leftTop[0],leftTop[1])
        view.getLocationOnScreen(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }

    @Override
    protected StickyViewHolder<List<CatergoryBean>> getStickyViewHolder(View itemView) {
        // The copy gets the same presenter, so taps on it select categories and load products just
        // as the original does.
        return new BuyCategoryHolder(itemView, superMarketPresenter);
    }
}
