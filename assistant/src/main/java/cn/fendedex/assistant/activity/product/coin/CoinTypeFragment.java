/*
 * Shows the coin product subtypes for the host game and reports the picked one to a
 * SubtypeSelectListener. onCreateView builds the list, adapter and views and shows the progress
 * bar. loadSubtypes, or clearSelection, then sends a request whose reply comes back to this
 * fragment in onSuccess or onError, which refill the subtypes list the adapter reads. Row clicks
 * and space-view clicks reach the listener only once setListener has supplied one.
 */
package cn.fendedex.assistant.activity.product.coin;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.recharge.adapter.RechargeSubtypeAdapter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductSubtypeModel;
import cn.fendedex.assistant.http.vo.param.product.ProductSubtypeRequestParam;

import java.util.ArrayList;
import java.util.List;

public class CoinTypeFragment extends BaseFragment implements View.OnClickListener, ResponseCallback {

	private final int tabIndex=0;

	private ApiRequest apiRequester;
	private TextView noDataView;
	private ListView listView;
	private View spaceView;
	private ProgressBar progressBar;
	private RechargeSubtypeAdapter adapter;
	private Activity activity;
	/**
	 * Backing list shared with the adapter. onSuccess changes it in place and then notifies the
	 * adapter, so it must never be swapped for another list object.
	 */
	List<ProductSubtypeModel.SubtypeInfo> subtypes;
	SubtypeSelectListener listener2;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_game_coin_type, null);
		apiRequester = new ApiRequest(this);

		subtypes = new ArrayList<>();
		listView = (ListView) layout.findViewById(R.id.channel_listview);
		adapter = new RechargeSubtypeAdapter(activity, subtypes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map straight into subtypes, so a click on the prepended "all" row at
				// index 0 hands the listener the id "-1".
				ProductSubtypeModel.SubtypeInfo info = subtypes.get(position);
				if(listener2!=null) listener2.onSubtypeSelected(info.getId(), info.getName());
			}
		});
		spaceView = layout.findViewById(R.id.space_view);
		spaceView.setOnClickListener(this);
		progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
		noDataView = (TextView)layout.findViewById(R.id.no_data_view);

        // The bar stays visible until onSuccess or onError hides it. Nothing here starts the
        // request; loadSubtypes must be called separately.
        progressBar.setVisibility(View.VISIBLE);

		return layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.space_view:
			if(listener2!=null) listener2.onCollapse();
			break;
		}
	}

	/**
	 * Needs onCreateView to have run first, because apiRequester is created there. The attached
	 * activity must be a GameInfoActivity, whose gameId is read; any other host makes the cast
	 * throw. Tag 0 routes the reply to case 0 in onSuccess and onError.
	 */
	public void loadSubtypes() {
		ProductSubtypeRequestParam requestParam = new ProductSubtypeRequestParam();
		requestParam.setPackage_code("");
		requestParam.setGame_id(((GameInfoActivity)activity).gameId);
		requestParam.setType("1");
		apiRequester.request(0, "product.get_product_subtype", requestParam, ProductSubtypeModel.class);
	}

	/**
	 * Reloads the subtypes, as each opening of the panel does.
	 */
	public void clearSelection() {
		loadSubtypes();
	}

	public void setListener(SubtypeSelectListener listener){
		this.listener2=listener;
	}

	@Override
	public void onFinish(int tag, Object... extraTagValues) {
		progressBar.setVisibility(View.GONE);
		switch (tag){

		}
	}


	@Override
	public void onSuccess(int tag, Object result, Object... extraTagValues) throws Exception {
		progressBar.setVisibility(View.GONE);
		switch (tag){
			case 0:
				ProductSubtypeModel model=(ProductSubtypeModel)result;
				if(model!=null){
					// Only the coin list of the reply is used, and subtypes whose product count is
					// zero or below are dropped.
					List<ProductSubtypeModel.SubtypeInfo> list=model.getCoin();
					if(list!=null){
						// The old rows are cleared only when the reply holds a coin list; a null
						// model or list leaves the previous rows on screen.
						subtypes.clear();
						for(ProductSubtypeModel.SubtypeInfo info:list){
							if(info.getProduct_count()>0){
								subtypes.add(info);
							}
						}
						// Example: counts 4, 0, 2 keep two entries, and "all" is prepended, giving
						// three rows. With exactly one entry its name goes to the parent
						// CoinFragment's currentTypeView and no "all" is added. With none kept, the
						// list holds only "all".
						if(subtypes.size()==1){
							// getParentFragment must be a CoinFragment or null here; any other
							// parent type makes the cast throw.
							CoinFragment parent=(CoinFragment)getParentFragment();
							if(parent!=null&&parent.currentTypeView!=null) parent.currentTypeView.setText(subtypes.get(0).getName());
						}else{
							// prepend an "all" entry when there is more than one subtype
							ProductSubtypeModel.SubtypeInfo info=new ProductSubtypeModel.SubtypeInfo();
							info.setId("-1");
							info.setName(getString(R.string.quanbu));
							subtypes.add(0, info);
						}
						adapter.notifyDataSetChanged();
						noDataView.setVisibility(View.GONE);
					}
				}
				break;
		}
	}


	@Override
	public void onError(int tag, Exception exception, Object... extraTagValues) {
		progressBar.setVisibility(View.GONE);
		switch (tag){
			case 0:
				// A failed request shows the no-data text but keeps any earlier rows in the list.
				noDataView.setVisibility(View.VISIBLE);
		}
	}


	public interface SubtypeSelectListener{
		void onSubtypeSelected(String subtypeId, String subtypeName);
		void onCollapse();
	}
}
