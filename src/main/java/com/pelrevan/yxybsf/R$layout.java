package com.pelrevan.yxybsf;

/**
 * Layout resource ids. Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte
 * 0x0b shared by every layout here, and a 16-bit entry index. For example, 0x7f0b0031 splits into
 * package 0x7f, type 0x0b and entry 0x0031 = 49. The numbers must equal those in the resource
 * table packaged with the app. An id that matches no entry makes inflation throw
 * Resources.NotFoundException, and one that matches a different entry inflates the wrong layout
 * without any error. Every field is a static final int with a constant initializer, so javac
 * copies the literal into each class that reads it, and the field can serve as a switch case
 * label. Changing a number here without recompiling those classes leaves them holding the old id.
 */
public final class R$layout {
  /**
   * Entry indices start at 0x0000 and rise by one in name order. Names beginning with an
   * underscore come first because '_' (0x5F) sorts before every lowercase letter (0x61 and up).
   */
  public static final int _xpopup_adapter_text = 0x7f0b0000;

  public static final int _xpopup_adapter_text_match = 0x7f0b0001;

  public static final int _xpopup_attach_impl_list = 0x7f0b0002;

  public static final int _xpopup_attach_popup_view = 0x7f0b0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0b0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0b0005;

  public static final int _xpopup_center_impl_confirm = 0x7f0b0006;

  public static final int _xpopup_center_impl_list = 0x7f0b0007;

  public static final int _xpopup_center_impl_loading = 0x7f0b0008;

  public static final int _xpopup_center_popup_view = 0x7f0b0009;

  public static final int _xpopup_divider = 0x7f0b000a;

  public static final int _xpopup_drawer_popup_view = 0x7f0b000b;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0b000c;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0b000d;

  /**
   * This name and the next differ only by the underscore after "part". Since '_' sorts before 's',
   * part_shadow takes 0x000e and partshadow takes 0x000f. They are two separate layouts, and using
   * one name in place of the other inflates the other layout.
   */
  public static final int _xpopup_part_shadow_popup_view = 0x7f0b000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0b000f;

  public static final int abc_action_bar_title_item = 0x7f0b0010;

  public static final int abc_action_bar_up_container = 0x7f0b0011;

  public static final int abc_action_menu_item_layout = 0x7f0b0012;

  public static final int abc_action_menu_layout = 0x7f0b0013;

  public static final int abc_action_mode_bar = 0x7f0b0014;

  public static final int abc_action_mode_close_item_material = 0x7f0b0015;

  public static final int abc_activity_chooser_view = 0x7f0b0016;

  public static final int abc_activity_chooser_view_list_item = 0x7f0b0017;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0018;

  public static final int abc_alert_dialog_material = 0x7f0b0019;

  public static final int abc_alert_dialog_title_material = 0x7f0b001a;

  public static final int abc_cascading_menu_item_layout = 0x7f0b001b;

  public static final int abc_dialog_title_material = 0x7f0b001c;

  public static final int abc_expanded_menu_layout = 0x7f0b001d;

  public static final int abc_list_menu_item_checkbox = 0x7f0b001e;

  public static final int abc_list_menu_item_icon = 0x7f0b001f;

  public static final int abc_list_menu_item_layout = 0x7f0b0020;

  public static final int abc_list_menu_item_radio = 0x7f0b0021;

  public static final int abc_popup_menu_header_item_layout = 0x7f0b0022;

  public static final int abc_popup_menu_item_layout = 0x7f0b0023;

  public static final int abc_screen_content_include = 0x7f0b0024;

  public static final int abc_screen_simple = 0x7f0b0025;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0026;

  public static final int abc_screen_toolbar = 0x7f0b0027;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0028;

  public static final int abc_search_view = 0x7f0b0029;

  public static final int abc_select_dialog_material = 0x7f0b002a;

  public static final int abc_tooltip = 0x7f0b002b;

  public static final int activity_beta_active_alert = 0x7f0b002c;

  public static final int activity_beta_update = 0x7f0b002d;

  public static final int activity_coursesearch = 0x7f0b002e;

  public static final int activity_player = 0x7f0b002f;

  public static final int activity_record = 0x7f0b0030;

  public static final int agentweb_error_page = 0x7f0b0031;

  public static final int choose_coures_list_item = 0x7f0b0032;

  public static final int choose_coures_title_item = 0x7f0b0033;

  public static final int choose_video_coures_list_item = 0x7f0b0034;

  public static final int chuck_activity_main = 0x7f0b0035;

  public static final int chuck_activity_transaction = 0x7f0b0036;

