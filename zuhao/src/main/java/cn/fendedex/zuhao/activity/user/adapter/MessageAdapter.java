/*
 * Turns a list of DataItem entries into rows, choosing each row's view holder from the item's type
 * and letting the holder fill its own views. Only TYPE_NORMAL_MESSAGE has a holder here, a
 * NormalMessageViewHolder built over item_message. The list is held by reference, so the owner's
 * changes appear after it calls a notify method.
 */
package cn.fendedex.zuhao.activity.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.home.adapter.MyRecyclerViewHolder;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MyRecyclerViewHolder> {
    public static final int TYPE_NORMAL_MESSAGE = 0;

    private BaseActivity activity;
    private List<DataItem> datas;
    private LayoutInflater mInflater;

    public MessageAdapter(BaseActivity activity, List<DataItem> datas) {
        this.activity = activity;
        this.datas = datas;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyRecyclerViewHolder holder = null;
        // Items put in the list must carry TYPE_NORMAL_MESSAGE, the only type this switch builds a
        // holder for.
        switch (viewType) {
            case TYPE_NORMAL_MESSAGE:
                holder = new NormalMessageViewHolder(mInflater.inflate(R.layout.item_message, parent, false), this.activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        DataItem item = datas.get(position);
        holder.bindViewHolder(item);
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored on each DataItem decides which holder onCreateViewHolder builds for that
        // position.
        return datas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

}
