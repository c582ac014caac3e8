/*
 * Holds one public static int per named dimension value, each set to a fixed hexadecimal
 * identifier. No method reads or changes these fields. Values rise strictly from the first field
 * to the last, so no two fields share an identifier. Some runs of values are consecutive and some
 * are not, and the gaps fall between the name groups. Because every field is static, callers read
 * the identifiers straight from the class without making an instance.
 */
package androidx.mediarouter;

/**
 * The class is final, so it cannot be subclassed. All its data lives in static fields. None of the
 * fields is final, so none is a compile-time constant. Java will not inline their values into code
 * that reads them, and they cannot be used as case labels in a switch. Any assignment made at run
 * time is seen by every later reader.
 */
public final class R$dimen {
	/**
	 * The abc_ run that starts here climbs by one per line, from 0x7f0702f8 through 0x7f070332 on
	 * the select-dialog padding field. That makes 0x3a plus one, or 59 consecutive values over 59
	 * lines. A field added inside this run must not reuse a value already taken.
	 */
	public static int abc_action_bar_content_inset_material = 0x7f0702f8;
	public static int abc_action_bar_content_inset_with_nav = 0x7f0702f9;
	public static int abc_action_bar_default_height_material = 0x7f0702fa;
	public static int abc_action_bar_default_padding_end_material = 0x7f0702fb;
	public static int abc_action_bar_default_padding_start_material = 0x7f0702fc;
	public static int abc_action_bar_elevation_material = 0x7f0702fd;
	public static int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;
	public static int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;
	public static int abc_action_bar_overflow_padding_start_material = 0x7f070300;
	public static int abc_action_bar_stacked_max_height = 0x7f070301;
	public static int abc_action_bar_stacked_tab_max_width = 0x7f070302;
	public static int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;
	public static int abc_action_bar_subtitle_top_margin_material = 0x7f070304;
	public static int abc_action_button_min_height_material = 0x7f070305;
	public static int abc_action_button_min_width_material = 0x7f070306;
	public static int abc_action_button_min_width_overflow_material = 0x7f070307;
	public static int abc_alert_dialog_button_bar_height = 0x7f070308;
	public static int abc_alert_dialog_button_dimen = 0x7f070309;
	public static int abc_button_inset_horizontal_material = 0x7f07030a;
	public static int abc_button_inset_vertical_material = 0x7f07030b;
	public static int abc_button_padding_horizontal_material = 0x7f07030c;
	public static int abc_button_padding_vertical_material = 0x7f07030d;
	public static int abc_cascading_menus_min_smallest_width = 0x7f07030e;
	public static int abc_config_prefDialogWidth = 0x7f07030f;
	public static int abc_control_corner_material = 0x7f070310;
	public static int abc_control_inset_material = 0x7f070311;
	public static int abc_control_padding_material = 0x7f070312;
	public static int abc_dialog_corner_radius_material = 0x7f070313;
	public static int abc_dialog_fixed_height_major = 0x7f070314;
	public static int abc_dialog_fixed_height_minor = 0x7f070315;
	public static int abc_dialog_fixed_width_major = 0x7f070316;
	public static int abc_dialog_fixed_width_minor = 0x7f070317;
	public static int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;
	public static int abc_dialog_list_padding_top_no_title = 0x7f070319;
	public static int abc_dialog_min_width_major = 0x7f07031a;
	public static int abc_dialog_min_width_minor = 0x7f07031b;
	public static int abc_dialog_padding_material = 0x7f07031c;
	public static int abc_dialog_padding_top_material = 0x7f07031d;
	public static int abc_dialog_title_divider_material = 0x7f07031e;
	public static int abc_disabled_alpha_material_dark = 0x7f07031f;
	public static int abc_disabled_alpha_material_light = 0x7f070320;
	public static int abc_dropdownitem_icon_width = 0x7f070321;
	public static int abc_dropdownitem_text_padding_left = 0x7f070322;
	public static int abc_dropdownitem_text_padding_right = 0x7f070323;
	public static int abc_edit_text_inset_bottom_material = 0x7f070324;
	public static int abc_edit_text_inset_horizontal_material = 0x7f070325;
	public static int abc_edit_text_inset_top_material = 0x7f070326;
	public static int abc_floating_window_z = 0x7f070327;
	public static int abc_list_item_height_large_material = 0x7f070328;
	public static int abc_list_item_height_material = 0x7f070329;
	public static int abc_list_item_height_small_material = 0x7f07032a;
	public static int abc_list_item_padding_horizontal_material = 0x7f07032b;
	public static int abc_panel_menu_list_width = 0x7f07032c;
	public static int abc_progress_bar_height_material = 0x7f07032d;
	public static int abc_search_view_preferred_height = 0x7f07032e;
	public static int abc_search_view_preferred_width = 0x7f07032f;
	public static int abc_seekbar_track_background_height_material = 0x7f070330;
	public static int abc_seekbar_track_progress_height_material = 0x7f070331;
	public static int abc_select_dialog_padding_start_material = 0x7f070332;
	/**
	 * The numbering skips here, from 0x7f070332 straight to 0x7f070336. The three values in
	 * between belong to no field in this class. Code must not assume that adding one to an
	 * identifier gives the next field's value.
	 */
	public static int abc_switch_padding = 0x7f070336;
	public static int abc_text_size_body_1_material = 0x7f070337;
	public static int abc_text_size_body_2_material = 0x7f070338;
	public static int abc_text_size_button_material = 0x7f070339;
	public static int abc_text_size_caption_material = 0x7f07033a;
	public static int abc_text_size_display_1_material = 0x7f07033b;
	public static int abc_text_size_display_2_material = 0x7f07033c;
	public static int abc_text_size_display_3_material = 0x7f07033d;
	public static int abc_text_size_display_4_material = 0x7f07033e;
	public static int abc_text_size_headline_material = 0x7f07033f;
	public static int abc_text_size_large_material = 0x7f070340;
	public static int abc_text_size_medium_material = 0x7f070341;
	public static int abc_text_size_menu_header_material = 0x7f070342;
	public static int abc_text_size_menu_material = 0x7f070343;
	public static int abc_text_size_small_material = 0x7f070344;
	public static int abc_text_size_subhead_material = 0x7f070345;
	public static int abc_text_size_subtitle_material_toolbar = 0x7f070346;
	public static int abc_text_size_title_material = 0x7f070347;
	public static int abc_text_size_title_material_toolbar = 0x7f070348;
	/**
	 * The compat_ fields take seven consecutive values, 0x7f0703a4 through 0x7f0703aa. They follow
	 * a wide gap after the last abc_ value, 0x7f070348.
	 */
	public static int compat_button_inset_horizontal_material = 0x7f0703a4;
	public static int compat_button_inset_vertical_material = 0x7f0703a5;
	public static int compat_button_padding_horizontal_material = 0x7f0703a6;
	public static int compat_button_padding_vertical_material = 0x7f0703a7;
	public static int compat_control_corner_material = 0x7f0703a8;
	public static int compat_notification_large_icon_max_height = 0x7f0703a9;
	public static int compat_notification_large_icon_max_width = 0x7f0703aa;
	/**
	 * These two fields hold adjacent values, 0x7f0703e7 and 0x7f0703e8. Their names match the abc_
	 * pair declared higher up, but their identifiers differ, so the two pairs cannot be swapped
	 * for one another.
	 */
	public static int disabled_alpha_material_dark = 0x7f0703e7;
	public static int disabled_alpha_material_light = 0x7f0703e8;
	/**
	 * From here the fastscroll_, highlight_, hint_ and item_touch_helper_ fields form a single
	 * unbroken run, 0x7f07040d through 0x7f070419, across name groups.
	 */
	public static int fastscroll_default_thickness = 0x7f07040d;
	public static int fastscroll_margin = 0x7f07040e;
	public static int fastscroll_minimum_range = 0x7f07040f;
	public static int highlight_alpha_material_colored = 0x7f070410;
	public static int highlight_alpha_material_dark = 0x7f070411;
	public static int highlight_alpha_material_light = 0x7f070412;
	public static int hint_alpha_material_dark = 0x7f070413;
	public static int hint_alpha_material_light = 0x7f070414;
	public static int hint_pressed_alpha_material_dark = 0x7f070415;
	public static int hint_pressed_alpha_material_light = 0x7f070416;
	public static int item_touch_helper_max_drag_scroll_per_frame = 0x7f070417;
	public static int item_touch_helper_swipe_escape_max_velocity = 0x7f070418;
	public static int item_touch_helper_swipe_escape_velocity = 0x7f070419;
	/**
	 * The mr_ fields hold fifteen consecutive values, 0x7f070511 through 0x7f07051f, one per line
	 * down to the dynamic volume group item height.
	 */
	public static int mr_cast_group_volume_seekbar_height = 0x7f070511;
	public static int mr_cast_meta_art_size = 0x7f070512;
	public static int mr_cast_meta_subtitle_text_size = 0x7f070513;
	public static int mr_cast_route_volume_seekbar_height = 0x7f070514;
	public static int mr_cast_seekbar_thumb_size = 0x7f070515;
	public static int mr_controller_volume_group_list_item_height = 0x7f070516;
	public static int mr_controller_volume_group_list_item_icon_size = 0x7f070517;
	public static int mr_controller_volume_group_list_max_height = 0x7f070518;
	public static int mr_controller_volume_group_list_padding_top = 0x7f070519;
	/**
	 * The major and minor fixed-width fields here have their own identifiers, separate from the
	 * abc_ dialog width fields. A lookup by one never returns the other.
	 */
	public static int mr_dialog_fixed_width_major = 0x7f07051a;
	public static int mr_dialog_fixed_width_minor = 0x7f07051b;
	public static int mr_dynamic_dialog_header_text_size = 0x7f07051c;
	public static int mr_dynamic_dialog_route_text_size = 0x7f07051d;
	public static int mr_dynamic_dialog_row_height = 0x7f07051e;
	public static int mr_dynamic_volume_group_list_item_height = 0x7f07051f;
	/**
	 * The notification_ fields hold fifteen consecutive values, 0x7f0705e3 through 0x7f0705f1.
	 * Lines are in the same order as the values, so the list stays sorted.
	 */
	public static int notification_action_icon_size = 0x7f0705e3;
	public static int notification_action_text_size = 0x7f0705e4;
	public static int notification_big_circle_margin = 0x7f0705e5;
	public static int notification_content_margin_start = 0x7f0705e6;
	public static int notification_large_icon_height = 0x7f0705e7;
	public static int notification_large_icon_width = 0x7f0705e8;
	public static int notification_main_column_padding_top = 0x7f0705e9;
	public static int notification_media_narrow_margin = 0x7f0705ea;
	public static int notification_right_icon_size = 0x7f0705eb;
	public static int notification_right_side_padding_top = 0x7f0705ec;
	public static int notification_small_icon_background_padding = 0x7f0705ed;
	public static int notification_small_icon_size_as_large = 0x7f0705ee;
	public static int notification_subtext_size = 0x7f0705ef;
	public static int notification_top_pad = 0x7f0705f0;
	public static int notification_top_pad_large_text = 0x7f0705f1;
	/**
	 * The tooltip_ fields end the class with eight consecutive values, 0x7f0705f9 through
	 * 0x7f070600. The highest identifier in the class belongs to the touch y-offset field.
	 */
	public static int tooltip_corner_radius = 0x7f0705f9;
	public static int tooltip_horizontal_padding = 0x7f0705fa;
	public static int tooltip_margin = 0x7f0705fb;
	public static int tooltip_precise_anchor_extra_offset = 0x7f0705fc;
	public static int tooltip_precise_anchor_threshold = 0x7f0705fd;
	public static int tooltip_vertical_padding = 0x7f0705fe;
	public static int tooltip_y_offset_non_touch = 0x7f0705ff;
	public static int tooltip_y_offset_touch = 0x7f070600;

	/**
	 * The constructor is public and empty. An instance carries no state of its own, and any field
	 * read through an instance resolves to the same static value.
	 */
	public R$dimen() {
	}
}
