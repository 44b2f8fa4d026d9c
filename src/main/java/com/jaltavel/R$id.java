/*
 * Gives each view-related name in the app a fixed int identifier, held as a public static final
 * field, so Java code can refer to a view or tag by name rather than by number. The class has no
 * state and no methods, and nothing can construct it. Values rise by exactly one per field, from
 * 2131296256 to 2131297701, so the 1446 fields each carry a distinct number. Fields follow the
 * code-point order of their names, which is why the numbering sometimes departs from what a reader
 * would expect. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it; a class compiled against different values keeps the old numbers until it is
 * rebuilt.
 */
package com.jaltavel;

import androidx.annotation.IdRes;

/**
 * Being final stops subclassing, and the private constructor stops instantiation, so the only use
 * is a static read such as R$id.tv_title. The dollar sign is a legal Java identifier character and
 * means nothing special in this source.
 */
public final class R$id {
  @IdRes
  public static final int ALT = 2131296256;

  /**
   * The all-caps names come first because uppercase letters are code points 65 to 90, below
   * lowercase 97 to 122. BOTTOM, at 2131296257, is a separate identifier from the lowercase bottom
   * at 2131296404, and Java names are case-sensitive, so swapping one for the other silently
   * selects a different number.
   */
  @IdRes
  public static final int BOTTOM = 2131296257;

  @IdRes
  public static final int BOTTOM_END = 2131296258;

  @IdRes
  public static final int BOTTOM_START = 2131296259;

  @IdRes
  public static final int CTRL = 2131296260;

  /**
   * CTRL sorts before CropOverlayView because the second characters compare 'T' (84) against 'r'
   * (114). The same character-by-character rule places every mixed-case name in this class.
   */
  @IdRes
  public static final int CropOverlayView = 2131296261;

  @IdRes
  public static final int CropProgressBar = 2131296262;

  @IdRes
  public static final int FULL = 2131296263;

  @IdRes
  public static final int FUNCTION = 2131296264;

  @IdRes
  public static final int FixedBehind = 2131296265;

  @IdRes
  public static final int FixedFront = 2131296266;

  @IdRes
  public static final int ImageView_image = 2131296267;

  @IdRes
  public static final int META = 2131296268;

  @IdRes
  public static final int MIN = 2131296269;

  @IdRes
  public static final int MatchLayout = 2131296270;

  @IdRes
  public static final int NO_DEBUG = 2131296271;

  @IdRes
  public static final int SHIFT = 2131296272;

  @IdRes
  public static final int SHOW_ALL = 2131296273;

  @IdRes
  public static final int SHOW_PATH = 2131296274;

  @IdRes
  public static final int SHOW_PROGRESS = 2131296275;

  @IdRes
  public static final int SYM = 2131296276;

  /**
   * Scale, at 2131296277, is a different identifier from the lowercase scale at 2131297299. The
   * two values are 1022 apart.
   */
  @IdRes
  public static final int Scale = 2131296277;

  @IdRes
  public static final int TOP = 2131296278;

  @IdRes
  public static final int TOP_END = 2131296279;

  @IdRes
  public static final int TOP_START = 2131296280;

  @IdRes
  public static final int Translate = 2131296281;

  /**
   * _ll_temp, at offset 26, falls between the uppercase block and the lowercase block because '_'
   * (95) sits between 'Z' (90) and 'a' (97).
   */
  @IdRes
  public static final int _ll_temp = 2131296282;

  /**
   * accelerate, at 2131296283 (offset 27), is the first lowercase name, and all remaining fields
   * continue the same single-step sequence.
   */
  @IdRes
  public static final int accelerate = 2131296283;

  @IdRes
  public static final int accessibility_action_clickable_span = 2131296284;

  /**
   * The 32 accessibility_custom_action_ fields span 2131296285 to 2131296316 in string order, not
   * numeric order: _0, _1, _10 through _19, _2, _20 and so on. As a result, _0 plus 2 gives
   * 2131296287, which is _10. To reach _2 (2131296297), code must read that field by name rather
   * than add an index to _0.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131296285;

  @IdRes
  public static final int accessibility_custom_action_1 = 2131296286;

  @IdRes
  public static final int accessibility_custom_action_10 = 2131296287;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131296288;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131296289;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131296290;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131296291;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131296292;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131296293;

  @IdRes
  public static final int accessibility_custom_action_17 = 2131296294;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131296295;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131296296;

  /**
   * accessibility_custom_action_2 comes after _19 because its suffix character '2' is compared
   * against '1' before the string lengths matter.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131296297;

  @IdRes
  public static final int accessibility_custom_action_20 = 2131296298;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131296299;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131296300;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131296301;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131296302;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131296303;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131296304;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131296305;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131296306;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131296307;

  /**
   * accessibility_custom_action_3 likewise follows _29 and precedes _30, at 2131296308.
   */
  @IdRes
  public static final int accessibility_custom_action_3 = 2131296308;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131296309;

  @IdRes
  public static final int accessibility_custom_action_31 = 2131296310;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131296311;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131296312;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131296313;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131296314;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131296315;

  /**
   * accessibility_custom_action_9 closes the block at 2131296316. It follows _31 because '9' is
   * greater than '3'.
   */
  @IdRes
  public static final int accessibility_custom_action_9 = 2131296316;

  /**
   * The 30 action_ fields run contiguously from 2131296317 to 2131296346. Plain names sharing the
   * action prefix, such as actions, follow them because 's' (115) is greater than '_' (95).
   */
  @IdRes
  public static final int action_about = 2131296317;

  @IdRes
  public static final int action_add_to_desktop = 2131296318;

  @IdRes
  public static final int action_backup = 2131296319;

  @IdRes
  public static final int action_bar = 2131296320;

  @IdRes
  public static final int action_bar_activity_content = 2131296321;

  @IdRes
  public static final int action_bar_container = 2131296322;

  @IdRes
  public static final int action_bar_root = 2131296323;

  @IdRes
  public static final int action_bar_spinner = 2131296324;

  @IdRes
  public static final int action_bar_subtitle = 2131296325;

  @IdRes
  public static final int action_bar_title = 2131296326;

  @IdRes
  public static final int action_container = 2131296327;

  @IdRes
  public static final int action_context_bar = 2131296328;

  @IdRes
  public static final int action_delete = 2131296329;

  @IdRes
  public static final int action_divider = 2131296330;

  @IdRes
  public static final int action_image = 2131296331;

  @IdRes
  public static final int action_information = 2131296332;

  @IdRes
  public static final int action_lock = 2131296333;

  @IdRes
  public static final int action_menu_divider = 2131296334;

  @IdRes
  public static final int action_menu_presenter = 2131296335;

  @IdRes
  public static final int action_mode_bar = 2131296336;

  @IdRes
  public static final int action_mode_bar_stub = 2131296337;

  @IdRes
  public static final int action_mode_close_button = 2131296338;

  @IdRes
  public static final int action_more_apps = 2131296339;

  @IdRes
  public static final int action_rename = 2131296340;

  @IdRes
  public static final int action_save = 2131296341;

  @IdRes
  public static final int action_search = 2131296342;

  @IdRes
  public static final int action_send = 2131296343;

  @IdRes
  public static final int action_settings = 2131296344;

  @IdRes
  public static final int action_text = 2131296345;

  @IdRes
  public static final int action_unlock = 2131296346;

  @IdRes
  public static final int actions = 2131296347;

  @IdRes
  public static final int activity_chooser_view_content = 2131296348;

  @IdRes
  public static final int ad_notification_view = 2131296349;

  @IdRes
  public static final int add = 2131296350;

  @IdRes
  public static final int adjust_height = 2131296351;

  @IdRes
  public static final int adjust_width = 2131296352;

  @IdRes
  public static final int alertTitle = 2131296353;

  @IdRes
  public static final int aligned = 2131296354;

  @IdRes
  public static final int all = 2131296355;

  @IdRes
  public static final int always = 2131296356;

  @IdRes
  public static final int animateToEnd = 2131296357;

  @IdRes
  public static final int animateToStart = 2131296358;

  @IdRes
  public static final int arEditText = 2131296359;

  @IdRes
  public static final int arc = 2131296360;

  /**
   * The 16 are_ fields span 2131296361 to 2131296376. They sort after arc because '_' (95) is less
   * than 'c' (99).
   */
  @IdRes
  public static final int are_btn_attach_video = 2131296361;

  @IdRes
  public static final int are_fontsize_preview = 2131296362;

  @IdRes
  public static final int are_fontsize_seekbar = 2131296363;

  @IdRes
  public static final int are_image_select_from_internet = 2131296364;

  @IdRes
  public static final int are_image_select_from_internet_layout = 2131296365;

  @IdRes
  public static final int are_image_select_from_local = 2131296366;

  @IdRes
  public static final int are_image_select_insert = 2131296367;

  @IdRes
  public static final int are_image_select_internet_image_url = 2131296368;

  @IdRes
  public static final int are_image_select_radio_group = 2131296369;

  @IdRes
  public static final int are_insert_link_edit = 2131296370;

  @IdRes
  public static final int are_scrollview = 2131296371;

  @IdRes
  public static final int are_toolbar = 2131296372;

  @IdRes
  public static final int are_video_view = 2131296373;

  @IdRes
  public static final int are_view_at_item_image = 2131296374;

  @IdRes
  public static final int are_view_at_item_name = 2131296375;

  @IdRes
  public static final int are_view_at_listview = 2131296376;

  /**
   * A name that is a whole prefix of another sorts first, so arrowView is 2131296377 and
   * arrowView1 is 2131296378.
   */
  @IdRes
  public static final int arrowView = 2131296377;

  @IdRes
  public static final int arrowView1 = 2131296378;

  @IdRes
  public static final int asConfigured = 2131296379;

  @IdRes
  public static final int async = 2131296380;

  @IdRes
  public static final int attachPopupContainer = 2131296381;

  @IdRes
  public static final int auto = 2131296382;

  @IdRes
  public static final int autoComplete = 2131296383;

  @IdRes
  public static final int autoCompleteToEnd = 2131296384;

  @IdRes
  public static final int autoCompleteToStart = 2131296385;

  @IdRes
  public static final int automatic = 2131296386;

  @IdRes
  public static final int backView = 2131296387;

  @IdRes
  public static final int background = 2131296388;

  @IdRes
  public static final int backupBtn = 2131296389;

  @IdRes
  public static final int backupView = 2131296390;

  @IdRes
  public static final int banner = 2131296391;

  @IdRes
  public static final int banner_data_key = 2131296392;

  @IdRes
  public static final int banner_pos_key = 2131296393;

  @IdRes
  public static final int barrier = 2131296394;

  @IdRes
  public static final int baseline = 2131296395;

  @IdRes
  public static final int beginOnFirstDraw = 2131296396;

  @IdRes
  public static final int beginning = 2131296397;

  @IdRes
  public static final int bezier_path = 2131296398;

  @IdRes
  public static final int blocking = 2131296399;

  /**
   * body and body0 follow the same prefix rule, at 2131296400 and 2131296401.
   */
  @IdRes
  public static final int body = 2131296400;

  @IdRes
  public static final int body0 = 2131296401;

  @IdRes
  public static final int both = 2131296402;

  @IdRes
  public static final int both_month_week_view = 2131296403;

  /**
   * The lowercase bottom, at offset 148, is distinct from the all-caps BOTTOM. bottomLin,
   * bottomLine and bottomPopupContainer follow it in prefix order.
   */
  @IdRes
  public static final int bottom = 2131296404;

  @IdRes
  public static final int bottomLin = 2131296405;

  @IdRes
  public static final int bottomLine = 2131296406;

  @IdRes
  public static final int bottomPopupContainer = 2131296407;

  @IdRes
  public static final int bounce = 2131296408;

  /**
   * btn_Close, at 2131296409, and btn_OK come before btn_add because uppercase letters sort below
   * lowercase ones. btn_Close is therefore a different number from btn_close at 2131296415.
   */
  @IdRes
  public static final int btn_Close = 2131296409;

  @IdRes
  public static final int btn_OK = 2131296410;

  @IdRes
  public static final int btn_add = 2131296411;

  @IdRes
  public static final int btn_arrow = 2131296412;

  @IdRes
  public static final int btn_back = 2131296413;

  @IdRes
  public static final int btn_background_download = 2131296414;

  /**
   * btn_close differs from btn_Close only in the case of one letter, and the two values are six
   * apart.
   */
  @IdRes
  public static final int btn_close = 2131296415;

  @IdRes
  public static final int btn_common_right = 2131296416;

  @IdRes
  public static final int btn_download_cancel = 2131296417;

