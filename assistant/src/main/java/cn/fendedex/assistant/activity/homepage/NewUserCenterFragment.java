/*
 * Builds the user tab from its layout, sends clicks on six views to one onClick switch, and draws
 * the name, mobile, login and logout buttons and unread badge with showMember from UserSession and
 * AppUtil. refresh draws at once and, when logged in, starts a MemberSession request with this
 * fragment as its callback. Success and error both redraw, but only while the fragment is added.
 * Logout ends the session, unbinds the push alias and redraws directly.
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.login.LoginActivity;
import cn.fendedex.assistant.activity.message.MessageCenterActivity;
import cn.fendedex.assistant.activity.profile.ModifyLoginPwdActivity;
import cn.fendedex.assistant.activity.profile.MoblieBindActivity;
import cn.fendedex.assistant.activity.profile.MoblieBoundActivity;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.MemberSession;
import cn.fendedex.assistant.util.PushUtils;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.base.util.StringUtil;

/**
 * The user tab: who is logged in (or the login button), the unread messages, the account's
 * mobile and password screens, customer service and logout.
 */
public class NewUserCenterFragment extends BaseFragment implements View.OnClickListener, ResponseCallback {

	/**
	 * Stays null until onCreateView runs; refresh uses it as the sign that the views exist.
	 */
	private View rootView;
	private TextView nameView;
	private TextView mobileView;
	private TextView unreadView;
	private View loginButton;
	private View logoutButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
		nameView = (TextView) rootView.findViewById(R.id.txt_user_name);
		mobileView = (TextView) rootView.findViewById(R.id.txt_user_mobile);
		unreadView = (TextView) rootView.findViewById(R.id.txt_unread_count);
		loginButton = rootView.findViewById(R.id.btn_login);
		logoutButton = rootView.findViewById(R.id.btn_logout);
		// These ids must match the cases in onClick; if one is missing from the layout,
		// findViewById returns null and the setOnClickListener call below throws
		// NullPointerException.
		int[] clickable = {R.id.btn_login, R.id.btn_logout, R.id.layout_message, R.id.layout_mobile,
				R.id.layout_login_password, R.id.layout_kefu};
		for (int id : clickable) {
			rootView.findViewById(id).setOnClickListener(this);
		}
		// Draws right away from the stored member and, if logged in, starts the reload.
		refresh();
		return rootView;
	}

	/** shows the member kept, and loads it again from the backend */
	public void refresh() {
		// Guards calls made before the view is created, while the TextView fields are still null.
		if (rootView == null) {
			return;
		}
		showMember();
		// A reload is started only for a logged-in user; its result arrives in onSuccess or
		// onError.
		if (AppUtil.isLoggedIn()) {
			new MemberSession(this).setLoggedIn(true);
		}
	}

	/**
	 * Example: 5 shows "5", 150 shows "99+"; zero or a negative count hides the badge.
	 */
	public void setUnreadCount(int count) {
		if (unreadView == null) {
			return;
		}
		unreadView.setText(count > 99 ? "99+" : String.valueOf(count));
		unreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	private void showMember() {
		MemberInfo member = UserSession.getMemberInfo();
		boolean loggedIn = AppUtil.isLoggedIn();
		// member is dereferenced only when logged in (the && on the next line short-circuits too),
		// so a null member while logged out does no harm.
		nameView.setText(loggedIn ? member.getNickname() : getString(R.string.not_logged_in));
		mobileView.setText(loggedIn && StringUtil.isNotEmpty(member.getMobile()) ? member.getMobile() : "");
		loginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		logoutButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		setUnreadCount(loggedIn ? member.getUnread_count() : 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				startActivity(new Intent(getActivity(), LoginActivity.class));
				break;
			case R.id.btn_logout:
				// The session is built with no callback, so the redraw below happens directly
				// rather than through onSuccess.
				new MemberSession(null).setLoggedIn(false);
				PushUtils.unbindAlias();
				showMember();
				break;
			case R.id.layout_kefu:
				WebPageLauncher.openCustomerService(getActivity());
				break;
			case R.id.layout_message:
				// When checkLogin returns false, nothing opens from this row; the same holds for
				// the mobile and password rows.
				if (AppUtil.checkLogin()) {
					startActivity(new Intent(getActivity(), MessageCenterActivity.class));
				}
				break;
			case R.id.layout_mobile:
				if (AppUtil.checkLogin()) {
					String mobile = UserSession.getMobile();
					// An empty stored mobile opens the bind screen, any other value the bound
					// screen; either gets the mobile as the "mobile" extra.
					Intent intent = new Intent(getActivity(), StringUtil.isEmpty(mobile)
							? MoblieBindActivity.class : MoblieBoundActivity.class);
					intent.putExtra("mobile", mobile);
					startActivity(intent);
				}
				break;
			case R.id.layout_login_password:
				if (AppUtil.checkLogin()) {
					startActivity(new Intent(getActivity(), ModifyLoginPwdActivity.class));
				}
				break;
		}
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		// isAdded() guards against a response arriving after the fragment has left its activity,
		// when getString in showMember would throw IllegalStateException.
		if (isAdded()) {
			showMember();
		}
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		if (isAdded()) {
			showMember();
		}
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
	}
}
