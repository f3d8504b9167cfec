/*
 * Declares a table of named int constants, one per field, that code elsewhere reads to name a
 * drawable entry without writing its raw number. The class holds no mutable state and no methods:
 * every field is public, static and final and is set from a hex literal, and a private constructor
 * stops instances from being made. Because each field is a compile-time constant, the Java
 * compiler copies its value into any class that reads it. Changing a value here therefore has no
 * effect on those callers until they are recompiled as well.
 */
package com.pelrevan.net;

/**
 * Declared final so no subclass can add or hide entries. Members are always reached statically, as
 * in R$drawable.abc_vector_test, since no instance can exist.
 */
public final class R$drawable {
  /**
   * Every value shares the high half 0x7f07, and the values rise strictly down the list, so no two
   * fields hold the same number. This first run is contiguous, with one step per field: it starts
   * at 0x7f070008 here and reaches 0x7f07005D at abc_vector_test, which gives 86 fields for 86
   * values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070008;

  public static final int abc_action_bar_item_background_material = 0x7f070009;

  public static final int abc_btn_borderless_material = 0x7f07000A;

  public static final int abc_btn_check_material = 0x7f07000B;

  public static final int abc_btn_check_material_anim = 0x7f07000C;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000D;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000E;

  public static final int abc_btn_colored_material = 0x7f07000F;

  public static final int abc_btn_default_mtrl_shape = 0x7f070010;

  public static final int abc_btn_radio_material = 0x7f070011;

  public static final int abc_btn_radio_material_anim = 0x7f070012;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070013;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070014;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070015;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070016;

  public static final int abc_cab_background_internal_bg = 0x7f070017;

  public static final int abc_cab_background_top_material = 0x7f070018;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070019;

  /**
   * Being compile-time constants, these fields can serve as case labels in a switch statement.
   * That works only because the values are distinct, since a duplicate label would not compile.
   */
  public static final int abc_control_background_material = 0x7f07001A;

  public static final int abc_dialog_material_background = 0x7f07001B;

  public static final int abc_edit_text_material = 0x7f07001C;

  public static final int abc_ic_ab_back_material = 0x7f07001D;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001E;

  public static final int abc_ic_clear_material = 0x7f07001F;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070020;

  public static final int abc_ic_go_search_api_material = 0x7f070021;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070022;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070023;

  public static final int abc_ic_menu_overflow_material = 0x7f070024;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070025;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070026;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070027;

  public static final int abc_ic_search_api_material = 0x7f070028;

  public static final int abc_ic_star_black_16dp = 0x7f070029;

  public static final int abc_ic_star_black_36dp = 0x7f07002A;

  public static final int abc_ic_star_black_48dp = 0x7f07002B;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002C;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002D;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002E;

  public static final int abc_ic_voice_search_api_material = 0x7f07002F;

  public static final int abc_item_background_holo_dark = 0x7f070030;

  public static final int abc_item_background_holo_light = 0x7f070031;

  public static final int abc_list_divider_material = 0x7f070032;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070033;

  public static final int abc_list_focused_holo = 0x7f070034;

  public static final int abc_list_longpressed_holo = 0x7f070035;

  public static final int abc_list_pressed_holo_dark = 0x7f070036;

  public static final int abc_list_pressed_holo_light = 0x7f070037;

  /**
   * Long names like this one are still plain identifiers. Renaming a field breaks every caller
   * that refers to it by name, while its numeric value stays as set here.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070038;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070039;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f07003A;

  public static final int abc_list_selector_disabled_holo_light = 0x7f07003B;

  public static final int abc_list_selector_holo_dark = 0x7f07003C;

  public static final int abc_list_selector_holo_light = 0x7f07003D;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003E;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003F;

  public static final int abc_ratingbar_indicator_material = 0x7f070040;

  public static final int abc_ratingbar_material = 0x7f070041;

  public static final int abc_ratingbar_small_material = 0x7f070042;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070043;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070044;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070045;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070046;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070047;

  public static final int abc_seekbar_thumb_material = 0x7f070048;

  public static final int abc_seekbar_tick_mark_material = 0x7f070049;

  public static final int abc_seekbar_track_material = 0x7f07004A;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f07004B;

  public static final int abc_spinner_textfield_background_material = 0x7f07004C;

  public static final int abc_switch_thumb_material = 0x7f07004D;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004E;

  public static final int abc_tab_indicator_material = 0x7f07004F;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070050;

  public static final int abc_text_cursor_material = 0x7f070051;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070053;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070055;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070056;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070057;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005A;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005B;

  public static final int abc_textfield_search_material = 0x7f07005C;

  /**
   * This field ends the contiguous run. No field in this class holds 0x7f07005E, so code that maps
   * a number back to a field name must expect misses for values skipped in the sequence.
   */
  public static final int abc_vector_test = 0x7f07005D;

