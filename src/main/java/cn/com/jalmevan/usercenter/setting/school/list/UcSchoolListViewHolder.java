/*
 * Binds one school row. It shows the school name, a certified icon on the right when the school is
 * certified, and a checked label for the default school. The divider height depends on the row
 * position. Child views are looked up lazily through getters that cache them in fields.
 */
package cn.com.jalmevan.usercenter.setting.school.list;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.usercenter.model.school.UcSchool;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class UcSchoolListViewHolder extends ViewHolder {
    private TextView name;
    private CheckedTextView selected;
    private View divider;//学校之间的分割线
    private int dpHalf;
    private int dp10;
    private Context context;

    public UcSchoolListViewHolder(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
        // dpHalf holds the pixel size of 0.5dp, used as the thin divider.
        dpHalf = DisplayUtils.dip2px(0.5f);
        // dp10 is the pixel size of 10dp, used as the taller divider above the first row.
        dp10 = DisplayUtils.dip2px(10);
    }

    @Override
    public void bindData(int position, Object o) {
        // Anything that is not a UcSchool is ignored, so the row keeps whatever it showed before.
        if(o instanceof UcSchool){
            UcSchool ucSchool= (UcSchool)o;
            NoNullUtils.setText(getName(),ucSchool.getName());
            if(ucSchool.isCertified()){
                // The else branch removes the drawable because holders are reused by RecyclerView,
                // and an icon from an earlier certified school would otherwise stay.
                NoNullUtils.setTextViewDrawableRight(context,getName(),R.drawable.uc_certified_icon);
            }else{
                NoNullUtils.removeTextViewDrawable(getName());
            }
            CheckedTextView checkedTextView = getSelected();
            if (checkedTextView != null) {
                // The label text and checked state are both set in each branch, so a reused holder
                // never keeps the previous row's state.
                if (ucSchool.isSelected()) {
                    checkedTextView.setText("默认学校");
                    checkedTextView.setChecked(true);
                } else {
                    checkedTextView.setText("设为默认");
                    checkedTextView.setChecked(false);
                }
            }
            // Row 0 gets a 10dp divider and every other row gets 0.5dp. For example, at a density
            // of 2.0 these would be 20px and 1px, subject to how dip2px rounds.
            if(position==0){
                NoNullUtils.setHeightByLp(getDivider(),dp10);
            }else{
                NoNullUtils.setHeightByLp(getDivider(),dpHalf);

            }
        }
    }

    public TextView getName() {
        // The view is looked up by id only when isNeedNew says so, and is then cached in the
        // field. getSelected and getDivider follow the same pattern.
        if(isNeedNew(name)){
            name=(TextView)findViewById(R.id.uc_school_item_name);
        }
        return name;
    }

    public CheckedTextView getSelected() {
        if(isNeedNew(selected)){
            selected=(CheckedTextView)findViewById(R.id.uc_school_item_selected);
        }
        return selected;
    }

    public View getDivider() {
        if(isNeedNew(divider)){
            divider = findViewById(R.id.uc_school_item_divider);
        }
        return divider;
    }
}
