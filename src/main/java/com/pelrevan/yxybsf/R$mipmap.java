package com.pelrevan.yxybsf;

/**
 * Mipmap resource ids use the same 0xPPTTEEEE packing as layouts, but with type byte 0x0d. Entries
 * run from 0x0000 to 0x005f (95), 96 in all, in name order. As with the layout ids, readers inline
 * these values when compiled, so the values must stay in step with the packaged resource table.
 */
public final class R$mipmap {
  public static final int bg_update_bugly = 0x7f0d0000;

  public static final int bg_update_rocket = 0x7f0d0001;

  public static final int bg_update_xx = 0x7f0d0002;

  public static final int default_portrait_icon = 0x7f0d0003;

  /**
   * home_nav1 through home_nav8 have consecutive ids, 0x7f0d0004 to 0x7f0d000b, only because no
   * other name sorts between them. Ordering is by character, not by number, so a name such as
   * home_nav10 would land between home_nav1 and home_nav2. That would shift every later index, and
   * any arithmetic that steps from one of these ids to the next would break.
   */
  public static final int home_nav1 = 0x7f0d0004;

  public static final int home_nav2 = 0x7f0d0005;

  public static final int home_nav3 = 0x7f0d0006;

  public static final int home_nav4 = 0x7f0d0007;

  public static final int home_nav5 = 0x7f0d0008;

  public static final int home_nav6 = 0x7f0d0009;

  public static final int home_nav7 = 0x7f0d000a;

  public static final int home_nav8 = 0x7f0d000b;

  public static final int home_start = 0x7f0d000c;

  public static final int ic_audio_clearcomment = 0x7f0d000d;

  public static final int ic_audio_like_little = 0x7f0d000e;

  public static final int ic_audio_like_little_on = 0x7f0d000f;

  public static final int ic_audio_praise = 0x7f0d0010;

  public static final int ic_audio_praise_yes = 0x7f0d0011;

  public static final int ic_brightness_white = 0x7f0d0012;

  public static final int ic_calendar = 0x7f0d0013;

  public static final int ic_course_times = 0x7f0d0014;

  public static final int ic_default_nodata = 0x7f0d0015;

  public static final int ic_launcher = 0x7f0d0016;

  public static final int ic_launcher_round = 0x7f0d0017;

  public static final int ic_player_back_icon666 = 0x7f0d0018;

  public static final int ic_score_num = 0x7f0d0019;

  public static final int ic_update_update = 0x7f0d001a;

  public static final int ic_video_answer2 = 0x7f0d001b;

  public static final int ic_video_comment2 = 0x7f0d001c;

  public static final int ic_video_doc2 = 0x7f0d001d;

  public static final int ic_video_mp32 = 0x7f0d001e;

  public static final int ic_video_right = 0x7f0d001f;

  public static final int ic_video_share = 0x7f0d0020;

  public static final int ic_video_video2 = 0x7f0d0021;

  public static final int ic_volume_off_white = 0x7f0d0022;

  public static final int ic_volume_up_white = 0x7f0d0023;

  public static final int icon_exit_full_screen = 0x7f0d0024;

  public static final int icon_full_screen = 0x7f0d0025;

  public static final int picker_arrow_down = 0x7f0d0026;

  public static final int picker_ic_camera = 0x7f0d0027;

  public static final int picker_icon_back_black = 0x7f0d0028;

  public static final int picker_icon_close_black = 0x7f0d0029;

  public static final int picker_icon_fill = 0x7f0d002a;

  public static final int picker_icon_fit = 0x7f0d002b;

  public static final int picker_icon_full = 0x7f0d002c;

  public static final int picker_icon_haswhite = 0x7f0d002d;

  public static final int picker_icon_item_photo = 0x7f0d002e;

  public static final int picker_icon_unselect = 0x7f0d002f;

  public static final int picker_icon_video = 0x7f0d0030;

  public static final int picker_item_video = 0x7f0d0031;

  public static final int picker_item_video_mask = 0x7f0d0032;

  public static final int picker_text_indicator = 0x7f0d0033;

  public static final int picker_wechat_select = 0x7f0d0034;

  public static final int picker_wechat_unselect = 0x7f0d0035;

  /**
   * pricker_drop_down_checked comes after all the picker_ entries because 'r' sorts after 'i'.
   * References must use the name exactly as spelled here.
   */
  public static final int pricker_drop_down_checked = 0x7f0d0036;

  public static final int qrcode_default_grid_scan_line = 0x7f0d0037;

  public static final int qrcode_default_scan_line = 0x7f0d0038;

  public static final int seek_bar_progress = 0x7f0d0039;

  public static final int seek_bar_progress_default = 0x7f0d003a;

  public static final int title_bg = 0x7f0d003b;

  public static final int video_play_small = 0x7f0d003c;

  public static final int wj_device_full = 0x7f0d003d;

  public static final int wj_device_mic_close = 0x7f0d003e;

  public static final int wj_device_mic_open = 0x7f0d003f;

  public static final int wj_device_start = 0x7f0d0040;

  public static final int wj_device_stop = 0x7f0d0041;

  public static final int ys_bg = 0x7f0d0042;

  public static final int ys_choose1 = 0x7f0d0043;

  public static final int ys_choose2 = 0x7f0d0044;

  public static final int ys_filter = 0x7f0d0045;

  public static final int ys_home1 = 0x7f0d0046;

  public static final int ys_home2 = 0x7f0d0047;

  public static final int ys_home_banner = 0x7f0d0048;

  public static final int ys_ic_deletepic_red = 0x7f0d0049;

  public static final int ys_ic_feedback_addpic = 0x7f0d004a;

  public static final int ys_jilu = 0x7f0d004b;

  public static final int ys_launch = 0x7f0d004c;

  public static final int ys_launch_fj = 0x7f0d004d;

  public static final int ys_left_jt = 0x7f0d004e;

  public static final int ys_loging_bg = 0x7f0d004f;

  public static final int ys_loging_sj = 0x7f0d0050;

  public static final int ys_menu = 0x7f0d0051;

  public static final int ys_menu_collect = 0x7f0d0052;

  public static final int ys_menu_describe = 0x7f0d0053;

  public static final int ys_menu_discover = 0x7f0d0054;

  public static final int ys_menu_integral = 0x7f0d0055;

  public static final int ys_menu_setting = 0x7f0d0056;

  public static final int ys_menu_update = 0x7f0d0057;

  public static final int ys_my_study = 0x7f0d0058;

  public static final int ys_new1 = 0x7f0d0059;

  public static final int ys_new2 = 0x7f0d005a;

  public static final int ys_right_jt = 0x7f0d005b;

  public static final int ys_search = 0x7f0d005c;

  public static final int ys_sm = 0x7f0d005d;

  public static final int ys_user1 = 0x7f0d005e;

  public static final int ys_user2 = 0x7f0d005f;

  /**
   * The private constructor means no instances are ever created; all access goes through the
   * static fields.
   */
  private R$mipmap() {
  }
}