  @IdRes
  public static final int btn_enter = 2131296418;

  @IdRes
  public static final int btn_fill_circle = 2131296419;

  @IdRes
  public static final int btn_fill_rect = 2131296420;

  @IdRes
  public static final int btn_float_edit = 2131296421;

  @IdRes
  public static final int btn_hand_write = 2131296422;

  @IdRes
  public static final int btn_holl_circle = 2131296423;

  @IdRes
  public static final int btn_holl_rect = 2131296424;

  @IdRes
  public static final int btn_line = 2131296425;

  @IdRes
  public static final int btn_login = 2131296426;

  /**
   * btn_mosaic_level1 to btn_mosaic_level3 occupy 2131296427 to 2131296429. Here string order
   * matches numeric order because every suffix is a single digit.
   */
  @IdRes
  public static final int btn_mosaic_level1 = 2131296427;

  @IdRes
  public static final int btn_mosaic_level2 = 2131296428;

  @IdRes
  public static final int btn_mosaic_level3 = 2131296429;

  @IdRes
  public static final int btn_pen_bitmap = 2131296430;

  @IdRes
  public static final int btn_pen_copy = 2131296431;

  @IdRes
  public static final int btn_pen_eraser = 2131296432;

  @IdRes
  public static final int btn_pen_hand = 2131296433;

  @IdRes
  public static final int btn_pen_mark = 2131296434;

  @IdRes
  public static final int btn_pen_mosaic = 2131296435;

  @IdRes
  public static final int btn_pen_text = 2131296436;

  @IdRes
  public static final int btn_redo = 2131296437;

  @IdRes
  public static final int btn_register = 2131296438;

  @IdRes
  public static final int btn_set_color = 2131296439;

  @IdRes
  public static final int btn_set_color_container = 2131296440;

  @IdRes
  public static final int btn_undo = 2131296441;

  @IdRes
  public static final int btn_zoomer = 2131296442;

  @IdRes
  public static final int bubbleContainer = 2131296443;

  @IdRes
  public static final int buttonPanel = 2131296444;

  @IdRes
  public static final int cache_measures = 2131296445;

  @IdRes
  public static final int calendarLayout = 2131296446;

  @IdRes
  public static final int calendarView = 2131296447;

  @IdRes
  public static final int calendar_body_content = 2131296448;

  @IdRes
  public static final int calendar_body_week = 2131296449;

  @IdRes
  public static final int cameraBackView = 2131296450;

  @IdRes
  public static final int cameraImageView = 2131296451;

  @IdRes
  public static final int cameraView = 2131296452;

  @IdRes
  public static final int cancel_button = 2131296453;

  @IdRes
  public static final int center = 2131296454;

  @IdRes
  public static final int centerCrop = 2131296455;

  @IdRes
  public static final int centerInside = 2131296456;

  @IdRes
  public static final int centerPopupContainer = 2131296457;

  @IdRes
  public static final int center_horizontal = 2131296458;

  @IdRes
  public static final int center_vertical = 2131296459;

  @IdRes
  public static final int chain = 2131296460;

  @IdRes
  public static final int chains = 2131296461;

  @IdRes
  public static final int charCountTextView = 2131296462;

  @IdRes
  public static final int chartProgressBar = 2131296463;

  /**
   * checkBox (2131296464), checkMark, check_view and checkbox (2131296467) are four distinct
   * values. The order comes from the sixth character: 'B' (66), 'M' (77), '_' (95), 'b' (98).
   */
  @IdRes
  public static final int checkBox = 2131296464;

  @IdRes
  public static final int checkMark = 2131296465;

  @IdRes
  public static final int check_view = 2131296466;

  @IdRes
  public static final int checkbox = 2131296467;

  @IdRes
  public static final int checked = 2131296468;

  @IdRes
  public static final int chip = 2131296469;

  @IdRes
  public static final int chip1 = 2131296470;

  @IdRes
  public static final int chip2 = 2131296471;

  @IdRes
  public static final int chip3 = 2131296472;

  @IdRes
  public static final int chip_group = 2131296473;

  @IdRes
  public static final int chronometer = 2131296474;

  @IdRes
  public static final int cirProgressBar = 2131296475;

  @IdRes
  public static final int circle = 2131296476;

  @IdRes
  public static final int circle_center = 2131296477;

  @IdRes
  public static final int cl_default_tag = 2131296478;

  @IdRes
  public static final int clamp = 2131296479;

  @IdRes
  public static final int clear_text = 2131296480;

  @IdRes
  public static final int clip_horizontal = 2131296481;

  @IdRes
  public static final int clip_vertical = 2131296482;

  @IdRes
  public static final int clockwise = 2131296483;

  @IdRes
  public static final int collapseActionView = 2131296484;

  @IdRes
  public static final int compress = 2131296485;

  @IdRes
  public static final int confirm_button = 2131296486;

  @IdRes
  public static final int container = 2131296487;

  @IdRes
  public static final int content = 2131296488;

  @IdRes
  public static final int contentPanel = 2131296489;

  @IdRes
  public static final int contiguous = 2131296490;

  @IdRes
  public static final int convertTextView = 2131296491;

  @IdRes
  public static final int convertView = 2131296492;

  @IdRes
  public static final int coordinator = 2131296493;

  @IdRes
  public static final int cos = 2131296494;

  @IdRes
  public static final int countView = 2131296495;

  @IdRes
  public static final int counterclockwise = 2131296496;

  @IdRes
  public static final int coverView = 2131296497;

  @IdRes
  public static final int creationTimeTextView = 2131296498;

  @IdRes
  public static final int cropImageView = 2131296499;

  /**
   * crop_image is 2131296500, and the six crop_image_menu_ names follow it at 2131296501 to
   * 2131296506, because a shorter prefix sorts first.
   */
  @IdRes
  public static final int crop_image = 2131296500;

  @IdRes
  public static final int crop_image_menu_crop = 2131296501;

  @IdRes
  public static final int crop_image_menu_flip = 2131296502;

  @IdRes
  public static final int crop_image_menu_flip_horizontally = 2131296503;

  @IdRes
  public static final int crop_image_menu_flip_vertically = 2131296504;

  @IdRes
  public static final int crop_image_menu_rotate_left = 2131296505;

  @IdRes
  public static final int crop_image_menu_rotate_right = 2131296506;

  @IdRes
  public static final int cta = 2131296507;

  @IdRes
  public static final int custom = 2131296508;

  @IdRes
  public static final int customPanel = 2131296509;

  @IdRes
  public static final int cut = 2131296510;

  /**
   * The eight cv_ fields run from 2131296511 to 2131296518, starting at cv_background and ending
   * at cv_root.
   */
  @IdRes
  public static final int cv_background = 2131296511;

  @IdRes
  public static final int cv_color = 2131296512;

  @IdRes
  public static final int cv_dot = 2131296513;

  @IdRes
  public static final int cv_erase_size = 2131296514;

  @IdRes
  public static final int cv_image_cover_container = 2131296515;

  @IdRes
  public static final int cv_main = 2131296516;

  @IdRes
  public static final int cv_ok = 2131296517;

  @IdRes
  public static final int cv_root = 2131296518;

  @IdRes
  public static final int dark = 2131296519;

  @IdRes
  public static final int dashLine = 2131296520;

  @IdRes
  public static final int dataBinding = 2131296521;

  @IdRes
  public static final int date_layout = 2131296522;

  @IdRes
  public static final int date_picker_actions = 2131296523;

  @IdRes
  public static final int decelerate = 2131296524;

  @IdRes
  public static final int decelerateAndComplete = 2131296525;

  @IdRes
  public static final int decor_content_parent = 2131296526;

  @IdRes
  public static final int default_activity_button = 2131296527;

  @IdRes
  public static final int default_button_save = 2131296528;

  @IdRes
  public static final int default_image_preview = 2131296529;

  @IdRes
  public static final int default_mode = 2131296530;

  @IdRes
  public static final int deltaRelative = 2131296531;

  @IdRes
  public static final int dependency_ordering = 2131296532;

  @IdRes
  public static final int design_bottom_sheet = 2131296533;

  @IdRes
  public static final int design_menu_item_action_area = 2131296534;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131296535;

  @IdRes
  public static final int design_menu_item_text = 2131296536;

  @IdRes
  public static final int design_navigation_view = 2131296537;

  @IdRes
  public static final int detailText = 2131296538;

  /**
   * The ten dialog_ fields span 2131296539 to 2131296548. dialog_enter_btn_01 and
   * dialog_enter_btn_02 keep numeric order because both suffixes are zero-padded to two digits.
   */
  @IdRes
  public static final int dialog_bg = 2131296539;

  @IdRes
  public static final int dialog_button = 2131296540;

  @IdRes
  public static final int dialog_enter_btn_01 = 2131296541;

  @IdRes
  public static final int dialog_enter_btn_02 = 2131296542;

  @IdRes
  public static final int dialog_enter_msg = 2131296543;

  @IdRes
  public static final int dialog_list_title_divider = 2131296544;

  @IdRes
  public static final int dialog_modal_cancel = 2131296545;

  @IdRes
  public static final int dialog_modal_ok = 2131296546;

  @IdRes
  public static final int dialog_modal_title = 2131296547;

  @IdRes
  public static final int dialog_title = 2131296548;

  @IdRes
  public static final int dimensions = 2131296549;

  @IdRes
  public static final int direct = 2131296550;

  @IdRes
  public static final int disableHome = 2131296551;

  @IdRes
  public static final int disablePostScroll = 2131296552;

  @IdRes
  public static final int disableScroll = 2131296553;

  @IdRes
  public static final int disabled = 2131296554;

  @IdRes
  public static final int disjoint = 2131296555;

  /**
   * The 26 doodle_ fields run from 2131296556 to 2131296581, with doodle_btn_ names first because
   * "btn" sorts before "color".
   */
  @IdRes
  public static final int doodle_btn_back = 2131296556;

  @IdRes
  public static final int doodle_btn_brush_edit = 2131296557;

  @IdRes
  public static final int doodle_btn_finish = 2131296558;

  @IdRes
  public static final int doodle_btn_hide_panel = 2131296559;

  @IdRes
  public static final int doodle_btn_rotate = 2131296560;

  @IdRes
  public static final int doodle_color_selector_container = 2131296561;

  @IdRes
  public static final int doodle_container = 2131296562;

  @IdRes
  public static final int doodle_image = 2131296563;

  @IdRes
  public static final int doodle_image_selected = 2131296564;

  @IdRes
  public static final int doodle_image_selector_container = 2131296565;

  @IdRes
  public static final int doodle_list_image = 2131296566;

  @IdRes
  public static final int doodle_panel = 2131296567;

  @IdRes
  public static final int doodle_seekbar_size = 2131296568;

  @IdRes
  public static final int doodle_selectable_bottom = 2131296569;

  @IdRes
  public static final int doodle_selectable_edit = 2131296570;

  @IdRes
  public static final int doodle_selectable_edit_container = 2131296571;

  @IdRes
  public static final int doodle_selectable_remove = 2131296572;

  @IdRes
  public static final int doodle_selectable_top = 2131296573;

  @IdRes
  public static final int doodle_shader_container = 2131296574;

  @IdRes
  public static final int doodle_text_cancel_btn = 2131296575;

  @IdRes
  public static final int doodle_text_enter_btn = 2131296576;

  @IdRes
  public static final int doodle_title_bar = 2131296577;

  @IdRes
  public static final int doodle_txt_title = 2131296578;

  @IdRes
  public static final int doodle_txtview_add = 2131296579;

  @IdRes
  public static final int doodle_txtview_reduce = 2131296580;

  @IdRes
  public static final int doodle_txtview_size = 2131296581;

  @IdRes
  public static final int dot = 2131296582;

  @IdRes
  public static final int doubleRipple = 2131296583;

  /**
   * The six drag names, dragDown through dragUp, lie at 2131296584 to 2131296589 in alphabetical
   * order of their suffixes, not in any pairing of directions.
   */
  @IdRes
  public static final int dragDown = 2131296584;

  @IdRes
  public static final int dragEnd = 2131296585;

  @IdRes
  public static final int dragLeft = 2131296586;

  @IdRes
  public static final int dragRight = 2131296587;

  @IdRes
  public static final int dragStart = 2131296588;

  @IdRes
  public static final int dragUp = 2131296589;

  @IdRes
  public static final int drawerContentContainer = 2131296590;

  /**
   * drawerLayout (2131296591) and drawerlayout (2131296592) differ only by the case of 'L'. They
   * are separate values, so code using one cannot find a view registered under the other.
   */
  @IdRes
  public static final int drawerLayout = 2131296591;

