/*
 * Android activity that publishes a game-coin sale listing in two steps on one screen. Step one
 * takes the coin subtype, count, price, number of pieces, client and server. Step two takes trade
 * and contact details. onCreate reads the intent extras, then initViews wires the listeners and
 * requests the subtypes. onSubtypeSelected then fetches the fee data and the attribute form, which
 * showFilterInfo builds into input rows. The submit button validates step one and swaps layouts. A
 * second press runs submitForm, which hands off to the base class's startPublishCheck. The
 * onPublishReady hook builds and posts the request from the fields that submitForm filled.
 */
package cn.fendedex.assistant.activity.publish.coin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.area.SelectServerActivity;
import cn.fendedex.assistant.activity.publish.BasePublishActivity;
import cn.fendedex.assistant.activity.publish.PublishNoticeHelper;
import cn.fendedex.assistant.activity.publish.SelectChannelSubTypeActivity;
import cn.fendedex.assistant.activity.publish.WeixinNoticeWebActivity;
import cn.fendedex.assistant.activity.publish.account.FeeCalculator;
import cn.fendedex.assistant.activity.publish.coin.adapter.CoinMultiChoiceAdapter;
import cn.fendedex.assistant.activity.publish.coin.adapter.CoinOptionAdapter;
import cn.fendedex.assistant.activity.publish.equip.ListPickerDialog;
import cn.fendedex.assistant.entity.client.PublishInfo;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.vo.model.coin.CoinPublishItemModel;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeListModel;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeModel;
import cn.fendedex.assistant.http.vo.model.coin.PublishFilterModel;
import cn.fendedex.assistant.http.vo.model.product.ProductPublishModel;
import cn.fendedex.assistant.http.vo.model.product.TradeCostModel;
import cn.fendedex.assistant.http.vo.model.product.TradeCostParam;
import cn.fendedex.assistant.http.vo.param.coin.CoinPublishParam;
import cn.fendedex.assistant.http.vo.param.coin.CoinRemoteBean;
import cn.fendedex.assistant.http.vo.param.coin.CoinRemoteDataBean;
import cn.fendedex.assistant.http.vo.param.coin.CoinSubtypeParam;
import cn.fendedex.assistant.http.vo.param.coin.PublishFilterParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.base.util.ValidateUtil;
import cn.fendedex.assistant.widget.WheelView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 游戏币发布
 */
public class GameCoinSoldActivity extends BasePublishActivity implements View.OnClickListener {
  private static final int STEP_NONE = 0;
  private static final int STEP_ONE = 1;
  private static final int STEP_TWO = 2;
  /**
   * Holds the trade-command and online-time rows that belong to the command trade mode.
   */
  LinearLayout dbCmdLayout;
  private RadioGroup tradeModeGroup;
  TextView tradeModeDesc;

  private LinearLayout productAttrsLayout;
  private LinearLayout accountAttrsLayout;

  private EditText gameAccountEdit; // 游戏账号
  private EditText gamePwdEdit; // 游戏密码
  private EditText gameRoleEdit; // 游戏角色
  private EditText gameRankEdit; // 游戏等级
  private EditText gameLockEdit; // 安全锁
  private EditText gameQqEdit; // qq号
  EditText gameMobileEdit; // 手机号
  private EditText userCmdEdit; // 交易口令
  private TextView onlineTimeText; // 卖家在线时间

  private TextView clientText; // 游戏客户端
  private TextView areaText; // 游戏区服

  private TextView goodsTipText; // 商品提示
  private TextView accountTipText;
  private TextView pageTipText;

  private LinearLayout sizeLayout;
  private TextView sizeText; // 价格范围提示

  private LinearLayout codeLayout;
  private TextView codeText;
  private EditText codeEdit; // 验证码输入框

  Button getCodeButton;
  private RelativeLayout feeLayout;
  /**
   * Seller-side attribute definitions from the filter response; showFilterInfo builds one account
   * row for each entry.
   */
  private List<CoinPublishItemModel> userAttrs; // 卖家账号属性
  private RadioGroup expireTimeGroup;

  /**
   * Starts at 7 through echoValue in initViews and is sent unchanged as the validity in
   * onPublishReady.
   */
  int validityDay; // 有效天数
  private String channelName;
  private String serverName;
  /**
   * Last out-of-range message built by checkPriceRange; validateInput shows it while
   * priceOutOfRange is set.
   */
  private String rangeMessage;

  /**
   * Written when leaving step one and restored by onBackPressed, so each step reopens at the
   * scroll position it was left at.
   */
  private int savedScrollY; // 第一个界面滚动的高度
  /**
   * Written by onBackPressed when leaving step two and reapplied the next time the submit button
   * enters step two.
   */
  private int stepTwoScrollY; // 第二个界面滚动的高度
  private String productTitle; // 商品标题
  private String gameAccount; // 游戏账号
  private String gamePwd; // 游戏密码
  private String extraInfo;
  private String gameRole; // 游戏角色
  private String gameLevel; // 游戏等级
  private String qq; // 联系qq
  private String mobile; // 手机号码
  private String tradeCmd; // 交易口令
  private String onlineTime; // 卖家在线时间
  private String gameLock; // 安全锁
  private TextView feeText; // 手续费
  private TextView discountText; // 折扣
  private TextView actualIncomeText; // 实际到账
  private TextView feeHelpText; //手续费帮助

  /**
   * Shared by every single-choice dialog as its starting wheel position, so it must index into
   * whatever option list is being shown.
   */
  int selectedIndex; // 单选时保存的数据选项下标
  String selectedValue; // 单选是保存的数据值
  String coinUnit; // 游戏币单位
  String gameId;
  String gameName; // 游戏名
  String gameImageUrl; // 游戏图标url
  String subtypeId; // 游戏币类型，比如 金币，天珠
  /**
   * Only when this is 0 is gameId read from the intent; for any other value gameId stays null.
   */
  private int entryIndex;

  private String channelId;
  /**
   * A value of 0 switches the lower bound off in checkPriceRange; the same holds for maxPrice and
   * the upper bound.
   */
  double minPrice; // 1元可兑换游戏币数量的下限
  double maxPrice; // 1元可兑换游戏币数量的上限
  private List<CoinPublishItemModel> productAttrs; // 商品属性
  /**
   * Decides in initViews whether the trade-mode radio row is shown at all.
   */
  boolean supportDb = false; // 该游戏是否支持担保交易
  /**
   * Fee rules passed to FeeCalculator by refreshFee; loadTradeCost requests them for the current
   * channel and subtype.
   */
  TradeCostModel tradeCost;

