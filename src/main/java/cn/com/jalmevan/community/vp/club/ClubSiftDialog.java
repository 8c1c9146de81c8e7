/*
 * A filter dialog pinned to the top of the screen at full screen width, used to choose a scope and
 * a club type. type1 follows the radio buttons (0 for school, 1 for country). Tapping a type row
 * or the "all clubs" text reports type1 with the chosen value and label to the listener and
 * dismisses the dialog, and tapping the blank space just dismisses it. setData resets the scope
 * and, in one overload, replaces the type list and its adapter before the dialog is shown again.
 */
package cn.com.jalmevan.community.vp.club;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.club.ClubTypeBean;
import cn.com.jalmevan.community.vp.club.adapter.ClubTypeListAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ClubSiftDialog extends Dialog {
    private RadioGroup selectRG;
    private RadioButton selectSchoolRB;
    private RadioButton selectCountryRB;
    private TextView typeAllTV;
    private ListViewForScrollView typeListView;

    private OnSelectListener onSelectListener;
    private RelativeLayout spaceLayout;
    private ClubTypeListAdapter mAdapter;
    /**
     * Scope reported to the listener: 0 when the school button is checked, 1 when the country
     * button is checked.
     */
    private int type1;
    private int type2;
    private List<ClubTypeBean> clubTypeList = new ArrayList<>();

    public ClubSiftDialog(Context context, List<ClubTypeBean> clubTypeList, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
        // The list reference is kept and the adapter in init is built over it, so both row clicks
        // and rows read the same list.
        this.clubTypeList = clubTypeList;
        init(context);
        // Runs after init because initData needs the radio buttons and adapter; it opens the
        // dialog on the school scope.
        setData(0, 0);
    }

    private void init(Context context) {
        // requestFeature has to run before setContentView below, since Android rejects window
        // features once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.TOP);
        getWindow().setWindowAnimations(R.style.TopDialogAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Widens the dialog to the full screen width, with zero decor padding so it meets the
        // screen edges.
        attributes.width = Constant.SCREEN_WIDTH;
        getWindow().setAttributes(attributes);

        View inflate = View.inflate(context, R.layout.club_dialog_club_sift, null);
        setContentView(inflate);

        spaceLayout = (RelativeLayout) inflate.findViewById(R.id.rlayout_space);
        selectRG = (RadioGroup) inflate.findViewById(R.id.rg_select_school_country);
        selectSchoolRB = (RadioButton) inflate.findViewById(R.id.rb_select_shcool);
        selectCountryRB = (RadioButton) inflate.findViewById(R.id.rb_select_country);
        typeAllTV = (TextView) inflate.findViewById(R.id.tv_all_club);
        typeListView = (ListViewForScrollView) inflate.findViewById(R.id.lv_club_type);
        mAdapter = new ClubTypeListAdapter(context, clubTypeList);
        typeListView.setAdapter(mAdapter);

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards against a null list or a position outside it before reading the row.
                if(clubTypeList != null && i >= 0 && i < clubTypeList.size()){
                    ClubTypeBean bean = clubTypeList.get(i);
                    // Without a listener, a row tap does nothing and the dialog stays open.
                    if(bean != null && onSelectListener != null){
                        onSelectListener.OnSeclected(type1, bean.getValue(), bean.getLabel());
                        dismiss();
                    }
                }
            }
        });

        NoNullUtils.setOnClickListener(typeAllTV, onClickListener);
        NoNullUtils.setOnClickListener(spaceLayout, onClickListener);


        selectSchoolRB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Acting only when checked means a switch between buttons sets type1 once,
                    // from the newly checked button.
                    type1 = 0;
                }
            }
        });

        selectCountryRB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type1 = 1;
                }
            }
        });

        // Syncs the buttons and list with type1, still at its default 0 here.
        initData();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_all_club) {
                if (onSelectListener != null) {
                    // "All clubs" is reported with type value 0 together with the current scope.
                    onSelectListener.OnSeclected(type1, 0, "所有社团");
                    dismiss();
                }
            } else if(id == R.id.rlayout_space){
                // The space outside the content area closes the dialog without reporting a choice.
                dismiss();
            }
        }
    };

    public void setData(int type1, int type2){
        this.type1 = type1;
        this.type2 = type2;
        initData();
    }

    public void setData(int type1, int type2, List<ClubTypeBean> typeList){
        this.type1 = type1;
        this.type2 = type2;
        // The adapter keeps the list it was built with, so it is rebuilt here to show the same
        // list that item clicks read.
        this.clubTypeList = typeList;
        mAdapter = new ClubTypeListAdapter(getContext(), clubTypeList);
        typeListView.setAdapter(mAdapter);
        initData();
    }

    private void initData(){
        // Any type1 other than 0 checks the country button; when that changes the checked state,
        // the change listener sets type1 back to 0 or 1.
        if(type1 == 0){
            selectSchoolRB.setChecked(true);
        }else{
            selectCountryRB.setChecked(true);
        }
        // Redraws the rows from the current list.
        mAdapter.notifyDataSetChanged();
    }

    public interface OnSelectListener{
        /**
         * Receives the scope, the chosen type value (0 for all clubs) and its label.
         */
        void OnSeclected(int type1, int type2, String label);
    }
}
