/*
 * Builds the settings screen, whose rows open web pages, log out, and show or clear the app's
 * cache size. Cache work runs on a one-thread pool and reports back through a Handler, with
 * message what 1 carrying the size string and what 2 sent after clearing. Because the pool has one
 * thread, a clean started after a size read waits for that read to finish.
 */
package cn.com.jalmevan.myshop.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.Constant;
import cn.zalbetix.base.common.utils.code.ThreadPoolUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.file.CleanUtils;
import cn.zalbetix.base.common.utils.file.FileUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.LoginUtils;
import cn.zalbetix.base.middle.init.MyShopConstant;

import java.io.File;

public class SettingFragment extends BaseHintFragment {

    TextView cacheTV;
    /**
     * One worker thread means size computation and cleaning never overlap and run in submission
     * order.
     */
    ThreadPoolUtils threadPoolUtils = new ThreadPoolUtils(ThreadPoolUtils.Type.SingleThread, 1);

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_setting;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("设置");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findViewById(R.id.userAgreementLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toMyWebview(mActivity, "HYFWXY", "用户协议");
            }
        });

        cacheTV = findViewById(R.id.cacheTV);
        findViewById(R.id.clearCacheLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanCache();
            }
        });

        findViewById(R.id.aboutLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toMyWebview(mActivity, "GYMD", "关于麦店");
            }
        });

        findViewById(R.id.messageLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //todo 消息设置
            }
        });

        findViewById(R.id.loginOutTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtils.loginInvalid(mActivity);
            }
        });

        TextView versionTV = findViewById(R.id.versionTV);
        // The version label keeps its layout text when versionName is null or empty.
        if (!TextUtils.isEmpty(MyShopConstant.versionName)) {
            versionTV.setText("当前版本号：" + MyShopConstant.versionName);
        }

        // The size is computed once per view setup; after a clean the label is set to 0MB rather
        // than recomputed.
        getCacheSize();
    }

    public void getCacheSize() {
        threadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String cacheSize = FileUtils.getCacheSize(mActivity);
                // Posts the size string back so the Handler applies it on its own thread; what 1
                // marks a size result.
                handler.sendMessage(Message.obtain(handler, 1, cacheSize));
            }
        });
    }


    public void cleanCache() {
        // The wait dialog stays up until the Handler receives the what 2 message.
        showWaitDialog("清除缓存中~");
        threadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Only the app's own cache and files directories need the activity; the
                // Constant.CACHE_PATH directory is cleaned even when mActivity is null.
                if (mActivity != null) {
                    CleanUtils.cleanCustomCache(mActivity.getCacheDir());
                    CleanUtils.cleanCustomCache(mActivity.getFilesDir());
                }

                CleanUtils.cleanCustomCache(new File(Constant.CACHE_PATH));
                handler.sendEmptyMessage(2);

            }
        });
    }

    /**
     * Created without an explicit Looper, so callbacks run on the thread that constructs the
     * fragment, and the cacheTV updates below happen there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // A null size from FileUtils leaves the previous label text in place.
                if (msg.obj != null) {
                    cacheTV.setText(((String) msg.obj));
                }
            } else if (msg.what == 2) {
                cacheTV.setText("0MB");
                ToastUtils.showShortToast("清除成功~");
            }
            // Called for every message, including size results when no wait dialog was shown.
            dismissWaitDialog();
            return false;
        }
    });
}
