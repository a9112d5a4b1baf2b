/*
 * A RecyclerView adapter that shows a list of strings, one per row. A row click passes the row's
 * current adapter position to the listener set through setOnItemClickListener. Nothing is sent
 * when no listener is set.
 */
package com.zc.xiaoxuezuowen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.xiaoxuezuowen.R;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private OnItemClickListener listener;

    public TextAdapter(Context context, List<String> list) {
        this.context = context;
        // The list is kept by reference, not copied. If the caller changes it, the caller must
        // also call one of the adapter's notify methods, or the rows and getItemCount fall out of
        // step.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.text_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_item.setText(list.get(holder.getAdapterPosition()));
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens, so it reflects any moves since
                    // the row was bound.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parentView;
        private TextView tv_item;

        public ViewHolder(View itemView) {
            super(itemView);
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
