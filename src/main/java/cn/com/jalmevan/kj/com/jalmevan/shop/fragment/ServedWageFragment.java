/*
 * Gives ServedPayActivity, through SaveData, both salary values from this layout's editText1, and
 * either getter returns "0" when the field is empty.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.ServedPayActivity;

public class ServedWageFragment extends Fragment implements ServedPayActivity.SaveData {
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // The getters read from this stored view, so they need onCreateView to have run first.
		 view = inflater.inflate(R.layout.servedwage_kj_fragment, null);
		return view;
	}

	@Override
	public String getHighSalary() {
		EditText etHighSalary = (EditText) view.findViewById(R.id.editText1);
		// Trimming turns input made only of spaces into "0" for the high salary.
		String highSalary = etHighSalary.getText().toString().trim();
		if (highSalary.equals("")) {
			highSalary="0";
		}
		return highSalary;
	}

	@Override
	public String getLowestSalary() {
		// This reads the same editText1 as getHighSalary but without trimming, so the two results
		// can differ only in surrounding spaces.
		EditText etLowestSalary = (EditText) view.findViewById(R.id.editText1);
		String lowestSalary = etLowestSalary.getText().toString();
		if (lowestSalary.equals("")) {
			lowestSalary="0";
		}
		return lowestSalary;
	}
	
}
