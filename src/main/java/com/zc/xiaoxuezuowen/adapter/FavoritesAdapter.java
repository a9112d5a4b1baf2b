/*
 * Binds a list of saved ItemBean entries to a RecyclerView; each row shows the title and a
 * category label chosen from the item's grade. The host supplies the list in the constructor and
 * may register an OnItemClickListener, which receives the row's current adapter position on a tap.
 * ViewHolder looks up the row views once, so binding only sets text and the click handler.
 */
package com.zc.xiaoxuezuowen.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.bean.ItemBean;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    private String TAG = "FavoritesAdapter";
    private Context context;
    private List<ItemBean> list;
    private OnItemClickListener listener;

    /**
     * Reused across binds; it holds the label text for the row currently being bound.
     */
    private String njTxt;

    /**
     * Keeps the caller's list by reference. getItemCount and binding read it directly, so the
     * caller's later changes appear once the adapter is notified.
     */
    public FavoritesAdapter(Context context, List<ItemBean> list) {
        Log.i(TAG, "FavoritesAdapter: ");
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder: ");
        // attachToRoot false lets RecyclerView attach the row itself while the parent's layout
        // params still apply to it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_favorites_item, parent, false));
    }

    /**
     * Picks the row label from the grade. Grades 1 to 4 use the same labels as ItemAdapter and
     * MainActivity, and 5 to 34 map to further category strings; for example, grade 2 shows
     * R.string.gaoerzuowen.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: ");
            // The list must not shrink without notifying the adapter, or this lookup goes out of
            // range.
            ItemBean itemBean = list.get(holder.getAdapterPosition());
            String title = itemBean.getTitle();
            int grade = itemBean.getGrade();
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
                case 5:
                    njTxt = context.getResources().getString(R.string.dongwuxiaohua);
                    break;

                case 6:
                    njTxt = context.getResources().getString(R.string.duanpianxiaohua);
                    break;
                case 7:
                    njTxt = context.getResources().getString(R.string.duanxiaohua);
                    break;
                case 8:
                    njTxt = context.getResources().getString(R.string.duanxinxiaohua);
                    break;
                case 9:
                    njTxt = context.getResources().getString(R.string.ertongxiaohua);
                    break;
                case 10:
                    njTxt = context.getResources().getString(R.string.fuqixiaohua);
                    break;
                case 11:
                    njTxt = context.getResources().getString(R.string.gaoxiaogecixiaohua);
                    break;
                case 12:
                    njTxt = context.getResources().getString(R.string.gaoxiaoxiaohua);
                    break;
                case 13:
                    njTxt = context.getResources().getString(R.string.gedifangyanxiaohua);
                    break;
                case 14:
                    njTxt = context.getResources().getString(R.string.hahaquwenxiaohua);
                    break;
                case 15:
                    njTxt = context.getResources().getString(R.string.hahaquwenxiaohua);
                    break;
                case 16:
                    njTxt = context.getResources().getString(R.string.jingdianxiaohua);
                    break;
                case 17:
                    njTxt = context.getResources().getString(R.string.jipinxiaohua);
                    break;
                case 18:
                    njTxt = context.getResources().getString(R.string.kongbuxiaohua);
                    break;
                case 19:
                    njTxt = context.getResources().getString(R.string.lengxiaohua);
                    break;
                case 20:
                    njTxt = context.getResources().getString(R.string.lianaibiduxiaohua);
                    break;
                case 21:
                    njTxt = context.getResources().getString(R.string.mingzhubaoxiaoxiaohua);
                    break;
                case 22:
                    njTxt = context.getResources().getString(R.string.neihanxiaohua);
                    break;
                case 23:
                    njTxt = context.getResources().getString(R.string.qiuaimijixiaohua);
                    break;
                case 24:
                    njTxt = context.getResources().getString(R.string.shumaxiaohua);
                    break;
                case 25:
                    njTxt = context.getResources().getString(R.string.shunkouliuxiaohua);
                    break;
                case 26:
                    njTxt = context.getResources().getString(R.string.shuxuexiaohua);
                    break;
                case 27:
                    njTxt = context.getResources().getString(R.string.xiaoxiaohua);
                    break;
                case 28:
                    njTxt = context.getResources().getString(R.string.xiaoyuanxiaohua);
                    break;
                case 29:
                    njTxt = context.getResources().getString(R.string.yijuhuaxiaohua);
                    break;
                case 30:
                    njTxt = context.getResources().getString(R.string.yingyuxiaohua);
                    break;
                case 31:
                    njTxt = context.getResources().getString(R.string.yuanchuangxiaohua);
                    break;
                case 32:
                    njTxt = context.getResources().getString(R.string.zhengrenxiaohua);
                    break;
                case 33:
                    njTxt = context.getResources().getString(R.string.zhongkouweixiaohua);
                    break;
                case 34:
                    njTxt = context.getResources().getString(R.string.zonghexiaohua);
                    break;
            }
            // Label and title are set on every bind because ViewHolders are recycled and would
            // otherwise keep the previous row's text.
            holder.tv_tag.setText(njTxt);
            holder.tv_item.setText(title);

            // A new listener is attached on each bind. It looks up the position when clicked
            // rather than when bound, so rows shifted by later inserts or removals still report
            // their current index.
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped until setOnItemClickListener has been called.
                    if (listener != null) {
                        listener.onClick(holder.getAdapterPosition());
                    }
                }
            });
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often during layout.
        Log.i(TAG, "getItemCount: " + list.size());
        return list.size();
    }

    /**
     * Looks up the three row views once, at creation; ll_select_item is the clickable row
     * container.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parentView;
        private TextView tv_item;
        private TextView tv_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            Log.i("FavoritesAdapter", "ViewHolder: ");
            tv_item = itemView.findViewById(R.id.tv_item);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            parentView = itemView.findViewById(R.id.ll_select_item);
        }
    }



    /**
     * Receives the adapter position of a tapped row, which the host maps back into its own list.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Can be called before or after the adapter is attached, because the field is read at click
     * time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