  GridView gridView; // 游戏币类型
  CoinOptionAdapter optionAdapter;
  private TextView titleText;
  TextView coinSignText; // 游戏币符号
  EditText coinCountEdit; // 游戏币数量
  EditText coinPriceEdit; // 出售价格
  EditText goodsCountEdit; // 出售件数

  /**
   * updateSummary writes a generated title here, and submitForm reads it back as the product
   * title.
   */
  EditText goodsTitleEdit; // 商品标题
  /**
   * Shows the total coins (count × pieces) computed in updateSummary.
   */
  EditText coinSumEdit;
  /**
   * Shows the "1元=N unit" rate computed in updateSummary.
   */
  EditText coinScaleEdit;

  private LayoutInflater inflater;
  private ScrollView scrollView;
  private LinearLayout stepOneLayout;
  private LinearLayout stepTwoLayout;
  private Button submitButton;
  /**
   * Picks what the submit button does and what back does: advance or submit, and return to step
   * one or finish.
   */
  private boolean inStepTwo; // 当前是否在第二个界面

  private LinearLayout tradeModeLayout;
  LinearLayout userAccountLayout;

  /**
   * Request codes that let onActivityResult tell a client pick from a server pick.
   */
  private final int channelRequestCode = 18;
  private final int serverRequestCode = 19;
  List<String> nameList = new ArrayList<String>();
  /**
   * Parsed count, price and pieces read by checkPriceRange, updateSummary, validateInput and
   * onPublishReady; validateInput rejects any of them at or below zero.
   */
  long coinCount_long = 0;
  double coinPrice_double = 0;
  int productCount_int = 0;

  /**
   * "-1" marks no group or server chosen; onActivityResult resets both to it whenever the client
   * is set fresh or changed.
   */
  private String groupId = "-1"; // 游戏区组id
  private String serverId = "-1"; // 游戏区服id

  List<CoinSubtypeModel> subtypes = new ArrayList<CoinSubtypeModel>();
  /**
   * Each bean keeps a live reference to its attribute's EditText, so values are read at validation
   * time rather than when the row is built.
   */
  private List<CoinRemoteBean> productAttrBeans = new ArrayList<CoinRemoteBean>();
  private List<CoinRemoteBean> accountAttrBeans = new ArrayList<CoinRemoteBean>();
  /**
   * Text snapshots taken from the beans in submitForm and sent with the publish request;
   * submitForm clears them before each fill.
   */
  private List<CoinRemoteDataBean> productAttrData = new ArrayList<CoinRemoteDataBean>();
  private List<CoinRemoteDataBean> accountAttrData = new ArrayList<CoinRemoteDataBean>();

  /**
   * Set by checkPriceRange and checked by validateInput, so an out-of-ratio price blocks both the
   * step change and the final submit.
   */
  private boolean priceOutOfRange = false;
  private boolean needVcode = false; // 用户未绑定手机时需要短信验证码
  /**
   * Passed to startPublishCheck; its default of 2 matches the trade mode onPublishReady sends for
   * the account-handover option.
   */
  int tradeModeValue = 2; // 交易方式
  /**
   * True until the follow notice has been opened once, so entering step two again does not reopen
   * it.
   */
  private boolean noticeShown = true; // 是否还需弹出关注公众号提示页

  /**
   * 监听有效期选择
   */
  private RadioGroup.OnCheckedChangeListener expireTimeListener = new ExpireTimeListener(this);

  /**
   * 监听数量、价格与件数的输入
   */
  private TextWatcher priceWatcher = new PriceTextWatcher(this);
  Handler handler = new SummaryRefreshHandler(this);

  /**
   * Static entry points that forward to the private dialog methods, so the separate listener
   * classes holding an activity reference can open them.
   */
  static void openSingleChoiceDialog(GameCoinSoldActivity activity, EditText view, List<String> valueContents, String title) {
    activity.showSingleChoiceDialog(view, valueContents, title);
  }

  static void openMultiChoiceDialog(GameCoinSoldActivity activity, EditText view, List<String> valueContents, String[] selectedItems) {
    activity.showMultiChoiceDialog(view, valueContents, selectedItems);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Without a login the activity finishes before setContentView; the return stops initViews from
    // running on a screen with no layout.
    super.onCreate(savedInstanceState);
    if (!AppUtil.isLoggedIn()) {
      AppUtil.showToast("您还未登录");
      finish();
      return;
    }
    setContentView(R.layout.activity_game_coin_sold);

    inflater = LayoutInflater.from(this);
    // Index 0 is the only entry path that carries a gameId; every later request and the saved-info
    // lookup use that id.
    entryIndex = getIntent().getIntExtra("index", 0);
    if (entryIndex == 0) {
      gameId = getIntent().getStringExtra("gameId");
    }
    gameName = getIntent().getStringExtra("gameName");
    gameImageUrl = getIntent().getStringExtra("gameImageUrl");
    gameAccount = getIntent().getStringExtra("game_account");
    supportDb = getIntent().getBooleanExtra("support_db", false);

    // initViews must run first because loadSavedInfo writes into clientText, areaText and the
    // account edits it looks up.
    initViews();
    loadSavedInfo();
  }