  @IdRes
  public static final int drawerlayout = 2131296592;

  @IdRes
  public static final int dropdown_menu = 2131296593;

  @IdRes
  public static final int easeIn = 2131296594;

  @IdRes
  public static final int easeInOut = 2131296595;

  @IdRes
  public static final int easeOut = 2131296596;

  @IdRes
  public static final int editTextDialogUserInput = 2131296597;

  @IdRes
  public static final int edit_query = 2131296598;

  @IdRes
  public static final int elastic = 2131296599;

  @IdRes
  public static final int emojiPanelId = 2131296600;

  @IdRes
  public static final int end = 2131296601;

  @IdRes
  public static final int endToStart = 2131296602;

  @IdRes
  public static final int enterAlways = 2131296603;

  @IdRes
  public static final int enterAlwaysCollapsed = 2131296604;

  /**
   * et_0 is the first of 14 et_ fields, 2131296605 to 2131296618, because the digit '0' (48) sorts
   * below every letter.
   */
  @IdRes
  public static final int et_0 = 2131296605;

  @IdRes
  public static final int et_account = 2131296606;

  @IdRes
  public static final int et_answer = 2131296607;

  @IdRes
  public static final int et_category = 2131296608;

  @IdRes
  public static final int et_contact = 2131296609;

  @IdRes
  public static final int et_content = 2131296610;

  @IdRes
  public static final int et_email = 2131296611;

  @IdRes
  public static final int et_font_size = 2131296612;

  @IdRes
  public static final int et_input = 2131296613;

  @IdRes
  public static final int et_name = 2131296614;

  @IdRes
  public static final int et_password = 2131296615;

  @IdRes
  public static final int et_pwd = 2131296616;

  @IdRes
  public static final int et_search = 2131296617;

  @IdRes
  public static final int et_title = 2131296618;

  @IdRes
  public static final int exitUntilCollapsed = 2131296619;

  @IdRes
  public static final int expand = 2131296620;

  @IdRes
  public static final int expand_activities_button = 2131296621;

  @IdRes
  public static final int expanded_menu = 2131296622;

  @IdRes
  public static final int fab = 2131296623;

  @IdRes
  public static final int fade = 2131296624;

  @IdRes
  public static final int fill = 2131296625;

  @IdRes
  public static final int fill_horizontal = 2131296626;

  @IdRes
  public static final int fill_vertical = 2131296627;

  @IdRes
  public static final int filled = 2131296628;

  @IdRes
  public static final int first_day_of_month = 2131296629;

  @IdRes
  public static final int fitCenter = 2131296630;

  @IdRes
  public static final int fitToContents = 2131296631;

  @IdRes
  public static final int fixed = 2131296632;

  @IdRes
  public static final int fixed_viualize = 2131296633;

  /**
   * The six fl_ fields cover 2131296634 to 2131296639.
   */
  @IdRes
  public static final int fl_ads_container = 2131296634;

  @IdRes
  public static final int fl_all_tag = 2131296635;

  @IdRes
  public static final int fl_container = 2131296636;

  @IdRes
  public static final int fl_inner = 2131296637;

  @IdRes
  public static final int fl_ring_container = 2131296638;

  @IdRes
  public static final int fl_selected = 2131296639;

  @IdRes
  public static final int flip = 2131296640;

  @IdRes
  public static final int floating = 2131296641;

  /**
   * folderDate, folderName and folderNameView precede folderRecyclerView and folderView.
   * folderView is 2131296646 and folderView1 is 2131296647.
   */
  @IdRes
  public static final int folderDate = 2131296642;

  @IdRes
  public static final int folderName = 2131296643;

  @IdRes
  public static final int folderNameView = 2131296644;

  @IdRes
  public static final int folderRecyclerView = 2131296645;

  @IdRes
  public static final int folderView = 2131296646;

  @IdRes
  public static final int folderView1 = 2131296647;

  @IdRes
  public static final int fontsizeEditText = 2131296648;

  @IdRes
  public static final int foreground = 2131296649;

  @IdRes
  public static final int forever = 2131296650;

  @IdRes
  public static final int fragment_container_view_tag = 2131296651;

  @IdRes
  public static final int frameContent = 2131296652;

  @IdRes
  public static final int fullPopupContainer = 2131296653;

  @IdRes
  public static final int fullscreen_content_controls = 2131296654;

  @IdRes
  public static final int galleryView = 2131296655;

  @IdRes
  public static final int ghost_view = 2131296656;

  @IdRes
  public static final int ghost_view_holder = 2131296657;

  @IdRes
  public static final int glide_custom_view_target_tag = 2131296658;

  @IdRes
  public static final int gll_locklayout = 2131296659;

  @IdRes
  public static final int gone = 2131296660;

  @IdRes
  public static final int googlePlay = 2131296661;

  @IdRes
  public static final int graph = 2131296662;

  @IdRes
  public static final int graph_wrap = 2131296663;

  @IdRes
  public static final int gridview = 2131296664;

  @IdRes
  public static final int group_divider = 2131296665;

  @IdRes
  public static final int grouping = 2131296666;

  @IdRes
  public static final int groups = 2131296667;

  @IdRes
  public static final int guideline = 2131296668;

  /**
   * The five gv_ fields span 2131296669 to 2131296673.
   */
  @IdRes
  public static final int gv_color = 2131296669;

  @IdRes
  public static final int gv_data = 2131296670;

  @IdRes
  public static final int gv_face = 2131296671;

  @IdRes
  public static final int gv_font = 2131296672;

  @IdRes
  public static final int gv_last_use_color = 2131296673;

  @IdRes
  public static final int hardware = 2131296674;

  @IdRes
  public static final int header_title = 2131296675;

  @IdRes
  public static final int headline = 2131296676;

  @IdRes
  public static final int hideable = 2131296677;

  @IdRes
  public static final int home = 2131296678;

  @IdRes
  public static final int homeAsUp = 2131296679;

  @IdRes
  public static final int honorRequest = 2131296680;

  @IdRes
  public static final int horizontal = 2131296681;

  /**
   * The four hour_ names sit at 2131296682 to 2131296685: both 12 names come before both 24 names,
   * and within each pair "has" sorts before "no".
   */
  @IdRes
  public static final int hour_12_has_second = 2131296682;

  @IdRes
  public static final int hour_12_no_second = 2131296683;

  @IdRes
  public static final int hour_24_has_second = 2131296684;

  @IdRes
  public static final int hour_24_no_second = 2131296685;

  @IdRes
  public static final int icon = 2131296686;

  @IdRes
  public static final int icon_group = 2131296687;

  @IdRes
  public static final int icon_only = 2131296688;

  @IdRes
  public static final int ifRoom = 2131296689;

  @IdRes
  public static final int ignore = 2131296690;

  @IdRes
  public static final int ignoreRequest = 2131296691;

  @IdRes
  public static final int image = 2131296692;

  @IdRes
  public static final int image_orientation = 2131296693;

  @IdRes
  public static final int image_round_media_view = 2131296694;

  /**
   * img_1 starts the img_ block of 152 fields, 2131296695 to 2131296846, ending at img_xls_icon.
   * Digit suffixes come first because digits sort below letters.
   */
  @IdRes
  public static final int img_1 = 2131296695;

  @IdRes
  public static final int img_2 = 2131296696;

  @IdRes
  public static final int img_3 = 2131296697;

  @IdRes
  public static final int img_add = 2131296698;

  @IdRes
  public static final int img_align = 2131296699;

  @IdRes
  public static final int img_align_center = 2131296700;

  @IdRes
  public static final int img_align_left = 2131296701;

  @IdRes
  public static final int img_align_right = 2131296702;

  @IdRes
  public static final int img_all_notes = 2131296703;

  @IdRes
  public static final int img_arrow_right = 2131296704;

  @IdRes
  public static final int img_arrow_right_1 = 2131296705;

  @IdRes
  public static final int img_attach = 2131296706;

  @IdRes
  public static final int img_auto_backup = 2131296707;

  @IdRes
  public static final int img_back = 2131296708;

  @IdRes
  public static final int img_back_delete = 2131296709;

  @IdRes
  public static final int img_background = 2131296710;

  @IdRes
  public static final int img_background_color = 2131296711;

  @IdRes
  public static final int img_backup_note = 2131296712;

  @IdRes
  public static final int img_banner = 2131296713;

  @IdRes
  public static final int img_bold = 2131296714;

  @IdRes
  public static final int img_bursh = 2131296715;

  @IdRes
  public static final int img_category = 2131296716;

  @IdRes
  public static final int img_checked = 2131296717;

  @IdRes
  public static final int img_clear = 2131296718;

  @IdRes
  public static final int img_close = 2131296719;

  @IdRes
  public static final int img_close_banner = 2131296720;

  @IdRes
  public static final int img_close_search = 2131296721;

  @IdRes
  public static final int img_close_tool = 2131296722;

  @IdRes
  public static final int img_collapse_keyboard = 2131296723;

  @IdRes
  public static final int img_colour = 2131296724;

  @IdRes
  public static final int img_common_right = 2131296725;

  @IdRes
  public static final int img_compact_style = 2131296726;

  @IdRes
  public static final int img_copy = 2131296727;

  /**
   * img_cover (2131296728) is followed by img_cover0, img_cover1 and img_cover2, each one higher.
   */
  @IdRes
  public static final int img_cover = 2131296728;

  @IdRes
  public static final int img_cover0 = 2131296729;

  @IdRes
  public static final int img_cover1 = 2131296730;

  @IdRes
  public static final int img_cover2 = 2131296731;

  @IdRes
  public static final int img_day_night = 2131296732;

  @IdRes
  public static final int img_default_style = 2131296733;

  @IdRes
  public static final int img_delete = 2131296734;

  @IdRes
  public static final int img_doc = 2131296735;

  @IdRes
  public static final int img_doc_icon = 2131296736;

  @IdRes
  public static final int img_doodle = 2131296737;

  @IdRes
  public static final int img_draw = 2131296738;

  @IdRes
  public static final int img_dropdown = 2131296739;

  @IdRes
  public static final int img_edit_image = 2131296740;

  @IdRes
  public static final int img_edit_info = 2131296741;

  @IdRes
  public static final int img_edit_tag = 2131296742;

  @IdRes
  public static final int img_edit_time = 2131296743;

  @IdRes
  public static final int img_email_to_us = 2131296744;

  @IdRes
  public static final int img_event = 2131296745;

  @IdRes
  public static final int img_event_1 = 2131296746;

  @IdRes
  public static final int img_expand = 2131296747;

  @IdRes
  public static final int img_expand_0 = 2131296748;

  @IdRes
  public static final int img_face = 2131296749;

  @IdRes
  public static final int img_face_1 = 2131296750;

  @IdRes
  public static final int img_favor = 2131296751;

  @IdRes
  public static final int img_finger = 2131296752;

  @IdRes
  public static final int img_font = 2131296753;

  @IdRes
  public static final int img_font_0 = 2131296754;

  @IdRes
  public static final int img_foreground_color = 2131296755;

  @IdRes
  public static final int img_garbage = 2131296756;

  @IdRes
  public static final int img_help = 2131296757;

  @IdRes
  public static final int img_icon = 2131296758;

  @IdRes
  public static final int img_image = 2131296759;

  @IdRes
  public static final int img_image_1 = 2131296760;

  @IdRes
  public static final int img_italic = 2131296761;

  @IdRes
  public static final int img_left = 2131296762;

  @IdRes
  public static final int img_list_style = 2131296763;

  @IdRes
  public static final int img_local_backup = 2131296764;

  @IdRes
  public static final int img_markup = 2131296765;

  @IdRes
  public static final int img_menu = 2131296766;

  /**
   * img_mood and img_mood_1 to img_mood_6 take seven consecutive values, 2131296767 to 2131296773.
   */
  @IdRes
  public static final int img_mood = 2131296767;

  @IdRes
  public static final int img_mood_1 = 2131296768;

  @IdRes
  public static final int img_mood_2 = 2131296769;

  @IdRes
  public static final int img_mood_3 = 2131296770;

  @IdRes
  public static final int img_mood_4 = 2131296771;

  @IdRes
  public static final int img_mood_5 = 2131296772;

  @IdRes
  public static final int img_mood_6 = 2131296773;

  @IdRes
  public static final int img_more = 2131296774;

  @IdRes
  public static final int img_need_download = 2131296775;

  @IdRes
  public static final int img_next_month = 2131296776;

  @IdRes
  public static final int img_next_year = 2131296777;

  @IdRes
  public static final int img_ok = 2131296778;

  @IdRes
  public static final int img_order = 2131296779;

