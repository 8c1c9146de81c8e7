/*
 * Dialog that takes one search key and passes the trimmed text to a listener, either as an
 * order-id search or as a phone search, then dismisses itself. Blank input leaves the dialog open
 * with a prompt. The listener is kept only in a field set by newInstance, not in the arguments, so
 * an instance recreated by the system has none, and its buttons then only dismiss.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

public class StarManagerInputKeyDialogFragment extends DialogFragment {


    private ClearableEditText inputET;
    private TextView searchById, searchByTel;
    private OnCompleteListenter mOnCompleteListener;

    public static StarManagerInputKeyDialogFragment newInstance(OnCompleteListenter onCompleteListenter) {

        StarManagerInputKeyDialogFragment star= new StarManagerInputKeyDialogFragment();
        star.setOnConfirmClickListener(onCompleteListenter);
        Bundle args = new Bundle();
        // The arguments bundle is empty; it carries no key or listener.
        star.setArguments(args);
        return star;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @Override
    public void onStart() {
        // Runs each time the dialog starts: it widens the window to the full screen width and
        // clears the window background so only the layout's own background shows.
        super.onStart();
        Window window = getDialog().getWindow();
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so it comes before
        // the layout is attached.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View moduleItem = inflater.inflate(R.layout.star_dialog_input_key, container, false);
        inputET = moduleItem.findViewById(R.id.etOrderSearch);
        searchById = moduleItem.findViewById(R.id.btnSearchOrderById);
        searchByTel = moduleItem.findViewById(R.id.btnSearchOrderByTel);
        getDialog().setCancelable(true);
        searchById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that NoNullUtils treats as empty after trimming only shows the
                // order-number prompt and keeps the dialog open.
                if(NoNullUtils.isEmpty(inputET.getText().toString().trim())){
                    AlyToast.show("请输入订单号");
                    return;
                }
                if(mOnCompleteListener!=null){
                    // The text is trimmed again here, so " 123 " reaches the listener as "123".
                    mOnCompleteListener.onIdSearch(inputET.getText().toString().trim());
                }
                dismissAllowingStateLoss();
            }
        });
        // Same flow as the id button, with the phone prompt and the onTelSearch callback.
        searchByTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NoNullUtils.isEmpty(inputET.getText().toString().trim())){
                    AlyToast.show("请输入手机号");
                    return;
                }
                if(mOnCompleteListener!=null){
                    mOnCompleteListener.onTelSearch(inputET.getText().toString().trim());
                }
                dismissAllowingStateLoss();
            }
        });
        return moduleItem;
    }

    public void setOnConfirmClickListener(OnCompleteListenter onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    /**
     * Receives the trimmed key; the dialog dismisses right after either call returns.
     */
    public interface OnCompleteListenter {
        void onIdSearch(String str);

        void onTelSearch(String str);
    }

}