  private void initViews() {
    gridView = (GridView) findViewById(R.id.bind_list); // 游戏币类型
    titleText = (TextView) findViewById(R.id.activity_title); // title
    titleText.setText("游戏币发布");
    coinSignText = (TextView) findViewById(R.id.coin_sign);
    coinCountEdit = (EditText) findViewById(R.id.coin_count); // 游戏币数量
    coinPriceEdit = (EditText) findViewById(R.id.coin_price); // 出售价格
    goodsCountEdit = (EditText) findViewById(R.id.goods_count); // 出售件数
    scrollView = (ScrollView) findViewById(R.id.scrollview);
    stepOneLayout = (LinearLayout) findViewById(R.id.layout_step_one);
    stepTwoLayout = (LinearLayout) findViewById(R.id.layout_step_two);
    submitButton = (Button) findViewById(R.id.btn_submit);
    stepTwoLayout.setVisibility(View.GONE);

    tradeModeLayout = (LinearLayout) findViewById(R.id.layout_trade_mode);
    userAccountLayout = (LinearLayout) findViewById(R.id.layout_user_account_info);
    dbCmdLayout = (LinearLayout) findViewById(R.id.layout_db_cmd_and_time);

    tradeModeGroup = (RadioGroup) findViewById(R.id.rg_trade_mode);
    tradeModeDesc = (TextView) findViewById(R.id.tv_trade_mode_desc);

    codeLayout = (LinearLayout) findViewById(R.id.code_main);
    codeText = (TextView) findViewById(R.id.text_code);
    codeEdit = (EditText) findViewById(R.id.game_code_edit);
    getCodeButton = (Button) findViewById(R.id.get_code_button);
    // With no bound mobile on the member, needVcode is set and the SMS code row is shown; step two
    // then demands a code and the request carries it.
    if (UserSession.getMemberInfo().getMobile() == null || UserSession.getMemberInfo().getMobile().equals("")) {
      needVcode = true;
      codeLayout.setVisibility(View.VISIBLE);
    } else {
      needVcode = false;
      codeLayout.setVisibility(View.GONE);
    }
    getCodeButton.setOnClickListener(this);

    tradeModeGroup.setOnCheckedChangeListener(new RadioModeListener(this));
    if (supportDb) {
      tradeModeLayout.setVisibility(View.VISIBLE);
    } else {
      tradeModeLayout.setVisibility(View.GONE);
    }

    gameAccountEdit = (EditText) findViewById(R.id.game_account); // 游戏账号
    gamePwdEdit = (EditText) findViewById(R.id.game_pwd); // 游戏密码
    gameRoleEdit = (EditText) findViewById(R.id.game_role); // 角色名称
    gameRankEdit = (EditText) findViewById(R.id.game_rank); // 等级名称
    gameLockEdit = (EditText) findViewById(R.id.game_lock); // 安全锁
    gameQqEdit = (EditText) findViewById(R.id.game_qq); // qq
    gameMobileEdit = (EditText) findViewById(R.id.game_mobile); // mobile
    userCmdEdit = (EditText) findViewById(R.id.et_user_cmd); // 口令
    onlineTimeText = (TextView) findViewById(R.id.et_user_online_time); // 卖家在线时间

    // A mobile already in the session is filled in and locked, so the seller cannot type a
    // different one.
    if (!TextUtils.isEmpty(UserSession.getMobile())) { // 手机号码
      gameMobileEdit.setText(UserSession.getMobile());
      gameMobileEdit.setEnabled(false);
    }
    // Depends on the visibility set a few lines above, so the bind-mobile hint appears only when a
    // code is required.
    if (codeLayout.getVisibility() == View.VISIBLE) {
      gameMobileEdit.setHint(R.string.hint_publish_bindmobile);
    }

    if (UserSession.getQq() != null && UserSession.getQq().length() != 0) { // qq设置
      gameQqEdit.setText(UserSession.getMemberInfo().getQq());
    }

    goodsTitleEdit = (EditText) findViewById(R.id.goods_title); // 商品标题
    coinSumEdit = (EditText) findViewById(R.id.coin_sum);
    coinScaleEdit = (EditText) findViewById(R.id.coin_scale);
    clientText = (TextView) findViewById(R.id.text_client); // 游戏客户端
    areaText = (TextView) findViewById(R.id.text_area); // 游戏区服

    goodsTipText = (TextView) findViewById(R.id.goods_message_tip);
    accountTipText = (TextView) findViewById(R.id.account_tip);
    pageTipText = (TextView) findViewById(R.id.page_tips);

    productAttrsLayout = (LinearLayout) findViewById(R.id.ll_add_view);
    accountAttrsLayout = (LinearLayout) findViewById(R.id.ll_add_account_view);

    sizeLayout = (LinearLayout) findViewById(R.id.ll_size);
    sizeText = (TextView) findViewById(R.id.text_size); // 价格范围提示
    sizeLayout.setVisibility(View.GONE);

    expireTimeGroup = (RadioGroup) findViewById(R.id.expire_time_tab);
    expireTimeGroup.setOnCheckedChangeListener(expireTimeListener);
    // One watcher serves all three inputs, so a change to any of count, price or pieces goes
    // through the same handler.
    coinCountEdit.addTextChangedListener(priceWatcher);
    coinPriceEdit.addTextChangedListener(priceWatcher);
    goodsCountEdit.addTextChangedListener(priceWatcher);
    findViewById(R.id.activity_back_btn).setOnClickListener(new BackClickListener(this));

    //手续费
    feeLayout = (RelativeLayout) findViewById(R.id.rl_shouxufei);
    feeText = (TextView) findViewById(R.id.tv_shouxufei);
    discountText = (TextView) findViewById(R.id.tv_zhekou);
    actualIncomeText = (TextView) findViewById(R.id.tv_shijidaozhang);
    feeHelpText = (TextView) findViewById(R.id.tv_shoufei_help);
    feeHelpText.setOnClickListener(this);
    // With no help URL in the app config, the fee-help link is hidden, because onClick would open
    // that URL.
    if (StringUtil.isEmpty(UserSession.getAppConfig().trade_cost_help_url_yxb)) {
      feeHelpText.setVisibility(View.GONE);
    }
    clientText.addTextChangedListener(new ClientTextWatcher(this));

    // echoValue returns its argument unchanged, so the validity starts at 7 days.
    validityDay = echoValue(7);
    // Runs last so every view the subtype response may touch has already been looked up.
    loadSubtypes();
  }

  /**
   * Stores at most one PublishInfo row per game for type "1" through LitePal. If matching rows
   * exist, the first one is updated by id; otherwise a new row is inserted. No password is stored,
   * so loadSavedInfo never refills that field. onPublishReady calls this before sending the
   * publish request.
   */
  private void saveInfo(String account, String level, String role, String safeKey) {
    PublishInfo info = new PublishInfo();
    info.setGameId(gameId);
    info.setTypeId("1");
    info.setChannelId(channelId);
    info.setChannelName(channelName);
    info.setServerId(serverId);
    info.setServerName(serverName);
    info.setAccount(account);
    info.setLevel(level);
    info.setRole(role);
    info.setSafeKey(safeKey);
    List<PublishInfo> list = DataSupport.where("typeId=? and gameId=?", "1", gameId).find(PublishInfo.class);
    if (list != null && list.size() > 0) {
      info.update(list.get(0).getId());
    } else {
      info.save();
    }
  }