  @IdRes
  public static final int img_order_1 = 2131296780;

  @IdRes
  public static final int img_page_left = 2131296781;

  @IdRes
  public static final int img_page_right = 2131296782;

  @IdRes
  public static final int img_palette = 2131296783;

  @IdRes
  public static final int img_palette_1 = 2131296784;

  @IdRes
  public static final int img_password = 2131296785;

  @IdRes
  public static final int img_pdf = 2131296786;

  @IdRes
  public static final int img_pdf_icon = 2131296787;

  @IdRes
  public static final int img_pdf_vip = 2131296788;

  @IdRes
  public static final int img_pin = 2131296789;

  @IdRes
  public static final int img_play = 2131296790;

  @IdRes
  public static final int img_ppt = 2131296791;

  @IdRes
  public static final int img_ppt_icon = 2131296792;

  @IdRes
  public static final int img_pre_month = 2131296793;

  @IdRes
  public static final int img_pre_year = 2131296794;

  @IdRes
  public static final int img_preview = 2131296795;

  @IdRes
  public static final int img_pwd = 2131296796;

  @IdRes
  public static final int img_pwd_eye = 2131296797;

  @IdRes
  public static final int img_rate_5 = 2131296798;

  @IdRes
  public static final int img_recommand = 2131296799;

  @IdRes
  public static final int img_recommand_ok = 2131296800;

  @IdRes
  public static final int img_record = 2131296801;

  @IdRes
  public static final int img_record_icon = 2131296802;

  @IdRes
  public static final int img_redo = 2131296803;

  @IdRes
  public static final int img_remind = 2131296804;

  @IdRes
  public static final int img_remove = 2131296805;

  @IdRes
  public static final int img_repost = 2131296806;

  @IdRes
  public static final int img_restore_from_backup = 2131296807;

  @IdRes
  public static final int img_restore_from_local_backup = 2131296808;

  @IdRes
  public static final int img_save = 2131296809;

  @IdRes
  public static final int img_save_to_local = 2131296810;

  @IdRes
  public static final int img_search = 2131296811;

  @IdRes
  public static final int img_search_next = 2131296812;

  @IdRes
  public static final int img_search_pre = 2131296813;

  @IdRes
  public static final int img_select_all = 2131296814;

  @IdRes
  public static final int img_self_sync = 2131296815;

  @IdRes
  public static final int img_self_sync_vip = 2131296816;

  @IdRes
  public static final int img_self_user = 2131296817;

  @IdRes
  public static final int img_set = 2131296818;

  @IdRes
  public static final int img_share = 2131296819;

  @IdRes
  public static final int img_share_app = 2131296820;

  @IdRes
  public static final int img_small_vip = 2131296821;

  @IdRes
  public static final int img_sort = 2131296822;

  @IdRes
  public static final int img_start = 2131296823;

  @IdRes
  public static final int img_sync = 2131296824;

  @IdRes
  public static final int img_sync_time = 2131296825;

  @IdRes
  public static final int img_sync_vip = 2131296826;

  @IdRes
  public static final int img_tag = 2131296827;

  @IdRes
  public static final int img_template = 2131296828;

  @IdRes
  public static final int img_theme = 2131296829;

  @IdRes
  public static final int img_through = 2131296830;

  @IdRes
  public static final int img_todo = 2131296831;

  @IdRes
  public static final int img_un_order = 2131296832;

  @IdRes
  public static final int img_un_order_1 = 2131296833;

  @IdRes
  public static final int img_underline = 2131296834;

  @IdRes
  public static final int img_undo = 2131296835;

  @IdRes
  public static final int img_unselect = 2131296836;

  @IdRes
  public static final int img_user = 2131296837;

  @IdRes
  public static final int img_via_email_backup = 2131296838;

  @IdRes
  public static final int img_viewon_ins = 2131296839;

  @IdRes
  public static final int img_vip = 2131296840;

  @IdRes
  public static final int img_warn = 2131296841;

  @IdRes
  public static final int img_white_margin = 2131296842;

  @IdRes
  public static final int img_widget = 2131296843;

  @IdRes
  public static final int img_widget_add = 2131296844;

  @IdRes
  public static final int img_xls = 2131296845;

  @IdRes
  public static final int img_xls_icon = 2131296846;

  @IdRes
  public static final int importTextView = 2131296847;

  @IdRes
  public static final int importView = 2131296848;

  @IdRes
  public static final int include_bar = 2131296849;

  @IdRes
  public static final int include_font_set = 2131296850;

  @IdRes
  public static final int include_toolbar = 2131296851;

  @IdRes
  public static final int indicator = 2131296852;

  @IdRes
  public static final int indicator_container = 2131296853;

  @IdRes
  public static final int info = 2131296854;

  @IdRes
  public static final int infoView = 2131296855;

  @IdRes
  public static final int invisible = 2131296856;

  @IdRes
  public static final int inward = 2131296857;

  @IdRes
  public static final int italic = 2131296858;

  /**
   * item1 to item4 are consecutive at 2131296859 to 2131296862 and come before item_menu because
   * digits sort below '_'.
   */
  @IdRes
  public static final int item1 = 2131296859;

  @IdRes
  public static final int item2 = 2131296860;

  @IdRes
  public static final int item3 = 2131296861;

  @IdRes
  public static final int item4 = 2131296862;

  @IdRes
  public static final int item_menu = 2131296863;

  @IdRes
  public static final int item_scale = 2131296864;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131296865;

  @IdRes
  public static final int iv_image = 2131296866;

  @IdRes
  public static final int jumpToEnd = 2131296867;

  @IdRes
  public static final int jumpToStart = 2131296868;

  @IdRes
  public static final int labeled = 2131296869;

  @IdRes
  public static final int large = 2131296870;

  @IdRes
  public static final int lastUpdateTimeTextView = 2131296871;

  @IdRes
  public static final int last_select_day = 2131296872;

  @IdRes
  public static final int last_select_day_ignore_current = 2131296873;

  @IdRes
  public static final int layout = 2131296874;

  @IdRes
  public static final int layout_root = 2131296875;

  @IdRes
  public static final int left = 2131296876;

  @IdRes
  public static final int leftToRight = 2131296877;

  @IdRes
  public static final int light = 2131296878;

  @IdRes
  public static final int lin = 2131296879;

  @IdRes
  public static final int line = 2131296880;

  @IdRes
  public static final int line1 = 2131296881;

  @IdRes
  public static final int line3 = 2131296882;

  @IdRes
  public static final int linear = 2131296883;

  @IdRes
  public static final int listMode = 2131296884;

  @IdRes
  public static final int list_item = 2131296885;

  /**
   * llXTDialog comes just before the ll_ block because 'X' (88) is less than '_' (95).
   */
  @IdRes
  public static final int llXTDialog = 2131296886;

  /**
   * The ll_ block begins at ll_add (2131296887) and holds 188 fields, ending at ll_yearly
   * (2131297074).
   */
  @IdRes
  public static final int ll_add = 2131296887;

  @IdRes
  public static final int ll_add_category = 2131296888;

  @IdRes
  public static final int ll_add_tag = 2131296889;

  @IdRes
  public static final int ll_align_container = 2131296890;

  @IdRes
  public static final int ll_all_notes = 2131296891;

  @IdRes
  public static final int ll_are_toolbar_default = 2131296892;

  @IdRes
  public static final int ll_attach_icon_container = 2131296893;

  @IdRes
  public static final int ll_audio = 2131296894;

  @IdRes
  public static final int ll_auto_backup = 2131296895;

  @IdRes
  public static final int ll_background = 2131296896;

  @IdRes
  public static final int ll_background_color_container = 2131296897;

  @IdRes
  public static final int ll_backup_note = 2131296898;

  @IdRes
  public static final int ll_banner = 2131296899;

  @IdRes
  public static final int ll_bar_container = 2131296900;

  @IdRes
  public static final int ll_bottom_container = 2131296901;

  @IdRes
  public static final int ll_bottom_normal_container = 2131296902;

  @IdRes
  public static final int ll_bottom_selected_container = 2131296903;

  @IdRes
  public static final int ll_bottom_water_container = 2131296904;

  @IdRes
  public static final int ll_brush = 2131296905;

  @IdRes
  public static final int ll_button_container = 2131296906;

  @IdRes
  public static final int ll_camera = 2131296907;

  @IdRes
  public static final int ll_cat_container = 2131296908;

  @IdRes
  public static final int ll_category = 2131296909;

  @IdRes
  public static final int ll_category_container = 2131296910;

  @IdRes
  public static final int ll_check_container = 2131296911;

  @IdRes
  public static final int ll_checked_all = 2131296912;

  @IdRes
  public static final int ll_choose_time = 2131296913;

  @IdRes
  public static final int ll_clear_upcoming = 2131296914;

  @IdRes
  public static final int ll_close = 2131296915;

  @IdRes
  public static final int ll_color_container = 2131296916;

  /**
   * ll_container, ll_container_0 and ll_container_with_indicator are consecutive, with the
   * shortest name first and '0' sorting before 'w'.
   */
  @IdRes
  public static final int ll_container = 2131296917;

  @IdRes
  public static final int ll_container_0 = 2131296918;

  @IdRes
  public static final int ll_container_with_indicator = 2131296919;

  @IdRes
  public static final int ll_container_with_progress = 2131296920;

  @IdRes
  public static final int ll_content_container = 2131296921;

  @IdRes
  public static final int ll_convert_container = 2131296922;

  @IdRes
  public static final int ll_crop = 2131296923;

  @IdRes
  public static final int ll_date_format = 2131296924;

  @IdRes
  public static final int ll_day_night = 2131296925;

  @IdRes
  public static final int ll_default_container = 2131296926;

  @IdRes
  public static final int ll_default_page = 2131296927;

  @IdRes
  public static final int ll_delete = 2131296928;

  @IdRes
  public static final int ll_digit_lock_container = 2131296929;

  @IdRes
  public static final int ll_digit_lock_item_container = 2131296930;

  @IdRes
  public static final int ll_dog_container = 2131296931;

  @IdRes
  public static final int ll_drag_tips = 2131296932;

  @IdRes
  public static final int ll_draw_image = 2131296933;

  @IdRes
  public static final int ll_edt_pdf = 2131296934;

  @IdRes
  public static final int ll_edt_save = 2131296935;

  @IdRes
  public static final int ll_email_to_us = 2131296936;

  @IdRes
  public static final int ll_erase = 2131296937;

  @IdRes
  public static final int ll_erase_container_1 = 2131296938;

  @IdRes
  public static final int ll_export_all_note = 2131296939;

  @IdRes
  public static final int ll_favor = 2131296940;

  @IdRes
  public static final int ll_favor_container = 2131296941;

  @IdRes
  public static final int ll_feedback = 2131296942;

  @IdRes
  public static final int ll_file_manager = 2131296943;

  @IdRes
  public static final int ll_finger = 2131296944;

  @IdRes
  public static final int ll_finger_container = 2131296945;

  @IdRes
  public static final int ll_finish = 2131296946;

  @IdRes
  public static final int ll_font_config = 2131296947;

  @IdRes
  public static final int ll_font_size_container = 2131296948;

  @IdRes
  public static final int ll_fruit_container = 2131296949;

  @IdRes
  public static final int ll_gallery = 2131296950;

  @IdRes
  public static final int ll_garbage = 2131296951;

  @IdRes
  public static final int ll_gradient_container = 2131296952;

  @IdRes
  public static final int ll_has_locked_container = 2131296953;

  @IdRes
  public static final int ll_help = 2131296954;

  @IdRes
  public static final int ll_help0 = 2131296955;

  @IdRes
  public static final int ll_help1 = 2131296956;

  @IdRes
  public static final int ll_help2 = 2131296957;

  @IdRes
  public static final int ll_import_doc = 2131296958;

  @IdRes
  public static final int ll_import_excel = 2131296959;

  @IdRes
  public static final int ll_import_pdf = 2131296960;

  @IdRes
  public static final int ll_import_ppt = 2131296961;

  @IdRes
  public static final int ll_include = 2131296962;

  @IdRes
  public static final int ll_language = 2131296963;

  @IdRes
  public static final int ll_large_size = 2131296964;

  @IdRes
  public static final int ll_lifetime = 2131296965;

  @IdRes
  public static final int ll_line = 2131296966;

  @IdRes
  public static final int ll_list_view = 2131296967;

  @IdRes
  public static final int ll_local_backup = 2131296968;

  @IdRes
  public static final int ll_lock = 2131296969;

  @IdRes
  public static final int ll_login_container = 2131296970;

  @IdRes
  public static final int ll_low = 2131296971;

