package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.vs.vsplayer.R;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.AppConstants;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;

/**
 * Lets the user pick one of the date patterns of DateUtils (shown as today's date) and the 12-hour
 * or 24-hour clock. Each choice is saved at once in PlaybackPrefs and announced with the String
 * event AppConstants.DATE_FORMAT_CHANGED, so the home screen redraws its clock.
 */
public class DateFormatDialog extends Dialog {

    /**
     * dismissListener may be null.
     */
    public DateFormatDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
        super(context, R.style.dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnDismissListener(dismissListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_format);
        final Context context = getContext();

        List<String> samples = new ArrayList<>();
        Date today = new Date();
        for (SimpleDateFormat format : DateUtils.getAllFormats()) {
            samples.add(format.format(today));
        }
        ListView dateList = findViewById(R.id.list_date_format);
        dateList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, samples));
        dateList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int dateIndex = PlaybackPrefs.getDateFormatIndex(context);
        dateList.setItemChecked(dateIndex, true);
        dateList.setSelection(dateIndex);
        dateList.setOnItemClickListener((parent, view, position, id) -> {
            PlaybackPrefs.setDateFormatIndex(context, position);
            EventBus.getDefault().post(AppConstants.DATE_FORMAT_CHANGED);
        });

        // Time format index 0 is the 12-hour clock, any other value the 24-hour clock.
        RadioGroup timeGroup = findViewById(R.id.rg_time_format);
        timeGroup.check(PlaybackPrefs.getTimeFormatIndex(context) == 0 ? R.id.rb_time_12 : R.id.rb_time_24);
        timeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            PlaybackPrefs.setTimeFormatIndex(context, checkedId == R.id.rb_time_12 ? 0 : 1);
            EventBus.getDefault().post(AppConstants.DATE_FORMAT_CHANGED);
        });
    }
}
