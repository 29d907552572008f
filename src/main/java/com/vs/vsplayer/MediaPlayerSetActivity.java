/*
 * Shows six spinners, three choosing the player type for live, VOD and series playback and three
 * choosing subtitle size, color and position, each stored in PlayerSettings. onCreate inflates the
 * layout, initViews finds every spinner and gives it a string-array adapter, then each setup
 * method preselects the stored value's index and attaches a listener that writes the chosen entry
 * back. The getters that turn a stored value into a spinner index are the reverse of the arrays
 * that the listeners use to turn an index into a stored value, so both sides must keep the same
 * order as the resource entries.
 */
package com.vs.vsplayer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import app.account.cache.PlayerUtil;
import core.media.player.prefs.PlayerSettings;

import com.vs.vsplayer.base.BaseActivity;

/**
 * 设置界面 --> 播放设置 ui
 */

public class MediaPlayerSetActivity extends BaseActivity {

    /**
     * Assigned in initViews; each setup method reads these fields, so it must run after initViews.
     */
    public Spinner liveSpinner;
    public Spinner seriesSpinner;

    /**
     * Index i of the color spinner stores subtitleColors[i]; the order must match
     * pref_subtitle_color_entries and the cases in isAccountPage.
     */
    public static int[] subtitleColors = new int[]{Color.WHITE, Color.BLACK, Color.BLUE, Color.GREEN};
    /**
     * Despite the name, these values are used only by the position spinner, and getPositionIndex
     * maps them back to 0, 1 and 2.
     */
    public static int[] subtitleSizes = new int[]{40, 50, 60};



