/*
 * Shows a full-width filter dialog at the top of the screen. A radio pair picks a scope value, and
 * a list row or the "全部活动" label picks a category. The pick is reported through OnSelectListener
 * and then the dialog closes. The scope lives in type1: the radio listeners write it, and initData
 * pushes it back into the radios. setData lets the host restore the scope and school id, and its
 * four-argument form also replaces the category list. A list tap reports a code from num and a
 * label from newClubTypeName at the tapped position, not the tapped string. Tapping the space area
 * closes the dialog without reporting anything.
 */
package cn.com.jalmevan.community.vp.club;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.vp.activities.ActivityTypeListAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ActivitySiftDilog extends Dialog {
    private RelativeLayout spaceLayout;
    private RadioGroup selectRG;
    private RadioButton selectSchoolRB, selectCountryRB;
    private TextView typeAllTV;
    private ListViewForScrollView typeListView;
    private ActivityTypeListAdapter mAdapter;
    private List<String> clubTypeList = new ArrayList<>();
    private String type2name;
    private int type2 = 0;
    private int type1;
    private OnSelectListener onSelectListener;
    /**
     * Maps each row position to the category code sent to the listener: row 0 sends 2, row 1 sends
     * 3 and row 2 sends 4. Code 1 is sent only by the "all" entry in onClickListener.
     */
    private int[] num = new int[]{2, 3, 4};
    private String schoolId;
    /**
     * Holds the labels reported next to the num codes, filled in init at the same indices. For
     * example, row 1 reports code 3 with "进行中".
     */
    private List<String> newClubTypeName = new ArrayList<>();


    public ActivitySiftDilog(@NonNull Context context, List<String> clubCategoryList, OnSelectListener onSelectListener) {
        super(context);
        this.clubTypeList = clubCategoryList;
        this.onSelectListener = onSelectListener;
        init(context);
        // schoolId is still null at this point, so initData ends by checking the country button.
        // Its listener then sets type1 to 1, even though 0 was passed in.
        setData(0, 0, schoolId);
    }

    private void init(Context context) {
        // requestFeature has to run before setContentView below, because the window rejects
        // feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.TOP);
        getWindow().setWindowAnimations(R.style.TopDialogAnim);
        // Zero decor padding combined with a width of Constant.SCREEN_WIDTH lets the dialog span
        // the screen edge to edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = Constant.SCREEN_WIDTH;
        getWindow().setAttributes(attributes);
        View rootView = View.inflate(context, R.layout.club_dialog_club_sift, null);
        setContentView(rootView);
        spaceLayout = rootView.findViewById(R.id.rlayout_space);
        selectRG = rootView.findViewById(R.id.rg_select_school_country);
        selectSchoolRB = rootView.findViewById(R.id.rb_select_shcool);
        selectCountryRB = rootView.findViewById(R.id.rb_select_country);
        typeAllTV = rootView.findViewById(R.id.tv_all_club);
        typeAllTV.setText("全部活动");
        typeListView = rootView.findViewById(R.id.lv_club_type);
        mAdapter = new ActivityTypeListAdapter(context, clubTypeList);
        typeListView.setAdapter(mAdapter);
        newClubTypeName.add("报名中");
        newClubTypeName.add("进行中");
        newClubTypeName.add("求赞助");
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions outside clubTypeList are ignored. The tapped string is only tested
                // for null; the reported code and label come from num and newClubTypeName.
                if (clubTypeList != null && position >= 0 && position < clubTypeList.size()) {
                    String typename = clubTypeList.get(position);
                    if (typename != null && onSelectListener != null) {
                        onSelectListener.OnSeclected(type1, num[position], newClubTypeName.get(position));
                        // The dialog is dismissed only when a listener exists to receive the pick.
                        dismiss();
                    }
                }
            }
        });

        NoNullUtils.setOnClickListener(typeAllTV, onClickListener);
        NoNullUtils.setOnClickListener(spaceLayout, onClickListener);
        // The radios report nothing on their own. They only set type1, which is sent with the next
        // category or "all" pick.
        selectSchoolRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type1 = 0;
                }
            }
        });
        selectCountryRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type1 = 1;
                }
            }
        });
        initData();
    }


    /**
     * This listener is shared by the "all" label and the space area, which it tells apart by view
     * id. It is a field initialiser, so it is already assigned when init wires it from the
     * constructor body.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_all_club) {
                if (onSelectListener != null) {
                    // The "all" entry reports category code 1 with the current scope.
                    onSelectListener.OnSeclected(type1, 1, "全部");
                    dismiss();
                }
            } else if (id == R.id.rlayout_space) {
                dismiss();
            }

        }
    };


    public interface OnSelectListener {
        /**
         * i receives the scope value type1, either 0 or 1; type receives the category code;
         * typename receives the label.
         */
        void OnSeclected(int i, int type, String typename);
    }

    public void setData(int type1, int type2, String schoolId) {
        this.type1 = type1;
        this.type2 = type2;
        this.schoolId = schoolId;
        initData();
    }

    /**
     * The new list is stored and handed to a new adapter, so the refresh below shows it.
     */
    public void setData(int type1, int type2, List<String> clubTypeList, String schoolId) {
        this.type1 = type1;
        this.type2 = type2;
        this.clubTypeList = clubTypeList;
        mAdapter = new ActivityTypeListAdapter(getContext(), clubTypeList);
        typeListView.setAdapter(mAdapter);
        this.schoolId = schoolId;
        initData();
    }

    /**
     * The order matters here. The schoolId test runs after the type1 choice, so a null or empty
     * school id overrides a type1 of 0. For example, setData(0, 0, "") checks the country button,
     * and its listener then leaves type1 at 1.
     */
    private void initData() {
        if (type1 == 0) {
            selectSchoolRB.setChecked(true);
        } else {
            selectCountryRB.setChecked(true);
        }
        if (TextUtils.isEmpty(schoolId)) {
            selectCountryRB.setChecked(true);
        }
        // Redraws the list so rows from a replaced clubTypeList show.
        mAdapter.notifyDataSetChanged();
    }


}
