/*
 * Shows the records returned by ItemBeanOperator.queryMore(true) in a vertical list, shows a text
 * view in its place when there are none, and opens CompositionActivity for a tapped row. The
 * operator is created once in onCreate and the views are found in onCreateView. onResume then
 * queries again and builds a new adapter, so the list reflects changes made while the fragment was
 * off screen.
 */
package com.zc.xiaoxuezuowen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.activity.CompositionActivity;
import com.zc.xiaoxuezuowen.adapter.FavoritesAdapter;
import com.zc.xiaoxuezuowen.greendao.ItemBeanOperator;

import java.util.List;

public class FavoritesFragment extends Fragment {

    private static final String TAG = "FavoritesFragment";

    private RecyclerView recyclerView;
    private TextView recordTv;
    /**
     * Created in onCreate, which runs before onResume, so it is ready for the query there.
     */
    private ItemBeanOperator operator;

    private FavoritesAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        operator = new ItemBeanOperator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        recyclerView = view.findViewById(R.id.recycleView);
        recordTv = view.findViewById(R.id.tv_like_record);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume rather than once, so returning from another screen shows the
        // current records. Because the List is raw, the click handler must cast each element to
        // Parcelable.
        final List likeList = operator.queryMore(true);
        Log.i(TAG, "onResume: likeList size = " + likeList.size());
        // With zero records the list is GONE and recordTv is shown; with, say, three records the
        // list is shown and recordTv is GONE.
        if (likeList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            recordTv.setVisibility(View.VISIBLE);
        } else {
            recordTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        //设置适配器
        adapter = new FavoritesAdapter(getContext(),likeList);

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置分割线（onResume 会多次调用，只添加一次）
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(
                    getContext(),
                    DividerItemDecoration.VERTICAL));
        }
        //设置RecyclerView的适配器
        recyclerView.setAdapter(adapter);

        // The listener reads likeList, the same list handed to this adapter, so a tapped position
        // indexes the record that row shows.
        adapter.setOnItemClickListener(new FavoritesAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), CompositionActivity.class);
                intent.putExtra("itemBean", (Parcelable) likeList.get(position));
                startActivity(intent);
            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
    }
}