  @IdRes
  public static final int ll_main = 2131296972;

  @IdRes
  public static final int ll_main_container = 2131296973;

  @IdRes
  public static final int ll_markup = 2131296974;

  @IdRes
  public static final int ll_medium = 2131296975;

  @IdRes
  public static final int ll_medium_size = 2131296976;

  @IdRes
  public static final int ll_menu_container = 2131296977;

  @IdRes
  public static final int ll_modify_password = 2131296978;

  @IdRes
  public static final int ll_montyly = 2131296979;

  @IdRes
  public static final int ll_mood_container = 2131296980;

  @IdRes
  public static final int ll_mood_container_1 = 2131296981;

  @IdRes
  public static final int ll_more_mood = 2131296982;

  @IdRes
  public static final int ll_new_note = 2131296983;

  @IdRes
  public static final int ll_next = 2131296984;

  @IdRes
  public static final int ll_no_data = 2131296985;

  @IdRes
  public static final int ll_no_gallery = 2131296986;

  @IdRes
  public static final int ll_no_note = 2131296987;

  @IdRes
  public static final int ll_no_remind = 2131296988;

  @IdRes
  public static final int ll_no_tag = 2131296989;

  /**
   * ll_num_container_1 to ll_num_container_3 hold 2131296990 to 2131296992.
   */
  @IdRes
  public static final int ll_num_container_1 = 2131296990;

  @IdRes
  public static final int ll_num_container_2 = 2131296991;

  @IdRes
  public static final int ll_num_container_3 = 2131296992;

  @IdRes
  public static final int ll_ok = 2131296993;

  @IdRes
  public static final int ll_orientation = 2131296994;

  @IdRes
  public static final int ll_orientation_auto = 2131296995;

  @IdRes
  public static final int ll_orientation_landscape = 2131296996;

  @IdRes
  public static final int ll_orientation_portrait = 2131296997;

  @IdRes
  public static final int ll_original = 2131296998;

  @IdRes
  public static final int ll_page_swiper_container = 2131296999;

  @IdRes
  public static final int ll_password = 2131297000;

  @IdRes
  public static final int ll_password_container = 2131297001;

  /**
   * ll_pen_1 to ll_pen_4 (2131297002 to 2131297005) come before ll_pen_config_container because
   * digits sort below letters.
   */
  @IdRes
  public static final int ll_pen_1 = 2131297002;

  @IdRes
  public static final int ll_pen_2 = 2131297003;

  @IdRes
  public static final int ll_pen_3 = 2131297004;

  @IdRes
  public static final int ll_pen_4 = 2131297005;

  @IdRes
  public static final int ll_pen_config_container = 2131297006;

  @IdRes
  public static final int ll_pen_container = 2131297007;

  @IdRes
  public static final int ll_progress = 2131297008;

  @IdRes
  public static final int ll_protect_container = 2131297009;

  @IdRes
  public static final int ll_pwd_input = 2131297010;

  @IdRes
  public static final int ll_quality = 2131297011;

  @IdRes
  public static final int ll_rate_container = 2131297012;

  @IdRes
  public static final int ll_rate_us = 2131297013;

  @IdRes
  public static final int ll_reg_login = 2131297014;

  @IdRes
  public static final int ll_register_container = 2131297015;

  @IdRes
  public static final int ll_remind = 2131297016;

  @IdRes
  public static final int ll_remind_container = 2131297017;

  @IdRes
  public static final int ll_repeat = 2131297018;

  @IdRes
  public static final int ll_repeat_container = 2131297019;

  @IdRes
  public static final int ll_restore_from_backup = 2131297020;

  @IdRes
  public static final int ll_restore_from_local_backup = 2131297021;

  @IdRes
  public static final int ll_ringtone = 2131297022;

  @IdRes
  public static final int ll_rotate = 2131297023;

  @IdRes
  public static final int ll_rotate_left = 2131297024;

  @IdRes
  public static final int ll_rotate_right = 2131297025;

  @IdRes
  public static final int ll_save_gallery = 2131297026;

  @IdRes
  public static final int ll_search = 2131297027;

  @IdRes
  public static final int ll_select_all = 2131297028;

  @IdRes
  public static final int ll_select_container = 2131297029;

  @IdRes
  public static final int ll_select_image_container = 2131297030;

  @IdRes
  public static final int ll_self_sync = 2131297031;

  @IdRes
  public static final int ll_self_sync_container = 2131297032;

  @IdRes
  public static final int ll_set = 2131297033;

  @IdRes
  public static final int ll_set_password = 2131297034;

  @IdRes
  public static final int ll_set_restore_password = 2131297035;

  @IdRes
  public static final int ll_share = 2131297036;

  @IdRes
  public static final int ll_share_app = 2131297037;

  @IdRes
  public static final int ll_share_selected = 2131297038;

  @IdRes
  public static final int ll_share_to_image = 2131297039;

  @IdRes
  public static final int ll_share_to_pdf = 2131297040;

  @IdRes
  public static final int ll_share_to_text = 2131297041;

  @IdRes
  public static final int ll_small_tool_container = 2131297042;

  @IdRes
  public static final int ll_sort_container = 2131297043;

  @IdRes
  public static final int ll_sort_upcoming = 2131297044;

  @IdRes
  public static final int ll_speech_to_text = 2131297045;

  @IdRes
  public static final int ll_square_container = 2131297046;

  @IdRes
  public static final int ll_star_container = 2131297047;

  @IdRes
  public static final int ll_start = 2131297048;

  @IdRes
  public static final int ll_sv_container = 2131297049;

  @IdRes
  public static final int ll_sync = 2131297050;

  @IdRes
  public static final int ll_sync_container = 2131297051;

  @IdRes
  public static final int ll_sync_now = 2131297052;

  @IdRes
  public static final int ll_tag = 2131297053;

  @IdRes
  public static final int ll_tag_container = 2131297054;

  @IdRes
  public static final int ll_theme = 2131297055;

  @IdRes
  public static final int ll_theme_container = 2131297056;

  @IdRes
  public static final int ll_time = 2131297057;

  @IdRes
  public static final int ll_title = 2131297058;

  @IdRes
  public static final int ll_title_container = 2131297059;

  @IdRes
  public static final int ll_tools_container = 2131297060;

  @IdRes
  public static final int ll_undo_redo_container = 2131297061;

  @IdRes
  public static final int ll_unlock_for_free = 2131297062;

  @IdRes
  public static final int ll_upcoming_container = 2131297063;

  @IdRes
  public static final int ll_upgrade_to_premium = 2131297064;

  @IdRes
  public static final int ll_use = 2131297065;

  @IdRes
  public static final int ll_user = 2131297066;

  @IdRes
  public static final int ll_version = 2131297067;

  @IdRes
  public static final int ll_via_email_backup = 2131297068;

  @IdRes
  public static final int ll_vip_container = 2131297069;

  @IdRes
  public static final int ll_week = 2131297070;

  @IdRes
  public static final int ll_week_container = 2131297071;

  @IdRes
  public static final int ll_white_margin = 2131297072;

  @IdRes
  public static final int ll_widget = 2131297073;

  @IdRes
  public static final int ll_yearly = 2131297074;

  /**
   * lldlgContent, at 2131297075, comes after the whole ll_ block because 'd' (100) is greater than
   * '_' (95).
   */
  @IdRes
  public static final int lldlgContent = 2131297075;

  @IdRes
  public static final int loadBtn = 2131297076;

  @IdRes
  public static final int loadProgress = 2131297077;

  @IdRes
  public static final int loadview = 2131297078;

  @IdRes
  public static final int locked = 2131297079;

  @IdRes
  public static final int lot_animation = 2131297080;

  @IdRes
  public static final int lottie_layer_name = 2131297081;

  @IdRes
  public static final int lottie_view = 2131297082;

  @IdRes
  public static final int lv_data = 2131297083;

  @IdRes
  public static final int lvdropdown = 2131297084;

  @IdRes
  public static final int magic_indicator = 2131297085;

  @IdRes
  public static final int main_content = 2131297086;

  @IdRes
  public static final int manualOnly = 2131297087;

  @IdRes
  public static final int maskView = 2131297088;

  @IdRes
  public static final int masked = 2131297089;

  /**
   * The 19 material_ fields span 2131297090 to 2131297108.
   */
  @IdRes
  public static final int material_clock_display = 2131297090;

  @IdRes
  public static final int material_clock_face = 2131297091;

  @IdRes
  public static final int material_clock_hand = 2131297092;

  @IdRes
  public static final int material_clock_period_am_button = 2131297093;

  @IdRes
  public static final int material_clock_period_pm_button = 2131297094;

  @IdRes
  public static final int material_clock_period_toggle = 2131297095;

  @IdRes
  public static final int material_hour_text_input = 2131297096;

  @IdRes
  public static final int material_hour_tv = 2131297097;

  @IdRes
  public static final int material_label = 2131297098;

  @IdRes
  public static final int material_minute_text_input = 2131297099;

  @IdRes
  public static final int material_minute_tv = 2131297100;

  @IdRes
  public static final int material_textinput_timepicker = 2131297101;

  @IdRes
  public static final int material_timepicker_cancel_button = 2131297102;

  @IdRes
  public static final int material_timepicker_container = 2131297103;

  @IdRes
  public static final int material_timepicker_edit_text = 2131297104;

  @IdRes
  public static final int material_timepicker_mode_button = 2131297105;

  @IdRes
  public static final int material_timepicker_ok_button = 2131297106;

  @IdRes
  public static final int material_timepicker_view = 2131297107;

  @IdRes
  public static final int material_value_index = 2131297108;

  @IdRes
  public static final int media_view = 2131297109;

  @IdRes
  public static final int menulayout = 2131297110;

  @IdRes
  public static final int message = 2131297111;

  @IdRes
  public static final int middle = 2131297112;

  @IdRes
  public static final int mini = 2131297113;

  @IdRes
  public static final int mirror = 2131297114;

  /**
   * mode_all, mode_fix and mode_only_current are three consecutive values starting at 2131297115.
   */
  @IdRes
  public static final int mode_all = 2131297115;

  @IdRes
  public static final int mode_fix = 2131297116;

  @IdRes
  public static final int mode_only_current = 2131297117;

  @IdRes
  public static final int modificationTimeTextView = 2131297118;

  @IdRes
  public static final int mon = 2131297119;

  @IdRes
  public static final int month_day = 2131297120;

  @IdRes
  public static final int month_grid = 2131297121;

  @IdRes
  public static final int month_navigation_bar = 2131297122;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131297123;

  @IdRes
  public static final int month_navigation_next = 2131297124;

  @IdRes
  public static final int month_navigation_previous = 2131297125;

  @IdRes
  public static final int month_title = 2131297126;

  @IdRes
  public static final int mosaic_menu = 2131297127;

  @IdRes
  public static final int motion_base = 2131297128;

  /**
   * The 23 mtrl_ fields span 2131297129 to 2131297151.
   */
  @IdRes
  public static final int mtrl_anchor_parent = 2131297129;

  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131297130;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131297131;

  @IdRes
  public static final int mtrl_calendar_frame = 2131297132;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131297133;

  @IdRes
  public static final int mtrl_calendar_months = 2131297134;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131297135;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131297136;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131297137;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131297138;

  @IdRes
  public static final int mtrl_child_content_container = 2131297139;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131297140;

  @IdRes
  public static final int mtrl_motion_snapshot_view = 2131297141;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131297142;

  @IdRes
  public static final int mtrl_picker_header = 2131297143;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131297144;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131297145;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131297146;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131297147;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131297148;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131297149;

  @IdRes
  public static final int mtrl_picker_title_text = 2131297150;

  @IdRes
  public static final int mtrl_view_tag_bottom_padding = 2131297151;

  @IdRes
  public static final int multi_mode = 2131297152;

  @IdRes
  public static final int multiply = 2131297153;

  @IdRes
  public static final int my_template = 2131297154;

  @IdRes
  public static final int native_ad_view = 2131297155;

  /**
   * The six navigation_bar_item_ fields cover 2131297156 to 2131297161.
   */
  @IdRes
  public static final int navigation_bar_item_active_indicator_view = 2131297156;

  @IdRes
  public static final int navigation_bar_item_icon_container = 2131297157;

  @IdRes
  public static final int navigation_bar_item_icon_view = 2131297158;

  @IdRes
  public static final int navigation_bar_item_labels_group = 2131297159;

  @IdRes
  public static final int navigation_bar_item_large_label_view = 2131297160;

  @IdRes
  public static final int navigation_bar_item_small_label_view = 2131297161;

  @IdRes
  public static final int navigation_header_container = 2131297162;

