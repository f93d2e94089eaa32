/*
 * Search screen. initListeners binds the search bar, history and hot-word views and installs
 * HuntHintFragment for hints. All of them end in search, which records the term in history and
 * hides the keyboard. It then either returns searchType and keyWords as result 56 or opens
 * GoodsListActivity with the screen's GoodsWords. initData reads the start extras: forResult, an
 * optional GoodsWords (a GoodsWordsFactory default otherwise) and an optional SearchKeyword for
 * the bar.
 */
package com.ralvotro.ytt.module.hunt_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.hunt_bean.HuntHintData;
import com.ralvotro.ytt.bean.hunt_bean.HuntItemName;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.main.page_home.home.view.search_quee.SearchKeyword;
import com.ralvotro.ytt.module.hunt_list.view.HuntFlexboxView;
import com.ralvotro.ytt.module.hunt_list.view.HuntHotView;
import com.ralvotro.ytt.module.hunt_list.view.HuntSearchView;
import com.ralvotro.ytt.tools.GoodsWordsFactory;
import com.ralvotro.ytt.tools.KeyboardUtils;

import hunt.HuntHintFragment;

/**
 * 搜索页: search bar, history, hot words and as-you-type hints. A search opens the goods list
 * with the keywords, or, when started for a result, hands them back (result 56: searchType,
 * keyWords).
 */
public class HuntNewActivity extends BaseXActivity {
    private HuntSearchView searchView;
    private HuntFlexboxView historyView;
    private HuntHotView hotView;
    private HuntHintFragment hintFragment;
    private GoodsWords goodsWords;
    /**
     * True only through startForResult's extra; then a search ends this screen instead of opening
     * the list.
     */
    private boolean forResult;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HuntNewActivity.class));
    }

    public static void start(Context context, SearchKeyword keyword) {
        Intent intent = new Intent(context, HuntNewActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    public static void start(Context context, GoodsWords words) {
        Intent intent = new Intent(context, HuntNewActivity.class);
        intent.putExtra("words", words);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, HuntNewActivity.class);
        intent.putExtra("forResult", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hunt_new;
    }

    @Override
    public boolean isTopBarVisible() {
        return false;
    }

    @Override
    protected void initListeners() {
        searchView = findViewById(R.id.hunt_search_view);
        historyView = findViewById(R.id.hunt_history_view);
        hotView = findViewById(R.id.hunt_hot_view);
        hintFragment = HuntHintFragment.newInstance();
        // The hint fragment fills the hint container and receives each typed text through
        // setKeyword, on event 101.
        getSupportFragmentManager().beginTransaction().replace(R.id.hunt_hint_lyout, hintFragment).commit();

        searchView.setOnViewChangeListener((code, args) -> {
            // Code 100 is a submit, always with type 0. Typed text wins; with nothing typed, the
            // keyword of the bar's SearchKeyword is used, so an empty bar can still search with
            // the keyword passed to start.
            if (code == 100) {
                String key = searchView.getEdt();
                if (TextUtils.isEmpty(key) && searchView.getQueeBean() != null) {
                    key = searchView.getQueeBean().keyword;
                }
                search(0, key);
            } else if (code == 101) {
                hintFragment.setKeyword((String) args[0]);
            } else if (code == 102) {
                finish();
            }
        });
        historyView.setOnViewChangeListener((code, args) -> {
            // History and hot views report the type in args[0] and the text in args[1].
            if (code == 100) search((int) args[0], (String) args[1]);
        });
        hotView.setOnViewChangeListener((code, args) -> {
            if (code == 100) search((int) args[0], (String) args[1]);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        forResult = intent.getBooleanExtra("forResult", false);
        goodsWords = (GoodsWords) intent.getSerializableExtra("words");
        // Words passed through start keep their other filters; without them the factory defaults
        // apply.
        if (goodsWords == null) goodsWords = GoodsWordsFactory.defaultWords();
        // Null when the screen was started without a keyword.
        searchView.setQueeBean((SearchKeyword) intent.getSerializableExtra("keyword"));
        searchView.focusInput();
    }

    /**
     * 选中搜索提示
     */
    public void onHintSelected(HuntHintData hintData) {
        // The hint's type and the name in its HuntMsg become the search.
        search(hintData.getType(), hintData.getHuntMsg().getName());
    }

    private void search(int searchType, String keyWords) {
        // An empty or null keyword is ignored entirely: nothing is saved and the keyboard stays
        // open.
        if (TextUtils.isEmpty(keyWords)) return;
        HuntItemName name = new HuntItemName();
        name.setName(keyWords);
        HuntHintData record = new HuntHintData();
        record.setType(searchType);
        record.setHuntMsg(name);
        // History is written before the branch, so both the result mode and the list mode record
        // the search.
        historyView.saveHistory(record);
        historyView.refreshHistory();
        KeyboardUtils.hideKeyboard(this);
        if (forResult) {
            Intent data = new Intent();
            data.putExtra("searchType", searchType);
            data.putExtra("keyWords", keyWords);
            // The result code is 56 rather than RESULT_OK, so the caller must check for 56.
            setResult(56, data);
            finish();
            return;
        }
        // The screen's own GoodsWords is changed in place, so a later search here overwrites both
        // fields. The keyword is also passed to GoodsListActivity on its own. This screen stays
        // open behind the list.
        goodsWords.searchType = searchType;
        goodsWords.keyWords = keyWords;
        GoodsListActivity.start(this, keyWords, goodsWords);
    }
}
