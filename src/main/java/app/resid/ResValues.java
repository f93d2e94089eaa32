/*
 * Holds one fixed integer constant, RES_ID, for other code to read.
 */
package app.resid;

public final class ResValues {
	public static final int RES_ID = 2131428070;
}
