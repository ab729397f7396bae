/*
 * Wires LoginActivity's view fields and click handlers to views found under a root view, and
 * removes that wiring again in unbind. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the target. Views that also get a click handler are kept in
 * this class's own view fields so that unbind can later detach their listeners. Each listener is a
 * DebouncingOnClickListener that forwards to a method on the target. unbind may run only once
 * after construction, because a second call throws.
 */
package cn.fendedex.zuhao.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * This field and the eight after it hold every view that got a click listener in the
   * constructor, including txt_protocol, btn_login, weixin_login_view and qq_login_view, which
   * have no matching field on the target.
   */
  private View view2131231004;

  private View view2131231078;

  private View view2131231077;

  private View view2131231081;

  private View view2131230827;

  private View view2131231085;

  private View view2131230769;

  private View view2131231115;

  private View view2131230952;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when the id is absent or the view is not of the given
    // class; the quoted string only names the field in that error message.
    target.rg_tab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rg_tab'", RadioGroup.class);
    target.rb_fast = Utils.findRequiredViewAsType(source, R.id.rb_fast, "field 'rb_fast'", RadioButton.class);
    target.rb_pwd = Utils.findRequiredViewAsType(source, R.id.rb_pwd, "field 'rb_pwd'", RadioButton.class);
    target.layout_pwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'layout_pwd'", RelativeLayout.class);
    target.layout_code = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layout_code'", LinearLayout.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    // Views that have handlers are fetched first as a plain View, so one reference can be both
    // cast into the target field and kept here for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.show_pwd, "field 'show_pwd' and method 'onClick_showPwd'");
    target.show_pwd = Utils.castView(view, R.id.show_pwd, "field 'show_pwd'", ImageView.class);
    view2131231004 = view;
    // The debouncing listener ignores a second click that arrives right after one it has just
    // handled, so a quick double tap does not run onClick_showPwd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_showPwd();
      }
    });
    target.layout_voice_or_sms = Utils.findRequiredViewAsType(source, R.id.layout_voice_or_sms, "field 'layout_voice_or_sms'", LinearLayout.class);
    target.voice_tips_view = Utils.findRequiredViewAsType(source, R.id.voice_tips_view, "field 'voice_tips_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_change_voice, "field 'txt_change_voice' and method 'onClick_switchCodeType'");
    target.txt_change_voice = Utils.castView(view, R.id.txt_change_voice, "field 'txt_change_voice'", TextView.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The voice and SMS switches share onClick_switchCodeType and pass the clicked view, so
        // the target tells them apart by that argument.
        target.onClick_switchCodeType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change_sms, "field 'txt_change_sms' and method 'onClick_switchCodeType'");
    target.txt_change_sms = Utils.castView(view, R.id.txt_change_sms, "field 'txt_change_sms'", TextView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_switchCodeType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgetpwd, "field 'txt_forgetpwd' and method 'onClick_forgetpwd'");
    target.txt_forgetpwd = Utils.castView(view, R.id.txt_forgetpwd, "field 'txt_forgetpwd'", TextView.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_forgetpwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_auth_code_button, "field 'get_auth_code_button' and method 'onClick_getCode'");
    target.get_auth_code_button = Utils.castView(view, R.id.get_auth_code_button, "field 'get_auth_code_button'", Button.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_getCode();
      }
    });
    // From here on the views only get handlers and no target field is assigned, so unbind has only
    // their listeners to clear.
    view = Utils.findRequiredView(source, R.id.txt_protocol, "method 'onClick_protocol'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick_login'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_login_view, "method 'onClick_weixinLogin'");
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_weixinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login_view, "method 'onClick_qqLogin'");
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_qqLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before the fields are nulled, so any later unbind throws here instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields that the constructor assigned are nulled, so the activity holds no view
    // references from this binding afterwards.
    target.rg_tab = null;
    target.rb_fast = null;
    target.rb_pwd = null;
    target.layout_pwd = null;
    target.layout_code = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.edt_pwd = null;
    target.show_pwd = null;
    target.layout_voice_or_sms = null;
    target.voice_tips_view = null;
    target.txt_change_voice = null;
    target.txt_change_sms = null;
    target.txt_forgetpwd = null;
    target.get_auth_code_button = null;

    // Removing each listener also drops the anonymous listener objects, which capture target, so
    // these views no longer reach the activity.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
  }
}
