/*
 * Shows one Msg in a row: its title, creation time, a collapsible brief, and an icon chosen by
 * whether the message has a url. bindViewHolder resets the row to the collapsed three-line state
 * on every bind. After layout it checks whether the text was cut off, to decide if the expand
 * toggle appears. The message field holds the last bound Msg, which the row's click listener reads
 * when tapped.
 */
package cn.fendedex.zuhao.activity.user.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.home.adapter.MyRecyclerViewHolder;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.db.Msg;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NormalMessageViewHolder extends MyRecyclerViewHolder {
    ImageView iv_msg_type;
    TextView txt_msg_type;
    TextView txt_msg_time;
    TextView txt_content;
    ImageView iv_switch;
    TextView txt_detail;
    /**
     * Set on every bind; the row click listener reads it at click time, so it always refers to the
     * message currently shown.
     */
    Msg message;
    SimpleDateFormat format;
    BaseActivity activity;

    public NormalMessageViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        this.activity = activity;
        // One formatter per holder, using the default locale and time zone.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        iv_msg_type = itemView.findViewById(R.id.iv_msg_type);
        txt_msg_type = itemView.findViewById(R.id.txt_msg_type);
        txt_msg_time = itemView.findViewById(R.id.txt_msg_time);
        txt_content = itemView.findViewById(R.id.txt_content);
        iv_switch = itemView.findViewById(R.id.iv_switch);
        txt_detail = itemView.findViewById(R.id.txt_detail);
        // A tap on the row opens the bound message's url through UILoader.loadWebPage.
        itemView.setOnClickListener(v -> {
           UILoader.loadWebPage(activity, message.url);
        });
        // Toggle between collapsed (3 lines) and expanded (10 lines) content
        iv_switch.setOnClickListener(v -> {
            // Any max-lines value other than 3 counts as expanded, so a tap collapses the text to
            // 3 lines; otherwise it expands to 10 lines and flips the arrow icon.
            if(txt_content.getMaxLines() != 3) {
                iv_switch.setImageResource(R.mipmap.dropdown_icon_normal);
                txt_content.setMaxLines(3);
            }else{
                iv_switch.setImageResource(R.mipmap.dropup_icon_normal);
                txt_content.setMaxLines(3 + 7);
            }
        });
    }

    @Override
    public void bindViewHolder(DataItem data) {
        message = (Msg)data.getData();
        // A message without a url gets the msg_type_sys icon and no detail label; one with a url
        // gets msg_type_order and the label.
        if(TextUtils.isEmpty(message.url)){
            iv_msg_type.setImageResource(R.mipmap.msg_type_sys);
            txt_detail.setVisibility(View.GONE);
        }else{
            iv_msg_type.setImageResource(R.mipmap.msg_type_order);
            txt_detail.setVisibility(View.VISIBLE);
        }
        txt_msg_type.setText(message.title);
        // new Date treats ctime as epoch milliseconds, so a ctime of 0 shows the epoch start in
        // the local zone.
        txt_msg_time.setText(format.format(new Date(message.ctime)));
        // The toggle and line limit are reset on every bind because a recycled holder may still be
        // expanded from an earlier message.
        iv_switch.setVisibility(View.GONE);
        iv_switch.setImageResource(R.mipmap.dropdown_icon_normal);
        txt_content.setMaxLines(3);
        txt_content.setText(message.brief);
        // Show the expand toggle only when the last visible line is ellipsized
        txt_content.post(() -> {
            Layout layout = txt_content.getLayout();
           int count = layout.getLineCount();
           int ellipsis = 0;
           if(count > 0){
               ellipsis = layout.getEllipsisCount(count -1);
           }
           if (ellipsis > 0) {
               iv_switch.setVisibility(View.VISIBLE);
           }else{
               iv_switch.setVisibility(View.GONE);
           }
        });
    }

    /**
     * Measures the whole text as one line against the view's inner width. Example: an inner width
     * of 300 px and text measuring 420 px gives true.
     */
    public boolean isOverFlowed(TextView textView) {
        boolean isOver = false;
        final int viewTvLength = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        final String text = textView.getText().toString();
        final float textViewTextLength = textView.getPaint().measureText(text);
        if (textViewTextLength > viewTvLength) {
            isOver = true;
        }
        return isOver;
    }
}