  public static final int chuck_fragment_transaction_list = 0x7f0b0037;

  public static final int chuck_fragment_transaction_overview = 0x7f0b0038;

  public static final int chuck_fragment_transaction_payload = 0x7f0b0039;

  public static final int chuck_list_item_transaction = 0x7f0b003a;

  public static final int collect_course_item = 0x7f0b003b;

  public static final int collect_course_ware_item = 0x7f0b003c;

  public static final int course_list_item = 0x7f0b003d;

  public static final int custom_dialog = 0x7f0b003e;

  public static final int default_footer = 0x7f0b003f;

  public static final int default_header = 0x7f0b0040;

  public static final int design_bottom_navigation_item = 0x7f0b0041;

  public static final int design_bottom_sheet_dialog = 0x7f0b0042;

  public static final int design_layout_snackbar = 0x7f0b0043;

  public static final int design_layout_snackbar_include = 0x7f0b0044;

  public static final int design_layout_tab_icon = 0x7f0b0045;

  public static final int design_layout_tab_text = 0x7f0b0046;

  public static final int design_menu_item_action_area = 0x7f0b0047;

  public static final int design_navigation_item = 0x7f0b0048;

  public static final int design_navigation_item_header = 0x7f0b0049;

  public static final int design_navigation_item_separator = 0x7f0b004a;

  public static final int design_navigation_item_subheader = 0x7f0b004b;

  public static final int design_navigation_menu = 0x7f0b004c;

  public static final int design_navigation_menu_item = 0x7f0b004d;

  public static final int design_text_input_end_icon = 0x7f0b004e;

  public static final int design_text_input_start_icon = 0x7f0b004f;

  public static final int devices_items = 0x7f0b0050;

  public static final int dialog_ensuretv = 0x7f0b0051;

  public static final int dialog_waiting = 0x7f0b0052;

  public static final int dialog_welcomeagreement = 0x7f0b0053;

  /**
   * Position follows plain character order, not word meaning. The order here is devices_items,
   * then the dialog_ entries, then divice_layout, because 'e' < 'i' and "dia" < "div".
   */
  public static final int divice_layout = 0x7f0b0054;

  public static final int flowitem_search = 0x7f0b0055;

  public static final int fragment_yschoosecoursesnew = 0x7f0b0056;

  public static final int home_banner_item = 0x7f0b0057;

  public static final int home_courese_grid_item = 0x7f0b0058;

  public static final int home_course_info_type2 = 0x7f0b0059;

  public static final int home_course_title_item = 0x7f0b005a;

  public static final int home_grid_item = 0x7f0b005b;

  public static final int home_my_course_item = 0x7f0b005c;

  public static final int home_my_title_item = 0x7f0b005d;

  public static final int home_nav_item = 0x7f0b005e;

  public static final int home_publick_class_item = 0x7f0b005f;

  public static final int home_title_item = 0x7f0b0060;

  public static final int item_class_list_layout = 0x7f0b0061;

  public static final int item_course_expansion_title = 0x7f0b0062;

  public static final int item_course_title = 0x7f0b0063;

  public static final int item_coursesearch = 0x7f0b0064;

  public static final int item_grid_management = 0x7f0b0065;

  public static final int item_grid_title = 0x7f0b0066;

  public static final int item_searchhistory = 0x7f0b0067;

  public static final int item_title = 0x7f0b0068;

  public static final int layout_complete_cover = 0x7f0b0069;

  public static final int layout_gesture_cover = 0x7f0b006a;

  public static final int layout_search = 0x7f0b006b;

  public static final int mtrl_alert_dialog = 0x7f0b006c;

  public static final int mtrl_alert_dialog_actions = 0x7f0b006d;

  public static final int mtrl_alert_dialog_title = 0x7f0b006e;

  public static final int mtrl_alert_select_dialog_item = 0x7f0b006f;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b0070;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b0071;

  public static final int mtrl_calendar_day = 0x7f0b0072;

  public static final int mtrl_calendar_day_of_week = 0x7f0b0073;

  public static final int mtrl_calendar_days_of_week = 0x7f0b0074;

  public static final int mtrl_calendar_horizontal = 0x7f0b0075;

  public static final int mtrl_calendar_month = 0x7f0b0076;

  public static final int mtrl_calendar_month_labeled = 0x7f0b0077;

  public static final int mtrl_calendar_month_navigation = 0x7f0b0078;

  public static final int mtrl_calendar_months = 0x7f0b0079;

  public static final int mtrl_calendar_vertical = 0x7f0b007a;

  public static final int mtrl_calendar_year = 0x7f0b007b;

