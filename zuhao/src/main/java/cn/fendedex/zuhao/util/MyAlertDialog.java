/*
 * A single-button alert dialog whose text views are filled in onCreate after ButterKnife binding.
 * Tapping submit runs the optional listener and then dismisses the dialog.
 */
package cn.fendedex.zuhao.util;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;

public class MyAlertDialog  extends AlertDialog {
    BaseActivity activity;
    String title;
    String desc;
    String submitText;
    View.OnClickListener listener;
    // bound in MyAlertDialog_ViewBinding
    TextView tvTitle;
    TextView tvDesc;
    TextView tvSubmit;

    public MyAlertDialog(BaseActivity activity, String title, String desc, String submitText, View.OnClickListener listener) {
        // Uses the MyAlertDialog style resource instead of the default alert theme.
        super(activity, R.style.MyAlertDialog);
        this.activity=activity;
        this.title=title;
        this.desc=desc;
        this.submitText=submitText;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_alert);
        // Binding must come after setContentView because it looks up views in the inflated layout.
        // A null constructor string leaves that view with the layout's own text.
        ButterKnife.bind(this);

        if(title!=null) {
            tvTitle.setText(title);
        }
        if(desc!=null) {
            tvDesc.setText(desc);
        }
        if(submitText!=null) {
            tvSubmit.setText(submitText);
        }

    }


    /**
     * The binding's click listener calls this. The dialog is dismissed even when no listener was
     * given.
     */
    public void onclick_submit(View v) {
        if(listener!=null) {
            listener.onClick(v);
        }
        this.dismiss();
    }


}
