/*
 * Connects a game's detail page to the download manager. refreshHolderView must run first, since
 * it stores the game and its current download info. Until then, observer callbacks are dropped and
 * taps do nothing. Manager callbacks for this package are moved to the main thread, where they
 * replace the stored info and redraw the bar and the label. A tap acts on the stored info's state:
 * it pauses after a confirmation dialog, installs the downloaded file through the system
 * installer, launches the installed app, or otherwise starts a download.
 */
package cn.com.jalmevan.game.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.com.jalmevan.game.manager.DownloadInfo;
import cn.com.jalmevan.game.manager.DownloadManager;
import cn.com.jalmevan.game.model.AppInfoBean;
import cn.com.jalmevan.game.utils.UIUtils;

import java.io.File;

/**
 * The download button and progress bar of a game's detail page: shows the game's download state
 * as the download manager reports it, and on a tap downloads, pauses (after asking), installs or
 * opens the game.
 */
public class AppDetailDownloadHolder implements DownloadManager.DownloadInfoObserver, View.OnClickListener {
    private final Fragment fragment;
    private final ProgressBar progressBar;
    private final TextView tvDownload;
    /**
     * Bound to the main looper so onDownloadInfoChange can touch the views from whatever thread
     * the manager calls on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppInfoBean data;
    /**
     * Always the same object the views last showed, so onClick acts on the state the user sees.
     */
    private DownloadInfo info;

    public AppDetailDownloadHolder(Fragment fragment, ProgressBar progressBar, TextView tvDownload) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.tvDownload = tvDownload;
        tvDownload.setOnClickListener(this);
    }

    /** Shows the state of this game: the running download's if there is one, else what is on the phone. */
    public void refreshHolderView(AppInfoBean data) {
        this.data = data;
        // A download that is running, waiting or paused is taken from the manager's live map by
        // package name. Any other case asks getDownloadInfo for this game.
        DownloadInfo running = DownloadManager.getInstance().mDownloadInfoMaps.get(data.getPackageName());
        if (running != null && (running.state == DownloadManager.STATE_DOWNLOADING
                || running.state == DownloadManager.STATE_WAITINGDOWNLOAD
                || running.state == DownloadManager.STATE_PAUSEDOWNLOAD)) {
            info = running;
        } else {
            info = DownloadManager.getInstance().getDownloadInfo(data);
        }
        show(info);
    }

    @Override
    public void onDownloadInfoChange(final DownloadInfo changed) {
        // Drops callbacks that arrive before refreshHolderView or that belong to another package.
        if (data == null || changed == null || !data.getPackageName().equals(changed.packageName)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Set on the main thread together with the redraw, so the stored state and the
                // label never disagree for a tap.
                info = changed;
                show(changed);
            }
        });
    }

    private void show(DownloadInfo info) {
        // Multiplies before dividing to keep precision. For example, 3,000,000 of 12,000,000 gives
        // 25 and 5 of 12 gives 41. A maxProgress of 0 or below gives 0 instead of dividing by
        // zero.
        int percent = info.maxProgress > 0 ? (int) (info.curProgress * 100 / info.maxProgress) : 0;
        progressBar.setMax(100);
        progressBar.setProgress(percent);
        switch (info.state) {
            case DownloadManager.STATE_DOWNLOADING:
                tvDownload.setText(percent + "%");
                break;
            case DownloadManager.STATE_WAITINGDOWNLOAD:
                tvDownload.setText("等待中");
                break;
            case DownloadManager.STATE_PAUSEDOWNLOAD:
                tvDownload.setText("继续");
                break;
            case DownloadManager.STATE_DOWNLOADFAILED:
                tvDownload.setText("重试");
                break;
            case DownloadManager.STATE_DOWNLOADED:
                // Downloaded and installed states fill the bar whatever the byte counts say.
                progressBar.setProgress(100);
                tvDownload.setText("安装");
                break;
            case DownloadManager.STATE_INSTALLED:
                progressBar.setProgress(100);
                tvDownload.setText("打开");
                break;
            case DownloadManager.STATE_UPDATE:
                tvDownload.setText("更新");
                break;
            // Any state not listed, such as not yet downloaded, offers a plain download.
            default:
                tvDownload.setText("下载");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (info == null) {
            return;
        }
        switch (info.state) {
            case DownloadManager.STATE_DOWNLOADING:
            case DownloadManager.STATE_WAITINGDOWNLOAD:
                // The dialog is shown in the fragment's child manager, so it belongs to the detail
                // fragment.
                JalmevanGamePasueDialogFragment.newInstance("暂停下载", "确定暂停下载" + data.getName() + "吗?",
                        new JalmevanGamePasueDialogFragment.OnPauseClickListener() {
                            @Override
                            public void onPauseClick() {
                                // Reads the info field when the pause button is tapped, not when
                                // the dialog opened.
                                DownloadManager.getInstance().pause(info);
                            }
                        }).show(fragment.getChildFragmentManager(), "pause");
                break;
            case DownloadManager.STATE_DOWNLOADED:
                installApp(info);
                break;
            case DownloadManager.STATE_INSTALLED:
                Context context = UIUtils.getContext();
                // Null when the package has no launchable activity, and then the tap does nothing.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(info.packageName);
                if (launch != null) {
                    // Needed because the application context is not an activity.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
                break;
            default:
                // Covers paused, failed, update and not-downloaded states, all of which start or
                // resume a download.
                DownloadManager.getInstance().download(info);
                break;
        }
    }

    /** Hands the downloaded installer to the system's package installer. */
    public static void installApp(DownloadInfo info) {
        Context context = UIUtils.getContext();
        File apk = new File(info.savePath, info.saveName);
        Uri uri;
        // From Android N, passing a file URI to another app throws, so a content URI comes from
        // FileProvider. The authority must match a provider declared by the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "cn.com.jalmevan.fileProvider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. The new-task flag is needed for
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
