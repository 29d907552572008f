/*
 * Search dialog for live channels of the active account. Each edit of the input calls
 * LiveStreamCache.searchStreams with the account id and the current text, numbers the hits through
 * prepareList and passes them to SearchAdapter, and tapping a row sends that channel to the
 * ProgramSelectListener. The dialog also receives EpgListEvent from EventBus, between register in
 * onCreate and unregister in onDestroy, and uses it to switch between the loading view and the
 * no-match text. showDialog shows the fragment and raises the keyboard 200 ms later.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.account.cache.AccountHelper;
import app.account.cache.LiveStreamCache;
import app.event.model.EpgListEvent;
import app.util2.ImageUtils;
import app.util2.PlaybackPrefs;

import com.orhanobut.logger.Logger;

import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDialog extends DialogFragment {

    private static final String TAG = "PromptDialog";

    private View loadingView;
    private TextView failedText;
    private EditText searchInput;

    /**
     * Must be set through setListener before a row is clicked, because the click handler calls it
     * without a null check.
     */
    private ProgramSelectListener listener;
    /**
     * Read from AccountHelper once in onCreate; the text watcher uses its account id on every
     * edit, so an active account must exist when the dialog is created.
     */
    private Account account;

    /**
     * When isLoading is true, the spinner shows and the message hides. When it is false, the
     * spinner hides and the no-match text shows only if success is false. Both views are set in
     * onViewCreated, so this must not run before it.
     */
    private void updateLoadingState(boolean isLoading, boolean success) {
        if (isLoading) {
            loadingView.setVisibility(View.VISIBLE);
            // 隐藏“没有匹配的节目”
            failedText.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            // 此时要显示相应的信息
            int visibility = success ? View.GONE : View.VISIBLE;
            failedText.setVisibility(visibility);
        }
    }

    public void setListener(ProgramSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style2);
        account = AccountHelper.getActiveAccount();
        // Unregistered in onDestroy. Greenrobot EventBus throws if a subscriber registers again while
        // still registered, so the two calls must stay paired.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d((Object) "onDestroy for search dialog");
        EventBus.getDefault().unregister(this);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container,
                  @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_program_list, container, false);
        view.getBackground().setAlpha(250);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen._900dp);
        // Height is the display height minus twice dp100: a 1080-pixel display with dp100 at 100
        // pixels gives 880. Width is fixed by the _900dp dimension.
        float winHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        float height =
                winHeight - getResources().getDimension(R.dimen.dp100) * 2;
        params.height = (int) height;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.list_view);

        searchInput = (EditText) view.findViewById(R.id.et_search);
        loadingView = view.findViewById(R.id.loading);
        failedText = (TextView) view.findViewById(R.id.tv_failed);

        // The adapter starts without a list, so zero rows show until the first edit.
        final SearchAdapter adapter = new SearchAdapter();

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // SearchAdapter.getItem returns null, so the clicked program is taken from the
                // adapter's list by position; the bounds check ignores clicks while the list is
                // null or empty.
                List<TXSProgramList> programList = adapter.getPrograms();

                if (programList != null && programList.size() > 0 && position >= 0 &&
                        position <= programList.size() - 1) {
                    listener.onProgramSelected(programList.get(position));
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Logger.d((Object) ("search key --> " + s.toString()));

                // searchStreams returns a list of a subtype of TXSProgramList, so its items are
                // copied into a List<TXSProgramList>, which prepareList accepts.
                List<TXSProgramList> allLiveStream = new ArrayList<>();

                // Runs on the UI thread for every keystroke; tmp must not be null for the loop
                // below.
                List<? extends TXSProgramList> tmp = LiveStreamCache.searchStreams(
                        SearchDialog.this.account.getAccountId().longValue(), s.toString());

                for (TXSProgramList iter : tmp) allLiveStream.add(iter);

                // An empty result becomes null here, which the adapter shows as zero rows.
                allLiveStream = prepareList(allLiveStream, 0);

                adapter.setPrograms(allLiveStream);
                adapter.setKeyword(s.toString());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAllEpgEvent(EpgListEvent event) {

        // A null event or id 1 counts as failure. Id 0 is success, with the no-match text shown
        // only if the EPG list is empty. Any other id leaves the views as they are. Delivery on
        // the main thread lets the views be changed directly.
        if (event == null || event.getEventId() == 1) {
            // 无事件或加载失败，显示失败提示
            updateLoadingState(false, false);
        } else if (event.getEventId() == 0) {
            List<Epg> epgs = event.getEpgs();

            if (epgs != null && epgs.size() > 0) {

                updateLoadingState(false, true);
            } else {
                // 加载完成但无节目
                updateLoadingState(false, false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d((Object) "onStop for search dialog");
    }

    public void showDialog(@androidx.annotation.NonNull androidx.fragment.app.FragmentManager manager) {
        // show commits the fragment asynchronously, so searchInput is still null right after it.
        // The delayed call gives onViewCreated time to run, and showKeyboard does nothing if the
        // view is still missing. The no-argument Handler binds to the calling thread's looper, so
        // this must be called from a looper thread such as the main thread.
        show(manager, TAG);
        // 延迟200毫秒后弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 200);
    }

    /**
     * Makes the input focusable, focuses it and asks the input method service to show the soft
     * keyboard for it; does nothing before onViewCreated has set searchInput.
     */
    public void showKeyboard() {
        if (null != searchInput) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) searchInput.getContext().getSystemService
                            (Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(searchInput, 0);
        }
    }

    /**
     * Calls init on each item and writes index (its position in the result) and parentIndex (the
     * category argument, 0 from the watcher), changing the items in place. Returns a new list of
     * the same objects: three hits get indexes 0, 1 and 2. Null or empty input gives null, not an
     * empty list.
     */
    private List<TXSProgramList> prepareList(List<TXSProgramList> programs, int category) {

        if (programs == null || programs.size() <= 0) return null;

        List<TXSProgramList> ret = new ArrayList<>();

        for (int iter = 0; iter < programs.size(); iter++) {

            TXSProgramList program = programs.get(iter);

            program.init();
            program.index = iter;
            program.parentIndex = category;
            ret.add(program);
        }
        return ret;
    }

    /**
     * Adapter for search hits. Unlike ChannelAdapter it uses item_placeholder, draws the favorite
     * mark to the right of the number, and shows a living logo on the playing channel. getItem and
     * getItemId return null and 0, so callers read rows through getPrograms.
     */
    private static class SearchAdapter extends BaseAdapter {

        private List<TXSProgramList> programs;
        private String keyword;

        SearchAdapter() {
        }

        void setKeyword(String newKeyword) {
            this.keyword = newKeyword;
        }

        SearchAdapter(List<TXSProgramList> programList) {
            this.programs = programList;
        }

        public List<TXSProgramList> getPrograms() {
            return programs;
        }

        public void setPrograms(List<TXSProgramList> allLiveStream) {

            this.programs = allLiveStream;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return programs == null ? 0 : programs.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {

            SearchAdapter.ViewHolder holder;
            if (convertView == null) {

                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dialog_channel_search_list_item, null);

                holder = new SearchAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SearchAdapter.ViewHolder) convertView.getTag();
            }

            String iconUrl = programs.get(position).getProgramIcon();

            // The icon is set in both branches because the row view may be recycled from another
            // channel.
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageUtils.loadIcon(SearchAdapter.ViewHolder.getIcon(holder),
                        R.drawable.item_placeholder, iconUrl);
            } else {

                //no url;
                SearchAdapter.ViewHolder.getIcon(holder)
                        .setImageResource(R.drawable.item_placeholder);
            }

            String name = programs.get(position).getProgramName();

            SearchAdapter.ViewHolder.getName(holder).setText(name);
            SearchAdapter.ViewHolder.getNumber(holder).setText((position + 1) + "");

            TXSProgramList current =
                    PlaybackPrefs.getCurrentPlayProgram(parent.getContext());

            // The current program's id must not be null for equals; when nothing is playing, no
            // row is highlighted.
            if (current != null) {
                highlight(holder,
                        current.getProgramId().equals(programs.get(position).getProgramId()));
            } else {

                highlight(holder, false);
            }

            // isFavorite must be non-null. setCompoundDrawables draws with the drawable's own
            // bounds, so they are set to its minimum size first. The else branch clears a mark
            // left on a recycled row.
            if (programs.get(position).isFavorite.equals("1")) {
                Drawable checkIcon =
                        parent.getContext().getDrawable(R.drawable.ic_collect_checked);
                checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(),
                        checkIcon.getMinimumHeight());
                SearchAdapter.ViewHolder.getNumber(holder)
                        .setCompoundDrawables(null, null, checkIcon, null);
            } else {
                SearchAdapter.ViewHolder.getNumber(holder)
                        .setCompoundDrawables(null, null, null, null);
            }

            return convertView;
        }

        /**
         * Also shows the living logo only on the highlighted row; the unhighlighted color here is
         * category_selected_color, not light_text_color.
         */
        private void highlight(SearchAdapter.ViewHolder holder, boolean highlight) {
            int select =
                    SearchAdapter.ViewHolder.getLivingLogo(holder).getResources()
                            .getColor(R.color.checked_color);
            int unselect =
                    SearchAdapter.ViewHolder.getLivingLogo(holder).getResources()
                            .getColor(R.color.category_selected_color);
            if (highlight) {

                SearchAdapter.ViewHolder.getLivingLogo(holder).setVisibility(View.VISIBLE);
                SearchAdapter.ViewHolder.getName(holder).setTextColor(select);
                SearchAdapter.ViewHolder.getNumber(holder).setTextColor(select);

                SearchAdapter.ViewHolder.getNumber(holder).getPaint().setFakeBoldText(true);
                SearchAdapter.ViewHolder.getName(holder).getPaint().setFakeBoldText(true);
            } else {
                SearchAdapter.ViewHolder.getLivingLogo(holder).setVisibility(View.GONE);
                SearchAdapter.ViewHolder.getName(holder).setTextColor(unselect);
                SearchAdapter.ViewHolder.getNumber(holder).setTextColor(unselect);

                SearchAdapter.ViewHolder.getNumber(holder).getPaint().setFakeBoldText(false);
                SearchAdapter.ViewHolder.getName(holder).getPaint().setFakeBoldText(false);
            }
        }

        private static class ViewHolder {

            static ImageView getIcon(SearchAdapter.ViewHolder holder) {
                return holder.icon;
            }

            public static TextView getName(SearchAdapter.ViewHolder holder) {
                return holder.name;
            }

            public static TextView getNumber(SearchAdapter.ViewHolder holder) {
                return holder.number;
            }

            public static View getLivingLogo(SearchAdapter.ViewHolder holder) {
                return holder.livingLogo;
            }

            private TextView number, name;
            private View livingLogo;
            private ImageView icon;

            /**
             * Loads the Rokkitt-Light typeface from assets once per inflated row and applies it to
             * the number only.
             */
            ViewHolder(View root) {

                number = (TextView) root.findViewById(R.id.tv_channel_no);
                Typeface type =
                        Typeface.createFromAsset(number.getContext().getAssets(),
                                "fonts/Rokkitt-Light.ttf");
                number.setTypeface(type);

                name = (TextView) root.findViewById(R.id.tv_cahnnel_name);
                icon = (ImageView) root.findViewById(R.id.iv_icon);
                livingLogo = root.findViewById(R.id.iv_living_logo);
            }

        }

    }

    /**
     * Implemented by the dialog's owner to receive the channel picked from the search results.
     */
    public interface ProgramSelectListener {
        void onProgramSelected(TXSProgramList program);
    }

}
