/*
 * Panel listing common chat phrases in a RecyclerView holder. The constructor creates an HttpApi
 * from the context. onFinishInflate injects the views, then requests the words through a
 * CommonWordsResponseCallback that holds this view.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;

import tutu.FieldPriority;
import tutu.HotWordAdapter;
import tutu.HttpApi;
import tutu.HttpApiFactory;

public class UCommonWordsView extends RelativeLayout implements PackageConstants {

	@FieldPriority(priority = R.id.common_words_list_whole)
	ViewHolder<RecyclerView> wordsList;

	HotWordAdapter adapter;

	LinearLayoutManager layoutManager;

	WordsListener listener;

	View.OnClickListener wordClickListener = new CommonWordsClickListener(this);

	private HttpApi wordsApi;

	public UCommonWordsView(Context context) {
		this(context, null);
	}

	public UCommonWordsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UCommonWordsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Created in the constructor, before inflation finishes, so loadWords can use it from
		// onFinishInflate.
		wordsApi = HttpApiFactory.create(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Injection must come first, because the click listener is set on the injected list
		// holder.
		ViewInjector.injectViewProperties(this);
		loadWords();
		wordsList.setOnClickListener2(wordClickListener);
	}

	/**
	 * Sends one query per inflate; the reply goes to a callback that holds this view.
	 */
	private void loadWords() {
		wordsApi.queryRequest("", new CommonWordsResponseCallback(this));
	}

	public interface WordsListener {
		boolean onCommonWordClicked(View view);
	}

	/**
	 * Stored for the click listener, which is built with this view.
	 */
	public void setListener(WordsListener listener) {
		this.listener = listener;
	}
}
