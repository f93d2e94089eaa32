/*
 * Shared size values for small, medium and large items, gaps, sections, banners, icons, cards and
 * labels. They are public static and not final, so any caller can reassign them for all readers.
 */
package ui.dimens;

public class Dimens {

    public static int itemWidthS = 150;
    public static int itemHeightS = 345;
    public static int gapS = 80;

    public static int itemHeightM = 345;
    public static int itemWidthM = 150;

    public static int itemHeightL = 345;
    public static int sectionHeight = 210;
    public static int bannerHeight = 750;
    public static int iconSize = 135;
    public static int cardHeight = 345;
    public static int labelWidth = 140;
    public static int cardHeightL = 345;

}
