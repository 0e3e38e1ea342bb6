/*
 * Extends the platform ListPreference so its summary follows the chosen value. Every path that
 * changes the value runs updateSummary: the initial load, setValue and setValueIndex.
 * updateSummary finds the value's index among the entry values and shows the custom summary at
 * that index, or the entry label when there is none.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanvelor.hahalive.R;

public class UListPreference extends ListPreference {

	/**
	 * Optional per-entry summaries, matched to the entry values by index. May be null or shorter
	 * than the entries, in which case the entry label is shown instead.
	 */
	private CharSequence[] summaries;

	@TargetApi(21)
	public UListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@TargetApi(21)
	public UListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public UListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UListPreference(Context context) {
		super(context);
	}

	private final void initFromAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UListPreference, 0, 0);
		if (null != a) {
			summaries = a.getTextArray(0);
			a.recycle();
		}
	}

	/**
	 * Runs after the persisted or default value is applied, so the summary reflects the starting
	 * selection and not only later changes.
	 */
	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		super.onSetInitialValue(restore, defaultValue);
		updateSummary();
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		updateSummary();
	}

	@Override
	public void setValueIndex(int index) {
		super.setValueIndex(index);
		updateSummary();
	}

	/**
	 * Linear scan for the first entry value equal to the current value. Returns -1 when there is
	 * no value, no entry values or no match. For entry values {"a","b"} and value "b" it returns
	 * 1.
	 */
	public int getSelectedIndex() {
		CharSequence[] entryValues = getEntryValues();
		String value = getValue();
		int index = -1;
		if (null != entryValues && null != value) {
			for (int i = 0; i < entryValues.length; ++i) {
				if (TextUtils.equals(value, entryValues[i])) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	public void setSummariesFromResource(Context context, int arrayResId) {
		CharSequence[] textArray = context.getResources().getTextArray(arrayResId);
		setSummaries(textArray);
	}

	/**
	 * Replaces the summary table and notifies listeners. It does not re-pick the summary; that
	 * happens on the next value change or initial-value load.
	 */
	public void setSummaries(CharSequence[] summaries) {
		this.summaries = summaries;
		notifyChanged();
	}

	public CharSequence[] getSummaries() {
		return summaries;
	}

	/**
	 * When nothing is selected (index -1), the current summary is left as it is.
	 */
	private void updateSummary() {
		int selectedIndex = getSelectedIndex();
		if (0 <= selectedIndex) {
			if (null != summaries && selectedIndex < summaries.length) {
				setSummary(summaries[selectedIndex]);
			} else {
				// Used when summaries is null or has no element at this index; it reads the
				// entries array at the same position.
				setSummary(getEntries()[selectedIndex]);
			}
		}
	}

}
