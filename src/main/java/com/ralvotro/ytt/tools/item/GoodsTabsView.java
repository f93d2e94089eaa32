/*
 * Builds a row of text chips from a goods' label codes, turning each code into a rounded chip with
 * its own text, text colour and background inside a FlexboxLayout. setTabs and setTabsWithSize
 * both clear the row and rebuild it from the label list; they differ only in whether a text size
 * overrides the one from the layout. A code with no matching case produces a hidden chip, so
 * unknown labels take no space. initViews must run before either setter, because both use the flex
 * layout it finds.
 */
package com.ralvotro.ytt.tools.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evil.rlayout.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.List;

public class GoodsTabsView extends BaseXViewGroup {

    /**
     * Found in initViews from view_tabs; after each setter call it holds one chip per label.
     */
    private FlexboxLayout tabsLayout;

    @Override
    public void initViews() {
        super.initViews();
        tabsLayout = findViewById(R.id.view_tabs_lyout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs;
    }

    public GoodsTabsView(Context context) {
        super(context);
    }

    public GoodsTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the same label list that GoodsStateImgView checks for "17" and "4".
     */
    public void setTabs(Goods bean) {
        setTabs(bean.getLabel());
    }

    public void setTabs(List<String> list) {
        // The row is cleared before the empty check, so an empty or null list leaves no chips from
        // a previous item.
        tabsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(list)) return;

        // Chips follow list order, and a duplicate code yields a duplicate chip.
        for (int i = 0; i < list.size(); i++) {
            tabsLayout.addView(createTabView(list.get(i), 0));
        }
    }


    public void setTabsWithSize(Goods bean, int size) {
        setTabsWithSize(bean.getLabel(), size);
    }

    /**
     * size goes to setTextSize for each chip, and 0 is treated as no override.
     */
    public void setTabsWithSize(List<String> list, int size) {
        tabsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(list)) return;

        for (int i = 0; i < list.size(); i++) {
            tabsLayout.addView(createTabView(list.get(i), size));
        }
    }


    // size 0 keeps the text size from the layout
    private View createTabView(String tabStr, int size) {
        // Each chip is inflated fresh from re_tabs with no root, so the FlexboxLayout supplies its
        // layout params when the chip is added.
        View view = FrameLayout.inflate(getContext(), R.layout.re_tabs, null);
        RoundTextView tabText = view.findViewById(R.id.tabs_text);

        if (size != 0)
            tabText.setTextSize(size);

        // A switch on a String compares with equals, so codes must match exactly, e.g. "02" falls
        // to the default case. A null label throws a NullPointerException, so labels must be
        // non-null.
        switch (tabStr) {
            case "2":
                tabText.setText("优惠");
                // Eight-digit colours put alpha first, so "#333A9B6D" is the colour of "#3A9B6D"
                // at 0x33/0xFF, about 20% opacity, which gives a light tint behind the
                // full-strength text.
                tabText.setTextColor(Color.parseColor("#3A9B6D"));
                tabText.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            // Codes 2, 3 and 5 share the same green colour pair and differ only in their text.
            case "3":
                tabText.setText("效期");
                tabText.setTextColor(Color.parseColor("#3A9B6D"));
                tabText.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "4":
                tabText.setText("买赠");
                tabText.setTextColor(Color.parseColor("#9382FA"));
                tabText.setBackgroundColor(Color.parseColor("#339382FA"));
                break;
            case "5":
                tabText.setText("阶梯");
                tabText.setTextColor(Color.parseColor("#3A9B6D"));
                tabText.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "6":
                tabText.setText("独家");
                tabText.setTextColor(Color.parseColor("#72A0FF"));
                tabText.setBackgroundColor(Color.parseColor("#3372A0FF"));
                break;
            case "10":
                tabText.setText("特价");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                // Solid background with white text, unlike the translucent tints used for codes 2
                // to 6.
                tabText.setBackgroundColor(Color.parseColor("#FF7707"));
                break;
            case "11":
                tabText.setText("秒杀");
                tabText.setTextColor(Color.parseColor("#FF5259"));
                tabText.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            case "14":
                tabText.setText("拼团");
                tabText.setTextColor(Color.parseColor("#FECA07"));
                tabText.setBackgroundColor(Color.parseColor("#33FECA07"));
                break;
            case "16":
                tabText.setText("爆品");
                tabText.setTextColor(Color.parseColor("#FF574B"));
                tabText.setBackgroundColor(Color.parseColor("#33FF574B"));
                break;
            case "17":
                tabText.setText("换购");
                tabText.setTextColor(Color.parseColor("#2BBBA1"));
                tabText.setBackgroundColor(Color.parseColor("#332BBBA1"));
                break;
            case "21":
                tabText.setText("新人");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "22":
                tabText.setText("满赠");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#02C1C5"));
                break;
            case "33":
                tabText.setText("拉单");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#02C1C5"));
                break;
            case "35":
                tabText.setText("精品");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#FFA824"));
                break;
            // Code "36" produces the same chip as "11".
            case "36":
                tabText.setText("秒杀");
                tabText.setTextColor(Color.parseColor("#FF5259"));
                tabText.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            case "37":
                tabText.setText("满减");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "38":
                tabText.setText("厂家");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#009FE8"));
                break;
            // Unknown codes get empty text, fully transparent colours and GONE. The chip still
            // counts as a child of the flex row but takes no space.
            default:
                tabText.setText("");
                tabText.setTextColor(Color.parseColor("#00000000"));
                tabText.setBackgroundColor(Color.parseColor("#00000000"));
                tabText.setVisibility(View.GONE);
                break;
        }

        return view;
    }
}
