/*
 * Shows a full-width, untitled dialog listing goods, each with its name and a reason line, taken
 * from a parcelable list passed through the arguments. newInstance stores the list, onCreate reads
 * it back, and onCreateView binds it to a RecyclerView through a CommonAdapter. The close icon and
 * the continue button both just dismiss the dialog, and nothing is reported back to the caller.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.shop.model.TakeoutBuyAgainHintGoods;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeoutBuyAgainHintDialogFragment extends DialogFragment {
    /**
     * Stays null when the fragment has no arguments, and is handed directly to the adapter.
     */
    private List<TakeoutBuyAgainHintGoods> goodsList;

    public static TakeoutBuyAgainHintDialogFragment newInstance(ArrayList<TakeoutBuyAgainHintGoods> goodsList) {
        TakeoutBuyAgainHintDialogFragment dialogFragment = new TakeoutBuyAgainHintDialogFragment();
        Bundle args = new Bundle();
        // The list is stored as parcelables so it survives fragment recreation. The key must match
        // the one read in onCreate.
        args.putParcelableArrayList("key-list", goodsList);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsList = bundle.getParcelableArrayList("key-list");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams args=window.getAttributes();
        // Runs after super.onStart() has shown the dialog. MATCH_PARENT width plus a transparent
        // background lets the layout span the screen width with its own background.
        args.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(args);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requested before the view is inflated and set as the dialog content, as
        // requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.takeout_dialog_buy_again_hint, container, false);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        RecyclerView rvGoods = view.findViewById(R.id.rv_goods);
        TextView tvContinue = view.findViewById(R.id.tv_continue);

        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGoods.setAdapter(new CommonAdapter<TakeoutBuyAgainHintGoods>(getActivity(), goodsList, R.layout.takeout_item_buy_again_hint) {
            @Override
            public void convert(ViewHolder holder, TakeoutBuyAgainHintGoods goods) {
                holder.setText(R.id.tvGoodName, goods.getGoodsName());
                holder.setText(R.id.tv_reason, goods.getReason());
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue does the same as the close icon here: it only closes the dialog.
                dismiss();
            }
        });

        return view;
    }
}
