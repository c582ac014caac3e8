/*
 * Holds style and theme IDs. setTheme must run before setContentView, or views already inflated
 * keep the previous theme.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$style {
    public static int AdAttribution = 0x7f140000;
    public static int CustomDialog = 0x7f140139;
    public static int RatingBar = 0x7f1401b0;
    public static int Theme_AdTheme = 0x7f140279;
    public static int Theme_ScreenMirroringApp = 0x7f1402e2;
    public static int Theme_ScreenMirroringSplash = 0x7f1402e3;
}