  @IdRes
  public static final int never = 2131297163;

  @IdRes
  public static final int noScroll = 2131297164;

  @IdRes
  public static final int none = 2131297165;

  @IdRes
  public static final int normal = 2131297166;

  @IdRes
  public static final int noteDate = 2131297167;

  @IdRes
  public static final int noteName = 2131297168;

  @IdRes
  public static final int noteNameTextView = 2131297169;

  @IdRes
  public static final int noteRecyclerView = 2131297170;

  @IdRes
  public static final int notification_background = 2131297171;

  @IdRes
  public static final int notification_main_column = 2131297172;

  @IdRes
  public static final int notification_main_column_container = 2131297173;

  @IdRes
  public static final int off = 2131297174;

  @IdRes
  public static final int oldPasswordEditText = 2131297175;

  @IdRes
  public static final int on = 2131297176;

  @IdRes
  public static final int onAttachStateChangeListener = 2131297177;

  @IdRes
  public static final int onDateChanged = 2131297178;

  @IdRes
  public static final int onTouch = 2131297179;

  @IdRes
  public static final int only_month_view = 2131297180;

  @IdRes
  public static final int only_week_view = 2131297181;

  @IdRes
  public static final int orderView = 2131297182;

  @IdRes
  public static final int outline = 2131297183;

  @IdRes
  public static final int outward = 2131297184;

  @IdRes
  public static final int oval = 2131297185;

  @IdRes
  public static final int packed = 2131297186;

  @IdRes
  public static final int pager = 2131297187;

  @IdRes
  public static final int paint_size_text = 2131297188;

  @IdRes
  public static final int parallax = 2131297189;

  @IdRes
  public static final int parent = 2131297190;

  @IdRes
  public static final int parentPanel = 2131297191;

  @IdRes
  public static final int parentRelative = 2131297192;

  @IdRes
  public static final int parent_matrix = 2131297193;

  @IdRes
  public static final int passwordEditText1 = 2131297194;

  @IdRes
  public static final int passwordEditText2 = 2131297195;

  @IdRes
  public static final int password_toggle = 2131297196;

  @IdRes
  public static final int path = 2131297197;

  @IdRes
  public static final int pathRelative = 2131297198;

  @IdRes
  public static final int pb_progress = 2131297199;

  @IdRes
  public static final int pb_view = 2131297200;

  @IdRes
  public static final int peekHeight = 2131297201;

  @IdRes
  public static final int pen_container = 2131297202;

  @IdRes
  public static final int percent = 2131297203;

  /**
   * photoView (2131297204), photoViewContainer and photo_view (2131297206) are three distinct
   * values. The camel-case forms come first because 'V' (86) is less than '_' (95).
   */
  @IdRes
  public static final int photoView = 2131297204;

  @IdRes
  public static final int photoViewContainer = 2131297205;

  @IdRes
  public static final int photo_view = 2131297206;

  @IdRes
  public static final int pin = 2131297207;

  @IdRes
  public static final int placeholderView = 2131297208;

  @IdRes
  public static final int position = 2131297209;

  @IdRes
  public static final int positionPopupContainer = 2131297210;

  @IdRes
  public static final int postLayout = 2131297211;

  @IdRes
  public static final int pressed = 2131297212;

  @IdRes
  public static final int primary = 2131297213;

  /**
   * progresbar_video_play, at 2131297214, sorts before progress because at the eighth character
   * 'b' is compared with 's'.
   */
  @IdRes
  public static final int progresbar_video_play = 2131297214;

  @IdRes
  public static final int progress = 2131297215;

  @IdRes
  public static final int progress_bar = 2131297216;

  @IdRes
  public static final int progress_circular = 2131297217;

  @IdRes
  public static final int progress_horizontal = 2131297218;

  @IdRes
  public static final int progress_indicator = 2131297219;

  /**
   * pullDownFromTop through pullUpFromBottom (2131297220 to 2131297223) come before the four
   * pull_to_refresh_ names, because capital letters sort below '_'.
   */
  @IdRes
  public static final int pullDownFromTop = 2131297220;

  @IdRes
  public static final int pullFromEnd = 2131297221;

  @IdRes
  public static final int pullFromStart = 2131297222;

  @IdRes
  public static final int pullUpFromBottom = 2131297223;

  @IdRes
  public static final int pull_to_refresh_image = 2131297224;

  @IdRes
  public static final int pull_to_refresh_progress = 2131297225;

  @IdRes
  public static final int pull_to_refresh_sub_text = 2131297226;

  @IdRes
  public static final int pull_to_refresh_text = 2131297227;

  @IdRes
  public static final int radio = 2131297228;

  @IdRes
  public static final int range_mode = 2131297229;

  @IdRes
  public static final int rateGPTextView = 2131297230;

  @IdRes
  public static final int ratingBar = 2131297231;

  @IdRes
  public static final int rating_bar = 2131297232;

  @IdRes
  public static final int ratio = 2131297233;

  @IdRes
  public static final int rdo = 2131297234;

  @IdRes
  public static final int reasonRecyclerView = 2131297235;

  @IdRes
  public static final int rect = 2131297236;

  @IdRes
  public static final int rectangle = 2131297237;

  @IdRes
  public static final int rectangles = 2131297238;

  @IdRes
  public static final int recyclerView = 2131297239;

  @IdRes
  public static final int repeat = 2131297240;

  @IdRes
  public static final int restart = 2131297241;

  @IdRes
  public static final int reverse = 2131297242;

  @IdRes
  public static final int reverseSawtooth = 2131297243;

  @IdRes
  public static final int right = 2131297244;

  @IdRes
  public static final int rightToLeft = 2131297245;

  @IdRes
  public static final int right_icon = 2131297246;

  @IdRes
  public static final int right_side = 2131297247;

  @IdRes
  public static final int ring = 2131297248;

  @IdRes
  public static final int ripple = 2131297249;

  /**
   * rl_capture_1 to rl_capture_3 start the ten rl_ fields, which run from 2131297250 to
   * 2131297259.
   */
  @IdRes
  public static final int rl_capture_1 = 2131297250;

  @IdRes
  public static final int rl_capture_2 = 2131297251;

  @IdRes
  public static final int rl_capture_3 = 2131297252;

  @IdRes
  public static final int rl_container = 2131297253;

  @IdRes
  public static final int rl_font_container = 2131297254;

  @IdRes
  public static final int rl_gallery = 2131297255;

  @IdRes
  public static final int rl_image_container = 2131297256;

  @IdRes
  public static final int rl_navbar_container = 2131297257;

  @IdRes
  public static final int rl_ok = 2131297258;

  @IdRes
  public static final int rl_title_container = 2131297259;

  @IdRes
  public static final int rotate = 2131297260;

  @IdRes
  public static final int rounded = 2131297261;

  @IdRes
  public static final int row_index_key = 2131297262;

  @IdRes
  public static final int row_two = 2131297263;

  /**
   * The 28 rte fields span 2131297264 to 2131297291. Within them, rteEmoji precedes
   * rteEmojiItemImageView under the prefix rule.
   */
  @IdRes
  public static final int rteAlignCenter = 2131297264;

  @IdRes
  public static final int rteAlignLeft = 2131297265;

  @IdRes
  public static final int rteAlignRight = 2131297266;

  @IdRes
  public static final int rteAt = 2131297267;

  @IdRes
  public static final int rteBackground = 2131297268;

  @IdRes
  public static final int rteBold = 2131297269;

  @IdRes
  public static final int rteColorPalette = 2131297270;

  @IdRes
  public static final int rteEmoji = 2131297271;

  @IdRes
  public static final int rteEmojiItemImageView = 2131297272;

  @IdRes
  public static final int rteEmojiPanel = 2131297273;

  @IdRes
  public static final int rteEmojiPanelGridView = 2131297274;

  @IdRes
  public static final int rteFontColor = 2131297275;

  @IdRes
  public static final int rteFontface = 2131297276;

  @IdRes
  public static final int rteFontsize = 2131297277;

  @IdRes
  public static final int rteHr = 2131297278;

  @IdRes
  public static final int rteIndentLeft = 2131297279;

  @IdRes
  public static final int rteIndentRight = 2131297280;

  @IdRes
  public static final int rteInsertImage = 2131297281;

  @IdRes
  public static final int rteInsertVideo = 2131297282;

  @IdRes
  public static final int rteItalic = 2131297283;

  @IdRes
  public static final int rteLink = 2131297284;

  @IdRes
  public static final int rteListBullet = 2131297285;

  @IdRes
  public static final int rteListNumber = 2131297286;

  @IdRes
  public static final int rteQuote = 2131297287;

  @IdRes
  public static final int rteStrikethrough = 2131297288;

  @IdRes
  public static final int rteSubscript = 2131297289;

  @IdRes
  public static final int rteSuperscript = 2131297290;

  @IdRes
  public static final int rteUnderline = 2131297291;

  @IdRes
  public static final int rv_data = 2131297292;

  @IdRes
  public static final int sample_image = 2131297293;

  @IdRes
  public static final int sample_text = 2131297294;

  @IdRes
  public static final int sat = 2131297295;

  @IdRes
  public static final int save_non_transition_alpha = 2131297296;

  @IdRes
  public static final int save_overlay_view = 2131297297;

  @IdRes
  public static final int sawtooth = 2131297298;

  /**
   * The lowercase scale is distinct from the capitalised Scale at 2131296277.
   */
  @IdRes
  public static final int scale = 2131297299;

  @IdRes
  public static final int screen = 2131297300;

  @IdRes
  public static final int scroll = 2131297301;

  @IdRes
  public static final int scrollIndicatorDown = 2131297302;

  @IdRes
  public static final int scrollIndicatorUp = 2131297303;

  /**
   * scrollView (2131297304), scroll_view (2131297305) and scrollview (2131297307) are three
   * distinct values. scrollable falls between the last two because 'a' (97) lies between '_' (95)
   * and 'v' (118).
   */
  @IdRes
  public static final int scrollView = 2131297304;

  @IdRes
  public static final int scroll_view = 2131297305;

  @IdRes
  public static final int scrollable = 2131297306;

  @IdRes
  public static final int scrollview = 2131297307;

  /**
   * The ten search_ fields span 2131297308 to 2131297317.
   */
  @IdRes
  public static final int search_badge = 2131297308;

  @IdRes
  public static final int search_bar = 2131297309;

  @IdRes
  public static final int search_button = 2131297310;

  @IdRes
  public static final int search_close_btn = 2131297311;

  @IdRes
  public static final int search_edit_frame = 2131297312;

  @IdRes
  public static final int search_go_btn = 2131297313;

  @IdRes
  public static final int search_mag_icon = 2131297314;

  @IdRes
  public static final int search_plate = 2131297315;

  @IdRes
  public static final int search_src_text = 2131297316;

  @IdRes
  public static final int search_voice_btn = 2131297317;

  @IdRes
  public static final int secondary = 2131297318;

  @IdRes
  public static final int selectLayout = 2131297319;

  @IdRes
  public static final int selectView = 2131297320;

  @IdRes
  public static final int select_dialog_listview = 2131297321;

  @IdRes
  public static final int selected = 2131297322;

  @IdRes
  public static final int selection_type = 2131297323;

  @IdRes
  public static final int sendBtn = 2131297324;

  @IdRes
  public static final int shape_container = 2131297325;

  @IdRes
  public static final int shortcut = 2131297326;

  @IdRes
  public static final int showCustom = 2131297327;

  @IdRes
  public static final int showHome = 2131297328;

  @IdRes
  public static final int showTitle = 2131297329;

  @IdRes
  public static final int shrink = 2131297330;

  @IdRes
  public static final int simpleRipple = 2131297331;

  @IdRes
  public static final int sin = 2131297332;

  @IdRes
  public static final int single_mode = 2131297333;

  @IdRes
  public static final int size = 2131297334;

  @IdRes
  public static final int size_container = 2131297335;

  @IdRes
  public static final int skipCollapsed = 2131297336;

  /**
   * The seven sl_ fields run from sl_audio at 2131297337 to sl_video at 2131297343.
   */
  @IdRes
  public static final int sl_audio = 2131297337;

  @IdRes
  public static final int sl_container = 2131297338;

  @IdRes
  public static final int sl_document = 2131297339;

  @IdRes
  public static final int sl_draw = 2131297340;

  @IdRes
  public static final int sl_image = 2131297341;

  @IdRes
  public static final int sl_pen_config_container = 2131297342;

  @IdRes
  public static final int sl_video = 2131297343;

  @IdRes
  public static final int slide = 2131297344;

  @IdRes
  public static final int slider_erase = 2131297345;

