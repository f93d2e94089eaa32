/*
 * Abstract FrameLayout base for the live-room panels. Each constructor runs init, which takes the
 * hosting Context as the change listener when it implements that interface. init then inflates the
 * subclass layout into this view and calls the iniCreate, iniView, iniClick and iniData hooks, in
 * that order. Because this happens inside the superclass constructor, the hooks run before
 * subclass field initializers and constructor bodies. A subclass field with an explicit
 * initializer is therefore reset after a hook has set it.
 */
package com.gardevan.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gardevan.live.tools.OnLiveListener;

public abstract class LiveViewGroup extends FrameLayout implements View.OnClickListener {
	
	public OnLiveListener.OnLiveViewChangeListener l;
	public LiveViewGroup(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 初始化
	 * @param context
	 */
	private void init(Context context) {
		// A listener passed later through the setter replaces this one.
		if(context instanceof OnLiveListener.OnLiveViewChangeListener){
			l = (OnLiveListener.OnLiveViewChangeListener)context;
		}
		buildContentView();
		iniCreate(context);
		iniView();
		iniClick();
		iniData();
	}
	
	public void OnLiveViewChangeListener(OnLiveListener.OnLiveViewChangeListener l){
		this.l = l;
	}

	/**
	 * 创建View
	 *
	 * @return contentView
	 */
	protected View buildContentView() {
		if (getLayoutId() != -1) {
			View layout = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
			return layout;
		} else {
			// A layout id of -1 aborts construction with this exception.
			throw new NullPointerException("---------------------------没有找到内容层---------------------------");
		}
	}

	/**
	 * Returns the listener, or a no-op listener when none is set.
	 * @return
	 */
	public OnLiveListener.OnLiveViewChangeListener getListener() {
		// Each call without a listener returns a fresh no-op instance, so callers can always call
		// onLiveCallback without a null check.
		return l==null?new OnLiveListener.OnLiveViewChangeListener() {
			@Override
			public void onLiveCallback(int key, Object... msg) {
			}
		}:l;
	}

	/*
	 * whether a listener is set
	 * */
	public boolean isListener() {
		return l != null;
	}

	/**
	 * get ContentViewLayoutId
	 *
	 * @return
	 */
	protected abstract int getLayoutId();


	@Override
	public void onClick(View v) {
	}

	public void iniCreate(Context context) {
	}

	public void iniView() {
	}

	public void iniClick() {
	}

	public void iniData() {
	}

	public void setOnClick(View... views) {
		for (View view : views) {
			view.setOnClickListener(this);
		}
	}

	public void setOnClick(int... ids) {
		for (int id : ids) {
			// findViewById returns null for an id not in the inflated layout, which makes this
			// call throw.
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public LiveViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LiveViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public LiveViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

}
