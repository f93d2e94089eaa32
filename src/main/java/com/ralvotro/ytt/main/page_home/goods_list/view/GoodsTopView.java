/*
 * A five-tab sort bar. A click on tabs one to four goes through updateSort, which highlights that
 * tab, toggles its sort direction and updates the arrows. Those tabs then report event 101 with
 * the selected index and sort state. Tab five reports event 101 with index 4 only and leaves the
 * sort state untouched. tabTexts and tabArrows are parallel lists by index, but only the first
 * three tabs have arrows.
 */
package com.ralvotro.ytt.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsTopView extends BaseXViewGroup {

    private LinearLayout tabOne;
    private LinearLayout tabTwo;
    private LinearLayout tabThree;
    private LinearLayout tabFour;
    private LinearLayout tabFive;
    private TextView tabTextOne;
    private TextView tabTextTwo;

    private TextView tabTextThree;

    private TextView tabTextFour;

    private TextView tabTextFive;

    private ImageView arrowOne;

    private ImageView arrowTwo;

    private ImageView arrowThree;

    private int sortState = 0;  // 0: 无, 1: 降序, 2: 升序

    /**
     * Index into tabTexts of the tab whose direction is being toggled. It starts at 0, so the
     * first click on tab one keeps sortState 0 and goes straight to ascending.
     */
    private int selectedIndex = 0;
    /**
     * Both lists are filled in initView in tab order. tabArrows holds three entries, so index 3
     * has no arrow, and every arrow access checks the size first.
     */
    private List<TextView> tabTexts;
    private List<ImageView> tabArrows;
    public GoodsTopView(Context context) {
        super(context);
    }

    public GoodsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_top;
    }

    @Override
    public void initView() {
        super.initView();
        tabOne = findViewById(R.id.view_gtop_one);
        tabTwo = findViewById(R.id.view_gtop_two);

        tabThree = findViewById(R.id.view_gtop_three);
        tabFour = findViewById(R.id.view_gtop_four);
        tabFive = findViewById(R.id.view_gtop_five);
        tabTextOne = findViewById(R.id.view_gtop_one_text);
        tabTextTwo = findViewById(R.id.view_gtop_two_text);
        tabTextThree = findViewById(R.id.view_gtop_three_text);
        tabTextFour = findViewById(R.id.view_gtop_four_text);
        tabTextFive = findViewById(R.id.view_gtop_five_text);
        arrowOne = findViewById(R.id.view_gtop_one_img);
        arrowTwo = findViewById(R.id.view_gtop_two_img);
        arrowThree = findViewById(R.id.view_gtop_three_img);

        tabTexts=new ArrayList<>();
        tabTexts.add(tabTextOne);
        tabTexts.add(tabTextTwo);
        tabTexts.add(tabTextThree);
        tabTexts.add(tabTextFour);
        tabTexts.add(tabTextFive);

        tabArrows=new ArrayList<>();
        tabArrows.add(arrowOne);
        tabArrows.add(arrowTwo);
        tabArrows.add(arrowThree);

        setOnClick(new View[]{tabOne, tabTwo, tabThree, tabFour, tabFive});

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.view_gtop_one) {
            updateSort(tabTextOne);
            getListener().onEvent(101,selectedIndex ,sortState);

        } else if (id == R.id.view_gtop_two) {
            updateSort(tabTextTwo);
            getListener().onEvent(101,selectedIndex ,sortState);

        } else if (id == R.id.view_gtop_three) {
            updateSort(tabTextThree);
            getListener().onEvent(101,selectedIndex ,sortState);

        } else if (id == R.id.view_gtop_four) {
            updateSort(tabTextFour);
            getListener().onEvent(101,selectedIndex ,sortState);

        }
        else if (id == R.id.view_gtop_five) {
            // Tab five is in tabTexts but is never passed to updateSort, so tab colors and the
            // current sort state stay as they are.
            getListener().onEvent(101,4);


        }
    }


    /**
     * Worked example from a fresh view: clicking tab two (index 1) differs from selectedIndex 0,
     * so sortState is set to 1 and at once flipped to 2, showing an up arrow. Clicking it again
     * flips 2 to 1 and shows a down arrow. Every other tab is colored C3 and its arrow, if any, is
     * cleared. A tab newly selected therefore always starts ascending.
     */
    private void updateSort(TextView clickedTextView ){


        // 恢复所有 TextView 和箭头的状态
        for (int i = 0; i < tabTexts.size(); i++) {

            if (tabTexts.get(i) == clickedTextView) {

                if (selectedIndex != i) {
                    sortState = 1; // 切换到不同的选项时重置排序状态
                    selectedIndex = i;
                }
                // 更新到升序或降序
                if (sortState == 0 || sortState == 1) {
                    sortState = 2;  // 升序

                    tabTexts.get(i).setTextColor(getContext().getColor(R.color.C1));
                    if (tabArrows.size()>i&&tabArrows.get(i)!=null){
                        // 显示升序箭头
                        tabArrows.get(i).setImageResource(R.drawable.icon_list_up);

                    }

                } else if (sortState == 2) {
                    sortState = 1;  // 降序

                    tabTexts.get(i).setTextColor(getContext().getColor(R.color.C1));
                    if (tabArrows.size()>i&&tabArrows.get(i)!=null){
                        // 显示降序箭头
                        tabArrows.get(i).setImageResource(R.drawable.icon_list_down);

                    }

                }

            }else {
                tabTexts.get(i).setTextColor(getContext().getColor(R.color.C3));


                // 否则由于是动态数据，可能该位置没有箭头
                if (tabArrows.size()>i&&tabArrows.get(i)!=null){
                    // 清除箭头
                    tabArrows.get(i).setImageResource(R.drawable.icon_list_null);

                }


            }
        }

    }

}
