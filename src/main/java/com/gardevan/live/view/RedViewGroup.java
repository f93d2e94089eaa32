/*
 * Abstract FrameLayout base for the red-envelope panels, with the same construction flow as the
 * live base group. Each constructor runs init, which adopts the Context as the red-message
 * listener when it implements that interface. init then inflates getLayoutId() into this view and
 * runs iniCreate, iniView, iniClick and iniData in that order. These hooks run inside the
 * superclass constructor, before subclass fields get their declared initial values. Both setter
 * methods write the same listener field.
 */
package com.gardevan.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gardevan.live.tools.OnRedListener;

public abstract  class RedViewGroup extends FrameLayout implements View.OnClickListener{

    public OnRedListener.OnRedMsgListener l;
    public RedViewGroup(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     * @param context
     */
    private void init(Context context) {
        // A listener set later through either setter overrides the one taken from the Context.
        if(context instanceof OnRedListener.OnRedMsgListener){
            l = (OnRedListener.OnRedMsgListener)context;
        }
        buildContentView();
        iniCreate(context);
        iniView();
        iniClick();
        iniData();
    }

    /**
     * Despite its name, this method sets the red-message listener, exactly as setOnRedMsgListener
     * does.
     */
    public void OnLiveViewChangeListener(OnRedListener.OnRedMsgListener l){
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
            // Construction fails here when a subclass returns -1 as its layout id.
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
    }


    /**
     * Returns the listener, or a no-op listener when none is set.
     * @return
     */
    public OnRedListener.OnRedMsgListener getListener() {
        // Without a listener, every call builds a new empty callback, so onRedCallback can be
        // invoked unconditionally.
        return l==null?new OnRedListener.OnRedMsgListener() {
            @Override
            public void onRedCallback(int key, Object... msg) {

            }
        }:l;
    }

    /*
     * whether a listener is set
     * */
    public boolean isListener(){
        return l!=null;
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
            // An id missing from the inflated layout gives null from findViewById and a
            // NullPointerException here.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnRedMsgListener(OnRedListener.OnRedMsgListener l) {
        this.l = l;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public RedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RedViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
