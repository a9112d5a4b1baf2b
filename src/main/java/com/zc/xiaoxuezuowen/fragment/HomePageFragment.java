/*
 * Shows a list of ItemBean records in a vertical list and opens CompositionActivity with the
 * tapped record. The list comes through the constructor or, when it is null, is queried in
 * onCreate by the "grade" extra of the hosting activity's intent, which defaults to 1. Because
 * onCreate runs before onCreateView, the list is in place before the adapter is built from it.
 */
package com.zc.xiaoxuezuowen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.activity.CompositionActivity;
import com.zc.xiaoxuezuowen.adapter.ItemAdapter;
import com.zc.xiaoxuezuowen.bean.ItemBean;
import com.zc.xiaoxuezuowen.greendao.ItemBeanOperator;

import java.util.List;

public class HomePageFragment extends Fragment {

    private static final String TAG = "HomePageFragment";
    private RecyclerView recyclerView;

    private View rootView;

    /**
     * Shared by the adapter and the click listener, so a row position indexes the same record on
     * both sides.
     */
    private List<ItemBean> list;

    public HomePageFragment() {
    }

    public HomePageFragment(List<ItemBean> list) {
        this.list = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = rootView.findViewById(R.id.recycleView);

        //设置适配器
        ItemAdapter mAdapter = new ItemAdapter(getContext(),list);

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getContext(),
                DividerItemDecoration.VERTICAL));
        //设置RecyclerView的适配器
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), CompositionActivity.class);
                // Sent under the key "itemBean", the same key FavoritesFragment and SearchFragment
                // use for CompositionActivity.
                intent.putExtra("itemBean", list.get(position));
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        //系统重建页面时没有传入列表，按本页的年级重新查询
        if (list == null) {
            list = new ItemBeanOperator().queryListWithGrade(getActivity().getIntent().getIntExtra("grade", 1));
        }
    }
}
