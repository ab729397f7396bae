/*
 * Edits an already published game-coin listing across two on-screen steps, and shows it read-only
 * when launched in view mode. Loading starts with a subtype request whose callback drives the
 * rest. fillEditFields copies the saved listing (model) into the form, and applyFilterInfo builds
 * the extra attribute rows recorded in beans_product and beans_user. Validation and submission
 * later read those rows back. The entered quantities are held in coinCountSub, coinPriceSub and
 * goodsCountSub, which setTitle, checkPriceRange and both validation passes all read.
 * fillEditFields needs model, adapter, models and cointypeList set first, and it indexes the saved
 * attributes by row position.
 */
package cn.fendedex.assistant.activity.publish.coin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.product.area.SelectServerActivity;
import cn.fendedex.assistant.activity.publish.SelectChannelSubTypeActivity;
import cn.fendedex.assistant.activity.publish.account.FeeCalculator;
import cn.fendedex.assistant.activity.publish.coin.adapter.CoinMultiChoiceAdapter;
import cn.fendedex.assistant.activity.publish.coin.adapter.CoinOptionAdapter;
import cn.fendedex.assistant.activity.publish.equip.ListPickerDialog;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.coin.CoinEditRemoteModel;
import cn.fendedex.assistant.http.vo.model.coin.CoinEditRemoteProductItem;
import cn.fendedex.assistant.http.vo.model.coin.CoinEditRemoteSellItem;
import cn.fendedex.assistant.http.vo.model.coin.CoinPublishEditModel;
import cn.fendedex.assistant.http.vo.model.coin.CoinPublishItemModel;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeListModel;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeModel;
import cn.fendedex.assistant.http.vo.model.coin.PublishFilterModel;
import cn.fendedex.assistant.http.vo.model.product.ProductPublishModel;
import cn.fendedex.assistant.http.vo.model.product.TradeCostModel;
import cn.fendedex.assistant.http.vo.model.product.TradeCostParam;
import cn.fendedex.assistant.http.vo.param.coin.CoinEditParam;
import cn.fendedex.assistant.http.vo.param.coin.CoinPublishParam;
import cn.fendedex.assistant.http.vo.param.coin.CoinRemoteBean;
import cn.fendedex.assistant.http.vo.param.coin.CoinRemoteDataBean;
import cn.fendedex.assistant.http.vo.param.coin.CoinSubtypeParam;
import cn.fendedex.assistant.http.vo.param.coin.PublishFilterParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.InterceptView;
import cn.fendedex.assistant.widget.WheelView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that edits one coin listing, identified by the product_id extra; it also handles its own
 * view clicks such as the fee help link, region, client, online time and the submit button.
 */
public class GameCoinSoldEditActivity extends BaseActivity implements View.OnClickListener {
	
	private LayoutInflater inflater;
	GridView gridView;
	private TextView title_tv;
	private TextView coin_sign;//游戏币名称
	/**
	 * Quantity, price and piece-count inputs, plus the derived title, total and ratio fields that
	 * setTitle writes.
	 */
	EditText 
					 coinCount,
					 coinPrice,
					 goodsCount,
					 goodsTitle,
					 coinSum,
					 coinScale;
	
	private EditText gameAccount, gamePasswd,gameRole,gameRank,gameLock,qq,mobile,et_user_cmd;
	private InterceptView interceptView;
	private TextView tv_user_online_time;
	private LinearLayout ll_add_view;//产品属性父容器
	private TextView tv_client,tv_area;//客户端、区服
	private TextView product_tip,sell_tip,page_tips;//提示
	private LinearLayout ll_add_account_view;//用户属性父容器
	/**
	 * Listing lifetime in days; fillEditFields maps 7, 15 and 30 to the three expiry radio
	 * buttons.
	 */
	int validityDays;
	private RadioButton button1,button2,button3;
	private RadioGroup expireTimeGroup;
	
	private ScrollView scrollView;// 根布局
	private LinearLayout l_one, l_two;// 第一页 第二页
	private Button btn;// 下一步按钮
	/**
	 * True while the second step is shown; the submit button and the back key both branch on it.
	 */
	private boolean isSec;
	/** 第一页、第二页离开时的滚动位置 **/
	private int stepOneScrollY, stepTwoScrollY;
	
	/**
	 * Request codes that let onActivityResult tell a client pick from a region pick.
	 */
	private static final int requestChannel = 18;
	private static final int requestServer = 19;

	/**游戏子分类名称集合**/
	List<String> cointypeList = new ArrayList<String>();
	/** 子分类名称 **/
	private String pname;
	/** 上次编辑 **/
	CoinPublishEditModel model;
	/** 游戏币数量 **/
	long coinCountSub = 0 ;
	/** 游戏币单价 **/
	double coinPriceSub = 0 ;
	/** 游戏币出货量 **/
	int goodsCountSub = 0 ;
	
	private LinearLayout ll_size;
	private TextView text_size;
	
	/** 游戏ID **/
	private String gameId;
	
	/** 游戏名称 **/
	private String gameName;
	/** 商品ID **/
	private String productId;
	/** 区服ID **/
	private String serverId = "-1";
	/** 频道ID **/
	private String channelId;
	/** 区服组ID **/
	private String serverGroupId = "-1";
	/** 频道名称 **/
	private String channelName;
	/** 子分类ID **/
	String ptypeid;
	
	/** 是否超出限制范围 **/
	private boolean is_range = false;
	/** 范围描述 **/
	private String range;
	/** 游戏币名称 **/
	private String coinName;
	/** 比例下限、上限 **/
	private double minPrice;
	/**
	 * Coins-per-yuan bounds of the chosen subtype; a value of 0 turns that bound's check off in
	 * checkPriceRange.
	 */
	private double maxPrice;

