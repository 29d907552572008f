/*
 * Lists recorded files as rows showing a title, a program name, a date, a file path and the file
 * size. The program name comes from the record's poster field, the date from its logo field read
 * as epoch milliseconds, and the path from its subtitle field. getView checks the file on disk
 * each time a row is bound and shows its size in 1024-based units. Date formatting goes through
 * toDate and formatDate, and size formatting through formatSize and formatDecimal.
 */
package app.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.player.data.db.model.channel.ChannelRecord;

import com.vs.vsplayer.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 录制文件列表的辅助Adapter
 */
public class RecordListAdapter extends BaseAdapter {

    /**
     * Declared but never assigned in this class.
     */
    public int mSelectPosition;

    public Context mContext;
    public List<ChannelRecord> mRecords;
    public final LayoutInflater mInflater;

    public RecordListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRecords = new ArrayList<>();
    }

    /**
     * Picks the largest 1024-based unit the size reaches. For example, 500 gives "500b", 1536
     * gives 1536 / 1024 = 1.5, shown as "1.50kb", and 3145728 gives "3.00m". The gigabyte bound
     * 1024 * 1024 * 1024 still fits in an int.
     */
    private String formatSize(long size) {
        if (size < 1024) {
            return size + "b";
        } else if (size < (1024 * 1024)) {
            return formatDecimal(size / (double) 1024) + "kb";
        } else if (size < (1024 * 1024 * 1024)) {
            return formatDecimal(size / (double) (1024 * 1024)) + "m";
        } else {
            return formatDecimal(size / (double) (1024 * 1024 * 1024)) + "G";
        }
    }

    /**
     * "#.00" always prints two fraction digits but no required integer digit, so 0.5 gives ".50".
     * formatSize passes only values of 1 or more, so this does not show there. Rounding is
     * DecimalFormat's default, HALF_EVEN.
     */
    public static String formatDecimal(double decimal) {
        DecimalFormat format = new DecimalFormat("#.00");
        return format.format(decimal);
    }

    public void setRecords(List<ChannelRecord> records) {
        this.mRecords = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRecords != null ? mRecords.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;
        // Child views are looked up once per inflated row and read back from the tag on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater
                    .inflate(R.layout.item_record, parent, false);

            holder.nameView = v.findViewById(R.id.name);
            holder.programNameView = v.findViewById(R.id.program_name);
            holder.fileSizeView = v.findViewById(R.id.fileSize);
            holder.dateView = v.findViewById(R.id.date);
            holder.filePathView = v.findViewById(R.id.filePath);
            v.setTag(holder);


        } else {

            holder = (ViewHolder) v.getTag();
        }
        ChannelRecord item = mRecords.get(position);
        // A null title or poster clears the text the recycled view already holds.
        holder.nameView.setText(item.getTitle() != null ? item.getTitle() : "");
        holder.programNameView.setText(item.getPoster() != null ? item.getPoster() : "");
        // The logo field must hold a numeric millisecond value, because Long.parseLong is applied
        // to it.
        holder.dateView.setText(formatDate(toDate(Long.parseLong(item.getLogo()))));
        // The subtitle field holds the file path. Size is shown only if the file exists, otherwise
        // the size text is cleared.
        if (item.getSubtitle() != null) {
            holder.filePathView.setText(item.getSubtitle());
            File file = new File(item.getSubtitle());
            if (file.exists()) {
                holder.fileSizeView.setText(formatSize(file.length()));
            } else {
                holder.fileSizeView.setText("");
            }
        } else {
            holder.filePathView.setText("");
            holder.fileSizeView.setText("");
        }

        return v;

    }

    /**
     * Creates a new formatter on each call, using the default locale and time zone. Example:
     * "2023-05-01 08:30:00".
     */
    public String formatDate(Date mData) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return mSimpleDateFormat.format(mData);
    }

    /**
     * Date(long) reads the value as milliseconds since the epoch.
     */
    public Date toDate(long mSecond) {
        return new Date(mSecond);
    }

    /**
     * Caches the five text views of a record row so they are found only once per inflated view.
     */
    public static class ViewHolder {
        public TextView nameView;
        public TextView programNameView;
        public TextView fileSizeView;
        public TextView dateView;
        public TextView filePathView;
    }
}
