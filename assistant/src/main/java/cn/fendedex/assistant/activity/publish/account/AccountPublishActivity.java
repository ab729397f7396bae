/*
 * Runs a two-step form in which a seller publishes a game-account listing, edits an existing one,
 * or only views it. onCreate finds the views and reads the intent extras, sizes the image grid,
 * reads the online-time and bind-info choices from GameListCache, and requests the trade cost.
 * loadProductOrCoinForm then fetches either the product being edited or the custom attribute form.
 * Step one holds images, title, description, price and product attributes; the submit button
 * validates them and reveals step two, where account, trade mode and contact details go. A second
 * press sends product.publish_check and later product.publish_product, or product.modify_product
 * when productId is set. Selected images are shared with the picker through the static
 * SelectionHolder.selectedImagePaths, which onResume reconciles with the grid and onDestroy
 * clears.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.area.SelectServerActivity;
import cn.fendedex.assistant.activity.publish.BasePublishActivity;
import cn.fendedex.assistant.activity.publish.manager.GoodsManagerActivity;
import cn.fendedex.assistant.entity.image.ImageUploadEntity;
import cn.fendedex.assistant.entity.product.ProductListFilter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.vo.model.coin.CoinEditRemoteProductItem;
import cn.fendedex.assistant.http.vo.model.coin.CoinEditRemoteSellItem;
import cn.fendedex.assistant.http.vo.model.coin.CoinPublishItemModel;
import cn.fendedex.assistant.http.vo.model.coin.PublishFilterModel;
import cn.fendedex.assistant.http.vo.model.product.AccountPublishCheckModel;
import cn.fendedex.assistant.http.vo.model.product.MyProductDetailModel;
import cn.fendedex.assistant.http.vo.model.product.ProductFilterModel;
import cn.fendedex.assistant.http.vo.model.product.ProductPublishModel;
import cn.fendedex.assistant.http.vo.model.product.TradeCostModel;
import cn.fendedex.assistant.http.vo.model.product.TradeCostParam;
import cn.fendedex.assistant.http.vo.model.shelve.ShelveModel;
import cn.fendedex.assistant.http.vo.param.coin.CoinRemoteBean;
import cn.fendedex.assistant.http.vo.param.coin.CoinRemoteDataBean;
import cn.fendedex.assistant.http.vo.param.coin.PublishFilterParam;
import cn.fendedex.assistant.http.vo.param.product.GoodsModifyParam;
import cn.fendedex.assistant.http.vo.param.product.ProductModifyParam;
import cn.fendedex.assistant.http.vo.param.product.ProductPublishParam;
import cn.fendedex.assistant.http.vo.param.shelve.ShelveParam;
import cn.fendedex.assistant.util.GameListCache;
import cn.fendedex.base.util.ValidateUtil;
import cn.fendedex.assistant.util.SelectionHolder;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UploadImageThread;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.assistant.widget.DialogFactory;
import cn.fendedex.assistant.widget.FixGridLayout;
import cn.fendedex.assistant.widget.InterceptView;
import cn.fendedex.assistant.widget.RoundProgressBar;
import cn.fendedex.assistant.widget.WheelView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖账号
 *
 */
