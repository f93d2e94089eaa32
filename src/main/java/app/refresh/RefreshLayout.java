/*
 * Outward view of a refresh layout: its ViewGroup, accent colors and content enabling.
 */
package app.refresh;

import android.view.ViewGroup;

public interface RefreshLayout {

	ViewGroup getLayout();

	RefreshLayout setAccentColors(int... primaryColors);

	RefreshLayout setEnableContent(boolean enableContent);
}
