/*
 * Draws the home page header with a promotional image button, a sign-in button and a message
 * button carrying an unread badge. initView binds the buttons and attaches the badge to the
 * message button, and initListener wires the sign-in and message taps. onDetachedFromWindow
 * unregisters the badge. The two setData overloads show or hide the promotional image, and only
 * the banner overload also makes it open that banner on tap.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.main.page_min.msg.MsgActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;
import com.ralvotro.ytt.web.CommonWebActivity;

import app.badge.UnreadBadge;

public class HomeTopView extends BaseXViewGroup {

    private ImageView tigButton;
    private ImageView signButton;
    private ImageView msgButton;

    /**
     * Created against msgButton in initView and unregistered when the view leaves the window.
     */
    private UnreadBadge badge;

    public HomeTopView(Context context) {
        super(context);
    }

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        this.tigButton = findViewById(R.id.btn_tig);
        this.signButton = findViewById(R.id.btn_qd);
        this.msgButton = findViewById(R.id.btn_msg);

        // Needs msgButton bound on the line above; initListener also relies on the buttons found
        // here.
        badge = new UnreadBadge(getContext(), msgButton);
    }

    @Override
    public void initListener() {
        super.initListener();

        this.msgButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                MsgActivity.start(getContext());
            }
        });

        this.signButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens a fixed web page in the shared web screen, titled with the sign-in label.
                CommonWebActivity.startWithTitle(getContext(), "签到", "https://appweb.shop.example/#/mySign");
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach that happens before initView has created the badge.
        if (badge != null) {
            badge.unregister();
        }
    }


    /**
     * Shows the image without setting a click listener, so any listener set earlier by the banner
     * overload stays attached. A null or empty string hides the button.
     */
    public void setData(String img) {
        try {

            if (TextUtils.isEmpty(img)) {
                tigButton.setVisibility(GONE);
            } else {
                tigButton.setVisibility(VISIBLE);
                ImageUtils.loadOrClear(tigButton, img);
            }
        } catch (Exception e) {

            // Any exception while showing or loading the image falls back to hiding the button
            // instead of propagating.
            tigButton.setVisibility(GONE);
        }
    }

    /**
     * A null banner, or one with an empty img, hides the button. Otherwise the button loads the
     * image, and a tap routes that same banner object.
     */
    public void setData(HomeBanner banner) {
        try {
            if (banner == null || TextUtils.isEmpty(banner.img)) {
                tigButton.setVisibility(GONE);
            } else {
                tigButton.setVisibility(VISIBLE);
                ImageUtils.loadOrClear(tigButton, banner.img);
                tigButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        UrlRouter.openBanner(getContext(), banner);
                    }
                });
            }
        } catch (Exception e) {

            tigButton.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_top;
    }

    /**
     * Loads the sign-in icon from img, passing the bundled default icon as the resource for
     * loadOrResource.
     */
    public void setQdImage(String img) {
        ImageUtils.loadOrResource(signButton, img, R.drawable.icon_home_top_qd);
    }
}
