package cn.fendedex.assistant.activity.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;

/**
 * A filter panel or picker column: a list of options (an id and a name each; the one picked shown
 * in orange), a loading mark while they load, a note when there are none, and the space below,
 * whose tap closes the panel. A tap on an option picks it and reports it through onPicked.
 */
public abstract class OptionListFragment extends BaseFragment implements ResponseCallback,
		AdapterView.OnItemClickListener, View.OnClickListener {

	protected final List<String> ids = new ArrayList<String>();
	protected final List<String> names = new ArrayList<String>();
	protected String selectedId = "-1";
	protected final ApiRequest request = new ApiRequest(this);
	private ArrayAdapter<String> adapter;
	private View progressBar;
	private View noDataView;

	/** an option was tapped */
	protected abstract void onPicked(String id, String name);

	/** the space below the options was tapped */
	protected void onSpaceTapped() {
	}

	protected int getLayoutId() {
		return R.layout.fragment_game_coin_type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		ListView listView = (ListView) view.findViewById(R.id.channel_listview);
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_filter_option, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView option = (TextView) super.getView(position, convertView, parent);
				option.setTextColor(ids.get(position).equals(selectedId) ? 0xFFFE641E : 0xFF333333);
				return option;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		View spaceView = view.findViewById(R.id.space_view);
		if (spaceView != null) {
			spaceView.setOnClickListener(this);
		}
		progressBar = view.findViewById(R.id.progress_bar);
		noDataView = view.findViewById(R.id.no_data_view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setSelectedId(ids.get(position));
		onPicked(ids.get(position), names.get(position));
	}

	@Override
	public void onClick(View v) {
		onSpaceTapped();
	}

	public void setSelectedId(String id) {
		selectedId = id;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/** shows the loading mark until the options come */
	protected void loading() {
		setVisible(progressBar, true);
		setVisible(noDataView, false);
	}

	/** replaces the options */
	protected void show(List<String> newIds, List<String> newNames) {
		ids.clear();
		names.clear();
		ids.addAll(newIds);
		names.addAll(newNames);
		setVisible(progressBar, false);
		setVisible(noDataView, ids.isEmpty());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private static void setVisible(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		show(new ArrayList<String>(), new ArrayList<String>());
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		show(new ArrayList<String>(), new ArrayList<String>());
	}
}
