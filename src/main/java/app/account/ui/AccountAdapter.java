/*
 * Backs an Android list of Account records. The adapter holds a List of accounts, reports its size
 * and items to the list view, and fills one reused row layout for each position. Each row is
 * inflated once, and its TextViews are cached in an AccountViewHolder stored as the view's tag, so
 * recycled rows skip the lookups. setAccounts and replaceAccounts swap the list and then call
 * notifyDataSetChanged.
 */
package app.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util2.DateUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater = null;

    /**
     * Caches a row's TextViews so getView looks each one up only when the row is first inflated.
     */
    public class AccountViewHolder {
        public TextView numberView;
        public TextView serverNameView;
        public TextView serverUrlView;
        public TextView lastUpdateView;
        public TextView expiredView;
        public TextView activeView;
        public TextView typeIconView;
        public TextView typeView;

    }

    /**
     * Starts as an empty ArrayList, then becomes whatever list is passed to setAccounts, including
     * null.
     */
    public List<Account> accounts;

	public AccountAdapter(Context c) {

		this.context = c;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        accounts = new ArrayList<Account>();

	}

	@Override
	public int getCount() {
		// A null list, reachable by passing null to setAccounts, counts as zero rows.
		return accounts != null ? accounts.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		// Positions outside 0 to size-1 return null instead of throwing, so on an empty list every
		// position returns null.
		if (position < 0 || position > accounts.size() - 1)  {
			return null;
		}
		return accounts.get(position);

	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
        AccountViewHolder holder;
		// A null view means there is no row to recycle, so a new row is inflated with attachToRoot
		// false and its lookups are kept in a new holder.
		if (view == null) {
            holder = new AccountViewHolder();
			view = inflater.inflate(R.layout.adapter_account, parent, false);
            holder.numberView = (TextView) view.findViewById(R.id.number);
            holder.serverNameView = (TextView) view.findViewById(R.id.server_name);
            holder.serverUrlView = (TextView) view.findViewById(R.id.server_url);
            holder.lastUpdateView = (TextView) view.findViewById(R.id.lastupdate);
            holder.expiredView = (TextView) view.findViewById(R.id.expired);
            holder.activeView = (TextView) view.findViewById(R.id.isactive);
            holder.typeIconView = (TextView) view.findViewById(R.id.type_icon);
            holder.typeView = (TextView) view.findViewById(R.id.tv_type);



            view.setTag(holder);
		} else  {// get the ViewHolder back to get fast access to the TextView
			holder = (AccountViewHolder) view.getTag();
		}
        Account o = accounts.get(position);
        // Row numbers are 1-based, so position 0 shows "1".
        holder.numberView.setText(String.valueOf(position + 1));


        holder.serverNameView.setText(o.getServerName());
        holder.typeView.setText(accountTypeLabel(view, o.getAccountType()));
        holder.serverUrlView.setText(o.getServerUrl());
        holder.lastUpdateView.setText(DateUtils.formatDateTime(o.getLastUpdate()));
        // A zero expiry clears the expired text.
        if(o.getExpiredDateTime() != 0) {
            holder.expiredView.setText(DateUtils.formatDate(o.getExpiredDateTime()));
        } else {
            holder.expiredView.setText("");
        }
        if(o.getIsActivie()) {
            holder.activeView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE means the active marker takes no space on inactive rows.
            holder.activeView.setVisibility(View.GONE);
        }


		return view;
	}

    /**
     * A held list other than the new one is cleared before the reference is swapped, so the
     * previously passed list is emptied. The new list is kept as given.
     */
    public void replaceAccounts(List<Account> accounts, boolean b) {

        // Passing the same list object skips the clear, so a caller that edited the held list in
        // place can call this just to refresh the rows.
        if (this.accounts != accounts && this.accounts.size() != 0) {//remove all

            this.accounts.clear();

        }

        this.accounts = accounts;


        // Makes the list view query getCount again and rebind the visible rows through getView.
        notifyDataSetChanged();
    }

    public void setAccounts(List<Account> accounts) {
        replaceAccounts(accounts, false);

    }

    /**
     * Maps a one-letter account type code to a label from the view's resources, and codes not
     * listed keep the unknown label. For example, "P" and "N" rows both show cons_m3u.
     */
    private String accountTypeLabel(View v, String acType) {

        String aType = acType;
        String label = v.getResources().getString(R.string.unknown);
        switch (aType) {
            case "O" :
                label = v.getResources().getString(R.string.cons_onestream);
                break;
            case "X" :
                label = v.getResources().getString(R.string.cons_xtream);
                break;
            case "P" :
                label = v.getResources().getString(R.string.cons_m3u);
                break;
            case "N" :
                label = v.getResources().getString(R.string.cons_m3u);
                break;
            case "U" :
                label = v.getResources().getString(R.string.cons_single_service);
                break;
            case "S" :
                label = v.getResources().getString(R.string.cons_stalker);
                break;

        }
        return label;
    }
}
