/*
 * Wraps a styled Dialog that holds a text field and two buttons. Submit passes the field's current
 * text to the registered Dialogcallback and then dismisses; cancel only dismisses. The callback
 * field is read when submit is pressed, so setDialogCallback must be called before the dialog is
 * shown.
 */
package cn.com.jalmevan.kj.com.jalmevan.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class SettingLabeDialog {
	Context context;
	Dialog dialog;
	TextView cancel;
	TextView sure;
	EditText label;
	Dialogcallback dialogcallback;

	public interface Dialogcallback {
		public void dialogdo(String string);
	}

	public void setDialogCallback(Dialogcallback dialogcallback) {
		this.dialogcallback = dialogcallback;
	}

	public SettingLabeDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.kj_label_dialog);
		this.cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
		this.sure = (TextView) dialog.findViewById(R.id.btn_submit);
		this.label = (EditText) dialog.findViewById(R.id.et_label);
		// Submit reads the text at click time, so whatever the user typed, including an empty
		// string, reaches dialogdo before the dialog closes.
		this.sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogcallback.dialogdo(label.getText().toString());
				dismiss();
			}
		});
		this.cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public String getText() {
		return label.getText().toString();
	}

	public void show() {
		this.dialog.show();
	}

	/**
	 * hide only makes the window invisible, while dismiss closes the dialog.
	 */
	public void hide() {
		this.dialog.hide();
	}

	public void dismiss() {
		this.dialog.dismiss();
	}
}