  @IdRes
  public static final int slider_w = 2131297346;

  @IdRes
  public static final int small = 2131297347;

  @IdRes
  public static final int smart_refresh = 2131297348;

  @IdRes
  public static final int snackbar_action = 2131297349;

  @IdRes
  public static final int snackbar_text = 2131297350;

  @IdRes
  public static final int snap = 2131297351;

  @IdRes
  public static final int snapMargins = 2131297352;

  @IdRes
  public static final int software = 2131297353;

  @IdRes
  public static final int spacer = 2131297354;

  @IdRes
  public static final int special_effects_controller_view_tag = 2131297355;

  @IdRes
  public static final int spline = 2131297356;

  @IdRes
  public static final int split_action_bar = 2131297357;

  @IdRes
  public static final int spread = 2131297358;

  @IdRes
  public static final int spread_inside = 2131297359;

  @IdRes
  public static final int square = 2131297360;

  @IdRes
  public static final int src_atop = 2131297361;

  @IdRes
  public static final int src_in = 2131297362;

  @IdRes
  public static final int src_over = 2131297363;

  /**
   * The six srl_ fields span 2131297364 to 2131297369, ending at srl_tag.
   */
  @IdRes
  public static final int srl_classics_arrow = 2131297364;

  @IdRes
  public static final int srl_classics_center = 2131297365;

  @IdRes
  public static final int srl_classics_progress = 2131297366;

  @IdRes
  public static final int srl_classics_title = 2131297367;

  @IdRes
  public static final int srl_classics_update = 2131297368;

  @IdRes
  public static final int srl_tag = 2131297369;

  @IdRes
  public static final int standard = 2131297370;

  @IdRes
  public static final int start = 2131297371;

  @IdRes
  public static final int startHorizontal = 2131297372;

  @IdRes
  public static final int startImageView = 2131297373;

  @IdRes
  public static final int startToEnd = 2131297374;

  @IdRes
  public static final int startVertical = 2131297375;

  /**
   * The eight state_ fields cover 2131297376 to 2131297383.
   */
  @IdRes
  public static final int state_current = 2131297376;

  @IdRes
  public static final int state_default = 2131297377;

  @IdRes
  public static final int state_exit = 2131297378;

  @IdRes
  public static final int state_origin = 2131297379;

  @IdRes
  public static final int state_temp = 2131297380;

  @IdRes
  public static final int state_thumb = 2131297381;

  @IdRes
  public static final int state_touch_drag = 2131297382;

  @IdRes
  public static final int state_touch_scale = 2131297383;

  @IdRes
  public static final int staticLayout = 2131297384;

  @IdRes
  public static final int staticPostLayout = 2131297385;

  @IdRes
  public static final int statusbarutil_fake_status_bar_view = 2131297386;

  @IdRes
  public static final int statusbarutil_translucent_view = 2131297387;

  @IdRes
  public static final int stop = 2131297388;

  @IdRes
  public static final int stretch = 2131297389;

  @IdRes
  public static final int submenuarrow = 2131297390;

  @IdRes
  public static final int submit_area = 2131297391;

  @IdRes
  public static final int sun = 2131297392;

  @IdRes
  public static final int sv_container = 2131297393;

  @IdRes
  public static final int sv_tag_container = 2131297394;

  @IdRes
  public static final int sweep_view = 2131297395;

  @IdRes
  public static final int swipe_content = 2131297396;

  @IdRes
  public static final int swipe_left = 2131297397;

  @IdRes
  public static final int swipe_right = 2131297398;

  @IdRes
  public static final int switch_finger = 2131297399;

  @IdRes
  public static final int switch_notify = 2131297400;

  @IdRes
  public static final int switch_pwd = 2131297401;

  @IdRes
  public static final int tabBar = 2131297402;

  @IdRes
  public static final int tabMode = 2131297403;

  /**
   * The 13 tag_ fields span 2131297404 to 2131297416.
   */
  @IdRes
  public static final int tag_accessibility_actions = 2131297404;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131297405;

  @IdRes
  public static final int tag_accessibility_heading = 2131297406;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131297407;

  @IdRes
  public static final int tag_on_apply_window_listener = 2131297408;

  @IdRes
  public static final int tag_on_receive_content_listener = 2131297409;

  @IdRes
  public static final int tag_on_receive_content_mime_types = 2131297410;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131297411;

  @IdRes
  public static final int tag_state_description = 2131297412;

  @IdRes
  public static final int tag_transition_group = 2131297413;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131297414;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131297415;

  @IdRes
  public static final int tag_window_insets_animation_callback = 2131297416;

  /**
   * The four test_ fields take 2131297417 to 2131297420.
   */
  @IdRes
  public static final int test_checkbox_android_button_tint = 2131297417;

  @IdRes
  public static final int test_checkbox_app_button_tint = 2131297418;

  @IdRes
  public static final int test_radiobutton_android_button_tint = 2131297419;

  @IdRes
  public static final int test_radiobutton_app_button_tint = 2131297420;

  /**
   * text (2131297421) and text2 come before textEnd because '2' (50) is less than 'E' (69).
   */
  @IdRes
  public static final int text = 2131297421;

  @IdRes
  public static final int text2 = 2131297422;

  @IdRes
  public static final int textEnd = 2131297423;

  @IdRes
  public static final int textSpacerNoButtons = 2131297424;

  @IdRes
  public static final int textSpacerNoTitle = 2131297425;

  @IdRes
  public static final int textStart = 2131297426;

  @IdRes
  public static final int textTop = 2131297427;

  @IdRes
  public static final int textView1 = 2131297428;

  @IdRes
  public static final int textView2 = 2131297429;

  @IdRes
  public static final int textWatcher = 2131297430;

  @IdRes
  public static final int text_input_end_icon = 2131297431;

  @IdRes
  public static final int text_input_error_icon = 2131297432;

  @IdRes
  public static final int text_input_start_icon = 2131297433;

  @IdRes
  public static final int textinput_counter = 2131297434;

  @IdRes
  public static final int textinput_error = 2131297435;

  @IdRes
  public static final int textinput_helper_text = 2131297436;

  @IdRes
  public static final int textinput_placeholder = 2131297437;

  @IdRes
  public static final int textinput_prefix_text = 2131297438;

  @IdRes
  public static final int textinput_suffix_text = 2131297439;

  @IdRes
  public static final int thumbView = 2131297440;

  @IdRes
  public static final int time = 2131297441;

  @IdRes
  public static final int time_layout = 2131297442;

  @IdRes
  public static final int title = 2131297443;

  @IdRes
  public static final int titleDividerNoCustom = 2131297444;

  @IdRes
  public static final int titleTextView = 2131297445;

  @IdRes
  public static final int title_container = 2131297446;

  @IdRes
  public static final int title_template = 2131297447;

  @IdRes
  public static final int toggle = 2131297448;

  @IdRes
  public static final int toolbarView = 2131297449;

  /**
   * The lowercase top is distinct from the all-caps TOP at 2131296278; the two are 1172 apart.
   */
  @IdRes
  public static final int top = 2131297450;

  @IdRes
  public static final int topPanel = 2131297451;

  @IdRes
  public static final int topRe = 2131297452;

  @IdRes
  public static final int touch_outside = 2131297453;

  @IdRes
  public static final int transitionToEnd = 2131297454;

  @IdRes
  public static final int transitionToStart = 2131297455;

  @IdRes
  public static final int transition_current_scene = 2131297456;

  @IdRes
  public static final int transition_layout_save = 2131297457;

  @IdRes
  public static final int transition_position = 2131297458;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131297459;

  @IdRes
  public static final int transition_transform = 2131297460;

  @IdRes
  public static final int triangle = 2131297461;

  /**
   * The tv_ block begins at tv_account (2131297462) and holds 152 fields, ending at tv_yes
   * (2131297613).
   */
  @IdRes
  public static final int tv_account = 2131297462;

  @IdRes
  public static final int tv_add = 2131297463;

  @IdRes
  public static final int tv_alright = 2131297464;

  @IdRes
  public static final int tv_apply_category = 2131297465;

  @IdRes
  public static final int tv_backup = 2131297466;

  @IdRes
  public static final int tv_cancel = 2131297467;

  @IdRes
  public static final int tv_category = 2131297468;

  /**
   * tv_category_0 to tv_category_4 take 2131297469 to 2131297473. Adding n to tv_category_0
   * reaches tv_category_n only while n stays between 0 and 4.
   */
  @IdRes
  public static final int tv_category_0 = 2131297469;

  @IdRes
  public static final int tv_category_1 = 2131297470;

  @IdRes
  public static final int tv_category_2 = 2131297471;

  @IdRes
  public static final int tv_category_3 = 2131297472;

  @IdRes
  public static final int tv_category_4 = 2131297473;

  @IdRes
  public static final int tv_category_name = 2131297474;

  @IdRes
  public static final int tv_char = 2131297475;

  @IdRes
  public static final int tv_check_title = 2131297476;

  @IdRes
  public static final int tv_choose = 2131297477;

  @IdRes
  public static final int tv_choose_time = 2131297478;

  @IdRes
  public static final int tv_close = 2131297479;

  @IdRes
  public static final int tv_color = 2131297480;

  @IdRes
  public static final int tv_confirm = 2131297481;

  @IdRes
  public static final int tv_content = 2131297482;

  @IdRes
  public static final int tv_continue_count = 2131297483;

  @IdRes
  public static final int tv_convert_pdf = 2131297484;

  @IdRes
  public static final int tv_count = 2131297485;

  @IdRes
  public static final int tv_course3 = 2131297486;

  @IdRes
  public static final int tv_create_time = 2131297487;

  @IdRes
  public static final int tv_custom = 2131297488;

  @IdRes
  public static final int tv_date = 2131297489;

  @IdRes
  public static final int tv_date_format = 2131297490;

  /**
   * tv_date_format_1 to tv_date_format_4 occupy 2131297491 to 2131297494, directly after
   * tv_date_format.
   */
  @IdRes
  public static final int tv_date_format_1 = 2131297491;

  @IdRes
  public static final int tv_date_format_2 = 2131297492;

  @IdRes
  public static final int tv_date_format_3 = 2131297493;

  @IdRes
  public static final int tv_date_format_4 = 2131297494;

  @IdRes
  public static final int tv_day_night = 2131297495;

  @IdRes
  public static final int tv_default = 2131297496;

  @IdRes
  public static final int tv_default_title = 2131297497;

  @IdRes
  public static final int tv_default_title_1 = 2131297498;

  @IdRes
  public static final int tv_default_title_2 = 2131297499;

  @IdRes
  public static final int tv_delete = 2131297500;

  @IdRes
  public static final int tv_download = 2131297501;

  @IdRes
  public static final int tv_download_and_view = 2131297502;

  @IdRes
  public static final int tv_drop_down = 2131297503;

  @IdRes
  public static final int tv_duration = 2131297504;

  @IdRes
  public static final int tv_edit = 2131297505;

  @IdRes
  public static final int tv_exit = 2131297506;

  @IdRes
  public static final int tv_favor_count = 2131297507;

  @IdRes
  public static final int tv_file_name = 2131297508;

  @IdRes
  public static final int tv_file_size = 2131297509;

  @IdRes
  public static final int tv_finger = 2131297510;

  @IdRes
  public static final int tv_finish = 2131297511;

  @IdRes
  public static final int tv_font = 2131297512;

  @IdRes
  public static final int tv_forget_pwd = 2131297513;

  @IdRes
  public static final int tv_good = 2131297514;

  @IdRes
  public static final int tv_google_backup_tips = 2131297515;

  @IdRes
  public static final int tv_got_it = 2131297516;

  @IdRes
  public static final int tv_import_file = 2131297517;

  @IdRes
  public static final int tv_import_video = 2131297518;

  @IdRes
  public static final int tv_language = 2131297519;

  @IdRes
  public static final int tv_last_sync_time = 2131297520;

  @IdRes
  public static final int tv_last_update = 2131297521;

  @IdRes
  public static final int tv_last_use = 2131297522;

  @IdRes
  public static final int tv_latter = 2131297523;

  @IdRes
  public static final int tv_lifetime = 2131297524;

  @IdRes
  public static final int tv_lifetime_throught_off = 2131297525;

  @IdRes
  public static final int tv_load_more_message = 2131297526;

  @IdRes
  public static final int tv_local_backup_path = 2131297527;

  @IdRes
  public static final int tv_login = 2131297528;

  @IdRes
  public static final int tv_login_email = 2131297529;

  @IdRes
  public static final int tv_lost_password = 2131297530;

  @IdRes
  public static final int tv_low = 2131297531;

