/*
 * Makes a list preference show a custom summary for each entry. Whenever the value is set, it
 * finds the index of the current value among the entry values. It then shows the summary at that
 * index, or the entry label when the summaries array is null or too short. Summaries come from a
 * text array resource or a direct array, and the shown text is recomputed only on the next value
 * change.
 */
package com.media.vs_player.widget.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

public class IjkListPreference extends ListPreference {
    /**
     * Parallel to the entry values: summaries[i] belongs to entry i. It may be null or shorter
     * than the entries.
     */
    public CharSequence[] summaries;

    public IjkListPreference(Context context) {
        super(context);
        init(context, null);
    }

    public IjkListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IjkListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public IjkListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor calls this after its superclass constructor. The body is empty, so no
     * attributes are read here.
     */
    private void init(Context context, AttributeSet attrs) {
    }

    // Shows the custom summary for the selected value, falling back to the entry text.
    private void updateSummary() {
        int index = indexOfCurrentValue();
        // A negative index means the value matches no entry, so the previous summary is left as it
        // is.
        if (index < 0)
            return;

        // Example: with 3 summaries and 5 entries, index 4 fails the length check and shows
        // getEntries()[4].
        if (summaries != null && index < summaries.length)
            setSummary(summaries[index]);
        else
            setSummary(getEntries()[index]);
    }

    public void setSummariesFromResource(Context context, int resourceId) {
        CharSequence[] summaries = context.getResources().getTextArray(resourceId);
        setSummaries(summaries);
    }

    public void setSummaries(CharSequence[] summaries) {
        this.summaries = summaries;
        this.notifyChanged();
    }

    public CharSequence[] getSummaries() {
        return summaries;
    }

    /**
     * Linear scan that returns the first i whose entry value equals the current value, or -1 when
     * either is null. Example: values {"0","1","2"} with value "1" gives 1.
     */
    public int indexOfCurrentValue() {
        CharSequence[] values = getEntryValues();
        String value = getValue();
        if (values == null || value == null)
            return -1;

        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(value, values[i]))
                return i;
        }

        return -1;
    }

    @Override
    public void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // The superclass runs first so getValue already holds the restored or default value when
        // the summary is computed.
        super.onSetInitialValue(restorePersistedValue, defaultValue);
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
}
