/*
 * Shows one row per student with the name and an editable score field. Each edit is written
 * straight back into that student's object, so the list passed to setData ends up holding the
 * scores the mentor typed. setData swaps in a whole new list and redraws the rows.
 */
package cn.com.jalmevan.ayc.tutor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.MentorRateStudentAdd;

import java.util.ArrayList;
import java.util.List;

/**
 * The students of a task on the mentor's comment page, a row each with the score the mentor gives
 * (edited in the row, kept in the student's MentorRateStudentAdd).
 */
public class AycTutorCommentScoreAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<MentorRateStudentAdd> students = new ArrayList<>();

    public AycTutorCommentScoreAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<MentorRateStudentAdd> students) {
        // The list is held, not copied, so score edits land in the caller's own objects.
        this.students = students;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public MentorRateStudentAdd getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored. This gives each
        // EditText exactly one watcher, bound to this row's student, so an edit can never reach
        // another student through a recycled row.
        View view = inflater.inflate(R.layout.ayc_item_tutor_comment_score, parent, false);
        final MentorRateStudentAdd student = getItem(position);
        ((TextView) view.findViewById(R.id.tvStudentName)).setText(student.getStudent_name());
        EditText etScore = (EditText) view.findViewById(R.id.etScore);
        // The text is set before the watcher is added, so showing the stored score does not write
        // it back.
        etScore.setText(String.valueOf(student.getScore()));
        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, or one holding any non-digit such as "-3" or "8.5", stores 0;
                // "85" stores 85.
                student.setScore(TextUtils.isDigitsOnly(s) && s.length() > 0 ? Integer.parseInt(s.toString()) : 0);
            }
        });
        return view;
    }
}
