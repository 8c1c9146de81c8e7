/*
 * A popup that lists selectable icons in a two-row, horizontally scrolling staggered grid and
 * closes when a touch lands outside its inner panel. The icons come from the map that
 * AycBlogSsnCode returns for the context. Choices go to the IChoserImg given to the adapter.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.student.adapter.FaBuSsnChoseImgAdapter;
import cn.com.jalmevan.ayc.student.helper.AycBlogSsnCode;
import cn.com.jalmevan.ayc.student.helper.IChoserImg;
import cn.com.jalmevan.ayc.student.helper.SsnIconBean;

import java.util.ArrayList;

public class FaBuSsnChoseImgPop extends PopupWindow {
    private RecyclerView recyclerView;
    private FaBuSsnChoseImgAdapter faBuSsnChoseImgAdapter;
    private Context mContext;
    private LinearLayout linearLayout;
    private ArrayList<SsnIconBean> list = new ArrayList<>();

    public FaBuSsnChoseImgPop(Context context, View contentView, IChoserImg iChoserImg) {
        // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
        super(contentView, -1, -2);
        mContext = context;
       linearLayout = contentView.findViewById(R.id.main_pop);
        // The list copies the map's values, so the icon order follows the map's iteration order.
        list = new ArrayList<>(AycBlogSsnCode.getSsnCionList(context).values());
        faBuSsnChoseImgAdapter = new FaBuSsnChoseImgAdapter(context, list, iChoserImg);
        recyclerView = contentView.findViewById(R.id.resylerview);
        // Two spans with horizontal orientation give two rows that scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(faBuSsnChoseImgAdapter);
        setOutsideTouchable(true);
        getContentView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
              linearLayout.getHitRect(rect);
                // Compares the panel's hit rectangle, which is in its parent's coordinates, with
                // the touch point relative to the content view; a touch outside it dismisses the
                // popup.
                if (!(rect.contains((int) event.getX(), (int) event.getY()))) {
                    dismiss();
                }
                // Returning false leaves the event unconsumed by this listener.
                return false;
            }
        });

    }
}
