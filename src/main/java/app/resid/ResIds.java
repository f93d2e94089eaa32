/*
 * Holds four fixed integer constants for other code to read.
 */
package app.resid;

public final class ResIds {
	public static final int ICON_ID = 2131232903;

	public static final int BG_ID = 2131232905;

	public static final int TEXT_ID = 2131232906;

	public static final int PAD_ID = 2131232907;
}
