/*
 * Binds ItemBean rows showing a grade label, title and description, and forwards row taps by
 * adapter position to an optional listener. Every bind also posts a MSG_SAVE_BEAN MessageEvent,
 * carrying the bean and its position, on the default EventBus.
 */
package com.zc.xiaoxuezuowen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.xiaoxuezuowen.MessageEvent;
import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.bean.ItemBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    private String TAG = "ItemAdapter";
    private Context context;
    private List<ItemBean> list;
    private OnItemClickListener listener;
    /**
     * Scratch values for each bind; only the current onBindViewHolder reads them.
     */
    private int grade;
    private String njTxt;

    public ItemAdapter(Context context, List<ItemBean> list) {
        Log.i(TAG, "ItemAdapter: ");
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_snap_helper, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
            // During a bind the position argument and holder.getAdapterPosition agree; the latter
            // is also sent in the event.
            ItemBean itemBean = list.get(holder.getAdapterPosition());
            grade = itemBean.getGrade();
            // Only grades 1 to 4 have labels here; for example, grade 4 shows
            // R.string.gaokaozuowen.
            switch (grade){
                case 1:
                    njTxt = context.getResources().getString(R.string.gaoyizuowen);
                    break;
                case 2:
                    njTxt = context.getResources().getString(R.string.gaoerzuowen);
                    break;
                case 3:
                    njTxt = context.getResources().getString(R.string.gaosanzuowen);
                    break;
                case 4:
                    njTxt = context.getResources().getString(R.string.gaokaozuowen);
                    break;
            }
            holder.tv_nj.setText(njTxt);
            holder.titleTv.setText(itemBean.getTitle());
            holder.descTv.setText(itemBean.getDesc());
            // The position is resolved at click time, so shifted rows report their current index.
            // Taps made before a listener is set are ignored.
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(holder.getAdapterPosition());
                    }
                }
            });
        // Posted on every bind, including rebinds when a row scrolls back into view, so
        // subscribers can receive the same position more than once.
        EventBus.getDefault().post(new MessageEvent("MSG_SAVE_BEAN", itemBean, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_nj;
        private TextView titleTv;
        private TextView descTv;
        private ImageView leftIv;
        private LinearLayout parentView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_nj = itemView.findViewById(R.id.tv_nj);
            // 0x66000000 is ARGB black at about 40% opacity. It is set here, once per created
            // holder, so the label keeps this style through recycling without being reset on each
            // bind.
            tv_nj.setBackgroundColor(0x66000000);
            tv_nj.setTextColor(Color.WHITE);
            titleTv = itemView.findViewById(R.id.tv_title);
            descTv = itemView.findViewById(R.id.tv_desc);
            leftIv = itemView.findViewById(R.id.iv_left);
            parentView = itemView.findViewById(R.id.parentView);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
