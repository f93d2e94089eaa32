/*
 * Builds a tab bar from a list of SortItem objects and reacts to taps according to each item's
 * type. Type 0 is a plain tab with an optional icon, types 1 and 2 are sort tabs (2 also shows
 * up/down triangles), and type 3 opens a popup view over a dim mask. The attribute-taking
 * constructors read colors, drawables and sizes and build the top layout. setTabMenuViewButtom
 * must then create the mask, the popup container and the tabs. Clicks go through TabClickListener,
 * which tracks the open dropdown in currentTab and the active sort tab in currentSortTab, restyles
 * tabs through updateTabStyle and reports to the SortMenuListener.
 */
package com.lornelio.xbase.sort;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import menu.SortMenuListener;

import sortdata.SortItem;

import res.AnimRes;
import res.DrawableRes;
import res.IdRes;
import res.StyleableIds;

/**
 * 排序筛选器
 */
public class SortScreenMenu extends RelativeLayout {

    /**
     * 当前Tab
     */
    private TextView currentTab;

    /**
     * 当前排序Tab
     */
    private TextView currentSortTab;

    /**
     * 弹出布局容器
     */
    private FrameLayout popupContainer;

    /**
     * Tab容器
     */
    private LinearLayout tabContainer;

    /**
     * Tab 监听器
     */
    private SortMenuListener menuListener;
    /**
     * Right-side arrow for a type 3 tab while its popup is open; falls back to the open-arrow
     * resource.
     */
    private Drawable arrowDrawable;
    /**
     * Arrow for a closed type 3 tab whose item is selected.
     */
    private Drawable arrowSelectedDrawable;
    /**
     * Arrow for a closed, unselected type 3 tab; like the selected arrow, it falls back to the
     * close-arrow resource.
     */
    private Drawable arrowNormalDrawable;

    /**
     * Color of the vertical separators between neighbouring tabs.
     */
    private int dividerColor;

    /**
     * Text color of a type 3 tab while it is open; defaults to selectedColor.
     */
    private int activeTextColor;
    /**
     * Text color of inactive tabs and fill of sort triangles that are not highlighted.
     */
    private int normalColor;
    /**
     * Text color of active sort tabs and selected dropdown tabs, and fill of the highlighted
     * triangle.
     */
    private int selectedColor;

    /**
     * Color of the one-pixel line under the tab row.
     */
    private int bottomLineColor;

    /**
     * 蒙层View
     */
    private View maskView;

    /**
     * 蒙层颜色
     */
    private int maskColor = Color.parseColor("#60000000");

    /**
     * 普通排序图标
     */
    private Drawable sortIconNormal;

    /**
     * 升序排序图标
     */
    private Drawable sortIconAscending;

    /**
     * 降序排序图标
     */
    private Drawable sortIconDescending;

    /**
     * 字体大小
     */
    private int textSize = 14;

    /**
     * Reads no attributes, so this constructor creates neither the top layout nor tabContainer.
     */
    public SortScreenMenu(Context context) {
        super(context);
    }

