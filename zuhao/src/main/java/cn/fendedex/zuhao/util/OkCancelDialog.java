/*
 * Shows a two-button confirm dialog. The title, body and button labels passed to the constructor
 * are applied in onCreate once the layout is inflated. A click on either button reaches onClick_ok
 * or onClick_cancel through the view binding, runs the matching optional Listener, then dismisses
 * the dialog.
 */
package cn.fendedex.zuhao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.zuhao.R;

public class OkCancelDialog extends AlertDialog {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    String okText;
    String cancalText;
    String title;
    String content;

    OkCancelDialog.Listener okClickListener;
    OkCancelDialog.Listener cancelClickListener;

    /**
     * Any text argument may be null, and onCreate then keeps the text already in the layout.
     */
    public OkCancelDialog(Activity context, String title, String content, String okText, String cancalText) {
        super(context, R.style.MyAlertDialog);
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancalText = cancalText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok_cancel);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // window content and the click handlers are attached here.
        ButterKnife.bind(this);

        if (title != null) {
            txtTitle.setText(title);
        }

        if (content != null) {
            txtContent.setText(content);
        }

        if (okText != null) {
            btnOk.setText(okText);
        }

        if (cancalText != null) {
            btnCancel.setText(cancalText);
        }
    }

    @OnClick(R.id.btn_ok)
    public void onClick_ok() {
        if (okClickListener != null) {
            okClickListener.onClick();
        }
        // The dialog closes even when no listener is set, and the listener runs first while the
        // dialog is still showing.
        this.dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void onClick_cancel() {
        if (cancelClickListener != null) {
            cancelClickListener.onClick();
        }

        this.dismiss();
    }

    public void setOnOkClickListener(OkCancelDialog.Listener listener) {
        this.okClickListener = listener;
    }

    public void setOnCancelClickListener(OkCancelDialog.Listener listener) {
        this.cancelClickListener = listener;
    }

    public interface Listener {
        public void onClick();
    }
}
