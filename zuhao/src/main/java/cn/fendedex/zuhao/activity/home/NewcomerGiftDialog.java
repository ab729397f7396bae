/*
 * Dialog that lists up to four newcomer gifts and lets the user claim them. A tap on the main area
 * claims at once if a uid is stored. Otherwise it starts LoginActivity through the HomeFragment
 * for a result, and HomeFragment.onActivityResult then calls the static getGift. getGift posts the
 * uid to the "app.getNewcomerGift" task and shows a loading message while waiting. A success
 * response opens a congratulation dialog whose button loads the returned web page; otherwise a
 * notice says the user is no longer a newcomer.
 */
package cn.fendedex.zuhao.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.FendedexHttpService;
import cn.fendedex.base.http.base.task.OnTaskResultListener;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.MyAlertDialog;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.NewcomerGift;
import cn.fendedex.zuhao.vo.model.user.GetNewcomerGiftModel;
import cn.fendedex.zuhao.vo.param.UidParam;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewcomerGiftDialog extends AlertDialog {
    List<NewcomerGift> gifts;
    BaseActivity activity;
    HomeFragment fragment;
    LayoutInflater inflater;


    public NewcomerGiftDialog(BaseActivity context, HomeFragment fragment, List<NewcomerGift> gifts) {
        super(context, R.style.MyAlertDialog);
        this.activity = context;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.gifts = gifts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newcomer_gift);
        // Outside touches do not close the dialog; the close icon does.
        setCanceledOnTouchOutside(false);

        View ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener((v) -> {
            dismiss();
        });

        View llMain = findViewById(R.id.ll_main);
        llMain.setOnClickListener((v) -> {
            // A uid above zero is treated as logged in.
            if (FendedexAppPrefs.getUid() > 0) {
                getGift(activity, NewcomerGiftDialog.this);
            } else {
                Intent it = new Intent(activity, LoginActivity.class);
                // Started through the fragment so the result reaches
                // HomeFragment.onActivityResult, which performs the claim. This dialog is closed
                // meanwhile.
                fragment.startActivityForResult(it, HomeFragment.REQUEST_CODE_LOGIN_FOR_GIFT);
                dismiss();
            }
        });

        LinearLayout content = (LinearLayout) findViewById(R.id.content);
        if (gifts != null && gifts.size() > 0) {
            // Caps the list at four: 6 gifts give 4 rows, 2 gifts give 2.
            int limit = (gifts.size() > 4 ? 4 : gifts.size());
            for (int i = 0; i < limit; i++) {
                NewcomerGift gift = gifts.get(i);
                // Inflated against content so its layout params apply, but attached only by the
                // addView call below.
                View itemView = inflater.inflate(R.layout.item_newcomer_gift, content, false);
                SimpleDraweeView imgIcon = itemView.findViewById(R.id.img_icon);
                TextView tvTitle = itemView.findViewById(R.id.tv_title);
                imgIcon.setImageURI(gift.pic);
                tvTitle.setText(gift.name);
                content.addView(itemView);
            }
        }
    }

    /**
     * dialog may be null, as when called from onActivityResult. It is dismissed only when a
     * response arrives; on an exception it stays open.
     */
    public static void getGift(BaseActivity activity, Dialog dialog) {
        activity.showLoading("领取礼包中...");
        UidParam param = new UidParam();
        param.setUid(FendedexAppPrefs.getUid());
        new FendedexHttpService(new OnTaskResultListener() {
            @Override
            public void onProcessData(int taskid, Object responseModel, Object... params) throws Exception {
                activity.destroyLoading();
                if(dialog != null)
                    dialog.dismiss();
                GetNewcomerGiftModel model = (GetNewcomerGiftModel) responseModel;
                // A success result gives a dialog whose button opens the returned URL. Otherwise
                // the user gets a notice that they are already an existing user.
                if(model.isOk()){
                    View.OnClickListener listener = (v) -> {
                        UILoader.loadWebPage(activity, model.getUrl());
                    };
                    MyAlertDialog myAlertDialog = new MyAlertDialog(activity, "恭喜领取成功", "优惠券已放入您的“我的-资产”中\n可速去下单，优惠体验哟", "立即体验", listener);
                    myAlertDialog.show();
                }else{
                    new MyAlertDialog(activity, "温馨提示", "我们已经是老朋友了，请继续关注平台的后续福利哟","我知道了",null).show();
                }
            }

            @Override
            public void onException(int taskid, Exception err, Object... params) {
                activity.destroyLoading();
                // The loading message is cleared in both callbacks. On error, the exception
                // message is shown as a toast.
                FendedexApp.toast(err.getMessage());
            }
        }).start("app.getNewcomerGift", param, GetNewcomerGiftModel.class);
    }
}
