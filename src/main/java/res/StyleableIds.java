/*
 * Re-exports the generated styleable arrays and their attribute indices as constants. Views that
 * read their XML attributes can then use these names instead of going to R directly.
 */
package res;

import com.ralvotro.ytt.R;

/**
 * The app's styleables (declared in res/values/attrs.xml), under the names their views read.
 */
public final class StyleableIds {
    /**
     * Attribute array to pass to obtainStyledAttributes for the sort menu. Each index constant
     * below picks one entry of the TypedArray that call returns.
     */
    public static final int[] SortScreenMenu = R.styleable.SortScreenMenu;
    public static final int SortScreenMenu_tabMenuViewHeight = R.styleable.SortScreenMenu_tabMenuViewHeight;
    public static final int SortScreenMenu_bottomLineColor = R.styleable.SortScreenMenu_bottomLineColor;
    public static final int SortScreenMenu_dividerColor = R.styleable.SortScreenMenu_dividerColor;
    public static final int SortScreenMenu_selectedColor = R.styleable.SortScreenMenu_selectedColor;
    public static final int SortScreenMenu_normalColor = R.styleable.SortScreenMenu_normalColor;
    public static final int SortScreenMenu_activeTextColor = R.styleable.SortScreenMenu_activeTextColor;
    public static final int SortScreenMenu_arrowDrawable = R.styleable.SortScreenMenu_arrowDrawable;
    public static final int SortScreenMenu_arrowSelectedDrawable = R.styleable.SortScreenMenu_arrowSelectedDrawable;
    public static final int SortScreenMenu_arrowNormalDrawable = R.styleable.SortScreenMenu_arrowNormalDrawable;
    public static final int SortScreenMenu_textSize = R.styleable.SortScreenMenu_textSize;

    /**
     * Index 0: loadBackgroundColor.
     */
    public static final int[] LoadView = R.styleable.LoadView;
    /**
     * Position of this attribute inside the LoadView array, for reading it from the TypedArray.
     */
    public static final int LoadView_loadBackgroundColor = R.styleable.LoadView_loadBackgroundColor;

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private StyleableIds() {
    }
}
