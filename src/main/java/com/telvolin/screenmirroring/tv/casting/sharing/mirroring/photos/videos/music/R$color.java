/*
 * Maps color resource names to integer IDs that Android resolves to ARGB colors at runtime for the
 * active configuration. Each field is a static int that is not final, so it is not a compile-time
 * constant. It cannot serve as a switch case label, and any code may reassign it, which would
 * change every later lookup. Resolve an ID with ContextCompat.getColor or Resources.getColor
 * before handing it to an API such as TextView.setTextColor(int). That method expects a color
 * value, so an ID passed straight in is drawn as whatever color its raw bits happen to encode.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$color {
    public static int Splash_app_text_clr = 0x7f060000;
    public static int Splash_loading_text_clr = 0x7f060001;
    public static int app_bg = 0x7f060027;
    public static int background = 0x7f060042;
    public static int bg_white = 0x7f060047;
    public static int black = 0x7f060048;
    public static int blue_bg = 0x7f060049;
    public static int blue_casting = 0x7f06004a;
    public static int card_clr_browser = 0x7f060059;
    public static int card_clr_photo = 0x7f06005a;
    public static int card_clr_video = 0x7f06005b;
    /**
     * A string field has the same name, client_connected, but a different ID. The imported class
     * decides which resource a reference reads, so a color lookup needs this class.
     */
    public static int client_connected = 0x7f060075;
    public static int client_disconnected = 0x7f060076;
    public static int client_disconnected_tv = 0x7f060077;
    public static int cone = 0x7f060083;
    public static int dialog_dec_text_clr = 0x7f0600aa;
    public static int dialog_text_clr = 0x7f0600ab;
    public static int drawer_text = 0x7f0600b0;
    public static int golden = 0x7f0600bd;
    public static int gradient_end_color = 0x7f0600be;
    public static int gradient_start_color = 0x7f0600bf;
    public static int grey = 0x7f0600c0;
    public static int headerTextColour = 0x7f0600c1;
    public static int hint = 0x7f0600c4;
    public static int internetheading = 0x7f0600c5;
    public static int internetheading1 = 0x7f0600c6;
    public static int intro_description_color = 0x7f0600c7;
    public static int intro_title_color = 0x7f0600c8;
    public static int light_gray = 0x7f0600c9;
    public static int line_8 = 0x7f0600ca;
    public static int maintextcolor = 0x7f060212;
    /**
     * The string class also has a most_popular field, with a different ID; getColor needs this
     * one.
     */
    public static int most_popular = 0x7f06027b;
    public static int newbg = 0x7f0602c4;
    public static int permissions_blue_bg = 0x7f0602c8;
    public static int primaryColor = 0x7f0602ca;
    public static int purple_200 = 0x7f0602d3;
    public static int purple_500 = 0x7f0602d4;
    public static int purple_700 = 0x7f0602d5;
    public static int ratedialog = 0x7f0602d6;
    public static int ratedialogbackgraun = 0x7f0602d7;
    public static int ripple_back = 0x7f0602d8;
    public static int ripple_back_color = 0x7f0602d9;
    /**
     * The string class also has a screen_mirroring field, with a different ID; a color API must be
     * given this one.
     */
    public static int screen_mirroring = 0x7f0602dc;
    public static int splash_clr = 0x7f0602e1;
    public static int subheading = 0x7f0602e2;
    public static int subtext = 0x7f0602e3;
    public static int tab_indicator_gray = 0x7f0602ea;
    public static int teal_200 = 0x7f0602eb;
    public static int teal_700 = 0x7f0602ec;
    public static int text_color_casting = 0x7f0602ed;
    public static int unselected_bg = 0x7f060326;
    public static int unselected_color_whiteboard = 0x7f060327;
    public static int white = 0x7f06032a;
    public static int wifi_analyzer_bg = 0x7f06032b;
    /**
     * wifi_connect_bg and wifi_connect_bg1 are separate resources with their own IDs, so editing
     * one leaves the other unchanged.
     */
    public static int wifi_connect_bg = 0x7f06032c;
    public static int wifi_connect_bg1 = 0x7f06032d;
}
