/*
 * Defines a flat table of named int constants, so other code can refer to each entry by field name
 * instead of writing the raw number. Every value has the same high half, 0x7f11. The low half
 * rises by exactly one per field, from 0x0000 on the first field to 0x03cc on the last, which
 * gives 973 distinct values. The fields are laid out in code-unit sorted order of their names, so
 * a value's position and its name's sort position match. There are no methods and no mutable
 * state; callers only read the fields statically.
 */
package com.jaltavel;

/**
 * The class is final, so it cannot be subclassed. Each field is public static final and
 * initialised from an int literal, which makes it a constant variable under the Java language
 * rules. The compiler copies such a value into every class that references it, so changing a
 * number here has no effect on already compiled callers until they are rebuilt. The same rule lets
 * these fields serve as switch case labels. Because no two values are equal, any mix of them in
 * one switch compiles without a duplicate-label error.
 */
public final class R$string {
  /**
   * This is the base value of the run. Subtracting 0x7f110000 from any field gives that field's
   * zero-based position. For example, about is 0x7f11001c, which leaves 0x1c = 28, so it is the
   * 29th field. Going the other way, the Nth field counted from one holds 0x7f110000 + N - 1. As
   * decimals the whole range is 2131820544 through 2131821516, which helps when matching these
   * values in logs.
   */
  public static final int a_powerful_notepad = 0x7f110000;
  /**
   * The 27 names that share the abc_ prefix sort together and hold the unbroken run 0x7f110001 to
   * 0x7f11001b. The field about comes right after them at 0x7f11001c. That is because, at the
   * third character, 'c' (0x63) sorts below 'o' (0x6f).
   */
  public static final int abc_action_bar_home_description = 0x7f110001;
  public static final int abc_action_bar_up_description = 0x7f110002;
  public static final int abc_action_menu_overflow_description = 0x7f110003;
  public static final int abc_action_mode_done = 0x7f110004;
  public static final int abc_activity_chooser_view_see_all = 0x7f110005;
  public static final int abc_activitychooserview_choose_application = 0x7f110006;
  public static final int abc_capital_off = 0x7f110007;
  public static final int abc_capital_on = 0x7f110008;
  public static final int abc_menu_alt_shortcut_label = 0x7f110009;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;
  public static final int abc_menu_delete_shortcut_label = 0x7f11000b;
  public static final int abc_menu_enter_shortcut_label = 0x7f11000c;
  public static final int abc_menu_function_shortcut_label = 0x7f11000d;
  public static final int abc_menu_meta_shortcut_label = 0x7f11000e;
  public static final int abc_menu_shift_shortcut_label = 0x7f11000f;
  public static final int abc_menu_space_shortcut_label = 0x7f110010;
  public static final int abc_menu_sym_shortcut_label = 0x7f110011;
  public static final int abc_prepend_shortcut_label = 0x7f110012;
  public static final int abc_search_hint = 0x7f110013;
  public static final int abc_searchview_description_clear = 0x7f110014;
  public static final int abc_searchview_description_query = 0x7f110015;
  public static final int abc_searchview_description_search = 0x7f110016;
  public static final int abc_searchview_description_submit = 0x7f110017;
  public static final int abc_searchview_description_voice = 0x7f110018;
  public static final int abc_shareactionprovider_share_with = 0x7f110019;
  public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;
  public static final int abc_toolbar_collapse_description = 0x7f11001b;
  public static final int about = 0x7f11001c;
  public static final int account = 0x7f11001d;
  public static final int action_settings = 0x7f11001e;
  /**
   * A name that is a prefix of another sorts first. So add takes 0x7f11001f and add_category takes
   * the next value, 0x7f110020. The other add_ names follow in order up to add_your_notes_to_home
   * at 0x7f11002a.
   */
  public static final int add = 0x7f11001f;
  public static final int add_category = 0x7f110020;
  public static final int add_folder = 0x7f110021;
  public static final int add_item = 0x7f110022;
  public static final int add_remind = 0x7f110023;
  public static final int add_success = 0x7f110024;
  public static final int add_tag = 0x7f110025;
  public static final int add_to_desktop = 0x7f110026;
  public static final int add_to_home = 0x7f110027;
  public static final int add_to_home_screen = 0x7f110028;
  public static final int add_to_tidynotes = 0x7f110029;
  public static final int add_your_notes_to_home = 0x7f11002a;
  public static final int alarm_notification_content = 0x7f11002b;
  public static final int alarm_notification_title = 0x7f11002c;
  public static final int all_images = 0x7f11002d;
  public static final int all_note_unlocked = 0x7f11002e;
  public static final int all_notes = 0x7f11002f;
  public static final int all_videos = 0x7f110030;
  public static final int alright = 0x7f110031;
  /**
   * android_version at 0x7f110032 comes before androidx_startup at 0x7f110033. At the first
   * differing character, underscore (0x5F) is lower than 'x' (0x78). The sort compares raw code
   * units, not a dictionary order that would skip punctuation.
   */
  public static final int android_version = 0x7f110032;
  public static final int androidx_startup = 0x7f110033;
  public static final int annual = 0x7f110034;
  public static final int answer = 0x7f110035;
  public static final int app_name = 0x7f110036;
  public static final int app_name_test = 0x7f110037;
  public static final int app_theme = 0x7f110038;
  public static final int app_unlocked = 0x7f110039;
  public static final int app_version = 0x7f11003a;
  public static final int appbar_scrolling_view_behavior = 0x7f11003b;
  public static final int apply = 0x7f11003c;
  public static final int apply_now = 0x7f11003d;
  public static final int apply_to_all_category = 0x7f11003e;
  public static final int apply_to_current_category = 0x7f11003f;
  /**
   * The month fields fall wherever their names sort, not in calendar order. For example, apr is
   * 0x7f110040 while jan is 0x7f11019b. Comparing two of them numerically therefore says nothing
   * about which month comes first. Stepping from one by adding offsets reaches whatever name sorts
   * next.
   */
  public static final int apr = 0x7f110040;
  public static final int are_image_insert_hint = 0x7f110041;
  public static final int are_link_insert_hint = 0x7f110042;
  public static final int are_link_title = 0x7f110043;
  public static final int are_you_satisfied = 0x7f110044;
  public static final int are_you_sure = 0x7f110045;
  public static final int attach_the_following_info = 0x7f110046;
  public static final int attachment = 0x7f110047;
  public static final int audio = 0x7f110048;
  public static final int aug = 0x7f110049;
  public static final int auto = 0x7f11004a;
  public static final int auto_backup = 0x7f11004b;
  public static final int bacground_image = 0x7f11004c;
  /**
   * The nineteen fields from backup (0x7f11004d) through backuping (0x7f11005f) form one run.
   * Every backup_ name sorts before backuping because underscore (0x5F) is lower than 'i' (0x69)
   * at the seventh character. The bare backup comes first of all because it is a prefix of the
   * rest.
   */
  public static final int backup = 0x7f11004d;
  public static final int backup_and_restore = 0x7f11004e;
  public static final int backup_and_send = 0x7f11004f;
  /**
   * These three are consecutive: backup_btn1 + 1 equals backup_btn2, and backup_btn1 + 2 equals
   * backup_btn3, which is 0x7f110052. Arithmetic across the group holds only while no other name
   * sorts between them.
   */
  public static final int backup_btn1 = 0x7f110050;
  public static final int backup_btn2 = 0x7f110051;
  public static final int backup_btn3 = 0x7f110052;
  public static final int backup_data = 0x7f110053;
  public static final int backup_fail = 0x7f110054;
  public static final int backup_files = 0x7f110055;
  public static final int backup_google_drive = 0x7f110056;
  public static final int backup_google_drive_tip = 0x7f110057;
  public static final int backup_immediately = 0x7f110058;
  public static final int backup_ing = 0x7f110059;
  public static final int backup_note = 0x7f11005a;
  public static final int backup_now = 0x7f11005b;
  public static final int backup_success = 0x7f11005c;
  public static final int backup_time = 0x7f11005d;
  public static final int backup_tips = 0x7f11005e;
  public static final int backuping = 0x7f11005f;
  public static final int banner_adapter_null_error = 0x7f110060;
  public static final int billed_month = 0x7f110061;
  public static final int billed_one_time = 0x7f110062;
  public static final int billed_yearly = 0x7f110063;
  public static final int bottom_sheet_behavior = 0x7f110064;
  public static final int bottomsheet_action_expand_halfway = 0x7f110065;
  public static final int btn_attach_video = 0x7f110066;
  public static final int calendar = 0x7f110067;
  public static final int calendar_create_fail = 0x7f110068;
  public static final int calendar_create_success = 0x7f110069;
  public static final int camera = 0x7f11006a;
  public static final int cancel = 0x7f11006b;
  public static final int cancel_collection = 0x7f11006c;
  public static final int cancel_lock = 0x7f11006d;
  public static final int capture_your_days = 0x7f11006e;
  public static final int cartoon = 0x7f11006f;
  public static final int cat = 0x7f110070;
  public static final int category = 0x7f110071;
  public static final int category_exist = 0x7f110072;
  public static final int category_not_exist = 0x7f110073;
  public static final int change_to = 0x7f110074;
  /**
   * The three changelog fields are consecutive, 0x7f110075 to 0x7f110077. The kth one is
   * changelog1 + k - 1 for k from 1 to 3.
   */
  public static final int changelog1 = 0x7f110075;
  public static final int changelog2 = 0x7f110076;
  public static final int changelog3 = 0x7f110077;
  /**
   * char_count (0x7f110078) sorts ahead of character (0x7f110079) because underscore (0x5F) is
   * lower than 'a' (0x61) at the fifth character. The three character_counter_ fields then follow
   * at 0x7f11007a through 0x7f11007c.
   */
  public static final int char_count = 0x7f110078;
  public static final int character = 0x7f110079;
  public static final int character_counter_content_description = 0x7f11007a;
  public static final int character_counter_overflowed_content_description = 0x7f11007b;
  public static final int character_counter_pattern = 0x7f11007c;
  public static final int chip_text = 0x7f11007d;
  public static final int choose = 0x7f11007e;
  public static final int choose_a_theme = 0x7f11007f;
  /**
   * choose_a_theme0 sits directly after choose_a_theme, because the shorter name is its prefix,
   * and before choose_background_color, because 'a' is lower than 'b' at the eighth character. The
   * two values are 0x7f11007f and 0x7f110080.
   */
  public static final int choose_a_theme0 = 0x7f110080;
  public static final int choose_background_color = 0x7f110081;
  public static final int choose_color = 0x7f110082;
  public static final int choose_font_color = 0x7f110083;
  public static final int choose_mood = 0x7f110084;
  public static final int choose_the_color = 0x7f110085;
  public static final int choose_time = 0x7f110086;
  public static final int choose_ym = 0x7f110087;
  public static final int classic = 0x7f110088;
  public static final int clear_all_task = 0x7f110089;
  public static final int clear_diary = 0x7f11008a;
  public static final int clear_diary_tips = 0x7f11008b;
  public static final int clear_note = 0x7f11008c;
  public static final int clear_note_tips = 0x7f11008d;
  public static final int clear_ok = 0x7f11008e;
  public static final int clear_text_end_icon_content_description = 0x7f11008f;
  public static final int click_changed_background = 0x7f110090;
  public static final int close = 0x7f110091;
  public static final int cloud_backup = 0x7f110092;
  public static final int collection = 0x7f110093;
  public static final int color = 0x7f110094;
  public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f110095;
  public static final int common = 0x7f110096;
  public static final int common_google_play_services_enable_button = 0x7f110097;
  public static final int common_google_play_services_enable_text = 0x7f110098;
  public static final int common_google_play_services_enable_title = 0x7f110099;
  public static final int common_google_play_services_install_button = 0x7f11009a;
  public static final int common_google_play_services_install_text = 0x7f11009b;
  public static final int common_google_play_services_install_title = 0x7f11009c;
  public static final int common_google_play_services_notification_channel_name = 0x7f11009d;
  public static final int common_google_play_services_notification_ticker = 0x7f11009e;
  public static final int common_google_play_services_unknown_issue = 0x7f11009f;
  public static final int common_google_play_services_unsupported_text = 0x7f1100a0;
  public static final int common_google_play_services_update_button = 0x7f1100a1;
  public static final int common_google_play_services_update_text = 0x7f1100a2;
  public static final int common_google_play_services_update_title = 0x7f1100a3;
  public static final int common_google_play_services_updating_text = 0x7f1100a4;
  public static final int common_google_play_services_wear_update_text = 0x7f1100a5;
  public static final int common_open_on_phone = 0x7f1100a6;
  public static final int common_signin_button_text = 0x7f1100a7;
  public static final int common_signin_button_text_long = 0x7f1100a8;
  public static final int compact_view = 0x7f1100a9;
  public static final int completed = 0x7f1100aa;
  public static final int confirm = 0x7f1100ab;
  public static final int confirm_app_lock_enable = 0x7f1100ac;
  public static final int confirm_delete = 0x7f1100ad;
  public static final int confirm_delete_all = 0x7f1100ae;
  public static final int confirm_delete_backup = 0x7f1100af;
  public static final int confirm_delete_category = 0x7f1100b0;
  public static final int confirm_delete_diary = 0x7f1100b1;
  public static final int confirm_delete_imm = 0x7f1100b2;
  public static final int confirm_delete_tag = 0x7f1100b3;
  public static final int confirm_exit = 0x7f1100b4;
  public static final int confirm_finger_enable = 0x7f1100b5;
  public static final int confirm_local_backup = 0x7f1100b6;
  public static final int confirm_password = 0x7f1100b7;
  public static final int cong_luck_guy = 0x7f1100b8;
  public static final int contact_way = 0x7f1100b9;
  /**
   * The run from content1 to content6 has content3_1 inserted after content3. This makes the step
   * uneven: content4 is content1 + 4 (0x7f1100be), not content1 + 3, and content6 is content1 + 6
   * (0x7f1100c0).
   */
  public static final int content1 = 0x7f1100ba;
  public static final int content2 = 0x7f1100bb;
  public static final int content3 = 0x7f1100bc;
  public static final int content3_1 = 0x7f1100bd;
  public static final int content4 = 0x7f1100be;
  public static final int content5 = 0x7f1100bf;
  public static final int content6 = 0x7f1100c0;
  public static final int continue_record_days = 0x7f1100c1;
  public static final int convert = 0x7f1100c2;
  public static final int convert_to_pdf = 0x7f1100c3;
  public static final int convert_to_pdf_success = 0x7f1100c4;
  public static final int copy_note = 0x7f1100c5;
  /**
   * course_1 through course_3 hold 0x7f1100c6 through 0x7f1100c8, so course_k equals course_1 + k
   * - 1.
   */
  public static final int course_1 = 0x7f1100c6;
  public static final int course_2 = 0x7f1100c7;
  public static final int course_3 = 0x7f1100c8;
  public static final int create_first_note = 0x7f1100c9;
  public static final int create_first_note_tip = 0x7f1100ca;
  public static final int create_note = 0x7f1100cb;
  public static final int create_note_with_this = 0x7f1100cc;
  public static final int create_success = 0x7f1100cd;
  /**
   * create_time and creation_time are separate constants with different values, 0x7f1100ce and
   * 0x7f1100cf. Code that uses one cannot get the other's entry. The same holds for other
   * near-duplicate names in this table, such as modification_time and modified_time, or
   * password_err and password_error.
   */
  public static final int create_time = 0x7f1100ce;
  public static final int creation_time = 0x7f1100cf;
  public static final int crop = 0x7f1100d0;
  public static final int crop_image_activity_no_permissions = 0x7f1100d1;
  public static final int crop_image_activity_title = 0x7f1100d2;
  public static final int crop_image_menu_crop = 0x7f1100d3;
  public static final int crop_image_menu_flip = 0x7f1100d4;
  public static final int crop_image_menu_flip_horizontally = 0x7f1100d5;
  public static final int crop_image_menu_flip_vertically = 0x7f1100d6;
  public static final int crop_image_menu_rotate_left = 0x7f1100d7;
  public static final int crop_image_menu_rotate_right = 0x7f1100d8;
  public static final int cur_no_diary = 0x7f1100d9;
  public static final int current_day = 0x7f1100da;
  public static final int custom = 0x7f1100db;
  public static final int custom_your_background = 0x7f1100dc;
  public static final int cv_app_name = 0x7f1100dd;
  public static final int dark = 0x7f1100de;
  public static final int data_sync_to_google_cloud = 0x7f1100df;
  public static final int date_format = 0x7f1100e0;
  public static final int day_night = 0x7f1100e1;
  public static final int dec = 0x7f1100e2;
  /**
   * default is a reserved word in Java, so a field cannot take it bare; default_ is a legal
   * identifier. It sorts before default_category_1 because it is a prefix of that name, which
   * gives 0x7f1100e3 and 0x7f1100e4.
   */
  public static final int default_ = 0x7f1100e3;
  /**
   * The three default_category_ fields are consecutive, 0x7f1100e4 to 0x7f1100e6.
   */
  public static final int default_category_1 = 0x7f1100e4;
  public static final int default_category_2 = 0x7f1100e5;
  public static final int default_category_3 = 0x7f1100e6;
  public static final int default_filedownloader_notification_content = 0x7f1100e7;
  public static final int default_filedownloader_notification_title = 0x7f1100e8;
  /**
   * The three default_note_content fields come first and the three default_note_name fields
   * follow, so default_note_name1 equals default_note_content1 + 3. Numerically that is 0x7f1100e9
   * + 3 = 0x7f1100ec. In general, name k is content1 + 2 + k for k from 1 to 3.
   */
  public static final int default_note_content1 = 0x7f1100e9;
  public static final int default_note_content2 = 0x7f1100ea;
  public static final int default_note_content3 = 0x7f1100eb;
  public static final int default_note_name1 = 0x7f1100ec;
  public static final int default_note_name2 = 0x7f1100ed;
  public static final int default_note_name3 = 0x7f1100ee;
  public static final int default_ringtone = 0x7f1100ef;
  public static final int default_view = 0x7f1100f0;
  public static final int default_web_client_id = 0x7f1100f1;
  public static final int define_roundedimageview = 0x7f1100f2;
  /**
   * delete is 0x7f1100f3, delete1 is 0x7f1100f4 and delete_all is 0x7f1100f5. The digit '1' (0x31)
   * sorts below underscore (0x5F), so the numbered name lands between the bare name and the
   * underscore names.
   */
  public static final int delete = 0x7f1100f3;
  public static final int delete1 = 0x7f1100f4;
  public static final int delete_all = 0x7f1100f5;
  public static final int delete_data = 0x7f1100f6;
  public static final int diary = 0x7f1100f7;
  public static final int diary_delete_forever = 0x7f1100f8;
  public static final int diary_num = 0x7f1100f9;
  public static final int diary_subtitle = 0x7f1100fa;
  public static final int diary_title = 0x7f1100fb;
  public static final int different_font_size = 0x7f1100fc;
  public static final int discard = 0x7f1100fd;
  public static final int dismiss_lock = 0x7f1100fe;
  public static final int display_locked_notes = 0x7f1100ff;
  public static final int do_you_want_add_shortcut = 0x7f110100;
  public static final int document = 0x7f110101;
  public static final int dog = 0x7f110102;
  /**
   * The thirteen doodle_ names fill 0x7f110103 through 0x7f11010f without a gap. Their positions,
   * relative to the base, run from 259 to 271.
   */
  public static final int doodle_app_name = 0x7f110103;
  public static final int doodle_bottom = 0x7f110104;
  public static final int doodle_cancel = 0x7f110105;
  public static final int doodle_cant_undo_after_clearing = 0x7f110106;
  public static final int doodle_clear_screen = 0x7f110107;
  public static final int doodle_edit = 0x7f110108;
  public static final int doodle_edit_mode = 0x7f110109;
  public static final int doodle_enter = 0x7f11010a;
  public static final int doodle_remove = 0x7f11010b;
  public static final int doodle_save = 0x7f11010c;
  public static final int doodle_saving_picture = 0x7f11010d;
  public static final int doodle_select_image = 0x7f11010e;
  public static final int doodle_top = 0x7f11010f;
  public static final int download = 0x7f110110;
  public static final int download_and_view_the_attach = 0x7f110111;
  public static final int download_background_package = 0x7f110112;
  public static final int download_complete = 0x7f110113;
  public static final int download_err = 0x7f110114;
  public static final int downloading = 0x7f110115;
  public static final int drag_change_order = 0x7f110116;
  public static final int draw = 0x7f110117;
  public static final int draw_image = 0x7f110118;
  public static final int draw_image_again = 0x7f110119;
  public static final int dummy_content = 0x7f11011a;
  public static final int edit = 0x7f11011b;
  public static final int email = 0x7f11011c;
  public static final int email_backup = 0x7f11011d;
  public static final int email_backup_all_note = 0x7f11011e;
  public static final int enable_darkmode = 0x7f11011f;
  public static final int enable_finger = 0x7f110120;
  public static final int enable_finger_title = 0x7f110121;
  public static final int enter = 0x7f110122;
  public static final int error_icon_content_description = 0x7f110123;
  public static final int exit = 0x7f110124;
  public static final int export_all_note = 0x7f110125;
  public static final int exposed_dropdown_menu_content_description = 0x7f110126;
  public static final int fab_transformation_scrim_behavior = 0x7f110127;
  public static final int fab_transformation_sheet_behavior = 0x7f110128;
  public static final int face = 0x7f110129;
  public static final int face_unlock = 0x7f11012a;
  public static final int failed_to_convert_pdf = 0x7f11012b;
  public static final int failed_use_password = 0x7f11012c;
  public static final int favor = 0x7f11012d;
  public static final int feb = 0x7f11012e;
  public static final int feedback = 0x7f11012f;
  public static final int feedback_no_text = 0x7f110130;
  public static final int feedback_title = 0x7f110131;
  public static final int file_manager = 0x7f110132;
  public static final int file_name = 0x7f110133;
  public static final int file_size = 0x7f110134;
  public static final int finger_is_use = 0x7f110135;
  public static final int finger_title = 0x7f110136;
  public static final int finish = 0x7f110137;
  public static final int font = 0x7f110138;
  public static final int font_1 = 0x7f110139;
  public static final int font_color = 0x7f11013a;
  public static final int font_size = 0x7f11013b;
  public static final int forget_password = 0x7f11013c;
  public static final int fresh = 0x7f11013d;
  /**
   * fri is 0x7f11013e and friday is 0x7f11013f. The same pattern holds for all seven day pairs in
   * this table: mon/monday, tue/tuesday, wed/wednesday, thu/thursday, sat/saturday and sun/sunday.
   * In each pair the longer name's value is the shorter name's value plus one, because the short
   * name is a prefix of the long one.
   */
  public static final int fri = 0x7f11013e;
  public static final int friday = 0x7f11013f;
  public static final int fruit = 0x7f110140;
  public static final int full_screen = 0x7f110141;
  public static final int gallery = 0x7f110142;
  public static final int gallery_success = 0x7f110143;
  public static final int garbage = 0x7f110144;
  public static final int gcm_defaultSenderId = 0x7f110145;
  public static final int get_now = 0x7f110146;
  public static final int good = 0x7f110147;
  public static final int google_api_key = 0x7f110148;
  public static final int google_app_id = 0x7f110149;
  public static final int google_cloud = 0x7f11014a;
  public static final int google_crash_reporting_api_key = 0x7f11014b;
  public static final int google_storage_bucket = 0x7f11014c;
  public static final int goon = 0x7f11014d;
  public static final int got_it = 0x7f11014e;
  public static final int gradient = 0x7f11014f;
  public static final int grid = 0x7f110150;
  public static final int grid_view = 0x7f110151;
  public static final int guess_your_lost_password = 0x7f110152;
  /**
   * The guider fields interleave: guider_1, guider_1_1, guider_2, guider_2_2 and so on. So
   * guider_2 is guider_1 + 2 (0x7f110155), and guider_4_4 is guider_1 + 7 (0x7f11015a).
   */
  public static final int guider_1 = 0x7f110153;
  public static final int guider_1_1 = 0x7f110154;
  public static final int guider_2 = 0x7f110155;
  public static final int guider_2_2 = 0x7f110156;
  public static final int guider_3 = 0x7f110157;
  public static final int guider_3_3 = 0x7f110158;
  public static final int guider_4 = 0x7f110159;
  public static final int guider_4_4 = 0x7f11015a;
  public static final int guru_subtitle = 0x7f11015b;
  public static final int guru_title = 0x7f11015c;
  public static final int handing = 0x7f11015d;
  public static final int handle_finish = 0x7f11015e;
  public static final int has_cancel_favor = 0x7f11015f;
  public static final int has_cancel_lock = 0x7f110160;
  public static final int has_delete = 0x7f110161;
  public static final int has_favor = 0x7f110162;
  public static final int has_lock = 0x7f110163;
  public static final int has_login = 0x7f110164;
  public static final int has_recover = 0x7f110165;
  public static final int has_saved = 0x7f110166;
  public static final int has_select = 0x7f110167;
  public static final int has_update_to_editable = 0x7f110168;
  public static final int hello_world = 0x7f110169;
  public static final int help_feedback = 0x7f11016a;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11016b;
  /**
   * hint1 through hint6 are consecutive, from 0x7f11016c to 0x7f110171, so hint_k equals hint1 + k
   * - 1.
   */
  public static final int hint1 = 0x7f11016c;
  public static final int hint2 = 0x7f11016d;
  public static final int hint3 = 0x7f11016e;
  public static final int hint4 = 0x7f11016f;
  public static final int hint5 = 0x7f110170;
  public static final int hint6 = 0x7f110171;
  public static final int history_note = 0x7f110172;
  public static final int hot = 0x7f110173;
  public static final int how_add_widget = 0x7f110174;
  public static final int how_are_you_today = 0x7f110175;
  public static final int how_to_backup = 0x7f110176;
  public static final int how_to_restore = 0x7f110177;
  public static final int icon_content_description = 0x7f110178;
  public static final int image = 0x7f110179;
  public static final int image_libary = 0x7f11017a;
  public static final int image_saved_to = 0x7f11017b;
  public static final int image_show = 0x7f11017c;
  public static final int imme_use = 0x7f11017d;
  public static final int import_excel = 0x7f11017e;
  public static final int import_image = 0x7f11017f;
  public static final int import_pdf = 0x7f110180;
  public static final int import_ppt = 0x7f110181;
  public static final int import_record = 0x7f110182;
  public static final int import_video = 0x7f110183;
  public static final int import_word = 0x7f110184;
  public static final int indicator_color_error = 0x7f110185;
  public static final int information = 0x7f110186;
  public static final int input_category = 0x7f110187;
  public static final int input_content = 0x7f110188;
  public static final int input_digit_num_4 = 0x7f110189;
  public static final int input_digit_num_again = 0x7f11018a;
  public static final int input_email = 0x7f11018b;
  public static final int input_feedback = 0x7f11018c;
  public static final int input_new_category_here = 0x7f11018d;
  public static final int input_new_tag_here = 0x7f11018e;
  public static final int input_not_same = 0x7f11018f;
  public static final int input_password = 0x7f110190;
  public static final int input_question_or_option = 0x7f110191;
  public static final int input_search_content = 0x7f110192;
  public static final int input_tag_name = 0x7f110193;
  public static final int input_title = 0x7f110194;
  public static final int input_your_answer = 0x7f110195;
  public static final int input_your_email = 0x7f110196;
  public static final int input_your_email_tips = 0x7f110197;
  public static final int install = 0x7f110198;
  public static final int invalidate = 0x7f110199;
  public static final int item_view_role_description = 0x7f11019a;
  /**
   * jan, jul and jun hold 0x7f11019b, 0x7f11019c and 0x7f11019d. jul precedes jun because 'l'
   * (0x6c) sorts below 'n' (0x6e). So jan + 1 yields jul, not the following month.
   */
  public static final int jan = 0x7f11019b;
  public static final int jul = 0x7f11019c;
  public static final int jun = 0x7f11019d;
  public static final int language = 0x7f11019e;
  public static final int large_size = 0x7f11019f;
  public static final int last_modified = 0x7f1101a0;
  public static final int last_sync = 0x7f1101a1;
  public static final int last_use = 0x7f1101a2;
  /**
   * lastest is 0x7f1101a3 and lastest_4 is 0x7f1101a4. latter follows at 0x7f1101a5, because 's'
   * sorts below 't' at the third character.
   */
  public static final int lastest = 0x7f1101a3;
  public static final int lastest_4 = 0x7f1101a4;
  public static final int latter = 0x7f1101a5;
  public static final int leave_your_contact = 0x7f1101a6;
  public static final int library_roundedimageview_author = 0x7f1101a7;
  public static final int library_roundedimageview_authorWebsite = 0x7f1101a8;
  public static final int library_roundedimageview_isOpenSource = 0x7f1101a9;
  public static final int library_roundedimageview_libraryDescription = 0x7f1101aa;
  public static final int library_roundedimageview_libraryName = 0x7f1101ab;
  public static final int library_roundedimageview_libraryVersion = 0x7f1101ac;
  public static final int library_roundedimageview_libraryWebsite = 0x7f1101ad;
  public static final int library_roundedimageview_licenseId = 0x7f1101ae;
  public static final int library_roundedimageview_repositoryLink = 0x7f1101af;
  public static final int list_view = 0x7f1101b0;
  public static final int loading_so = 0x7f1101b1;
  public static final int loading_video_ad = 0x7f1101b2;
  public static final int local_backup = 0x7f1101b3;
  public static final int local_backup_note = 0x7f1101b4;
  public static final int lock = 0x7f1101b5;
  public static final int lock_category_tips = 0x7f1101b6;
  public static final int locked_folder_not_add_desk = 0x7f1101b7;
  public static final int locked_note_not_add_desk = 0x7f1101b8;
  public static final int login = 0x7f1101b9;
  public static final int login_fail_account_pwd_err = 0x7f1101ba;
  public static final int login_to_restore = 0x7f1101bb;
  public static final int logout_account = 0x7f1101bc;
  public static final int long_press_high = 0x7f1101bd;
  public static final int lost_your_password = 0x7f1101be;
  /**
   * The 25 m3_ fields span 0x7f1101bf to 0x7f1101d7. They precede mar (0x7f1101d8) because the
   * digit '3' (0x33) is lower than 'a' (0x61) at the second character.
   */
  public static final int m3_ref_typeface_brand_display_regular = 0x7f1101bf;
  public static final int m3_ref_typeface_brand_medium = 0x7f1101c0;
  public static final int m3_ref_typeface_brand_regular = 0x7f1101c1;
  public static final int m3_ref_typeface_plain_medium = 0x7f1101c2;
  public static final int m3_ref_typeface_plain_regular = 0x7f1101c3;
  public static final int m3_sys_motion_easing_accelerated = 0x7f1101c4;
  public static final int m3_sys_motion_easing_decelerated = 0x7f1101c5;
  public static final int m3_sys_motion_easing_emphasized = 0x7f1101c6;
  public static final int m3_sys_motion_easing_linear = 0x7f1101c7;
  public static final int m3_sys_motion_easing_standard = 0x7f1101c8;
  public static final int m3_sys_typescale_body_large_font = 0x7f1101c9;
  public static final int m3_sys_typescale_body_medium_font = 0x7f1101ca;
  public static final int m3_sys_typescale_body_small_font = 0x7f1101cb;
  public static final int m3_sys_typescale_display_large_font = 0x7f1101cc;
  public static final int m3_sys_typescale_display_medium_font = 0x7f1101cd;
  public static final int m3_sys_typescale_display_small_font = 0x7f1101ce;
  public static final int m3_sys_typescale_headline_large_font = 0x7f1101cf;
  public static final int m3_sys_typescale_headline_medium_font = 0x7f1101d0;
  public static final int m3_sys_typescale_headline_small_font = 0x7f1101d1;
  public static final int m3_sys_typescale_label_large_font = 0x7f1101d2;
  public static final int m3_sys_typescale_label_medium_font = 0x7f1101d3;
  public static final int m3_sys_typescale_label_small_font = 0x7f1101d4;
  public static final int m3_sys_typescale_title_large_font = 0x7f1101d5;
  public static final int m3_sys_typescale_title_medium_font = 0x7f1101d6;
  public static final int m3_sys_typescale_title_small_font = 0x7f1101d7;
  public static final int mar = 0x7f1101d8;
  public static final int markup = 0x7f1101d9;
  /**
   * The twenty material_ fields run from 0x7f1101da to 0x7f1101ed. They end just before may,
   * because 't' sorts above 'r' and 'y' sorts above 't' at the third character.
   */
  public static final int material_clock_display_divider = 0x7f1101da;
  public static final int material_clock_toggle_content_description = 0x7f1101db;
  public static final int material_hour_selection = 0x7f1101dc;
  public static final int material_hour_suffix = 0x7f1101dd;
  public static final int material_minute_selection = 0x7f1101de;
  public static final int material_minute_suffix = 0x7f1101df;
  public static final int material_motion_easing_accelerated = 0x7f1101e0;
  public static final int material_motion_easing_decelerated = 0x7f1101e1;
  public static final int material_motion_easing_emphasized = 0x7f1101e2;
  public static final int material_motion_easing_linear = 0x7f1101e3;
  public static final int material_motion_easing_standard = 0x7f1101e4;
  public static final int material_slider_range_end = 0x7f1101e5;
  public static final int material_slider_range_start = 0x7f1101e6;
  public static final int material_timepicker_am = 0x7f1101e7;
  public static final int material_timepicker_clock_mode_description = 0x7f1101e8;
  public static final int material_timepicker_hour = 0x7f1101e9;
  public static final int material_timepicker_minute = 0x7f1101ea;
  public static final int material_timepicker_pm = 0x7f1101eb;
  public static final int material_timepicker_select_time = 0x7f1101ec;
  public static final int material_timepicker_text_input_mode_description = 0x7f1101ed;
  public static final int may = 0x7f1101ee;
  public static final int medium_size = 0x7f1101ef;
  public static final int mo = 0x7f1101f0;
  public static final int modification_time = 0x7f1101f1;
  public static final int modified_time = 0x7f1101f2;
  public static final int modify_password = 0x7f1101f3;
  public static final int mon = 0x7f1101f4;
  public static final int monday = 0x7f1101f5;
  public static final int monthly = 0x7f1101f6;
  public static final int mood = 0x7f1101f7;
  /**
   * mood_1 through mood_6 occupy 0x7f1101f8 to 0x7f1101fd, so mood_k equals mood_1 + k - 1. For
   * example, mood_4 is 0x7f1101f8 + 3 = 0x7f1101fb.
   */
  public static final int mood_1 = 0x7f1101f8;
  public static final int mood_2 = 0x7f1101f9;
  public static final int mood_3 = 0x7f1101fa;
  public static final int mood_4 = 0x7f1101fb;
  public static final int mood_5 = 0x7f1101fc;
  public static final int mood_6 = 0x7f1101fd;
  public static final int mood_chart = 0x7f1101fe;
  public static final int mood_trend = 0x7f1101ff;
  public static final int more = 0x7f110200;
  public static final int more_apps = 0x7f110201;
  public static final int more_color = 0x7f110202;
  public static final int more_mood = 0x7f110203;
  public static final int more_mood_coming = 0x7f110204;
  /**
   * The 36 mtrl_ fields cover positions 517 through 552 relative to the base, that is 0x7f110205
   * to 0x7f110228.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f110205;
  public static final int mtrl_chip_close_icon_content_description = 0x7f110206;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110207;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110208;
  public static final int mtrl_picker_a11y_next_month = 0x7f110209;
  public static final int mtrl_picker_a11y_prev_month = 0x7f11020a;
  public static final int mtrl_picker_announce_current_selection = 0x7f11020b;
  public static final int mtrl_picker_cancel = 0x7f11020c;
  public static final int mtrl_picker_confirm = 0x7f11020d;
  public static final int mtrl_picker_date_header_selected = 0x7f11020e;
  public static final int mtrl_picker_date_header_title = 0x7f11020f;
  public static final int mtrl_picker_date_header_unselected = 0x7f110210;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f110211;
  public static final int mtrl_picker_invalid_format = 0x7f110212;
  public static final int mtrl_picker_invalid_format_example = 0x7f110213;
  public static final int mtrl_picker_invalid_format_use = 0x7f110214;
  public static final int mtrl_picker_invalid_range = 0x7f110215;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f110216;
  public static final int mtrl_picker_out_of_range = 0x7f110217;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f110218;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f110219;
  public static final int mtrl_picker_range_header_selected = 0x7f11021a;
  public static final int mtrl_picker_range_header_title = 0x7f11021b;
  public static final int mtrl_picker_range_header_unselected = 0x7f11021c;
  public static final int mtrl_picker_save = 0x7f11021d;
  public static final int mtrl_picker_text_input_date_hint = 0x7f11021e;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11021f;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110220;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f110221;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f110222;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f110223;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110224;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110225;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110226;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f110227;
  public static final int mtrl_timepicker_confirm = 0x7f110228;
  public static final int my_data = 0x7f110229;
  public static final int natural = 0x7f11022a;
  public static final int nature = 0x7f11022b;
  public static final int net_error = 0x7f11022c;
  public static final int new_category = 0x7f11022d;
  /**
   * new_category_0 through new_category_4 directly follow new_category. So new_category_k equals
   * new_category + 1 + k, and new_category_4 is 0x7f11022d + 5 = 0x7f110232.
   */
  public static final int new_category_0 = 0x7f11022e;
  public static final int new_category_1 = 0x7f11022f;
  public static final int new_category_2 = 0x7f110230;
  public static final int new_category_3 = 0x7f110231;
  public static final int new_category_4 = 0x7f110232;
  public static final int new_desc_1 = 0x7f110233;
  public static final int new_desc_2 = 0x7f110234;
  public static final int new_desc_3 = 0x7f110235;
  public static final int new_desc_4 = 0x7f110236;
  public static final int new_desc_5 = 0x7f110237;
  public static final int new_diary = 0x7f110238;
  public static final int new_diary_tips = 0x7f110239;
  public static final int new_note = 0x7f11023a;
  public static final int new_tag = 0x7f11023b;
  public static final int next = 0x7f11023c;
  public static final int no = 0x7f11023d;
  /**
   * noResult (0x7f11023e) sorts ahead of no_backup (0x7f11023f) because the capital 'R' (0x52) is
   * lower than underscore (0x5F). Mixed-case names therefore do not land where a case-insensitive
   * sort would put them.
   */
  public static final int noResult = 0x7f11023e;
  public static final int no_backup = 0x7f11023f;
  public static final int no_category_selected = 0x7f110240;
  public static final int no_create_tag = 0x7f110241;
  public static final int no_favor = 0x7f110242;
  public static final int no_history_note = 0x7f110243;
  public static final int no_local_backup = 0x7f110244;
  public static final int no_login = 0x7f110245;
  public static final int no_login_0 = 0x7f110246;
  public static final int no_need_watch_ads = 0x7f110247;
  public static final int no_note_delete = 0x7f110248;
  public static final int no_note_for_backup = 0x7f110249;
  public static final int no_note_yet = 0x7f11024a;
  public static final int no_notes_today = 0x7f11024b;
  public static final int no_permission = 0x7f11024c;
  public static final int no_photo_yet = 0x7f11024d;
  public static final int no_photo_yet_desc = 0x7f11024e;
  public static final int no_remind = 0x7f11024f;
  public static final int no_repeat = 0x7f110250;
  public static final int no_search_note = 0x7f110251;
  public static final int no_select_notes = 0x7f110252;
  public static final int no_selected_date = 0x7f110253;
  public static final int no_selected_file = 0x7f110254;
  public static final int normal_image = 0x7f110255;
  public static final int not_really = 0x7f110256;
  public static final int not_save_empty = 0x7f110257;
  public static final int note = 0x7f110258;
  public static final int note_background = 0x7f110259;
  public static final int note_has_restore = 0x7f11025a;
  public static final int note_search = 0x7f11025b;
  public static final int nov = 0x7f11025c;
  public static final int now_can_view_pdf = 0x7f11025d;
  public static final int oct = 0x7f11025e;
  public static final int office = 0x7f11025f;
  public static final int offline_backup_all_diary = 0x7f110260;
  public static final int offline_backup_all_note = 0x7f110261;
  public static final int ok = 0x7f110262;
  public static final int only_one_select = 0x7f110263;
  public static final int open_notify = 0x7f110264;
  public static final int oper_err = 0x7f110265;
  public static final int oper_fail = 0x7f110266;
  public static final int option = 0x7f110267;
  public static final int options = 0x7f110268;
  public static final int orientation = 0x7f110269;
  public static final int orientation_auto = 0x7f11026a;
  public static final int orientation_landscape = 0x7f11026b;
  public static final int orientation_portait = 0x7f11026c;
  public static final int other = 0x7f11026d;
  public static final int package_name = 0x7f11026e;
  public static final int password = 0x7f11026f;
  public static final int password_err = 0x7f110270;
  public static final int password_error = 0x7f110271;
  public static final int password_protect_question_0 = 0x7f110272;
  public static final int password_protect_question_1 = 0x7f110273;
  public static final int password_toggle_content_description = 0x7f110274;
  public static final int path_password_eye = 0x7f110275;
  public static final int path_password_eye_mask_strike_through = 0x7f110276;
  public static final int path_password_eye_mask_visible = 0x7f110277;
  public static final int path_password_strike_through = 0x7f110278;
  public static final int pause = 0x7f110279;
  public static final int pdf_file_name = 0x7f11027a;
  public static final int pdf_quality = 0x7f11027b;
  public static final int pdf_saved_to = 0x7f11027c;
  public static final int per_day = 0x7f11027d;
  public static final int per_monty = 0x7f11027e;
  public static final int per_week = 0x7f11027f;
  public static final int per_year = 0x7f110280;
  public static final int percent_off = 0x7f110281;
  public static final int permanent = 0x7f110282;
  public static final int person = 0x7f110283;
  public static final int phone_model = 0x7f110284;
  public static final int pick_image_intent_chooser_title = 0x7f110285;
  public static final int pin = 0x7f110286;
  public static final int plase_choose_pos = 0x7f110287;
  public static final int plase_save_note_first = 0x7f110288;
  public static final int play_video = 0x7f110289;
  public static final int please_change_to_sort_by_ctime = 0x7f11028a;
  public static final int please_check_finger = 0x7f11028b;
  public static final int please_describe_the_bug = 0x7f11028c;
  public static final int please_enter_content = 0x7f11028d;
  public static final int please_enter_title = 0x7f11028e;
  public static final int please_input_password = 0x7f11028f;
  public static final int please_input_right_email = 0x7f110290;
  public static final int please_re_start_draw = 0x7f110291;
  public static final int please_select_widget_style = 0x7f110292;
  public static final int press_check_finger = 0x7f110293;
  public static final int preview = 0x7f110294;
  public static final int privacy_policy = 0x7f110295;
  public static final int processing = 0x7f110296;
  public static final int project_id = 0x7f110297;
  public static final int protect_question = 0x7f110298;
  public static final int pwd_protect_answer_err = 0x7f110299;
  /**
   * pwd_protect_question_k equals 0x7f11029a + k for k from 0 to 5, so pwd_protect_question_5 is
   * 0x7f11029f. The separate password_protect_question_0 and _1 fields at 0x7f110272 and
   * 0x7f110273 are distinct constants.
   */
  public static final int pwd_protect_question_0 = 0x7f11029a;
  public static final int pwd_protect_question_1 = 0x7f11029b;
  public static final int pwd_protect_question_2 = 0x7f11029c;
  public static final int pwd_protect_question_3 = 0x7f11029d;
  public static final int pwd_protect_question_4 = 0x7f11029e;
  public static final int pwd_protect_question_5 = 0x7f11029f;
  public static final int quality_low = 0x7f1102a0;
  public static final int quality_medium = 0x7f1102a1;
  public static final int quality_original = 0x7f1102a2;
  public static final int question = 0x7f1102a3;
  public static final int question_desc = 0x7f1102a4;
  public static final int quick_record_diary = 0x7f1102a5;
  public static final int rate = 0x7f1102a6;
  /**
   * rate is 0x7f1102a6 and rate1 through rate5 follow it directly, so rate_k equals rate + k. For
   * example, rate + 5 = 0x7f1102ab, which is rate5.
   */
  public static final int rate1 = 0x7f1102a7;
  public static final int rate2 = 0x7f1102a8;
  public static final int rate3 = 0x7f1102a9;
  public static final int rate4 = 0x7f1102aa;
  public static final int rate5 = 0x7f1102ab;
  public static final int rate_body_new = 0x7f1102ac;
  public static final int rate_on_google_play = 0x7f1102ad;
  public static final int rate_sub_title = 0x7f1102ae;
  public static final int rate_title = 0x7f1102af;
  public static final int rate_title_new = 0x7f1102b0;
  public static final int rate_us = 0x7f1102b1;
  public static final int rate_us_tip_1 = 0x7f1102b2;
  public static final int rate_us_tip_2 = 0x7f1102b3;
  public static final int rate_us_tip_3 = 0x7f1102b4;
  public static final int readonly_status = 0x7f1102b5;
  public static final int record = 0x7f1102b6;
  public static final int record_emotion = 0x7f1102b7;
  public static final int record_remind_per_day = 0x7f1102b8;
  public static final int recover = 0x7f1102b9;
  public static final int recycle_empty = 0x7f1102ba;
  public static final int recycle_empty_tips = 0x7f1102bb;
  public static final int reg_login = 0x7f1102bc;
  public static final int register = 0x7f1102bd;
  public static final int register_fail_account_exist = 0x7f1102be;
  public static final int register_success = 0x7f1102bf;
  public static final int remind = 0x7f1102c0;
  public static final int remind_per = 0x7f1102c1;
  public static final int remind_tips = 0x7f1102c2;
  public static final int remove = 0x7f1102c3;
  public static final int remove_image_tips = 0x7f1102c4;
  public static final int remove_lock = 0x7f1102c5;
  public static final int rename = 0x7f1102c6;
  public static final int rename_folder = 0x7f1102c7;
  public static final int rename_tag = 0x7f1102c8;
  public static final int repeat = 0x7f1102c9;
  public static final int restore = 0x7f1102ca;
  public static final int restore_backup_file = 0x7f1102cb;
  public static final int restore_data = 0x7f1102cc;
  public static final int restore_fail = 0x7f1102cd;
  public static final int restore_from_backup = 0x7f1102ce;
  public static final int restore_from_local_backup = 0x7f1102cf;
  public static final int restore_immediately = 0x7f1102d0;
  public static final int restore_ing = 0x7f1102d1;
  public static final int restore_success = 0x7f1102d2;
  /**
   * resultTip1 and resultTip2 come after restore_success because 'u' is higher than 't' at the
   * fourth character. Their values are 0x7f1102d3 and 0x7f1102d4.
   */
  public static final int resultTip1 = 0x7f1102d3;
  public static final int resultTip2 = 0x7f1102d4;
  public static final int ringtone = 0x7f1102d5;
  public static final int romantic = 0x7f1102d6;
  public static final int rotate = 0x7f1102d7;
  public static final int rotate_left = 0x7f1102d8;
  public static final int rotate_right = 0x7f1102d9;
  public static final int sat = 0x7f1102da;
  public static final int saturday = 0x7f1102db;
  public static final int save = 0x7f1102dc;
  public static final int save_err = 0x7f1102dd;
  public static final int save_note_auto_backup = 0x7f1102de;
  public static final int save_pdf = 0x7f1102df;
  public static final int save_success = 0x7f1102e0;
  public static final int save_to = 0x7f1102e1;
  public static final int save_to_local = 0x7f1102e2;
  public static final int saving = 0x7f1102e3;
  public static final int saving_diary = 0x7f1102e4;
  public static final int scroll_play = 0x7f1102e5;
  public static final int search = 0x7f1102e6;
  public static final int search_menu_title = 0x7f1102e7;
  public static final int search_note = 0x7f1102e8;
  public static final int search_result = 0x7f1102e9;
  public static final int security_question = 0x7f1102ea;
  public static final int security_question_tips = 0x7f1102eb;
  public static final int select = 0x7f1102ec;
  public static final int select_all = 0x7f1102ed;
  public static final int select_at_least_1 = 0x7f1102ee;
  public static final int select_background = 0x7f1102ef;
  public static final int select_note = 0x7f1102f0;
  public static final int select_photo = 0x7f1102f1;
  public static final int select_view = 0x7f1102f2;
  public static final int select_widget = 0x7f1102f3;
  public static final int send = 0x7f1102f4;
  public static final int send_backup = 0x7f1102f5;
  public static final int send_backup_to_email = 0x7f1102f6;
  public static final int send_backup_via_email = 0x7f1102f7;
  public static final int send_email = 0x7f1102f8;
  public static final int sep = 0x7f1102f9;
  public static final int set = 0x7f1102fa;
  public static final int set_background_fail = 0x7f1102fb;
  public static final int set_google_drive = 0x7f1102fc;
  public static final int set_google_drive_tips = 0x7f1102fd;
  public static final int set_now = 0x7f1102fe;
  public static final int set_password = 0x7f1102ff;
  public static final int set_password_for_diary = 0x7f110300;
  public static final int set_password_tip = 0x7f110301;
  public static final int set_restore_email = 0x7f110302;
  public static final int set_sec_sub_title = 0x7f110303;
  public static final int set_security_question = 0x7f110304;
  public static final int set_security_question_tips = 0x7f110305;
  public static final int set_tips = 0x7f110306;
  public static final int settings = 0x7f110307;
  public static final int share = 0x7f110308;
  public static final int share_app = 0x7f110309;
  public static final int share_err = 0x7f11030a;
  public static final int share_to_image = 0x7f11030b;
  public static final int share_to_pdf = 0x7f11030c;
  public static final int share_to_text = 0x7f11030d;
  public static final int share_with_friend = 0x7f11030e;
  public static final int shortcut_add_success = 0x7f11030f;
  public static final int sign = 0x7f110310;
  public static final int sign_in_failure_message_format = 0x7f110311;
  public static final int size = 0x7f110312;
  public static final int skip = 0x7f110313;
  public static final int small_image = 0x7f110314;
  public static final int small_widget = 0x7f110315;
  public static final int sort = 0x7f110316;
  public static final int sort_by_name_asc = 0x7f110317;
  public static final int sort_by_name_desc = 0x7f110318;
  public static final int sort_by_time_asc = 0x7f110319;
  public static final int sort_by_time_desc = 0x7f11031a;
  public static final int sort_default = 0x7f11031b;
  public static final int sort_modify_asc = 0x7f11031c;
  public static final int sort_modify_desc = 0x7f11031d;
  public static final int speech_to_text = 0x7f11031e;
  public static final int square = 0x7f11031f;
  /**
   * The seventeen srl_ fields are contiguous, from 0x7f110320 to 0x7f110330. The footer names all
   * precede the header names, as 'f' sorts below 'h'.
   */
  public static final int srl_component_falsify = 0x7f110320;
  public static final int srl_content_empty = 0x7f110321;
  public static final int srl_footer_failed = 0x7f110322;
  public static final int srl_footer_finish = 0x7f110323;
  public static final int srl_footer_loading = 0x7f110324;
  public static final int srl_footer_nothing = 0x7f110325;
  public static final int srl_footer_pulling = 0x7f110326;
  public static final int srl_footer_refreshing = 0x7f110327;
  public static final int srl_footer_release = 0x7f110328;
  public static final int srl_header_failed = 0x7f110329;
  public static final int srl_header_finish = 0x7f11032a;
  public static final int srl_header_loading = 0x7f11032b;
  public static final int srl_header_pulling = 0x7f11032c;
  public static final int srl_header_refreshing = 0x7f11032d;
  public static final int srl_header_release = 0x7f11032e;
  public static final int srl_header_secondary = 0x7f11032f;
  public static final int srl_header_update = 0x7f110330;
  public static final int start = 0x7f110331;
  public static final int status_bar_notification_info_overflow = 0x7f110332;
  public static final int submit = 0x7f110333;
  public static final int subscribe_success = 0x7f110334;
  /**
   * The subscribe_tips fields interleave suffixed names: 1, 1_1, 2, 3, 3_1, 4, 5 and 6. So
   * subscribe_tips_4 is subscribe_tips_1 + 5 (0x7f11033a). subscribe_tips_desc comes last, because
   * 'd' sorts above every digit.
   */
  public static final int subscribe_tips_1 = 0x7f110335;
  public static final int subscribe_tips_1_1 = 0x7f110336;
  public static final int subscribe_tips_2 = 0x7f110337;
  public static final int subscribe_tips_3 = 0x7f110338;
  public static final int subscribe_tips_3_1 = 0x7f110339;
  public static final int subscribe_tips_4 = 0x7f11033a;
  public static final int subscribe_tips_5 = 0x7f11033b;
  public static final int subscribe_tips_6 = 0x7f11033c;
  public static final int subscribe_tips_desc = 0x7f11033d;
  public static final int sun = 0x7f11033e;
  public static final int sunday = 0x7f11033f;
  public static final int sync = 0x7f110340;
  public static final int sync_and_backup = 0x7f110341;
  public static final int sync_and_backup_note = 0x7f110342;
  public static final int sync_back = 0x7f110343;
  public static final int sync_fail = 0x7f110344;
  public static final int sync_success = 0x7f110345;
  public static final int tag = 0x7f110346;
  public static final int tag_exist = 0x7f110347;
  public static final int take_better_notes = 0x7f110348;
  public static final int tap_again_exit = 0x7f110349;
  public static final int template_unlock = 0x7f11034a;
  public static final int terms = 0x7f11034b;
  public static final int thanks_your_feedback = 0x7f11034c;
  public static final int the_note_has_copyed = 0x7f11034d;
  public static final int theme = 0x7f11034e;
  public static final int this_category_cant_be_delete = 0x7f11034f;
  public static final int thu = 0x7f110350;
  public static final int thursday = 0x7f110351;
  public static final int tidynotes_subtitle = 0x7f110352;
  public static final int tidynotes_test = 0x7f110353;
  public static final int tidynotes_title = 0x7f110354;
  public static final int time = 0x7f110355;
  /**
   * tip1 through tip4 are consecutive, 0x7f110356 to 0x7f110359.
   */
  public static final int tip1 = 0x7f110356;
  public static final int tip2 = 0x7f110357;
  public static final int tip3 = 0x7f110358;
  public static final int tip4 = 0x7f110359;
  public static final int title = 0x7f11035a;
  public static final int title_activity_are__video_player = 0x7f11035b;
  public static final int title_activity_default_image_preview = 0x7f11035c;
  public static final int to_backup = 0x7f11035d;
  public static final int to_local_backup = 0x7f11035e;
  /**
   * The 33 toast fields follow character order, not numeric order. toast1 is 0x7f11035f, then
   * toast10 through toast19, and only then toast2 at 0x7f11036a. toast9 comes last at 0x7f11037f.
   * The number in a name therefore cannot be used to compute its value.
   */
  public static final int toast1 = 0x7f11035f;
  public static final int toast10 = 0x7f110360;
  public static final int toast11 = 0x7f110361;
  public static final int toast12 = 0x7f110362;
  public static final int toast13 = 0x7f110363;
  public static final int toast14 = 0x7f110364;
  public static final int toast15 = 0x7f110365;
  public static final int toast16 = 0x7f110366;
  public static final int toast17 = 0x7f110367;
  public static final int toast18 = 0x7f110368;
  public static final int toast19 = 0x7f110369;
  public static final int toast2 = 0x7f11036a;
  public static final int toast20 = 0x7f11036b;
  public static final int toast21 = 0x7f11036c;
  public static final int toast22 = 0x7f11036d;
  public static final int toast23 = 0x7f11036e;
  public static final int toast24 = 0x7f11036f;
  public static final int toast25 = 0x7f110370;
  public static final int toast26 = 0x7f110371;
  public static final int toast27 = 0x7f110372;
  public static final int toast28 = 0x7f110373;
  public static final int toast29 = 0x7f110374;
  public static final int toast3 = 0x7f110375;
  public static final int toast30 = 0x7f110376;
  public static final int toast31 = 0x7f110377;
  public static final int toast32 = 0x7f110378;
  public static final int toast33 = 0x7f110379;
  public static final int toast4 = 0x7f11037a;
  public static final int toast5 = 0x7f11037b;
  public static final int toast6 = 0x7f11037c;
  public static final int toast7 = 0x7f11037d;
  public static final int toast8 = 0x7f11037e;
  public static final int toast9 = 0x7f11037f;
  public static final int today = 0x7f110380;
  public static final int tofocus_subtitle = 0x7f110381;
  public static final int tofocus_title = 0x7f110382;
  public static final int tue = 0x7f110383;
  public static final int tuesday = 0x7f110384;
  public static final int unable_sync_gallery = 0x7f110385;
  public static final int unlock = 0x7f110386;
  public static final int unlock_all_features = 0x7f110387;
  public static final int unlock_all_templates = 0x7f110388;
  public static final int unlock_for_free = 0x7f110389;
  public static final int unlock_note = 0x7f11038a;
  public static final int unpin = 0x7f11038b;
  public static final int up_all_result = 0x7f11038c;
  public static final int upcoming_tips_1 = 0x7f11038d;
  public static final int upcoming_tips_2 = 0x7f11038e;
  public static final int update = 0x7f11038f;
  public static final int update_category = 0x7f110390;
  public static final int update_time = 0x7f110391;
  public static final int upgrade_to_pay = 0x7f110392;
  public static final int upgrade_to_pro = 0x7f110393;
  public static final int upload_question_capture = 0x7f110394;
  public static final int use_enable = 0x7f110395;
  public static final int use_finger = 0x7f110396;
  public static final int use_finger_or_gesture = 0x7f110397;
  public static final int use_finger_or_password = 0x7f110398;
  public static final int use_gesture_lock = 0x7f110399;
  public static final int use_password_lock = 0x7f11039a;
  public static final int use_this_image = 0x7f11039b;
  public static final int used = 0x7f11039c;
  public static final int version = 0x7f11039d;
  public static final int video_string = 0x7f11039e;
  public static final int videoad_not_available = 0x7f11039f;
  /**
   * view is 0x7f1103a0 and viewAll is 0x7f1103a1. The shorter name is a prefix of the longer, so
   * it comes first whatever the case of the following letter.
   */
  public static final int view = 0x7f1103a0;
  public static final int viewAll = 0x7f1103a1;
  public static final int wait = 0x7f1103a2;
  public static final int wed = 0x7f1103a3;
  public static final int wednesday = 0x7f1103a4;
  /**
   * week_0 through week_6 are consecutive, so week_k equals 0x7f1103a5 + k. week_simple_0 follows
   * at week_0 + 7, which makes week_simple_k equal to week_0 + 7 + k. For example, week_simple_6
   * is 0x7f1103a5 + 13 = 0x7f1103b2.
   */
  public static final int week_0 = 0x7f1103a5;
  public static final int week_1 = 0x7f1103a6;
  public static final int week_2 = 0x7f1103a7;
  public static final int week_3 = 0x7f1103a8;
  public static final int week_4 = 0x7f1103a9;
  public static final int week_5 = 0x7f1103aa;
  public static final int week_6 = 0x7f1103ab;
  public static final int week_simple_0 = 0x7f1103ac;
  public static final int week_simple_1 = 0x7f1103ad;
  public static final int week_simple_2 = 0x7f1103ae;
  public static final int week_simple_3 = 0x7f1103af;
  public static final int week_simple_4 = 0x7f1103b0;
  public static final int week_simple_5 = 0x7f1103b1;
  public static final int week_simple_6 = 0x7f1103b2;
  public static final int welcome_to = 0x7f1103b3;
  public static final int whats_new = 0x7f1103b4;
  public static final int white_margin = 0x7f1103b5;
  public static final int widget = 0x7f1103b6;
  public static final int widget_course = 0x7f1103b7;
  /**
   * widget_demo_text_0 through widget_demo_text_3 hold 0x7f1103b8 through 0x7f1103bb, so
   * widget_demo_text_k equals widget_demo_text_0 + k.
   */
  public static final int widget_demo_text_0 = 0x7f1103b8;
  public static final int widget_demo_text_1 = 0x7f1103b9;
  public static final int widget_demo_text_2 = 0x7f1103ba;
  public static final int widget_demo_text_3 = 0x7f1103bb;
  public static final int widget_tips = 0x7f1103bc;
  public static final int word = 0x7f1103bd;
  public static final int word_count = 0x7f1103be;
  /**
   * The five x_recycler_ fields (0x7f1103bf to 0x7f1103c3) precede the six xpopup_ fields
   * (0x7f1103c4 to 0x7f1103c9). This is because underscore (0x5F) is lower than 'p' (0x70) at the
   * second character.
   */
  public static final int x_recycler_click_load_more = 0x7f1103bf;
  public static final int x_recycler_data_empty = 0x7f1103c0;
  public static final int x_recycler_load_error = 0x7f1103c1;
  public static final int x_recycler_load_more_message = 0x7f1103c2;
  public static final int x_recycler_more_not = 0x7f1103c3;
  public static final int xpopup_cancel = 0x7f1103c4;
  public static final int xpopup_image_not_exist = 0x7f1103c5;
  public static final int xpopup_ok = 0x7f1103c6;
  public static final int xpopup_save = 0x7f1103c7;
  public static final int xpopup_saved_fail = 0x7f1103c8;
  public static final int xpopup_saved_to_gallery = 0x7f1103c9;
  public static final int yearly = 0x7f1103ca;
  public static final int yes = 0x7f1103cb;
  /**
   * This is the highest value in the table. Subtracting the base gives 0x3cc = 972, so there are
   * 973 fields in all. The low half still has 0xffff - 0x3cc = 64563 values left before it would
   * carry into the high half.
   */
  public static final int you_can_only_49 = 0x7f1103cc;

  /**
   * The private constructor with an empty body stops other classes from creating instances through
   * normal code. The fields are only meant to be read statically, as R$string.name.
   */
  private R$string() {}
}
