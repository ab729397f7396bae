/*
 * Stateless static helpers for display names, banner indicators, cursor placement, the isVoice
 * flag, installed-package checks and APK installation. Some of them read the app singletons
 * FendedexApp, FendedexAppPrefs and FendedexApplication.
 */
package cn.fendedex.zuhao.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.DeviceInfo;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.zuhao.FendedexApplication;
import cn.fendedex.zuhao.R;

import java.io.File;
import java.util.List;

public class Utils {
    /**
     * 获取用户中心显示的名称
     *
     * @return
     */
    public static String getUserCenterName(String user_name, String user_mobile) {
        // A non-empty name is returned unchanged. Otherwise an 11-digit mobile is masked, so
        // 12345678901 becomes 123****8901, or the uid's first and last characters are used, so uid
        // 4567 becomes 4****7. Any exception returns "".
        String name = "";
        try {
            if (!StringUtil.isNotEmpty(user_name)) {
                // The regex matches only when all 11 characters are digits; otherwise the mobile
                // string is used as it is.
                if (StringUtil.isNotEmpty(user_mobile) && user_mobile.length() == 11) {
                    // 如果为空，则使用手机号前3位和后4位显示
                    user_name = user_mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                } else {
                    String id = FendedexAppPrefs.getUid() + "";
                    user_name = String.format("%s****%s", id.substring(0, 1),
                            id.substring(id.length() - 1));
                }
            }
            name = user_name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 设置 指示器的数量
     *
     * @param indictorLayout
     * @param indicatorItemCount
     */
    public static void setBannerIndicatorIcon(RadioGroup indictorLayout, int indicatorItemCount, Context context) {
        // A count of zero returns early and leaves any old indicators in place.
        if (indicatorItemCount == 0) {
            return;
        }

        indictorLayout.removeAllViewsInLayout();
        final float scale = context.getResources().getDisplayMetrics().density;
        // 12 by 7 dp rounded to pixels, which is 24 by 14 px at density 2.0.
        LinearLayout.LayoutParams params = new LinearLayout
                .LayoutParams((int) (12 * scale + 0.5f), (int) (7 * scale + 0.5f));

        // INVISIBLE hides a single indicator but keeps its space in the layout.
        if (indicatorItemCount == 1 && indictorLayout != null) {
            indictorLayout.setVisibility(View.INVISIBLE);
        } else {
            indictorLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < indicatorItemCount; i++) {
            RadioButton radio = new RadioButton(context);
            radio.setGravity(Gravity.CENTER);
            radio.setLayoutParams(params);
            radio.setButtonDrawable(R.drawable.indicator_style_white_gray);
            // Ids 0 to count-1 let a caller select the indicator for page i with check(i).
            radio.setId(i);
            radio.setClickable(false);
            indictorLayout.addView(radio);
        }
        indictorLayout.check(0);


    }

    public static void moveCursorToLast(EditText editText) {
        if (editText == null) {
            return;
        }

        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;

            Selection.setSelection(spanText, text.length());
        }
    }

    //是否有声音
    public static boolean isVoice() {
        // Returns false only when an IMEI is reported, differs from the fixed zero string, and the
        // SIM is ready. Every other case, including an exception, gives true.
        boolean res = true;
        try {
            DeviceInfo deviceInfo = new DeviceInfo(FendedexApp.getContext());
            String imei = deviceInfo.getImei();
            if (imei != null && !imei.equals("000000000000000")) {
                if (deviceInfo.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    res = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = true;
        }
        return res;
    }

    /**
     * 是否安装微信
     *
     * @param mContext
     * @return
     */
    public static boolean isWeixinAvilible(Context mContext) {
        final PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Looks for an exact package-name match among all installed packages, and returns false
        // when the list is null.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否安装支付宝
     *
     * @param mContext
     * @return
     */
    public static boolean isAlipayAvilible(Context mContext) {
        final PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.eg.android.AlipayGphone")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void installApk(File f) {
        // Missing files and names not ending in .apk are ignored.
        if (!f.exists()) {
            return;
        }
        if (f.toString().endsWith(".apk")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // From API 24 a content URI from FileProvider, with read permission granted,
                // replaces the file URI. getUriForFile throws if no provider has this authority,
                // and the catch prints the error.
                if (Build.VERSION.SDK_INT >= 24) {
                    i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String authority = FendedexApplication.getInstance().getPackageName() + ".fileProvider";
                    Uri apkUri = FileProvider.getUriForFile(FendedexApplication.getInstance(), authority, f);
                    i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    i.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
                }
                // NEW_TASK is needed because the installer is started from the application
                // context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FendedexApplication.getInstance().startActivity(i);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
