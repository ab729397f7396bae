/*
 * Shows a helper image chosen by the "type" intent extra, with close, done and go-to-settings
 * controls wired to listener classes that receive this activity. Whatever path calls finish(),
 * PackageUtil.helperShowing is cleared first.
 */
package cn.fendedex.assistant.activity.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.util.PackageUtil;

public class HuaweiHelperActivity extends BaseActivity {
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_huawei);
        TextView huawei_txt = (TextView) this.findViewById(R.id.huawei_txt);
        ImageView huawei_close = (ImageView) this.findViewById(R.id.huawei_close);
        ImageView img = (ImageView) this.findViewById(R.id.huawei_guide_img);
        Button btn = (Button)this.findViewById(R.id.btn_goto_set);

        // Any exception while reading the extra falls back to an empty type, which matches neither
        // branch below, so the layout's own image and a visible button remain.
        try {
            type = getIntent().getStringExtra("type");
        } catch (Exception e) {
            type = "";
        }
        // "huawei" shows its image and keeps the settings button; "oppo" shows its own image and
        // removes the button from the layout.
        if ("huawei".equals(type))
            img.setImageResource(R.drawable.huawei_helper);
        else if ("oppo".equals(type)) {
            img.setImageResource(R.drawable.oppo_helper);
            btn.setVisibility(View.GONE);
        }

        huawei_close.setOnClickListener(new HelperCloseClickListener(this));
        huawei_txt.setOnClickListener(new HelperDoneClickListener(this));
        btn.setOnClickListener(new HelperSettingsClickListener(this));
    }

    @Override
    public void finish() {
        // Cleared before super.finish() so the flag is already false as the activity closes.
        PackageUtil.helperShowing = false;
        super.finish();
    }
}
