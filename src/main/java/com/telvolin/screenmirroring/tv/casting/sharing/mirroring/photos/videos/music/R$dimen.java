/*
 * Holds dimension resource IDs; Resources.getDimensionPixelSize converts one to whole pixels for
 * the current screen density.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$dimen {
    public static int endMargin = 0x7f0703e9;
    public static int maxWidth = 0x7f07050e;
    public static int viewpager_current_item_horizontal_margin = 0x7f070605;
    public static int viewpager_next_item_visible = 0x7f070606;
}