  private void loadSavedInfo() {
    // This restores the client and server by id, name and label text. If no row exists for this
    // gameId, every field keeps its default.
    List<PublishInfo> list = DataSupport.where("typeId=? and gameId=?", "1", gameId).find(PublishInfo.class);
    // Only the first matching row is used, the same row that saveInfo updates.
    if (list != null && list.size() > 0) {
      PublishInfo info = list.get(0);

      channelId = info.getChannelId();
      channelName = info.getChannelName();
      clientText.setText(info.getChannelName());
      serverId = info.getServerId();
      serverName = info.getServerName();
      areaText.setText(info.getServerName());
      // Also refills account, level, role and lock, the four values saveInfo stores.
      gameAccountEdit.setText(info.getAccount());
      gameRankEdit.setText(info.getLevel());
      gameRoleEdit.setText(info.getRole());
      gameLockEdit.setText(info.getSafeKey());
    }
  }

  // 初始化页面选定值
  final int echoValue(int edit) {
    // Returns its argument as is; initViews uses it to seed validityDay.
    return edit;
  }

  // 加载商品类型
  private void loadSubtypes() {
    // Shows the loading indicator before the subtype request goes out.
    showLoading("请稍等...");
    requestSubtypes();
  }

  /**
   * Asks "product.get_product_subtype" for type "1" subtypes of the current game under request
   * code 3000. The response is parsed as CoinSubtypeListModel and handed to CoinSubtypeCallback.
   */
  private void requestSubtypes() {
    CoinSubtypeParam param = new CoinSubtypeParam();
    param.setGame_id(gameId);
    param.setType("1");
    param.setPackage_code(null);
    new ApiRequest(new CoinSubtypeCallback(this)).request(3000, "product.get_product_subtype",
        param, CoinSubtypeListModel.class);
  }

  // 加载库存表单
  protected void requestFilterInfo() {
    // The grid click listener is attached again on each call. The request then fetches the
    // attribute form for the current subtypeId and hands the PublishFilterModel to FilterCallback.
    gridView.setOnItemClickListener(new ItemClickListener(this));
    PublishFilterParam param = new PublishFilterParam();
    param.setProduct_subtype_id(subtypeId);
    param.setGame_id(gameId);
    new ApiRequest(new FilterCallback(this))
        .request(ApiRequest.DEFAULT_REQUEST_CODE, "product.get_coin_product_filter_info",
            param, PublishFilterModel.class);
  }

  /**
   * Applies the subtype at the given grid position, which must be a valid index into subtypes. The
   * order matters: coinUnit is set before updateSummary so the title and rate show the new unit.
   * subtypeId is set before loadTradeCost, which skips the request while it is null. The old
   * attribute rows and beans are cleared before requestFilterInfo, so rows from the previous
   * subtype do not stack up and validateInput does not check stale beans.
   */
  public void onSubtypeSelected(int whichButton) {
    coinUnit = subtypes.get(whichButton).getName();
    coinSignText.setText(coinUnit);
    updateSummary();
    subtypeId = subtypes.get(whichButton).getId();
    loadTradeCost();
    minPrice = subtypes.get(whichButton).getMin_price();
    maxPrice = subtypes.get(whichButton).getMax_price();
    productAttrsLayout.removeAllViews();
    accountAttrsLayout.removeAllViews();
    productAttrBeans.clear();
    accountAttrBeans.clear();
    requestFilterInfo();
  }

