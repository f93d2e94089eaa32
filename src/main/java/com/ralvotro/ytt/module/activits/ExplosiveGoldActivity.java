/*
 * Goods screen with an ad fragment, a goods fragment, a sort menu, an asset count, and a search
 * box that animates open and closed. The GoodsWords query object is created in initViews and
 * exposed through getGoodsWords. Sort taps and searches change its fields and then call retryLoad
 * on the goods fragment. animState gates taps: the input row expands the box only when it is
 * collapsed, while the hunt and cancel buttons act only when it is expanded. initPage calls
 * initViews, initClicks, initListeners and loadData in that order, since the later steps use the
 * views found by initViews.
 */
package com.ralvotro.ytt.module.activits;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.AboutBean;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.HomeUnit;
import com.ralvotro.ytt.module.activits.fragment.ExplosiveGoldGoodsFragment;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.tools.GoodsWordsFactory;
import com.ralvotro.ytt.tools.KeyboardUtils;
import com.ralvotro.ytt.tools.SoftInputToggler;
import com.ralvotro.ytt.web.CommonWebActivity;

import app.home.adv.BaseAdvFragment;
import app.api.ApiRequests;
import com.ralvotro.ytt.tools.ScreenUtils;
import callback.ResponseCallback;
import menu.SortMenuListener;
import sortdata.SortItem;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExplosiveGoldActivity extends BaseActivity {

    /**
     * The three search-box states. While SW_ANIMATING holds, neither the expand nor the collapse
     * trigger acts.
     */
    private static final int SW_COLLAPSE = -1;
    private static final int SW_EXPAND = 1;
    private static final int SW_ANIMATING = 0;

    private SortScreenMenu sortMenu;
    private ExplosiveGoldGoodsFragment goodsFragment;

    private TextView huntButton, cancelButton, numText;
    private LinearLayout inputLayout;
    private EditText searchInput;
    /**
     * Extra width in pixels that the input row gains at full expansion. It is zero until
     * initClicks computes it.
     */
    private int inputWidth = 0;

    private int animState = SW_COLLAPSE;

    private BaseAdvFragment advFragment;

    /**
     * Acts only when expanded. It clears the keyword, hides the keyboard, reloads the goods
     * without a keyword, and then animates the box closed.
     */
    private void onClearClick(View v) {
        if (animState == SW_EXPAND) {
            goodsWords.keyWords = "";
            KeyboardUtils.hideKeyboard(this);
            SoftInputToggler.toggleKeyboard(this);
            goodsFragment.retryLoad();
            collapseSearch();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onNumClick(View v) {
        MeansActivity.start(this, 4);
    }

    private void onShopClick(View v) {
        CommonWebActivity.startWithTitle(this, "", "");
    }

    /**
     * Animates a fraction from 0 to 1 over 300 ms. The start sets the animating state and shows
     * cancel and the input. The end sets the expanded state and makes the hunt button clickable
     * again, since collapse had turned that off.
     */
    private void expandSearch() {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animState = SW_ANIMATING;
                cancelButton.setVisibility(View.VISIBLE);
                searchInput.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animState = SW_EXPAND;
                huntButton.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float op = (float) animation.getAnimatedValue();
                setExpandFraction(op);
            }
        });
        anim.start();
    }


    /**
     * Maps fraction op to layout. Width is 75dp plus inputWidth times op, the row shifts left by
     * up to 30dp, and cancel slides in from 40dp to the right. With 75dp as 225px and inputWidth
     * 597, op 0.5 gives 225 + 298.5, cast to 523px.
     */
    private void setExpandFraction(float op) {
        ViewGroup.LayoutParams lp = inputLayout.getLayoutParams();
        lp.width = (int) (ScreenUtils.dp2px(this, 75) + inputWidth * op);
        inputLayout.setLayoutParams(lp);

        inputLayout.setTranslationX(-ScreenUtils.dp2px(this, 30) * op);
        cancelButton.setTranslationX(ScreenUtils.dp2px(this, 40) * (1 - op));
    }

    /**
     * Runs the same animation in reverse, from 1 to 0. The start clears the text and makes the
     * hunt button unclickable and unfocusable. The end hides cancel and makes the input INVISIBLE,
     * so it still takes up space.
     */
    private void collapseSearch() {
        ValueAnimator anim = ValueAnimator.ofFloat(1, 0);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animState = SW_ANIMATING;
                searchInput.setText("");
                huntButton.setClickable(false);
                huntButton.setFocusable(false);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animState = SW_COLLAPSE;
                cancelButton.setVisibility(View.GONE);
                searchInput.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float op = (float) animation.getAnimatedValue();
                setExpandFraction(op);
            }
        });
        anim.start();
    }

    /**
     * Two independent requests. The asset count is written to numText only when the code is 200
     * and assets are present. Ads go to the ad fragment on code 200; any other code shows the
     * server message. Only the first request reports network errors.
     */
    private void loadData() {
        ApiRequests.getHomePage().submit(new ResponseCallback<ResponseData<AboutBean>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show(ExplosiveGoldActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<AboutBean> data) {
                if (data.getCode() == 200 && data.getContent().getMyAssets() != null) {
                    // Concatenating with a string converts the coin value to text whatever its
                    // numeric type.
                    numText.setText("" + data.getContent().getMyAssets().getInVogueCoin());
                }
            }
        });
        ApiRequests.getAdsByPage("").submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode() == 200) {
                    advFragment.setItems(data.getContent().get("").getItems());
                } else {
                    ToastUtil.show(ExplosiveGoldActivity.this, data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    private void initClicks() {
        // Screen width minus 161dp (75 + 38 + 48). The 75dp matches the base width in
        // setExpandFraction. For example, 1080px at three pixels per dp gives 1080 - 483 = 597.
        inputWidth = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 75 + 38 + 48);

        // A tap on the collapsed input row opens the search box.
        inputLayout.setOnClickListener(this::onHuntClick);
        cancelButton.setOnClickListener(this::onClearClick);
    }

    private void initListeners() {
        findViewById(R.id.iv_btn_back).setOnClickListener(this::onBackClick);
        numText.setOnClickListener(this::onNumClick);
        findViewById(R.id.tv_btn_shop).setOnClickListener(this::onShopClick);

        sortMenu.setMenuOnClickListener(new SortMenuListener() {
            @Override
            public void onSortClick(TextView view, int menuIndex, boolean desc) {
                // Each tab sets sortType and a direction, then reloads. For tabs 0 to 2, ascending
                // (desc false) gives sortOrder 1 and descending gives 0. Tab 3 always uses
                // sortOrder 1. Other indexes do nothing.
                switch (menuIndex) {
                    case 0:
                        goodsWords.sortType = 2;
                        goodsWords.sortOrder = !desc ? 1 : 0;
                        goodsFragment.retryLoad();
                        break;
                    case 1:
                        goodsWords.sortType = 1;
                        goodsWords.sortOrder = !desc ? 1 : 0;
                        goodsFragment.retryLoad();
                        break;
                    case 2:
                        goodsWords.sortType = 3;
                        goodsWords.sortOrder = !desc ? 1 : 0;
                        goodsFragment.retryLoad();
                        break;
                    case 3:
                        goodsWords.sortType = 8;
                        goodsWords.sortOrder = 1;
                        goodsFragment.retryLoad();
                        break;
                }
            }

            @Override
            public boolean onTabClick(TextView view, int menuIndex, SortItem sortTabItem) {
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hunt button's color reflects whether any text is present. Whitespace alone
                // counts, because length is checked before any trim.
                String text = s.toString();
                // 在此监听搜索文本的变化
                if (text.length() > 0) {
                    huntButton.setTextColor(Color.parseColor("#03ce97"));
                } else {
                    huntButton.setTextColor(Color.parseColor("#454545"));
                }
            }
        });
        // Handles touch rather than click. On ACTION_UP while expanded, it stores the trimmed text
        // as the keyword, hides the keyboard, reloads and consumes the event. In all other cases
        // it returns false, leaving the touch to default handling.
        huntButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (animState == SW_EXPAND) {
                        String searchText = searchInput.getText().toString().trim();
                        goodsWords.keyWords = searchText;
                        KeyboardUtils.hideKeyboard(ExplosiveGoldActivity.this);
                        goodsFragment.retryLoad();
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search action applies the same trimmed keyword as the hunt
                    // button. Other actions return false so default handling runs.
                    String searchText = searchInput.getText().toString().trim();
                    goodsWords.keyWords = searchText;
                    SoftInputToggler.toggleKeyboard(ExplosiveGoldActivity.this);
                    goodsFragment.retryLoad();

                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void initViews() {
        // The query object is created before any listener that writes to it is registered.
        goodsWords = GoodsWordsFactory.columnTypeEightWords();

        sortMenu = findViewById(R.id.sm_order);
        huntButton = findViewById(R.id.tv_btn_hunt);
        searchInput = findViewById(R.id.et_in);
        inputLayout = findViewById(R.id.ll_in_unit);
        cancelButton = findViewById(R.id.tv_btn_cancel);
        numText = findViewById(R.id.tv_num);

        TextView titleText = findViewById(R.id.tv_title_center);
        titleText.setText("");

        // Four tabs whose order matches menuIndex 0 to 3 in onSortClick. Only the third passes
        // true as the second flag.
        List<SortItem> menuItems = new ArrayList<>();
        menuItems.add(SortItem.create("", false, false));
        menuItems.add(SortItem.create("", false, false));
        menuItems.add(SortItem.create("", true, false));
        menuItems.add(SortItem.create("", false, false));
        sortMenu.setTabMenuViewButtom(menuItems);

        goodsFragment = ExplosiveGoldGoodsFragment.newInstance();

        advFragment = BaseAdvFragment.newInstance();

        // The ad and goods fragments are placed in their containers in a single transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_goods, goodsFragment)
                .commit();
    }

    private void onHuntClick(View v) {
        if (animState == SW_COLLAPSE) {
            expandSearch();
        }
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explosive_gold);

        initViews();
        initClicks();
        initListeners();
        loadData();
    }

    /**
     * The shared query state read and changed by the sort, search and clear handlers. It is null
     * until initViews runs.
     */
    private GoodsWords goodsWords;
    public GoodsWords getGoodsWords() {
        return goodsWords;
    }
}