	/** 是否单独编辑过子分类 **/
	private boolean is_Coin_Se = false;
	/** 是否为查看模式 **/
	private boolean viewOnlyMode = false;
	/** 获取子分类集合 **/
	List<CoinSubtypeModel> models = new ArrayList<CoinSubtypeModel>();
	
	CoinOptionAdapter adapter;
	
	/**
	 * One entry per dynamic product attribute row, pairing the attribute id and key with its
	 * EditText; the order matches the rows on screen.
	 */
	private List<CoinRemoteBean> beans_product = new ArrayList<CoinRemoteBean>();
	/**
	 * Same as beans_product, but for the seller/account attribute rows.
	 */
	private List<CoinRemoteBean> beans_user = new ArrayList<CoinRemoteBean>();
	
	/**
	 * Attribute definitions from the last filter response, product side and user side.
	 */
	private List<CoinPublishItemModel> modelspro;
	
	private List<CoinPublishItemModel> modelsuse;

	/**
	 * Reusable payload lists for product and seller attributes; submitProduct clears them before
	 * refilling, so repeated submits do not pile up entries.
	 */
	private List<CoinRemoteDataBean> datas = new ArrayList<CoinRemoteDataBean>();
	private List<CoinRemoteDataBean> datas2 = new ArrayList<CoinRemoteDataBean>();
	
	LinearLayout ll_user_account_info,ll_db_cmd_and_time;
	RadioButton rb_trade_mode_js,rb_trade_mode_db;
	private RadioGroup rg_trade_mode;
	TextView tv_trade_mode_desc;
	private LinearLayout ll_trade_mode;
	
	/**
	 * Wheel position and its text for showWheelDialog; the index must lie inside the option list
	 * passed in.
	 */
	int selectedTimeIndex;
	String selectedTimeText;
	
	// 手续费相关
	private RelativeLayout rl_shoufei;
	private TextView tv_shoufei, tv_zhekou, tv_shiji, tv_shoufei_help;
	
	/**
	 * Taken from the support_db extra, and decides only whether the trade-mode row is shown.
	 */
	boolean supportDb;
	TradeCostModel tradeCostModel;
	
	/**
	 * Shared listeners: one watches the expiry group, and one watcher instance is attached to all
	 * three quantity inputs.
	 */
	private RadioGroup.OnCheckedChangeListener expireChangeListener = new CheckedChangeListener(this);
	
