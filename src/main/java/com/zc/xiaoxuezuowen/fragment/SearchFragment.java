/*
 * Filters every stored ItemBean by a typed keyword and lists the matches, opening
 * CompositionActivity for a tapped result. Each non-empty text change in et_search runs initData,
 * which scans the records from queryAll, refills displayList and hands it to the SearchAdapter
 * with the keyword. The cancel icon clears the text and hides both the results and the no-data
 * view. displayList is shared by initData and the item click listener, so a clicked position
 * indexes the list last passed to loadData.
 */
package com.zc.xiaoxuezuowen.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.activity.CompositionActivity;
import com.zc.xiaoxuezuowen.adapter.SearchAdapter;
import com.zc.xiaoxuezuowen.bean.ItemBean;
import com.zc.xiaoxuezuowen.greendao.ItemBeanOperator;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private EditText et_search;
    /**
     * Holds the last non-empty text typed; an empty edit leaves it unchanged.
     */
    private String inputText = "";

    private Context context;
    private ImageView tv_cancel;
    private TextView tv_no_search;
    public RecyclerView searchResultRecyclerView;
    public FrameLayout search_no_data;
    public LinearLayout searchBar;
    private SearchAdapter mSearchAdapter;

    private ItemBeanOperator operator;

    public SearchFragment() {
    }

    public SearchFragment(Context context) {
        this.context = context;
    }

    private List<ItemBean> displayList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operator = new ItemBeanOperator();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // The adapter is created before initRecyclerView is called, so setAdapter there receives
        // it rather than null.
        mSearchAdapter = new SearchAdapter(getContext());
        mSearchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), CompositionActivity.class);
                intent.putExtra("itemBean", displayList.get(position));
                startActivity(intent);
            }
        });
        // Emptied and refilled in place by initData and the cancel handler, never replaced, so the
        // click listener always reads the current results.
        displayList = new ArrayList<>();
        et_search = view.findViewById(R.id.et_search);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_no_search = view.findViewById(R.id.tv_no_search_text);
        searchBar = view.findViewById(R.id.ll_search);
        searchResultRecyclerView = view.findViewById(R.id.search_recycler_view);
        search_no_data = view.findViewById(R.id.search_no_data);

        initRecyclerView();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") runs onTextChanged synchronously, which shows search_no_data. The
                // lines after it then override that, so after cancel both views end up INVISIBLE.
                et_search.setText("");
                displayList.clear();
                et_search.setHint(getResources().getString(R.string.query_text_hint));
                search_no_data.setVisibility(View.INVISIBLE);
                searchResultRecyclerView.setVisibility(View.INVISIBLE);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //根据新的文本内容搜索相关的作文，并填充到列表中
                if (!TextUtils.isEmpty(s)) {
                    // Each keystroke reruns the full scan: typing "rain" one letter at a time
                    // searches for "r", "ra", "rai" and then "rain".
                    inputText = s.toString();
                    initData(inputText);
                    search_no_data.setVisibility(View.GONE);
                    searchResultRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    //inputText 为空时，隐藏搜索结果，并且展示 search_no_data
                    search_no_data.setVisibility(View.VISIBLE);
                    searchResultRecyclerView.setVisibility(View.INVISIBLE);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    /**
     * 按标题或简介筛选作文，并刷新搜索结果
     *
     * @param queryText 搜索关键字
     */
    private void initData(final String queryText) {

        // Cleared first so matches from the previous keyword do not remain.
        displayList.clear();
        List itemBeanList = operator.queryAll();

        for (int i = 0; i < itemBeanList.size(); i++) {
            ItemBean bean = (ItemBean) itemBeanList.get(i);
            // A case-sensitive substring match on description or title: "rain" matches the title
            // "A rainy day" but not "Rainy day".
            if (bean.getDesc().contains(queryText) || bean.getTitle().contains(queryText)) {
                displayList.add(bean);
            }
        }

        // loadData receives the same displayList object each time, together with the keyword that
        // produced it.
        mSearchAdapter.loadData(displayList, queryText);

    }

    private void initRecyclerView() {
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs once per onCreateView on a freshly inflated view, so the divider is not added
        // twice.
        searchResultRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        searchResultRecyclerView.setItemAnimator(new DefaultItemAnimator());
        searchResultRecyclerView.setAdapter(mSearchAdapter);
    }
}
