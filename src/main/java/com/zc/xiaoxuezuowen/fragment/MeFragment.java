/*
 * Shows a fixed menu of four text rows and runs the matching Tools call for the tapped row. The
 * labels are built in the constructor. onCreateView hands them to a TextAdapter, whose click
 * listener maps each row position to one Tools method.
 */
package com.zc.xiaoxuezuowen.fragment;

import android.content.Context;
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
import com.zc.xiaoxuezuowen.Tools;
import com.zc.xiaoxuezuowen.adapter.TextAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends Fragment {

    private static final String TAG = "MeFragment";

    private RecyclerView mRecyclerView;
    private Context context;

    private List<String> list;
    /**
     * The no-argument constructor delegates with a null context, so the menu labels are filled in
     * either way.
     */
    public MeFragment() {
        this(null);
    }

    public MeFragment(Context context){
        this.context = context;
        list = new ArrayList<>();
        // The order of these four labels fixes positions 0 to 3, which the click switch below maps
        // to Tools calls; reordering one means reordering the other.
        list.add("分享给好友");
        list.add("意见反馈");
        list.add("喜欢我们");
        list.add("隐私政策");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        mRecyclerView = view.findViewById(R.id.recycleView);

        //设置适配器
        TextAdapter mAdapter = new TextAdapter(getContext(),list);

        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getContext(),
                DividerItemDecoration.VERTICAL));
        //设置RecyclerView的适配器
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Log.i(TAG, "onClick: position = " + position);
                // Positions outside 0 to 3 match no case and do nothing. Positions 0 and 2 pass
                // getContext(), while 1 and 3 pass getActivity().
                switch (position){
                    case 0:
                        Tools.shareApp(getContext());
                        break;
                    case 1:
                        Tools.sendEmail(getActivity());
                        break;
                    case 2:
                        Tools.rateMarketApp(getContext());
                        break;
                    case 3:
                        Tools.goToPrivacy(getActivity());
                        break;
                }
            }
        });
        return view;
    }
}