  public static final int avd_hide_password = 0x7f07005F;

  public static final int avd_show_password = 0x7f070060;

  /**
   * The numbering jumps here from 0x7f070060 to 0x7f07006B. Lookups for values in between, such as
   * 0x7f070065, match no field in this class.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f07006B;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006C;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07006D;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006E;

  public static final int btn_radio_off_mtrl = 0x7f07006F;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070070;

  public static final int btn_radio_on_mtrl = 0x7f070071;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070072;

  /**
   * The five chuck_ fields take consecutive values from 0x7f070073 to 0x7f070077. Any new entry
   * placed among them would need a value outside that range to keep every value unique.
   */
  public static final int chuck_ic_delete_white_24dp = 0x7f070073;

  public static final int chuck_ic_https_grey_24dp = 0x7f070074;

  public static final int chuck_ic_notification_white_24dp = 0x7f070075;

  public static final int chuck_ic_search_white_24dp = 0x7f070076;

  public static final int chuck_ic_share_white_24dp = 0x7f070077;

  /**
   * The numbering jumps from 0x7f070077 to 0x7f070081. The design_ fields that follow then run
   * without gaps up to 0x7f070086.
   */
  public static final int design_bottom_navigation_item_background = 0x7f070081;

  public static final int design_fab_background = 0x7f070082;

  public static final int design_ic_visibility = 0x7f070083;

  public static final int design_ic_visibility_off = 0x7f070084;

  public static final int design_password_eye = 0x7f070085;

  public static final int design_snackbar_background = 0x7f070086;

  /**
   * This is the largest gap in the class, from 0x7f070086 straight to 0x7f0700AB. The four fields
   * from here run up to 0x7f0700AE.
   */
  public static final int ic_mtrl_checked_circle = 0x7f0700AB;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700AC;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700AD;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700AE;

  /**
   * The numbering jumps again, from 0x7f0700AE to 0x7f0700CB. From here the values run without a
   * break to 0x7f0700DA at mtrl_tabs_default_indicator.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0700CB;

  public static final int material_ic_clear_black_24dp = 0x7f0700CC;

  public static final int material_ic_edit_black_24dp = 0x7f0700CD;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700CE;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700CF;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700D0;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700D1;

  public static final int mtrl_dialog_background = 0x7f0700D2;

  public static final int mtrl_dropdown_arrow = 0x7f0700D3;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0700D4;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0700D5;

  public static final int mtrl_ic_cancel = 0x7f0700D6;

  public static final int mtrl_ic_error = 0x7f0700D7;

  public static final int mtrl_popupmenu_background = 0x7f0700D8;

  public static final int mtrl_popupmenu_background_dark = 0x7f0700D9;

  public static final int mtrl_tabs_default_indicator = 0x7f0700DA;

  /**
   * No field holds 0x7f0700DB, so the numbering resumes one past it. The notification entries that
   * follow are contiguous up to 0x7f0700E8.
   */
  public static final int navigation_empty_icon = 0x7f0700DC;

  public static final int notification_action_background = 0x7f0700DD;

  public static final int notification_bg = 0x7f0700DE;

  public static final int notification_bg_low = 0x7f0700DF;

  public static final int notification_bg_low_normal = 0x7f0700E0;

  public static final int notification_bg_low_pressed = 0x7f0700E1;

  public static final int notification_bg_normal = 0x7f0700E2;

  public static final int notification_bg_normal_pressed = 0x7f0700E3;

  public static final int notification_icon_background = 0x7f0700E4;

  public static final int notification_template_icon_bg = 0x7f0700E5;

  public static final int notification_template_icon_low_bg = 0x7f0700E6;

  public static final int notification_tile_bg = 0x7f0700E7;

  public static final int notify_panel_notification_icon_bg = 0x7f0700E8;

  /**
   * The low half passes 0xFF here, jumping from 0x7f0700E8 to 0x7f070100. The value still fits
   * easily in an int, so nothing that compares or stores these constants needs to change.
   */
  public static final int test_custom_background = 0x7f070100;

  /**
   * 0x7f070101 and 0x7f070102 are skipped. This field and the next hold the two highest values in
   * the class, with 0x7f070104 the top value.
   */
  public static final int tooltip_frame_dark = 0x7f070103;

  public static final int tooltip_frame_light = 0x7f070104;

  /**
   * The private constructor takes the place of the implicit public one, so no code outside this
   * class can create an instance. Combined with the final modifier, the fields stay reachable only
   * as statics.
   */
  private R$drawable() {}
}
