/*
 * Lists the recordings stored for the active account. A click plays one in PlaybackActivity, and a
 * long click deletes one after a confirmation dialog. Records are read from RecordedStreamCache on
 * a background task and handed to the adapter on the main handler. The records field is shared by
 * that loader and both click handlers, which index it by list position.
 */
package com.vs.vsplayer.common.view.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import app.account.cache.RecordedStreamCache;
import app.account.cache.AccountHelper;
import app.player.data.db.model.channel.ChannelRecord;
import app.tv.adapter.RecordListAdapter;
import app.util2.MainThread;

import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.db.entity.Account;

import java.io.File;
import java.util.List;

public class RecordListActivity extends BaseActivity {
    public ListView recordList;
    public RecordListAdapter recordAdapter;
    /**
     * Kept in step with the adapter: deletion removes the same position here and then resets the
     * adapter with this list.
     */
    public List<ChannelRecord> records;
    public Account account;

    private void initViews() {
        recordList = findViewById(R.id.record_list);
        recordAdapter = new RecordListAdapter(this);
        recordList.setAdapter(recordAdapter);
        setupListeners();
    }

    public void setupListeners() {
        // The cache query runs through MainThread.execute, and only the adapter update is posted
        // back to the main handler.
        MainThread.execute(() -> {
            records = RecordedStreamCache.listRecordedItems(account.getAccountId());
            MainThread.getMainHandler().post(() -> {
                recordAdapter.setRecords(records);
            });
        });
        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecordListActivity.this, PlaybackActivity.class);

                // The subtitle value serves as the recording's location. It is sent as the stream
                // URL here and used as a file path when deleting.
                intent.putExtra("url_stream", records.get(position).getSubtitle());
                intent.putExtra("url_player", "live");
                startActivity(intent);
            }
        });

        recordList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                PromptDialog dialog = PromptDialog.createWithLeftRight(getString(R.string.do_you_want_to_delete_record),
                        getString(R.string.delete),
                        getString(R.string.cancel));
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The deletion order is the cache row by table id, then the file, then the
                        // in-memory entry, then an adapter refresh. The position is the one
                        // captured at long click.
                        ChannelRecord record = records.get(position);
                        RecordedStreamCache.deleteRecordedItems(record.getTableId());
                        new File(record.getSubtitle()).delete();
                        records.remove(position);
                        recordAdapter.setRecords(records);
                        dialog.dismiss();

                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.showDialog(getFragmentManager());
                // Returning true consumes the long click.
                return true;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // This must be set before initViews, because setupListeners starts the background query
        // that reads account.getAccountId().
        account = AccountHelper.getActiveAccount();
        initViews();
    }
}
