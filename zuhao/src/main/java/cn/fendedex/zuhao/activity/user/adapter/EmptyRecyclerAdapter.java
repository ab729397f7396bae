/*
 * A placeholder adapter that always reports one row and inflates item_empty for it. Binding does
 * nothing, so the row shows the layout exactly as inflated; MessageActivity swaps it in when the
 * first page of messages is empty.
 */
package cn.fendedex.zuhao.activity.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.zuhao.R;

public class EmptyRecyclerAdapter extends RecyclerView.Adapter<EmptyRecyclerAdapter.EmptyViewHolder> {
    private LayoutInflater mInflater;
    public EmptyRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always one, so the placeholder row appears even though there is no data behind it.
        return 1;
    }

    @Override
    public void onBindViewHolder(EmptyViewHolder holder, final int position) {

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
    	public EmptyViewHolder(View view) {
    	    super(view);
       	}
    }
}
