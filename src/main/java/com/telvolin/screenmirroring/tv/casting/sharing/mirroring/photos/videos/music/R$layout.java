/*
 * Maps layout resource names to integer IDs that Android inflates into view hierarchies. An
 * activity can pass one of these IDs to setContentView. Other views come from
 * LayoutInflater.inflate, where giving the parent lets the root's layout parameters apply, and
 * attachToRoot false keeps the view detached, as RecyclerView adapters require. Each field is a
 * non-final static int, so none is a compile-time constant usable as a switch case label. Any code
 * could reassign a field and thereby redirect every later inflation.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$layout {
    public static int activity_all_images = 0x7f0d001c;
    public static int activity_browser_social = 0x7f0d001d;
    public static int activity_direct_mirroring = 0x7f0d001e;
    public static int activity_get_videos = 0x7f0d001f;
    public static int activity_home_screen = 0x7f0d0020;
    public static int activity_image_cast = 0x7f0d0021;
    public static int activity_in_app_success = 0x7f0d0022;
    public static int activity_in_appactivity = 0x7f0d0023;
    public static int activity_intro = 0x7f0d0024;
    public static int activity_languages = 0x7f0d0025;
    public static int activity_main = 0x7f0d0026;
    /**
     * activity_new_on_boarding, activity_onboarding and the fragment_on_boarding entries are
     * separate layouts, each with its own ID, so a change to one file does not reach the others.
     */
    public static int activity_new_on_boarding = 0x7f0d0027;
    public static int activity_new_splash_screen = 0x7f0d0028;
    public static int activity_onboarding = 0x7f0d0029;
    public static int activity_photos_view = 0x7f0d002a;
    public static int activity_pick_cast_device = 0x7f0d002b;
    public static int activity_preview_image = 0x7f0d002c;
    public static int activity_screen_mirroring = 0x7f0d002d;
    public static int activity_settings = 0x7f0d002e;
    /**
     * A separate layout from activity_new_splash_screen; the two IDs differ, so the field named in
     * code decides which file is inflated.
     */
    public static int activity_splash_screen = 0x7f0d002f;
    public static int activity_video_cast = 0x7f0d0030;
    public static int activity_video_play = 0x7f0d0031;
    public static int activity_web = 0x7f0d0032;
    public static int activity_web_browser = 0x7f0d0033;
    public static int activity_welcome_screen = 0x7f0d0034;
    public static int activity_whiteboard = 0x7f0d0035;
    /**
     * A different resource from activity_whiteboard, with its own ID; swapping one field for the
     * other changes which layout file is inflated.
     */
    public static int activity_whiteboard_new = 0x7f0d0036;
    public static int backpressdiloage = 0x7f0d0049;
    public static int connected_device_dialog = 0x7f0d0059;
    /**
     * connected_dialog and connected_device_dialog are distinct layouts; a dialog built from one
     * does not pick up edits made to the other.
     */
    public static int connected_dialog = 0x7f0d005a;
    public static int custom_album_item = 0x7f0d005c;
    public static int custom_dialog = 0x7f0d005d;
    public static int custom_dialog_ads = 0x7f0d005e;
    public static int custom_image_item = 0x7f0d005f;
    public static int custom_video_item = 0x7f0d0060;
    public static int dialog_no_internet = 0x7f0d0070;
    public static int dialog_notification_permission = 0x7f0d0071;
    public static int dialog_rate_us = 0x7f0d0072;
    /**
     * dialog_rating and dialog_rate_us above are two layouts with different IDs, even though their
     * names are close.
     */
    public static int dialog_rating = 0x7f0d0073;
    public static int dialog_videos = 0x7f0d0074;
    public static int discard_dialog = 0x7f0d0075;
    /**
     * drawar_layout and layout_drawer are two separate resources with different IDs. Renaming
     * either one means updating every reference to that exact field.
     */
    public static int drawar_layout = 0x7f0d0078;
    public static int exo_player_controls = 0x7f0d007b;
    public static int fragment_on_boarding = 0x7f0d0086;
    public static int fragment_on_boarding_first = 0x7f0d0087;
    public static int fragment_on_boarding_second = 0x7f0d0088;
    public static int grid_option_menu = 0x7f0d0089;
    public static int how_to_dialog = 0x7f0d008a;
    public static int html_fragment = 0x7f0d008b;
    public static int internet_check_dialog_layout = 0x7f0d0090;
    public static int ip_address_dailog = 0x7f0d0091;
    public static int item_device = 0x7f0d0092;
    public static int item_images = 0x7f0d0093;
    public static int item_languages = 0x7f0d0094;
    public static int item_onboarding = 0x7f0d0095;
    public static int item_videos = 0x7f0d0096;
    public static int items_for_recents_layout = 0x7f0d0097;
    public static int layout_drawer = 0x7f0d0098;
    public static int layout_permission_request = 0x7f0d0099;
    public static int layout_screen = 0x7f0d009a;
    public static int line_size_layout = 0x7f0d009b;
    public static int mac_address_dialog = 0x7f0d00a0;
    /**
     * The string class also has a native_ad field, with a different ID; inflate needs the ID from
     * this class.
     */
    public static int native_ad = 0x7f0d00f1;
    public static int native_ad_internet = 0x7f0d00f2;
    public static int native_cast = 0x7f0d00f3;
    public static int native_casting = 0x7f0d00f4;
    public static int native_home = 0x7f0d00f5;
    public static int native_wifi = 0x7f0d00f6;
    public static int nav_header = 0x7f0d00f7;
    public static int permission_dialog = 0x7f0d0107;
    public static int recent_image_item = 0x7f0d0119;
    public static int reward_diloage = 0x7f0d011a;
    public static int row = 0x7f0d011b;
    public static int share_activity = 0x7f0d0120;
    public static int shimmer_layout_banner = 0x7f0d0121;
    public static int shimmer_layout_medium = 0x7f0d0122;
    /**
     * Like every other entry, this ID must be referenced through the field, because resource
     * numbers can shift when layouts are added or removed.
     */
    public static int test = 0x7f0d0127;
}
