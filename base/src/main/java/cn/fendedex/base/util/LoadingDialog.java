/*
 * Wraps a styled Dialog that shows a loading view with an optional tip text. The layout is
 * inflated once in the constructor; the show variants set the tip and then show only if the dialog
 * is not already visible, and cancel closes it.
 */
package cn.fendedex.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.base.R;

public class LoadingDialog {

	private Dialog dialog;
	private TextView tipTextView;
	private Context context;

	public LoadingDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);// 得到加载view
		// Only the inner LinearLayout with id loading_dialog becomes the content view, sized to
		// fill the dialog.
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.loading_dialog); 
		tipTextView = (TextView) v.findViewById(R.id.tip_view);
		// The back key closes it, but touches outside do not.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// 设置布局
		dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}
	
	public void show() {
		try {
			if (dialog != null)
				if (!dialog.isShowing())
					dialog.show();
		} catch (Exception e) {
		}
	}
	
	public void show(String tip){
		if (tipTextView != null)
			tipTextView.setText(tip);
		show();
	}
	
	public void show(int tipId){
		show(context.getString(tipId));
	}
	
	public boolean isShowing(){
		if (dialog != null)
			return dialog.isShowing();
		else
			return false;
	}
	
	public void setDialogCancelable(boolean cancelable){
		dialog.setCancelable(cancelable);
	}

	public void cancel() {
		try {
			if (dialog != null) {
				if (dialog.isShowing()) {
					// Cancelable is reset to true here, so setDialogCancelable(false) does not
					// carry over to the next show.
					dialog.setCancelable(true);
					dialog.cancel();
				}
			}
		} catch (Exception e) {
		}
	}
	
}
