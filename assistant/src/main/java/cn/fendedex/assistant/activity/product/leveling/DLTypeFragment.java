/*
 * Child panel that fetches one game's subtypes for product type "7" and lists them for a parent
 * list to filter by. The parent must set the "gameId" argument and call loadSubtypes once the view
 * exists; onSuccess keeps only subtypes with a product count above 0 and refreshes the adapter.
 * With exactly one remaining entry its name goes into the parent's currentTypeView; otherwise an
 * "all" entry with id "-1" is put first, which DLFragment.onTypeSelected reads as no filter. Taps
 * on space_view report onReset to the listener, and item taps go to SubtypeItemClickListener.
 */
package cn.fendedex.assistant.activity.product.leveling;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.homepage.DLGoodsListFrag;
import cn.fendedex.assistant.activity.product.recharge.adapter.RechargeSubtypeAdapter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductSubtypeModel;
import cn.fendedex.assistant.http.vo.model.product.ProductSubtypeModel.SubtypeInfo;
import cn.fendedex.assistant.http.vo.param.product.ProductSubtypeRequestParam;

import java.util.ArrayList;
import java.util.List;

public class DLTypeFragment extends BaseFragment implements View.OnClickListener, ResponseCallback {

    private ApiRequest httpClient;
    List<SubtypeInfo> subtypeList;
    private ListView listView;
    private RechargeSubtypeAdapter subtypeAdapter;
    private View spaceView;
    private ProgressBar progressBar;
    private TextView noDataView;
    /**
     * Kept from onAttach to build the adapter in onCreateView.
     */
    private Activity activity;
    /**
     * Request id of the subtype call, matched in every callback.
     */
    private final int TYPE_ALL = 0;
    /**
     * Set by the parent; may be null, which onClick checks.
     */
    TypeSelectListener selectListener;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_coin_type,null);
        // Created here, so loadSubtypes called before onCreateView would fail on a null
        // httpClient.
        httpClient = new ApiRequest(this);
        subtypeList = new ArrayList<SubtypeInfo>();
        listView = (ListView)view.findViewById(R.id.channel_listview);
        subtypeAdapter = new RechargeSubtypeAdapter(activity, subtypeList);
        listView.setAdapter(subtypeAdapter);
        listView.setOnItemClickListener(new SubtypeItemClickListener(this));
        spaceView = view.findViewById(R.id.space_view);
        spaceView.setOnClickListener(this);
        progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        noDataView = (TextView)view.findViewById(R.id.no_data_view);
        // Shown only at creation; any response hides it, and later loads do not show it again.
        progressBar.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case R.id.space_view:
                 if(selectListener != null){
                     selectListener.onReset();
                 }
                 break;
         }
    }

    /**
     * Sends a new request on every call; DLFragment calls it each time the type panel opens.
     */
    public void loadSubtypes(){
        ProductSubtypeRequestParam param = new ProductSubtypeRequestParam();
        param.setPackage_code("");
        param.setGame_id(getArguments().getString("gameId"));
        // Matches the product type DLFragment sends for its product list.
        param.setType("7");
        httpClient.request(TYPE_ALL,"product.get_product_subtype",param,ProductSubtypeModel.class);
    }

    public void setSelectListener(TypeSelectListener listener){
        selectListener = listener;
    }

    /**
     * onTypeSelected gets the chosen id and name, with "-1" for the "all" entry; onReset is sent
     * for taps on the empty space.
     */
    public interface TypeSelectListener{
        public void onTypeSelected(String subtypeId, String subtypeName);
        public void onReset();
    }

    @Override
    public void onFinish(int requestId, Object... args) {
        progressBar.setVisibility(View.GONE);
        switch (requestId) {
            case TYPE_ALL:
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Object response, Object... args) throws Exception {
        progressBar.setVisibility(View.GONE);
        switch (requestId) {
            case TYPE_ALL:
                ProductSubtypeModel productSubtypeModel = (ProductSubtypeModel)response;
                if(productSubtypeModel != null){
                    List<SubtypeInfo> subtypeInfoList = productSubtypeModel.getDl();
                    // A null list leaves the earlier entries and noDataView as they were.
                    if (subtypeInfoList != null) {
                        subtypeList.clear();
                        for(SubtypeInfo subtypeInfo : subtypeInfoList){
                            // E.g. counts 0, 3 and 5 keep two subtypes, and the "all" entry makes
                            // three rows.
                            if(subtypeInfo.getProduct_count() > 0){
                                subtypeList.add(subtypeInfo);
                            }
                        }
                        // Exactly one subtype gets no "all" entry; zero subtypes leave only the
                        // "all" entry.
                        if(subtypeList.size() == 1){
                            // the label is the parent's: a game screen's DLFragment or a home list
                            Fragment parent = getParentFragment();
                            // Any other parent gives null, and then no label is written.
                            TextView label = parent instanceof DLFragment ? ((DLFragment) parent).currentTypeView
                                    : parent instanceof DLGoodsListFrag ? ((DLGoodsListFrag) parent).currentTypeView : null;
                        	if(label != null){
	                            label.setText(subtypeList.get(0).getName());
                        	}
                        }else{
                            SubtypeInfo totalTypeInfo = new SubtypeInfo();
                            totalTypeInfo.setId("-1");
                            totalTypeInfo.setName(getString(R.string.quanbu));
                            subtypeList.add(0, totalTypeInfo);
                        }
                        subtypeAdapter.notifyDataSetChanged();
                        noDataView.setVisibility(View.GONE);
                    }
                }
        }
    }

    @Override
    public void onError(int requestId, Exception e, Object... args) {
        progressBar.setVisibility(View.GONE);
        switch (requestId) {
            case TYPE_ALL:
                // The list keeps whatever it showed before; only the no-data notice appears.
                noDataView.setVisibility(View.VISIBLE);
                break;
        }

    }
}