    public SortScreenMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Builds the top layout during construction, placing it at index 0 before any mask or
        // popup container is added.
        parseAttributes(context, attrs);
    }

    public SortScreenMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    /**
     * 添加Tab项
     *
     * @param item  要添加的tab数据
     * @param index Tab下标
     * @param count tab总数
     */
    private void addTabItem(SortItem item, int index, int count) {
        // Each tab is a weight-1 row, so all tabs share the width equally. The TextView must stay
        // its first child because TabClickListener reads getChildAt(0).
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        // textSize already holds pixels from getDimensionPixelSize, so it is applied as px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(imageParams);
        textView.setText(item.getTitle());
        textView.setPadding(dp(8), dp(8), dp(8), dp(8));
        // The SortItem rides on the TextView's tag; updateTabStyle, hideMenu and the click
        // listener all read it back from there.
        textView.setTag(item);
        updateTabStyle(textView);
        layout.addView(textView, 0);
        // The listener sits on the row and carries the list index that is later passed to the
        // SortMenuListener.
        layout.setOnClickListener(new TabClickListener(index));
        tabContainer.addView(layout);
        // Separators go only between tabs: with count 3, indices 0 and 1 get one each and the last
        // tab gets none.
        if (index < (count - 1)) {
            View view = new View(getContext());
            // Half a dp wide, rounded by dpToPx: at density 3 that is 1.5 + 0.5 = 2 px, and at
            // density 1 it is 1 px.
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dp(0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
            lineParams.topMargin = dp(4);
            lineParams.bottomMargin = dp(4);
            view.setLayoutParams(lineParams);
            view.setBackgroundColor(dividerColor);
            tabContainer.addView(view);
        }
    }

    /**
     * Short alias for dpToPx used in the layout code.
     */
    private int dp(float f) {
        return dpToPx(f);
    }

    /**
     * 创建排序图标
     *
     * @param width  图标宽度
     * @param height 图标高度
     * @param state  排序状态：0-普通 1-升序 2-降序
     * @return 排序图标Drawable
     */
    private Drawable createSortIcon(int width, int height, int state) {
        // The icon is drawn once into a bitmap, so the three states are prepared up front in
        // parseAttributes rather than per tab.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        // The up triangle takes selectedColor only for state 1; states 0 and 2 draw it in
        // normalColor.
        paint.setColor(state == 1 ? selectedColor : normalColor); // 升序时上三角高亮
        paint.setAntiAlias(true);
        paint.setDither(true);

        // 绘制上三角（升序）
        Path upPath = new Path();
        // The apex sits at 25% of the height and the base at 45%, mirrored below from 55% to 75%,
        // which leaves a gap between the triangles. With a 40 px tall icon, the up triangle spans
        // y 10 to 18 and the down one 22 to 30, each from 20% to 80% of the width.
        upPath.moveTo(width * 0.5f, height * 0.25f);
        upPath.lineTo(width * 0.2f, height * 0.45f);
        upPath.lineTo(width * 0.8f, height * 0.45f);
        upPath.close();
        canvas.drawPath(upPath, paint);

        // 绘制下三角（降序）
        paint.setColor(state == 2 ? selectedColor : normalColor); // 降序时下三角高亮
        Path downPath = new Path();
        downPath.moveTo(width * 0.5f, height * 0.75f);
        downPath.lineTo(width * 0.2f, height * 0.55f);
        downPath.lineTo(width * 0.8f, height * 0.55f);
        downPath.close();
        canvas.drawPath(downPath, paint);

        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * 解析自定义属性
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        // Every styleable attribute here is optional; each read below supplies its own fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SortScreenMenu);
        // The default 60 is in pixels, since getDimensionPixelSize returns its default unchanged.
        int tabMenuViewHeight = typedArray.getDimensionPixelSize(StyleableIds.SortScreenMenu_tabMenuViewHeight, 60);
        bottomLineColor = typedArray.getColor(StyleableIds.SortScreenMenu_bottomLineColor, Color.parseColor("#e0e0e0"));
        dividerColor = typedArray.getColor(StyleableIds.SortScreenMenu_dividerColor, Color.parseColor("#e0e0e0"));
        selectedColor = typedArray.getColor(StyleableIds.SortScreenMenu_selectedColor, Color.parseColor("#03ce97"));
        normalColor = typedArray.getColor(StyleableIds.SortScreenMenu_normalColor, Color.parseColor("#454545"));
        // Read after selectedColor so that an unset activeTextColor inherits it.
        activeTextColor = typedArray.getColor(StyleableIds.SortScreenMenu_activeTextColor, selectedColor);
        arrowDrawable = typedArray.getDrawable(StyleableIds.SortScreenMenu_arrowDrawable);
        arrowSelectedDrawable = typedArray.getDrawable(StyleableIds.SortScreenMenu_arrowSelectedDrawable);
        arrowNormalDrawable = typedArray.getDrawable(StyleableIds.SortScreenMenu_arrowNormalDrawable);
        // Missing attributes fall back to bundled arrows: the open state uses the open arrow,
        // while both selected and normal use the close arrow.
        if (arrowDrawable == null) {
            arrowDrawable = getResources().getDrawable(DrawableRes.menu_arrow_open);
        }
        if (arrowSelectedDrawable == null) {
            arrowSelectedDrawable = getResources().getDrawable(DrawableRes.menu_arrow_close);
        }
        if (arrowNormalDrawable == null) {
            arrowNormalDrawable = getResources().getDrawable(DrawableRes.menu_arrow_close);
        }
        // The default 14 is in pixels, like the height above.
        textSize = typedArray.getDimensionPixelSize(StyleableIds.SortScreenMenu_textSize, 14);
        // Scales the text size by scaledDensity and keeps 80%: textSize 14 with scaledDensity 2
        // gives 28, then 22 after truncation.
        int arrowSize = (int) (spToPx(textSize) * 0.8);
        // Bounds start at 1, so each arrow is arrowSize minus 1 pixels across, for example 21 when
        // arrowSize is 22.
        arrowDrawable.setBounds(1, 1, arrowSize, arrowSize);
        arrowSelectedDrawable.setBounds(1, 1, arrowSize, arrowSize);
        arrowNormalDrawable.setBounds(1, 1, arrowSize, arrowSize);

        // 创建排序图标
        int iconWidth = dpToPx(15);
        int iconHeight = dpToPx(20);
        // States 0, 1 and 2 match the sortState values that updateTabStyle maps to these icons for
        // type 2 tabs.
        sortIconNormal = createSortIcon(iconWidth, iconHeight, 0); // 普通
        sortIconAscending = createSortIcon(iconWidth, iconHeight, 1); // 升序
        sortIconDescending = createSortIcon(iconWidth, iconHeight, 2); // 降序
        // 添加上方容器
        LinearLayout topLayout = new LinearLayout(context);
        // A fixed height from the tabMenuViewHeight attribute, shared by the tab row and the
        // bottom line.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, tabMenuViewHeight);
        topLayout.setLayoutParams(layoutParams);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        // The id lets setTabMenuViewButtom place the mask and popup container BELOW this layout.
        topLayout.setId(IdRes.sort_menu_top_layout);
        addView(topLayout, 0);
        // 添加tab容器到上方容器
        tabContainer = new LinearLayout(context);
        // Zero height with weight 1 makes the tab row fill whatever the bottom line leaves of
        // tabMenuViewHeight.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        tabParams.weight = 1.0f;
        tabContainer.setLayoutParams(tabParams);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.addView(tabContainer);
        // 添加底部线条
        View v = new View(getContext());
        // A fixed 1 px line, not scaled by density.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        v.setBackgroundColor(bottomLineColor);
        topLayout.addView(v);
    }

    /**
     * 更新tab显示的样式
     *
     * @param textView 列Tab
     */
    private void updateTabStyle(TextView textView) {
        // Needs the tag set in addTabItem; a TextView without a SortItem tag fails either the cast
        // or the getType call.
        SortItem item = (SortItem) textView.getTag();
        switch (item.getType()) {
            case 0:
                textView.setTextColor(normalColor);
                // The icon is applied only for a positive resource id. Gravity 1 to 4 puts it
                // left, top, right or bottom, and any other value shows no icon.
                if (item.getIconRes() > 0) {
                    switch (item.getIconGravity()) {
                        case 1:
                            textView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(item.getIconRes()), null, null, null);
                            break;
                        case 2:
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(item.getIconRes()), null, null);
                            break;
                        case 3:
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(item.getIconRes()), null);
                            break;
                        case 4:
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getContext().getResources().getDrawable(item.getIconRes()));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 1:
                // Type 1 tabs show their state through text color alone: any nonzero sortState is
                // highlighted.
                if (item.getSortState() == 0) {
                    textView.setTextColor(normalColor);
                } else {
                    textView.setTextColor(selectedColor);
                }
                break;
            case 2:
                // Type 2 pairs the color with a triangle icon: state 1 shows ascending, state 2
                // descending, and anything else the neutral icon.
                switch (item.getSortState()) {
                    case 1:
                        textView.setTextColor(selectedColor);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, sortIconAscending, null);
                        break;
                    case 2:
                        textView.setTextColor(selectedColor);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, sortIconDescending, null);
                        break;
                    default:
                        textView.setTextColor(normalColor);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, sortIconNormal, null);
                        break;
                }
                break;
            case 3:
                // The open state wins over selection, so an open tab always shows activeTextColor
                // and the open arrow.
                if (item.isOpen()) {
                    textView.setTextColor(activeTextColor);
                    textView.setCompoundDrawablePadding(dp(1));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
                } else {
                    textView.setCompoundDrawablePadding(dp(1));
                    if (item.isSelected()) {
                        textView.setTextColor(selectedColor);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowSelectedDrawable, null);
                    } else {
                        textView.setTextColor(normalColor);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowNormalDrawable, null);
                    }
                }
            default:
                break;
        }
    }

    /**
     * 隐藏菜单
     */
    public void hideMenu() {
        // Acts only while a dropdown tab is recorded in currentTab; otherwise it returns without
        // change.
        if (currentTab != null) {
            SortItem item = (SortItem) currentTab.getTag();
            item.setOpen(false);
            updateTabStyle(currentTab);
            // Only the item's own popup is hidden here; popupContainer's visibility is left as it
            // is.
            if (item.getPopupView() != null) {
                item.getPopupView().setVisibility(GONE);
                item.getPopupView().setAnimation(AnimationUtils.loadAnimation(getContext(),
                        AnimRes.screen_menu_tab_popup_close));
            }
            // Reads maskView, so setTabMenuViewButtom must have run before any menu is hidden. The
            // fade-out plays only if the mask was showing.
            if (maskView.getVisibility() == VISIBLE) {
                maskView.setVisibility(GONE);
                maskView.setAnimation(AnimationUtils.loadAnimation(getContext(),
                        AnimRes.screen_menu_mask_fadeout));
            }
            // Clearing currentTab ends the open state, so the next tap on the same tab opens it
            // again instead of closing it.
            currentTab = null;
        }
    }

    /**
     * dip转px
     *
     * @param dipValue dip值
     */
    public int dpToPx(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 15 dp at density 2.75 gives
        // 41.25 + 0.5, which becomes 41.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * sp转px
     *
     * @param spValue sp值
     */
    public int spToPx(float spValue) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        // Same rounding as dpToPx, but with scaledDensity, which follows the user's font scale.
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 设置菜单点击监听
     *
     * @param listener 菜单事件监听
     */
    public void setMenuOnClickListener(SortMenuListener listener) {
        // Must be set before any tab is tapped; the click handler calls it without a null check.
        menuListener = listener;
    }

    /**
     * Tab布局底部视图
     *
     * @param sortItem TAB数据项
     */
    public void setTabMenuViewButtom(List<SortItem> sortItem) {
        // One params object serves both the mask and the popup container: full size, placed below
        // the top layout so the tab row stays uncovered.
        LayoutParams mMenuMaskViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMenuMaskViewParams.addRule(BELOW, IdRes.sort_menu_top_layout);
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed area closes the open dropdown.
                hideMenu();
            }
        });
        maskView.setVisibility(GONE);
        // These RelativeLayout params replace the FrameLayout params set above, so the mask gets
        // the BELOW rule.
        maskView.setLayoutParams(mMenuMaskViewParams);
        // Added before popupContainer, so the container and its popups draw on top of the mask.
        addView(maskView);
        popupContainer = new FrameLayout(getContext());
        popupContainer.setVisibility(GONE);
        popupContainer.setLayoutParams(mMenuMaskViewParams);
        addView(popupContainer);
        // Tabs are added in list order, and the index is the position later reported to the
        // listener.
        for (int i = 0; i < sortItem.size(); i++) {
            addTabItem(sortItem.get(i), i, sortItem.size());
            // Only type 3 items with a popup get one in the container. Each popup starts hidden,
            // WRAP_CONTENT high, and sits at the top of the area below the tabs.
            if (sortItem.get(i).getType() == 3 && sortItem.get(i).getPopupView() != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                sortItem.get(i).getPopupView().setLayoutParams(params);
                popupContainer.addView(sortItem.get(i).getPopupView());
                sortItem.get(i).getPopupView().setVisibility(GONE);
            }
        }
    }

    /**
     * Tab监听处理器
     */
    class TabClickListener implements OnClickListener {
        /**
         * Index of the tab in the list given to setTabMenuViewButtom.
         */
        private int position;

        public TabClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View view) {
            // The view is the row from addTabItem, whose first child is the tab's TextView.
            LinearLayout layout = (LinearLayout) view;
            TextView textView = (TextView) layout.getChildAt(0);
            SortItem item = (SortItem) textView.getTag();
            if (item == null) return;
            switch (item.getType()) {
                case 0:
                    if (currentTab != null) {
                        hideMenu();
                    }
                    // A plain tab first closes any open dropdown; the listener's boolean result is
                    // ignored for this type.
                    menuListener.onTabClick(textView, position, item);
                    break;
                case 1:
                case 2:
                    if (currentTab != null) {
                        hideMenu();
                    }
                    // A repeat tap on the active sort tab: type 2 flips direction, while type 1
                    // changes nothing and reports nothing.
                    if (textView.equals(currentSortTab)) {
                        if (item.getType() == 2) {
                            // Any state but 2 becomes 2, and 2 becomes 1. From a default of 2,
                            // repeat taps alternate 1, 2, 1 and report ascending true, false,
                            // true.
                            item.setSortState(item.getSortState() == 2 ? 1 : 2);
                            updateTabStyle(textView);
                            menuListener.onSortClick(textView, position, item.getSortState() == 1);
                        }
                    } else {
                        // Switching tabs resets the previous sort tab to state 0, so only one tab
                        // shows a direction.
                        if (currentSortTab != null) {
                            ((SortItem) currentSortTab.getTag()).setSortState(0);
                            updateTabStyle(currentSortTab);
                        }
                        // A newly chosen tab starts from its item's default state; ascending is
                        // reported only when that default is 1.
                        item.setSortState(item.getDefaultSortState());
                        updateTabStyle(textView);
                        currentSortTab = textView;
                        menuListener.onSortClick(textView, position, item.getSortState() == 1);
                    }
                    break;
                case 3:
                    // Tapping the open dropdown tab again closes it with the closing animations.
                    if (textView.equals(currentTab)) {
                        hideMenu();
                    } else {
                        // Switching from another dropdown hides its popup, the container and the
                        // mask without animations before the new tab is handled.
                        if (currentTab != null) {
                            SortItem curItem = (SortItem) currentTab.getTag();
                            if (curItem != null) {
                                curItem.setOpen(false);
                                updateTabStyle(currentTab);
                                // 当前显示的tab 有popup
                                if (curItem.getPopupView() != null) {
                                    curItem.getPopupView().setVisibility(GONE);
                                }
                            }
                            popupContainer.setVisibility(GONE);
                            maskView.setVisibility(GONE);
                        }
                        // 回调事件 [true-已经处理 false-未处理]
                        if (menuListener.onTabClick(textView, position, item)) {
                            // When the listener reports that it handled the tap, the tab is
                            // recorded as current, but no popup or mask is shown and the item is
                            // not marked open, so its style stays closed.
                            currentTab = textView;
                            return;
                        }
                        // 显示对应的popup
                        popupContainer.setVisibility(VISIBLE);
                        // Only items with a popup view were added to popupContainer.
                        if (item.getPopupView() != null) {
                            // Plays the show animation. An item without a popup still gets the
                            // mask and the visible, empty container.
                            item.getPopupView().setVisibility(VISIBLE);
                            item.getPopupView().setAnimation(AnimationUtils.loadAnimation(getContext(), AnimRes.screen_menu_tab_popup_show));
                        }
                        // 显示蒙层
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), AnimRes.screen_menu_mask_fadein));
                        // Marked open before restyling, so updateTabStyle picks the active color
                        // and the open arrow. Setting currentTab then lets hideMenu undo all of
                        // this.
                        item.setOpen(true);
                        updateTabStyle(textView);
                        currentTab = textView;
                    }
                    break;
            }
        }

    }
}
