/*
 * A speech input overlay. start shows it, optionally sets its height, creates a fresh speech
 * recognizer and begins listening with this view as the RecognizerListener. Each recognized phrase
 * is cleaned and appended to audioText, which resultText echoes, and volume callbacks drive the
 * wave animation. stop sends the collected text to the parent listener as event 100 and hides the
 * overlay, which cancels and destroys the recognizer; detaching from the window does the same.
 */
package com.ralvotro.ytt.module.hunt_list.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;

import logging.Logger;
import parser.TextCleaner;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

public class HuntLuyinView extends BaseXViewGroup implements RecognizerListener {
    public HuntLuyinView(Context context) {
        super(context);
    }

    public HuntLuyinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntLuyinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_luyin;
    }

    private FrameLayout luyinLayout;
    private TextView resultText;

    private HuntWaveView waveView;

    /**
     * Sets the view's width to a fraction of the default display width; for example, a 1080 px
     * wide screen and a ratio of 0.75 give 810 px. The view must already have layout params.
     */
    public void setViewWidthRatio(View view, double ratio){
        WindowManager wm = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = (int) (wm.getDefaultDisplay().getWidth() * ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenWidth;
        view.setLayoutParams(params);
    }

    @Override
    public void initView() {
        super.initView();

        luyinLayout = findViewById(R.id.luyin_lyout);
        resultText = findViewById(R.id.luyin_edt);
        setViewWidthRatio(luyinLayout, 0.75);
        // The overlay stays hidden until start is called.
        setVisibility(GONE);

        waveView = findViewById(R.id.luyin_wave_view);
    }

    private SpeechRecognizer recognizer;

    /**
     * Text gathered across all results of one session; start resets it.
     */
    private String audioText = "";

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The recognizer is null before the first start, so detaching before then skips cleanup.
        if (recognizer != null) {
            waveView.stopAnimation();
            recognizer.cancel();
            recognizer.destroy();
        }
    }

    public void start(int barHeight) {
        // A barHeight of 0 keeps the current height; any other value replaces the root view's
        // layout height.
        if (barHeight != 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = barHeight;
            setLayoutParams(lp);
        }

        setVis(true);

        audioText = "";
        // Clears the previous session's text and shows the listening prompt.
        resultText.setText("正在聆听，松开进行搜索");
        // 应用初始化
        SpeechUtility.createUtility(getContext(), "appid=" + "YOUR_APP_ID");
        // A new recognizer is created on every start and released in setVis(false) or when the
        // view is detached.
        recognizer = SpeechRecognizer.createRecognizer(getContext(), new InitListener(){
            @Override
            public void onInit(int error) {

            }
        });

        //设置语言
        recognizer.setParameter("language", "zh_cn");
        //自定义语言选择云南话
        recognizer.setParameter("accent","yunnanese");
        //自定义语言选择普通话
        recognizer.setParameter("accent","mandarin");
        // 设置标点符号
        recognizer.setParameter("asr_ptt", "0");

        //音量大小
        recognizer.setParameter("volume", "100");

        // Results and volume changes arrive through the RecognizerListener methods of this view.
        recognizer.startListening(this);
    }

    public void stop() {
        // The text is read and reported before setVis(false) cancels the recognizer.
        getListener().onEvent(100, getAudioEdtTxt());
        setVis(false);
    }

    public void setVis(boolean vis) {
        if (vis) {
            setVisibility(VISIBLE);
            waveView.startAnimation();
        } else {
            setVisibility(GONE);

            // Hiding also stops the wave and releases the recognizer; before the first start there
            // is nothing to release.
            if (recognizer != null) {
                waveView.stopAnimation();
                recognizer.cancel();
                recognizer.destroy();
            }
        }
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        Logger.log(i);
        // Each volume level is passed to the wave view to set its displayed level.
        waveView.setCurrentNumber(i);
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
        handleResult(recognizerResult);
        // Listening is restarted after the last result of a phrase so speech keeps being captured until stop.
        if (b) {
            recognizer.startListening(this);
        }
    }

    private void handleResult(RecognizerResult recognizerResult) {
        // The raw result string is cleaned by TextCleaner; a result that comes out empty is
        // ignored, so no stray separator is added.
        String curIat = recognizerResult.getResultString();
        curIat = TextCleaner.clean(curIat);
        if (TextUtils.isEmpty(curIat)) {
            return;
        }
        String oldIat = getAudioEdtTxt();
        if (TextUtils.isEmpty(getAudioEdtTxt())) {
            audioText = curIat;
        } else {
            // Later phrases are joined with a full-width comma; for example, "你好" then "世界" gives
            // "你好，世界".
            audioText = oldIat + "，" + curIat;
        }
        resultText.setText(audioText);
    }

    public String getAudioEdtTxt() {
        try {
            return audioText;
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void onError(SpeechError voiceEvent) {

    }
}
