/*
 * Inflates progress_sturnip_view into this LinearLayout and keeps its sturnip_list RecyclerView.
 * On setSturnips it fills that list horizontally, using a SturnipAdapter built from the given
 * count and the view's context.
 */
package com.lanvelor.platform.hgtv.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvelor.hahalive.R;

import tutu.SturnipAdapter;

public class ProgresSturnipView extends LinearLayout {


    private RecyclerView recyclerView;
    public ProgresSturnipView(Context context) {
        super(context);
    }

    public ProgresSturnipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgresSturnipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Only the two constructors that take an AttributeSet call this, and it is the only place
     * recyclerView is assigned, which setSturnips relies on.
     */
    private void initView(Context context){
       // With attachToRoot set to true, the layout's views become children of this view and
       // inflate returns this view, so findViewById looks among them.
       View view =  LayoutInflater.from(context).inflate(R.layout.progress_sturnip_view,this,true);
        recyclerView = (RecyclerView) view.findViewById(R.id.sturnip_list);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Each call installs a new layout manager and a new adapter, so repeated calls rebuild the
     * list from the latest count rather than adding to it.
     */
    public void setSturnips(int count){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // This manager, configured with setOrientation(HORIZONTAL), is the one left on the list.
        recyclerView.setLayoutManager(manager);
        SturnipAdapter danmuAdapter = new SturnipAdapter(count,getContext());
        recyclerView.setAdapter(danmuAdapter);
    }


}
