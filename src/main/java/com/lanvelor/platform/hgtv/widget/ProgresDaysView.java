/*
 * Inflates progress_days_view into this LinearLayout and keeps its days_list RecyclerView. On
 * setDays it fills that list horizontally, using a DaysAdapter built from the given count and the
 * view's context.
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

import tutu.DaysAdapter;

public class ProgresDaysView extends LinearLayout {


    private RecyclerView recyclerView;
    public ProgresDaysView(Context context) {
        super(context);
    }

    public ProgresDaysView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgresDaysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Only the two constructors that take an AttributeSet call this, and it is the only place
     * recyclerView is assigned, which setDays relies on.
     */
    private void initView(Context context){
       // With attachToRoot set to true, the layout's views become children of this view and
       // inflate returns this view, so the lookup below searches them.
       View view =  LayoutInflater.from(context).inflate(R.layout.progress_days_view,this,true);
        recyclerView = (RecyclerView) view.findViewById(R.id.days_list);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Each call installs a new layout manager and a new adapter, so the list is rebuilt from the
     * latest count rather than updated.
     */
    public void setDays(int count){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // This manager, configured with setOrientation(HORIZONTAL), is the one left on the list.
        recyclerView.setLayoutManager(manager);
        DaysAdapter danmuAdapter = new DaysAdapter(count,getContext());
        recyclerView.setAdapter(danmuAdapter);
    }


}
