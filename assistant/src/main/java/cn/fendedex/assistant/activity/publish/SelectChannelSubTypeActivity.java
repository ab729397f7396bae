/*
 * Shows the channels (clients) of one game as a list to choose from. onCreate reads the intent
 * extras, wires the back button and item clicks, shows a loading indicator and calls loadChannels.
 * If the application cache holds a ChannelListModel under this class name plus gameId plus
 * productType, it is used directly. Otherwise "game.get_game_channel_list" is requested and
 * handled by ChannelListListener. Cached data fills the parallel channelIds and channelNames lists
 * and posts a message. handleMessage then closes the loading indicator and either binds the names
 * to a GameListAdapter or toasts emptyMessage.
 */
package cn.fendedex.assistant.activity.publish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.publish.adapter.GameListAdapter;
import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.game.ChannelItem;
import cn.fendedex.assistant.http.vo.model.game.ChannelListModel;
import cn.fendedex.assistant.http.vo.param.game.ChannelListByGameIdParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择游戏客户端
 */
public class SelectChannelSubTypeActivity extends BaseActivity {
	private String packageCode;
	private String productType;
	private int type;
	private String gameId;
	String emptyMessage;
	private String cacheKeyPrefix;
	String cacheKey;
	/**
	 * channelIds and channelNames are filled together, so index i of each describes the same
	 * channel. A list position therefore maps straight to its id.
	 */
	List<String> channelIds = new ArrayList<String>();
	List<String> channelNames = new ArrayList<String>();
	
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.goods_detail_sort_list);
		
		// Missing extras leave these strings null and type 0.
		this.packageCode = getIntent().getStringExtra("package_code");
		this.productType = getIntent().getStringExtra("product_type");
		this.type = getIntent().getIntExtra("type", 0);
		this.gameId = getIntent().getStringExtra("game_id");
		((TextView)this.findViewById(R.id.activity_title)).setText("选择客户端");
		((ImageButton)this.findViewById(R.id.activity_back_btn)).setOnClickListener(new ChannelBackClickListener(this));
		listView= (ListView) this.findViewById(R.id.lvGroup);
		listView.setOnItemClickListener(new ChannelItemClickListener(this));
		showLoading("正在获取数据");
		loadChannels();
	}
	
	
	private void loadChannels(){
		ChannelListByGameIdParam param = new ChannelListByGameIdParam();
		param.setGame_id(gameId);

		// Java string concatenation turns null into "null". So gameId "12" with no product_type
		// gives the class name followed by "12null".
		cacheKey = this.getClass().getName()+gameId+productType;
		// 有缓存时直接使用缓存的渠道列表
		if(FendedexApplication.getInstance().getCacheObject(cacheKey)!=null){
			final ChannelListModel model = (ChannelListModel)FendedexApplication.getInstance().getCacheObject(cacheKey);
			final List<ChannelItem> items = model.getChannel_list();
			// A cached model with a null or empty channel list is treated as no data and shows a
			// toast instead of an empty list.
			if (items != null && items.size()!= 0) {
				for (int i =0;i<items.size();i++) {
					String channelId = items.get(i).getChannel_id();
					String game_name = items.get(i).getChannel_name();
					channelIds.add(channelId);
					channelNames.add(game_name);
				}
				// Cache hits still go through the handler, so the list is set and the loading
				// indicator closed in one place, handleMessage.
				handler.sendEmptyMessage(MSG_CHANNELS_LOADED);
			}else{
				emptyMessage = "数据为空";
				handler.sendEmptyMessage(MSG_EMPTY_DATA);
			}
		}else{
			// On a cache miss, the listener bound to this activity receives the parsed
			// ChannelListModel.
			ApiRequest requester = new ApiRequest(new ChannelListListener(this));
			requester.request(ApiRequest.DEFAULT_REQUEST_CODE, "game.get_game_channel_list", param, ChannelListModel.class);
		}
		
	}
	 
	
	/**
	 * These what-codes are shared between the loaders and handleMessage.
	 */
	private static final int MSG_CHANNELS_LOADED = 18;
	private static final int MSG_EMPTY_DATA = 19;
	
	Handler handler = new ChannelListHandler(this);
	
	/**
	 * destroyLoading runs for every message, so any code, including one with no case, at least
	 * removes the loading indicator.
	 */
	final void handleMessage(Message msg) {
		destroyLoading();
		switch(msg.what){
		
		case MSG_CHANNELS_LOADED:
		// The adapter displays channelNames in list order, which matches the channelIds order for
		// click handling.
		GameListAdapter adapter=new GameListAdapter(SelectChannelSubTypeActivity.this,channelNames);
		listView.setAdapter(adapter);
		break;
		
		case MSG_EMPTY_DATA:
			AppUtil.showToast(emptyMessage);
			break;
		
		}
	}
	

	
	
}