  /**
   * Compares coins per yuan (count ÷ price) against the subtype bounds; a bound of 0 is not
   * checked. Example: 1,000,000 coins for 10 yuan gives 100,000. A min of 50,000 passes, but a max
   * of 80,000 fails and shows "不能大于1元=80000.0". A failing lower bound returns early so the upper
   * check cannot hide its message. When both count and price are 0, the ratio is NaN, every
   * comparison is false, and the price counts as in range.
   */
  final void checkPriceRange() {
    if (minPrice != 0) {
      double priceRatio = coinCount_long / coinPrice_double;
      if (minPrice > priceRatio) {
        priceOutOfRange = true;
        sizeLayout.setVisibility(View.VISIBLE);
        rangeMessage = "官方规定比例范围：不能小于1元=" + minPrice + coinUnit;
        sizeText.setText(rangeMessage);
        return;
      } else {
        priceOutOfRange = false;
        sizeLayout.setVisibility(View.GONE);
      }
    }

    if (maxPrice != 0) {
      // A lower bound that passed has already hidden the hint, so this result decides the final
      // state.
      double priceRatio = coinCount_long / coinPrice_double;
      if (maxPrice < priceRatio) {
        priceOutOfRange = true;
        sizeLayout.setVisibility(View.VISIBLE);
        rangeMessage = "官方规定比例范围：不能大于1元=" + maxPrice + coinUnit;
        sizeText.setText(rangeMessage);
      } else {
        priceOutOfRange = false;
        sizeLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Shows each of the three tip blocks only when its text is non-null and non-empty. It then
   * appends one input row per product attribute and per seller attribute. Type "text" gets a hint,
   * "number" also a numeric keyboard, and "radio" or "checkbox" a click-to-pick dialog. Any other
   * type gets a plain row with no hint. Rows are only appended; removing the old ones is left to
   * onSubtypeSelected.
   */
  protected void showFilterInfo(PublishFilterModel result) {
    if (result.getTips() != null && !result.getTips().equals("")) {
      findViewById(R.id.ll_product_tips).setVisibility(View.VISIBLE);
      goodsTipText.setText(result.getTips());
    } else {
      findViewById(R.id.ll_product_tips).setVisibility(View.GONE);
    }
    if (result.getSell_tips() != null && !result.getSell_tips().equals("")) {
      findViewById(R.id.ll_account_tips).setVisibility(View.VISIBLE);
      accountTipText.setText(result.getSell_tips());
    } else {
      findViewById(R.id.ll_account_tips).setVisibility(View.GONE);
    }
    if (result.getPage_tips() != null && !result.getPage_tips().equals("")) {
      findViewById(R.id.ll_page_tips).setVisibility(View.VISIBLE);
      pageTipText.setText(result.getPage_tips());
    } else {
      findViewById(R.id.ll_page_tips).setVisibility(View.GONE);
    }
    productAttrs = result.getProduct_attrs();
    userAttrs = result.getUser_attrs();

    if (productAttrs == null || productAttrs.size() == 0) {
      // do nothing
    } else {
      int i;
      for (i = 0; i < productAttrs.size(); i++) {
        // inflate 一个新的View出来
        View addView = inflater.inflate(R.layout.game_coin_sold_view, null);

        TextView titleText = (TextView) addView.findViewById(R.id.title);
        String key = productAttrs.get(i).getKey();
        titleText.setText(key);
        EditText value = (EditText) addView.findViewById(R.id.edit);

        // The bean is registered before the type is checked, so every row is validated, whatever
        // its type.
        CoinRemoteBean beans = new CoinRemoteBean();
        beans.setId(productAttrs.get(i).getId());
        beans.setKey(key);
        beans.setValue(value);
        productAttrBeans.add(beans);
        if (productAttrs.get(i).getType().equals("text")) {
          value.setHint("请填写" + productAttrs.get(i).getKey());
        } else if (productAttrs.get(i).getType().equals("number")) {
          value.setHint("请填写" + productAttrs.get(i).getKey());
          value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (productAttrs.get(i).getType().equals("radio")) {
          // Non-focusable so a tap opens the picker instead of the keyboard; the dialog writes the
          // choice into this field.
          value.setFocusable(false);
          value.setHint("点击选择");
          final List<String> valueContents = new ArrayList<String>();
          // Options arrive as one backtick-separated string; for example "A`B`C" becomes the three
          // choices A, B and C.
          String[] productStrings = productAttrs.get(i).getValue().split("`");
          for (int j = 0; j < productStrings.length; j++) {
            valueContents.add(productStrings[j]);
          }
          value.setOnClickListener(new RadioOptionClickListener(this, value, valueContents, key));
        } else if (productAttrs.get(i).getType().equals("checkbox")) {
          value.setFocusable(false);
          value.setHint("点击选择");
          final List<String> valueContents = new ArrayList<String>();
          String[] productStrings = productAttrs.get(i).getValue().split("`");
          for (int c = 0; c < productStrings.length; c++) {
            valueContents.add(productStrings[c]);
          }
          value.setOnClickListener(new CheckboxOptionClickListener(this, value, valueContents));
        }
        // 添加新的属性View
        productAttrsLayout.addView(addView);
      }
    }
    if (userAttrs == null || userAttrs.size() == 0) {
      // do nothing
    } else {
      int i;
      for (i = 0; i < userAttrs.size(); i++) {
        // inflate 一个新的View出来
        View addView = inflater.inflate(R.layout.game_coin_sold_account, null);
        TextView titleText = (TextView) addView.findViewById(R.id.title);
        String key = userAttrs.get(i).getKey();
        titleText.setText(key);
        EditText value = (EditText) addView.findViewById(R.id.edit);

        CoinRemoteBean beans = new CoinRemoteBean();
        beans.setId(userAttrs.get(i).getId());
        beans.setKey(key);
        beans.setValue(value);
        // Seller rows go in a separate list; validateInput does not check them, but submitForm
        // requires each one to be filled.
        accountAttrBeans.add(beans);
        if (userAttrs.get(i).getType().equals("text")) {
          value.setHint("请填写" + userAttrs.get(i).getKey());
        } else if (userAttrs.get(i).getType().equals("number")) {
          value.setHint("请填写" + userAttrs.get(i).getKey());
          value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (userAttrs.get(i).getType().equals("radio")) {
          value.setHint("点击选择");
          value.setFocusable(false);
          final List<String> valueContents = new ArrayList<String>();
          String[] productStrings = userAttrs.get(i).getValue().split("`");
          for (int j = 0; j < productStrings.length; j++) {
            valueContents.add(productStrings[j]);
          }
          value.setOnClickListener(new RadioAccountClickListener(this, value, valueContents, key));
        } else if (userAttrs.get(i).getType().equals("checkbox")) {
          value.setHint("点击选择");
          value.setFocusable(false);
          final List<String> valueContents = new ArrayList<String>();
          String[] productStrings = userAttrs.get(i).getValue().split("`");
          for (int c = 0; c < productStrings.length; c++) {
            valueContents.add(productStrings[c]);
          }
          value.setOnClickListener(new CheckboxAccountClickListener(this, value, valueContents));
        }
        accountAttrsLayout.addView(addView);
      }
    }
  }

  /**
   * Opens a wheel picker with the given options and title. The dialog is not cancelable, so it
   * closes only through its cancel button or its confirm text. selectedValue is preset to the
   * option at selectedIndex, so confirming without scrolling still yields a value.
   * valueContents.get throws if selectedIndex is outside this list, an empty one included.
   */
  private void showSingleChoiceDialog(final EditText view, final List<String> valueContents, String title) {
    Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
    View contentView = LayoutInflater.from(this).inflate(
        R.layout.dialog_goods_publish_seller_on_time, null);
    dialog.setCancelable(false);
    dialog.setContentView(contentView);
    dialog.show();
    TextView titleTxt = (TextView) contentView.findViewById(R.id.title);
    titleTxt.setText(title);
    ImageButton cancelButton = (ImageButton) contentView.findViewById(R.id.cancel_button);
    cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
    WheelView timePicker = (WheelView) contentView.findViewById(R.id.time_pv);
    List<String> timeItems = new ArrayList<String>();
    for (int i = 0; i < valueContents.size(); i++) {
      timeItems.add(valueContents.get(i));
    }
    selectedValue = valueContents.get(selectedIndex);
    timePicker.setOffset(1);
    timePicker.setItems(timeItems);
    timePicker.setSelection(selectedIndex);
    ((TextView) contentView.findViewById(R.id.positiveText)).setOnClickListener(new DialogConfirmListener(this, timePicker, view, dialog));
  }

  // 下拉多选框
  private void showMultiChoiceDialog(final EditText view, final List<String> valueContents, String[] selectedItems) {
    // Opens a grid of checkable options under the fixed title "多选". The caller's previously
    // selected items are preset in the adapter, and the confirm listener receives that adapter to
    // read the selection back.
    Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_coin_multy, null);
    dialog.setCancelable(false);
    dialog.setContentView(contentView);
    dialog.show();
    TextView titleTxt = (TextView) contentView.findViewById(R.id.title);
    titleTxt.setText("多选");
    ImageButton cancelButton = (ImageButton) contentView.findViewById(R.id.cancel_button);
    PullToRefreshGridView gridView = (PullToRefreshGridView) contentView.findViewById(R.id.list);
    GridView realGridView = gridView.getRefreshableView();
    gridView.setScrollingWhileRefreshingEnabled(false);
    // Pull-to-refresh is disabled so the widget behaves as a plain scrolling grid.
    gridView.setMode(PullToRefreshBase.Mode.DISABLED);
    CoinMultiChoiceAdapter adapter = new CoinMultiChoiceAdapter(this, valueContents);
    realGridView.setAdapter(adapter);
    if (selectedItems == null || selectedItems.length == 0) {
      // do nothing
    } else {
      List<String> selectedList = new ArrayList<String>();
      for (int i = 0; i < selectedItems.length; i++) {
        selectedList.add(selectedItems[i]);
      }
      adapter.setSelectedItems(selectedList);
    }
    ((TextView) contentView.findViewById(R.id.positiveText)).setOnClickListener(new MultiConfirmListener(this, dialog, view, adapter));
    cancelButton.setOnClickListener(new MultiCancelListener(this, dialog));
  }

  /**
   * Builds the title, rate and total from the parsed fields. format1 groups by four digits, so
   * 123456789 prints as "1,2345,6789". A whole price drops its ".0": 1,000,000 coins at 10.0 gives
   * "100,0000金币=10元". A fractional price prints as Double text, such as 10.5. With 1,000,000 coins
   * for 3 yuan the rate is 333333.33…, which format2 turns into "1元=33,3333.33金币". The total
   * multiplies as long and is printed without grouping.
   */
  final void updateSummary() {
    DecimalFormat format1 = new DecimalFormat("#,####,####");
    DecimalFormat format2 = new DecimalFormat("#,####,####.##");
    String countString = format1.format(coinCount_long);
    if (coinPrice_double % 1 == 0) {
      int priceInt = (int) coinPrice_double;
      String title = countString + coinUnit + "=" + priceInt + "元";
      goodsTitleEdit.setText(title);
    } else {
      String title = countString + coinUnit + "=" + coinPrice_double + "元";
      goodsTitleEdit.setText(title);
    }

    double beforeDiot = (coinCount_long / coinPrice_double);
    if (beforeDiot % 1 == 0) {
      long beforeInt = (long) beforeDiot;
      String temp = "1元=" + format1.format(beforeInt) + coinUnit;
      coinScaleEdit.setText(temp);
    } else {
      String temp = "1元=" + format2.format(beforeDiot) + coinUnit;
      coinScaleEdit.setText(temp);
    }
    coinSumEdit.setText(coinCount_long * productCount_int + coinUnit);
  }

  @Override
  public void onClick(View v) {
    // Dispatches on the clicked view id; ids not listed are ignored.
    switch (v.getId()) {
      case R.id.tv_shoufei_help: {
        WebPageLauncher.open(this, UserSession.getAppConfig().trade_cost_help_url_yxb, "收费标准");
        break;
      }
      case R.id.rl_game_area: { // 区服
        // A server can only be picked after a client, because the server picker needs channel_id.
        // The current group and server ids are passed along, and the result returns under
        // serverRequestCode.
        if (TextUtils.isEmpty(channelId)) {
          AppUtil.showToast("请先选择游戏客户端");
        } else {
          Intent gameServer = new Intent(this, SelectServerActivity.class);
          gameServer.putExtra("type", 1);
          gameServer.putExtra("channel_id", channelId);
          gameServer.putExtra("game_id", gameId);
          gameServer.putExtra("group_id", groupId);
          gameServer.putExtra("service_id", serverId);
          startActivityForResult(gameServer, serverRequestCode);
        }
        break;
      }
      case R.id.get_code_button: {  // 发送手机验证码
        // The number must be non-empty, pass the phone format check and differ from the member's
        // already bound mobile. Only then is a "bindmobile" SMS code requested.
        String mobile = gameMobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
          AppUtil.showToast(R.string.hint_input_mobile);
        } else if (!ValidateUtil.valiPhoneNumber(mobile)) {
          AppUtil.showToast(R.string.tip_error_account_format);
        } else if (mobile.equals(UserSession.getMemberInfo().getMobile())) {
          AppUtil.showToast(R.string.tip_input_different_mobile);
        } else {
          // The button is disabled and greyed with ARGB 0xffcccccc before the request, so repeated
          // taps do not send more codes.
          getCodeButton.setEnabled(false);
          getCodeButton.setTextColor(0xffcccccc);
          new AccountHomeRequest(new CodeCallback(this)).sendSmsCode(mobile, "bindmobile");
        }
        break;
      }
      case R.id.rl_user_online_time: { // 卖家在线时间
        // Offers four fixed time ranges; the picker is given onlineTimeText as its target.
        List<String> timeList = new ArrayList<String>();
        timeList.add("00:00-24:00");
        timeList.add("00:00-12:00");
        timeList.add("12:00-18:00");
        timeList.add("18:00-24:00");
        ListPickerDialog.show(this, onlineTimeText, timeList,
            "请选择在线时间");
        break;
      }
      case R.id.btn_submit: { // 提交按钮
        // The first press validates step one and swaps layouts; any press while in step two
        // submits.
        if (inStepTwo) {
          submitForm();
        } else {
          if (validateInput()) {
            inStepTwo = true;
            // The step-one scroll is saved before hiding it, and step two reopens at its own last
            // position.
            savedScrollY = scrollView.getScrollY();
            stepOneLayout.setVisibility(View.GONE);
            stepTwoLayout.setVisibility(View.VISIBLE);
            submitButton.setText("提交");
            scrollView.scrollTo(0, stepTwoScrollY);
            // The follow notice opens only when the helper allows it for this game and channel,
            // the member has not followed, and it has not yet been shown here.
            if (PublishNoticeHelper.shouldShowWeixinNotice(gameId, channelId)
                && !UserSession.getMemberInfo().isHas_follow_wx()
                && noticeShown) {
              noticeShown = false;
              startActivity(new Intent(this, WeixinNoticeWebActivity.class));
            }
          }
        }
        break;
      }

      case R.id.rl_game_client: {  // 游戏客户端
        // Opens the client picker with product type "3"; the choice comes back under
        // channelRequestCode.
        Intent intent = new Intent(this, SelectChannelSubTypeActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("game_id", gameId);
        intent.putExtra("product_type", "3");
        startActivityForResult(intent, channelRequestCode);
        break;
      }
      default:
        break;
    }
  }

  /**
   * Checks step one in order and stops at the first failure with a toast. First come the text
   * presences, then a price starting with "." such as ".5", then the parsed values, the price
   * ratio, client and server, and finally every product attribute row. Seller attribute rows are
   * not checked here. submitForm calls this again before its own checks.
   */
  private boolean validateInput() {
    if (TextUtils.isEmpty(coinCountEdit.getText().toString().trim())) {
      AppUtil.showToast("请填写游戏币数量");
      return false;
    }
    if (TextUtils.isEmpty(coinPriceEdit.getText().toString().trim())) {
      AppUtil.showToast("请填写售价");
      return false;
    }
    if (coinPriceEdit.getText().toString().trim().startsWith(".")) {
      AppUtil.showToast("请输入正确的出售价格");
      return false;
    }
    if (TextUtils.isEmpty(goodsCountEdit.getText().toString().trim())) {
      AppUtil.showToast("请填写件数");
      return false;
    }
    if (coinCount_long <= 0 || coinPrice_double <= 0 || productCount_int <= 0) {
      AppUtil.showToast("售价和数量不能为0");
      return false;
    }
    if (priceOutOfRange) {
      AppUtil.showToast(rangeMessage);
      return false;
    }
    if (TextUtils.isEmpty(clientText.getText().toString().trim())) {
      AppUtil.showToast("请选择游戏客户端");
      return false;
    }
    if (TextUtils.isEmpty(areaText.getText().toString().trim())) {
      AppUtil.showToast("请选择游戏区服");
      return false;
    }

    // 验证商品属性
    if (productAttrBeans != null && productAttrBeans.size() != 0) {
      // Reads the live EditText held by each bean, so whatever is typed or picked right now is
      // checked.
      for (int i = 0; i < productAttrBeans.size(); i++) {
        if (TextUtils.isEmpty(productAttrBeans.get(i).getValue().getText().toString().trim())) {
          AppUtil.showToast("请填写" + productAttrBeans.get(i).getKey());
          return false;
        }
      }
    }

    return true;
  }

  private void submitForm() {
    if (validateInput()) {
      // 商品标题
      productTitle = goodsTitleEdit.getText().toString().trim();
      // Reads every step-two field into the string fields that onPublishReady and saveInfo use
      // afterwards.
      gameAccount = gameAccountEdit.getText().toString().trim();
      gamePwd = gamePwdEdit.getText().toString().trim();
      gameRole = gameRoleEdit.getText().toString().trim();
      gameLevel = gameRankEdit.getText().toString().trim();
      gameLock = gameLockEdit.getText().toString().trim();
      qq = gameQqEdit.getText().toString().trim();
      mobile = gameMobileEdit.getText().toString().trim();
      tradeCmd = userCmdEdit.getText().toString().trim();
      onlineTime = onlineTimeText.getText().toString().trim();

      // Handover mode requires account, password, role and level, while the lock stays optional.
      // Any other checked id, including -1 when none is checked, requires the trade command and
      // online time.
      if (tradeModeGroup.getCheckedRadioButtonId() == R.id.rb_trade_mode_js) {
        if (TextUtils.isEmpty(gameAccount)) {
          AppUtil.showToast("请填写游戏账号");
          return;
        }
        if (TextUtils.isEmpty(gamePwd)) {
          AppUtil.showToast("请填写游戏密码");
          return;
        }
        if (TextUtils.isEmpty(gameRole)) {
          AppUtil.showToast("请填写游戏角色");
          return;
        }
        if (TextUtils.isEmpty(gameLevel)) {
          AppUtil.showToast("请填写游戏等级");
          return;
        }
      } else {
        if (StringUtil.isEmpty(tradeCmd)) {
          AppUtil.showToast("请输入交易口令");
          return;
        }
        if (StringUtil.isEmpty(onlineTime)) {
          AppUtil.showToast("请选择卖家在线时间");
          return;
        }
      }
      // Only the length is checked here: any 11-character number passes, and anything else ends
      // with the 11-digit toast.
      if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
        if (needVcode) {
          if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            AppUtil.showToast("请输入验证码");
            return;
          }
        }
        // QQ must have at least 5 characters; for example "1234" is rejected.
        if (TextUtils.isEmpty(qq) || qq.length() < 5) {
          AppUtil.showToast("请填写联系QQ，长度至少5位");
          return;
        }

        // Cleared first so repeated submissions do not send duplicate attribute entries.
        productAttrData.clear();
        if (productAttrBeans == null || productAttrBeans.size() == 0) {
          // do nothing
        } else {
          String value;
          for (int i = 0; i < productAttrBeans.size(); i++) {
            value = productAttrBeans.get(i).getValue().getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
              AppUtil.showToast("请填写" + productAttrBeans.get(i).getKey());
              return;
            } else {
              CoinRemoteDataBean dataBeans = new CoinRemoteDataBean();
              dataBeans.setId(productAttrBeans.get(i).getId());
              dataBeans.setKey(productAttrBeans.get(i).getKey());
              dataBeans.setValue(value);
              productAttrData.add(dataBeans);
            }
          }
        }
        accountAttrData.clear();
        if (accountAttrBeans == null || accountAttrBeans.size() == 0) {
          // do nothing
        } else {
          String value;
          // Seller attributes are enforced here for the first time, since validateInput skips
          // them.
          for (int i = 0; i < accountAttrBeans.size(); i++) {
            value = accountAttrBeans.get(i).getValue().getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
              AppUtil.showToast("请填写" + accountAttrBeans.get(i).getKey());
              return;
            } else {
              CoinRemoteDataBean dataBeans = new CoinRemoteDataBean();
              dataBeans.setId(accountAttrBeans.get(i).getId());
              dataBeans.setKey(accountAttrBeans.get(i).getKey());
              dataBeans.setValue(value);
              accountAttrData.add(dataBeans);
            }
          }
        }

        // Passes game, channel, subtype and the trade mode value to the base-class check.
        startPublishCheck(gameId, channelId, subtypeId, tradeModeValue);
      } else {
        AppUtil.showToast("请填写11位长度手机号码");
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK results are handled; a cancelled picker leaves every field unchanged.
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == channelRequestCode) { // 游戏客户端

        // With no client set yet, the new one is taken and group and server reset to "-1".
        if (TextUtils.isEmpty(clientText.getText().toString().trim())) {
          channelId = data.getStringExtra("channel_id");
          clientText.setText(data.getStringExtra("account_type"));
          channelName = data.getStringExtra("account_type");
          groupId = "-1";
          serverId = "-1";
        } else if (!clientText.getText().toString().trim().equals(data.getStringExtra("account_type"))) {
          channelId = data.getStringExtra("channel_id");
          clientText.setText(data.getStringExtra("account_type"));
          channelName = data.getStringExtra("account_type");
          areaText.setText("");
          groupId = "-1";
          serverId = "-1";
        } else {
          // The same client name refreshes its id and name but keeps the chosen server.
          channelId = data.getStringExtra("channel_id");
          clientText.setText(data.getStringExtra("account_type"));
          channelName = data.getStringExtra("account_type");
        }

      } else if (requestCode == serverRequestCode) { // 游戏区服

        // Stores the picked server's ids and name, which are later sent and persisted by saveInfo.
        serverId = data.getStringExtra("server_id");
        groupId = data.getStringExtra("group_id");
        areaText.setText(data.getStringExtra("server_name"));
        serverName = data.getStringExtra("server_name");

      }
    }
  }

