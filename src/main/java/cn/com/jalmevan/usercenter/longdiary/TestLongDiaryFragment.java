/*
 * Shows a rich editor with two buttons. One inserts a fixed remote image, and the other opens the
 * album through a PhotoPresenter that calls back onResultPhoto. New intents and activity results
 * are forwarded to that presenter so picks come back here. The photo limit reported is one. A
 * nested AsyncTask builds month data on a background thread and shows it on the calendar.
 */
package cn.com.jalmevan.usercenter.longdiary;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PhotoPresenter;
import cn.com.jalmevan.usercenter.life.calendar.CstCalendar;
import cn.com.jalmevan.usercenter.life.calendar.CstCalendarUtils;
import cn.com.jalmevan.usercenter.life.calendar.MonthData;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.richeditor.edit.RichEditor;

import java.util.List;

public class TestLongDiaryFragment extends BaseFragment implements IPhotoContract.IView {
    private RichEditor editor;
    private LDiaryLayout diaryLayout;
    private CstCalendar calendar;
    private PhotoPresenter photoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.test_long_diary_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editor = (RichEditor) findViewById(R.id.rich_editor);

        NoNullUtils.setOnClickListener(findViewById(R.id.insert_img), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is focused before inserting so the image goes into its content.
                editor.focusEditor();
                editor.insertImage("http://img5.imgtn.bdimg.com/it/u=2308440377,2913760462&fm=21&gp=0.jpg");
            }
        });

        NoNullUtils.setOnClickListener(findViewById(R.id.select_img), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                photoPresenter.toPhoto();

            }
        });
        // Assigned after the listeners are set. The select_img listener reads the field only when
        // clicked, so it sees this presenter.
        photoPresenter = new PhotoPresenter(this);
    }


    @Override
    public List<String> getExistPhoto() {
        return null;
    }

    @Override
    public int getMax() {
        return 1;
    }

    @Override
    public void onResultPhoto(List<String> photoPath) {
        // Each result first inserts the fixed image, then focuses the editor and inserts each
        // returned path in order.
        editor.insertImage("http://img5.imgtn.bdimg.com/it/u=2308440377,2913760462&fm=21&gp=0.jpg");
        if (editor != null && photoPath != null) {
            editor.focusEditor();
            for (String string : photoPath) {
                editor.insertImage(string);
            }
        }
    }

    @Override
    public void onUploadComplete(List<ImageResult> suceess, List<String> failure, String errorMessage) {

    }

    @Override
    public void onNewIntent(Bundle intent) {
        photoPresenter.handlerNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoPresenter.handlerActivityResult(requestCode, resultCode, data);
    }

    private class ApiSimulator extends AsyncTask<Void, Void, List<MonthData>> {
        @Override
        protected List<MonthData> doInBackground(Void... voids) {
            // The list is built off the main thread and handed to onPostExecute, which runs on the
            // main thread.
            return CstCalendarUtils.getList(5, 0, true);
        }

        @Override
        protected void onPostExecute(List<MonthData> monthDatas) {
            super.onPostExecute(monthDatas);
            // The index size() - 1 opens the calendar at the last month in the list.
            calendar.show(monthDatas, monthDatas.size() - 1);
        }
    }
}
