/*
 * Displays up to three member avatars side by side from a list of image addresses. The layout is
 * inflated once at construction with all three avatars hidden. Each setData call then loads and
 * reveals as many avatars as the list has entries, and ignores any entries beyond the third.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class CstGroupPersonView extends LinearLayout {
    private Context context;

    private ImageView avatar1IV;
    private ImageView avatar2IV;
    private ImageView avatar3IV;

    public CstGroupPersonView(Context context) {
        super(context);
        init(context);
    }

    public CstGroupPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstGroupPersonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors route here, so the view is built the same way whether it is created
     * in code or from XML.
     */
    private void init(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.cst_group_person_view, this, true);

        avatar1IV = root.findViewById(R.id.iv_avatar1);
        avatar2IV = root.findViewById(R.id.iv_avatar2);
        avatar3IV = root.findViewById(R.id.iv_avatar3);

        // Hidden until setData supplies addresses, so an unset view takes no space.
        avatar1IV.setVisibility(GONE);
        avatar2IV.setVisibility(GONE);
        avatar3IV.setVisibility(GONE);
    }

    public void setData(List<String> list){
        // A non-empty list shows one avatar per entry and hides the avatars it has no entry for.
        // A null or empty list resets all three to GONE.
        if(!NoNullUtils.isEmptyOrNull(list)){
            if(list.size()>0){
                LoadImgUtils.loadAvatar(avatar1IV, list.get(0));
                avatar1IV.setVisibility(VISIBLE);
            }

            // Example: a two-entry list loads avatars 1 and 2 and hides avatar 3, which clears a
            // third avatar left from an earlier, longer list.
            if(list.size()>1){
                LoadImgUtils.loadAvatar(avatar2IV, list.get(1));
                avatar2IV.setVisibility(VISIBLE);
            }else {
                avatar2IV.setVisibility(GONE);
            }

            if(list.size()>2){
                LoadImgUtils.loadAvatar(avatar3IV, list.get(2));
                avatar3IV.setVisibility(VISIBLE);
            }else {
                avatar3IV.setVisibility(GONE);
            }
        }else {
            avatar1IV.setVisibility(GONE);
            avatar2IV.setVisibility(GONE);
            avatar3IV.setVisibility(GONE);
        }
    }
}
