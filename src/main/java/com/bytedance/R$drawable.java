/*
 * Holds integer handles for the drawable resources in the Android resource table, one public
 * static field per drawable name, so callers can pass a drawable to platform calls that take a
 * resource id. The class has no methods and no shared state beyond these fields, which nothing
 * here reads or changes. Every field is declared public static int without final. Java therefore
 * does not treat them as compile-time constants: callers read the current field value when they
 * run, none can appear as a switch case label, and any code that can see the class could assign a
 * new value.
 */
package com.bytedance;

/**
 * The class is final with no instance members, so it serves only as a namespace for its static
 * fields. Every value shown starts with the same upper half, 0x7f08, so all of them lie between
 * 0x7f080000 and 0x7f08ffff and are positive ints. None is zero, which matters to any caller that
 * uses zero to mean no drawable. The fields appear sorted by name with rising values, but the
 * values are not contiguous.
 */
public final class R$drawable {
	/**
	 * The first value, 0x7f08004a, sets the low end of the handles listed. Callers should still
	 * name each field directly and not compute one handle from another by adding an offset.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 0x7f08004a;
	public static int abc_action_bar_item_background_material = 0x7f08004b;
	public static int abc_btn_borderless_material = 0x7f08004c;
	public static int abc_btn_check_material = 0x7f08004d;
	public static int abc_btn_check_material_anim = 0x7f08004e;
	/**
	 * The _000 and _015 suffixes are part of the names. They sort as text, which puts this pair
	 * next to each other at 0x7f08004f and 0x7f080050, just below abc_btn_colored_material at
	 * 0x7f080051.
	 */
	public static int abc_btn_check_to_on_mtrl_000 = 0x7f08004f;
	public static int abc_btn_check_to_on_mtrl_015 = 0x7f080050;
	public static int abc_btn_colored_material = 0x7f080051;
	public static int abc_btn_default_mtrl_shape = 0x7f080052;
	public static int abc_btn_radio_material = 0x7f080053;
	public static int abc_btn_radio_material_anim = 0x7f080054;
	public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080055;
	public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080056;
	/**
	 * The two switch entries differ only in a numeric suffix, and their values 0x7f080057 and
	 * 0x7f080058 follow the order those suffixes sort in as text.
	 */
	public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080057;
	public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080058;
	public static int abc_cab_background_internal_bg = 0x7f080059;
	public static int abc_cab_background_top_material = 0x7f08005a;
	public static int abc_cab_background_top_mtrl_alpha = 0x7f08005b;
	public static int abc_control_background_material = 0x7f08005c;
	public static int abc_dialog_material_background = 0x7f08005d;
	public static int abc_edit_text_material = 0x7f08005e;
	public static int abc_ic_ab_back_material = 0x7f08005f;
	public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080060;
	public static int abc_ic_clear_material = 0x7f080061;
	public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080062;
	public static int abc_ic_go_search_api_material = 0x7f080063;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080064;
	public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080065;
	public static int abc_ic_menu_overflow_material = 0x7f080066;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080067;
	public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080068;
	public static int abc_ic_menu_share_mtrl_alpha = 0x7f080069;
	public static int abc_ic_search_api_material = 0x7f08006a;
	public static int abc_ic_voice_search_api_material = 0x7f08006b;
	public static int abc_item_background_holo_dark = 0x7f08006c;
	public static int abc_item_background_holo_light = 0x7f08006d;
	public static int abc_list_divider_material = 0x7f08006e;
	public static int abc_list_divider_mtrl_alpha = 0x7f08006f;
	public static int abc_list_focused_holo = 0x7f080070;
	public static int abc_list_longpressed_holo = 0x7f080071;
	public static int abc_list_pressed_holo_dark = 0x7f080072;
	public static int abc_list_pressed_holo_light = 0x7f080073;
	/**
	 * Dark and light variants are kept as separate handles with adjacent values, here 0x7f080074
	 * and 0x7f080075. A caller that picks between them by theme must reference both fields;
	 * neither value can be derived from the other.
	 */
	public static int abc_list_selector_background_transition_holo_dark = 0x7f080074;
	public static int abc_list_selector_background_transition_holo_light = 0x7f080075;
	public static int abc_list_selector_disabled_holo_dark = 0x7f080076;
	public static int abc_list_selector_disabled_holo_light = 0x7f080077;
	public static int abc_list_selector_holo_dark = 0x7f080078;
	public static int abc_list_selector_holo_light = 0x7f080079;
	public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08007a;
	public static int abc_popup_background_mtrl_mult = 0x7f08007b;
	public static int abc_ratingbar_indicator_material = 0x7f08007c;
	public static int abc_ratingbar_material = 0x7f08007d;
	public static int abc_ratingbar_small_material = 0x7f08007e;
	public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08007f;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080080;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080081;
	public static int abc_scrubber_primary_mtrl_alpha = 0x7f080082;
	public static int abc_scrubber_track_mtrl_alpha = 0x7f080083;
	public static int abc_seekbar_thumb_material = 0x7f080084;
	public static int abc_seekbar_tick_mark_material = 0x7f080085;
	public static int abc_seekbar_track_material = 0x7f080086;
	public static int abc_spinner_mtrl_am_alpha = 0x7f080087;
	public static int abc_spinner_textfield_background_material = 0x7f080088;
	public static int abc_star_black_48dp = 0x7f080089;
	public static int abc_star_half_black_48dp = 0x7f08008a;
	public static int abc_switch_thumb_material = 0x7f08008b;
	public static int abc_switch_track_mtrl_alpha = 0x7f08008c;
	public static int abc_tab_indicator_material = 0x7f08008d;
	public static int abc_tab_indicator_mtrl_alpha = 0x7f08008e;
	public static int abc_text_cursor_material = 0x7f08008f;
	public static int abc_text_select_handle_left_mtrl = 0x7f080090;
	public static int abc_text_select_handle_middle_mtrl = 0x7f080091;
	public static int abc_text_select_handle_right_mtrl = 0x7f080092;
	public static int abc_textfield_activated_mtrl_alpha = 0x7f080093;
	public static int abc_textfield_default_mtrl_alpha = 0x7f080094;
	public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080095;
	public static int abc_textfield_search_default_mtrl_alpha = 0x7f080096;
	public static int abc_textfield_search_material = 0x7f080097;
	/**
	 * abc_vector_test, at 0x7f080098, is the highest of the abc_ handles. The next field jumps to
	 * 0x7f080146, which shows the sequence has breaks even between neighbouring names.
	 */
	public static int abc_vector_test = 0x7f080098;
	/**
	 * The four checkbox handles run without a break from 0x7f080146 to 0x7f080149. The radio
	 * handles then begin at 0x7f08014c, so the two groups are not evenly spaced.
	 */
	public static int btn_checkbox_checked_mtrl = 0x7f080146;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080147;
	public static int btn_checkbox_unchecked_mtrl = 0x7f080148;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080149;
	public static int btn_radio_off_mtrl = 0x7f08014c;
	public static int btn_radio_off_to_on_mtrl_animation = 0x7f08014d;
	public static int btn_radio_on_mtrl = 0x7f08014e;
	public static int btn_radio_on_to_off_mtrl_animation = 0x7f08014f;
	/**
	 * The common_ handles fill one unbroken run, from 0x7f080190 through 0x7f0801a2: nineteen
	 * fields with one value each. The icon and text variants each come in dark, light and disabled
	 * forms.
	 */
	public static int common_full_open_on_phone = 0x7f080190;
	public static int common_google_signin_btn_icon_dark = 0x7f080191;
	public static int common_google_signin_btn_icon_dark_focused = 0x7f080192;
	public static int common_google_signin_btn_icon_dark_normal = 0x7f080193;
	public static int common_google_signin_btn_icon_dark_normal_background = 0x7f080194;
	public static int common_google_signin_btn_icon_disabled = 0x7f080195;
	public static int common_google_signin_btn_icon_light = 0x7f080196;
	public static int common_google_signin_btn_icon_light_focused = 0x7f080197;
	public static int common_google_signin_btn_icon_light_normal = 0x7f080198;
	public static int common_google_signin_btn_icon_light_normal_background = 0x7f080199;
	public static int common_google_signin_btn_text_dark = 0x7f08019a;
	public static int common_google_signin_btn_text_dark_focused = 0x7f08019b;
	public static int common_google_signin_btn_text_dark_normal = 0x7f08019c;
	public static int common_google_signin_btn_text_dark_normal_background = 0x7f08019d;
	public static int common_google_signin_btn_text_disabled = 0x7f08019e;
	public static int common_google_signin_btn_text_light = 0x7f08019f;
	public static int common_google_signin_btn_text_light_focused = 0x7f0801a0;
	public static int common_google_signin_btn_text_light_normal = 0x7f0801a1;
	public static int common_google_signin_btn_text_light_normal_background = 0x7f0801a2;
	/**
	 * These two share a prefix and sit at 0x7f08020c and 0x7f08020d. The gap before them, up from
	 * 0x7f0801a2, is one more reason not to locate handles by arithmetic.
	 */
	public static int googleg_disabled_color_18 = 0x7f08020c;
	public static int googleg_standard_color_18 = 0x7f08020d;
	/**
	 * Each notification_ and notify_ entry lies between 0x7f0803ee and 0x7f0803fa. Between
	 * notification_icon_background at 0x7f0803f5 and notification_template_icon_bg at 0x7f0803f7
	 * one step of the count is skipped.
	 */
	public static int notification_action_background = 0x7f0803ee;
	public static int notification_bg = 0x7f0803ef;
	public static int notification_bg_low = 0x7f0803f0;
	public static int notification_bg_low_normal = 0x7f0803f1;
	public static int notification_bg_low_pressed = 0x7f0803f2;
	public static int notification_bg_normal = 0x7f0803f3;
	public static int notification_bg_normal_pressed = 0x7f0803f4;
	public static int notification_icon_background = 0x7f0803f5;
	public static int notification_template_icon_bg = 0x7f0803f7;
	public static int notification_template_icon_low_bg = 0x7f0803f8;
	public static int notification_tile_bg = 0x7f0803f9;
	public static int notify_panel_notification_icon_bg = 0x7f0803fa;
	/**
	 * tooltip_frame_dark and tooltip_frame_light sit at 0x7f080466 and 0x7f080467. From 0x7f080469
	 * to the end of the class, every handle belongs to a tt_ name.
	 */
	public static int tooltip_frame_dark = 0x7f080466;
	public static int tooltip_frame_light = 0x7f080467;
	/**
	 * Several tt_ names come as a base name and a _wrapper form, such as tt_ad_arrow_backward at
	 * 0x7f080469 and tt_ad_arrow_backward_wrapper at 0x7f08046a. They are two distinct handles,
	 * and code that wants one must not pass the other.
	 */
	public static int tt_ad_arrow_backward = 0x7f080469;
	public static int tt_ad_arrow_backward_wrapper = 0x7f08046a;
	public static int tt_ad_arrow_forward = 0x7f08046b;
	public static int tt_ad_arrow_forward_wrapper = 0x7f08046c;
	/**
	 * The numbers inside these two names are part of the text. Only the field values, 0x7f08046d
	 * and 0x7f08046e, tell the two handles apart at runtime.
	 */
	public static int tt_ad_closed_background_300_250 = 0x7f08046d;
	public static int tt_ad_closed_background_320_50 = 0x7f08046e;
	public static int tt_ad_closed_logo_red = 0x7f08046f;
	public static int tt_ad_cover_btn_begin_bg = 0x7f080470;
	public static int tt_ad_download_progress_bar_horizontal = 0x7f080471;
	public static int tt_ad_feedback = 0x7f080472;
	/**
	 * Both three-part sequences hold separate left, mid and right handles in adjacent slots,
	 * 0x7f080473 to 0x7f080475 and 0x7f080478 to 0x7f08047a. A caller that cycles through the
	 * parts has to list all three fields.
	 */
	public static int tt_ad_landing_loading_three_left = 0x7f080473;
	public static int tt_ad_landing_loading_three_mid = 0x7f080474;
	public static int tt_ad_landing_loading_three_right = 0x7f080475;
	public static int tt_ad_link = 0x7f080476;
	public static int tt_ad_loading_rect = 0x7f080477;
	public static int tt_ad_loading_three_left = 0x7f080478;
	public static int tt_ad_loading_three_mid = 0x7f080479;
	public static int tt_ad_loading_three_right = 0x7f08047a;
	public static int tt_ad_logo = 0x7f08047b;
	public static int tt_ad_logo_new = 0x7f08047c;
	public static int tt_ad_logo_reward_full = 0x7f08047d;
	public static int tt_ad_refresh = 0x7f08047e;
	public static int tt_ad_report_info_bg = 0x7f08047f;
	public static int tt_ad_report_info_button_bg = 0x7f080480;
	public static int tt_ad_skip_btn_bg = 0x7f080481;
	public static int tt_ad_skip_btn_bg2 = 0x7f080482;
	public static int tt_ad_threedots = 0x7f080483;
	public static int tt_ad_xmark = 0x7f080484;
	public static int tt_app_open_top_bg = 0x7f080485;
	public static int tt_back_video = 0x7f080486;
	public static int tt_backup_btn_1 = 0x7f080487;
	public static int tt_backup_btn_2 = 0x7f080488;
	public static int tt_browser_download_selector = 0x7f080489;
	public static int tt_browser_progress_style = 0x7f08048a;
	public static int tt_button_back = 0x7f08048b;
	public static int tt_button_blue_back = 0x7f08048c;
	public static int tt_circle_solid_mian = 0x7f08048d;
	public static int tt_close_btn = 0x7f08048e;
	public static int tt_close_move_detail = 0x7f08048f;
	public static int tt_close_move_details_normal = 0x7f080490;
	public static int tt_close_move_details_pressed = 0x7f080491;
	public static int tt_comment_tv = 0x7f080492;
	public static int tt_custom_dialog_bg = 0x7f080493;
	public static int tt_detail_video_btn_bg = 0x7f080494;
	public static int tt_dislike_bottom_seletor = 0x7f080495;
	public static int tt_dislike_cancle_bg_selector = 0x7f080496;
	public static int tt_dislike_dialog_bg = 0x7f080497;
	public static int tt_dislike_icon = 0x7f080498;
	public static int tt_dislike_icon2 = 0x7f080499;
	public static int tt_dislike_middle_seletor = 0x7f08049a;
	public static int tt_dislike_top_bg = 0x7f08049b;
	public static int tt_dislike_top_seletor = 0x7f08049c;
	public static int tt_download_corner_bg = 0x7f08049d;
	public static int tt_enlarge_video = 0x7f08049e;
	public static int tt_forward_video = 0x7f08049f;
	public static int tt_full_reward_loading_progress_style = 0x7f0804a0;
	public static int tt_interact_circle = 0x7f0804a1;
	public static int tt_interact_four_transparent_round_rect = 0x7f0804a2;
	public static int tt_interact_oval = 0x7f0804a3;
	public static int tt_interact_round_rect = 0x7f0804a4;
	public static int tt_interact_round_rect_stroke = 0x7f0804a5;
	public static int tt_item_background_material = 0x7f0804a6;
	public static int tt_landingpage_loading_1_progress_style = 0x7f0804a7;
	public static int tt_landingpage_loading_text_rect = 0x7f0804a8;
	public static int tt_leftbackbutton_titlebar_photo_preview = 0x7f0804a9;
	public static int tt_leftbackicon_selector = 0x7f0804aa;
	public static int tt_leftbackicon_selector_for_dark = 0x7f0804ab;
	public static int tt_lefterbackicon_titlebar = 0x7f0804ac;
	public static int tt_lefterbackicon_titlebar_for_dark = 0x7f0804ad;
	public static int tt_lefterbackicon_titlebar_press = 0x7f0804ae;
	public static int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0804af;
	public static int tt_lefterbackicon_titlebar_press_wrapper = 0x7f0804b0;
	public static int tt_mute = 0x7f0804b1;
	public static int tt_mute_btn_bg = 0x7f0804b2;
	public static int tt_mute_wrapper = 0x7f0804b3;
	public static int tt_new_pause_video = 0x7f0804b4;
	public static int tt_new_pause_video_press = 0x7f0804b5;
	public static int tt_new_play_video = 0x7f0804b6;
	public static int tt_normalscreen_loading = 0x7f0804b7;
	/**
	 * The tt_pangle_ entries form one unbroken run from 0x7f0804b8 to 0x7f0804c0. They sit by name
	 * order between tt_normalscreen_loading and tt_play_movebar_textpage.
	 */
	public static int tt_pangle_ad_close_btn_bg = 0x7f0804b8;
	public static int tt_pangle_ad_close_drawable = 0x7f0804b9;
	public static int tt_pangle_ad_mute_btn_bg = 0x7f0804ba;
	public static int tt_pangle_banner_btn_bg = 0x7f0804bb;
	public static int tt_pangle_btn_bg = 0x7f0804bc;
	public static int tt_pangle_close_icon = 0x7f0804bd;
	public static int tt_pangle_logo_white = 0x7f0804be;
	public static int tt_pangle_star_empty_bg = 0x7f0804bf;
	public static int tt_pangle_star_full_bg = 0x7f0804c0;
	public static int tt_play_movebar_textpage = 0x7f0804c1;
	public static int tt_playable_btn_bk = 0x7f0804c2;
	public static int tt_playable_progress_style = 0x7f0804c3;
	public static int tt_privacy_back_icon = 0x7f0804c4;
	public static int tt_privacy_bg = 0x7f0804c5;
	public static int tt_privacy_btn_bg = 0x7f0804c6;
	public static int tt_privacy_progress_style = 0x7f0804c7;
	public static int tt_privacy_webview_bg = 0x7f0804c8;
	public static int tt_refreshing_video_textpage = 0x7f0804c9;
	public static int tt_refreshing_video_textpage_normal = 0x7f0804ca;
	public static int tt_refreshing_video_textpage_pressed = 0x7f0804cb;
	public static int tt_reward_countdown_bg = 0x7f0804cc;
	public static int tt_reward_dislike_icon = 0x7f0804cd;
	public static int tt_reward_full_feedback = 0x7f0804ce;
	public static int tt_reward_full_mute = 0x7f0804cf;
	public static int tt_reward_full_new_bar_bg = 0x7f0804d0;
	public static int tt_reward_full_new_bar_btn_bg = 0x7f0804d1;
	public static int tt_reward_full_unmute = 0x7f0804d2;
	public static int tt_reward_full_video_backup_btn_bg = 0x7f0804d3;
	public static int tt_reward_video_download_btn_bg = 0x7f0804d4;
	/**
	 * The thumb handles run from 0x7f0804d6 to 0x7f0804db, with normal, press and selector forms
	 * each kept as a field of its own.
	 */
	public static int tt_seek_progress = 0x7f0804d5;
	public static int tt_seek_thumb = 0x7f0804d6;
	public static int tt_seek_thumb_fullscreen = 0x7f0804d7;
	public static int tt_seek_thumb_fullscreen_press = 0x7f0804d8;
	public static int tt_seek_thumb_fullscreen_selector = 0x7f0804d9;
	public static int tt_seek_thumb_normal = 0x7f0804da;
	public static int tt_seek_thumb_press = 0x7f0804db;
	public static int tt_shadow_btn_back = 0x7f0804dc;
	public static int tt_shadow_btn_back_withoutnight = 0x7f0804dd;
	public static int tt_shadow_fullscreen_top = 0x7f0804de;
	public static int tt_shadow_lefterback_titlebar = 0x7f0804df;
	public static int tt_shadow_lefterback_titlebar_press = 0x7f0804e0;
	public static int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0804e1;
	public static int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0804e2;
	public static int tt_shrink_fullscreen = 0x7f0804e3;
	public static int tt_shrink_video = 0x7f0804e4;
	public static int tt_skip_btn = 0x7f0804e5;
	public static int tt_skip_btn_wrapper = 0x7f0804e6;
	/**
	 * The tt_slide_up_ frames are numbered by text order, not by their numeric suffix. _1 is
	 * 0x7f0804e7, _10 comes right after it at 0x7f0804e8, and so on up to _15 at 0x7f0804ed. Only
	 * then does _2 appear, at 0x7f0804ee, running through to _9 at 0x7f0804f5. Code that plays
	 * these frames must list the fields in suffix order itself. Adding the frame number to the
	 * value for _1 would pick the wrong drawable.
	 */
	public static int tt_slide_up_1 = 0x7f0804e7;
	public static int tt_slide_up_10 = 0x7f0804e8;
	public static int tt_slide_up_11 = 0x7f0804e9;
	public static int tt_slide_up_12 = 0x7f0804ea;
	public static int tt_slide_up_13 = 0x7f0804eb;
	public static int tt_slide_up_14 = 0x7f0804ec;
	public static int tt_slide_up_15 = 0x7f0804ed;
	/**
	 * _2 is 0x7f0804ee, seven steps above _1 and not one, because _10 through _15 fill the values
	 * in between.
	 */
	public static int tt_slide_up_2 = 0x7f0804ee;
	public static int tt_slide_up_3 = 0x7f0804ef;
	public static int tt_slide_up_4 = 0x7f0804f0;
	public static int tt_slide_up_5 = 0x7f0804f1;
	public static int tt_slide_up_6 = 0x7f0804f2;
	public static int tt_slide_up_7 = 0x7f0804f3;
	public static int tt_slide_up_8 = 0x7f0804f4;
	public static int tt_slide_up_9 = 0x7f0804f5;
	public static int tt_splash_brush_bg = 0x7f0804f6;
	public static int tt_splash_hand = 0x7f0804f7;
	public static int tt_splash_hand2 = 0x7f0804f8;
	public static int tt_splash_hand3 = 0x7f0804f9;
	public static int tt_splash_mute = 0x7f0804fa;
	public static int tt_splash_rock = 0x7f0804fb;
	public static int tt_splash_shake_hand = 0x7f0804fc;
	public static int tt_splash_slide_right_bg = 0x7f0804fd;
	public static int tt_splash_slide_right_circle = 0x7f0804fe;
	/**
	 * tt_splash_slide_up_10 has no _1 through _9 siblings among these fields. It is placed by name
	 * next to the other tt_splash_slide_up_ entries at 0x7f0804ff.
	 */
	public static int tt_splash_slide_up_10 = 0x7f0804ff;
	public static int tt_splash_slide_up_arrow = 0x7f080500;
	public static int tt_splash_slide_up_bg = 0x7f080501;
	public static int tt_splash_slide_up_circle = 0x7f080502;
	public static int tt_splash_slide_up_finger = 0x7f080503;
	public static int tt_splash_twist = 0x7f080504;
	public static int tt_splash_unlock_btn_bg = 0x7f080505;
	public static int tt_splash_unlock_icon_empty = 0x7f080506;
	public static int tt_splash_unlock_image_arrow = 0x7f080507;
	public static int tt_splash_unlock_image_arrow_wrapper = 0x7f080508;
	public static int tt_splash_unlock_image_go = 0x7f080509;
	public static int tt_splash_unmute = 0x7f08050a;
	/**
	 * tt_star and tt_star_thick are adjacent handles, 0x7f08050b and 0x7f08050c, and are distinct
	 * from the tt_pangle_star_ pair listed earlier.
	 */
	public static int tt_star = 0x7f08050b;
	public static int tt_star_thick = 0x7f08050c;
	public static int tt_stop_movebar_textpage = 0x7f08050d;
	public static int tt_suggestion_logo = 0x7f08050e;
	/**
	 * The close-button handles run from 0x7f08050f to 0x7f080515, with plain, _press, _seletor and
	 * _for_dark forms. The spelling seletor is part of the field name and must be used exactly as
	 * it stands to compile.
	 */
	public static int tt_titlebar_close = 0x7f08050f;
	public static int tt_titlebar_close_drawable = 0x7f080510;
	public static int tt_titlebar_close_for_dark = 0x7f080511;
	public static int tt_titlebar_close_press = 0x7f080512;
	public static int tt_titlebar_close_press_for_dark = 0x7f080513;
	public static int tt_titlebar_close_seletor = 0x7f080514;
	public static int tt_titlebar_close_seletor_for_dark = 0x7f080515;
	/**
	 * tt_unmute and tt_unmute_wrapper at 0x7f080516 and 0x7f080517 pair with tt_mute and
	 * tt_mute_wrapper at 0x7f0804b1 and 0x7f0804b3. A toggle between states has to reference both
	 * sets of fields.
	 */
	public static int tt_unmute = 0x7f080516;
	public static int tt_unmute_wrapper = 0x7f080517;
	public static int tt_up_slide = 0x7f080518;
	public static int tt_user = 0x7f080519;
	public static int tt_user_info = 0x7f08051a;
	public static int tt_video_black_desc_gradient = 0x7f08051b;
	public static int tt_video_close = 0x7f08051c;
	public static int tt_video_close_drawable = 0x7f08051d;
	public static int tt_video_loading_progress_bar = 0x7f08051e;
	public static int tt_video_progress = 0x7f08051f;
	public static int tt_video_progress_drawable = 0x7f080520;
	public static int tt_white_lefterbackicon_titlebar = 0x7f080521;
	public static int tt_white_lefterbackicon_titlebar_press = 0x7f080522;
	public static int tt_white_righterbackicon_titlebar = 0x7f080523;
	public static int tt_white_slide_up = 0x7f080524;
	public static int tt_wriggle_union = 0x7f080525;
	/**
	 * tt_wriggle_union_white, at 0x7f080526, is the highest handle listed, so every value here
	 * lies between 0x7f08004a and 0x7f080526.
	 */
	public static int tt_wriggle_union_white = 0x7f080526;
}
