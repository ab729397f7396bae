/*
 * Supplies banner image views to the ViewFlow in the banner holders, wrapping around the board
 * list so scrolling has no end when there is more than one board. The list is stored by reference,
 * so a holder that clears and refills its own list changes what is shown here.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.MtaUtil;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.Board;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeBannerViewFlowAdapter extends BaseAdapter {
    private BaseActivity mContext;
    private List<Board> boards;

    public HomeBannerViewFlowAdapter(BaseActivity context, List<Board> boards) {
        this.mContext = context;
        this.boards = boards;
    }

    /**
     * With two or more boards the count is Integer.MAX_VALUE and getView maps positions back with
     * a modulo; one board gives 1 and none gives 0, so no position reaches the modulo with an
     * empty list.
     */
    @Override
    public int getCount() {
        // 不限制banner个数，无限循环
        if (boards.size() > 1)
            return Integer.MAX_VALUE;
        return boards.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getView, this does not wrap: positions at or past the list size give null.
        if (boards != null && boards.size() > position) {
            return boards.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;// 为了性能优化所使用
        if (convertView == null) {
            // Inflates only when no view is offered for reuse; the holder is kept in the tag so
            // reused views skip findViewById.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.banner_imageview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置图片
        final Board board = boards.get(position % boards.size());
        // The position wraps by list size: with 3 boards, position 7 shows board 7 % 3 = 1. The
        // listener is set on every call, replacing the one left from the view's previous board.
        if (board != null) {
            viewHolder.img_icon.setImageURI(board.pic_url);
            convertView.setOnClickListener(view -> {
                UILoader.loadWebPage(mContext, board.target_url);
                MtaUtil.track("banner", "url", board.target_url);
            });
        }

        return convertView;
    }

    /**
     * 利用内部类来做ViewHolder
     *
     */
    class ViewHolder {
        SimpleDraweeView img_icon;

        public ViewHolder(View view) {
            this.img_icon = (SimpleDraweeView) view.findViewById(R.id.img_icon);
        }
    }
}
