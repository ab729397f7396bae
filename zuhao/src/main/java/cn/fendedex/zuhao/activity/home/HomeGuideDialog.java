/*
 * Full-screen dialog that steps through six guide images, one per tap, and dismisses itself after
 * the last. It cannot be cancelled, so tapping through is the only way out.
 */
package cn.fendedex.zuhao.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;

public class HomeGuideDialog extends Dialog {
    ImageView iv;

    int[] imgs = {R.mipmap.home_guide_1, R.mipmap.home_guide_2, R.mipmap.home_guide_3, R.mipmap.home_guide_4, R.mipmap.home_guide_5, R.mipmap.home_guide_6};
    /**
     * Index of the image currently shown.
     */
    int index = 0;

    public HomeGuideDialog(BaseActivity context) {
        super(context, R.style.MyAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_guide);
        setCancelable(false);
        iv = findViewById(R.id.iv);
        iv.setImageResource(imgs[0]);
        iv.setOnClickListener((v) -> {
            index++;
            // On the sixth image, a tap raises index to 6, which equals imgs.length, so the dialog
            // closes instead of loading a new image.
            if (index >= imgs.length) {
                HomeGuideDialog.this.dismiss();
            } else {
                iv.setImageResource(imgs[index]);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Done after super.show, when the window exists. Zero decor padding plus MATCH_PARENT lets
        // the image cover the whole screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }
}
