/*
 * Hosts a single SearchFragment in R.id.search_container on a white background, with the base
 * layout's search icon and bottom bar hidden.
 */
package com.zc.xiaoxuezuowen.activity;

import android.os.Bundle;
import android.view.View;

import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.fragment.SearchFragment;
import com.zc.xiaoxuezuowen.greendao.ItemBeanOperator;

public class SearchItemActivity extends BaseActivity {
    private ItemBeanOperator operator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_item);
        searchIv.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        base_content.setBackgroundColor(getResources().getColor(R.color.white));
        operator = new ItemBeanOperator();
        // After recreation the FragmentManager restores the existing fragment, so adding it only
        // on first creation keeps a second SearchFragment from stacking in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.search_container, new SearchFragment(this)).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        changeChineseForm();
    }

    @Override
    protected void changeChineseForm() {
        super.changeChineseForm();
    }
}
