/*
 * Shows a title-less update dialog on a transparent window background, filled with the update
 * reason from UpdateUtil.getLocalUpdateBean(). The close icon only dismisses it. The confirm
 * button starts UpdateService with the APK URL in the "url" extra, shows a toast and dismisses.
 * The fragment instance is retained across configuration changes.
 */
package cn.com.telsalia.commony.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.commony.R;
import cn.com.telsalia.widget.toast.AlyToast;

public class UpdateDialogFragment extends DialogFragment {
    public static UpdateDialogFragment newInstance(){
        return new UpdateDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object when the activity is recreated, for example on rotation,
        // instead of building a new one.
        setRetainInstance(true);
    }

    private TextView contentTV;
    private ImageView closeIV;
    private TextView confirmTV;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this is done
        // before the inflated view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.yjj_app_dialog_update,container, false);
        contentTV = view.findViewById(R.id.yjj_tv_content);
        closeIV = view.findViewById(R.id.yjj_iv_close);
        confirmTV = view.findViewById(R.id.yjj_tv_confirm);

        // Final so the confirm listener can capture it. When it is null, the content text keeps
        // its layout default and confirm starts no download.
        final UpdateResponse updateResponse = UpdateUtil.getLocalUpdateBean();

        if(updateResponse!=null){
            contentTV.setText(updateResponse.getUpdate_reason());
        }

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored update info, the service is skipped, but the toast and dismiss
                // below still run.
                if(updateResponse != null){
                    Intent intent = new Intent(getActivity(),UpdateService.class);
                    intent.putExtra("url",updateResponse.getApk_url());
                    if(getActivity() != null){
                        getActivity().startService(intent);
                    }

                }
                AlyToast.show("后台下载中。。。");
                dismiss();
            }
        });

        return view;
    }
}