  @IdRes
  public static final int tv_medium = 2131297532;

  @IdRes
  public static final int tv_modified_time = 2131297533;

  @IdRes
  public static final int tv_modify_password = 2131297534;

  @IdRes
  public static final int tv_month = 2131297535;

  @IdRes
  public static final int tv_name = 2131297536;

  @IdRes
  public static final int tv_new_note = 2131297537;

  @IdRes
  public static final int tv_no = 2131297538;

  @IdRes
  public static final int tv_no_backup = 2131297539;

  @IdRes
  public static final int tv_no_tag = 2131297540;

  @IdRes
  public static final int tv_not_really = 2131297541;

  @IdRes
  public static final int tv_note_search = 2131297542;

  @IdRes
  public static final int tv_number_0 = 2131297543;

  @IdRes
  public static final int tv_numbers = 2131297544;

  @IdRes
  public static final int tv_ok = 2131297545;

  @IdRes
  public static final int tv_orientation = 2131297546;

  @IdRes
  public static final int tv_orientation_0 = 2131297547;

  @IdRes
  public static final int tv_original = 2131297548;

  @IdRes
  public static final int tv_page = 2131297549;

  @IdRes
  public static final int tv_pager_indicator = 2131297550;

  @IdRes
  public static final int tv_pdf_name = 2131297551;

  @IdRes
  public static final int tv_pdf_quality = 2131297552;

  @IdRes
  public static final int tv_preview = 2131297553;

  @IdRes
  public static final int tv_price_lifetime = 2131297554;

  @IdRes
  public static final int tv_price_monthly = 2131297555;

  @IdRes
  public static final int tv_price_monthly_small = 2131297556;

  @IdRes
  public static final int tv_price_yearly = 2131297557;

  @IdRes
  public static final int tv_price_yearly_off_small = 2131297558;

  @IdRes
  public static final int tv_price_yearly_small = 2131297559;

  @IdRes
  public static final int tv_privacy_policy = 2131297560;

  @IdRes
  public static final int tv_progress = 2131297561;

  @IdRes
  public static final int tv_protect_confirm = 2131297562;

  @IdRes
  public static final int tv_quality = 2131297563;

  @IdRes
  public static final int tv_question = 2131297564;

  @IdRes
  public static final int tv_rate5 = 2131297565;

  @IdRes
  public static final int tv_rate_later = 2131297566;

  @IdRes
  public static final int tv_rate_now = 2131297567;

  @IdRes
  public static final int tv_reduce = 2131297568;

  @IdRes
  public static final int tv_register = 2131297569;

  @IdRes
  public static final int tv_remove_lock = 2131297570;

  @IdRes
  public static final int tv_repeat = 2131297571;

  @IdRes
  public static final int tv_restore = 2131297572;

  @IdRes
  public static final int tv_save = 2131297573;

  @IdRes
  public static final int tv_saving = 2131297574;

  @IdRes
  public static final int tv_search_count = 2131297575;

  @IdRes
  public static final int tv_search_result = 2131297576;

  @IdRes
  public static final int tv_self_account = 2131297577;

  @IdRes
  public static final int tv_self_login_status = 2131297578;

  @IdRes
  public static final int tv_send = 2131297579;

  @IdRes
  public static final int tv_set_question = 2131297580;

  @IdRes
  public static final int tv_share_pdf = 2131297581;

  @IdRes
  public static final int tv_size = 2131297582;

  @IdRes
  public static final int tv_start = 2131297583;

  @IdRes
  public static final int tv_subscribe = 2131297584;

  @IdRes
  public static final int tv_subscribe_desc = 2131297585;

  @IdRes
  public static final int tv_subscribe_desc_0 = 2131297586;

  @IdRes
  public static final int tv_subtitle = 2131297587;

  @IdRes
  public static final int tv_switch_lock = 2131297588;

  @IdRes
  public static final int tv_sync = 2131297589;

  @IdRes
  public static final int tv_tag_count = 2131297590;

  @IdRes
  public static final int tv_terms_of_use = 2131297591;

  @IdRes
  public static final int tv_text = 2131297592;

  @IdRes
  public static final int tv_tick = 2131297593;

  @IdRes
  public static final int tv_time = 2131297594;

  @IdRes
  public static final int tv_tips = 2131297595;

  @IdRes
  public static final int tv_tips_1 = 2131297596;

  /**
   * tv_title (2131297597), tv_title1 and tv_title_0 (2131297599) follow the rule that '1' (49)
   * sorts below '_' (95).
   */
  @IdRes
  public static final int tv_title = 2131297597;

  @IdRes
  public static final int tv_title1 = 2131297598;

  @IdRes
  public static final int tv_title_0 = 2131297599;

  @IdRes
  public static final int tv_total_count = 2131297600;

  @IdRes
  public static final int tv_trend = 2131297601;

  @IdRes
  public static final int tv_update = 2131297602;

  @IdRes
  public static final int tv_update_time = 2131297603;

  @IdRes
  public static final int tv_upgrade_to_pro = 2131297604;

  @IdRes
  public static final int tv_use = 2131297605;

  @IdRes
  public static final int tv_version = 2131297606;

  @IdRes
  public static final int tv_week = 2131297607;

  @IdRes
  public static final int tv_welcome_to = 2131297608;

  @IdRes
  public static final int tv_word = 2131297609;

  @IdRes
  public static final int tv_words = 2131297610;

  @IdRes
  public static final int tv_yearly = 2131297611;

  @IdRes
  public static final int tv_yearly_throught_off = 2131297612;

  @IdRes
  public static final int tv_yes = 2131297613;

  /**
   * The four txv_ fields span 2131297614 to 2131297617. txvdlgContent, txvdlgTitle and
   * txvdropdown_item follow them because 'd' is greater than '_'.
   */
  @IdRes
  public static final int txv_common_title = 2131297614;

  @IdRes
  public static final int txv_downloaddesc = 2131297615;

  @IdRes
  public static final int txv_downloading_desc = 2131297616;

  @IdRes
  public static final int txv_progress = 2131297617;

  @IdRes
  public static final int txvdlgContent = 2131297618;

  @IdRes
  public static final int txvdlgTitle = 2131297619;

  @IdRes
  public static final int txvdropdown_item = 2131297620;

  @IdRes
  public static final int unchecked = 2131297621;

  @IdRes
  public static final int uncheckedView = 2131297622;

  @IdRes
  public static final int uniform = 2131297623;

  @IdRes
  public static final int unlabeled = 2131297624;

  @IdRes
  public static final int up = 2131297625;

  @IdRes
  public static final int useLogo = 2131297626;

  @IdRes
  public static final int vertical = 2131297627;

  /**
   * view1 to view4 (2131297628 to 2131297631) come before every view_ name because digits sort
   * below '_'.
   */
  @IdRes
  public static final int view1 = 2131297628;

  @IdRes
  public static final int view2 = 2131297629;

  @IdRes
  public static final int view3 = 2131297630;

  @IdRes
  public static final int view4 = 2131297631;

  @IdRes
  public static final int view_alpha = 2131297632;

  @IdRes
  public static final int view_background = 2131297633;

  @IdRes
  public static final int view_bar_line = 2131297634;

  @IdRes
  public static final int view_circle = 2131297635;

  @IdRes
  public static final int view_container = 2131297636;

  @IdRes
  public static final int view_dot = 2131297637;

  @IdRes
  public static final int view_gradient = 2131297638;

  @IdRes
  public static final int view_image_attach_dot = 2131297639;

  @IdRes
  public static final int view_image_background_dot = 2131297640;

  @IdRes
  public static final int view_image_import_dot = 2131297641;

  @IdRes
  public static final int view_image_watcher = 2131297642;

  @IdRes
  public static final int view_line = 2131297643;

  @IdRes
  public static final int view_model = 2131297644;

  @IdRes
  public static final int view_offset_helper = 2131297645;

  @IdRes
  public static final int view_pwd_line = 2131297646;

  @IdRes
  public static final int view_selecter_border = 2131297647;

  @IdRes
  public static final int view_space = 2131297648;

  @IdRes
  public static final int view_split = 2131297649;

  /**
   * The three view_tree_ fields are consecutive at 2131297650 to 2131297652.
   */
  @IdRes
  public static final int view_tree_lifecycle_owner = 2131297650;

  @IdRes
  public static final int view_tree_saved_state_registry_owner = 2131297651;

  @IdRes
  public static final int view_tree_view_model_store_owner = 2131297652;

  @IdRes
  public static final int viewsplit = 2131297653;

  @IdRes
  public static final int visible = 2131297654;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131297655;

  /**
   * The four vp_ fields span 2131297656 to 2131297659.
   */
  @IdRes
  public static final int vp_container = 2131297656;

  @IdRes
  public static final int vp_month = 2131297657;

  @IdRes
  public static final int vp_pager = 2131297658;

  @IdRes
  public static final int vp_week = 2131297659;

  @IdRes
  public static final int vv_divider = 2131297660;

  @IdRes
  public static final int weChat = 2131297661;

  @IdRes
  public static final int web = 2131297662;

  @IdRes
  public static final int webview = 2131297663;

  /**
   * The 26 wheel_picker_ fields run from 2131297664 to 2131297689, grouped by the word after the
   * prefix: date, linkage, number, option, time.
   */
  @IdRes
  public static final int wheel_picker_date_day_label = 2131297664;

  @IdRes
  public static final int wheel_picker_date_day_wheel = 2131297665;

  @IdRes
  public static final int wheel_picker_date_month_label = 2131297666;

  @IdRes
  public static final int wheel_picker_date_month_wheel = 2131297667;

  @IdRes
  public static final int wheel_picker_date_wheel = 2131297668;

  @IdRes
  public static final int wheel_picker_date_year_label = 2131297669;

  @IdRes
  public static final int wheel_picker_date_year_wheel = 2131297670;

  @IdRes
  public static final int wheel_picker_linkage_first_label = 2131297671;

  @IdRes
  public static final int wheel_picker_linkage_first_wheel = 2131297672;

  @IdRes
  public static final int wheel_picker_linkage_loading = 2131297673;

  @IdRes
  public static final int wheel_picker_linkage_second_label = 2131297674;

  @IdRes
  public static final int wheel_picker_linkage_second_wheel = 2131297675;

  @IdRes
  public static final int wheel_picker_linkage_third_label = 2131297676;

  @IdRes
  public static final int wheel_picker_linkage_third_wheel = 2131297677;

  @IdRes
  public static final int wheel_picker_number_label = 2131297678;

  @IdRes
  public static final int wheel_picker_number_wheel = 2131297679;

  @IdRes
  public static final int wheel_picker_option_label = 2131297680;

  @IdRes
  public static final int wheel_picker_option_wheel = 2131297681;

  @IdRes
  public static final int wheel_picker_time_hour_label = 2131297682;

  @IdRes
  public static final int wheel_picker_time_hour_wheel = 2131297683;

  @IdRes
  public static final int wheel_picker_time_meridiem_wheel = 2131297684;

  @IdRes
  public static final int wheel_picker_time_minute_label = 2131297685;

  @IdRes
  public static final int wheel_picker_time_minute_wheel = 2131297686;

  @IdRes
  public static final int wheel_picker_time_second_label = 2131297687;

  @IdRes
  public static final int wheel_picker_time_second_wheel = 2131297688;

  @IdRes
  public static final int wheel_picker_time_wheel = 2131297689;

  @IdRes
  public static final int wide = 2131297690;

  @IdRes
  public static final int withText = 2131297691;

  @IdRes
  public static final int withinBounds = 2131297692;

  @IdRes
  public static final int wordCountTextView = 2131297693;

  /**
   * wrap (2131297694) and wrap_content (2131297695) are separate values under the prefix rule.
   */
  @IdRes
  public static final int wrap = 2131297694;

  @IdRes
  public static final int wrap_content = 2131297695;

  /**
   * xpopup_divider, xpopup_divider1 and xpopup_divider2 are consecutive, starting at 2131297696.
   */
  @IdRes
  public static final int xpopup_divider = 2131297696;

  @IdRes
  public static final int xpopup_divider1 = 2131297697;

  @IdRes
  public static final int xpopup_divider2 = 2131297698;

  @IdRes
  public static final int year_month = 2131297699;

  @IdRes
  public static final int year_month_day = 2131297700;

  /**
   * zero_corner_chip is the last field and holds the highest value, 2131297701, which is
   * 2131296256 plus 1445.
   */
  @IdRes
  public static final int zero_corner_chip = 2131297701;

  /**
   * Keeps the class from being instantiated, so every field is read statically, for example
   * R$id.tv_title.
   */
  private R$id() {}
}
