/*
 * Previews a chosen background and saves it as the shop background. The image id decides the save
 * mode: a non-empty id marks a server-provided image (type 1), and an empty or missing id marks an
 * uploaded photo (type 2). Both modes send the same id, type and path to the server. On success,
 * the path goes back to the calling screen as the imgPath extra with RESULT_OK and the page
 * closes; on failure, the server's message is shown and the page stays open.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempledecoration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 图片预览界面
 */

public class EarthTemplePreviewFragment extends BaseFragment {


    private ImageView mImgCurrentBg;
    private Button mBtnAction;
    private String mImgPath;
    private String mImgId;
    /**
     * Stays 1 when no arguments are set; otherwise onCreate derives it from the id.
     */
    private int mType = 1;

    /**
     * Stores the path and the id under the same keys the preview activity reads from its intent.
     */
    public static EarthTemplePreviewFragment getInstance(String imgId, String imgPath) {
        EarthTemplePreviewFragment fragment = new EarthTemplePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", imgPath);
        bundle.putString("key-other", imgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mImgPath = bundle.getString("key-string");
            mImgId = bundle.getString("key-other");
            // TextUtils.isEmpty treats null and "" alike, so both the decoration page's empty id
            // and a missing id select type 2.
            if (TextUtils.isEmpty(mImgId)) {
                mType = 2;
            } else {
                mType = 1;
            }
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "图片预览", null);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.earthtemple_pictiure_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImgCurrentBg = (ImageView) findViewById(R.id.img_current_bg);
        mBtnAction = (Button) findViewById(R.id.btn_action);
        // Shows the image from the path exactly as received, whether it is a grid image URL or an
        // uploaded path.
        LoadImgUtils.loadImage(mImgCurrentBg, mImgPath);
        mBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 saves through savePhoto; any other type saves through save.
                if (mType == 2) {
                    savePhoto();
                } else {
                    save();
                }
            }
        });
    }

    /**
     * Sends the request directly through IonNetInterface rather than through the fragment's
     * request method that save uses. Success and failure are handled the same way in both.
     */
    private void savePhoto() {
        RequestParem parem = RequestParemUtils.getEarthtemplePicBg(mImgId, mType, mImgPath);
        IonNetInterface.get().doRequest(parem, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                Intent intent = new Intent();
                intent.putExtra("imgPath", mImgPath);
                // The result is set before finishFragment, and the decoration page reads imgPath
                // from it in onActivityResult.
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishFragment();
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Saves a server-provided image through the fragment's request method, with the same result
     * handling as savePhoto.
     */
    private void save() {
        RequestParem parem = RequestParemUtils.getEarthtemplePicBg(mImgId, mType, mImgPath);
        request(parem, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                Intent intent = new Intent();
                intent.putExtra("imgPath", mImgPath);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishFragment();
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }


}
