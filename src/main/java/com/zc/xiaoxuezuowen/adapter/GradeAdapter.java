/*
 * Shows a list of SelectItemBean choices as card rows, each with its title drawn over the bean's
 * icon resource. Taps are forwarded as adapter positions to an optional OnItemClickListener set by
 * the host.
 */
package com.zc.xiaoxuezuowen.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.bean.SelectItemBean;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.ViewHolder> {

    private String TAG = "GradeAdapter";
    private Context context;
    private List<SelectItemBean> list;
    private OnItemClickListener listener;

    /**
     * Stores the caller's list by reference, so rows reflect its changes once the adapter is
     * notified.
     */
    public GradeAdapter(Context context, List<SelectItemBean> list) {
        Log.i(TAG, "GradeAdapter: ");
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder: ");
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grade_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: ");
        SelectItemBean itemBean = list.get(holder.getAdapterPosition());
        String title = itemBean.getTitle();
        holder.tv_item.setText(title);
        // getIconId is applied as the TextView background, so it must be a drawable or color
        // resource id.
        holder.tv_item.setBackgroundResource(itemBean.getIconId());
        // The position is read when the row is tapped, not when it is bound, so a row moved by
        // later changes reports its current index. Taps made before a listener is set are ignored.
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.i(TAG, "getItemCount: " + list.size());
        return list.size();
    }

    /**
     * The root card ll_select_item receives the clicks, and tv_item carries both the title and the
     * icon.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView parentView;
        private TextView tv_item;

        public ViewHolder(View itemView) {
            super(itemView);
            Log.i("GradeAdapter", "ViewHolder: ");
            tv_item = itemView.findViewById(R.id.tv_item);
            parentView = itemView.findViewById(R.id.ll_select_item);
        }
    }



    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