  public static final int mtrl_layout_snackbar = 0x7f0b007c;

  public static final int mtrl_layout_snackbar_include = 0x7f0b007d;

  public static final int mtrl_picker_actions = 0x7f0b007e;

  public static final int mtrl_picker_dialog = 0x7f0b007f;

  public static final int mtrl_picker_fullscreen = 0x7f0b0080;

  public static final int mtrl_picker_header_dialog = 0x7f0b0081;

  public static final int mtrl_picker_header_fullscreen = 0x7f0b0082;

  public static final int mtrl_picker_header_selection_text = 0x7f0b0083;

  public static final int mtrl_picker_header_title_text = 0x7f0b0084;

  public static final int mtrl_picker_header_toggle = 0x7f0b0085;

  public static final int mtrl_picker_text_input_date = 0x7f0b0086;

  public static final int mtrl_picker_text_input_date_range = 0x7f0b0087;

  public static final int notification_action = 0x7f0b0088;

  public static final int notification_action_tombstone = 0x7f0b0089;

  public static final int notification_media_action = 0x7f0b008a;

  public static final int notification_media_cancel_action = 0x7f0b008b;

  public static final int notification_template_big_media = 0x7f0b008c;

  public static final int notification_template_big_media_custom = 0x7f0b008d;

  public static final int notification_template_big_media_narrow = 0x7f0b008e;

  public static final int notification_template_big_media_narrow_custom = 0x7f0b008f;

  public static final int notification_template_custom_big = 0x7f0b0090;

  public static final int notification_template_icon_group = 0x7f0b0091;

  public static final int notification_template_lines_media = 0x7f0b0092;

  public static final int notification_template_media = 0x7f0b0093;

  public static final int notification_template_media_custom = 0x7f0b0094;

  public static final int notification_template_part_chronometer = 0x7f0b0095;

  public static final int notification_template_part_time = 0x7f0b0096;

  public static final int picker_activity_crop = 0x7f0b0097;

  public static final int picker_activity_crop_cover = 0x7f0b0098;

  public static final int picker_activity_fragment_wrapper = 0x7f0b0099;

  public static final int picker_activity_multi_crop = 0x7f0b009a;

  public static final int picker_activity_multipick = 0x7f0b009b;

  public static final int picker_activity_preview = 0x7f0b009c;

  public static final int picker_default_bottombar = 0x7f0b009d;

  public static final int picker_default_titlebar = 0x7f0b009e;

  public static final int picker_folder_item = 0x7f0b009f;

  public static final int picker_image_grid_item = 0x7f0b00a0;

  public static final int picker_item = 0x7f0b00a1;

  public static final int picker_item_camera = 0x7f0b00a2;

  public static final int picker_item_image_set = 0x7f0b00a3;

  public static final int picker_item_root = 0x7f0b00a4;

  public static final int picker_redbook_titlebar = 0x7f0b00a5;

  public static final int picker_wx_crop_titlebar = 0x7f0b00a6;

  public static final int picker_wx_preview_bottombar = 0x7f0b00a7;

  public static final int pop_chooseclassification = 0x7f0b00a8;

  public static final int pop_common_share = 0x7f0b00a9;

  public static final int pop_common_share_item = 0x7f0b00aa;

  public static final int pop_layout_main_classify = 0x7f0b00ab;

  public static final int record_with_item = 0x7f0b00ac;

  public static final int recycler_tag_adapter_item = 0x7f0b00ad;

  public static final int select_dialog_item_material = 0x7f0b00ae;

  public static final int select_dialog_multichoice_material = 0x7f0b00af;

  public static final int select_dialog_singlechoice_material = 0x7f0b00b0;

  public static final int sing_calendar_adapter_item = 0x7f0b00b1;

  public static final int sing_calendar_pop = 0x7f0b00b2;

  public static final int srl_classics_footer = 0x7f0b00b3;

  public static final int srl_classics_header = 0x7f0b00b4;

  public static final int study_log_content_item = 0x7f0b00b5;

  public static final int study_log_title_item = 0x7f0b00b6;

  public static final int study_my_classify_item = 0x7f0b00b7;

  public static final int support_simple_spinner_dropdown_item = 0x7f0b00b8;

  public static final int test_action_chip = 0x7f0b00b9;

  public static final int test_chip_zero_corner_radius = 0x7f0b00ba;

  public static final int test_design_checkbox = 0x7f0b00bb;

  public static final int test_design_radiobutton = 0x7f0b00bc;

  public static final int test_reflow_chipgroup = 0x7f0b00bd;

  public static final int test_toolbar = 0x7f0b00be;

