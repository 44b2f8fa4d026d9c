/*
 * Gives each drawable resource a fixed int id, which code can pass to Android resource calls such
 * as Resources.getDrawable or ImageView.setImageResource to load the item stored under that name.
 * The class holds nothing but these constants and has no methods, so there is no state to share
 * and no call order to keep. Every value starts with 0x7f08, and the low sixteen bits climb from
 * 0x0007 at the first field to 0x01c0 at the last, one step per field, in the same order as the
 * fields appear.
 */
package com.jaltavel;

/**
 * Holds the resource ids for every drawable in the com.jaltavel package as compile-time int
 * constants. Because each field is static final with a constant initializer, the Java compiler
 * copies the number into every class that reads it. A class compiled against an older copy of this
 * table keeps the old numbers until it is rebuilt too. The ids come from the resource build and
 * are given out in name order, so adding or removing one drawable moves every id after it. Never
 * store these numbers in notes, preferences or a database; store the resource name and resolve it
 * at run time.
 */
public final class R$drawable {
  /**
   * Each id has three parts, read from the top byte down: 0x7f is the application package, 0x08 is
   * the resource type that holds drawables, and the low sixteen bits are the entry index. For this
   * field, 0x7f080007 splits into package 0x7f, type 0x08 and entry 7. In decimal it is 2130706432
   * + 524288 + 7 = 2131230727, which is the number that appears when an id is printed with %d.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  /**
   * Each field is exactly one more than the field above it. A field's entry index is therefore 7
   * plus the number of fields before it. This one has a single field before it, so it gets 0x0008.
   * Because the top byte 0x7f is below 0x80, every id is a positive int. Comparing two ids as
   * signed ints therefore gives the same order as the table.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  /**
   * The frame suffixes _000 and _015 sit on the consecutive ids 0x0c and 0x0d. The digits in a
   * name never feed into the number, so no id can be worked out by arithmetic on a suffix.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  /**
   * The same holds here. The suffixes _00001 and _00012 differ by eleven in the name, but the ids
   * 0x14 and 0x15 differ by one.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_dialog_material_background = 0x7f08001a;
  public static final int abc_edit_text_material = 0x7f08001b;
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static final int abc_ic_clear_material = 0x7f08001e;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_search_api_material = 0x7f080027;
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  public static final int abc_item_background_holo_dark = 0x7f080029;
  public static final int abc_item_background_holo_light = 0x7f08002a;
  public static final int abc_list_divider_material = 0x7f08002b;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  public static final int abc_list_focused_holo = 0x7f08002d;
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  public static final int abc_list_selector_holo_light = 0x7f080036;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  public static final int abc_ratingbar_material = 0x7f08003a;
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  public static final int abc_seekbar_track_material = 0x7f080043;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  public static final int abc_star_black_48dp = 0x7f080046;
  public static final int abc_star_half_black_48dp = 0x7f080047;
  public static final int abc_switch_thumb_material = 0x7f080048;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  public static final int abc_tab_indicator_material = 0x7f08004a;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  public static final int abc_text_cursor_material = 0x7f08004c;
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
  /**
   * Every abc_textfield_ name comes after all the abc_text_ names above it. The names first differ
   * at the ninth character, and the underscore (0x5f) sorts before the letter f (0x66). Names are
   * compared by character code, not as words.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_material = 0x7f080054;
  /**
   * The abc_ run ends here at entry 0x55. The next name, add, follows because its second letter d
   * comes after b. The run of shared prefixes comes from that sorting, not from any grouping kept
   * in the table.
   */
  public static final int abc_vector_test = 0x7f080055;
  public static final int add = 0x7f080056;
  public static final int aligncenter = 0x7f080057;
  public static final int alignleft = 0x7f080058;
  public static final int alignright = 0x7f080059;
  /**
   * The name at, at 0x5a, comes before at_1 because a name that is a prefix of a longer one sorts
   * first.
   */
  public static final int at = 0x7f08005a;
  public static final int at_1 = 0x7f08005b;
  /**
   * at_10 gets 0x7f08005c, right after at_1 (0x5b) and before at_2 (0x5d). This happens because
   * the text "at_10" sorts before "at_2". A loop that computes at_n as at_1 + (n - 1) gives at_1 +
   * 1 = 0x5c for n = 2, which is at_10, and it is off for every n from 2 to 10. Map numbers to ids
   * through an explicit array instead, such as {at_1, at_2, ..., at_10}.
   */
  public static final int at_10 = 0x7f08005c;
  public static final int at_2 = 0x7f08005d;
  public static final int at_3 = 0x7f08005e;
  public static final int at_4 = 0x7f08005f;
  public static final int at_5 = 0x7f080060;
  public static final int at_6 = 0x7f080061;
  public static final int at_7 = 0x7f080062;
  public static final int at_8 = 0x7f080063;
  /**
   * at_9 closes the numbered run at 0x64. The ten ids fill 0x5b through 0x64, with the 10 placed
   * second.
   */
  public static final int at_9 = 0x7f080064;
  public static final int avd_hide_password = 0x7f080065;
  public static final int avd_show_password = 0x7f080066;
  public static final int back_white = 0x7f080067;
  public static final int background = 0x7f080068;
  public static final int bg_btn_cancel_exitad_selector = 0x7f080069;
  public static final int bg_btn_exit_exitad_selector = 0x7f08006a;
  public static final int blue = 0x7f08006b;
  public static final int bold = 0x7f08006c;
  public static final int btn_checkbox_checked_mtrl = 0x7f08006d;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006e;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08006f;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080070;
  public static final int btn_radio_off_mtrl = 0x7f080071;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080072;
  public static final int btn_radio_on_mtrl = 0x7f080073;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080074;
  /**
   * Every id here is a compile-time constant, so it can serve as a case label in a switch or as an
   * annotation argument. If these fields lost their constant initializers or their final modifier,
   * every switch that uses them as case labels would stop compiling.
   */
  public static final int cartoon_man_in_love = 0x7f080075;
  public static final int cartoon_man_is_smoking = 0x7f080076;
  public static final int cartoon_man_is_urinating = 0x7f080077;
  public static final int cartoon_man_laughing = 0x7f080078;
  public static final int cartoon_man_with_flower_bouquet = 0x7f080079;
  public static final int check = 0x7f08007a;
  public static final int check_mark = 0x7f08007b;
  public static final int close_black = 0x7f08007c;
  public static final int close_red_with_border = 0x7f08007d;
  public static final int close_white = 0x7f08007e;
  /**
   * Resource ids are plain ints with no Java type to tell them apart. A drawable id passed where a
   * string or layout id is expected compiles without complaint. The 0x08 type byte is the only
   * thing that marks these values as drawables.
   */
  public static final int common_full_open_on_phone = 0x7f08007f;
  public static final int common_google_signin_btn_icon_dark = 0x7f080080;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080081;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080082;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080083;
  public static final int common_google_signin_btn_icon_disabled = 0x7f080084;
  public static final int common_google_signin_btn_icon_light = 0x7f080085;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f080086;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080087;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080088;
  public static final int common_google_signin_btn_text_dark = 0x7f080089;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f08008a;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f08008b;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08008c;
  public static final int common_google_signin_btn_text_disabled = 0x7f08008d;
  public static final int common_google_signin_btn_text_light = 0x7f08008e;
  public static final int common_google_signin_btn_text_light_focused = 0x7f08008f;
  public static final int common_google_signin_btn_text_light_normal = 0x7f080090;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080091;
  public static final int crop_image_menu_flip = 0x7f080092;
  public static final int crop_image_menu_rotate_left = 0x7f080093;
  public static final int crop_image_menu_rotate_right = 0x7f080094;
  public static final int cursor = 0x7f080095;
  public static final int cv_bg_material = 0x7f080096;
  public static final int design_fab_background = 0x7f080097;
  public static final int design_ic_visibility = 0x7f080098;
  public static final int design_ic_visibility_off = 0x7f080099;
  public static final int design_password_eye = 0x7f08009a;
  public static final int design_snackbar_background = 0x7f08009b;
  /**
   * The doodle_ names fill 46 consecutive entries, from 0x9c here to 0xc9 at
   * doodle_thumb_seekbarr. A range test such as id >= doodle_bar_background && id <=
   * doodle_thumb_seekbarr matches exactly these names only while no other name sorts between them.
   * A new drawable whose name falls alphabetically inside the run would fall inside the range too.
   */
  public static final int doodle_bar_background = 0x7f08009c;
  public static final int doodle_bar_progress = 0x7f08009d;
  public static final int doodle_btn_back = 0x7f08009e;
  public static final int doodle_btn_effect_panel = 0x7f08009f;
  public static final int doodle_btn_effect_rect_line = 0x7f0800a0;
  public static final int doodle_btn_effect_rect_pressed_black = 0x7f0800a1;
  public static final int doodle_btn_effect_round = 0x7f0800a2;
  public static final int doodle_btn_finish = 0x7f0800a3;
  public static final int doodle_hide_panel = 0x7f0800a4;
  public static final int doodle_hide_panel_pressed = 0x7f0800a5;
  public static final int doodle_ic_arrow = 0x7f0800a6;
  public static final int doodle_ic_clear = 0x7f0800a7;
  public static final int doodle_ic_copy = 0x7f0800a8;
  public static final int doodle_ic_eraser = 0x7f0800a9;
  public static final int doodle_ic_fill_circle = 0x7f0800aa;
  public static final int doodle_ic_fill_rect = 0x7f0800ab;
  public static final int doodle_ic_handwrite = 0x7f0800ac;
  public static final int doodle_ic_hollow_circle = 0x7f0800ad;
  public static final int doodle_ic_hollow_rect = 0x7f0800ae;
  public static final int doodle_ic_line = 0x7f0800af;
  public static final int doodle_ic_mosaic = 0x7f0800b0;
  public static final int doodle_ic_move = 0x7f0800b1;
  public static final int doodle_ic_pen = 0x7f0800b2;
  public static final int doodle_ic_text = 0x7f0800b3;
  public static final int doodle_ic_texture = 0x7f0800b4;
  public static final int doodle_ic_undo = 0x7f0800b5;
  public static final int doodle_ic_undo_white = 0x7f0800b6;
  public static final int doodle_ic_zoomer = 0x7f0800b7;
  public static final int doodle_imageselector_image_selected = 0x7f0800b8;
  public static final int doodle_imageselector_loading = 0x7f0800b9;
  public static final int doodle_rotate = 0x7f0800ba;
  public static final int doodle_seekbar_bg = 0x7f0800bb;
  /**
   * doodle_shader1 through doodle_shader5 are consecutive, 0xbc to 0xc0, so base-plus-offset
   * happens to work for them, unlike at_1 to at_10. That only holds while there are fewer than ten
   * of them. A doodle_shader10 would sort between 1 and 2 and move the ids of shaders 2 to 5.
   */
  public static final int doodle_shader1 = 0x7f0800bc;
  public static final int doodle_shader2 = 0x7f0800bd;
  public static final int doodle_shader3 = 0x7f0800be;
  public static final int doodle_shader4 = 0x7f0800bf;
  public static final int doodle_shader5 = 0x7f0800c0;
  public static final int doodle_shape_circle_normal = 0x7f0800c1;
  public static final int doodle_shape_circle_pressed = 0x7f0800c2;
  public static final int doodle_shape_circle_seekbar = 0x7f0800c3;
  public static final int doodle_shape_rect_pressed_black = 0x7f0800c4;
  public static final int doodle_shape_rect_stroke_normal = 0x7f0800c5;
  public static final int doodle_shape_rect_stroke_pressed = 0x7f0800c6;
  public static final int doodle_thumb_normal = 0x7f0800c7;
  public static final int doodle_thumb_pressed = 0x7f0800c8;
  public static final int doodle_thumb_seekbarr = 0x7f0800c9;
  public static final int emoji = 0x7f0800ca;
  public static final int entrybg = 0x7f0800cb;
  public static final int fontface = 0x7f0800cc;
  public static final int fontsize = 0x7f0800cd;
  public static final int foregroundcolor = 0x7f0800ce;
  public static final int gallery_cover = 0x7f0800cf;
  public static final int gallery_cover_camera = 0x7f0800d0;
  public static final int gnt_outline_shape = 0x7f0800d1;
  public static final int gnt_rounded_corners_shape = 0x7f0800d2;
  public static final int googleg_disabled_color_18 = 0x7f0800d3;
  public static final int googleg_standard_color_18 = 0x7f0800d4;
  public static final int green = 0x7f0800d5;
  public static final int hr = 0x7f0800d6;
  public static final int ic_action_check = 0x7f0800d7;
  public static final int ic_action_search = 0x7f0800d8;
  /**
   * ic_action_search1 follows ic_action_search directly, at 0xd9 after 0xd8, because the shorter
   * name is a prefix of the longer one.
   */
  public static final int ic_action_search1 = 0x7f0800d9;
  public static final int ic_add_white_24px = 0x7f0800da;
  public static final int ic_clear_24dp = 0x7f0800db;
  public static final int ic_clock_black_24dp = 0x7f0800dc;
  public static final int ic_edit_white_24dp = 0x7f0800dd;
  public static final int ic_insert_link_black_48dp = 0x7f0800de;
  public static final int ic_keyboard_black_24dp = 0x7f0800df;
  public static final int ic_launcher = 0x7f0800e0;
  public static final int ic_launcher_background = 0x7f0800e1;
  public static final int ic_launcher_foreground = 0x7f0800e2;
  public static final int ic_m3_chip_check = 0x7f0800e3;
  public static final int ic_m3_chip_checked_circle = 0x7f0800e4;
  public static final int ic_m3_chip_close = 0x7f0800e5;
  public static final int ic_mtrl_checked_circle = 0x7f0800e6;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800e7;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800e8;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800e9;
  public static final int ic_navbar_share = 0x7f0800ea;
  public static final int ic_pin = 0x7f0800eb;
  public static final int image = 0x7f0800ec;
  /**
   * No id in this table is 0. Android reserves 0 as the "no resource" value (Resources.ID_NULL).
   * Code that stores one of these ids can use 0 to mean that no drawable is chosen without
   * clashing with a real entry.
   */
  public static final int image_place_holder = 0x7f0800ed;
  public static final int indentleft = 0x7f0800ee;
  public static final int indentright = 0x7f0800ef;
  public static final int indicator_bg_bottom = 0x7f0800f0;
  public static final int indicator_bg_top = 0x7f0800f1;
  public static final int italic = 0x7f0800f2;
  public static final int keyboard = 0x7f0800f3;
  public static final int layer_seekbar = 0x7f0800f4;
  public static final int layer_seekbar_disable = 0x7f0800f5;
  public static final int link = 0x7f0800f6;
  public static final int listbullet = 0x7f0800f7;
  public static final int listnumber = 0x7f0800f8;
  public static final int locked = 0x7f0800f9;
  /**
   * Although both start with m, m3_appbar_background sorts before material_cursor_drawable. The
   * digit 3 (0x33) comes before the letter a (0x61) in character order, so all the m3_ names come
   * before all the material_ ones.
   */
  public static final int m3_appbar_background = 0x7f0800fa;
  public static final int m3_popupmenu_background_overlay = 0x7f0800fb;
  public static final int m3_radiobutton_ripple = 0x7f0800fc;
  public static final int m3_selection_control_ripple = 0x7f0800fd;

