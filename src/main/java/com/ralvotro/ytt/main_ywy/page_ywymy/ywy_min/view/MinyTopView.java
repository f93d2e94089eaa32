/*
 * Header of the "mine" page showing the user's name and shop name, a choose-user entry and a
 * signature text. Name and shop are filled from UserCache in initViews. refreshUserInfo fills them
 * again after HomeDataLoader has fetched the home page. bindUserView refreshes the nested
 * MinyUserView and copies the signature from the XUserBean it reports into the signature text; a
 * tap on that text passes it to SignatureActivity. setQm and setSignVisible let the owner set that
 * text and its visibility directly.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.user_bean.XUserBean;
import com.ralvotro.ytt.main_ywy.page_contxt.ChooseUserActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.signa.SignatureActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.TextViewDrawable;

import app.http.request.HomeDataLoader;

import app.update2.UserCache;

import ui.mine.MineFragment;

import logging.Logger;

public class MinyTopView extends BaseXViewGroup {

    private LinearLayout userLayout;
    private TextView chooseUserText;
    private MinyUserView userView;
    private TextViewDrawable signText;
    private MineFragment fragment;
    private TextView nameText;
    private TextView shopText;

    public MinyTopView(Context context) {
        super(context);
    }
    /**
     * Any exception, for example when the cached user or its user_info is null, is logged, and the
     * two texts keep their previous values.
     */
    private void loadUserInfo() {
        try {
        XUserBean xuser = UserCache.getUser();
        Logger.log(xuser.user_info);
        nameText.setText(xuser.user_info.username);
        shopText.setText(xuser.user_info.business_name);
        }catch (Exception e){
            Logger.log(e);
        }
    }
    @Override
    public void initViews() {
        super.initViews();
        userLayout = findViewById(R.id.miny_user_ulyout);
        chooseUserText = findViewById(R.id.miny_choose_user);
        userView = findViewById(R.id.miny_user_view);
        this.nameText = findViewById(R.id.miny_user_name);
        this.shopText = findViewById(R.id.miny_user_dian);
        signText = findViewById(R.id.miny_user_qm);
        // Called last in initViews, after nameText and shopText are found, because it writes to
        // them.
        loadUserInfo();
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        chooseUserText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the user picker on a debounced tap.
                ChooseUserActivity.start(getContext());
            }
        });
        signText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The signature screen receives the current text as it is, which is whatever setQm
                // or bindUserView last wrote.
                String sgTxt = signText.getText().toString();
                SignatureActivity.start(getContext(), sgTxt);
            }
        });
    }

    public void setFragment(MineFragment fragment) {
        this.fragment = fragment;
    }

    public void setQm(String qm) {
        // signText is assigned in initViews, so this must not be called before initViews has run.
        signText.setText(qm);
    }

    public void setSignVisible(boolean has) {
        // GONE rather than INVISIBLE, so the hidden text takes no layout space.
        signText.setVisibility(has ? VISIBLE : GONE);
    }

    /**
     * Reloads the home data, then reads the user from the cache; like loadUserInfo, any failure is
     * logged and the name and shop fields keep their current text.
     */
    public void refreshUserInfo() {
        // The callback ignores its event code and params and only reads the cache again, so the
        // new values appear only if getHomePage has updated UserCache before calling back.
        HomeDataLoader.getInstance().getHomePage(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... params) {
                try {
                XUserBean xuser = UserCache.getUser();
                Logger.log(xuser.user_info);
                nameText.setText(xuser.user_info.username);
                shopText.setText(xuser.user_info.business_name);
                }catch (Exception e){
                    Logger.log(e);
                }
            }
        });
    }

    public void bindUserView() {
        // The nested view is refreshed first, and then the listener that copies its result is
        // registered.
        userView.refresh();
        userView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... params) {
                // params[0] must be an XUserBean; its ywy_user_info.sign becomes the signature
                // text.
                XUserBean xu = (XUserBean) params[0];
                signText.setText(xu.ywy_user_info.sign);
            }
        });
    }



    public MinyTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MinyTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected int getLayoutId() {
        // Inflates view_miny_top, which must contain every id looked up in initViews.
        return R.layout.view_miny_top;
    }

}
