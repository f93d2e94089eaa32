/*
 * Gives the generated R.id values stable names outside the R class, so code refers to them through
 * this holder. The private constructor prevents instances, and the fields are compile-time
 * constants.
 */
package app.ui;

import com.ralvotro.ytt.R;

/**
 * View ids looked up by the app.binding classes.
 */
public final class ViewIds {

    public static final int iconImage = R.id.iconImage;
    public static final int labelText = R.id.labelText;
    public static final int messageView = R.id.messageView;
    public static final int primaryButton = R.id.primaryButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int goodsContainer = R.id.goodsContainer;
    public static final int redPacketContainer = R.id.redPacketContainer;
    public static final int topContainer = R.id.topContainer;

    private ViewIds() {
    }
}
