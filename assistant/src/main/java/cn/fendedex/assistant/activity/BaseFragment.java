/*
 * Base fragment with a lazily created loading dialog bound to its host activity. Its startActivity
 * plays the same forward slide animation as BaseActivity, but only while the fragment is attached.
 */
package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fendedex.assistant.R;
import cn.fendedex.base.util.LoadingDialog;

public class BaseFragment extends Fragment {

	private LoadingDialog loadingDialog;

	public void showLoading() {
		showLoading(getString(R.string.nulijiazaizhong));
	}

	public void showLoading(String message) {
		try {
			if (loadingDialog == null) {
				// Built with the activity attached at the first show and reused after that.
				loadingDialog = new LoadingDialog(getActivity());
			}
			// Unlike BaseActivity, the cancelable flag is never set here, so the dialog's own
			// default applies.
			loadingDialog.show(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroyLoading() {
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		if (getActivity() != null) {//未关联activity时不设置动画
			getActivity().overridePendingTransition(R.anim.a_to_b_of_in_1, R.anim.a_to_b_of_out_1);
		}
		
	}
}
