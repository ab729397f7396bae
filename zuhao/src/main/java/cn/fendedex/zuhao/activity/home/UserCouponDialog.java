/*
 * Dialog listing a newcomer's gifts, one inflated row per gift showing its picture and name; the
 * caller passes the activity, fragment and gift list, and the rows are built once when the dialog
 * is created.
 */
package cn.fendedex.zuhao.activity.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.vo.model.home.NewcomerGift;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserCouponDialog extends AlertDialog {
    BaseActivity activity;
    LayoutInflater inflater;
    HomeFragment fragment;

    List<NewcomerGift> gifts;

    public UserCouponDialog(BaseActivity activity, HomeFragment fragment,  List<NewcomerGift> gifts) {
        super(activity, R.style.MyAlertDialog);
        this.activity = activity;
        this.fragment = fragment;
        inflater = LayoutInflater.from(activity);
        this.gifts = gifts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_coupon);
        // Touches outside do not close it, so the close icon or the OK button, both of which only
        // dismiss, are the ways out.
        setCanceledOnTouchOutside(false);

        View ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());

        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());

        LinearLayout content = (LinearLayout)findViewById(R.id.content);

        if (gifts != null && gifts.size() > 0) {
            // At most the first four gifts get rows; with six gifts, i runs from 0 to 3. A null or
            // empty list leaves the content area empty.
            for (int i = 0; i < (gifts.size() > 4 ? 4 : gifts.size()); i++) {
                NewcomerGift gift = gifts.get(i);
                View itemView = inflater.inflate(R.layout.item_user_coupon, content, false);

                SimpleDraweeView imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_icon);
                TextView tvTitle = (TextView)itemView.findViewById(R.id.tv_title);

                imgIcon.setImageURI(gift.pic);
                tvTitle.setText(gift.name);

                content.addView(itemView);
            }
        }

    }


}