  public static final int test_toolbar_custom_background = 0x7f0b00bf;

  public static final int test_toolbar_elevation = 0x7f0b00c0;

  public static final int test_toolbar_surface = 0x7f0b00c1;

  public static final int text_view_with_line_height_from_appearance = 0x7f0b00c2;

  public static final int text_view_with_line_height_from_layout = 0x7f0b00c3;

  public static final int text_view_with_line_height_from_style = 0x7f0b00c4;

  public static final int text_view_with_theme_line_height = 0x7f0b00c5;

  public static final int text_view_without_line_height = 0x7f0b00c6;

  public static final int toast_layout_social = 0x7f0b00c7;

  public static final int video_more_pop = 0x7f0b00c8;

  public static final int wares_by_course_item = 0x7f0b00c9;

  public static final int wares_by_course_sub_item = 0x7f0b00ca;

  public static final int wj_layout_control_cover = 0x7f0b00cb;

  public static final int wj_layout_error_cover = 0x7f0b00cc;

  public static final int wj_layout_loading_cover = 0x7f0b00cd;

  public static final int ys_activity_agent_web = 0x7f0b00ce;

  public static final int ys_activity_as_reagards = 0x7f0b00cf;

  public static final int ys_activity_collect = 0x7f0b00d0;

  public static final int ys_activity_coures_details = 0x7f0b00d1;

  public static final int ys_activity_course_list = 0x7f0b00d2;

  public static final int ys_activity_courseware_details = 0x7f0b00d3;

  public static final int ys_activity_discover = 0x7f0b00d4;

  public static final int ys_activity_doc = 0x7f0b00d5;

  public static final int ys_activity_home_course = 0x7f0b00d6;

  public static final int ys_activity_loging = 0x7f0b00d7;

  public static final int ys_activity_main = 0x7f0b00d8;

  public static final int ys_activity_news = 0x7f0b00d9;

  public static final int ys_activity_record_with = 0x7f0b00da;

  public static final int ys_activity_scan = 0x7f0b00db;

  public static final int ys_activity_setting = 0x7f0b00dc;

  public static final int ys_activity_trial_class = 0x7f0b00dd;

  public static final int ys_activity_user_feedback = 0x7f0b00de;

  public static final int ys_activity_user_info = 0x7f0b00df;

  public static final int ys_activity_video_course = 0x7f0b00e0;

  public static final int ys_common_title_bar = 0x7f0b00e1;

  public static final int ys_empty_item = 0x7f0b00e2;

  public static final int ys_fragment_choose_courses = 0x7f0b00e3;

  public static final int ys_fragment_collect_course = 0x7f0b00e4;

  public static final int ys_fragment_collect_course_ware = 0x7f0b00e5;

  public static final int ys_fragment_home = 0x7f0b00e6;

  public static final int ys_fragment_news = 0x7f0b00e7;

  public static final int ys_fragment_report = 0x7f0b00e8;

  public static final int ys_fragment_study = 0x7f0b00e9;

  public static final int ys_fragment_study_record = 0x7f0b00ea;

  public static final int ys_fragment_user = 0x7f0b00eb;

  /**
   * A name that is a prefix of another sorts first, so ys_fragment_user (0x00eb) comes before
   * ys_fragment_user1 (0x00ec).
   */
  public static final int ys_fragment_user1 = 0x7f0b00ec;

  public static final int ys_image_select = 0x7f0b00ed;

  public static final int ys_image_select_add = 0x7f0b00ee;

  public static final int ys_main_nav_bottom_item = 0x7f0b00ef;

  public static final int ys_maker_view_report = 0x7f0b00f0;

  public static final int ys_news_adapter_item = 0x7f0b00f1;

  public static final int ys_popup_comment = 0x7f0b00f2;

  public static final int ys_popup_comment_item = 0x7f0b00f3;

  public static final int ys_popup_comment_list_item = 0x7f0b00f4;

  public static final int ys_popup_comment_send = 0x7f0b00f5;

  public static final int ys_popup_select = 0x7f0b00f6;

  public static final int ys_popup_user_menu = 0x7f0b00f7;

  public static final int ys_recycler_tab_layout = 0x7f0b00f8;

  /**
   * This is the last entry, at index 0x00f9 = 249, so the table holds 250 layouts (0x0000 to
   * 0x00f9). Because the numbering follows name order, adding a layout whose name sorts earlier
   * moves every later index up by one.
   */
  public static final int ys_select_adapter_item = 0x7f0b00f9;

  /**
   * The private constructor and the final class together mean this type only holds static
   * constants and is never instantiated or subclassed.
   */
  private R$layout() {
  }
}
