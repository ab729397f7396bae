/*
 * Lets the user pick an account type for a chosen game and narrow the list by a search keyword.
 * onCreate reads the game from the intent and shows it. It attaches an adapter over
 * filteredSubtypes and then requests "product.get_product_subtype" with type "3", with the
 * response going to SubtypeListListener. The text watcher calls filterSubtypes, which rebuilds
 * filteredSubtypes from allSubtypes in place. Because the adapter holds that same list object,
 * notifyDataSetChanged is enough to redraw it.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.product.ProductSubtypeModel;
import cn.fendedex.assistant.http.vo.param.product.ProductSubtypeRequestParam;
import cn.fendedex.assistant.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择账号类型
 */
public class SelectProductSubTypeActivity extends BaseActivity {
	TextView selectedGameText;
	Button switchGameButton;
	EditText searchEdit;
	SubtypeAdapter subtypeAdapter;
	
	private ListView subtypeListView;
	
	String gameId;
	private String gameName;
	boolean fromHomepage;
	
	/**
	 * allSubtypes holds the full set and filteredSubtypes the shown subset. filteredSubtypes is
	 * the instance passed to the adapter, so it must be changed in place and never reassigned.
	 */
	List<ProductSubtypeModel.SubtypeInfo> allSubtypes = new ArrayList<ProductSubtypeModel.SubtypeInfo>();
	List<ProductSubtypeModel.SubtypeInfo> filteredSubtypes = new ArrayList<ProductSubtypeModel.SubtypeInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_select_subtype);
		this.setTitle("选择账号类型");
		
		this.gameId = getIntent().getStringExtra("game_id");
		this.gameName = getIntent().getStringExtra("game_name");
		this.fromHomepage = getIntent().getBooleanExtra("from_homepage", false);
		
		selectedGameText = (TextView)findViewById(R.id.tv_selected_game);
		switchGameButton = (Button)findViewById(R.id.btn_switch_game);
		searchEdit = (EditText)findViewById(R.id.search_keyword_edit);
		searchEdit.addTextChangedListener(new SubtypeSearchWatcher(this));
		
		// A missing game_name extra shows as "null" here.
		selectedGameText.setText("已选择 ("+gameName+")");
		switchGameButton.setOnClickListener(new SwitchGameClickListener(this));
		
		subtypeListView= (ListView) this.findViewById(R.id.lvGroup);
		subtypeListView.setOnItemClickListener(new SubtypeItemClickListener(this));
		
		// The adapter is attached before any request, so the list starts empty.
		subtypeAdapter = new SubtypeAdapter(this, filteredSubtypes);
		subtypeListView.setAdapter(subtypeAdapter);
		
		showLoading("正在获取数据");
		loadSubtypes();
	}
	
	private void loadSubtypes(){
		ProductSubtypeRequestParam param = new ProductSubtypeRequestParam();
		param.setGame_id(gameId);
		// The type sent is always "3" for this screen.
		param.setType("3");
		
		new ApiRequest(new SubtypeListListener(this)).request(ApiRequest.DEFAULT_REQUEST_CODE, "product.get_product_subtype", param, ProductSubtypeModel.class);
	}
	
	/**
	 * 按名称关键字过滤账号类型
	 */
	final void filterSubtypes(String keyword){
		// An empty keyword keeps every item, because contains("") is true, so clearing the search
		// restores the full list. The match is case-sensitive. An exception, such as from a null
		// name, stops the loop silently, keeping only the items matched so far and skipping the
		// notify.
		try{
			filteredSubtypes.clear();
			for(ProductSubtypeModel.SubtypeInfo s:allSubtypes){
				if(s.getName().contains(keyword)){
					filteredSubtypes.add(s);
				}
			}
			subtypeAdapter.notifyDataSetChanged();
		}catch(Exception e){
			;
		}
	}
	
	
	/**
	 * 账号类型列表适配器
	 *
	 */
	public static class SubtypeAdapter extends BaseAdapter{
		
		private Context context;
		private List<ProductSubtypeModel.SubtypeInfo> subtypes;
		
		/**
		 * The list reference is kept as given, not copied, so changes made by the activity appear
		 * after notifyDataSetChanged.
		 */
		public SubtypeAdapter(Context context,List<ProductSubtypeModel.SubtypeInfo> subtypes) {
			this.context = context;
			this.subtypes = subtypes;
		}
		
		@Override
		public int getCount() {
			return subtypes.size();
		}
		
		@Override
		public Object getItem(int position) {
			return subtypes.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The id is simply the position.
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row is reused, and a new one is inflated only when none is offered.
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, null);
			}
			
			TextView groupName = (TextView) ViewHolderUtil.get(convertView, R.id.groupItem);
			TextView officialChannel= (TextView) ViewHolderUtil.get(convertView, R.id.off_ch);
			groupName.setText(subtypes.get(position).getName());
			// Both branches set visibility, because a recycled row may still carry the badge state
			// of another item.
			if(subtypes.get(position).isOfficial_channel())
			{
				officialChannel.setVisibility(View.VISIBLE);
				
			}else{
				
				officialChannel.setVisibility(View.GONE);
			}
			
			return convertView;
		}
	}
	
	
	
}
