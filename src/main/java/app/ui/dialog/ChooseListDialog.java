/*
 * Shows a list of strings as a single-choice dialog, with one radio button per row, and reports
 * the tapped row to an optional listener. newInstance stores the choices and an optional title in
 * the fragment arguments. onViewCreated reads them back, builds the private adapter and hooks up
 * clicks. The adapter checks the radio button only at its selected position. setSelectedIndex must
 * be called before the view is created, while the listener is only read when a row is clicked.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vs.vsplayer.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseListDialog extends DialogFragment {

    public static final String TAG = "PromptDialog";

    /**
     * Held only in a field, not in the arguments, so a fragment the system recreates comes back
     * with no listener and index 0.
     */
    private OnChooseListener listener;

    private int selectedIndex;

    /**
     * Call this before the view is built, because the value is read only once in onViewCreated(View, Bundle).
     * Later clicks move the check mark without updating this field.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the platform title bar, so the title is shown only by tv_title in
        // the layout.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style2);
    }

    public ChooseListDialog() {}

    public static ChooseListDialog newInstance(@NonNull String[] data) {
        return newInstance(data, null);
    }

    public static ChooseListDialog newInstance(@NonNull String data[], String title) {
        ChooseListDialog instance = new ChooseListDialog();
        Bundle args = new Bundle();
        // The array is copied into an ArrayList and stored in the arguments, which the framework
        // keeps when it recreates the fragment.
        ArrayList<String> list = new ArrayList<>();
        for (String s : data) {
            list.add(s);
        }
        args.putStringArrayList("data", list);
        // A null title, as the one-argument factory passes, makes onViewCreated fall back to
        // R.string.tips.
        args.putString("title", title);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sized in onStart because the dialog window exists by then; the width comes from a
        // dimension resource and the height wraps the list.
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_400);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_list, container, false);
        // Alpha 250 of 255 leaves the background nearly opaque.
        view.getBackground().setAlpha(250);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 赋值给ListView
        ListView listView = view.findViewById(R.id.list_view);

        // 显示标题
        TextView tvTitle = view.findViewById(R.id.tv_title);
        String title = getArguments().getString("title");
        if(TextUtils.isEmpty(title)) {
            tvTitle.setText(getString(R.string.tips));
        } else {
            tvTitle.setText(title);
        }

        // 获取选择项数据
        ArrayList<String> data = getArguments().getStringArrayList("data");
        final ChooseListAdapter adapter = new ChooseListAdapter(data);
        listView.setAdapter(adapter);
        // A click moves the radio mark and then calls the listener with the clicked row view and
        // its index; the dialog stays open, so closing it is up to the caller.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 高亮选中项
                adapter.setSelectedPosition(position);
                // 回调
                if(listener != null) {
                    listener.onChoose(view, position);
                }
            }
        });

        // Applies the index given to setSelectedIndex (0 if none) and scrolls it into view; an
        // index outside 0 to count minus 1 checks no row.
        adapter.setSelectedPosition(selectedIndex);
        listView.setSelection(selectedIndex);
    }

    /**
     * 设置Dialog监听
     * @param listener
     */
    public void setListener(OnChooseListener listener) {
        this.listener = listener;
    }

    /**
     * 选择监听回调
     */
    public interface OnChooseListener {
        void onChoose(View view, int index);
    }


    /**
     * 显示Dialog的接口
     * @param manager   Fragment Manager
     */
    public void display(@NonNull FragmentManager manager) {
        this.show(manager ,TAG);
    }

    /**
     * Keeps only the selected position; row texts come straight from the list passed in, and a
     * null list yields no rows.
     */
    private static class ChooseListAdapter extends BaseAdapter {

        private int selectedPosition;
        private List<String> items;

        ChooseListAdapter(List<String> items) {
            this.items = items;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // notifyDataSetChanged redraws the visible rows, so the old check mark clears and the
            // new one appears.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_choose_list_item, parent, false);
            }
            TextView tiltle = (TextView) convertView.findViewById(R.id.tiltle);
            RadioButton radioButton = convertView.findViewById(R.id.radiobutton);
            // Set on every call, checked or not, because a recycled row view still carries the
            // state of the row it showed before.
            radioButton.setChecked(selectedPosition == position);
            tiltle.setText(items.get(position));
            return convertView;
        }
    }
}
