/*
 * Shows the bundled policy page in a full-screen WebView dialog that cannot be cancelled, and
 * reports the user's choice through an optional Callback. Each button dismisses the dialog first,
 * then calls onSubmit or onCancel.
 */
package cn.fendedex.zuhao.util;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;

/**
 * 用户服务协议
 */
public class ProtocolDialog extends AlertDialog {

    BaseActivity activity;

    public ProtocolDialog(BaseActivity activity) {
        super(activity, R.style.MyAlertDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        // The back key and outside taps cannot close the dialog, so the two buttons are the only
        // way out.
        this.setCancelable(false);

        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onSubmit();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });

        WebView webView = findViewById(R.id.web_view);
        // The page is read from the app's assets folder, so it loads without network access.
        webView.loadUrl("file:///android_asset/policy.html");
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSubmit();

        void onCancel();
    }

    @Override
    public void show() {
        // Attributes are changed after super.show so the sizing applies to the window as shown,
        // and the decor padding is cleared so the content reaches the screen edges.
        super.show();
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        ((WindowManager.LayoutParams) params).gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes((WindowManager.LayoutParams) params);
    }
}
