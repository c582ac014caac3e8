/*
 * Maps string resource names to integer IDs, which Android resolves at runtime to text for the
 * current locale. Code turns an ID into text with Context.getString or Resources.getString. It can
 * also pass the ID straight to APIs that take a string resource ID, such as TextView.setText(int)
 * or Toast.makeText(Context, int, int). Passing an ID where a String or CharSequence is expected,
 * for example through String.valueOf, yields the decimal number rather than the text. Each field
 * is a static int that is not final, so none is a compile-time constant usable as a switch case
 * label. Any code may reassign a field, which would redirect every later lookup through it.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$string {
    /**
     * Names such as this one keep capitals and a trailing underscore. Java names are
     * case-sensitive, so references must match the spelling exactly.
     */
    public static int Draw_and_sketch_freely_ = 0x7f130000;
    public static int Loading = 0x7f130001;
    public static int Recents = 0x7f130002;
    public static int Settings = 0x7f130003;
    public static int about = 0x7f13001f;
    /**
     * getString(int, Object...) formats its arguments into the resolved text by
     * java.util.Formatter rules. Extra arguments for text without placeholders are ignored, and a
     * missing argument for a placeholder throws at runtime.
     */
    public static int access_at = 0x7f130020;
    public static int activate_stream = 0x7f130021;
    public static int add_image = 0x7f130022;
    public static int advertiser_area = 0x7f130023;
    public static int alert = 0x7f13005a;
    public static int allow_access_media_permission = 0x7f13005b;
    public static int allow_access_to_media_files_for_this_app_to_function_properly = 0x7f13005c;
    public static int allow_permission = 0x7f13005d;
    public static int allow_permissions_for_image_files = 0x7f13005e;
    public static int an_error_occurred = 0x7f13005f;
    /**
     * app_ID and app_id below differ only in letter case. They are separate fields with different
     * IDs, so reading one never returns the other's text.
     */
    public static int app_ID = 0x7f130061;
    public static int app_id = 0x7f130062;
    public static int app_language = 0x7f130063;
    public static int app_name = 0x7f130064;
    public static int app_open_ad = 0x7f130065;
    public static int appflyers_dev_key = 0x7f130067;
    /**
     * Language names such as this one resolve like any other string, to text for the current
     * locale. A displayed language name can therefore change when the app's locale changes.
     */
    public static int arabic = 0x7f130089;
    public static int back = 0x7f13008a;
    public static int banner_ads = 0x7f13008b;
    public static int banner_ads_how_to = 0x7f13008c;
    public static int begin_test = 0x7f13008d;
    public static int browser = 0x7f130094;
    public static int cancel = 0x7f13009c;
    public static int cancel_subscription = 0x7f13009d;
    public static int capture_cast_connect = 0x7f13009e;
    public static int cast_media = 0x7f1300b6;
    public static int cast_media_big_screen = 0x7f1300b7;
    public static int cast_recent_memories = 0x7f1300bf;
    public static int cast_to_tv = 0x7f1300c8;
    public static int casting_not_supported = 0x7f1300d1;
    public static int casting_requires_wifi = 0x7f1300d2;
    public static int check_internet_str = 0x7f1300d6;
    public static int check_network_security = 0x7f1300d7;
    public static int check_your_internet = 0x7f1300d8;
    public static int choose_language = 0x7f1300d9;
    public static int clear = 0x7f1300da;
    /**
     * The color class has a field with the same name, client_connected, but a different ID.
     * getString needs this one, and getColor needs the color one.
     */
    public static int client_connected = 0x7f1300dc;
    public static int client_not_connected = 0x7f1300dd;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1300e0;
    public static int coming_soon = 0x7f1300e1;
    public static int completely_ads_free = 0x7f1300f4;
    public static int confirmation_discard_changes = 0x7f1300f5;
    public static int confirmation_text_leave = 0x7f1300f6;
    public static int congratulations = 0x7f1300f7;
    public static int connect = 0x7f1300f8;
    public static int connect_device = 0x7f1300f9;
    public static int connect_to_wifi_or_hotspot = 0x7f1300ff;
    public static int connect_with_same_wifi = 0x7f130100;
    public static int connected = 0x7f130101;
    public static int connected_successfully = 0x7f130102;
    public static int connecting = 0x7f130103;
    public static int continue_language = 0x7f130104;
    public static int copy_to_clipboard = 0x7f130106;
    public static int deliver_favourite_moments = 0x7f13010a;
    public static int dialog_start = 0x7f13010b;
    public static int dialog_wifi_text = 0x7f13010c;
    public static int dialog_wifi_title = 0x7f13010d;
    public static int did_it_build_connection = 0x7f13010e;
    public static int discard = 0x7f13010f;
    public static int disconnect = 0x7f130110;
    public static int document_not_supported = 0x7f130111;
    public static int done = 0x7f130112;
    public static int download = 0x7f130113;
    public static int download_caps = 0x7f130114;
    public static int enable = 0x7f130116;
    public static int enable_notifications = 0x7f130117;
    public static int english = 0x7f130118;
    public static int error = 0x7f130119;
    public static int error_service = 0x7f13011c;
    public static int exit = 0x7f13011d;
    public static int first_onboarding_desc = 0x7f130159;
    public static int first_onboarding_title = 0x7f13015a;
    public static int french = 0x7f13015b;
    public static int from_gallery = 0x7f13015c;
    /**
     * This field and the google_* and project_id fields that follow are only resource IDs. The
     * configuration text they point to is available solely through getString.
     */
    public static int gcm_defaultSenderId = 0x7f13015d;
    public static int general = 0x7f13015e;
    public static int german = 0x7f13015f;
    public static int get_premium = 0x7f130160;
    public static int get_started = 0x7f130161;
    public static int go_premium = 0x7f130162;
    public static int google_api_key = 0x7f130163;
    public static int google_app_id = 0x7f130164;
    public static int google_crash_reporting_api_key = 0x7f130165;
    public static int google_storage_bucket = 0x7f130166;
    public static int goto_settings = 0x7f130167;
    public static int grant_fine_location_permission = 0x7f130168;
    public static int grant_necessary_permissions_settings = 0x7f130169;
    public static int high_resolution_video_recording = 0x7f13016b;
    public static int hindi = 0x7f13016c;
    public static int home_screen_native = 0x7f13016d;
    public static int how_to_cast = 0x7f13016e;
    public static int how_to_use = 0x7f13016f;
    public static int if_your_tv_shows_confirmation_dialog_accept_it_using_physical_tv_remote = 0x7f130171;
    public static int image_cast = 0x7f130172;
    public static int image_cast_desc = 0x7f130173;
    public static int images = 0x7f130174;
    public static int in_order_to_connect = 0x7f130175;
    public static int info = 0x7f130178;
    public static int intersitial = 0x7f130179;
    public static int ip_address = 0x7f13017a;
    public static int japanese = 0x7f13017c;
    public static int korean = 0x7f13017d;
    public static int language_applied = 0x7f13017e;
    public static int language_prefer = 0x7f13017f;
    public static int language_screen_interstitial = 0x7f130180;
    public static int language_selection = 0x7f130181;
    public static int languages = 0x7f130182;
    public static int latency = 0x7f130183;
    public static int liked_our_app = 0x7f130184;
    public static int loading_ad = 0x7f130185;
    public static int mac_address = 0x7f130191;
    public static int make_sure_your_phone_and_tv_device_is_connected_on_same_wifi_and_turn_off_vpn = 0x7f130192;
    public static int malay = 0x7f130193;
    public static int media_permission = 0x7f1301a8;
    public static int media_permission_desc = 0x7f1301a9;
    public static int medium_rectangle = 0x7f1301aa;
    public static int mirrorDevice = 0x7f1301ab;
    public static int mirror_to_tv = 0x7f1301ac;
    public static int mirroring_active = 0x7f1301ad;
    public static int mirroring_desc = 0x7f1301ae;
    public static int mobile_ = 0x7f1301af;
    public static int monthly_pro = 0x7f1301b2;
    public static int more_apps = 0x7f1301b3;
    /**
     * Also present in the color class with a different ID; text lookups must use this field.
     */
    public static int most_popular = 0x7f1301b4;
    public static int mute = 0x7f130206;
    /**
     * The layout class has a native_ad field with a different ID; passing that one to getString
     * would fail or read the wrong text.
     */
    public static int native_ad = 0x7f130207;
    public static int network_is_insecure = 0x7f13020c;
    public static int network_is_secure = 0x7f13020d;
    public static int network_security = 0x7f13020e;
    public static int network_security_score = 0x7f13020f;
    public static int next = 0x7f130210;
    public static int no = 0x7f130211;
    public static int no_connection = 0x7f130212;
    public static int no_device_connected = 0x7f130213;
    public static int no_internet = 0x7f130214;
    public static int no_internet_str = 0x7f130215;
    public static int no_wifi_title = 0x7f130216;
    public static int not_connected = 0x7f130217;
    public static int notification_desc = 0x7f13021a;
    public static int notification_permission = 0x7f13021c;
    public static int notification_permission_desc = 0x7f13021d;
    /**
     * The onBoarding*, onboarding_* and *_onboarding_* entries are separate strings with their own
     * IDs. Editing the text of one set leaves the others unchanged.
     */
    public static int onBoardingTitleFirst = 0x7f13022e;
    public static int onBoardingTitleFirstDec = 0x7f13022f;
    public static int onBoardingTitleSecond = 0x7f130230;
    public static int onBoardingTitleSecondDec = 0x7f130231;
    public static int onBoardingTitleThird = 0x7f130232;
    public static int onBoardingTitleThirdDec = 0x7f130233;
    public static int onboarding_games_desc1 = 0x7f130234;
    public static int onboarding_games_desc2 = 0x7f130235;
    public static int onboarding_movies_desc1 = 0x7f130236;
    public static int onboarding_movies_desc2 = 0x7f130237;
    public static int onboarding_sports_desc1 = 0x7f130238;
    public static int onboarding_sports_desc2 = 0x7f130239;
    public static int pause = 0x7f13023f;
    public static int permission_denied_media_projection = 0x7f130240;
    public static int permission_granted = 0x7f130241;
    public static int permission_is_necessary = 0x7f130242;
    public static int permission_not_granted = 0x7f130243;
    public static int permission_screen_banner = 0x7f130244;
    public static int permission_screen_interstitial = 0x7f130245;
    public static int permissions = 0x7f130246;
    public static int photos = 0x7f130247;
    public static int ping = 0x7f130248;
    public static int play = 0x7f130249;
    public static int please_allow_permission = 0x7f13024a;
    public static int please_run_server = 0x7f13024b;
    public static int portuguese = 0x7f13024c;
    public static int pref_category_about = 0x7f13024d;
    public static int pref_category_encoding = 0x7f13024e;
    public static int pref_category_network = 0x7f13024f;
    /**
     * A *_key field is a resource ID. If its text names a stored preference, code must call
     * getString to obtain that name, because the int itself is not the key.
     */
    public static int pref_http_port_key = 0x7f130250;
    public static int pref_http_port_title = 0x7f130251;
    public static int pref_profile_key = 0x7f130252;
    public static int pref_profile_title = 0x7f130253;
    public static int pref_quality_key = 0x7f130254;
    public static int pref_quality_title = 0x7f130255;
    public static int pref_version_title = 0x7f130256;
    public static int preferences = 0x7f130258;
    public static int premium = 0x7f130259;
    public static int premium_subscription = 0x7f13025a;
    public static int prepare_broadcasting = 0x7f13025b;
    public static int press_start_button = 0x7f13025c;
    public static int privacy_policy = 0x7f13025d;
    public static int project_id = 0x7f13025e;
    public static int queue = 0x7f13025f;
    public static int rate_us = 0x7f130262;
    public static int rating_desc = 0x7f130263;
    /**
     * These four remove_ads_product_id_* fields are resource IDs like all the others here. Their
     * text must be resolved with getString before it is compared or used anywhere as an
     * identifier.
     */
    public static int remove_ads_product_id_lifetime = 0x7f130264;
    public static int remove_ads_product_id_monthly = 0x7f130265;
    public static int remove_ads_product_id_weekly = 0x7f130266;
    public static int remove_ads_product_id_yearly = 0x7f130267;
    public static int restart_test = 0x7f130268;
    public static int restore_purchase = 0x7f130269;
    public static int reward_ad = 0x7f13026a;
    public static int reward_ad_desc = 0x7f13026b;
    public static int rotate = 0x7f13026c;
    public static int russian = 0x7f13026d;
    public static int screen_cast = 0x7f130275;
    public static int screen_cast1 = 0x7f130276;
    public static int screen_cast_desc = 0x7f130277;
    public static int screen_cast_dsc_home = 0x7f130278;
    public static int screen_casting = 0x7f130279;
    public static int screen_mirror = 0x7f13027a;
    /**
     * The color class has a field with this name and a different ID. screen_mirroring1 below is
     * also a distinct entry.
     */
    public static int screen_mirroring = 0x7f13027b;
    public static int screen_mirroring1 = 0x7f13027c;
    public static int screen_mirroring_desc = 0x7f13027d;
    public static int screen_share = 0x7f13027e;
    public static int screen_share_desc = 0x7f13027f;
    public static int screencastDec = 0x7f130280;
    public static int seamless_casting = 0x7f130281;
    public static int search_for_display_devices = 0x7f130282;
    public static int search_something = 0x7f130284;
    public static int search_web_cast = 0x7f130285;
    public static int second_onboarding_desc = 0x7f130286;
    public static int second_onboarding_title = 0x7f130287;
    /**
     * secure and unsecure further down are independent strings; each must be resolved on its own.
     */
    public static int secure = 0x7f130288;
    public static int security = 0x7f130289;
    public static int select_devices = 0x7f13028a;
    public static int select_language = 0x7f13028b;
    public static int selecting_best_server = 0x7f13028d;
    public static int server_name = 0x7f13028e;
    public static int server_status = 0x7f13028f;
    public static int server_status_headline = 0x7f130290;
    public static int server_status_running = 0x7f130291;
    public static int server_status_stopped = 0x7f130292;
    public static int share_app = 0x7f130293;
    public static int signal_quality = 0x7f130294;
    public static int skip = 0x7f130295;
    public static int smart_tv = 0x7f130296;
    public static int spanish = 0x7f130297;
    public static int splash_app_ad = 0x7f130298;
    public static int start = 0x7f130299;
    public static int start_casting = 0x7f13029a;
    public static int start_mirrorng = 0x7f13029b;
    public static int stop = 0x7f13029d;
    public static int stop_mirroring = 0x7f13029e;
    public static int storage_permission_required = 0x7f13029f;
    public static int subscription_success = 0x7f1302a0;
    public static int sus_text2 = 0x7f1302a2;
    public static int sus_text3 = 0x7f1302a3;
    public static int tap_start_button_to_begin_mirroring = 0x7f1302a6;
    public static int tap_to_connet = 0x7f1302a7;
    public static int tap_to_know_more = 0x7f1302a8;
    public static int tell_a_friend = 0x7f1302a9;
    public static int terms_amp_conditions = 0x7f1302ab;
    public static int terms_conditions = 0x7f1302ac;
    public static int test_again = 0x7f1302ad;
    public static int text_copied = 0x7f1302ae;
    public static int thai = 0x7f1302af;
    public static int there_was_a_problem = 0x7f1302b0;
    public static int third_onboarding_desc = 0x7f1302b1;
    public static int third_onboarding_title = 0x7f1302b2;
    public static int this_action_contain_ads = 0x7f1302b3;
    public static int time = 0x7f1302b4;
    public static int try_again = 0x7f1302b5;
    public static int turkish = 0x7f13034e;
    public static int turn_on = 0x7f13034f;
    public static int turn_your_photos_into_captivating_stories = 0x7f130350;
    public static int tv_cast = 0x7f130351;
    public static int tv_cast_desc = 0x7f130352;
    public static int txt_allow = 0x7f130353;
    public static int txt_privacy_policy = 0x7f130354;
    public static int txt_screen_cast = 0x7f130355;
    public static int type = 0x7f130356;
    public static int unlimited_casting = 0x7f130357;
    public static int unlimited_mirroring = 0x7f130358;
    public static int unlock_premium = 0x7f130359;
    public static int unsecure = 0x7f13035a;
    public static int upgrade_for_a_smooth_ad_free_experience = 0x7f13035b;
    public static int upload = 0x7f13035c;
    public static int upload_caps = 0x7f13035d;
    public static int video_cast = 0x7f130360;
    public static int video_cast_desc = 0x7f130361;
    public static int videos = 0x7f130362;
    public static int vietnamese = 0x7f130363;
    public static int volume = 0x7f130364;
    public static int volume_not_supported = 0x7f130365;
    public static int warning = 0x7f130366;
    public static int watch_ad = 0x7f130367;
    public static int web_cast = 0x7f130369;
    public static int web_cast_desc = 0x7f13036a;
    public static int web_mirroring = 0x7f13036b;
    public static int weekly_pro = 0x7f13036c;
    public static int welcome_to_screencast = 0x7f13036d;
    public static int white_board = 0x7f13036e;
    public static int whiteboard_desc = 0x7f13036f;
    /**
     * The trailing underscore is part of the field name and must appear in every reference.
     */
    public static int wifi_ = 0x7f130370;
    public static int wifi_analyzer = 0x7f130371;
    public static int wifi_analyzer_desc = 0x7f130372;
    public static int wifi_connect = 0x7f130373;
    public static int yearly_pro = 0x7f130374;
    /**
     * Resource numbers such as this one can change when strings are added or removed. Code should
     * always refer to the field and never hard-code the hex value.
     */
    public static int yes = 0x7f130375;
}
