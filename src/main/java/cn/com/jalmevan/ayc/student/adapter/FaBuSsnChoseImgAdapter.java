/*
 * Shows each SsnIconBean of a list as an item whose image background is the bean's drawable, and
 * passes a tap on the item's chooser layout to an IChoserImg. The adapter keeps the list object it
 * was given rather than a copy, so any change the caller makes to that list shows up once the
 * adapter is notified.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.student.helper.IChoserImg;
import cn.com.jalmevan.ayc.student.helper.SsnIconBean;

import java.util.ArrayList;
import java.util.List;

public class FaBuSsnChoseImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SsnIconBean> list = new ArrayList<>();
    public Context mContext;

    public IChoserImg mIChoserImg;

    public FaBuSsnChoseImgAdapter(Context context, List<SsnIconBean> list, IChoserImg chose) {
        this.mContext = context;
        this.list = list;
        mIChoserImg = chose;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ayc_choseimg_item, parent, false);
        // Every holder this adapter creates is a ViewHoler, which is what lets onBindViewHolder
        // cast the holder without checking its type.
        return new FaBuSsnChoseImgAdapter.ViewHoler(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FaBuSsnChoseImgAdapter.ViewHoler holer = (FaBuSsnChoseImgAdapter.ViewHoler) holder;
        if (holer != null) {
            // The drawable is set as the background, not as the image source.
            holer.img.setBackgroundDrawable(list.get(position).getDrawable());
            holer.choseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no IChoserImg set, a tap does nothing.
                    if (mIChoserImg != null) {
                        mIChoserImg.choseImg(list.get(position));
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no items instead of failing.
        return list != null ? list.size() : 0;
    }


    public static class ViewHoler extends RecyclerView.ViewHolder {


        public ImageView img;
        public LinearLayout choseLayout;


        public ViewHoler(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            // The tap target is the main_chose layout, not the image view.
            choseLayout = (LinearLayout) itemView.findViewById(R.id.main_chose);
        }
    }


}
