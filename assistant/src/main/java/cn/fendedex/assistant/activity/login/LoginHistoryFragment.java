/*
 * Builds the list of past login accounts for a login screen. onCreateView merges records from
 * LoginHistoryCache with every SdkLoginHistory row stored through LitePal, sorts them with
 * HistoryTimeComparator and keeps one record per account. It shows at most five, and the more-data
 * view swaps in the full list. The full deduplicated list lives in cachedHistories and the
 * HistoryAdapter reads histories. Both lists must be filled before the adapter is built, and
 * histories must then be changed only in place.
 */
package cn.fendedex.assistant.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.data.LoginHistoryCache;
import cn.fendedex.assistant.entity.client.SdkLoginHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

public class LoginHistoryFragment extends Fragment implements View.OnClickListener{
	private ListView historyListView;
	private TextView moreDataView;

	/**
	 * The same list object is handed to HistoryAdapter, so onClick refills it in place; assigning
	 * a new list here would leave the adapter reading the old one.
	 */
	public List<SdkLoginHistory> histories;
	/**
	 * Full sorted, deduplicated list; histories holds either its first five entries or all of it.
	 */
	private List<SdkLoginHistory> cachedHistories;
	private HistoryAdapter historyAdapter;
	OnAccountSelectedListener listener;

	public interface OnAccountSelectedListener {
		void onAccountSelected(String account);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_login_account_history, null);

		cachedHistories = new ArrayList<>();
		histories = new ArrayList<SdkLoginHistory>();

		// Cached records are added before stored ones, and Collections.sort is stable. When the
		// comparator ties, a cached record stays ahead and is the one kept by the duplicate check
		// below.
		List<SdkLoginHistory> cachedRecords = LoginHistoryCache.getHistories();
		if (cachedRecords != null && cachedRecords.size() > 0) {
			histories.addAll(cachedRecords);
		}

		List<SdkLoginHistory> storedRecords = DataSupport.findAll(SdkLoginHistory.class);
		if (storedRecords != null && storedRecords.size() > 0) {
			histories.addAll(storedRecords);
		}

		Collections.sort(histories, new HistoryTimeComparator(this));
		// Runs after sorting so that, for each account, the record kept is whichever the
		// comparator puts first.
		removeDuplicateAccounts(histories);
		moreDataView = (TextView) layout.findViewById(R.id.more_data_view);
		moreDataView.setOnClickListener(this);

		// Copied before truncation so the more-data click can bring back the entries past the
		// fifth.
		cachedHistories.addAll(histories);
		// With 7 distinct accounts, entries 0 to 4 are shown and the more-data view appears; with
		// exactly 5 it stays gone.
		if (histories.size() > 5) { // more than 5 accounts, display only 5
			histories.clear();
			for (int i = 0; i < 5; i++) {
				histories.add(cachedHistories.get(i));
			}
			moreDataView.setVisibility(View.VISIBLE);
		} else {
			moreDataView.setVisibility(View.GONE);
		}

		historyListView = (ListView) layout.findViewById(R.id.history_listview);
		historyAdapter = new HistoryAdapter(getActivity(), histories);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		return layout;
	}

	/**
	 * Keeps the first record of each account in list order and rewrites the given list in place,
	 * so accounts a, b, a become a, b. A null account is tracked by the set too, so only the first
	 * such record stays.
	 */
	private void removeDuplicateAccounts(List<SdkLoginHistory> logins) {
		Set<String> accountSet = new HashSet<>();
		List<SdkLoginHistory> loginList = new ArrayList<>();
		for (SdkLoginHistory history : logins) {
			// add() only when this record's account does not exist in account set
			if (accountSet.add(history.getAccount())) {
				loginList.add(history);
			}
		}
		logins.clear();
		logins.addAll(loginList);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.more_data_view:
				// Hidden because the list now holds every entry and there is nothing more to
				// reveal.
				moreDataView.setVisibility(View.GONE);
				histories.clear();
				histories.addAll(cachedHistories);
				historyAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	public void setOnAccountSelectedListener(OnAccountSelectedListener listener) {
		this.listener = listener;
	}

	class HistoryAdapter extends BaseAdapter {
		private List<SdkLoginHistory> historyList;
		private Context context;
		private LayoutInflater inflater;

		public HistoryAdapter(Context context, List<SdkLoginHistory> historyList) {
			this.context = context;
			this.historyList = historyList;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return historyList.size();
		}

		@Override
		public Object getItem(int i) {
			return historyList.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Positions serve as ids, so an id refers to a different record after onClick refills
			// the list.
			return i;
		}

		/**
		 * Inflates a new row on every call instead of reusing convertView, then fills account,
		 * date and optional game name from the record at position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.login_history_item, null);
			TextView accountView = (TextView) view.findViewById(R.id.history_item_view);
			TextView gameView = (TextView) view.findViewById(R.id.history_game_view);
			TextView timeView = (TextView) view.findViewById(R.id.history_time_view);

			accountView.setText(historyList.get(position).getAccount());
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
			simpleDateFormat.applyPattern("yyyy-MM-dd");
			// The timestamp is read as milliseconds since the epoch and shown as year-month-day in
			// the default time zone.
			timeView.setText(simpleDateFormat.format(new Date(historyList.get(position).getTimestamp())));

			String gameName = historyList.get(position).getGameName();
			// A null or empty game name hides the game label; otherwise the label is the login
			// string followed by the name, inside parentheses.
			if (TextUtils.isEmpty(gameName)) {
				gameView.setVisibility(View.GONE);
			}
			else {
				gameView.setVisibility(View.VISIBLE);
				gameView.setText("(" + getString(R.string.login)  + gameName + ")");
			}
			return view;
		}
	}
}