  @Override
  public void onBackPressed() {
    // In step two, back returns to step one and saves step two's scroll position for the next
    // visit; in step one it finishes the activity.
    if (inStepTwo) {
      inStepTwo = false;
      stepTwoScrollY = scrollView.getScrollY();
      stepOneLayout.setVisibility(View.VISIBLE);
      stepTwoLayout.setVisibility(View.GONE);
      submitButton.setText("下一步");
      scrollView.scrollTo(0, savedScrollY);
    } else {
      finish();
    }
  }

  @Override
  public void onPublishReady() {
    // Assembles the publish request from the fields that submitForm filled and the parsed count,
    // price and pieces.
    CoinPublishParam param = new CoinPublishParam();
    param.setCoin_count(coinCount_long);
    param.setGame_id(gameId);
    // setMobile is called twice; the later call passes the number read from the step-two field in
    // submitForm.
    param.setMobile(UserSession.getMemberInfo().getMobile());
    param.setPackage_code("");
    param.setProduct_count(productCount_int);
    param.setProduct_price(coinPrice_double);
    param.setProduct_subtype_id(subtypeId);
    param.setProduct_title(productTitle);
    param.setProduct_type_id("1");
    param.setQq(qq);
    param.setServer_id(serverId);
    param.setProduct_subtype_name(coinUnit);
    // The SMS code is sent only when the member has no bound mobile, matching the check in
    // submitForm.
    if (needVcode) {
      param.setSms_vcode(codeEdit.getText().toString().trim());
    }
    param.setChannel_id(channelId);
    param.setValidity_day(validityDay);
    param.setChannel_name(channelName);
    param.setMobile(mobile);
    param.setUid(UserSession.getMemberInfo().getUid());
    // Attributes are sent as null when the form had no rows; otherwise the snapshots from
    // submitForm are sent.
    if (productAttrBeans == null || productAttrBeans.size() == 0) {
      param.setProduct_attrs(null);
    } else {
      param.setProduct_attrs(productAttrData);
    }
    if (accountAttrBeans == null || accountAttrBeans.size() == 0) {
      param.setSeller_attrs(null);
    } else {
      param.setSeller_attrs(accountAttrData);
    }
    // Account credentials go only with the handover mode; the other mode sends the trade command
    // and online time instead.
    if (tradeModeGroup.getCheckedRadioButtonId() == R.id.rb_trade_mode_js) {
      param.setGame_account_passwd(gamePwd);
      param.setGame_acount_name(gameAccount);
      param.setGame_role_name(gameRole);
      param.setGame_user_level(gameLevel);
      param.setGame_safe_lock(gameLock);
    } else {
      param.setUser_cmd(tradeCmd);
      param.setSeller_online_time(onlineTime);
    }
    // Handover maps to trade mode 2 and the other option to 24; with no radio checked no trade
    // mode is set.
    switch (tradeModeGroup.getCheckedRadioButtonId()) {
      case R.id.rb_trade_mode_js:
        param.setTrade_mode(2);
        break;
      case R.id.rb_trade_mode_db:
        param.setTrade_mode(24);
        break;
      default:
        break;
    }

    showLoading("发布中...");
    // Runs before the request is sent, so the client, server and account choices are stored
    // whatever the server answers.
    saveInfo(gameAccount, gameLevel, gameRole, gameLock);
    // Posts to "product.publish_coin_product" under request code 2000; the ProductPublishModel
    // result goes to CoinPublishedCallback.
    new ApiRequest(new CoinPublishedCallback(this))
        .request(2000, "product.publish_coin_product", param,
            ProductPublishModel.class);
  }

  final void loadTradeCost() {
    // Both a client and a subtype are needed; until both exist no fee request is made.
    if (channelId == null || subtypeId == null) {
      // do nothing
    } else {
      showLoading();
      // Requests "product.trade_cost" for the game, channel and subtype; the TradeCostModel result
      // goes to CoinFeeCallback.
      TradeCostParam param = new TradeCostParam();
      param.game_id = gameId;
      param.channel_id = channelId;
      param.product_subtype_id = subtypeId;
      new ApiRequest(new CoinFeeCallback(this))
          .request(ApiRequest.DEFAULT_REQUEST_CODE, "product.trade_cost", param,
              TradeCostModel.class);
    }
  }

  final void refreshFee() {
    // Passes the raw price text together with tradeCost to FeeCalculator, which fills the fee,
    // discount and actual-income views inside feeLayout.
    String priceStr = coinPriceEdit.getText().toString().trim();
    FeeCalculator.getInstance().showTradeCost(feeLayout, feeText, discountText,
        actualIncomeText, tradeCost, priceStr, true);
  }
}