public class AccountPublishActivity extends BasePublishActivity implements
        OnClickListener {

    // 分类标识
    String gameId;
    // 种类标识
    private String subtypeId;
    private String subtypeName;
    String gameName;
    FixGridLayout imageGridLayout;
    private EditText productNameEdit;
    private EditText productDescEdit;
    private EditText productPriceEdit;
    private EditText gameAccountEdit;
    private EditText gamePasswordEdit;
    private RadioGroup safeKeyGroup;
    EditText safeKeyEdit;
    EditText mobileEdit;
    private EditText qqEdit;
    private EditText userCmdEdit;
    TextView onlineTimeView;
    TextView bindInfoView;
    private RadioGroup validityDayGroup;
    private TextView serverAreaView;
    private TextView productTipView;
    private TextView userTipView;
    private TextView pageTipView;
    private TextView userInfoTitleView;
    RelativeLayout serviceFeeLayout;
    TextView serviceFeeView;
    TextView discountView;
    TextView actualIncomeView;
    private TextView serviceFeeHelpView;
    private LinearLayout productAttrsLayout;
    private LinearLayout userAttrsLayout;
    /**
     * A non-empty productId puts the screen in edit mode: the title, the validation mode, the
     * submit path and the initial load all branch on it.
     */
    private String productId;
    private String serverName;
    MyProductDetailModel editProductModel;
    /**
     * Comes from the "read_only" extra. When true, an InterceptView blocks all input, validation
     * always passes so both steps can be browsed, and the submit button is hidden in step two.
     */
    private boolean readOnly;
    private InterceptView interceptView;
    /**
     * Scroll offsets remembered on each step switch, so going forward and back returns the user to
     * where they were on each step; both start at 0.
     */
    private int savedScrollYStepOne;
    private int savedScrollYStepTwo;
    private LinearLayout codeLayout;
    private EditText codeEdit;
    Button getCodeButton;

    /**
     * The fields from here to onlineTimeText are filled from the inputs by submitPublish and read
     * later by buildPublishParam, so a publish param built before submitPublish runs carries their
     * old or null values.
     */
    private String productTitle;
    private String productInfo;
    private String productPrice;
    private String gameAccount;
    private String gamePassword;
    private String safeLock;
    private String mobile;
    private String qq;
    private String userCmd;
    private String onlineTimeText;
    /**
     * Server-side paths of uploaded images, rebuilt on every submitPublish from the entities whose
     * upload path is non-empty.
     */
    private List<String> imageUploadPaths = new ArrayList<String>();

    /**
     * Trimmed attribute values collected by submitPublish, one bean per attribute view, sent as
     * product_attrs and seller_attrs.
     */
    private List<CoinRemoteDataBean> productAttrData = new ArrayList<CoinRemoteDataBean>();
    private List<CoinRemoteDataBean> sellerAttrData = new ArrayList<CoinRemoteDataBean>();
    private List<ProductFilterModel.ProductFilter.Item> sellerOnlineTimeItems; // 定制属性：卖家在线时间
    private List<ProductFilterModel.ProductFilter.Item> bindInfoItems; // 定制属性：账号留存情况
    /**
     * Names of the first item of each cached filter, set in loadSellerFilters when the item list
     * is non-empty.
     */
    String sellerOnlineTimeName;
    String bindInfoName;
    private String sellerOnlineTimeValue;
    private String bindInfoValue;
    /**
     * Positions in sellerOnlineTimeItems and bindInfoItems. They start at 0, so the first item is
     * sent when the user never picks; the wheel dialogs open at them and autoFillEditValues moves
     * them to the saved values.
     */
    int sellerOnlineTimeIndex;
    int bindInfoIndex;
    /**
     * Result of the publish or modify request, read by onPublishSuccess to decide between the
     * review dialog and the direct jump to goods management.
     */
    ProductPublishModel publishResultModel;
    boolean supportDb; // 是否支持担保
    boolean supportNoImage; // 是否支持客服交易
    TradeCostModel tradeCostModel;

    private LayoutInflater layoutInflater;
    private ScrollView scrollView;
    private LinearLayout stepOneLayout;
    private LinearLayout stepTwoLayout;
    private Button submitButton;
    /**
     * False while step one is shown. The submit button and the back key both switch on it.
     */
    private boolean inStepTwo;

    private RelativeLayout newbieLayout;
    private ImageView newbieCloseView;

    private LinearLayout tradeModeLayout; // 交易方式
    LinearLayout userPwdLayout; // 游戏账号和密码
    RadioGroup jtGroup;
    TextView jtNoticeTitleView;
    TextView jtNoticeDescView;
    private RadioGroup tradeModeGroup;
    private RadioButton tradeModeJsButton;
    private RadioButton tradeModeDbButton;
    TextView tradeModeDescView;
    /**
     * Request codes for startActivityForResult: server selection comes back with
     * REQUEST_SERVER_CODE, and the product id to shelve with REQUEST_PRODUCT_CODE.
     */
    private final int REQUEST_SERVER_CODE = 19;
    private final int REQUEST_PRODUCT_CODE = 20;

    /**
     * Drives the SMS resend countdown in the publish-check dialog; countdownValue is reset to 60
     * each time that dialog opens.
     */
    Handler countdownHandler = new CountdownHandler(this);
    int countdownValue = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_publish);
        initView();
        initImageGrid();
        loadSellerFilters();
        loadTradeCost();
    }

    protected void initView() {
        ImageButton backButton = (ImageButton) findViewById(R.id.activity_back_btn);
        backButton.setOnClickListener(new BackClickListener(this));
        // Without extras these stay unset. The later boolean extras in this method then read as
        // false.
        if (getIntent().getExtras() != null) {
            gameId = getIntent().getExtras().getString("game_id");
            subtypeId = getIntent().getExtras().getString("subtype_id");
            subtypeName = getIntent().getExtras().getString("subtype_name");
            gameName = getIntent().getExtras().getString("game_name");
            productId = getIntent().getExtras().getString("product_id");
            readOnly = getIntent().getExtras().getBoolean("read_only");
            serverName = getIntent().getExtras().getString("game_server_name");
            serverId = getIntent().getExtras().getString("game_server_id");
            gameAccount = getIntent().getExtras().getString("game_account");
        }
        TextView titleView = (TextView) findViewById(R.id.activity_title);
        // Read-only mode takes precedence over edit mode for the title, so a read-only product id
        // still shows the view title.
        if (readOnly) {
            titleView.setText("查看发布信息");
        } else if (StringUtil.isNotEmpty(productId)) {
            titleView.setText("编辑商品");
        } else {
            titleView.setText("发布账号");
        }

        TextView noticeView = (TextView) findViewById(R.id.publish_notice_qq);
        // Both notice flags write into the same view. When both are set, the second branch
        // overwrites the text, and its dialog repeats whatever text the view then holds.
        if (getIntent().getBooleanExtra("is_qq_type", false)) {
            noticeView.setVisibility(View.VISIBLE);
        }
        if (getIntent().getBooleanExtra("is_8868_type", false)) {
            if (UserSession.isWandoujiaGame(gameId)) {
                noticeView.setText(R.string.account_publish_notice_8868_wandoujia);
            } else {
                noticeView.setText(R.string.account_publish_notice_8868);
            }
            noticeView.setVisibility(View.VISIBLE);
            DialogFactory.createNoticeDialog(this, "交易说明", noticeView.getText().toString(),
                    "我知道了").show();
        }

        newbieLayout = (RelativeLayout) findViewById(R.id.layout_xinshou);
        newbieLayout.setOnClickListener(this);
        newbieCloseView = (ImageView) findViewById(R.id.iv_xinshou_close);
        newbieCloseView.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.scrollview);
        stepOneLayout = (LinearLayout) findViewById(R.id.layout_step_one);
        stepTwoLayout = (LinearLayout) findViewById(R.id.layout_step_two);
        submitButton = (Button) findViewById(R.id.btn_submit);
        stepTwoLayout.setVisibility(View.GONE);

        tradeModeLayout = (LinearLayout) findViewById(R.id.layout_trade_mode);
        userPwdLayout = (LinearLayout) findViewById(R.id.layout_user_pwd_info);
        tradeModeGroup = (RadioGroup) findViewById(R.id.rg_trade_mode);
        tradeModeDescView = (TextView) findViewById(R.id.tv_trade_mode_desc);
        // Without the "support_db" extra the trade-mode radio group stays hidden. The submit
        // handler applies the same rule again when step two is entered.
        supportDb = getIntent().getBooleanExtra("support_db", false);
        if (!supportDb) {
            tradeModeGroup.setVisibility(View.GONE);
        }

        jtGroup = (RadioGroup) findViewById(R.id.rg_jt);
        jtNoticeTitleView = (TextView) findViewById(R.id.tv_jt_notice_title);
        jtNoticeDescView = (TextView) findViewById(R.id.tv_jt_notice_desc);
        supportNoImage = getIntent().getBooleanExtra("support_no_image", false);
        // The jt choice group is shown only when the extra allows it. Its current selection
        // decides isNoImage, which relaxes the screenshot minimum and forces the js trade mode.
        if (supportNoImage) {
            jtGroup.setVisibility(View.VISIBLE);
        }
        jtGroup.setOnCheckedChangeListener(new NoImageCheckedListener(this));

        codeLayout = (LinearLayout) findViewById(R.id.code_main);
        codeEdit = (EditText) findViewById(R.id.game_code_edit);
        getCodeButton = (Button) findViewById(R.id.get_code_button);
        // 未绑定手机号时需要短信验证码
        if (UserSession.getMemberInfo().getMobile() != null && !UserSession.getMemberInfo().getMobile().equals("")) {
            // needSmsCode is fixed here for the life of the screen. It makes the code input
            // required in submitPublish and makes buildPublishParam send sms_vcode.
            needSmsCode = false;
            codeLayout.setVisibility(View.GONE);
        } else {
            needSmsCode = true;
            codeLayout.setVisibility(View.VISIBLE);
        }
        getCodeButton.setOnClickListener(this);

        tradeModeGroup.setOnCheckedChangeListener(new TradeModeCheckedListener(this));
        tradeModeJsButton = (RadioButton) findViewById(R.id.rb_trade_mode_js);
        tradeModeDbButton = (RadioButton) findViewById(R.id.rb_trade_mode_db);

        interceptView = (InterceptView) findViewById(R.id.layout_notouch);
        layoutInflater = LayoutInflater.from(this);
        imageGridLayout = (FixGridLayout) findViewById(R.id.fix_grid_layout);
        productNameEdit = (EditText) findViewById(R.id.et_product_name);
        productDescEdit = (EditText) findViewById(R.id.et_product_desc);
        productPriceEdit = (EditText) findViewById(R.id.et_product_price);
        gameAccountEdit = (EditText) findViewById(R.id.et_game_account);
        // A "game_account" extra prefills the account field; edit mode later overwrites it from
        // the loaded product.
        if (StringUtil.isNotEmpty(gameAccount)) {
            gameAccountEdit.setText(gameAccount);
        }
        gamePasswordEdit = (EditText) findViewById(R.id.et_game_password);
        safeKeyGroup = (RadioGroup) findViewById(R.id.rg_safe_key);
        safeKeyEdit = (EditText) findViewById(R.id.et_game_safe_key);
        safeKeyGroup.setOnCheckedChangeListener(new SafeKeyCheckedListener(this));
        mobileEdit = (EditText) findViewById(R.id.et_user_mobile);
        qqEdit = (EditText) findViewById(R.id.et_user_qq);
        userCmdEdit = (EditText) findViewById(R.id.et_user_cmd);
        onlineTimeView = (TextView) findViewById(R.id.et_user_online_time);
        bindInfoView = (TextView) findViewById(R.id.game_bind_edit);
        // An empty mobile field is filled from the session. It is locked only when the session
        // value is non-empty, so users without a stored number can still type one.
        if (StringUtil.isEmpty(mobileEdit.getText().toString())) {
            mobileEdit.setText(UserSession.getMobile());
            if (!TextUtils.isEmpty(UserSession.getMobile())) {
                mobileEdit.setEnabled(false);
            }
        }
        // When the SMS code row is visible, the mobile field carries a binding hint instead of its
        // default.
        if (codeLayout.getVisibility() == View.VISIBLE) {
            mobileEdit.setHint(R.string.hint_publish_bindmobile);
        }
        if (StringUtil.isEmpty(qqEdit.getText().toString())) {
            qqEdit.setText(UserSession.getQq());
        }

        validityDayGroup = (RadioGroup) findViewById(R.id.rg_validity_day);
        serverAreaView = (TextView) findViewById(R.id.text_area);
        productTipView = (TextView) findViewById(R.id.tv_tip_product);
        userTipView = (TextView) findViewById(R.id.tv_tip_user);
        pageTipView = (TextView) findViewById(R.id.tv_tip_page);
        userInfoTitleView = (TextView) findViewById(R.id.tv_blocktitle_userinfo);
        serviceFeeLayout = (RelativeLayout) findViewById(R.id.rl_shouxufei);
        serviceFeeView = (TextView) findViewById(R.id.tv_shouxufei);
        discountView = (TextView) findViewById(R.id.tv_zhekou);
        actualIncomeView = (TextView) findViewById(R.id.tv_shijidaozhang);
        serviceFeeHelpView = (TextView) findViewById(R.id.tv_shoufei_help);
        serviceFeeHelpView.setOnClickListener(this);
        // The help link is hidden when the app config gives no URL, so onClick never opens an
        // empty page.
        if (StringUtil.isEmpty(UserSession.getAppConfig().trade_cost_help_url)) {
            serviceFeeHelpView.setVisibility(View.GONE);
        }
        productAttrsLayout = (LinearLayout) findViewById(R.id.ll_product_attrs);
        userAttrsLayout = (LinearLayout) findViewById(R.id.ll_user_attrs);

        // 查看模式下屏蔽所有输入
        if (readOnly) {
            // Blocking focus for the descendants as well as intercepting touches keeps the
            // keyboard from opening on the blocked fields.
            interceptView.setIntercept(true);
            interceptView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            AppUtil.showToast("当前为查看模式，不允许修改");
        }
        if (StringUtil.isNotEmpty(serverName)) {
            serverAreaView.setText(serverName);
        }
        // Every price change goes to ProductPriceWatcher.
        productPriceEdit.addTextChangedListener(new ProductPriceWatcher(this));
    }

    protected void initImageGrid() {
        // Sizes each grid tile so three fit per row with some margin. On a 1080-pixel-wide screen,
        // for example, each tile is 1080 / 3 - 20 = 340 pixels square.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // 每行三张图片
        int itemSize = screenWidth / 3 - 20;
        imageGridLayout.setChildWidth(itemSize);
        imageGridLayout.setChildHeight(itemSize);
        // The grid always starts with the add tile as its only child. onResume relies on that tile
        // being the last child whenever there are fewer than 20 images.
        addAddImageButton();
    }

    /**
     * 加载交易费用
     */
    private void loadTradeCost() {
        // Shows the loading indicator before the request; the fee views for price changes depend
        // on the TradeCostModel this request returns.
        showLoading();
        TradeCostParam param = new TradeCostParam();
        param.game_id = gameId;
        param.product_subtype_id = subtypeId;
        new ApiRequest(new TradeCostCallback(this)).request(ApiRequest.DEFAULT_REQUEST_CODE,
                "product.trade_cost", param, TradeCostModel.class);
    }

    /**
     * 加载商品详情或自定义属性
     */
    final void loadProductOrCoinForm() {
        // With a product id the saved product is loaded; otherwise the empty custom-attribute form
        // for the game and subtype is requested.
        if (StringUtil.isNotEmpty(productId)) {
            loadEditProductDetail();
        } else {
            loadCoinProductFilter();
        }
    }

    private void loadSellerFilters() {
        // A null cache leaves both item lists null. Both selection dialogs then do nothing, and
        // submitPublish and submitModify read these lists when they build their filters.
        ProductFilterModel resp = GameListCache.getProductFilter();
        if (resp != null) {
            List<ProductFilterModel.ProductFilter> filters = resp.getFilter_list();
            // Only the seller_online_time and account_bind_info keys are kept; if a key repeats,
            // its last occurrence wins.
            for (int i = 0; i < filters.size(); i++) {
                String key = filters.get(i).getKey();
                if ("seller_online_time".equals(key)) {
                    sellerOnlineTimeItems = filters.get(i).getItem_list();
                    if (sellerOnlineTimeItems != null && sellerOnlineTimeItems.size() != 0) {
                        sellerOnlineTimeName = sellerOnlineTimeItems.get(0).getName();
                    }
                } else if ("account_bind_info".equals(key)) {
                    bindInfoItems = filters.get(i).getItem_list();
                    if (bindInfoItems != null && bindInfoItems.size() != 0) {
                        bindInfoName = bindInfoItems.get(0).getName();
                    }
                }
            }
        }
    }

    /**
     * 在线时间下拉单
     */
    private void showSellerOnlineTimeDialog() {
        // Does nothing when no online-time items were cached. The dialog is not cancelable, so it
        // closes only through its cancel or confirm listener.
        if (sellerOnlineTimeItems != null && sellerOnlineTimeItems.size() > 0) {
            final Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_goods_publish_seller_on_time, null);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            ImageButton mCancelButton = (ImageButton) view
                    .findViewById(R.id.cancel_button);
            mCancelButton
                    .setOnClickListener(new SellerTimeCancelListener(this, dialog));
            final WheelView mTimePV = (WheelView) view
                    .findViewById(R.id.time_pv);
            List<String> sellerOnlineTimeNameList = new ArrayList<String>();
            for (int i = 0; i < sellerOnlineTimeItems.size(); i++) {
                sellerOnlineTimeNameList.add(sellerOnlineTimeItems.get(i)
                        .getName());
            }
            // The wheel lists the item names in cache order and opens at the last chosen position,
            // so that position also indexes sellerOnlineTimeItems.
            mTimePV.setOffset(2);
            mTimePV.setItems(sellerOnlineTimeNameList);
            mTimePV.setSelection(sellerOnlineTimeIndex);
            TextView mTimeSelect = (TextView) view
                    .findViewById(R.id.positiveText);
            mTimeSelect
                    .setOnClickListener(new SellerTimeConfirmListener(this, mTimePV, dialog));
        }
    }

    /**
     * 展示账号留存对话框
     */
    private void showBindInfoDialog() {
        // Reuses the online-time dialog layout for the bind-info choices; the wheel position maps
        // one-to-one onto bindInfoItems.
        if (bindInfoItems != null && bindInfoItems.size() > 0) {
            final Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_goods_publish_seller_on_time, null);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            ImageButton mCancelButton = (ImageButton) view
                    .findViewById(R.id.cancel_button);
            mCancelButton
                    .setOnClickListener(new BindInfoCancelListener(this, dialog));

            final WheelView bindInfoPv = (WheelView) view
                    .findViewById(R.id.time_pv);
            List<String> bindInfoItemsNameList = new ArrayList<String>();
            for (int i = 0; i < bindInfoItems.size(); i++) {
                bindInfoItemsNameList.add(bindInfoItems.get(i).getName());
            }
            bindInfoPv.setOffset(2);
            bindInfoPv.setItems(bindInfoItemsNameList);
            bindInfoPv.setSelection(bindInfoIndex);

            TextView mTimeSelect = (TextView) view
                    .findViewById(R.id.positiveText);
            mTimeSelect
                    .setOnClickListener(new BindInfoConfirmListener(this, bindInfoPv, dialog));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_xinshou:
                WebPageLauncher.openNewbieGuide(this);
                break;
            case R.id.iv_xinshou_close:
                newbieLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_shoufei_help:
                WebPageLauncher.open(this, UserSession.getAppConfig().trade_cost_help_url, "收费标准");

                break;

            case R.id.rl_game_area:
                // The server picker gets the current group and server ids, which are "-1" until a
                // server is chosen or passed in. The result comes back in onActivityResult under
                // REQUEST_SERVER_CODE.
                Intent intent = new Intent(this, SelectServerActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("game_id", gameId);
                intent.putExtra("product_subtype_id", subtypeId);
                intent.putExtra("group_id", groupId);
                intent.putExtra("service_id", serverId);
                startActivityForResult(intent, REQUEST_SERVER_CODE);
                break;
            case R.id.get_code_button:
                // A code is requested only for a non-empty, well-formed number that differs from
                // the mobile already on the member record. The button stays disabled and grey
                // while the request is under way.
                String mobile = mobileEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    AppUtil.showToast(R.string.hint_input_mobile);
                } else if (!ValidateUtil.valiPhoneNumber(mobile)) {
                    AppUtil.showToast(R.string.tip_error_account_format);
                } else if (mobile.equals(UserSession.getMemberInfo().getMobile())) {
                    AppUtil.showToast(R.string.tip_input_different_mobile);
                } else {
                    getCodeButton.setEnabled(false);
                    getCodeButton.setTextColor(Color.LTGRAY);
                    new AccountHomeRequest(new SmsCodeCallback(this))
                            .sendSmsCode(mobile,
                                    "bindmobile");
                }
                break;

            case R.id.rl_user_online_time:
                showSellerOnlineTimeDialog();
                break;
            case R.id.rl_bind:
                showBindInfoDialog();
                break;
            case R.id.btn_submit:
                // The same button either submits from step two or advances from step one. In edit
                // mode step one is validated with isModify true, which skips the server-area check
                // because the area is locked.
                if (inStepTwo) { // 提交发布
                    if (StringUtil.isNotEmpty(productId)) {
                        submitModify();
                    } else {
                        submitPublish();
                    }
                } else { // 下一步
                    if (StringUtil.isNotEmpty(productId)) {
                        if (!validateInput(true)) {
                            return;
                        }
                    } else {
                        if (!validateInput(false)) {
                            return;
                        }
                    }
                    // The step-one scroll offset is saved before hiding that layout, so
                    // onBackPressed can restore it.
                    inStepTwo = true;
                    savedScrollYStepOne = scrollView.getScrollY();
                    stepOneLayout.setVisibility(View.GONE);
                    stepTwoLayout.setVisibility(View.VISIBLE);
                    submitButton.setText("提交");

                    // 交易方式控制
                    if (isNoImage()) {
                        tradeModeJsButton.setChecked(true);
                        tradeModeGroup.setVisibility(View.GONE);
                    } else {
                        tradeModeGroup.setVisibility(supportDb ? View.VISIBLE : View.GONE);
                    }

                    if (readOnly) {
                        submitButton.setVisibility(View.GONE);
                    }
                    // Returns to the step-two offset saved by the last back press, which is 0 the
                    // first time.
                    scrollView.scrollTo(0, savedScrollYStepTwo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the server selection and the product id are left
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SERVER_CODE) {
                // The group id is stored next to the server id so that reopening the picker starts
                // from the current choice.
                serverId = data.getStringExtra("server_id");
                groupId = data.getStringExtra("group_id");
                serverAreaView.setText(data.getStringExtra("server_name"));
                serverName = data.getStringExtra("server_name");
            }
            if (requestCode == REQUEST_PRODUCT_CODE) {
                // This local shadows the productId field. A missing id means the publish result is
                // shown as is; a present one is shelved first.
                String productId = data.getStringExtra("productId");
                if (productId == null) {
                    onPublishSuccess();
                } else {
                    shelveProduct(productId);
                }

            }
        }
    }

    private void shelveProduct(String productId) {
        // Posts the current member's uid and the product id to product.shelve_product and lets
        // ShelveCallback handle the answer.
        showLoading("上架中");
        ShelveParam shelveParam = new ShelveParam();
        shelveParam.setUid(UserSession.getMemberInfo().getUid());
        shelveParam.setProduct_id(productId);
        new ApiRequest(new ShelveCallback(this)).request(ApiRequest.DEFAULT_REQUEST_CODE,
                "product.shelve_product", shelveParam, ShelveModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 先移除末尾的+号按钮
        if (imageEntities.size() < 20) {
            imageGridLayout.removeViewAt(imageGridLayout.getChildCount() - 1);
        }
        // tmp ends up holding the current source paths that are still selected. With entities [a,
        // b, c] and a selection of [b, c, d], tmp is [b, c]: a is removed from the list and the
        // grid, and d is appended as a new entity.
        List<String> tmp = new ArrayList<String>();
        for (int i = 0; i < imageEntities.size(); i++) {
            tmp.add(imageEntities.get(i).getSourcePath());
        }
        tmp.retainAll(SelectionHolder.selectedImagePaths);
        // The index advances only when nothing was removed, because a removal shifts the next
        // entity into index i.
        for (int i = 0; i < imageEntities.size(); ) {
            if (!tmp.contains(imageEntities.get(i).getSourcePath())) {
                imageEntities.remove(i);
                imageGridLayout.removeViewAt(i);
                continue;
            } else {
                i++;
            }
        }

        // Each newly selected path becomes an entity whose view starts uploading immediately
        // through addImageView.
        for (int i = 0; i < SelectionHolder.selectedImagePaths.size(); i++) {
            if (!tmp.contains(SelectionHolder.selectedImagePaths.get(i))) {
                ImageUploadEntity entity = new ImageUploadEntity();
                entity.setSourcePath(SelectionHolder.selectedImagePaths
                        .get(i));
                imageEntities.add(entity);
                addImageView(entity);
            }
        }

        // The add tile returns as the last child only below the 20-image cap, so a full grid has
        // none.
        if (imageEntities.size() < 20) {
            addAddImageButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection lives in a static holder, so it is emptied here to keep the next publish
        // screen from starting with these images.
        SelectionHolder.selectedImagePaths.clear();
        SelectionHolder.selectedImageCache.clear();
    }

    private void addImageView(ImageUploadEntity entity) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_upload_image, null);
        RoundProgressBar rp = (RoundProgressBar) view
                .findViewById(R.id.progress_wheel);
        // The entity keeps a reference to its progress bar, and the bar starts at the entity's
        // stored progress (100 for images already on the server).
        entity.setRoundProgressBar(rp);
        rp.setProgress(entity.getProgress());

        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.item_grid_image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Files under external storage are decoded straight from disk. Any other path is treated
        // as already uploaded, and its upload path is shown as a URI when non-empty.
        if (Environment.getExternalStorageDirectory() != null
                && entity.getSourcePath().startsWith(
                Environment.getExternalStorageDirectory().getAbsolutePath())) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(entity
                    .getSourcePath()));
        } else {
            if (entity.getUploadPath() != null
                    && !entity.getUploadPath().equals("")) {
                imageView
                        .setImageURI(Uri.parse(entity.getUploadPath()));
            }
        }
        ImageButton removeBtn = (ImageButton) view
                .findViewById(R.id.item_delete_view);
        removeBtn
                .setOnClickListener(new RemoveImageClickListener(this, entity, view));
        imageGridLayout.addView(view);
        // The uploading flag stops an image from being uploaded twice when its view is rebuilt.
        // Edit-mode images are created with the flag set, so they are never sent again.
        if (!entity.isUploading()) {
            entity.setUploading(true);
            UploadImageThread.upload(entity);
        }
    }

    /**
     * 添加+号按钮
     */
    final void addAddImageButton() {

        // Uses the image tile layout with the progress bar and the delete button hidden, so the
        // add tile keeps the same size as the image tiles.
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_upload_image, null);
        RoundProgressBar rp = (RoundProgressBar) view
                .findViewById(R.id.progress_wheel);
        rp.setVisibility(View.GONE);

        ImageButton removeBtn = (ImageButton) view
                .findViewById(R.id.item_delete_view);
        removeBtn.setVisibility(View.GONE);

        ImageView imageView = (ImageView) view.findViewById(R.id.item_grid_image);
        imageView.setImageResource(R.drawable.add_image);
        imageView.setOnClickListener(new AddImageClickListener(this));
        imageGridLayout.addView(view);
    }

    /**
     * 加载商品详情
     */
    private void loadEditProductDetail() {
        // Requests the seller's own product detail with type "3", the same value the publish and
        // modify params send as product_type_id.
        showLoading("加载商品信息");
        GoodsModifyParam param = new GoodsModifyParam();
        param.setUid(UserSession.getMemberInfo().getUid());
        param.setProduct_id(productId);
        param.setType("3");
        new ApiRequest(new ProductDetailCallback(this)).request(ApiRequest.DEFAULT_REQUEST_CODE,
                "product.get_my_product_detail", param,
                MyProductDetailModel.class);

    }

    /**
     * 加载Coin发布信息
     */
    final void loadCoinProductFilter() {
        // Requests the attribute form for the current game and subtype; the PublishFilterModel it
        // returns is what updateCustomAttrsView lays out.
        showLoading("加载自定义信息");
        PublishFilterParam param = new PublishFilterParam();
        param.setProduct_subtype_id(subtypeId);
        param.setGame_id(gameId);
        new ApiRequest(new FilterCallback(this)).request(ApiRequest.DEFAULT_REQUEST_CODE,
                "product.get_coin_product_filter_info", param, PublishFilterModel.class);
    }

    void updateCustomAttrsView(PublishFilterModel resp) {
        // Tip views are hidden when their text is empty and shown with the text otherwise.
        Logger.debug(className, "updateCustomAttrsView", "");
        // 是否显示提示
        if (StringUtil.isEmpty(resp.getTips())) {
            productTipView.setVisibility(View.GONE);
        } else {
            productTipView.setText(resp.getTips());
            productTipView.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(resp.getSell_tips())) {
            userTipView.setVisibility(View.GONE);
        } else {
            userTipView.setText(resp.getSell_tips());
            userTipView.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(resp.getPage_tips())) {
            pageTipView.setVisibility(View.GONE);
        } else {
            pageTipView.setText(resp.getPage_tips());
            pageTipView.setVisibility(View.VISIBLE);
        }
        // The layouts and their bean lists are cleared together, so a repeated call neither
        // duplicates rows nor leaves beans pointing at removed EditTexts; validation and
        // submission read only the beans.
        productAttrsLayout.removeAllViews();
        userAttrsLayout.removeAllViews();
        productAttrViews.clear();
        userAttrViews.clear();
        addProductAttrsView(resp);

        addUserAttrsView(resp);
    }

    /**
     * 添加商品属性
     */
    private void addProductAttrsView(PublishFilterModel resp) {
        Logger.debug(className, "addProductAttrsView", "product");
        // A missing or empty attribute list adds nothing and leaves the product section empty.
        List<CoinPublishItemModel> attrs = resp.getProduct_attrs();
        if (attrs == null || attrs.size() == 0) {
            return;
        }
        for (int j = 0; j < attrs.size(); j++) {
            addAttrItemView(ATTR_TYPE_PRODUCT, attrs.get(j), productAttrsLayout,
                    productAttrViews);
        }
    }

    /**
     * 添加账号属性
     */
    private void addUserAttrsView(PublishFilterModel resp) {
        Logger.debug(className, "addProductAttrsView", "user");
        // The user-info title is shown only when there are user attributes, so an empty list hides
        // the whole section heading.
        List<CoinPublishItemModel> attrs = resp.getUser_attrs();
        if (attrs == null || attrs.size() == 0) {
            userInfoTitleView.setVisibility(View.GONE);
            return;
        }
        userInfoTitleView.setVisibility(View.VISIBLE);
        for (int j = 0; j < attrs.size(); j++) {
            addAttrItemView(ATTR_TYPE_USER, attrs.get(j), userAttrsLayout,
                    userAttrViews);
        }
    }

    /**
     * 添加属性项视图
     *
     * @param attrType 0：商品，1：用户属性
     */
    private void addAttrItemView(int attrType, final CoinPublishItemModel attr,
                                 LinearLayout layout, List<CoinRemoteBean> views) {
        // Each attribute row pairs a title with an EditText. The bean keeps the attribute's id,
        // its key and the EditText itself, so values are read from the view at submit time.
        View view = layoutInflater
                .inflate(R.layout.game_equip_sold_view, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        String key = attr.getKey();
        titleView.setText(key);

        final EditText correspondEditText = (EditText) view.findViewById(R.id.edit);
        CoinRemoteBean remoteResource = new CoinRemoteBean();
        remoteResource.setId(attr.getId());
        remoteResource.setKey(key);
        remoteResource.setValue(correspondEditText);
        views.add(remoteResource);

        // For text and number attributes, the value field is only a hint, with a default prompt
        // built from the key. Any other type leaves a plain editable field with no hint.
        if (attr.getType().equals("text")) {
            correspondEditText.setHint(StringUtil.isNotEmpty(attr.getValue()) ? attr
                    .getValue() : "请输入" + attr.getKey());
        } else if (attr.getType().equals("number")) {
            correspondEditText.setHint(StringUtil.isNotEmpty(attr.getValue()) ? attr
                    .getValue() : "请输入" + attr.getKey());
            correspondEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (attr.getType().equals("radio")) {
            correspondEditText.setFocusable(false);
            correspondEditText.setHint("点击选择");
            List<String> attrValues = new ArrayList<String>();
            String[] values = attr.getValue().split("`");
            for (int i = 0; i < values.length; i++) {
                attrValues.add(values[i]);
            }
            correspondEditText.setOnClickListener(new SingleChoiceAttrClickListener(
                    this, correspondEditText, attrValues, key));
        } else if (attr.getType().equals("checkbox")) {
            correspondEditText.setFocusable(false);
            correspondEditText.setHint("点击选择");
            List<String> attrValues = new ArrayList<String>();
            String[] values = attr.getValue().split("`");
            for (int i = 0; i < values.length; i++) {
                attrValues.add(values[i]);
            }

            correspondEditText.setOnClickListener(new MultiChoiceAttrClickListener(
                    this, correspondEditText, attrValues));
        }
        layout.addView(view);

        // 编辑时填充属性值
        if (editProductModel != null && editProductModel.attrs != null) {
            if (attrType == ATTR_TYPE_PRODUCT) {
                List<CoinEditRemoteProductItem> productAttrs = editProductModel.attrs
                        .getProduct_attrs();
                if (productAttrs != null) {
                    for (CoinEditRemoteProductItem a : productAttrs) {
                        if (a.getId().equals(attr.getId())) {
                            correspondEditText.setText(a.getValue());
                        }
                    }
                }
            } else {
                List<CoinEditRemoteSellItem> userAttrs = editProductModel.attrs
                        .getSell_attrs();
                if (userAttrs != null) {
                    for (CoinEditRemoteSellItem a : userAttrs) {
                        if (a.getId().equals(attr.getId())) {
                            correspondEditText.setText(a.getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化编辑值
     */
    final void autoFillEditValues() {
        Logger.debug(className, "autoInputEditValue", "");
        // Does nothing until the product detail has been loaded into editProductModel.
        if (editProductModel != null) {
            // 商品图片
            imageGridLayout.removeAllViews();
            for (int i = 0; i < editProductModel.img.length; i++) {
                ImageUploadEntity entity = new ImageUploadEntity();
                entity.setProgress(100);
                entity.setUploading(true);
                entity.setUploadPath(editProductModel.img[i]);
                entity.setSourcePath(editProductModel.img[i]);

                // The saved URLs are also added to the shared selection so the next onResume keeps
                // these entities instead of removing them. Reading back index i assumes
                // imageEntities was empty on entry.
                SelectionHolder.selectedImagePaths.add(editProductModel.img[i]);
                imageEntities.add(entity);
                addImageView(imageEntities.get(i));
            }
            if (imageEntities.size() < 20) {
                addAddImageButton();
            }

            // 交易方式
            switch (editProductModel.trade_mode) {
                case 4:
                    tradeModeJsButton.setChecked(true);
                    break;
                case 21:
                    tradeModeDbButton.setChecked(true);
                    break;
            }

            // 商品数据
            serverAreaView.setText(editProductModel.server_name);
            serverId = editProductModel.server_id;
            productNameEdit.setText(editProductModel.product_title);
            productDescEdit.setText(editProductModel.product_info);
            // The numeric price becomes text by string concatenation, which fills the field with
            // its plain string form.
            productPriceEdit.setText(editProductModel.product_price + "");
            gameAccountEdit.setText(editProductModel.game_account_name);
            gamePasswordEdit.setText(editProductModel.game_account_passwd);
            safeKeyEdit.setText(editProductModel.game_safe_lock);
            mobileEdit.setText(editProductModel.mobile);
            qqEdit.setText(editProductModel.qq);
            userCmdEdit.setText(editProductModel.user_cmd);
            setValidityDay(editProductModel.validity_day);
            // The saved filter values are matched against the cached item values. On a match, the
            // item's display name is shown and its position becomes the wheel and submit index;
            // without a match, the index stays where it was.
            if (editProductModel.filter_list != null
                    && editProductModel.filter_list.size() > 0) {
                for (int j = 0; j < editProductModel.filter_list.size(); j++) {
                    if (editProductModel.filter_list.get(j).getKey()
                            .equals("seller_online_time")) {
                        sellerOnlineTimeValue = editProductModel.filter_list
                                .get(j).getValue();
                    }
                    if (editProductModel.filter_list.get(j).getKey()
                            .equals("account_bind_info")) {
                        bindInfoValue = editProductModel.filter_list.get(j)
                                .getValue();
                    }
                }
            }
            if (sellerOnlineTimeItems != null
                    && sellerOnlineTimeItems.size() > 0
                    && sellerOnlineTimeValue != null) {
                for (int i = 0; i < sellerOnlineTimeItems.size(); i++) {
                    if (sellerOnlineTimeValue.equals(sellerOnlineTimeItems
                            .get(i).getValue())) {
                        onlineTimeView
                                .setText(sellerOnlineTimeItems.get(i).getName());
                        sellerOnlineTimeIndex = i;
                        break;
                    }
                }
            }
            if (bindInfoItems != null && bindInfoItems.size() > 0
                    && bindInfoValue != null) {
                for (int i = 0; i < bindInfoItems.size(); i++) {
                    if (bindInfoValue.equals(bindInfoItems.get(i).getValue())) {
                        bindInfoView.setText(bindInfoItems.get(i).getName());
                        bindInfoIndex = i;
                        break;
                    }
                }
            }
        }

    }

    final void lockEditFields() {
        // Does nothing outside edit mode. In edit mode the client, server area, account, password
        // and safe-lock inputs are disabled, so these values cannot change after publishing.
        if (editProductModel != null) {
            RelativeLayout clientLayout = (RelativeLayout) findViewById(R.id.rl_game_client);
            clientLayout.setEnabled(false);
            clientLayout.setOnClickListener(null);
            RelativeLayout areaLayout = (RelativeLayout) findViewById(R.id.rl_game_area);
            areaLayout.setEnabled(false);
            areaLayout.setOnClickListener(null);
            serverAreaView.setEnabled(false);
            gameAccountEdit.setEnabled(false);
            gamePasswordEdit.setEnabled(false);
            safeKeyEdit.setEnabled(false);
        }
    }

    private int getValidityDay() {
        // Only the 7-day button yields 7; the 15-day button, any other button or no selection at
        // all yields 15.
        switch (validityDayGroup.getCheckedRadioButtonId()) {
            case R.id.rb_time_7:
                return 7;
            case R.id.rb_time_15:
            default:
                return 15;
        }
    }

    private void setValidityDay(int validatDay) {
        // Inverse of getValidityDay: any value other than 7, such as 30, checks the 15-day button.
        switch (validatDay) {
            case 7:
                validityDayGroup.check(R.id.rb_time_7);
                break;
            case 15:
            default:
                validityDayGroup.check(R.id.rb_time_15);
                break;

        }
    }

    int savedAttrIndex = 4;

    /**
     * Returns true at once in read-only mode so a viewer can still move to step two. Otherwise it
     * shows a toast for the first failing rule and returns false.
     */
    private boolean validateInput(boolean isModify) {
        if (readOnly) {
            return true;
        }

        // 商品信息
        List<String> images = new ArrayList<String>();
        // Any image still below 100% progress blocks validation, and only images with a non-empty
        // upload path count toward the screenshot minimum.
        for (int i = 0; i < imageEntities.size(); i++) {
            if (imageEntities.get(i).getProgress() != 100) {
                AppUtil.showToast("正在上传图片");
                return false;
            }
            if (!TextUtils.isEmpty(imageEntities.get(i).getUploadPath())) {
                images.add(imageEntities.get(i).getUploadPath());
            }
        }
        // 客服交易不限制截图
        if (!isNoImage()) {
            // Unless the no-image (jt) mode is selected, at least three uploaded images are
            // required; with exactly two the check fails.
            if (images.size() < 3) {
                AppUtil.showToast("至少上传三张截图");
                return false;
            }
        }
        if (StringUtil.isEmpty(productNameEdit.getText().toString().trim())) {
            AppUtil.showToast("请输入商品标题");
            return false;
        }
        if (StringUtil.isEmpty(productDescEdit.getText().toString().trim())) {
            AppUtil.showToast("请输入商品描述");
            return false;
        }
        if (StringUtil.isEmpty(productPriceEdit.getText().toString().trim())) {
            AppUtil.showToast("请输入出售价格");
            return false;
        }
        // Prices are checked in order: non-empty, not starting with a dot, then above zero after
        // parsing. So ".5" is rejected by the dot rule, "0" and "0.00" by the zero rule, and "0.5"
        // passes.
        if (productPriceEdit.getText().toString().trim().startsWith(".")) {
            AppUtil.showToast("请输入正确的出售价格");
            return false;
        }

        if (Float.valueOf(productPriceEdit.getText().toString().trim()) <= 0) {
            AppUtil.showToast("售价不能为0");
            return false;
        }

        // Every product attribute needs a non-empty trimmed value, and the toast names the first
        // empty one by its key. User attributes are not checked here.
        if (productAttrViews != null && productAttrViews.size() != 0) {
            for (int i = 0; i < productAttrViews.size(); i++) {
                CoinRemoteBean coinRemoteBean = productAttrViews.get(i);
                if (StringUtil.isEmpty(coinRemoteBean.getValue().getText().toString().trim())) {
                    AppUtil.showToast("请输入" + coinRemoteBean.getKey());
                    return false;
                }
            }
        }

        // Only new listings need a server area, because edit mode locks the area field.
        if (!isModify && StringUtil.isEmpty(serverAreaView.getText().toString().trim())) {
            AppUtil.showToast("请选择游戏区服");
            return false;
        }

        return true;
    }

    /**
     * 提交商品数据
     */
    final void submitPublish() {
        // Step one is validated again before step two, since the step-one fields could have been
        // changed before the submit.
        if (!validateInput(false)) {
            return;
        }

        // The trimmed inputs are stored in fields rather than locals because buildPublishParam,
        // which runs again in publishProduct, reads them from there.
        productTitle = productNameEdit.getText().toString().trim();
        productInfo = productDescEdit.getText().toString().trim();
        productPrice = productPriceEdit.getText().toString().trim();
        gameAccount = gameAccountEdit.getText().toString().trim();
        gamePassword = gamePasswordEdit.getText().toString().trim();
        safeLock = safeKeyEdit.getText().toString().trim();
        mobile = mobileEdit.getText().toString().trim();
        qq = qqEdit.getText().toString().trim();
        userCmd = userCmdEdit.getText().toString().trim();
        onlineTimeText = onlineTimeView.getText().toString().trim();
        if (StringUtil.isEmpty(gameAccount)) {
            AppUtil.showToast("请输入游戏账号");
            return;
        }

        // 校验交易方式
        if (tradeModeGroup.getCheckedRadioButtonId() == R.id.rb_trade_mode_js) {
            if (StringUtil.isEmpty(gamePassword)) {
                AppUtil.showToast("请输入游戏密码");
                return;
            }
            if (safeKeyGroup.getCheckedRadioButtonId() == R.id.rb_safe_key_yes
                    && StringUtil.isEmpty(safeLock)) {
                AppUtil.showToast("请输入安全锁");
                return;
            }
        } else {
            if (StringUtil.isEmpty(userCmd)) {
                AppUtil.showToast("请输入交易暗号");
                return;
            }
        }

        if (StringUtil.isEmpty(onlineTimeText)) {
            AppUtil.showToast("请选择卖家在线时间");
            return;
        }
        // The mobile must be exactly 11 characters, and the QQ at least 5. The SMS code is
        // required only when no mobile was bound at start.
        if (StringUtil.isEmpty(mobile) || mobile.length() != 11) {
            AppUtil.showToast("请输入11位长度手机号码");
            return;
        }

        if (needSmsCode && TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            AppUtil.showToast("请输入验证码");
            return;
        }

        if (StringUtil.isEmpty(qq) || qq.length() < 5) {
            AppUtil.showToast("请输入QQ，长度至少5位");
            return;
        }

        // The upload paths and the attribute data are rebuilt from scratch here so that a repeated
        // submit never sends stale or duplicated entries.
        imageUploadPaths.clear();
        for (int i = 0; i < imageEntities.size(); i++) {
            if (imageEntities.get(i).getProgress() != 100) {
                AppUtil.showToast("正在上传图片");
                return;
            }
            if (!TextUtils.isEmpty(imageEntities.get(i).getUploadPath())) {
                imageUploadPaths.add(imageEntities.get(i).getUploadPath());
            }
        }
        productAttrData.clear();
        if (productAttrViews != null && productAttrViews.size() != 0) {
            for (int i = 0; i < productAttrViews.size(); i++) {
                CoinRemoteBean coinRemoteBean = productAttrViews.get(i);
                String value = coinRemoteBean.getValue().getText().toString()
                        .trim();
                if (StringUtil.isEmpty(value)) {
                    AppUtil.showToast("请输入" + coinRemoteBean.getKey());
                    return;
                }
                CoinRemoteDataBean productAttrBean = new CoinRemoteDataBean();
                productAttrBean.setId(coinRemoteBean.getId());
                productAttrBean.setKey(coinRemoteBean.getKey());
                productAttrBean.setValue(value);
                productAttrData.add(productAttrBean);
            }
        }
        sellerAttrData.clear();
        if (userAttrViews != null && userAttrViews.size() != 0) {
            for (int i = 0; i < userAttrViews.size(); i++) {
                CoinRemoteBean coinRemoteBean = userAttrViews.get(i);
                String value = coinRemoteBean.getValue().getText().toString()
                        .trim();
                if (StringUtil.isEmpty(value)) {
                    AppUtil.showToast("请输入" + coinRemoteBean.getKey());
                    return;
                }
                CoinRemoteDataBean sellerAttrBean = new CoinRemoteDataBean();
                sellerAttrBean.setId(coinRemoteBean.getId());
                sellerAttrBean.setKey(coinRemoteBean.getKey());
                sellerAttrBean.setValue(value);
                sellerAttrData.add(sellerAttrBean);
            }
        }

        // Only the pre-check is sent here. AccountPublishCheckCallback receives its answer, and
        // the real publish happens later in publishProduct.
        showLoading("校验信息...");

        ProductPublishParam publishParam = buildPublishParam();
        new ApiRequest(new AccountPublishCheckCallback(this)).request(
                "product.publish_check", publishParam,
                AccountPublishCheckModel.class);
    }

    void showPublishCheckDialog(final AccountPublishCheckModel response) {
        // The dialog cannot be cancelled, so it closes only through its own buttons. Its dismiss
        // listener is registered right after the countdown value is reset to 60.
        final Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_goods_publish_check, null);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();

        countdownValue = 60;
        dialog.setOnDismissListener(new CheckDialogDismissListener(this));

        LinearLayout verifyLayout = (LinearLayout) view.findViewById(R.id.layout_verify);
        TextView verifyMsgView = (TextView) view.findViewById(R.id.tv_verify_sms_msg);
        TextView officalMsgView = (TextView) view.findViewById(R.id.tv_official_msg);
        EditText verifyCodeEdit = (EditText) view.findViewById(R.id.et_verify_code);
        TextView getAgainView = (TextView) view.findViewById(R.id.tv_get_again);
        TextView verifyNoticeView = (TextView) view.findViewById(R.id.tv_msg_verify_notice_msg);
        TextView delayMsgView = (TextView) view.findViewById(R.id.tv_msg_delay);
        TextView subAccountMsgView = (TextView) view.findViewById(R.id.tv_msg_subaccount);

        getAgainView.setOnClickListener(new GetCodeAgainClickListener(this, dialog));
        // The verify section and its countdown appear only when the check says an SMS code was
        // sent; the first tick is posted one second later.
        if (response.send_sms_code) {
            verifyLayout.setVisibility(View.VISIBLE);
            verifyMsgView.setText(StringUtil.formatText(response.verify_msg));
            officalMsgView.setText(StringUtil.formatText(response.official_msg));

            CodeCountdownRunnable runnable = new CodeCountdownRunnable(this, getAgainView);
            countdownHandler.postDelayed(runnable, 1000);
        } else {
            verifyLayout.setVisibility(View.GONE);
        }

        // Each optional message is shown only when its flag or text is present, so the dialog
        // shows only the notices that apply to this check.
        if (response.delay_payment) {
            delayMsgView.setText(StringUtil.formatText(response.delay_msg));
            delayMsgView.setVisibility(View.VISIBLE);
        } else {
            delayMsgView.setVisibility(View.GONE);
        }

        if (response.sub_account_alert) {
            subAccountMsgView.setText(StringUtil.formatText(response.sub_account_msg));
            subAccountMsgView.setVisibility(View.VISIBLE);
        } else {
            subAccountMsgView.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(response.verify_notice)) {
            verifyNoticeView.setText(response.verify_notice);
            verifyNoticeView.setVisibility(View.VISIBLE);
        } else {
            verifyNoticeView.setVisibility(View.GONE);
        }

        Button yesButton = (Button) view.findViewById(R.id.btn_yes);
        // The confirm listener gets the check response, the code field and its own button; the
        // cancel listener gets the dialog so it can close it.
        yesButton.setOnClickListener(new PublishCheckConfirmListener(this, response, verifyCodeEdit, yesButton));
        Button noButton = (Button) view.findViewById(R.id.btn_no);
        noButton.setOnClickListener(new PublishCheckCancelListener(this, dialog));
    }

    void publishProduct(String verifyCode) {
        // Rebuilds the param from the fields captured by submitPublish, adds the code typed in the
        // check dialog, and sends it with request code 2000.
        showLoading("发布中...");
        ProductPublishParam publishParam = buildPublishParam();
        publishParam.setVerify_code(verifyCode);
        new ApiRequest(new PublishCallback(this)).request(2000,
                "product.publish_product", publishParam,
                ProductPublishModel.class);
    }

    @Override
    public void onPublishReady() {
    }

    /**
     * 提交修改
     */
    private void submitModify() {
        // Edit-mode submit. Unlike submitPublish it keeps the inputs in locals and builds a
        // ProductModifyParam directly instead of going through buildPublishParam.
        if (!validateInput(true)) {
            return;
        }
        String productTitle = productNameEdit.getText().toString().trim();
        String productInfo = productDescEdit.getText().toString().trim();
        String productPrice = productPriceEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String qq = qqEdit.getText().toString().trim();
        String userCmd = userCmdEdit.getText().toString().trim();
        String onlineTimeText = onlineTimeView.getText().toString().trim();
        String bindInfoText = bindInfoView.getText().toString().trim();
        String gameAccount = gameAccountEdit.getText().toString().trim();
        String gamePassword = gamePasswordEdit.getText().toString().trim();
        String safeLock = safeKeyEdit.getText().toString().trim();
        // Editing only requires a non-empty mobile, not exactly 11 characters. It also requires a
        // bind-info choice, which the publish path does not check.
        if (StringUtil.isEmpty(mobile)) {
            AppUtil.showToast("请输入11位长度手机号码");
            return;
        }
        if (StringUtil.isEmpty(qq) || qq.length() < 5) {
            AppUtil.showToast("请输入QQ，长度至少5位");
            return;
        }
        if (StringUtil.isEmpty(gameAccount)) {
            AppUtil.showToast("请输入游戏账号");
            return;
        }
        // 校验交易方式
        if (tradeModeGroup.getCheckedRadioButtonId() == R.id.rb_trade_mode_js) {
            if (StringUtil.isEmpty(gamePassword)) {
                AppUtil.showToast("请输入密码");
                return;
            }
            if (safeKeyGroup.getCheckedRadioButtonId() == R.id.rb_safe_key_yes
                    && StringUtil.isEmpty(safeLock)) {
                AppUtil.showToast("请输入安全锁");
                return;
            }
        } else {
            if (StringUtil.isEmpty(userCmd)) {
                AppUtil.showToast("请输入交易口令");
                return;
            }
        }
        if (StringUtil.isEmpty(onlineTimeText)) {
            AppUtil.showToast("请选择卖家在线时间");
            return;
        }
        if (StringUtil.isEmpty(bindInfoText)) {
            AppUtil.showToast("请选择绑定情况");
            return;
        }
        // 商品信息
        List<String> images = new ArrayList<String>();
        // The image list is rebuilt here, so any image still uploading blocks the modify request.
        for (int i = 0; i < imageEntities.size(); i++) {
            if (imageEntities.get(i).getProgress() != 100) {
                AppUtil.showToast("正在上传图片");
                return;
            }
            if (!TextUtils.isEmpty(imageEntities.get(i).getUploadPath())) {
                images.add(imageEntities.get(i).getUploadPath());
            }
        }

        // The shared attribute lists are cleared, but the values actually sent are collected into
        // the fresh local lists productAttrDataList and sellerAttrDataList.
        productAttrData.clear();
        List<CoinRemoteDataBean> productAttrDataList = new ArrayList<CoinRemoteDataBean>();
        if (productAttrViews != null && productAttrViews.size() != 0) {
            for (int i = 0; i < productAttrViews.size(); i++) {
                CoinRemoteBean coinRemoteBean = productAttrViews.get(i);
                String value = coinRemoteBean.getValue().getText().toString()
                        .trim();
                if (StringUtil.isEmpty(value)) {
                    AppUtil.showToast("请输入" + coinRemoteBean.getKey());
                    return;
                }
                CoinRemoteDataBean coinRemoteDataBean = new CoinRemoteDataBean();
                coinRemoteDataBean.setId(coinRemoteBean.getId());
                coinRemoteDataBean.setKey(coinRemoteBean.getKey());
                coinRemoteDataBean.setValue(value);
                productAttrDataList.add(coinRemoteDataBean);
            }
        }

        sellerAttrData.clear();
        List<CoinRemoteDataBean> sellerAttrDataList = new ArrayList<CoinRemoteDataBean>();
        if (userAttrViews != null && userAttrViews.size() != 0) {
            for (int i = 0; i < userAttrViews.size(); i++) {
                CoinRemoteBean coinRemoteBean = userAttrViews.get(i);
                String value = coinRemoteBean.getValue().getText().toString()
                        .trim();
                if (StringUtil.isEmpty(value)) {
                    AppUtil.showToast("请输入" + coinRemoteBean.getKey());
                    return;
                }
                CoinRemoteDataBean coinRemoteDataBean = new CoinRemoteDataBean();
                coinRemoteDataBean.setId(coinRemoteBean.getId());
                coinRemoteDataBean.setKey(coinRemoteBean.getKey());
                coinRemoteDataBean.setValue(value);
                sellerAttrDataList.add(coinRemoteDataBean);
            }
        }
        ProductModifyParam param = new ProductModifyParam();
        param.setProduct_id(productId);
        param.setUid(UserSession.getMemberInfo().getUid());
        param.setGame_id(gameId);
        param.setProduct_type_id("3");
        param.setProduct_subtype_id(subtypeId);
        param.setServer_id(serverId);
        param.setMobile(mobile);
        param.setQq(qq);
        param.setProduct_title(productTitle);
        param.setProduct_info(productInfo);
        param.setProduct_price(productPrice);
        param.setValidity_day(getValidityDay());
        param.setImage_list(images);
        param.setNo_image(isNoImage()); // 交易方式
        // The js mode sends trade mode 4 with password and safe lock, and the db mode sends 21.
        // With neither checked, no trade mode is set.
        switch (tradeModeGroup.getCheckedRadioButtonId()) {
            case R.id.rb_trade_mode_js:
                param.setTrade_mode(4);
                param.setGame_account_passwd(gamePassword);
                param.setGame_safe_lock(safeLock);
                break;
            case R.id.rb_trade_mode_db:
                param.setTrade_mode(21);
                break;
        }
        param.setGame_account_name(gameAccount);
        param.setUser_cmd(userCmd);
        // Attribute lists are sent only when the form had attribute rows; otherwise null is sent
        // explicitly.
        if (productAttrViews != null && productAttrViews.size() != 0) {
            param.setProduct_attrs(productAttrDataList);
        } else {
            param.setProduct_attrs(null);
        }
        if (userAttrViews != null && userAttrViews.size() != 0) {
            param.setSeller_attrs(sellerAttrDataList);
        } else {
            param.setSeller_attrs(null);
        }

        // Both filter values come from the current indexes, which are 0 unless chosen or restored
        // from the saved product, so the first cached item is sent by default.
        sellerOnlineTimeValue = sellerOnlineTimeItems
                .get(sellerOnlineTimeIndex).getValue();
        bindInfoValue = bindInfoItems.get(bindInfoIndex).getValue();

        ProductListFilter onLineFilter = new ProductListFilter();
        onLineFilter.setKey("seller_online_time");
        onLineFilter.setValue(sellerOnlineTimeValue);
        ProductListFilter infoFilter = new ProductListFilter();
        infoFilter.setKey("account_bind_info");
        infoFilter.setValue(bindInfoValue);
        List<ProductListFilter> productListFilters = new ArrayList<ProductListFilter>();
        productListFilters.add(onLineFilter);
        productListFilters.add(infoFilter);
        param.setFilter_list(productListFilters);

        showLoading("提交中...");
        // Sent with request code 2000, the same code publishProduct uses; ModifyCallback receives
        // the answer.
        new ApiRequest(new ModifyCallback(this)).request(2000, "product.modify_product",
                param, ProductPublishModel.class);
    }

    @Override
    public void onBackPressed() {
        // In step two, back returns to step one instead of leaving. It saves the step-two offset,
        // restores the step-one offset and the "下一步" label, and shows the submit button again,
        // which read-only mode hides in step two.
        if (inStepTwo) {
            inStepTwo = false;
            savedScrollYStepTwo = scrollView.getScrollY();
            stepOneLayout.setVisibility(View.VISIBLE);
            stepTwoLayout.setVisibility(View.GONE);
            submitButton.setText("下一步");
            submitButton.setVisibility(View.VISIBLE);
            scrollView.scrollTo(0, savedScrollYStepOne);
        } else {
            finish();
        }
    }

    private ProductPublishParam buildPublishParam() {
        // Builds the publish param from the fields captured by submitPublish, so it is used for
        // both the check request and the final publish request.
        ProductPublishParam param = new ProductPublishParam();
        param.setUid(UserSession.getMemberInfo().getUid());
        param.setGame_id(gameId);
        param.setProduct_type_id("3");
        param.setProduct_subtype_id(subtypeId);
        param.setServer_id(serverId);
        param.setMobile(mobile);
        param.setQq(qq);
        // The typed SMS code is sent only when no mobile was bound at start; otherwise sms_vcode
        // stays unset.
        if (needSmsCode) {
            param.setSms_vcode(codeEdit.getText().toString().trim());
        }
        param.setProduct_title(productTitle);
        param.setProduct_info(productInfo);
        param.setProduct_price(productPrice);
        // Trade mode follows the checked button: js sends 4 with password and safe lock, db sends
        // 21, and with no button checked neither is set.
        switch (tradeModeGroup.getCheckedRadioButtonId()) {
            case R.id.rb_trade_mode_js:
                param.setTrade_mode(4);
                param.setGame_account_passwd(gamePassword);
                param.setGame_safe_lock(safeLock);
                break;
            case R.id.rb_trade_mode_db:
                param.setTrade_mode(21);
                break;
        }
        param.setGame_account(gameAccount);
        param.setUser_cmd(userCmd);
        param.setValidity_day(getValidityDay());
        // Shares imageUploadPaths and the attribute lists rather than copying them, so later
        // changes to those fields show up in the returned param.
        param.setImage_list(imageUploadPaths);
        param.setNo_image(isNoImage()); // 交易方式

        if (productAttrViews != null && productAttrViews.size() != 0) {
            param.setProduct_attrs(productAttrData);
        } else {
            param.setProduct_attrs(null);
        }
        if (userAttrViews != null && userAttrViews.size() != 0) {
            param.setSeller_attrs(sellerAttrData);
        } else {
            param.setSeller_attrs(null);
        }

        // Reads the items at the current indexes. These lists are filled only by
        // loadSellerFilters, so their contents decide which values can be sent.
        sellerOnlineTimeValue = sellerOnlineTimeItems
                .get(sellerOnlineTimeIndex).getValue();
        bindInfoValue = bindInfoItems.get(bindInfoIndex).getValue();

        ProductListFilter firstFilter = new ProductListFilter();
        firstFilter.setKey("seller_online_time");
        firstFilter.setValue(sellerOnlineTimeValue);
        ProductListFilter secondFilter = new ProductListFilter();
        secondFilter.setKey("account_bind_info");
        secondFilter.setValue(bindInfoValue);
        List<ProductListFilter> productListFilters = new ArrayList<ProductListFilter>();
        productListFilters.add(firstFilter);
        productListFilters.add(secondFilter);
        param.setFilter_list(productListFilters);
        return param;
    }

    private static final int STATE_A = 0;
    private static final int STATE_B = 1;
    private static final int STATE_C = 2;

    void showRealNameDialog(final String productId) {
        // Shows a dialog that cannot be cancelled, where the positive button saves a draft through
        // SaveDraftClickListener and the negative one hands the product id to
        // RealNameClickListener.
        Dialog dia = new Dialog(this, R.style.MyAlertDialog);
        View v = LayoutInflater.from(this).inflate(
                R.layout.dialog_default_style, null);
        dia.setCancelable(false);
        dia.setContentView(v);
        dia.show();

        Window window = dia.getWindow();
        TextView msg = (TextView) window.findViewById(R.id.content_text);
        msg.setText("为保证买卖双方利益，该商品需要实名认证才能上架。");

        Button saveBtn = (Button) window.findViewById(R.id.positiveButton);
        saveBtn.setText("保存草稿");
        saveBtn.setOnClickListener(new SaveDraftClickListener(this));

        Button realNameBtn = (Button) window.findViewById(R.id.negativeButton);
        realNameBtn.setText("实名认证");
        realNameBtn
                .setOnClickListener(new RealNameClickListener(this, productId));
    }


    final void onPublishSuccess() {
        // Needs publishResultModel to be set before it runs. When need_verify is true, a result
        // dialog is shown; otherwise the user goes straight to goods management.
        if (publishResultModel.isNeed_verify()) { // 显示发布成功弹框
            Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_goods_publish_result, null);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            Window window = dialog.getWindow();

            TextView tv = (TextView) window.findViewById(R.id.notice_text);
            // The notice text is replaced only for members who do not follow (isHas_follow_wx
            // false). The configured notice is used when non-empty, and the built-in string
            // otherwise.
            if (!UserSession.getMemberInfo().isHas_follow_wx()) {
                if (StringUtil.isNotEmpty(UserSession.getAppConfig().publish_weixin_notice)) {
                    tv.setText(UserSession.getAppConfig().publish_weixin_notice);
                } else {
                    tv.setText(R.string.notice_follow_wx);
                }
            }

            // The delay message, the help message and the help button each appear only when the
            // result carries the matching text or URL.
            TextView delayTv = (TextView) window.findViewById(R.id.delay_msg);
            if (StringUtil.isNotEmpty(publishResultModel.getDelay_msg())) {
                delayTv.setVisibility(View.VISIBLE);
                delayTv.setText(publishResultModel.getDelay_msg());
            } else {
                delayTv.setVisibility(View.GONE);
            }

            TextView helpMsgView = (TextView) window.findViewById(R.id.help_msg);
            if (StringUtil.isNotEmpty(publishResultModel.getPublish_help_msg())) {
                helpMsgView.setVisibility(View.VISIBLE);
                helpMsgView.setText(publishResultModel.getPublish_help_msg());
            } else {
                helpMsgView.setVisibility(View.GONE);
            }

            Button helpBtn = (Button) window.findViewById(R.id.helpButton);
            if (StringUtil.isNotEmpty(publishResultModel.getPublish_help_url())) {
                helpBtn.setVisibility(View.VISIBLE);
                helpBtn.setOnClickListener(new PublishHelpClickListener(this));
            } else {
                helpBtn.setVisibility(View.GONE);
            }

            Button confitmBtn = (Button) window.findViewById(R.id.positiveButton);
            confitmBtn.setOnClickListener(new PublishResultConfirmListener(this, dialog));

            ImageButton closeBtn = (ImageButton) window
                    .findViewById(R.id.cancel_button);
            closeBtn.setOnClickListener(new PublishResultCloseListener(this, dialog));

        } else {
            // 不需要客服审核，直接发布成功，并跳转到商品管理
            AppUtil.showToast("发布成功");
            Bundle localBundle = new Bundle();
            localBundle.putInt("position", 4);
            Intent intent = new Intent(this, GoodsManagerActivity.class);
            intent.putExtras(localBundle);
            startActivity(intent);
            this.finish();
        }
    }

    private boolean isNoImage() {
        // True only while the kefu button of the jt group is checked; step switching, validation
        // and both params read it.
        return jtGroup.getCheckedRadioButtonId() == R.id.rb_jt_kefu;
    }

    /**
     * Holds the uploaded and uploading images in grid order: entity i is shown by grid child i,
     * and the add tile, when present, comes after them.
     */
    List<ImageUploadEntity> imageEntities = new ArrayList<ImageUploadEntity>();
    private static final int ATTR_TYPE_USER = 1; // 用户属性
    private static final int ATTR_TYPE_PRODUCT = 0; // 商品属性
    /**
     * Attribute rows added by addAttrItemView. They are cleared and rebuilt with the layouts in
     * updateCustomAttrsView and read at validation and submit time.
     */
    private List<CoinRemoteBean> productAttrViews = new ArrayList<CoinRemoteBean>();
    private List<CoinRemoteBean> userAttrViews = new ArrayList<CoinRemoteBean>();

    /**
     * Both default to "-1" until a server is chosen or passed in. They are sent to the server
     * picker and in the publish and modify params.
     */
    private String groupId = "-1";
    private String serverId = "-1";
    /**
     * Set once in initView from whether the member record has a non-empty mobile.
     */
    private boolean needSmsCode = false;

}
