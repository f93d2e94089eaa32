/*
 * Draws the four-button bottom bar for YwyActivity and reports each click by posting event 333333
 * with the clicked container id. Home, kzt and mine clicks first move the selected state to that
 * button's icon and text, and post only if the selection changed. Shop posts every time and never
 * becomes selected. setDefSelection simulates a click, so programmatic selection takes the same
 * path as a tap.
 */
package com.ralvotro.ytt.main_ywy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;

import app.event.EventPoster;

public class YwyBottomView extends LinearLayout implements View.OnClickListener {

    public YwyBottomView(Context context) {
        super(context);
        inflateView();
    }

    public YwyBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public YwyBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    /**
     * Each constructor inflates the layout into this view and binds the children, so the fields
     * are set once construction ends.
     */
    private void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_ywy, this);
        bindViews();
    }

    private void bindViews() {
        homeIcon = findViewById(R.id.view_butywy_home_icon);
        kztIcon = findViewById(R.id.view_butywy_kzt_icon);
        shopIcon = findViewById(R.id.view_butywy_shop_icon);
        mineIcon = findViewById(R.id.view_butywy_mine_icon);

        homeText = findViewById(R.id.view_butywy_home_tv);
        kztText = findViewById(R.id.view_butywy_kzt_tv);
        shopText = findViewById(R.id.view_butywy_shop_tv);
        mineText = findViewById(R.id.view_butywy_mine_tv);

        findViewById(R.id.view_butywy_home).setOnClickListener(this);
        findViewById(R.id.view_butywy_kzt).setOnClickListener(this);
        findViewById(R.id.view_butywy_shop).setOnClickListener(this);
        findViewById(R.id.view_butywy_mine).setOnClickListener(this);
    }

    /**
     * 将指定的按钮选中，将其他按钮取消选中
     */
    private boolean selectTab(View icon, TextView text) {
        // An already selected button means there is nothing to do; the false return stops a repeat
        // click from posting again.
        if (icon.isSelected() && text.isSelected())
            return false;
        // Both are null only before the first selection, when there is no previous button to
        // clear.
        if (selectedText != null && selectedView != null) {
            this.selectedView.setSelected(false);
            this.selectedText.setSelected(false);
        }
        this.selectedView = icon;
        this.selectedText = text;
        this.selectedView.setSelected(true);
        this.selectedText.setSelected(true);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_butywy_home:
                boolean b = selectTab(homeIcon, homeText);
                if (b) {
                    EventPoster.postWithArgs(333333, R.id.view_butywy_home);
                }
                break;
            case R.id.view_butywy_kzt:
                b = selectTab(kztIcon, kztText);
                if (b) {
                    EventPoster.postWithArgs(333333, R.id.view_butywy_kzt);
                }
                break;
            case R.id.view_butywy_shop:
                // Shop is never marked selected, so the highlight stays on the current page while
                // the activity opens another screen.
                EventPoster.postWithArgs(333333, R.id.view_butywy_shop);
                break;
            case R.id.view_butywy_mine:
                b = selectTab(mineIcon, mineText);
                if (b) {
                    EventPoster.postWithArgs(333333, R.id.view_butywy_mine);
                }
                break;
        }
    }

    public void setDefSelection(int tabId) {
        View viewById = findViewById(tabId);
        // performClick runs onClick with this container's id, so selection and the event follow
        // the same path as a tap.
        viewById.performClick();
    }


    View homeIcon;
    View kztIcon;
    View shopIcon;
    View mineIcon;

    TextView homeText;
    TextView kztText;
    TextView shopText;
    TextView mineText;

    /**
     * Icon and text of the currently selected button, always set together by selectTab.
     */
    View selectedView;
    TextView selectedText;

}
