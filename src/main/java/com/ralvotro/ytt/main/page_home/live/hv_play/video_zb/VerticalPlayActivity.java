/*
 * Shows the same live room in portrait, read from LivePlayManager's video record: a player
 * container, a goods pop-up frame, goods and online counts, and a chat bar that follows the
 * keyboard. HorizontalPlayActivity opens it for a result. The back and goods taps, the back key
 * and event 111 all leave through finishWithResult, which returns RESULT_OK with an isShop flag
 * telling the caller whether to open its goods tab. Goods pushed over IM go into the frame when it
 * is free; otherwise they wait in goodsData, and event 115 takes the next one. Mute, end-of-stream
 * and online-count handling match the landscape screen.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.video_zb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.OnLine;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.AnimUtils;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.KeyboardPopup;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.LivePlayManager;
import com.ralvotro.ytt.main.page_home.live.hv_play.view.shop.PlayShopFramView;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import com.ralvotro.ytt.tools.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class VerticalPlayActivity extends BaseLiveActivity {
    private LinearLayout backButton;
    private ImageView danmuButton;
    private FrameLayout goodsLayout;
    private TextView numText;
    private TextView timeText;
    private TextView nameText;
    private TextView goodsNumText;
    private RelativeLayout liveRoot;
    private TextView chatInput;
    private LinearLayout editLayout;
    private EditText inputEdit;
    private TextView sendButton;
    private PlayShopFramView shopFramView;
    private ImageView coverImage;
    private boolean isFirst = true;
    /**
     * First-in, first-out list of goods waiting while the frame is busy. It is created on first
     * need, so it can be null.
     */
    private List<GoodsData> goodsData;
    /**
     * Mute state kept apart from the end-of-stream lock, so it can be reapplied when the stream
     * restarts.
     */
    private boolean chatMuted;

    /**
     * Only writer of chatMuted; the end-of-stream case changes the hint without touching it.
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
     * Returns RESULT_OK with isShop to HorizontalPlayActivity, which switches to its first tab
     * when the flag is true. The screen then finishes with the same fade pair used on opening.
     */
    private void finishWithResult(boolean isShop) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("isShop", isShop);
        setResult(RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    /**
     * Opens with a fade; the caller gets the request code back in its onActivityResult.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VerticalPlayActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    public void onEvent(int eventCode, Object... params) {
        switch (eventCode) {
            case 115:
                // show the next queued goods item once the current one is gone
                if (CollectionUtils.isEmpty(goodsData) || goodsData.size() <= 0) {
                    return;
                }
                // After a delay of 500, the head of the queue is shown only if the frame is free;
                // otherwise it stays queued for the next 115. For example, with the queue [A, B]
                // and a free frame, A is shown and removed, leaving [B].
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shopFramView != null && !shopFramView.isShopShowing()) {
                            shopFramView.setShopData(goodsData.get(0));
                            goodsData.remove(0);
                        }
                    }
                }, 500);
                break;

            // 111 closes the screen without asking the caller to switch tabs.
            case 111:
                finishWithResult(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set and sent by finishWithResult's finish(); a result set after finishing
        // would not reach the caller. The later finish() in super.onBackPressed() changes nothing.
        finishWithResult(false);
        super.onBackPressed();
    }

    @Override
    public void onIMCallback(int type, Object... args) {
        super.onIMCallback(type, args);

        switch (type) {
            case 25:
                // A mute change applies only when both uids are non-zero and match the current
                // video record's uid.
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

                    // Any status other than "1" leaves the input unmuted.
                    default:
                        muted = false;
                        break;
                }
                setChatMuted(muted);
                break;

            case 32:
                // Goods with status 1 go straight to the frame when it exists and is free, and
                // otherwise join the queue. For example, a second item that arrives while the
                // first is showing waits for event 115. Any status updates the stored goods count
                // and its label.
                IMMsgBean goodsMsg = (IMMsgBean) args[0];
                if (((GoodsData) goodsMsg.data).status == 1) {
                    if (shopFramView == null || shopFramView.isShopShowing()) {
                        if (goodsData == null) {
                            goodsData = new ArrayList<>();
                        }
                        goodsData.add((GoodsData) goodsMsg.data);
                    } else {
                        shopFramView.setShopData((GoodsData) goodsMsg.data);
                    }
                }
                LivePlayManager.getInstance().setViewMode(((GoodsData) goodsMsg.data).goods.goodsNum);
                goodsNumText.setText(LivePlayManager.getInstance().getViewMode() + "");
                break;

            case 24:
                // Shows the new count and writes it into the shared video record, which
                // HorizontalPlayActivity reads back when this screen returns.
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
                // When the end-lock hint is showing, the mute state saved before the end is
                // reapplied.
                if (TextUtils.equals(chatInput.getHint(), "直播已结束")) {
                    setChatMuted(chatMuted);
                }
                break;
            // The stream ended: show the cover again and lock the chat input. A later start (101)
            // puts the input back as it was before the end.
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

        // Without a video the room closes, and the base activity builds none of it.
        if (LivePlayManager.getInstance().getVideoDel() == null
                || LivePlayManager.getInstance().getVideoDel().id == null) {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends only non-empty text and then clears the field; the keyboard is hidden either way.
        sendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (!TextUtils.isEmpty(inputEdit.getText())) {
                    String messageText = String.valueOf(inputEdit.getText());
                    sendDanmak(messageText);
                    inputEdit.setText("");
                }
                KeyboardUtils.hideKeyboard(VerticalPlayActivity.this);
            }
        });
        chatInput.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.showKeyboard(VerticalPlayActivity.this);
                inputEdit.setImeOptions(268435456);
                inputEdit.requestFocus();
            }
        });
        liveRoot.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboard(VerticalPlayActivity.this);
            }
        });
        // Same rule as the landscape screen: any positive height counts as shown. For example, 600
        // against a threshold of 200 lifts the bar by 600.
        new KeyboardPopup(this).show().setListener(new KeyboardPopup.KeyboardListener() {

            @Override
            public void onKeyboardHeightChanged(int height) {

                int keyboardHeightThreshold = height / 3;
                boolean isKeyboardShown = height > keyboardHeightThreshold;

                if (isKeyboardShown) {
                    editLayout.setVisibility(View.VISIBLE);
                    // lift the input bar above the keyboard
                    AnimUtils.translateY(editLayout, 0, -height, 150).start();
                } else {
                    inputEdit.clearFocus();
                    editLayout.setTranslationY(0);
                    editLayout.setVisibility(View.GONE);
                }
            }
        });
        // Back leaves with isShop false, while tapping the goods area leaves with isShop true so
        // that the caller shows its goods tab.
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                finishWithResult(false);
            }
        });
        goodsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                finishWithResult(true);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Binds the views and fills the labels from the current video record.
        backButton = findViewById(R.id.zbv_live_back);
        numText = findViewById(R.id.zbv_live_num);
        nameText = findViewById(R.id.zbv_live_name);
        timeText = findViewById(R.id.zbv_live_time);
        danmuButton = findViewById(R.id.zbv_live_dm);
        coverImage = findViewById(R.id.zbh_live_fm);
        goodsNumText = findViewById(R.id.zbv_live_gnum);
        goodsLayout = findViewById(R.id.zbv_live_glyout);
        liveRoot = findViewById(R.id.zbv_live_root);
        chatInput = findViewById(R.id.zbv_live_edt);
        editLayout = findViewById(R.id.zbv_edt_lyout);
        inputEdit = findViewById(R.id.zbv_edt);
        sendButton = findViewById(R.id.zbv_edt_ok);
        shopFramView = findViewById(R.id.play_shop_view);
        // In this layout, nameText shows the video title, and timeText shows the preset start
        // time.
        nameText.setText(LivePlayManager.getInstance().getVideoDel().title);
        timeText.setText(LivePlayManager.getInstance().getVideoDel().preset_start_time);
        numText.setText(LivePlayManager.getInstance().getVideoDel().online);
        ImageUtils.loadImage(coverImage, LivePlayManager.getInstance().getVideoDel().cover);
        // Shows the goods count last stored by either screen's goods handler.
        goodsNumText.setText(LivePlayManager.getInstance().getViewMode() + "");

        initDanmakSwitch(danmuButton);
        updateDanmakVisibility(coverImage);
    }

    @Override
    protected int getPlayerContainerId() {
        return R.id.zbv_live_lyout;
    }

    @Override
    protected int getRedViewId() {
        return R.id.zbv_red_yu;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vertical_play;
    }
}
