/*
 * Fetches the server's list of hot-fix patches for the stored patch version, downloads each patch
 * into the app's files directory and checks its MD5. Each verified patch is applied through
 * AndFix's PatchManager. Control runs from onLoadPatchList to onLoadPatch for each entry, into the
 * Ion download callback, then to onAddpatch, which queues the add on one shared background thread.
 * After each successful add, the listener stores the next version name in preferences, so the next
 * onLoadPatchList asks for patches after it.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.IFileName;
import cn.com.jalmevan.model.patch.PatchBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

import com.alipay.euler.andfix.patch.PatchManager;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PatchUtils implements IFileName {

    /**
     * Created on first use in onAddpatch. Because it has a single thread, patches are added one at
     * a time in the order their downloads finished.
     */
    private static ExecutorService singleThreadExecutor;

    /**
     * Expects "major.minor" and stores major.(minor+1); for example, "12.3" becomes "12.4". The
     * dot is escaped because split takes a regex. "12.3.1" also stores "12.4", and a name with no
     * dot or a non-integer minor leaves the preference unchanged.
     */
    private static OnAddPatchListener onAddPatchListener = new OnAddPatchListener() {
        @Override
        public void onSucess(String name) {
            if (!TextUtils.isEmpty(name) && name.contains(".")) {
                String[] lists = name.split("\\.");
                if (lists.length > 1 && NumberUtils.isInt(lists[1])) {
                    int count = Integer.valueOf(lists[1]).intValue() + 1;
                    PreferencesUtils.setPreferences("patch_version", "patch_version_key", lists[0] + "." + String.valueOf(count));
                }
            }
        }
    };

    /**
     * 获取服务器配置的补丁列表
     */
    public static void onLoadPatchList() {
        // "0" means nothing is stored yet, so the app version code with ".0" is used instead. For
        // example, a version code of 12 requests patches for "12.0".
        String currentName = PreferencesUtils.getPreference("patch_version", "patch_version_key", "0");
        if ("0".equals(currentName)) {
            currentName = Constant.VERSION_CODE + ".0";
        }
        // onEnd only delegates to the base listener; the patch work happens in onSuccess.
        IonNetInterface.get().doRequest(ReqParamUtils.getPatchList(currentName), new RequestListner<PatchBean>(PatchBean.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(List<PatchBean> list) throws Exception {
                // A null or empty list loads nothing, and the base class's return value is still
                // passed back.
                if (list != null && !list.isEmpty()) {
                    for (PatchBean patchBean : list) {
                        //初始化补丁
                        onLoadPatch(patchBean);
                    }
                }
                return super.onSuccess(list);
            }
        });
    }

    /**
     * 执行补丁
     *
     * @param patchBean
     */
    private static void onLoadPatch(PatchBean patchBean) {
        // Any missing piece (context, bean, URL, MD5 or version name) makes the method return
        // silently, with no log.
        final Context context = JalmevanApp.getInstance();
        if (context != null && patchBean != null) {
            String url = patchBean.getUrl();
            if (!TextUtils.isEmpty(url)) {
                final String md5 = patchBean.getMd5();
                if (!TextUtils.isEmpty(md5)) {
                    final String patchName = patchBean.getVersionNum();
                    if (!TextUtils.isEmpty(patchName)) {
                        // The patch file is named after the server's version string, as
                        // <filesDir>/<versionNum>.apatch.
                        final String filePath = context.getFilesDir().getPath() + File.separator + patchName + ".apatch";
                        // Rejects version strings such as "../x" that would resolve outside
                        // filesDir. It logs and returns before anything is downloaded or written.
                        if (!isInsideDir(context.getFilesDir(), new File(filePath))) {
                            LogUtils.e("patch", "补丁路径无效 : " + patchName);
                            return;
                        }

                        // A new PatchManager is made for each patch and captured by the download
                        // callback below.
                        final PatchManager patchManager = new PatchManager(context);

                        // 下载文件
                        Ion.with(context).load(url)
                                .write(new File(filePath))
                                .setCallback(new FutureCallback<File>() {
                                    @Override
                                    public void onCompleted(Exception e, File file) {
                                        if (e == null) {
                                            try {
                                                // 校验Md5
                                                boolean isa = RsaUtils.isSucess(FileUtils.getFileMD5(file), md5);
                                                if (isa) {
                                                    onAddpatch(patchManager, filePath, patchName);
                                                } else {
                                                    LogUtils.e("patch", "文件验证失败，非官方出品");
                                                }
                                            } catch (Exception ex) {
                                                LogUtils.e("patch", "热修复失败 : " + ex);
                                                ex.printStackTrace();
                                            }
                                        } else {
                                            LogUtils.e("patch", "下载失败 : " + e);
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and links before comparison. The trailing separator makes
     * "/data/filesX/a" fail against base "/data/files", and it also rejects the directory itself.
     * An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 生效补丁
     *
     * @param patchManager
     * @param filePath
     * @param patchName
     */
    private static void onAddpatch(PatchManager patchManager, String filePath, String patchName) {
        if (patchManager == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        // 在开线程添加补丁
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    patchManager.addPatch(filePath);
                    onAddPatchListener.onSucess(patchName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Package-private callback that reports the name of a patch once it has been added.
     */
    interface OnAddPatchListener {
        void onSucess(String name);
    }
}