  public static final int m3_tabs_background = 0x7f0800fe;
  /**
   * This field is entry 0x00ff, and the next one is 0x0100. From here on, the entry index needs
   * more than one byte. Only the low sixteen bits hold the entry; the type byte above them stays
   * 0x08, as 0x7f080100 shows.
   */
  public static final int m3_tabs_line_indicator = 0x7f0800ff;
  public static final int m3_tabs_rounded_line_indicator = 0x7f080100;
  public static final int m3_tabs_transparent_background = 0x7f080101;
  public static final int material_cursor_drawable = 0x7f080102;
  public static final int material_ic_calendar_black_24dp = 0x7f080103;
  public static final int material_ic_clear_black_24dp = 0x7f080104;
  public static final int material_ic_edit_black_24dp = 0x7f080105;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080106;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080107;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080108;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080109;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08010a;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08010b;
  public static final int mk_pop_pdf_list_top_selector = 0x7f08010c;
  public static final int mk_shape_corner1 = 0x7f08010d;
  public static final int mk_shape_corner4 = 0x7f08010e;
  public static final int mk_shape_corner7 = 0x7f08010f;
  public static final int mtrl_dialog_background = 0x7f080110;
  public static final int mtrl_dropdown_arrow = 0x7f080111;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080112;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080113;
  public static final int mtrl_ic_cancel = 0x7f080114;
  public static final int mtrl_ic_error = 0x7f080115;
  public static final int mtrl_navigation_bar_item_background = 0x7f080116;
  public static final int mtrl_popupmenu_background = 0x7f080117;
  public static final int mtrl_popupmenu_background_overlay = 0x7f080118;
  public static final int mtrl_tabs_default_indicator = 0x7f080119;
  public static final int navigation_empty_icon = 0x7f08011a;
  public static final int notification_action_background = 0x7f08011b;
  public static final int notification_bg = 0x7f08011c;
  public static final int notification_bg_low = 0x7f08011d;
  public static final int notification_bg_low_normal = 0x7f08011e;
  public static final int notification_bg_low_pressed = 0x7f08011f;
  public static final int notification_bg_normal = 0x7f080120;
  public static final int notification_bg_normal_pressed = 0x7f080121;
  public static final int notification_icon_background = 0x7f080122;
  public static final int notification_template_icon_bg = 0x7f080123;
  public static final int notification_template_icon_low_bg = 0x7f080124;
  public static final int notification_tile_bg = 0x7f080125;
  public static final int notify_panel_notification_icon_bg = 0x7f080126;
  public static final int pin_shape = 0x7f080127;
  public static final int play = 0x7f080128;
  public static final int progress_bar_shape = 0x7f080129;
  public static final int quote = 0x7f08012a;
  public static final int rate_arrow = 0x7f08012b;
  public static final int rate_star = 0x7f08012c;
  public static final int rate_start_focus = 0x7f08012d;
  public static final int rating_bar = 0x7f08012e;
  public static final int rect_normal = 0x7f08012f;
  public static final int rect_pressed = 0x7f080130;
  public static final int rect_progress = 0x7f080131;
  public static final int rect_progressbg = 0x7f080132;
  public static final int red = 0x7f080133;
  public static final int screen_background_black = 0x7f080134;
  /**
   * The selector_ names fill 35 consecutive entries, from 0x135 to 0x157. The shape_ names that
   * follow fill 81 more, from 0x158 to 0x1a8. As with the doodle_ run, these are contiguous only
   * because of sorting, and a range test over them has the same limit.
   */
  public static final int selector_add_home_widget = 0x7f080135;
  public static final int selector_blue = 0x7f080136;
  public static final int selector_blue_corner_22 = 0x7f080137;
  public static final int selector_button_border_style = 0x7f080138;
  public static final int selector_button_border_style_thin = 0x7f080139;
  public static final int selector_button_import_style = 0x7f08013a;
  public static final int selector_button_radius_20 = 0x7f08013b;
  public static final int selector_button_radius_22 = 0x7f08013c;
  public static final int selector_button_round = 0x7f08013d;
  public static final int selector_button_style = 0x7f08013e;
  public static final int selector_button_style_latter = 0x7f08013f;
  public static final int selector_button_style_white = 0x7f080140;
  public static final int selector_finger_cancel = 0x7f080141;
  public static final int selector_font_size = 0x7f080142;
  public static final int selector_indicator = 0x7f080143;
  public static final int selector_item_font = 0x7f080144;
  public static final int selector_item_pdf = 0x7f080145;
  public static final int selector_item_style = 0x7f080146;
  public static final int selector_item_white = 0x7f080147;
  public static final int selector_note_item = 0x7f080148;
  public static final int selector_note_item_new = 0x7f080149;
  public static final int selector_number = 0x7f08014a;
  public static final int selector_password = 0x7f08014b;
  public static final int selector_rate_us = 0x7f08014c;
  public static final int selector_remove_lock = 0x7f08014d;
  public static final int selector_save_button_style = 0x7f08014e;
  public static final int selector_send = 0x7f08014f;
  public static final int selector_style_transparent = 0x7f080150;
  public static final int selector_subscribe = 0x7f080151;
  public static final int selector_template_font = 0x7f080152;
  public static final int selector_tools_item = 0x7f080153;
  public static final int selector_unlock_all_template = 0x7f080154;
  public static final int selector_viualize = 0x7f080155;
  public static final int selector_week = 0x7f080156;
  public static final int selector_white_blue_corner_22 = 0x7f080157;
  public static final int shape_add_note_gradient = 0x7f080158;
  public static final int shape_ads_button = 0x7f080159;
  public static final int shape_ads_close = 0x7f08015a;
  public static final int shape_background_confrim = 0x7f08015b;
  public static final int shape_background_font_size = 0x7f08015c;
  public static final int shape_black_dot = 0x7f08015d;
  public static final int shape_blue_border = 0x7f08015e;
  public static final int shape_border_blue_4 = 0x7f08015f;
  public static final int shape_border_circle_white_w2 = 0x7f080160;
  public static final int shape_border_dot_gray_4 = 0x7f080161;
  public static final int shape_brush_size = 0x7f080162;
  public static final int shape_btn_start = 0x7f080163;
  public static final int shape_button_background_disable = 0x7f080164;
  public static final int shape_category_selected = 0x7f080165;
  public static final int shape_circle = 0x7f080166;
  public static final int shape_circle_color = 0x7f080167;
  public static final int shape_circle_number = 0x7f080168;
  public static final int shape_circle_solid_blue = 0x7f080169;
  public static final int shape_circle_solid_gray = 0x7f08016a;
  public static final int shape_circle_white = 0x7f08016b;
  public static final int shape_datetime_select_border = 0x7f08016c;
  public static final int shape_dialog_style = 0x7f08016d;
  public static final int shape_dialog_style_unlock_vip = 0x7f08016e;
  public static final int shape_dialog_whats_new_style = 0x7f08016f;
  public static final int shape_drag_tips = 0x7f080170;
  public static final int shape_dropdown = 0x7f080171;
  public static final int shape_dropdown_style = 0x7f080172;
  public static final int shape_edit_style = 0x7f080173;
  public static final int shape_feedback = 0x7f080174;
  public static final int shape_finished = 0x7f080175;
  public static final int shape_font_size_background = 0x7f080176;
  public static final int shape_google_ads_btn = 0x7f080177;
  public static final int shape_gradient_background = 0x7f080178;
  public static final int shape_gradient_black = 0x7f080179;
  public static final int shape_gradient_more_1 = 0x7f08017a;
  public static final int shape_gradient_more_2 = 0x7f08017b;
  public static final int shape_group_item_style = 0x7f08017c;
  public static final int shape_guider_tips = 0x7f08017d;
  public static final int shape_home_menu_item = 0x7f08017e;
  public static final int shape_image_corner = 0x7f08017f;
  public static final int shape_image_preview_num = 0x7f080180;
  public static final int shape_item_background_select = 0x7f080181;
  public static final int shape_item_camera = 0x7f080182;
  public static final int shape_item_disabled = 0x7f080183;
  public static final int shape_item_pdf = 0x7f080184;
  public static final int shape_item_white = 0x7f080185;
  public static final int shape_item_white_with_alpha = 0x7f080186;
  public static final int shape_linear_color = 0x7f080187;
  public static final int shape_mood_background = 0x7f080188;
  public static final int shape_mood_selected = 0x7f080189;
  public static final int shape_note_tag = 0x7f08018a;
  public static final int shape_oval = 0x7f08018b;
  public static final int shape_page_list_item_border = 0x7f08018c;
  public static final int shape_pagelist_number = 0x7f08018d;
  public static final int shape_pagelist_number_select = 0x7f08018e;
  public static final int shape_pdf_menu_item = 0x7f08018f;
  public static final int shape_popup_background = 0x7f080190;
  public static final int shape_popup_dialog_style = 0x7f080191;
  public static final int shape_popup_dialog_style_gray = 0x7f080192;
  public static final int shape_popup_font_item_background = 0x7f080193;
  public static final int shape_progress = 0x7f080194;
  public static final int shape_rate_circle = 0x7f080195;
  public static final int shape_red = 0x7f080196;
  public static final int shape_repeat_style = 0x7f080197;
  public static final int shape_search = 0x7f080198;
  public static final int shape_search_note = 0x7f080199;
  public static final int shape_subscribe_normal = 0x7f08019a;
  public static final int shape_subscribe_pressed = 0x7f08019b;
  public static final int shape_swipe_delete = 0x7f08019c;
  public static final int shape_tab_bar_background = 0x7f08019d;
  public static final int shape_tag_style = 0x7f08019e;
  public static final int shape_theme_border = 0x7f08019f;
  public static final int shape_thin_border = 0x7f0801a0;
  public static final int shape_tools_background = 0x7f0801a1;
  public static final int shape_tools_background_new = 0x7f0801a2;
  public static final int shape_unlock_font = 0x7f0801a3;
  public static final int shape_unlock_for_free = 0x7f0801a4;
  public static final int shape_view_progress = 0x7f0801a5;
  public static final int shape_view_radius = 0x7f0801a6;
  public static final int shape_white_corner_6 = 0x7f0801a7;
  public static final int shape_white_corner_top_4 = 0x7f0801a8;
  public static final int shortcut = 0x7f0801a9;
  public static final int strikethrough = 0x7f0801aa;
  public static final int subscript = 0x7f0801ab;
  public static final int superscript = 0x7f0801ac;
  public static final int test_custom_background = 0x7f0801ad;
  public static final int test_level_drawable = 0x7f0801ae;
  public static final int tools_checked = 0x7f0801af;
  public static final int tools_dot = 0x7f0801b0;
  public static final int tools_font = 0x7f0801b1;
  public static final int tools_image = 0x7f0801b2;
  public static final int tools_order = 0x7f0801b3;
  public static final int tools_palette = 0x7f0801b4;
  public static final int tools_pen = 0x7f0801b5;
  public static final int tools_record = 0x7f0801b6;
  public static final int tooltip_frame_dark = 0x7f0801b7;
  public static final int tooltip_frame_light = 0x7f0801b8;
  public static final int translucent_background = 0x7f0801b9;
  public static final int transparent_background = 0x7f0801ba;
  public static final int underline = 0x7f0801bb;
  public static final int unlink = 0x7f0801bc;
  public static final int video = 0x7f0801bd;
  public static final int white_background = 0x7f0801be;
  public static final int widget = 0x7f0801bf;
  /**
   * yellow is the last entry, 0x1c0, which is 448. The table therefore covers entries 7 through
   * 448, which is 442 constants. The last id in decimal is 2130706432 + 524288 + 448 = 2131231168.
   */
  public static final int yellow = 0x7f0801c0;

  /**
   * The private constructor means no code outside this class can create an instance or subclass
   * it. Every field is static, so code reads the ids through the class name and never needs an
   * object.
   */
  private R$drawable() {}
}