    /**
     * Converts the stored subtitle color back to its slot in subtitleColors, for example BLUE
     * gives 2; an unknown color falls back to 0, the white entry.
     */
    private int isAccountPage() {
        switch (PlayerSettings.getInstance(this).getSubtitleColor()) {
            case Color.WHITE://-1
                return 0;
            case Color.BLACK://-16777216
                return 1;
            case Color.BLUE://-16776961
                return 2;
            case Color.GREEN://-16711936
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Reverse of the size listener, which stores PlayerUtil.DISPLAY_SIZE_VALUES[i]; PlayerUtil
     * turns the stored value back into that index.
     */
    private int getSizeIndex() {
        int value = PlayerSettings.getInstance(this).getSubtitleSize();
        return PlayerUtil.transferDisplaySizeIndexByValue(value);
    }

    /**
     * Stored player types are taken as 1-based, so type 1 selects the first spinner entry and type
     * 3 the third.
     */
    private int getLiveIndex() {
        return PlayerSettings.getInstance(this).getLivePlayerType() - 1;
    }

    /**
     * Maps 40, 50 and 60 to indices 0, 1 and 2; any other stored value selects index 1, the middle
     * entry.
     */
    private int getPositionIndex() {
        switch (PlayerSettings.getInstance(this).getSubtitlePosition()) {
            case 40:
                return 0;
            case 50:
                return 1;
            case 60:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Same 1-based convention as getLiveIndex.
     */
    private int getSeriesIndex() {
        return PlayerSettings.getInstance(this).getSeriesPlayerType() - 1;
    }

    private int getVodIndex(){
        return PlayerSettings.getInstance(this).getVodPlayerType() - 1;
    }


    // 媒体播放器
    public Spinner vodSpinner;

    /**
     * The selection is set from the stored value before the listener is attached.
     */
    private void setupLiveSpinner(){
        liveSpinner.setSelection(getLiveIndex());
        liveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position is mapped through PLAYER_TYPE_VALUES, so the stored value
                // is a player type rather than an index; i must lie within that array.
                int playerType = PlayerUtil.PLAYER_TYPE_VALUES[i];
                PlayerSettings.getInstance(view.getContext()).setLivePlayerType(playerType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupVodSpinner(){
        vodSpinner.setSelection(getVodIndex());
        vodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same mapping as the live spinner, written to the VOD setting.
                int playerType = PlayerUtil.PLAYER_TYPE_VALUES[i];
                PlayerSettings.getInstance(view.getContext()).setVodPlayerType(playerType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupSeriesSpinner(){
        seriesSpinner.setSelection(getSeriesIndex());
        seriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same mapping as the live spinner, written to the series setting.
                int playerType = PlayerUtil.PLAYER_TYPE_VALUES[i];
                PlayerSettings.getInstance(view.getContext()).setSeriesPlayerType(playerType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // 字幕设置
    public Spinner colorSpinner;
    private void setupColorSpinner(){
        colorSpinner.setSelection(isAccountPage());
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the color value itself, for example index 1 stores Color.BLACK.
                PlayerSettings.getInstance(view.getContext()).setSubtitleColor(subtitleColors[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public Spinner positionSpinner;
    private void setupPositionSpinner(){
        positionSpinner.setSelection(getPositionIndex());
        positionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores 40, 50 or 60 for indices 0, 1 and 2.
                PlayerSettings.getInstance(view.getContext()).setSubtitlePosition(subtitleSizes[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public Spinner sizeSpinner;
    private void setupSizeSpinner(){
        sizeSpinner.setSelection(getSizeIndex());
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i stores DISPLAY_SIZE_VALUES[i], which getSizeIndex later maps back.
                PlayerSettings.getInstance(view.getContext()).setSubtitleSize(PlayerUtil.DISPLAY_SIZE_VALUES[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Finds the views and binds adapters; it must run before the setup methods because
     * setSelection needs an adapter with entries.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.media_player) + " " + getString(R.string.setting));

        liveSpinner = (Spinner) findViewById(R.id.spinner_live);
        vodSpinner = (Spinner) findViewById(R.id.spinner_vod);
        seriesSpinner = (Spinner) findViewById(R.id.spinner_series);

        sizeSpinner = (Spinner) findViewById(R.id.spinner_size);
        colorSpinner = (Spinner) findViewById(R.id.spinner_color);
        positionSpinner = (Spinner) findViewById(R.id.spinner_position);

        // All three player spinners share one entry list, so PLAYER_TYPE_VALUES must have an
        // element for each of its entries.
        bindSpinnerEntries(liveSpinner, getResources().getStringArray(R.array.pref_media_player_entries));
        bindSpinnerEntries(vodSpinner, getResources().getStringArray(R.array.pref_media_player_entries));
        bindSpinnerEntries(seriesSpinner, getResources().getStringArray(R.array.pref_media_player_entries));
        bindSpinnerEntries(sizeSpinner, getResources().getStringArray(R.array.pref_subtitle_size_entries));
        bindSpinnerEntries(colorSpinner, getResources().getStringArray(R.array.pref_subtitle_color_entries));
        bindSpinnerEntries(positionSpinner, getResources().getStringArray(R.array.pref_subtitle_position_entries));

        View playerLayout = findViewById(R.id.ll_mediaplayer);
        View subtitleLayout = findViewById(R.id.ll_subtitle);
        setFocusListeners(playerLayout, liveSpinner, vodSpinner, seriesSpinner);
        setFocusListeners(subtitleLayout, sizeSpinner, colorSpinner, positionSpinner);
    }

    private void setFocusListeners(View layout, View... children) {
        for (View child : children) {
            child.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });
        }
    }


    /**
     * Order matters: layout first, then initViews, then the setup methods that select and listen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player_set);

        initViews();
        setupLiveSpinner();
        setupVodSpinner();
        setupSeriesSpinner();
        setupSizeSpinner();
        setupColorSpinner();
        setupPositionSpinner();
    }

    /**
     * Uses the app's own item and dropdown layouts and a custom popup background for every spinner
     * on this screen.
     */
    private void bindSpinnerEntries(Spinner spinner, String[] array) {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, array);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setPopupBackgroundResource(R.drawable.spinner_drop_down_bg);
    }
}
