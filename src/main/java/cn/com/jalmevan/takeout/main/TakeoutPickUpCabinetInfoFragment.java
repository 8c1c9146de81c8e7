/*
 * Dialog that shows a cabinet's name, its address and, if one is given, a cell number, all read
 * from arguments set by newInstance. The confirm text only dismisses the dialog.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;

public class TakeoutPickUpCabinetInfoFragment extends DialogFragment {

    private TextView nameTV;
    private TextView addressTV;
    private TextView mConfrimTV;
    private String cabinetName;
    private String cabinetAddress;
    private String cellNo;
    private TextView mCellNoTV;
    private LinearLayout mCellNoLayout;

    /**
     * The keys "key-name", "key-content" and "key-string" must match the ones onCreate reads.
     */
    public static TakeoutPickUpCabinetInfoFragment newInstance(String name,String address,String cellno){
        TakeoutPickUpCabinetInfoFragment fragment = new TakeoutPickUpCabinetInfoFragment();
        Bundle bundle =  new Bundle();
        bundle.putString("key-name",name);
        bundle.putString("key-content",address);
        bundle.putString("key-string",cellno);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            cabinetName = bundle.getString("key-name");
            cabinetAddress = bundle.getString("key-content");
            cellNo = bundle.getString("key-string");
        }
        // The retained instance keeps its fields across configuration changes instead of being
        // recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be called before the content view is attached, so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.takeout_fragment_dialog_pickup_cabinet,container,false);
        nameTV = view.findViewById(R.id.tv_cabinet_name);
        addressTV = view.findViewById(R.id.tv_cabinet_address);
        mConfrimTV = view.findViewById(R.id.tv_confirm);
        mCellNoTV = view.findViewById(R.id.tv_cabinet_cell_no);
        mCellNoLayout = view.findViewById(R.id.layout_cabinet_cell);

        nameTV.setText(cabinetName);
        addressTV.setText(cabinetAddress);
        // The cell-number row appears only when NoNullUtils.isEmpty reports a value. Otherwise the
        // whole row, label included, is removed from the layout with GONE.
        if (!NoNullUtils.isEmpty(cellNo)){
            mCellNoTV.setText(cellNo);
            mCellNoLayout.setVisibility(View.VISIBLE);
        }else {
            mCellNoLayout.setVisibility(View.GONE);
        }
        mConfrimTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
