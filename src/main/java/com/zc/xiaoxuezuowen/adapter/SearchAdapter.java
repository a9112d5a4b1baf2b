/*
 * A RecyclerView adapter that lists search results as title and description rows and colours every
 * occurrence of the query red. loadData replaces the whole result list together with the query and
 * redraws all rows. Each bind decorates both texts through highlight and attaches a click handler.
 * That handler sends the row's current adapter position to the listener set through
 * setOnItemClickListener, if there is one.
 */
package com.zc.xiaoxuezuowen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private Context context;
    private List<ItemBean> list = new ArrayList<>();
    private String queryText = "";
    private OnItemClickListener listener;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    /** 换成新的搜索结果并刷新 */
    public void loadData(List<ItemBean> list, String queryText) {
        // The incoming list is copied, so later changes the caller makes to its own list do not
        // change what this adapter shows.
        this.list = new ArrayList<>(list);
        this.queryText = queryText;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The holder's adapter position is used rather than the position parameter.
        ItemBean itemBean = list.get(holder.getAdapterPosition());
        holder.titleTv.setText(highlight(itemBean.getTitle()));
        holder.descTv.setText(highlight(itemBean.getDesc()));
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener set after binding
                // still receives clicks.
                if (listener != null) {
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    // 把关键字标成红色
    private CharSequence highlight(String text) {
        SpannableString spannable = new SpannableString(text);
        // Searches continue from the end of the previous match, so matches never overlap. For text
        // "春天的春" with query "春", spans cover [0,1) and [3,4), and the next search from 4 returns
        // -1. For "aaa" with query "aa", only [0,2) is marked. The isEmpty check matters because
        // indexOf("") keeps returning the start index, which would loop forever. With an empty
        // query no span is set at all.
        for (int i = text.indexOf(queryText); i >= 0 && !queryText.isEmpty(); i = text.indexOf(queryText, i + queryText.length())) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), i, i + queryText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parentView;
        private TextView titleTv;
        private TextView descTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title);
            descTv = itemView.findViewById(R.id.tv_desc);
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
