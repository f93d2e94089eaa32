/*
 * Shows a live room in landscape, built from the video record that LivePlayManager holds: a player
 * container, a header, a danmaku toggle and a three-tab pager for goods, chat and the anchor's
 * recommendations. onInitBundle makes the tab titles and fragments, initListeners binds the views
 * and the pager, and initData wires the clicks and the chat bar that follows the keyboard. IM
 * callbacks update the mute state, the goods list and the online count. Live callbacks toggle the
 * cover and lock the input when the stream ends. The switch button opens VerticalPlayActivity with
 * request 101, and onActivityResult then reloads the player and lists and can jump to the goods
 * tab.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.video_zb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.OnLine;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.live_bean.XMsgBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.AnimUtils;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.KeyboardPopup;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.LivePlayManager;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.TabPagerAdapter;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.ui.activits.CartActivity;

import java.util.ArrayList;

import com.ralvotro.ytt.tools.KeyboardUtils;
import app.live.fragment.HoriMsgFragment;
import app.live.fragment.HoriShopFragment;
import app.live.fragment.HoriTjShopFragment;

public class HorizontalPlayActivity extends BaseLiveActivity {
    private RelativeLayout liveRoot;
    private TextView chatInput;
    private LinearLayout editLayout;
    private TextView titleText2;
    private TextView sendButton;
    private EditText inputEdit;
    private LinearLayout backButton;
    private ImageView switchButton;
    private ImageView shareButton;
    private ImageView danmuButton;
    private ImageView coverImage;
    private ImageView shopButton;
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    private ImageView anchorAvatar;
    private TextView nameText;
    private TextView numText;
    /**
     * Each field holds the fragment at one pager index. chatFragment, a HoriShopFragment, sits at
     * 0 under the goods title; shopFragment, a HoriMsgFragment, sits at 1 under chat;
     * anchorFragment sits at 2. The callbacks reach the lists through these fields.
     */
    private HoriShopFragment chatFragment;
    private HoriMsgFragment shopFragment;
    private HoriTjShopFragment anchorFragment;
    /**
     * Last mute state from IM, kept apart from the end-of-stream lock so that it can be put back
     * when the stream restarts.
     */
    private boolean chatMuted;

    /**
     * Only writer of chatMuted. The end-of-stream case in onLiveCallback changes the hint and
     * clickability without touching the field, so the mute state survives that lock.
     */
    private void setChatMuted(boolean muted) {
        chatMuted = muted;
        if (muted) {
            chatInput.setClickable(false);
            chatInput.setHint("很抱歉,您当前已被禁言");
        } else {
            chatInput.setClickable(true);
            chatInput.setHint("说点什么...");
        }
    }

    /**
     * Supplies the pager adapter's titles; a null or empty list gives an empty array instead of
     * failing.
     */
    private String[] getTabTitleArray() {
        return CollectionUtils.isEmpty(tabTitles) ? new String[0] : tabTitles.toArray(new String[0]);
    }

    /**
     * Builds the three fragments in the same order as tabTitles, and both goods fragments are
     * keyed by the current video id. A later call returns early while the list is non-empty and
     * chatFragment is set, so the same instances are kept.
     */
    private void initFragments() {
        if (!CollectionUtils.isEmpty(fragments) && chatFragment != null) {
            return;
        }
        fragments = new ArrayList<>();
        chatFragment = HoriShopFragment.newInstance(LivePlayManager.getInstance().getVideoDel().id);
        shopFragment = HoriMsgFragment.newInstance();
        anchorFragment = HoriTjShopFragment.newInstance(LivePlayManager.getInstance().getVideoDel().id);

        fragments.add(chatFragment);
        fragments.add(shopFragment);
        fragments.add(anchorFragment);
    }

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, whatever kind of context is passed; start2 adds it only
     * for non-activity contexts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HorizontalPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the room LivePlayManager holds, from a screen (the live list) or from the floating
     * window, whose application context needs a new task.
     */
    public static void start2(Context context) {
        Intent intent = new Intent(context, HorizontalPlayActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void addDanmakMessage(XMsgBean msg) {
        super.addDanmakMessage(msg);
        shopFragment.getMsgView().addMessage(msg);
    }

    @Override
    public void onEvent(int eventType, Object... args) {
        super.onEvent(eventType, args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The activity finishes and nothing below runs when the video is missing.
        if (LivePlayManager.getInstance().getVideoDel() == null || LivePlayManager.getInstance().getVideoDel().id == null) {
            finish();
            return;
        }

        // 101: returning from the vertical player
        if (requestCode == 101) {
            // Sets the player up again through the base class before the views below are
            // refreshed.
            initPlayer();

            // VerticalPlayActivity sets isShop to true only when its goods area is tapped. A null
            // intent or a missing extra counts as false, and index 0 is the goods tab.
            boolean shouldSwitchToShop = data != null && data.getBooleanExtra("isShop", false);
            if (shouldSwitchToShop) {
                viewPager.setCurrentItem(0);
            }

            // Reloads both lists to pick up messages and goods that changed while the other screen
            // was in front. The online count is read back from the shared video record, which
            // VerticalPlayActivity's IM handler writes.
            shopFragment.getMsgView().reload();
            chatFragment.getShopListView().reload();
            numText.setText(LivePlayManager.getInstance().getVideoDel().online);

            // Reapplies the danmaku button state and the danmaku visibility over the cover through
            // the base class.
            initDanmakSwitch(danmuButton);
            updateDanmakVisibility(coverImage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is destroyed only after the base teardown has run.
        destroyPlayer();
    }

    @Override
    public void onIMCallback(int type, Object... args) {
        super.onIMCallback(type, args);

        // args[0] carries the payload for every type handled here; any other type is handled only
        // by the base class.
        switch (type) {
            case 25:
                // A mute change applies only when both uids are non-zero and the message's user
                // uid equals the current video record's uid. For example, a 0 on either side is
                // ignored, while 7 and 7 apply langData.status.
                IMMsgBean endSpeakMsg = (IMMsgBean) args[0];
                if (endSpeakMsg != null) {
                    LanguageData langData = (LanguageData) endSpeakMsg.data;
                    if (langData.user.uid != 0 && LivePlayManager.getInstance().getVideoDel().uid != 0) {
                        if (langData.user.uid == LivePlayManager.getInstance().getVideoDel().uid) {
                            setChatMuted(langData.status);
                        }
                    }
                }
                break;

            case 35:
                // "1" means the viewer is muted
                String status = (String) args[0];
                boolean muted;
                switch (status) {
                    case "0":
                        muted = false;
                        break;
                    case "1":
                        muted = true;
                        break;
                    // Any other status string, such as "2", leaves the input unmuted.
                    default:
                        muted = false;
                        break;
                }
                setChatMuted(muted);
                break;

            case 32:
                // Reloads the goods list in the first tab and stores the goods count in
                // LivePlayManager, where VerticalPlayActivity reads it back through getViewMode.
                IMMsgBean goodsMsg = (IMMsgBean) args[0];
                chatFragment.getShopListView().reload();
                LivePlayManager.getInstance().setViewMode(((GoodsData) goodsMsg.data).goods.goodsNum);
                break;

            case 24:
                // Shows the new count and writes it into the shared video record, so that
                // onActivityResult and the vertical screen read the current value.
                IMMsgBean onlineMsg = (IMMsgBean) args[0];
                numText.setText(((OnLine) onlineMsg.data).online);
                LivePlayManager.getInstance().getVideoDel().online = ((OnLine) onlineMsg.data).online;
                break;
        }
    }

    @Override
    public void onLiveCallback(int type, Object... args) {
        switch (type) {
            // Both 100 and 101 hide the cover and leave floating mode, but only when the cover
            // view is bound.
            case 100:
                logging.Logger.log("第一次开始直播触发");
                if (coverImage != null) {
                    coverImage.setVisibility(View.GONE);
                    LivePlayManager.getInstance().setFloating(false);
                }
                break;
            case 101:
                logging.Logger.log("后续开始直播触发");
                if (coverImage != null) {
                    coverImage.setVisibility(View.GONE);
                    LivePlayManager.getInstance().setFloating(false);
                }
                // The hint is the only marker of the end lock. When it matches, setChatMuted
                // reapplies the mute state saved before the end; otherwise the input stays as it
                // is.
                if (TextUtils.equals(chatInput.getHint(), "直播已结束")) {
                    setChatMuted(chatMuted);
                }
                break;
            // The stream ended: show the cover again, turn on floating mode and lock the chat
            // input. A later start (101) puts the input back as it was before the end.
            case 102:
                if (coverImage != null) {
                    coverImage.setVisibility(View.VISIBLE);
                    LivePlayManager.getInstance().setFloating(true);
                }
                chatInput.setClickable(false);
                chatInput.setHint("直播已结束");
                break;
        }
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);


        // Without a video the room closes, and none of it is built.
        if (LivePlayManager.getInstance().getVideoDel() == null || LivePlayManager.getInstance().getVideoDel().id == null) {
            finish();
            return;
        }

        // The titles follow the fragment order in initFragments: goods, chat, then
        // recommendations.
        tabTitles = new ArrayList<>();
        tabTitles.add("直播商品");
        tabTitles.add("聊天");
        tabTitles.add("主播推荐");

        initFragments();
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends only non-empty text and then clears the field; the keyboard is hidden in both
        // cases.
        sendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (!TextUtils.isEmpty(inputEdit.getText())) {
                    String messageText = String.valueOf(inputEdit.getText());
                    sendDanmak(messageText);
                    inputEdit.setText("");
                }
                KeyboardUtils.hideKeyboard(HorizontalPlayActivity.this);
            }
        });
        // Tapping the chat bar opens the keyboard and moves focus to the edit field inside
        // editLayout.
        chatInput.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.showKeyboard(HorizontalPlayActivity.this);
                inputEdit.requestFocus();
            }
        });
        // Tapping the room background closes the keyboard.
        liveRoot.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboard(HorizontalPlayActivity.this);
            }
        });

        new KeyboardPopup(this).show().setListener(new KeyboardPopup.KeyboardListener() {

            @Override
            public void onKeyboardHeightChanged(int height) {

                // Because of integer division, this test holds for any positive height and fails
                // for zero. A height of 900 gives a threshold of 300 and counts as shown; a height
                // of 0 gives 0 and counts as hidden.
                int keyboardHeightThreshold = height / 3;
                boolean isKeyboardShown = height > keyboardHeightThreshold;

                if (isKeyboardShown) {
                    editLayout.setVisibility(View.VISIBLE);

                    // lift the input bar above the keyboard
                    AnimUtils.translateY(editLayout, 0, -height, 150).start();
                } else {
                    // Clears focus and the offset so the bar is hidden at its resting position.
                    inputEdit.clearFocus();
                    editLayout.setTranslationY(0);
                    editLayout.setVisibility(View.GONE);
                }
            }
        });
        switchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Request code 101 is the one onActivityResult handles when the vertical screen
                // returns.
                VerticalPlayActivity.startForResult(HorizontalPlayActivity.this, 101);
            }
        });
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Builds a plain-text share carrying the current video id and lets the user pick
                // the target app through a chooser.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享直播间");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://share.example:10010/?room_id=" + LivePlayManager.getInstance().getVideoDel().id);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooserIntent = Intent.createChooser(shareIntent, "分享到");
                startActivity(chooserIntent);
            }
        });
        shopButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CartActivity.start(HorizontalPlayActivity.this);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Binds the views and fills the header and cover from the current video record.
        liveRoot = findViewById(R.id.zbh_live_root);
        chatInput = findViewById(R.id.zbh_live_edt);
        editLayout = findViewById(R.id.zbh_edt_lyout);
        titleText2 = findViewById(R.id.zbh_live_title);
        sendButton = findViewById(R.id.zbh_edt_ok);
        inputEdit = findViewById(R.id.zbh_edt);
        backButton = findViewById(R.id.zbh_live_back);
        switchButton = findViewById(R.id.zbh_live_qh);
        shareButton = findViewById(R.id.zbh_live_fx);
        danmuButton = findViewById(R.id.zbh_live_dm);
        coverImage = findViewById(R.id.zbh_live_fm);
        shopButton = findViewById(R.id.zbh_live_shop);

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.zbh_live_tab);
        // The adapter takes the fragments and titles built in onInitBundle, and the tab layout is
        // then attached to the pager.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, getTabTitleArray());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        anchorAvatar = findViewById(R.id.zbh_zhub_img);
        nameText = findViewById(R.id.zbh_live_name);
        numText = findViewById(R.id.zbh_live_num);

        ImageUtils.loadImage(anchorAvatar, LivePlayManager.getInstance().getVideoDel().avatar);
        ImageUtils.loadImage(coverImage, LivePlayManager.getInstance().getVideoDel().cover);

        titleText2.setText(LivePlayManager.getInstance().getVideoDel().title);
        nameText.setText(LivePlayManager.getInstance().getVideoDel().anchor_name);
        numText.setText(LivePlayManager.getInstance().getVideoDel().online);

        initDanmakSwitch(danmuButton);
    }

    /**
     * The base class is given ids: the player container here, then its red view and the content
     * layout below.
     */
    @Override
    protected int getPlayerContainerId() {
        return R.id.zbh_live_lyout;
    }

    @Override
    protected int getRedViewId() {
        return R.id.zbh_red_yu;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_horizontal_play;
    }
}