	private TextWatcher coinTextWatcher = new CoinTextWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_coin_sold);
		inflater = LayoutInflater.from(this);
		// getExtras() must return a bundle here; launching without extras would fail on this line.
		gameId = getIntent().getExtras().getString("game_id");
		productId = getIntent().getExtras().getString("product_id");
		viewOnlyMode = getIntent().getExtras().getBoolean("isIntercept");
		gameName = getIntent().getExtras().getString("game_name");
		// Read with a default, so a missing extra hides the trade-mode row.
		supportDb = getIntent().getBooleanExtra("support_db", false);
		initView();
	}
	
	private void initView(){
		gridView = (GridView)findViewById(R.id.bind_list);
		title_tv = (TextView)findViewById(R.id.activity_title);
		title_tv.setText("编辑游戏币");
		coin_sign = (TextView)findViewById(R.id.coin_sign);
		coinCount = (EditText)findViewById(R.id.coin_count);
		coinPrice = (EditText)findViewById(R.id.coin_price);
		goodsCount = (EditText)findViewById(R.id.goods_count);
		gameAccount = (EditText)findViewById(R.id.game_account);
		gamePasswd = (EditText)findViewById(R.id.game_pwd);
		gameRole = (EditText)findViewById(R.id.game_role);
		gameRank = (EditText)findViewById(R.id.game_rank);
		gameLock = (EditText)findViewById(R.id.game_lock);
		qq = (EditText)findViewById(R.id.game_qq);
		mobile = (EditText)findViewById(R.id.game_mobile);
		et_user_cmd = (EditText)findViewById(R.id.et_user_cmd);
		tv_user_online_time = (TextView)findViewById(R.id.et_user_online_time);
		goodsTitle = (EditText)findViewById(R.id.goods_title);
		coinSum = (EditText)findViewById(R.id.coin_sum);
		coinScale = (EditText)findViewById(R.id.coin_scale);
		ll_add_view = (LinearLayout)findViewById(R.id.ll_add_view);
		tv_client = (TextView)findViewById(R.id.text_client);
		tv_area = (TextView)findViewById(R.id.text_area);
		product_tip = (TextView)findViewById(R.id.goods_message_tip);
		sell_tip = (TextView)findViewById(R.id.account_tip);
		page_tips = (TextView)findViewById(R.id.page_tips);
		ll_add_account_view = (LinearLayout)findViewById(R.id.ll_add_account_view);
		button1 = (RadioButton)findViewById(R.id.radio_button1);
		button2 = (RadioButton)findViewById(R.id.radio_button2);
		button3 = (RadioButton)findViewById(R.id.radio_button3);
		ll_size = (LinearLayout)findViewById(R.id.ll_size);
		text_size = (TextView)findViewById(R.id.text_size);
		// The ratio warning stays hidden until checkPriceRange finds the ratio out of bounds.
		ll_size.setVisibility(View.GONE);
		
		expireTimeGroup = (RadioGroup)findViewById(R.id.expire_time_tab);
		expireTimeGroup.setOnCheckedChangeListener(expireChangeListener);
		coinCount.addTextChangedListener(coinTextWatcher);
		coinPrice.addTextChangedListener(coinTextWatcher);
		goodsCount.addTextChangedListener(coinTextWatcher);
		
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		l_one = (LinearLayout) findViewById(R.id.layout_step_one);
		l_two = (LinearLayout) findViewById(R.id.layout_step_two);
		btn = (Button) findViewById(R.id.btn_submit);
		// Only step one is visible at start; onClick and onBackPressed swap the two layouts.
		l_two.setVisibility(View.GONE);
		
		ll_trade_mode = (LinearLayout)findViewById(R.id.layout_trade_mode);
		ll_user_account_info = (LinearLayout)findViewById(R.id.layout_user_account_info);
		ll_db_cmd_and_time = (LinearLayout)findViewById(R.id.layout_db_cmd_and_time);
		rg_trade_mode = (RadioGroup)findViewById(R.id.rg_trade_mode);
		tv_trade_mode_desc = (TextView)findViewById(R.id.tv_trade_mode_desc);
		rg_trade_mode.setOnCheckedChangeListener(new TradeModeCheckListener(this));
		
		rb_trade_mode_js = (RadioButton)findViewById(R.id.rb_trade_mode_js);
		rb_trade_mode_db = (RadioButton)findViewById(R.id.rb_trade_mode_db);
		// The trade-mode buttons ignore taps, so the checked mode can only change in code;
		// submitProduct branches on whichever one is checked.
		rb_trade_mode_js.setClickable(false);
		rb_trade_mode_db.setClickable(false);
		
		if (supportDb) {
			ll_trade_mode.setVisibility(View.VISIBLE);
		} else {
			ll_trade_mode.setVisibility(View.GONE);
		}
		
		interceptView = (InterceptView) findViewById(R.id.layout_notouch);
		// In view mode the intercept layout swallows touches and blocks focus, so every field
		// under it stays unchanged while the user can still page through.
		if (viewOnlyMode) {
			interceptView.setIntercept(true);
			title_tv.setText("商品详情");
			interceptView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			AppUtil.showToast("当前为查看模式，不允许修改");
		}
		findViewById(R.id.activity_back_btn).setOnClickListener(new BackClickListener(GameCoinSoldEditActivity.this));
		
		// 手续费相关
		rl_shoufei = (RelativeLayout) findViewById(R.id.rl_shouxufei);
		tv_shoufei = (TextView) findViewById(R.id.tv_shouxufei);
		tv_zhekou = (TextView) findViewById(R.id.tv_zhekou);
		tv_shiji = (TextView) findViewById(R.id.tv_shijidaozhang);
		tv_shoufei_help = (TextView) findViewById(R.id.tv_shoufei_help);
		tv_shoufei_help.setOnClickListener(this);
		// The fee help link is shown only when the app config provides a coin fee help address.
		if (StringUtil.isEmpty(UserSession.getAppConfig().trade_cost_help_url_yxb)) {
			tv_shoufei_help.setVisibility(View.GONE);
		}
		tv_client.addTextChangedListener(new ClientTextWatcher(this));
		
		// Starts the remote loading chain last, after every view and listener above is in place.
		loadInitialData();
	}
	
	final int echoIndex(int index) {
		return index;
	}
	
	/**
	 * 获取游戏子分类信息
	 */
	private void loadSubtypes(){
		CoinSubtypeParam param = new CoinSubtypeParam();
		param.setGame_id(gameId);
		// Asks for coin-type subtypes of this game with no package code; the callback gets request
		// code 3000.
		param.setType("1");
		param.setPackage_code(null);
		new ApiRequest(new SubtypeListCallback(this)).request(3000, "product.get_product_subtype", param, CoinSubtypeListModel.class);
	}
	
	/**
	 * 获取当前子分类的发布属性信息
	 */
	protected void loadFilters(){
		// Registers the grid's item click handler again on each filter load, before the request
		// for the current subtype goes out.
		gridView.setOnItemClickListener(new ServerItemClickListener(GameCoinSoldEditActivity.this));
		PublishFilterParam param = new PublishFilterParam();
		param.setProduct_subtype_id(ptypeid);
	    param.setGame_id(gameId);
		// ptypeid must already be set, since the filter request is keyed by the subtype id.
		new ApiRequest(new FilterInfoCallback(this)).request(ApiRequest.DEFAULT_REQUEST_CODE, "product.get_coin_product_filter_info", param, PublishFilterModel.class);
	}
	
	/**
	 * 用上次编辑的商品信息填充页面数据
	 */
	protected void fillEditFields() {
		// Numbers are turned into text by appending an empty string; the price is written through
		// String.valueOf of the saved value.
		goodsCount.setText(model.getProduct_count()+"");
		coinCount .setText(model.getCoin_count()+"");
		String str = String.valueOf(model.getProduct_price());
		coinPrice .setText(str);
		channelId = model.getChannel_id();
		channelName = model.getChannel_name();
		serverGroupId = model.getServer_group_id();
		serverId = model.getServer_id();
		
		//有效期
		validityDays = model.getValidity_day();
		// Any other day count leaves the expiry buttons as they are.
		switch (validityDays) {
		case 7:
			button1.setChecked(true);
			break;
		case 15:
			button2.setChecked(true);
			break;
		case 30:
			button3.setChecked(true);
			break;
		}

		tv_client.setText(model.getChannel_name());
		Log.e("XX", "XXXXXXXXXX:"+model.getChannel_name());
		tv_area.setText(model.getServer_name());
		gameAccount.setText(model.getGame_account_name());
		gamePasswd.setText(model.getGame_account_passwd());
		gameRole.setText(model.getGame_role_name());
		gameRank.setText(model.getGame_user_level()+"");
		if (!TextUtils.isEmpty(model.getGame_safe_lock())){
			gameLock.setText(model.getGame_safe_lock()+"");
		}
		
		qq.setText(model.getQq());
		mobile.setText(model.getMobile());
		
		// The saved subtype is restored only if the user has not picked one in this session, so a
		// reload after onSubtypeSelected keeps the user's choice.
		if (!is_Coin_Se) {
			pname = model.getProduct_subtype_name();
			//选中上次编辑的子分类
			int k = 0;
			// k ends as the last index whose name equals the saved name, or 0 if none matches.
			// This relies on cointypeList and models sharing the same order.
			for (int i = 0; i < cointypeList.size(); i++) {
				if(cointypeList.get(i).equals(pname)){
					k = i;
					
				}
			}
			adapter.setSelectedIndex(k);
			coinName = cointypeList.get(k);
			ptypeid  = models.get(k).getId();
			
			
			// Runs after ptypeid is set; loadTradeCost returns early unless both channelId and
			// ptypeid are non-null.
			loadTradeCost();
			
			minPrice = models.get(k).getMin_price();
			maxPrice = models.get(k).getMax_price();
			coin_sign.setText(coinName);
			setTitle();
		}
		et_user_cmd.setText(model.getUser_cmd());
		tv_user_online_time.setText(model.getSeller_online_time());
		
		// Saved attribute values are copied into the rows by position, so the saved lists must
		// hold at least as many items as the matching bean lists.
		CoinEditRemoteModel attrs_vo = model.getAttrs();
		List<CoinEditRemoteSellItem> sell_attrs = attrs_vo.getSell_attrs();
		List<CoinEditRemoteProductItem> product_attrs = attrs_vo.getProduct_attrs();
		for (int i = 0; i < beans_product.size(); i++) {
			beans_product.get(i).getValue().setText(product_attrs.get(i).getValue());
		}
		for (int i = 0; i < beans_user.size(); i++) {
			beans_user.get(i).getValue().setText(sell_attrs.get(i).getValue());
		}
	}
	
	/**
	 * 根据返回的属性信息显示提示并生成产品属性、用户属性输入项
	 * 
	 * @param filters
	 */
	protected void applyFilterInfo(PublishFilterModel filters) {
		// Each of the three tip panels is shown only when its text is non-null and non-empty;
		// otherwise it is hidden.
		if (filters.getTips()!=null&&!filters.getTips().equals("")){
			findViewById(R.id.ll_product_tips).setVisibility(View.VISIBLE);
			product_tip.setText(filters.getTips());
		}else{
			findViewById(R.id.ll_product_tips).setVisibility(View.GONE);
		}
		
		
		if (filters.getSell_tips()!=null&&!filters.getSell_tips().equals("")){
			findViewById(R.id.ll_account_tips).setVisibility(View.VISIBLE);
			sell_tip.setText(filters.getSell_tips());
		}else{
			findViewById(R.id.ll_account_tips).setVisibility(View.GONE);
		}
		
		if (filters.getPage_tips()!=null&&!filters.getPage_tips().equals("")){
			findViewById(R.id.ll_page_tips).setVisibility(View.VISIBLE);
			page_tips.setText(filters.getPage_tips());
		}else{
			findViewById(R.id.ll_page_tips).setVisibility(View.GONE);
		}
		
		
		// Rows are appended, never replaced, so callers must clear the containers and bean lists
		// before a second call. onSubtypeSelected does this.
		modelspro = filters.getProduct_attrs();
		modelsuse = filters.getUser_attrs();
		if (modelspro!=null&&modelspro.size()!=0){
			for (int i = 0; i < modelspro.size(); i++) {
				// Each row is inflated without a parent and then appended to the product container
				// at the end of the loop.
				View view = inflater.inflate(R.layout.game_coin_sold_view, null);
				TextView title = (TextView)view.findViewById(R.id.title);
				String key = modelspro.get(i).getKey();
				title.setText(key);
				EditText edit = (EditText)view.findViewById(R.id.edit);
				CoinRemoteBean bean = new CoinRemoteBean();
				bean.setId(modelspro.get(i).getId());
				bean.setKey(key);
				bean.setValue(edit);
				beans_product.add(bean);
				// The key is set as the hint first and is replaced for text and number types. Any
				// unlisted type keeps the key as its hint.
				edit.setHint(modelspro.get(i).getKey());
				if (modelspro.get(i).getType().equals("text")){
					
					edit.setHint(modelspro.get(i).getValue());
					
				}else if (modelspro.get(i).getType().equals("number")){
					
					edit.setHint(modelspro.get(i).getValue());
					edit.setInputType(InputType.TYPE_CLASS_NUMBER);
					
				}else if (modelspro.get(i).getType().equals("radio")){
					// Choice fields cannot take focus, so a tap goes to the click listener instead
					// of raising a keyboard.
					edit.setHint("点击选择");
					edit.setFocusable(false);
					List<String> radiolist = new ArrayList<String>();
					String str = modelspro.get(i).getValue();
					// Options arrive as one backtick-separated string; for example "A`B`C" gives
					// three choices.
					String[] strarr = str.split("`");
					for (int j = 0; j < strarr.length; j++) {
						radiolist.add(strarr[j]);
					}
					edit.setOnClickListener(new RadioOptionClickListener(
							this, edit, radiolist, key));
					
				}else if (modelspro.get(i).getType().equals("checkbox")){
					edit.setHint("点击选择");
					edit.setFocusable(false);
					List<String> ckeckboxlist = new ArrayList<String>();
					String str = modelspro.get(i).getValue();
					String[] strarr = str.split("`");
					for (int j = 0; j < strarr.length; j++) {
						ckeckboxlist.add(strarr[j]);
					}
					edit.setOnClickListener(new CheckboxOptionClickListener(
							this, edit, ckeckboxlist));
				}
				// The row is added even for an unlisted type, and still takes part in validation
				// through its bean.
				ll_add_view.addView(view);
			}
		}
		// User attributes follow the same type rules, but they get no key hint by default and use
		// the User* listeners.
		if (modelsuse!=null&&modelsuse.size()!=0){
			for (int i = 0; i < modelsuse.size(); i++) {
				View view = inflater.inflate(R.layout.game_coin_sold_account, null);
				TextView title = (TextView)view.findViewById(R.id.title);
				String key = modelsuse.get(i).getKey();
				title.setText(key);
				EditText edit = (EditText)view.findViewById(R.id.edit);
				CoinRemoteBean bean = new CoinRemoteBean();
				bean.setId(modelsuse.get(i).getId());
				bean.setKey(key);
				bean.setValue(edit);
				beans_user.add(bean);
				// A user row with an unlisted type gets no hint at all.
				if (modelsuse.get(i).getType().equals("text")){
					edit.setHint(modelsuse.get(i).getValue());
					
				}else if (modelsuse.get(i).getType().equals("number")){
					edit.setHint(modelsuse.get(i).getValue());
					edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				}else if (modelsuse.get(i).getType().equals("radio")){
					edit.setHint("点击选择");
					edit.setFocusable(false);
					List<String> radiolist = new ArrayList<String>();
					String str = modelsuse.get(i).getValue();
					String[] strarr = str.split("`");
					for (int j = 0; j < strarr.length; j++) {
						radiolist.add(strarr[j]);
					}
					edit.setOnClickListener(new UserRadioOptionClickListener(
							this, edit, radiolist, key));
				}else if (modelsuse.get(i).getType().equals("checkbox")){
					edit.setHint("点击选择");
					edit.setFocusable(false);
					List<String> ckeckboxlist = new ArrayList<String>();
					String str = modelsuse.get(i).getValue();
					String[] strarr = str.split("`");
					for (int j = 0; j < strarr.length; j++) {
						ckeckboxlist.add(strarr[j]);
					}
					edit.setOnClickListener(new UserCheckboxOptionClickListener(
							this, edit, ckeckboxlist));
				}
				ll_add_account_view.addView(view);
			}
		}
	}
	/**
	 * 多选对话框
	 * @param edit
	 * @param monGames
	 * @param checked
	 */
	void showMultiSelectDialog(final EditText edit,
			List<String> monGames, String[] checked) {
		final Dialog normal = new Dialog(this,
				R.style.MyAlertDialog);
		final View v = LayoutInflater.from(this).inflate(R.layout.dialog_coin_multy,
				null);
		
		// The dialog cannot be cancelled from outside, so it closes only through the confirm or
		// close buttons.
		normal.setCancelable(false);
		normal.setContentView(v);
		normal.show();
		TextView title = (TextView)v.findViewById(R.id.title);
		title.setText("多选");
		
		ImageButton close = (ImageButton)v.findViewById(R.id.cancel_button);
		
		PullToRefreshGridView plist = (PullToRefreshGridView) v.findViewById(R.id.list);
		GridView list = plist.getRefreshableView();
		// Pull-to-refresh is switched off; only the inner grid is used as a plain multi-choice
		// list.
		plist.setScrollingWhileRefreshingEnabled(false);
		plist.setMode(PullToRefreshBase.Mode.DISABLED);
		final CoinMultiChoiceAdapter adapter = new CoinMultiChoiceAdapter(	this, monGames);
		list.setAdapter(adapter);
		// Items already in the field arrive as checked, so they show as selected when the dialog
		// opens.
		if(checked!=null&&checked.length!=0){
			List<String> checkedlist = new ArrayList<String>();
			for (int i = 0; i < checked.length; i++) {
				checkedlist.add(checked[i]);
			}
			adapter.setSelectedItems(checkedlist);
		}
		TextView positiveText = (TextView) v.findViewById(R.id.positiveText);
		// The confirm listener gets the dialog, the target field and the adapter, so it can read
		// the selection and dismiss.
		positiveText.setOnClickListener(new MultiSelectConfirmListener(this, normal, edit, adapter));
		close.setOnClickListener(new MultiSelectCancelListener(this, normal));
	}
	/**
	 * 单选滚轮对话框
	 * @param edit
	 * @param moments
	 * @param title
	 */
	void showWheelDialog( final EditText edit,
			final List<String> moments,String title) {
		final Dialog normal = new Dialog(this,
				R.style.MyAlertDialog);
		final View v = LayoutInflater.from(this).inflate(
				R.layout.dialog_goods_publish_seller_on_time, null);
		normal.setCancelable(false);
		normal.setContentView(v);
		normal.show();
		
		TextView titre = (TextView) v.findViewById(R.id.title);
		titre.setText(title);
		ImageButton close = (ImageButton)v.findViewById(R.id.cancel_button);
		close.setOnClickListener(new TimePickerCancelListener(this, normal));
		WheelView gameSelect = (WheelView) v.findViewById(R.id.time_pv);// 滚轮
		// Copies the options into a new list before handing them to the wheel.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < moments.size(); i++) {
			list.add(moments.get(i));
		}
		// Seeds the selected text from the stored index, so confirming without scrolling still
		// yields a value.
		selectedTimeText = moments.get(selectedTimeIndex);
		
		// An offset of 1 on the wheel, and the current index selected.
		gameSelect.setOffset(1);
		gameSelect.setItems(list);
		gameSelect.setSelection(selectedTimeIndex);

		TextView prompt = (TextView) v.findViewById(R.id.positiveText);
		prompt.setOnClickListener(new TimePickerConfirmListener(this, gameSelect, edit, normal));
	}
	
	/**
	 * 1.初始化
	 */
	private void loadInitialData() {
		showLoading("数据加载中...");
		loadSubtypes();
	}
	
	/**
	 * 2.发起请求，获取编辑信息
	 * @param isserver
	 */
	void loadProductDetail(boolean isserver) {
		
		// Requests this product's saved detail as product type 1 for the signed-in user.
		CoinEditParam param = new CoinEditParam();
		param.setProduct_id(productId);
		param.setProduct_type("1");
		param.setUid(UserSession.getMemberInfo().getUid());
		// The isserver flag is passed through to the callback; onSubtypeSelected passes false.
		new ApiRequest(new ProductDetailCallback(this, isserver)).request(4000, "product.get_my_product_detail",param, CoinPublishEditModel.class);
		
	}
	
	/**
	 * 3.游戏币限制范围
	 */
	final void checkPriceRange()
	{
		//不能小于下限
		if (minPrice != 0){
			// k is coins per yuan. For example, 1,000,000 coins for 20 yuan gives k = 50,000, and
			// a minPrice of 60,000 marks the entry out of range.
			double k = coinCountSub / coinPriceSub;
			
			if (minPrice > k){
				is_range = true;
				ll_size.setVisibility(View.VISIBLE);
				
				range = "官方规定比例范围：不能小于1元=" + minPrice + coinName;
				text_size.setText(range);
				// A failed lower bound returns at once, so the upper check cannot clear the flag.
				return;
			}else{
				is_range = false;
				ll_size.setVisibility(View.GONE);
			}
		}
		//不能大于上限
		if (maxPrice != 0){
			// If the lower bound passed, this check alone decides is_range. With 1,000,000 coins
			// for 20 yuan and maxPrice 40,000, k = 50,000 is too high.
			double k = coinCountSub / coinPriceSub;
			
			if (maxPrice < k){
				is_range = true;
				ll_size.setVisibility(View.VISIBLE);
				range = "官方规定比例范围：不能大于1元=" + maxPrice + coinName;
				text_size.setText(range);
			}else {
				is_range = false;
				ll_size.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 4.填充游戏币标题、比例、总量
	 */
	final void setTitle() {
		// With several grouping separators, DecimalFormat uses the last interval, so digits group
		// by four: 1234567 becomes "123,4567". df2 keeps up to two decimals.
		DecimalFormat df = new DecimalFormat("#,####,####");
		DecimalFormat df2 = new DecimalFormat("#,####,####.##");
		String gameCoinSumStr = df.format(coinCountSub);
		// A whole price prints without decimals. Coin count 1,000,000 and price 20.0 give the
		// title "100,0000" + coinName + "=20元".
		if ((coinPriceSub % 1) ==  0) {
			int gameCoinUniPriceInt = (int) coinPriceSub;
			
			 goodsTitle.setText(gameCoinSumStr+coinName + "=" +gameCoinUniPriceInt +"元");
		}else {
			 goodsTitle.setText(gameCoinSumStr+coinName + "=" +coinPriceSub +"元");
		}
		// Coins per yuan for the ratio field; the same example gives 50,000, shown as "1元=5,0000"
		// + coinName.
		double rang = coinCountSub/coinPriceSub ;
		
		// Whole ratios go through df without decimals, and fractional ones through df2 with up to
		// two.
		if ((rang % 1) == 0) {
			long rangInt = (long) rang;
			 coinScale.setText("1元="+ df.format(rangInt) + coinName);
		}else{
			 coinScale.setText("1元=" + df2.format(rang) + coinName);
		}
		 // Total coins is per-piece count times pieces, a long printed without grouping. For
		 // example, 1,000,000 × 3 prints 3000000.
		 coinSum.setText((coinCountSub )* goodsCountSub + coinName);
		 
	}
	
	/**
	 * 5.切换子分类，填充游戏币单位和标题并重新加载
	 * @param index
	 */
	public void onSubtypeSelected(int index) {
		// The new coinName is set before setTitle, so the title and ratio use the new unit at
		// once.
		coinName = models.get(index).getName();
		coin_sign.setText(coinName);
		setTitle();
		ptypeid  = models.get(index).getId();
		minPrice = models.get(index).getMin_price();
		maxPrice = models.get(index).getMax_price();
		// Marks the subtype as user-chosen, so fillEditFields will not switch it back to the saved
		// one.
		is_Coin_Se = true;
		// Old attribute rows and their beans are dropped first, because applyFilterInfo only
		// appends.
		ll_add_view.removeAllViews();
		ll_add_account_view.removeAllViews();
		beans_product.clear();
		beans_user.clear();
		// Reloads the listing detail with the server flag false.
		loadProductDetail(false);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_shoufei_help: { // 收费标准
			WebPageLauncher.open(this, UserSession.getAppConfig().trade_cost_help_url_yxb, "收费标准");
			
		}
		break;
		case R.id.rl_game_area: { // 游戏区服
			// A region can only be picked after a client, since the region screen is keyed by
			// channel id.
			if (TextUtils.isEmpty(channelId)) {
				AppUtil.showToast("请先选择游戏客户端");
			} else {
				Intent intent = new Intent(this, SelectServerActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("channel_id", channelId);
				intent.putExtra("game_id", gameId);
				// Passes the current group and server ids, "-1" when none is chosen, so the picker
				// can mark the current choice.
				intent.putExtra("group_id", serverGroupId);
				intent.putExtra("service_id", serverId);
				startActivityForResult(intent, requestServer);
			}
		}
		break;
		
		case R.id.rl_user_online_time: // 在线时间
			// Four fixed online-time ranges, shown through ListPickerDialog, which writes the pick
			// into tv_user_online_time.
			List<String> moments = new ArrayList<String>();
			moments.add("00:00-24:00");
			moments.add("00:00-12:00");
			moments.add("12:00-18:00");
			moments.add("18:00-24:00");

			ListPickerDialog.show(this, tv_user_online_time, moments, "请选择在线时间");
			break;
		case R.id.btn_submit:
			// The first press validates and moves to step two; the press on step two submits.
			if (isSec) {
				submitProduct();
			} else {
				if (validateInput()) {
					isSec = true;
					// Saves step one's scroll position so onBackPressed can restore it.
					stepOneScrollY = scrollView.getScrollY();
					l_one.setVisibility(View.GONE);
					l_two.setVisibility(View.VISIBLE);
					btn.setText("提交");
					// 如果是查看模式隐藏底部提交按钮
					if (viewOnlyMode) {
						// In view mode the button hides on step two, so a view-only listing is
						// never submitted.
						btn.setVisibility(View.GONE);
					}
					// Returns step two to where the user last left it; the first time that is 0.
					scrollView.scrollTo(0, stepTwoScrollY);
				}
			}
			break;
		// Opens the client picker as product type "3"; the result comes back with requestChannel.
		case R.id.rl_game_client: { // 游戏客户端
			Intent intent = new Intent(this, SelectChannelSubTypeActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("game_id", gameId);
			intent.putExtra("product_type", "3");
			startActivityForResult(intent, requestChannel);
		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交验证
	 * @return
	 */
	private boolean validateInput() {
		boolean can_continue = false;
		// View mode passes at once, so read-only users can page through without filling anything
		// in.
		if (viewOnlyMode) {
			can_continue = true;
		} else if (TextUtils.isEmpty(coinCount.getText().toString().trim())) {
			AppUtil.showToast("请填写游戏币数量");
		} else if (TextUtils.isEmpty(coinPrice.getText().toString().trim())) {
			AppUtil.showToast("请填写售价");
		} else if (coinPrice.getText().toString().trim().startsWith(".")) {
			AppUtil.showToast("请输入正确的出售价格");
		} else if (TextUtils.isEmpty(goodsCount.getText().toString().trim())) {
			AppUtil.showToast("请填写件数");
		} else if (coinCountSub<=0||coinPriceSub<=0||goodsCountSub<=0) {
			AppUtil.showToast("售价和数量不能为0");
		} else if (is_range) {
			AppUtil.showToast(range);
		} else if (TextUtils.isEmpty(tv_client.getText().toString().trim())) {
			AppUtil.showToast("请选择游戏客户端");
		} else if (TextUtils.isEmpty(tv_area.getText().toString().trim())) {
			AppUtil.showToast("请选择游戏区服");
		} else {
			can_continue = true;
			// Only product attribute rows are checked here; seller rows are checked later in
			// submitProduct.
			if (beans_product!=null&&beans_product.size()!=0){
				for (int i = 0; i < beans_product.size(); i++) {
					if (TextUtils.isEmpty(beans_product.get(i).getValue().getText().toString().trim())){
						AppUtil.showToast("请填写"+beans_product.get(i).getKey());
						can_continue = false;
						return false;
					}
				}
			}
		}
		return can_continue;
	}

	/**
	 * 提交验证成功后
	 */
	private void submitProduct() {
		// Runs the step-one checks again first, so a form changed since then is still checked
		// before sending.
		if (validateInput()) { // 验证
			String goodsTitleStr = goodsTitle.getText().toString().trim();
			String gameAccountStr = gameAccount.getText().toString().trim();
			String gamePasswdStr = gamePasswd.getText().toString().trim();
			String gameRoleStr = gameRole.getText().toString().trim();
			String gameRankStr = gameRank.getText().toString().trim();
			String gameLockStr = gameLock.getText().toString().trim();
			String qqStr = qq.getText().toString().trim();
			String mobileStr = mobile.getText().toString().trim();
			String userCmdStr = et_user_cmd.getText().toString().trim();
			String userOnlineTimeStr = tv_user_online_time.getText().toString().trim();
			
			// Account trading needs account, password, role and level; any other mode needs a
			// seller online time instead.
			if (rg_trade_mode.getCheckedRadioButtonId() == R.id.rb_trade_mode_js) { // 账号密码交易时
				if(TextUtils.isEmpty(gameAccountStr)){
					AppUtil.showToast("请填写游戏账号");
					return ;
				}
				if(TextUtils.isEmpty(gamePasswdStr)){
					AppUtil.showToast("请填写游戏密码");
					return ;
				}
				if(TextUtils.isEmpty(gameRoleStr)){
					AppUtil.showToast("请填写游戏角色");
					return ;
				}
				if(TextUtils.isEmpty(gameRankStr)){
					AppUtil.showToast("请填写游戏等级");
					return ;
				}
			} else { // 代充交易时
				if(StringUtil.isEmpty(userOnlineTimeStr)){
					AppUtil.showToast("请选择卖家在线时间");
					return ;
				}
				if(StringUtil.isEmpty(userOnlineTimeStr)){
					AppUtil.showToast("请选择卖家在线时间");
					return ;
				}
			}
		
			// The phone must be exactly 11 characters and the QQ at least 5; both apply in either
			// trade mode.
			if(TextUtils.isEmpty(mobileStr)||mobileStr.length()!=11){
				AppUtil.showToast("请填写11位长度手机号码");
				return ;
			}
			if(TextUtils.isEmpty(qqStr)||qqStr.length()<5){
				AppUtil.showToast("请填写联系QQ，长度至少5位");
				return ;
			}
			
			// Collects product attribute values in row order and stops at the first empty one,
			// naming its key.
			datas.clear();
			if (beans_product!=null&&beans_product.size()!=0){
				for (int i = 0; i < beans_product.size(); i++) {
					String value = beans_product.get(i).getValue().getText().toString().trim();
					if (TextUtils.isEmpty(value))
					{
						AppUtil.showToast("请填写"+beans_product.get(i).getKey());
						return;
					}
					CoinRemoteDataBean data = new CoinRemoteDataBean();
					data.setId(beans_product.get(i).getId());
					data.setKey(beans_product.get(i).getKey());
					data.setValue(value);
					datas.add(data);
				}
			}
			// Seller attribute rows get the same empty check and are collected into datas2.
			datas2.clear();
			
			if (beans_user!=null&&beans_user.size()!=0){
				for (int i = 0; i < beans_user.size(); i++) {
					String value = beans_user.get(i).getValue().getText().toString().trim();
					if (TextUtils.isEmpty(value))
					{
						AppUtil.showToast("请填写"+beans_user.get(i).getKey());
						return;
					}
					CoinRemoteDataBean data = new CoinRemoteDataBean();
					data.setId(beans_user.get(i).getId());
					data.setKey(beans_user.get(i).getKey());
					data.setValue(value);
					datas2.add(data);
				}
			}
			CoinPublishParam param = new CoinPublishParam();
			param.setProduct_id(productId);
			param.setCoin_count(coinCountSub);
			param.setGame_id(gameId);
			// This session phone is replaced by the typed mobileStr set further down, which is
			// what gets sent.
			param.setMobile(UserSession.getMemberInfo().getMobile());
			
			param.setPackage_code("");
			param.setProduct_count(goodsCountSub);
			param.setProduct_price(coinPriceSub);
			param.setProduct_subtype_id(ptypeid);
			param.setProduct_title(goodsTitleStr);
			
			param.setProduct_type_id("1");
			
			param.setQq(qqStr);
			param.setServer_id(serverId);
			
			param.setProduct_subtype_name(coinName);
			param.setChannel_id(channelId);
			param.setValidity_day(validityDays);
			param.setChannel_name(channelName);
			param.setMobile(mobileStr);
			param.setUid(UserSession.getMemberInfo().getUid());
			// Only the fields of the checked trade mode go into the request; the others are left
			// unset.
			if (rg_trade_mode.getCheckedRadioButtonId() == R.id.rb_trade_mode_js) {
				param.setGame_acount_name(gameAccountStr);
				param.setGame_account_passwd(gamePasswdStr);
				param.setGame_role_name(gameRoleStr);
				param.setGame_user_level(gameRankStr);
				param.setGame_safe_lock(gameLockStr);
			} else {
				param.setUser_cmd(userCmdStr);
				param.setSeller_online_time(userOnlineTimeStr);
			}
			// Attribute lists are sent as null rather than empty when the subtype has no such
			// rows.
			if (beans_product!=null&&beans_product.size()!=0){
				param.setProduct_attrs(datas);
			}else{
				param.setProduct_attrs(null);
			}
			if (beans_user!=null&&beans_user.size()!=0){
				param.setSeller_attrs(datas2);
			}else{
				param.setSeller_attrs(null);
			}
			showLoading("发布中...");
			// Sends the modified listing with request code 2000; the callback receives the publish
			// result.
			new ApiRequest(new PublishCallback(this)).request(2000,
					"product.modify_coin_product", param, ProductPublishModel.class);
					
		}
	}

	/**
	 * 处理客户端、区服选择页面返回的结果
	 * @param requestCode 发起请求时分配的标识
	 * @param resultCode  返回结果
	 * @param data 携带的消息数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled pickers change nothing.
		if (resultCode == RESULT_OK) {
			
			if (requestCode == requestChannel) {// 游戏客户端
				
				// The first client pick sets the channel and resets the region ids to "-1".
				if (TextUtils.isEmpty(tv_client.getText().toString().trim())) {
					
					channelId = data.getStringExtra("channel_id");
					tv_client.setText(data.getStringExtra("account_type"));
					channelName= data.getStringExtra("account_type");
					serverGroupId = "-1";
					serverId = "-1";
				} else {
					
					// A different client also clears the region text, since a region of the old
					// client no longer fits.
					if (!tv_client.getText().toString().trim()
							.equals(data.getStringExtra("account_type"))) {
						
						channelId = data.getStringExtra("channel_id");
						tv_client.setText(data.getStringExtra("account_type"));
						channelName= data.getStringExtra("account_type");
						tv_area.setText("");
						serverGroupId = "-1";
						serverId = "-1";
					} else {
						// Picking the same client again refreshes the id and name but keeps the
						// region.
						channelId = data.getStringExtra("channel_id");
						tv_client.setText(data.getStringExtra("account_type"));
						channelName= data.getStringExtra("account_type");
					}
				}
			} else if (requestCode == requestServer) { // 游戏区服
				// The region picker returns server id, group id and display name, which are stored
				// together.
				serverId = data.getStringExtra("server_id");
				serverGroupId = data.getStringExtra("group_id");
				tv_area.setText(data.getStringExtra("server_name"));
			}
		}
	}
	
	/**
	 * 获取交易手续费信息
	 */
	final void loadTradeCost() {
		// A fee lookup needs both channel and subtype; until both are known, no request is sent.
		if (channelId == null || ptypeid == null) {
			return;
		}
		showLoading();
		TradeCostParam param = new TradeCostParam();
		param.game_id = gameId;
		param.channel_id = channelId;
		param.product_subtype_id = ptypeid; 
		ApiRequest request = new ApiRequest(new TradeCostCallback(this));
		request.request(ApiRequest.DEFAULT_REQUEST_CODE, "product.trade_cost", param, TradeCostModel.class);
	}
	
	/**
	 * 按当前售价刷新手续费显示
	 */
	final void refreshFeeDisplay() {
		String gameCoinUniPriceStr = coinPrice.getText().toString().trim();
		// Passes the raw price text and the last fee model to FeeCalculator, which fills the fee,
		// discount and net amount views.
		FeeCalculator.getInstance().showTradeCost(rl_shoufei, tv_shoufei, tv_zhekou, tv_shiji, tradeCostModel, gameCoinUniPriceStr, true);
	}
	
	/**
	 * 第二页时返回第一页，否则关闭页面
	 */
	@Override
	public void onBackPressed() {
		// On step two, back saves that step's scroll, shows step one with its scroll, and restores
		// the button label and visibility.
		if (isSec) {
			isSec = false;
			stepTwoScrollY = scrollView.getScrollY();
			l_one.setVisibility(View.VISIBLE);
			l_two.setVisibility(View.GONE);
			btn.setText("下一步");
			btn.setVisibility(View.VISIBLE);
			scrollView.scrollTo(0, stepOneScrollY);
		} else {
			// Back on step one closes the screen without saving.
			finish();
		}
	}
}
