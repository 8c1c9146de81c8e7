/*
 * A relative layout holding a grid of app functions that turns item taps into calls on one
 * OnClickFuncListener. Construction inflates the layout, init finds the grid, and setdata passes a
 * fixed two-entry list to initData, which builds an AppsAdapter and installs the tap handler. The
 * listener is read at tap time, so it can be set before or after the grid is filled.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.List;

public class CstFuncAppsView extends RelativeLayout {
    public static final byte PHOTO = 0;
    public static final byte CAMERA = 1;
    public static final byte LOCATION = 2;
    public static final byte CONTACT = 3;
    public static final byte FILE = 4;

    private int dp10;

    private View view;
    /**
     * Set only by the one- and two-argument constructors.
     */
    LayoutInflater inflater;
    private Context context;

    /**
     * This constructor and the attribute constructor inflate the layout and fill the grid; views
     * built through the three-argument constructor keep gridView null, so initData does nothing on
     * them.
     */
    public CstFuncAppsView(Context context) {
        super(context);
        dp10 = 0;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children here and returns this view,
        // so init can find the grid afterwards.
        this.view = inflater.inflate(R.layout.cst_func_apps_layout, this);
        init(context);
    }

    public CstFuncAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp10 = 0;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.view = inflater.inflate(R.layout.cst_func_apps_layout, this);
        init(context);
    }

    public CstFuncAppsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
    }

    private GridView gridView;

    private void init(Context context) {
        this.context = context;
        // Null when the layout lacks gv_apps; initData then skips all grid setup.
        gridView = (GridView) findViewById(R.id.gv_apps);
        setdata();
    }

    public void setdata() {
        // Entries go in at positions 0 and 1, which the tap handler maps to onClickPhoto and
        // onClickCamera.
        List<ImAppBean> list = new ArrayList<>();
        list.add(0, new ImAppBean(R.drawable.icon_photo, "图片"));
        list.add(1, new ImAppBean(R.drawable.icon_camera, "拍照"));
        initData(list);
    }

    /**
     * Each call replaces the adapter and tap handler; a null list is ignored and keeps the
     * previous contents. The handler checks taps against the list passed most recently.
     */
    public void initData(final List<ImAppBean> imAppBeanList) {
        if (imAppBeanList == null) {
            return;
        }
        if (gridView != null) {
            AppsAdapter appsAdapter = new AppsAdapter(context, imAppBeanList);
            gridView.setAdapter(appsAdapter);
            appsAdapter.notifyDataSetChanged();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onClickFuncListener == null) return;
                    // The row id is narrowed to int and bounds-checked against the list, so with
                    // the two entries from setdata only photo and camera fire; onClickLocation
                    // needs at least three entries and onClickGift at least four.
                    int index = (int) id;
                    if (index < 0 || index >= imAppBeanList.size()) {
                        return;
                    }
                    if (index == 0) {
                        onClickFuncListener.onClickPhoto();
                    } else if (index == 1) {
                        onClickFuncListener.onClickCamera();
                    } else if (index == 3) {
                        onClickFuncListener.onClickGift();
                    } else if (index == 2) {
                        onClickFuncListener.onClickLocation();
                    }
                }
            });
        }
    }

    public class AppsAdapter extends BaseListAdapter<ImAppBean> {

        public AppsAdapter(Context context, List<ImAppBean> list) {
            super(context, list);
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            // Holders of another type and null entries leave the row unbound.
            if (holder == null || !(holder instanceof ViewHolder)) return;
            ImAppBean bean = list.get(position);
            if (bean == null)
                return;
            ViewHolder viewHolder = (ViewHolder) holder;

            setTextView(viewHolder.getTvName(), bean.getFuncName());
            setImageView(viewHolder.getIvIcon(), bean.getIcon());
        }

        class ViewHolder extends BaseViewHolder {
            private ImageView ivIcon;
            private TextView tvName;

            @Override
            public View getView() {
                // Inflates the row once and reuses it; the icon and name getters read this view,
                // so getView must run before them.
                if (view == null)
                    view = inflater.inflate(R.layout.cst_func_apps_item, null);
                return view;
            }

            public ImageView getIvIcon() {
                // The found view is kept and looked up again only when isNeedNew asks for it.
                if (isNeedNew(ivIcon)) {
                    ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                }
                return ivIcon;
            }

            public TextView getTvName() {
                if (isNeedNew(tvName)) {
                    tvName = (TextView) view.findViewById(R.id.tv_name);
                }
                return tvName;
            }
        }

        @Override
        protected int getItemLayoutId() {
            return 0;
        }
    }

    private OnClickFuncListener onClickFuncListener;

    /**
     * A null argument is ignored, so this method cannot clear a listener once it is set.
     */
    public void setOnClickFuncListener(OnClickFuncListener onClickFuncListener) {
        if (onClickFuncListener == null)
            return;
        this.onClickFuncListener = onClickFuncListener;
    }

    //click function interface
    public interface OnClickFuncListener {
        void onClickPhoto();

        void onClickCamera();

        void onClickGift();

        void onClickLocation();
    }
}
