/*
 * Runs a channel search dialog. Typing queries the program store by name, moving the list
 * selection onto a channel requests its EPG, and clicking a channel hands it to the listener. EPG
 * results arrive as EpgListEvent posts on EventBus and fill a second list, with a spinner and a
 * failure text switched by setLoadingState. The fragment is registered on EventBus while started
 * and searches synchronously on each text change. Before a clicked channel reaches the listener,
 * its index is rewritten to its position in LivePlayActivity.programList.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import app.account.cache.ProgramListDaoHelper;
import app.event.model.EpgListEvent;
import app.util2.ByteTransform;
import app.util2.CommUtils;
import app.util2.DateUtils;
import app.util2.ImageUtils;
import app.util2.PlaybackPrefs;

import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SearchProgramDialog extends DialogFragment {

    public static final String TAG = "PromptDialog";
    /**
     * Built in onCreate and queried on the main thread at each text change.
     */
    private ProgramListDaoHelper searcher;
    private OnProgramSelectedListener listener;

    private EpgAdapter epgAdapter;
    private EditText searchInput;
    private ListView epgList;
    /**
     * loadingView, epgList and failedView make up the three states of the EPG area and are
     * switched only through setLoadingState.
     */
    private View loadingView;
    private TextView failedView;

    /**
     * Does nothing until onViewCreated has found the view, which is why display calls it after a
     * delay.
     */
    public void focusSearchInput() {
        if (searchInput != null) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput, 0);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAllEpgEvent(EpgListEvent event) {
        // Trace: a null event or id 1 goes to the failure state. Id 0 with a non-empty list shows
        // that list, and with a null or empty list shows the failure text. Any other id leaves the
        // EPG area as it is, spinner included.
        if (event != null && event.getEventId() != 1) {
            if (event.getEventId() == 0) {
                List<Epg> events = event.getEpgs();
                if (events != null && events.size() > 0) {
                    setLoadingState(false, true);
                    epgAdapter.setEpgs(events);
                } else {
                    setLoadingState(false, false);
                }
            }
        } else {
            // no epg
            setLoadingState(false, false);
        }


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style2);
        // The searcher is built with the account type code, so it reads the live player's table.
        int accountType = CommUtils.getAccountTypeCode();
        searcher = new ProgramListDaoHelper(accountType);
        // Registered here and again in onStart, and unregistered in onStop. Events only reach
        // OnAllEpgEvent while registered.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        com.orhanobut.logger.Logger.d((Object) "onDestroy for search dialog");
    }

    public SearchProgramDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber registers twice, so after the onCreate registration
        // this registers again only once onStop has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window exists once the dialog has started, so its fixed width and height from
        // dimension resources are applied here.
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_640);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_400);
        window.setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
        com.orhanobut.logger.Logger.d((Object) "onStop for search dialog");
        // Events posted while the dialog is stopped are not delivered to it; onStart registers
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_program_list, container, false);
        view.getBackground().setAlpha(250);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = view.findViewById(R.id.list_view);
        searchInput = view.findViewById(R.id.et_search);
        epgList = view.findViewById(R.id.epg_list);

        ImageView searchIcon = view.findViewById(R.id.icon_search);

        //输入框焦点变化时切换搜索图标
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b tells whether the box has focus; the dark icon marks the focused state.
                searchIcon.setImageResource(b ? R.drawable.ic_search_icon_dark : R.drawable.ic_search_icon);
            }
        });

        epgAdapter = new EpgAdapter();
        epgList.setAdapter(epgAdapter);

        //loadingView
        loadingView = view.findViewById(R.id.loading);
        failedView = view.findViewById(R.id.tv_failed);

        //赋值给频道列表ProgramSearchAdapter
        final ProgramSearchAdapter programAdapter = new ProgramSearchAdapter();
        listView.setAdapter(programAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<TXSProgramList> programs = programAdapter.getPrograms();
                if (programs != null && programs.size() > 0) {
                    if (position >= 0 && position <= programs.size() - 1) {
                        if (listener != null) {
                            // The bounds check keeps a position that no longer fits the current
                            // results from being used; locateProgram rewrites the channel's index
                            // before the listener gets it.
                            listener.onProgramSelected(locateProgram(programs.get(position)));
                        }
                    }
                }
            }
        });

        //监听输入框变化，搜索结果给ProgramSearchAdapter（频道列表的adapter）
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //内容的连续性变化
                com.orhanobut.logger.Logger.d((Object) ("search key --> " + s.toString()));
                // Queries the database on the UI thread for every edit, including one that empties
                // the box.
                List<TXSProgramList> programs = searcher.searchByName(s.toString());

                // initPrograms returns null for no matches, which the adapter counts as zero rows.
                programs = initPrograms(programs, 0);
                programAdapter.setPrograms(programs);
                programAdapter.setKeyword(s.toString());
            }
        });

        //选中频道时加载该频道的EPG
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Fires when the list selection moves, as with a remote or keyboard, not on touch
            // clicks; the EPG area keeps the spinner until OnAllEpgEvent replaces it.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<TXSProgramList> programs = programAdapter.getPrograms();
                if (programs != null && programs.size() > 0) {
                    if (position >= 0 && position <= programs.size() - 1) {
                        // 显示EPG数据
                        setLoadingState(true, false);

                        // Passes 2 and the channel's program id to the data source; this dialog
                        // reads no return value and leaves the loading state only in
                        // OnAllEpgEvent.
                        CommUtils.getDataSource().onErrorResult(2, programs.get(position).getProgramId());

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * 加载中...
     */
    private void setLoadingState(boolean loading, boolean isSuccess) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            epgList.setVisibility(View.GONE);
            failedView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            // Once loading ends, exactly one of the EPG list and the failure text is visible.
            epgList.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            failedView.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets index to the position of the program with the same id in LivePlayActivity.programList,
     * scanning the whole list so the last match wins. With no match or an empty list, the
     * search-result index stays. The object is changed in place and returned. Example: a hit at
     * search index 0 whose id sits at position 12 comes back with index 12.
     */
    private TXSProgramList locateProgram(TXSProgramList program) {
        if (LivePlayActivity.programList != null && LivePlayActivity.programList.size() > 0) {
            for (int j = 0; j < LivePlayActivity.programList.size(); j++) {
                if (program.getProgramId().equals(LivePlayActivity.programList.get(j).getProgramId())) {
                    program.index = j;
                }
            }
        }

        return program;
    }

    // 格式化数据
    private List<TXSProgramList> initPrograms(List<TXSProgramList> programs, int parentIndex) {
        // Returns null for a null or empty list. Otherwise it returns a new list of the same
        // objects, each after init(), with index set to its result position and parentIndex to the
        // given value. For three hits from afterTextChanged, the indexes are 0, 1 and 2, with
        // parentIndex 0.
        if (programs != null && programs.size() > 0) {
            List<TXSProgramList> repairPrograms = new ArrayList<>();

            for (int i = 0; i < programs.size(); i++) {
                TXSProgramList program = programs.get(i);

                program.init();
                program.index = i;
                program.parentIndex = parentIndex;

                repairPrograms.add(program);
            }

            return repairPrograms;
        }

        return null;
    }

    /**
     * 设置Dialog监听
     *
     * @param listener
     */
    public void setListener(OnProgramSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 选择监听回调
     */
    public interface OnProgramSelectedListener {
        void onProgramSelected(TXSProgramList programList);

    }

    /**
     * 显示Dialog的接口
     *
     * @param manager Fragment Manager
     */
    public void display(@NonNull FragmentManager manager) {
        // show commits the fragment transaction asynchronously, so searchInput does not exist yet;
        // the 200 ms delay lets the view be created first. new Handler() binds to the calling
        // thread's looper, so display must run on a looper thread such as the main one.
        this.show(manager, TAG);

        // 显示软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchProgramDialog.this.focusSearchInput();
            }
        }, 200);

    }

    // 频道列表适配器
    private static class ProgramSearchAdapter extends BaseAdapter {

        /**
         * Replaced whole by setPrograms; null counts as no rows.
         */
        private List<TXSProgramList> programs;
        private String keyword;

        ProgramSearchAdapter() {
        }

        ProgramSearchAdapter(List<TXSProgramList> programs) {
            this.programs = programs;
        }

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        List<TXSProgramList> getPrograms() {
            return programs;
        }

        void setPrograms(List<TXSProgramList> programs) {
            this.programs = programs;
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
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_channel_search_list_item, parent, false);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // An empty icon URL shows the default live icon without starting a load.
            String url = programs.get(position).getProgramIcon();
            if (!TextUtils.isEmpty(url)) {
                ImageUtils.loadIcon(holder.getIconView(), R.drawable.ic_live_icon, url);
            } else {
                holder.getIconView().setImageResource(R.drawable.ic_live_icon);
            }

            //获取频道名称
            String text = programs.get(position).getProgramName();
            holder.getNameView().setText(text);

            // The number is the row's place in the search results, so position 0 shows "1"; it is
            // not the channel's place in the full list.
            int no = position + 1;
            holder.getChannelNoView().setText(no + "");

            //获取当前播放的信息
            TXSProgramList currentPlayProgram = PlaybackPrefs.getCurrentPlayProgram(parent.getContext());
            if (currentPlayProgram != null) {

                //绑定显示焦点
                bindSelection(holder, currentPlayProgram.getProgramId().equals(programs.get(position).getProgramId()));

            } else {
                bindSelection(holder, false);
            }
            // Only the exact string "1" counts as favourite. The else branch clears the icon
            // because a recycled row may still show one from a favourite it drew earlier.
            if (programs.get(position).isFavorite.equals("1")) {
                Drawable drawable = parent.getContext().getDrawable(R.drawable.ic_collect_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getChannelNoView().setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.getChannelNoView().setCompoundDrawables(null, null, null, null);
            }
            return convertView;
        }

        /**
         * 绑定选中项
         *
         * @param holder
         */
        private void bindSelection(ViewHolder holder, boolean isSelected) {
            // Both branches set visibility, colour and bold on all three views, so a recycled row
            // never keeps the look of its previous channel.
            int checkColor = holder.getLiveLogo().getResources().getColor(R.color.checked_color);

            int defaultColor = holder.getLiveLogo().getResources().getColor(R.color.category_selected_color);
            if (isSelected) {
                holder.getLiveLogo().setVisibility(View.VISIBLE);
                holder.getNameView().setTextColor(checkColor);
                holder.getChannelNoView().setTextColor(checkColor);
                holder.getChannelNoView().getPaint().setFakeBoldText(true);
                holder.getNameView().getPaint().setFakeBoldText(true);
            } else {
                holder.getLiveLogo().setVisibility(View.GONE);
                holder.getNameView().setTextColor(defaultColor);
                holder.getChannelNoView().setTextColor(defaultColor);
                holder.getChannelNoView().getPaint().setFakeBoldText(false);
                holder.getNameView().getPaint().setFakeBoldText(false);
            }
        }

        /**
         * Caches the four child views so findViewById runs only when a row is first inflated.
         */
        static class ViewHolder {
            private TextView channelNoView;
            private TextView nameView;
            private ImageView iconView;
            private View liveLogo;

            ViewHolder(View view) {
                channelNoView = view.findViewById(R.id.tv_channel_no);
                nameView = view.findViewById(R.id.tv_cahnnel_name);
                iconView = view.findViewById(R.id.iv_icon);
                liveLogo = view.findViewById(R.id.iv_living_logo);
            }

            ImageView getIconView() {
                return iconView;
            }

            TextView getNameView() {
                return nameView;
            }

            TextView getChannelNoView() {
                return channelNoView;
            }

            View getLiveLogo() {
                return liveLogo;
            }
        }
    }

    /**
     * EPG列表适配器
     */
    private static class EpgAdapter extends BaseAdapter {

        /**
         * Set by setEpgs from OnAllEpgEvent; null means no rows.
         */
        private List<Epg> epgs;

        public List<Epg> getEpgs() {
            return epgs;
        }

        @Override
        public int getCount() {
            return epgs == null ? 0 : epgs.size();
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

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.epg_list_item_for_search_channel, null);
            }

            TextView epgStartTimeView = convertView.findViewById(R.id.tv_start);
            TextView epgEndTimeView = convertView.findViewById(R.id.tv_stop);
            TextView epgTitleView = convertView.findViewById(R.id.tv_program);

            ProgressBar progressBar = convertView.findViewById(R.id.progressBar);

            Epg epg=this.epgs.get(position);
            String epgStartTime = epg.getStartTimestamp();
            String epgEndTime = epg.getStopTimestamp();
            // The EPG timestamps are parsed from strings and compared directly with now, which
            // assumes DateUtils.toTimestamp yields the same unit. An entry counts as playing when
            // now lies between start and stop, both ends included.
            long currentTime = DateUtils.toTimestamp(new Date());
            if (currentTime >= Long.valueOf(epgStartTime) && currentTime<=Long.valueOf(epgEndTime)) {
                progressBar.setVisibility(View.VISIBLE);

                // Example: start 1000, stop 4600 and now 2800 give a max of 3600 and a progress of
                // 1800, a half-full bar. Both differences are cast to int.
                int epgTimeLength = (int) (Long.valueOf(epgEndTime) - Long.valueOf(epgStartTime));
                progressBar.setMax(epgTimeLength);

                progressBar.setProgress((int) (currentTime - Long.valueOf(epgStartTime)));

                // The playing row shows the start time alone, while other rows append " - "; the
                // stop time is set for both after the branch.
                epgStartTimeView.setText(DateUtils.formatTimestampAs("HH:mm", epgStartTime));

                epgTitleView.setTextColor(parent.getContext().getResources().getColor(R.color.checked_color));
                epgStartTimeView.setTextColor(parent.getContext().getResources().getColor(R.color.checked_color));
                epgEndTimeView.setTextColor(parent.getContext().getResources().getColor(R.color.checked_color));

                //解码
                try {
                    // For account type X, the title goes through ByteTransform.decode and becomes
                    // a String in the platform default charset. Any exception is printed, and the
                    // view keeps its earlier text, which for a recycled row is another entry's
                    // title.
                    if(CommUtils.isAccountTypeX()){
                        String title = new String(ByteTransform.decode(this.epgs.get(position).getTitle()));
                        epgTitleView.setText(parent.getContext().getString(R.string.playing) + ": " +title);
                    }else{
                        epgTitleView.setText(parent.getContext().getString(R.string.playing) + ": " + this.epgs.get(position).getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                progressBar.setVisibility(View.GONE) ;
                //开始时间
                epgStartTimeView.setText(DateUtils.formatTimestampAs("HH:mm", epgStartTime) + " - ");
                epgTitleView.setTextColor(parent.getContext().getResources().getColor(R.color.normal_text_color));
                epgStartTimeView.setTextColor(parent.getContext().getResources().getColor(R.color.normal_text_color));
                epgEndTimeView.setTextColor(parent.getContext().getResources().getColor(R.color.normal_text_color));
                //解码
                try {
                    if(CommUtils.isAccountTypeX()){
                        String title = new String(ByteTransform.decode(this.epgs.get(position).getTitle()));
                        epgTitleView.setText(title);
                    }else{
                        epgTitleView.setText(this.epgs.get(position).getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //结束时间
            epgEndTimeView.setText(DateUtils.formatTimestampAs("HH:mm", this.epgs.get(position).getStopTimestamp()));

            return convertView;
        }

        public void setEpgs(List<Epg> epgs) {
            this.epgs = epgs;
            notifyDataSetChanged();
        }
    }
}
