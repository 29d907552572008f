/*
 * Lets the user pick a destination file and a recording duration in minutes, then reports the
 * confirm tap to a listener that can read getFilePath and getDuration. onCreateView binds the
 * views and creates the list adapter. Each onStart rebuilds the candidate list around a newly
 * named .ts file and selects the app's download folder by default. Tapping a row moves the
 * selection flag and updates filePath. The cancel listener is attached during binding, while the
 * confirm listener is read at tap time.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import app.presenter.model.SelectableItem;
import app.tv.adapter.ImportListAdapter;
import app.util2.FileUtils;
import app.util2.StorageHelper;
import app.util2.ToastUtils;

import com.vs.vsplayer.R;

import java.util.ArrayList;
import java.util.List;

public class RecordDialog extends DialogFragment {
    public Button confirmButton;
    public Button cancelButton;
    public EditText durationEdit;
    public ListView listView;
    public ImportListAdapter adapter;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    /**
     * Candidate destinations shown in the list. After onStart, index 0 is the download-folder
     * entry.
     */
    public List<SelectableItem> items = new ArrayList<>();
    /**
     * The full path chosen for the recording. It starts at the download-folder entry and follows
     * row taps.
     */
    public String filePath;
    public String fileName;
    /**
     * Duration text in minutes, set only when confirm passes validation.
     */
    public String duration;

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_record, container);
        this.bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing first stops repeated starts from appending duplicate entries.
        items.clear();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_400);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // The millisecond timestamp gives each start a new name such as record1234.ts. Every
        // candidate directory shares this name, so only the folder differs.
        fileName = "record" +System.currentTimeMillis()+ ".ts";
        // Below Android 10 (API 29), each external storage root is also offered, unselected, and
        // its directory is created if missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            List<String> externalStorages = StorageHelper.getExternalStoragePaths(getContext());

            for (String path : externalStorages) {
                if (!FileUtils.isExistingDir(path + "/")) {
                    FileUtils.ensureDir(path + "/");
                }
                items.add(new SelectableItem(false, path + "/" + fileName));
            }
        }


        // This folder is created on every SDK level. It is inserted at index 0 as the selected
        // entry, so the list and filePath agree on the default.
        String filePathTmp = Environment.getExternalStorageDirectory().getAbsolutePath() + "/vsplayer/download/";
        if (!FileUtils.isExistingDir(filePathTmp)) {
            FileUtils.ensureDir(filePathTmp);
        }
        filePath = filePathTmp + fileName;
        items.add(0, new SelectableItem(true, filePathTmp + fileName));
        // The adapter must already exist; bindViews creates it from onCreateView, which runs
        // before onStart.
        adapter.setItems(items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position,
                                    long id) {

                // adapter.mSelectPosition is read as the previously selected row. Removing and
                // re-adding at the same index replaces the entry in place and keeps the list
                // order. Tapping the selected row clears its flag and then sets it again, so it
                // stays selected.
                SelectableItem preItem = items.get(adapter.mSelectPosition); //先记录上次选择的位置
                items.remove(adapter.mSelectPosition);
                preItem.setSelected(false);
                items.add(adapter.mSelectPosition, preItem);

                SelectableItem selectedItem = items.get(position); //选择最新一个
                items.remove(position);
                selectedItem.setSelected(true); //覆盖
                items.add(position, selectedItem);
                // The label holds the full path, so it becomes the recording target directly.
                filePath = selectedItem.getLabel();

                adapter.setItems(items);
            }
        });

        // Clears the duration on each start so an earlier value is not shown again.
        durationEdit.setText("");

    }

    private void bindViews(View view) {
        confirmButton = (Button) view.findViewById(R.id.confirms);
        cancelButton = (Button) view.findViewById(R.id.cancels);
        durationEdit = (EditText) view.findViewById(R.id.duration);
        listView = (ListView) view.findViewById(R.id.list);
        adapter = new ImportListAdapter(getContext());
        listView.setAdapter(adapter);
        // 单击确定按钮时的动作
        confirmButton.setOnClickListener(v -> {
            // The stored value stays as text, so empty input makes getDuration return "15".
            String dur = durationEdit.getText().toString();
            // Empty input means 15. Anything above 60 or not a whole number shows a toast and keeps
            // the dialog open without touching duration or calling the listener.
            if (dur.isEmpty()) {
                dur = "15";
            }
            int minutes;
            try {
                minutes = Integer.parseInt(dur);
            } catch (NumberFormatException e) {
                ToastUtils.showToast(getString(R.string.max_record_time));
                return;
            }
            if (minutes > 60) {
                ToastUtils.showToast(getString(R.string.max_record_time));
                return;
            } else {
                duration = dur;
                confirmListener.onClick(v);
            }
        });
        // Reads cancelListener now, so setCancelListener must be called before the view is
        // created.
        cancelButton.setOnClickListener(cancelListener);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

}
