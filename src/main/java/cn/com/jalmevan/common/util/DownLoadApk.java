/*
 * Downloads an APK over HTTP into the app's private files directory and then opens the system
 * installer for it. showLoadNotice offers the choice, and accepting calls showUpdateDialog. That
 * method must run before the download starts, because it creates the progress bar and dialog that
 * the handler later touches. A background thread streams the file and posts progress and
 * completion messages to mHandler, which updates the bar and, on completion, dismisses the dialog
 * and calls installApk. The cancel button and the worker share interceptFlag and progress as plain
 * fields.
 */
package cn.com.jalmevan.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.com.jalmevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadApk {
	/* 下载中 */
	private static final int DOWN_UPDATE = 1;

	/* 下载结束 */
	private static final int DOWN_OVER = 2;

	/**
	 * Maximum number of failed attempts, counted in time; each failure is followed by a one-second
	 * pause unless the limit has been reached.
	 */
	private static final int RETRY_TIME = 3;

	private Context mContext = null;

	private TextView updatingPb = null;

	private ProgressBar mProgress;

	private String apkURL;

	private Thread downLoadThread;

	private Dialog downloadDialog;
	private Dialog noticeDialog;
	private int time = 0;

	private int progress;

	/**
	 * Set by the cancel button and read by the worker after each chunk; cancelling ends the loop
	 * without posting DOWN_OVER, so nothing is installed.
	 */
	private boolean interceptFlag = false;

	/* 下载保存路径，应用私有目录，其他应用无法改写 */
	private final String savePath;

	/* 下载文件名 */
	private final String saveFileName;

	/**
	 * A Handler built without a Looper argument attaches to the looper of the constructing thread,
	 * so these view and dialog calls run there rather than on the download thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			default:
				break;
			}
		};
	};

	public DownLoadApk(Context context) {
		mContext = context;
		apkURL = "https://downloads.example/appdown/mxd.apk";
		// The path ends in a separator, so the APK path is built by appending the file name.
		savePath = context.getFilesDir().getPath() + "/";
		saveFileName = savePath + "mxd.apk";

	}

	public void showUpdateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("名校贷下载");

		View v = LayoutInflater.from(mContext).inflate(R.layout.down_load, null);
		mProgress = (ProgressBar) v.findViewById(R.id.down_load_progressbar);

		builder.setView(v);
		builder.setNegativeButton("取消下载", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				interceptFlag = true;
				dialog.dismiss();
			}
		});
		downloadDialog = builder.create();
		downloadDialog.show();
		downloadApk();
	}

	public void showLoadNotice(String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage(content);
		builder.setPositiveButton("下载", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showUpdateDialog();
			}
		});
		builder.setNegativeButton("以后再说", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		noticeDialog = builder.create();
		noticeDialog.show();

	}

	/**
	 * 下载apk
	 */

	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * 安装apk
	 */
	private void installApk() {
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// From Android N on, a file URI handed to another app raises an error, so a FileProvider
		// content URI with a temporary read grant is used; older releases read the file by its
		// path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			i.setDataAndType(FileProvider.getUriForFile(mContext, "cn.com.jalmevan.fileProvider", apkfile), "application/vnd.android.package-archive");
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			// 安装程序按路径读取，只放开读权限
			apkfile.setReadable(true, false);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		}
		mContext.startActivity(i);

	}

	private Runnable mdownApkRunnable = new Runnable() {

		public void run() {
			while (true) {
				if (time >= RETRY_TIME) {
					return;
				}
				try {
					URL url = new URL(apkURL);

					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(5 * 1000);
					conn.setReadTimeout(5 * 1000);
					conn.connect();
					// A non-200 status is turned into an exception so it is handled like a network
					// failure and counts toward the retries.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new RuntimeException("下载网络连接异常");
					}
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();

					File file = new File(savePath);
					if (!file.exists()) {
						file.mkdir();
					}
					String apkFile = saveFileName;
					File ApkFile = new File(apkFile);
					if (ApkFile.exists()) {
						FSManager.deleteDirectory(saveFileName);
					}
					FileOutputStream fos = new FileOutputStream(ApkFile);

					int count = 0;
					byte buf[] = new byte[1024];

					do {
						int numread = is.read(buf);
						// End of stream posts DOWN_OVER, so the handler dismisses the dialog and
						// starts the install.
						if (numread == -1) {
							mHandler.sendEmptyMessage(DOWN_OVER);
							return;
						}
						if (numread > 0) {
							count += numread;
							// Progress is the percentage of the declared length; for example,
							// 512000 of 1024000 bytes gives 50.
							progress = (int) (((float) count / length) * 100);
							// 更新进度
							mHandler.sendEmptyMessage(DOWN_UPDATE);
							fos.write(buf, 0, numread);
						}
					} while (!interceptFlag);// 点击取消就停止下载.

					fos.close();
					is.close();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					// Once time reaches RETRY_TIME, the check at the top of the loop returns
					// without notifying the handler.
					time++;
					if (time < RETRY_TIME) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
						}
					}
				}
			}
		}
	};
}
