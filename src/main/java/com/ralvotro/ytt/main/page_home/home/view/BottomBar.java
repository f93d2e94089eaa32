/*
 * Builds a bottom navigation bar of five tabs (home, category, cart, a "pt" tab and "mine") plus a
 * separate image button. A tap on a tab goes through selectItem, which moves the highlight and
 * animation from the previous tab to the new one; the click event is posted only if the selection
 * actually changed. The image button clears the tab highlight and always posts its event.
 * selectedView and selectedTv hold the current tab between calls. bindBanner and setDefSelection
 * reuse the same click path, so a programmatic selection posts the same event as a real tap.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.AnimUtils;
import com.ralvotro.ytt.tools.ImageUtils;

import app.event.EventPoster;
import app.promo.PromoWebFragment;
import app.update2.UserCache;

public class BottomBar extends LinearLayout implements View.OnClickListener {

    public BottomBar(Context context) {
        super(context);
        initLayout();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * The layout is inflated into this view itself, so it must run before initViews; the
     * findViewById calls there only find these children after inflation.
     */
    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottombar, this);
        initViews();
    }

    /**
     * Icon and label for each tab, paired by position; each pair is passed together to selectItem.
     */
    View homeIcon, cateIcon, cartIcon, ptIcon, mineIcon;
    TextView homeTv, cateTv, cartTv, ptTv, mineTv;
    RelativeLayout mineLayout;

    private void initViews() {
        homeIcon = findViewById(R.id.view_bottombar_home_icon);
        cateIcon = findViewById(R.id.view_bottombar_cate_icon);
        cartIcon = findViewById(R.id.view_bottombar_cart_icon);
        ptIcon = findViewById(R.id.view_bottombar_pt_icon);
        mineIcon = findViewById(R.id.view_bottombar_mine_icon);
        mineLayout = findViewById(R.id.view_bottombar_mine);
        // When UserCache.isSalesman() is true, the "mine" tab is GONE and cannot be tapped, but
        // its listener is still set. setDefSelection with that id would still select it through
        // performClick.
        if (UserCache.isSalesman()) {
            mineLayout.setVisibility(View.GONE);
        } else {
            mineLayout.setVisibility(View.VISIBLE);
        }
        homeTv = findViewById(R.id.view_bottombar_home_tv);
        cateTv = findViewById(R.id.view_bottombar_cate_tv);
        cartTv = findViewById(R.id.view_bottombar_cart_tv);
        ptTv = findViewById(R.id.view_bottombar_pt_tv);
        mineTv = findViewById(R.id.view_bottombar_mine_tv);

        cartNumTv = findViewById(R.id.bott_cart_num);
        iconImg = findViewById(R.id.view_bottombar_icon_img);
        findViewById(R.id.view_bottombar_home).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cate).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cart).setOnClickListener(this);
        findViewById(R.id.view_bottombar_pt).setOnClickListener(this);
        findViewById(R.id.view_bottombar_mine).setOnClickListener(this);
        findViewById(R.id.view_bottombar_icon_img).setOnClickListener(this);

    }

    /**
     * The highlighted tab's icon and label. Both are null until the first selection. The
     * image-button case unselects them but keeps the references.
     */
    View selectedView;
    TextView selectedTv;

    /**
     * Returns false when this icon and label are both already selected, so tapping the current tab
     * posts nothing. Otherwise it unselects the previous pair and runs scaleIn on its icon, then
     * selects and pulses the new one. For example, with home selected, tapping cart unselects
     * home, selects cart and returns true.
     */
    private boolean selectItem(View icon, TextView text) {
        if (icon.isSelected() && text.isSelected()) {
            return false;
        }
        if (selectedTv != null && selectedView != null) {
            selectedView.setSelected(false);
            selectedTv.setSelected(false);
            AnimUtils.scaleIn(selectedView, 1.150f);
        }
        selectedView = icon;
        selectedTv = text;
        icon.setSelected(true);
        selectedTv.setSelected(true);
        AnimUtils.pulseScale(selectedView, 1.150f);
        return true;
    }

    /**
     * A null banner hides the image button and gives the fragment an empty URL. With should_select
     * true, home is chosen through performClick, so the event is posted only if home was not
     * already selected.
     */
    public void bindBanner(PromoWebFragment wf, HomeBanner banner, boolean should_select) {
        if (banner == null) {
            setButIcon(null);
            wf.setUrl2("");
            return;
        }
        if (should_select) setDefSelection(R.id.view_bottombar_home);
        setButIcon(banner);
        wf.setUrl2(banner.url);
    }

    @Override
    public void onClick(View v) {
        // Each tab case posts event code 333333 with the tapped container's id as its argument. It
        // does this only when selectItem reports a change.
        switch (v.getId()) {
            case R.id.view_bottombar_home:
                if (selectItem(homeIcon, homeTv)) {
                    EventPoster.postWithArgs(333333, R.id.view_bottombar_home);
                }
                break;
            case R.id.view_bottombar_cate:
                if (selectItem(cateIcon, cateTv)) {
                    EventPoster.postWithArgs(333333, R.id.view_bottombar_cate);
                }

                break;
            case R.id.view_bottombar_cart:
                if (selectItem(cartIcon, cartTv)) {
                    EventPoster.postWithArgs(333333, R.id.view_bottombar_cart);
                }
                break;
            case R.id.view_bottombar_pt:
                if (selectItem(ptIcon, ptTv)) {
                    EventPoster.postWithArgs(333333, R.id.view_bottombar_pt);
                }
                break;
            case R.id.view_bottombar_mine:
                if (selectItem(mineIcon, mineTv)) {
                    EventPoster.postWithArgs(333333, R.id.view_bottombar_mine);
                }
                break;
            // The image button takes part in no selection. It drops the tab highlight without an
            // animation and posts its event on every tap, repeats included.
            case R.id.view_bottombar_icon_img:
                if (selectedTv != null && selectedView != null) {
                    selectedView.setSelected(false);
                    selectedTv.setSelected(false);
                }
                EventPoster.postWithArgs(333333, R.id.view_bottombar_icon_img);
                break;
        }

    }

    ImageView iconImg;

    /**
     * TextUtils.isEmpty treats both a null and an empty img as missing, so in either case the
     * button is hidden instead of loading an image.
     */
    public void setButIcon(HomeBanner banner) {
        if (banner == null || TextUtils.isEmpty(banner.img)) {
            iconImg.setVisibility(GONE);
            return;
        }
        ImageUtils.loadImageNoDiskCache(iconImg, banner.img);
        iconImg.setVisibility(VISIBLE);
    }

    TextView cartNumTv;

    /**
     * Zero hides the badge. Any other value, negative included, is shown as plain decimal text.
     */
    public void setCartNum(int num) {
        if (num == 0) {
            cartNumTv.setVisibility(GONE);
        } else {
            cartNumTv.setVisibility(VISIBLE);
            cartNumTv.setText("" + num);
        }
    }

    /**
     * vid must be the id of a child of this bar, or findViewById returns null. performClick sends
     * the call through onClick, so it follows the same rules as a real tap.
     */
    public void setDefSelection(int vid) {
        findViewById(vid).performClick();
    }
}
