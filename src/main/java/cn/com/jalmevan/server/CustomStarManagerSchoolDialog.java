package cn.com.jalmevan.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.com.jalmevan.model.home.SchoolManagerBean;

import java.util.List;

/**
 * Lets the school manager pick one of the schools that he manages; the picked school goes to the
 * select listener.
 */
public class CustomStarManagerSchoolDialog {
    private final Activity activity;
    private SelectListener selectListener;

    public interface SelectListener {
        void select(int position, SchoolManagerBean valueBean);
    }

    public CustomStarManagerSchoolDialog(Activity activity) {
        this.activity = activity;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** Shows the schools' names under the title (mode 0: one school is picked). */
    public void showWithMode(int mode, String title, final List<SchoolManagerBean> schools) {
        // The names keep the list's order, so the tapped index picks the same school.
        String[] names = new String[schools.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = schools.get(i).getSchoolName();
        }
        new AlertDialog.Builder(activity).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener set, a tap only closes the dialog.
                if (selectListener != null) {
                    selectListener.select(which, schools.get(which));
                }
            }
        }).show();
    }
}
