/*
 * Shows a list of season strings as numbered rows in an Android list view, one
 * adapter_series_season row per entry, recycling rows through a SeasonViewHolder kept in each
 * view's tag.
 */
package app.ui.season;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vs.vsplayer.R;

import java.util.ArrayList;
import java.util.List;

public class SeasonAdapter extends BaseAdapter {

    public Context context;
    public List<String> seasons;
    public LayoutInflater inflater = null;

    public SeasonAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        seasons = new ArrayList<String>();
    }

    /**
     * An old list other than the caller's is emptied before the caller's list replaces it
     * uncopied, so anyone still holding the old list sees it cleared.
     */
    public void setSeasons(List<String> seasons) {
        if (this.seasons != seasons && this.seasons.size() != 0) {
            this.seasons.clear();
        }
        this.seasons = seasons;
        notifyDataSetChanged();
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getCount() {
        return seasons != null ? seasons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row text depends only on position, not on the stored string: position 0 reads 1 and
     * position 4 reads 5, while getItem still returns the string itself.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        SeasonViewHolder holder;
        if (convertView == null) {

            holder = new SeasonViewHolder();
            // The row is inflated with no parent, so nothing is attached here; the list view adds
            // the returned view.
            vi = inflater.inflate(R.layout.adapter_series_season, null);
            holder.seasonText = (TextView) vi.findViewById(R.id.season);
            vi.setTag(holder);
        } else {
            holder = (SeasonViewHolder) vi.getTag();
        }

        // Seasons are shown numbered from 1
        holder.seasonText.setText("" + (position + 1));
        return vi;
    }

    public class SeasonViewHolder {
        public TextView seasonText;
    }
}
