package com.calvora.app;

/**
 * Application resources.
 */
public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int availability_hours = 2130903040;
    }

    public static final class attr {
        private attr() {}

        public static final int arrowTint = 2130968640;
        public static final int bar_active_color = 2130968669;
        public static final int bar_enabled = 2130968670;
        public static final int bar_error_color = 2130968671;
        public static final int bar_height = 2130968673;
        public static final int bar_inactive_color = 2130968674;
        public static final int bar_margin = 2130968675;
        public static final int bar_margin_bottom = 2130968676;
        public static final int bar_margin_left = 2130968677;
        public static final int bar_margin_right = 2130968678;
        public static final int bar_margin_top = 2130968679;
        public static final int bar_success_color = 2130968680;
        public static final int box_margin = 2130968716;
        public static final int box_margin_bottom = 2130968717;
        public static final int box_margin_left = 2130968718;
        public static final int box_margin_right = 2130968719;
        public static final int box_margin_top = 2130968720;
        public static final int cornerRadius = 2130968906;
        public static final int dividerColor = 2130968951;
        public static final int dividerStartOffset = 2130968956;
        public static final int dividerTextColor = 2130968957;
        public static final int dividerTitles = 2130968959;
        public static final int eachRowHeight = 2130968981;
        public static final int height = 2130969094;
        public static final int hide_otp = 2130969105;
        public static final int hide_otp_drawable = 2130969106;
        public static final int hint = 2130969107;
        public static final int icon = 2130969118;
        public static final int iconTint = 2130969124;
        public static final int isET = 2130969146;
        public static final int isEditable = 2130969147;
        public static final int isEnabled = 2130969148;
        public static final int isLarge = 2130969149;
        public static final int isLoading = 2130969151;
        public static final int isPassword = 2130969154;
        public static final int isPhoneET = 2130969155;
        public static final int leftDrawable = 2130969273;
        public static final int leftIconTint = 2130969274;
        public static final int length = 2130969275;
        public static final int minimumPercentage = 2130969381;
        public static final int numberOfRows = 2130969431;
        public static final int otp = 2130969440;
        public static final int otp_box_background = 2130969441;
        public static final int otp_box_background_active = 2130969442;
        public static final int otp_box_background_error = 2130969443;
        public static final int otp_box_background_inactive = 2130969444;
        public static final int otp_box_background_success = 2130969445;
        public static final int otp_text_size = 2130969446;
        public static final int placeholder = 2130969473;
        public static final int placeholderBold = 2130969475;
        public static final int placeholderSize = 2130969476;
        public static final int placeholderTextColor = 2130969479;
        public static final int rightDrawable = 2130969526;
        public static final int rightIconTint = 2130969527;
        public static final int shadow = 2130969556;
        public static final int showArrow = 2130969565;
        public static final int showPlaceHolderOnEmpty = 2130969571;
        public static final int text_typeface = 2130969743;
        public static final int title = 2130969769;
        public static final int titleBold = 2130969770;
        public static final int titleColor = 2130969773;
        public static final int titleLineCount = 2130969775;
        public static final int titleSize = 2130969783;
        public static final int width = 2130969852;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131099681;
        public static final int button_bg = 2131099692;
        public static final int button_bg_light = 2131099693;
        public static final int clickable_text_color = 2131099701;
        public static final int colorAccent = 2131099702;
        public static final int colorPrimary = 2131099703;
        public static final int compartment_selected = 2131099716;
        public static final int divider_color = 2131099759;
        public static final int gray = 2131099772;
        public static final int gray_400 = 2131099773;
        public static final int gray_600 = 2131099774;
        public static final int light_blue_400 = 2131099778;
        public static final int light_blue_600 = 2131099779;
        public static final int lighter_blue = 2131099780;
        public static final int main_background = 2131100099;
        public static final int md_amber_100 = 2131100204;
        public static final int md_amber_200 = 2131100205;
        public static final int md_amber_300 = 2131100206;
        public static final int md_amber_400 = 2131100207;
        public static final int md_amber_50 = 2131100208;
        public static final int md_amber_500 = 2131100209;
        public static final int md_amber_600 = 2131100210;
        public static final int md_amber_700 = 2131100211;
        public static final int md_amber_800 = 2131100212;
        public static final int md_amber_900 = 2131100213;
        public static final int md_amber_A100 = 2131100214;
        public static final int md_amber_A200 = 2131100215;
        public static final int md_amber_A400 = 2131100216;
        public static final int md_amber_A700 = 2131100217;
        public static final int md_black_1000 = 2131100218;
        public static final int md_blue_100 = 2131100219;
        public static final int md_blue_200 = 2131100220;
        public static final int md_blue_25 = 2131100221;
        public static final int md_blue_300 = 2131100222;
        public static final int md_blue_400 = 2131100223;
        public static final int md_blue_50 = 2131100224;
        public static final int md_blue_500 = 2131100225;
        public static final int md_blue_600 = 2131100226;
        public static final int md_blue_700 = 2131100227;
        public static final int md_blue_800 = 2131100228;
        public static final int md_blue_900 = 2131100229;
        public static final int md_blue_A100 = 2131100230;
        public static final int md_blue_A200 = 2131100231;
        public static final int md_blue_A400 = 2131100232;
        public static final int md_blue_A700 = 2131100233;
        public static final int md_blue_grey_100 = 2131100234;
        public static final int md_blue_grey_200 = 2131100235;
        public static final int md_blue_grey_300 = 2131100236;
        public static final int md_blue_grey_400 = 2131100237;
        public static final int md_blue_grey_50 = 2131100238;
        public static final int md_blue_grey_500 = 2131100239;
        public static final int md_blue_grey_600 = 2131100240;
        public static final int md_blue_grey_700 = 2131100241;
        public static final int md_blue_grey_800 = 2131100242;
        public static final int md_blue_grey_900 = 2131100243;
        public static final int md_brown_100 = 2131100244;
        public static final int md_brown_200 = 2131100245;
        public static final int md_brown_300 = 2131100246;
        public static final int md_brown_400 = 2131100247;
        public static final int md_brown_50 = 2131100248;
        public static final int md_brown_500 = 2131100249;
        public static final int md_brown_600 = 2131100250;
        public static final int md_brown_700 = 2131100251;
        public static final int md_brown_800 = 2131100252;
        public static final int md_brown_900 = 2131100253;
        public static final int md_cyan_100 = 2131100256;
        public static final int md_cyan_200 = 2131100257;
        public static final int md_cyan_300 = 2131100258;
        public static final int md_cyan_400 = 2131100259;
        public static final int md_cyan_50 = 2131100260;
        public static final int md_cyan_500 = 2131100261;
        public static final int md_cyan_600 = 2131100262;
        public static final int md_cyan_700 = 2131100263;
        public static final int md_cyan_800 = 2131100264;
        public static final int md_cyan_900 = 2131100265;
        public static final int md_cyan_A100 = 2131100266;
        public static final int md_cyan_A200 = 2131100267;
        public static final int md_cyan_A400 = 2131100268;
        public static final int md_cyan_A700 = 2131100269;
        public static final int md_deep_orange_100 = 2131100270;
        public static final int md_deep_orange_200 = 2131100271;
        public static final int md_deep_orange_300 = 2131100272;
        public static final int md_deep_orange_400 = 2131100273;
        public static final int md_deep_orange_50 = 2131100274;
        public static final int md_deep_orange_500 = 2131100275;
        public static final int md_deep_orange_600 = 2131100276;
        public static final int md_deep_orange_700 = 2131100277;
        public static final int md_deep_orange_800 = 2131100278;
        public static final int md_deep_orange_900 = 2131100279;
        public static final int md_deep_orange_A100 = 2131100280;
        public static final int md_deep_orange_A200 = 2131100281;
        public static final int md_deep_orange_A400 = 2131100282;
        public static final int md_deep_orange_A700 = 2131100283;
        public static final int md_deep_purple_100 = 2131100284;
        public static final int md_deep_purple_200 = 2131100285;
        public static final int md_deep_purple_300 = 2131100286;
        public static final int md_deep_purple_400 = 2131100287;
        public static final int md_deep_purple_50 = 2131100288;
        public static final int md_deep_purple_500 = 2131100289;
        public static final int md_deep_purple_600 = 2131100290;
        public static final int md_deep_purple_700 = 2131100291;
        public static final int md_deep_purple_800 = 2131100292;
        public static final int md_deep_purple_900 = 2131100293;
        public static final int md_deep_purple_A100 = 2131100294;
        public static final int md_deep_purple_A200 = 2131100295;
        public static final int md_deep_purple_A400 = 2131100296;
        public static final int md_deep_purple_A700 = 2131100297;
        public static final int md_green_100 = 2131100302;
        public static final int md_green_200 = 2131100303;
        public static final int md_green_300 = 2131100304;
        public static final int md_green_400 = 2131100305;
        public static final int md_green_50 = 2131100306;
        public static final int md_green_500 = 2131100307;
        public static final int md_green_600 = 2131100308;
        public static final int md_green_700 = 2131100309;
        public static final int md_green_800 = 2131100310;
        public static final int md_green_900 = 2131100311;
        public static final int md_green_A100 = 2131100312;
        public static final int md_green_A200 = 2131100313;
        public static final int md_green_A400 = 2131100314;
        public static final int md_green_A700 = 2131100315;
        public static final int md_grey_100 = 2131100316;
        public static final int md_grey_200 = 2131100317;
        public static final int md_grey_300 = 2131100318;
        public static final int md_grey_400 = 2131100319;
        public static final int md_grey_50 = 2131100320;
        public static final int md_grey_500 = 2131100321;
        public static final int md_grey_600 = 2131100322;
        public static final int md_grey_700 = 2131100323;
        public static final int md_grey_800 = 2131100324;
        public static final int md_grey_900 = 2131100325;
        public static final int md_indigo_100 = 2131100326;
        public static final int md_indigo_200 = 2131100327;
        public static final int md_indigo_300 = 2131100328;
        public static final int md_indigo_400 = 2131100329;
        public static final int md_indigo_50 = 2131100330;
        public static final int md_indigo_500 = 2131100331;
        public static final int md_indigo_600 = 2131100332;
        public static final int md_indigo_700 = 2131100333;
        public static final int md_indigo_800 = 2131100334;
        public static final int md_indigo_900 = 2131100335;
        public static final int md_indigo_A100 = 2131100336;
        public static final int md_indigo_A200 = 2131100337;
        public static final int md_indigo_A400 = 2131100338;
        public static final int md_indigo_A700 = 2131100339;
        public static final int md_light_blue_100 = 2131100340;
        public static final int md_light_blue_200 = 2131100341;
        public static final int md_light_blue_300 = 2131100342;
        public static final int md_light_blue_400 = 2131100343;
        public static final int md_light_blue_50 = 2131100344;
        public static final int md_light_blue_500 = 2131100345;
        public static final int md_light_blue_600 = 2131100346;
        public static final int md_light_blue_700 = 2131100347;
        public static final int md_light_blue_800 = 2131100348;
        public static final int md_light_blue_900 = 2131100349;
        public static final int md_light_blue_A100 = 2131100350;
        public static final int md_light_blue_A200 = 2131100351;
        public static final int md_light_blue_A400 = 2131100352;
        public static final int md_light_blue_A700 = 2131100353;
        public static final int md_light_green_100 = 2131100354;
        public static final int md_light_green_200 = 2131100355;
        public static final int md_light_green_300 = 2131100356;
        public static final int md_light_green_400 = 2131100357;
        public static final int md_light_green_50 = 2131100358;
        public static final int md_light_green_500 = 2131100359;
        public static final int md_light_green_600 = 2131100360;
        public static final int md_light_green_700 = 2131100361;
        public static final int md_light_green_800 = 2131100362;
        public static final int md_light_green_900 = 2131100363;
        public static final int md_light_green_A100 = 2131100364;
        public static final int md_light_green_A200 = 2131100365;
        public static final int md_light_green_A400 = 2131100366;
        public static final int md_light_green_A700 = 2131100367;
        public static final int md_lime_100 = 2131100368;
        public static final int md_lime_200 = 2131100369;
        public static final int md_lime_300 = 2131100370;
        public static final int md_lime_400 = 2131100371;
        public static final int md_lime_50 = 2131100372;
        public static final int md_lime_500 = 2131100373;
        public static final int md_lime_600 = 2131100374;
        public static final int md_lime_700 = 2131100375;
        public static final int md_lime_800 = 2131100376;
        public static final int md_lime_900 = 2131100377;
        public static final int md_lime_A100 = 2131100378;
        public static final int md_lime_A200 = 2131100379;
        public static final int md_lime_A400 = 2131100380;
        public static final int md_lime_A700 = 2131100381;
        public static final int md_orange_100 = 2131100383;
        public static final int md_orange_200 = 2131100384;
        public static final int md_orange_300 = 2131100385;
        public static final int md_orange_400 = 2131100386;
        public static final int md_orange_50 = 2131100387;
        public static final int md_orange_500 = 2131100388;
        public static final int md_orange_600 = 2131100389;
        public static final int md_orange_700 = 2131100390;
        public static final int md_orange_800 = 2131100391;
        public static final int md_orange_900 = 2131100392;
        public static final int md_orange_A100 = 2131100393;
        public static final int md_orange_A200 = 2131100394;
        public static final int md_orange_A400 = 2131100395;
        public static final int md_orange_A700 = 2131100396;
        public static final int md_pink_100 = 2131100397;
        public static final int md_pink_200 = 2131100398;
        public static final int md_pink_300 = 2131100399;
        public static final int md_pink_400 = 2131100400;
        public static final int md_pink_50 = 2131100401;
        public static final int md_pink_500 = 2131100402;
        public static final int md_pink_600 = 2131100403;
        public static final int md_pink_700 = 2131100404;
        public static final int md_pink_800 = 2131100405;
        public static final int md_pink_900 = 2131100406;
        public static final int md_pink_A100 = 2131100407;
        public static final int md_pink_A200 = 2131100408;
        public static final int md_pink_A400 = 2131100409;
        public static final int md_pink_A700 = 2131100410;
        public static final int md_purple_100 = 2131100411;
        public static final int md_purple_200 = 2131100412;
        public static final int md_purple_300 = 2131100413;
        public static final int md_purple_400 = 2131100414;
        public static final int md_purple_50 = 2131100415;
        public static final int md_purple_500 = 2131100416;
        public static final int md_purple_600 = 2131100417;
        public static final int md_purple_700 = 2131100418;
        public static final int md_purple_800 = 2131100419;
        public static final int md_purple_900 = 2131100420;
        public static final int md_purple_A100 = 2131100421;
        public static final int md_purple_A200 = 2131100422;
        public static final int md_purple_A400 = 2131100423;
        public static final int md_purple_A700 = 2131100424;
        public static final int md_red_100 = 2131100425;
        public static final int md_red_200 = 2131100426;
        public static final int md_red_300 = 2131100427;
        public static final int md_red_400 = 2131100428;
        public static final int md_red_50 = 2131100429;
        public static final int md_red_500 = 2131100430;
        public static final int md_red_600 = 2131100431;
        public static final int md_red_700 = 2131100432;
        public static final int md_red_800 = 2131100433;
        public static final int md_red_900 = 2131100434;
        public static final int md_red_A100 = 2131100435;
        public static final int md_red_A200 = 2131100436;
        public static final int md_red_A400 = 2131100437;
        public static final int md_red_A700 = 2131100438;
        public static final int md_teal_100 = 2131100439;
        public static final int md_teal_200 = 2131100440;
        public static final int md_teal_300 = 2131100441;
        public static final int md_teal_400 = 2131100442;
        public static final int md_teal_50 = 2131100443;
        public static final int md_teal_500 = 2131100444;
        public static final int md_teal_600 = 2131100445;
        public static final int md_teal_700 = 2131100446;
        public static final int md_teal_800 = 2131100447;
        public static final int md_teal_900 = 2131100448;
        public static final int md_teal_A100 = 2131100449;
        public static final int md_teal_A200 = 2131100450;
        public static final int md_teal_A400 = 2131100451;
        public static final int md_teal_A700 = 2131100452;
        public static final int md_white_1000 = 2131100453;
        public static final int md_yellow_100 = 2131100454;
        public static final int md_yellow_200 = 2131100455;
        public static final int md_yellow_300 = 2131100456;
        public static final int md_yellow_400 = 2131100457;
        public static final int md_yellow_50 = 2131100458;
        public static final int md_yellow_500 = 2131100459;
        public static final int md_yellow_600 = 2131100460;
        public static final int md_yellow_700 = 2131100461;
        public static final int md_yellow_800 = 2131100462;
        public static final int md_yellow_900 = 2131100463;
        public static final int md_yellow_A100 = 2131100464;
        public static final int md_yellow_A200 = 2131100465;
        public static final int md_yellow_A400 = 2131100466;
        public static final int md_yellow_A700 = 2131100467;
        public static final int purple_200 = 2131100530;
        public static final int purple_500 = 2131100531;
        public static final int purple_700 = 2131100532;
        public static final int red = 2131100534;
        public static final int teal_200 = 2131100547;
        public static final int teal_700 = 2131100548;
        public static final int text_color = 2131100552;
        public static final int text_shadow = 2131100553;
        public static final int title_color = 2131100556;
        public static final int toolbar_text_color = 2131100557;
        public static final int toolbar_tint_color = 2131100558;
        public static final int transparent = 2131100561;
        public static final int transparent_2 = 2131100562;
        public static final int transparent_3 = 2131100563;
        public static final int transparent_red = 2131100564;
        public static final int white = 2131100565;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int fab_margin = 2131165369;
        public static final int fragment_horizontal_margin = 2131165373;
        public static final int fragment_vertical_margin = 2131165374;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_active_booking = 2131230809;
        public static final int bg_availability_occupied = 2131230810;
        public static final int bg_availability_shared = 2131230811;
        public static final int bg_border = 2131230812;
        public static final int bg_border_unselected = 2131230813;
        public static final int bg_bottom_rounded = 2131230814;
        public static final int bg_compartment_selected = 2131230815;
        public static final int bg_compartment_unselected = 2131230816;
        public static final int bg_half_transparent = 2131230817;
        public static final int bg_red_grad = 2131230819;
        public static final int bg_red_transparent = 2131230820;
        public static final int bg_round_blue = 2131230821;
        public static final int bg_round_edit_text = 2131230822;
        public static final int bg_round_white = 2131230823;
        public static final int bg_rounded = 2131230824;
        public static final int bg_top_rounded = 2131230825;
        public static final int bottom_sheet_bg = 2131230826;
        public static final int button_bg_selector = 2131230835;
        public static final int custom_progress = 2131230855;
        public static final int ic_arrow = 2131230942;
        public static final int ic_arrow_left = 2131230943;
        public static final int ic_avatar = 2131230944;
        public static final int ic_basketball = 2131230945;
        public static final int ic_bt_connection = 2131230946;
        public static final int ic_calendar = 2131230947;
        public static final int ic_camera = 2131230948;
        public static final int ic_close = 2131230950;
        public static final int ic_contact_header = 2131230951;
        public static final int ic_dashboard_black_24dp = 2131230952;
        public static final int ic_decrease = 2131230953;
        public static final int ic_decrease_open = 2131230954;
        public static final int ic_download = 2131230955;
        public static final int ic_downloaded = 2131230956;
        public static final int ic_email = 2131230957;
        public static final int ic_envelope = 2131230958;
        public static final int ic_eye = 2131230959;
        public static final int ic_file = 2131230960;
        public static final int ic_globe = 2131230961;
        public static final int ic_guard = 2131230962;
        public static final int ic_home_black_24dp = 2131230963;
        public static final int ic_home_help = 2131230964;
        public static final int ic_increase = 2131230965;
        public static final int ic_increase_open = 2131230966;
        public static final int ic_info = 2131230967;
        public static final int ic_key = 2131230968;
        public static final int ic_launcher_background = 2131230970;
        public static final int ic_launcher_foreground = 2131230971;
        public static final int ic_lifesaver = 2131230972;
        public static final int ic_list = 2131230973;
        public static final int ic_lock = 2131230974;
        public static final int ic_lock_body = 2131230975;
        public static final int ic_lock_curve = 2131230976;
        public static final int ic_lock_open = 2131230977;
        public static final int ic_locked = 2131230978;
        public static final int ic_logo = 2131230979;
        public static final int ic_logo_hd = 2131230980;
        public static final int ic_logo_no_text = 2131230981;
        public static final int ic_logo_tiny = 2131230982;
        public static final int ic_man_rope_hd = 2131230986;
        public static final int ic_man_running = 2131230987;
        public static final int ic_map = 2131230988;
        public static final int ic_marker = 2131230989;
        public static final int ic_marker_hd = 2131230990;
        public static final int ic_marker_small = 2131230991;
        public static final int ic_marker_tiny = 2131230992;
        public static final int ic_message_bubble = 2131230993;
        public static final int ic_no_camera = 2131230998;
        public static final int ic_note = 2131230999;
        public static final int ic_notifications_black_24dp = 2131231000;
        public static final int ic_onboarding_circle1 = 2131231001;
        public static final int ic_onboarding_circle2 = 2131231002;
        public static final int ic_onboarding_circle3 = 2131231003;
        public static final int ic_pencil = 2131231004;
        public static final int ic_person = 2131231005;
        public static final int ic_phone = 2131231006;
        public static final int ic_pin = 2131231007;
        public static final int ic_pin_disabled = 2131231008;
        public static final int ic_pin_paid = 2131231009;
        public static final int ic_profile = 2131231010;
        public static final int ic_reload = 2131231011;
        public static final int ic_search = 2131231012;
        public static final int ic_selected = 2131231013;
        public static final int ic_settings = 2131231014;
        public static final int ic_signout = 2131231015;
        public static final int ic_success = 2131231016;
        public static final int ic_video = 2131231018;
        public static final int ic_video_placeholder = 2131231019;
        public static final int line = 2131231020;
        public static final int onboarding_selected_dot_blue = 2131231074;
        public static final int onboarding_unselected_dot_blue = 2131231075;
        public static final int onboarding_viewpager_selector_blue = 2131231076;
        public static final int shadow_border = 2131231077;
    }

    public static final class id {
        private id() {}

        public static final int btnAgree = 2131361899;
        public static final int btnBook = 2131361900;
        public static final int btnContinue = 2131361901;
        public static final int btnExplore = 2131361902;
        public static final int btnFinish = 2131361903;
        public static final int btnForgot = 2131361904;
        public static final int btnHistory = 2131361905;
        public static final int btnList = 2131361906;
        public static final int btnLogin = 2131361907;
        public static final int btnLogout = 2131361908;
        public static final int btnMap = 2131361909;
        public static final int btnOk = 2131361910;
        public static final int btnRegister = 2131361911;
        public static final int btnResetBox = 2131361912;
        public static final int btnScheduled = 2131361913;
        public static final int btnSendFeedback = 2131361914;
        public static final int btnSendReport = 2131361915;
        public static final int cbConsent = 2131361922;
        public static final int cbDSGVO = 2131361923;
        public static final int cbNewsletter = 2131361924;
        public static final int clActiveBooking = 2131361942;
        public static final int clBoxItem = 2131361943;
        public static final int clBoxSelectionView = 2131361944;
        public static final int clButton = 2131361945;
        public static final int clChangePW = 2131361946;
        public static final int clCompartment = 2131361947;
        public static final int clCountryCode = 2131361948;
        public static final int clEmailPassword = 2131361949;
        public static final int clFaq = 2131361950;
        public static final int clMyBooking = 2131361951;
        public static final int clOTPLayout = 2131361952;
        public static final int clOnboardingButtons = 2131361953;
        public static final int clOnboardingDescFirst = 2131361954;
        public static final int clOnboardingDescSecond = 2131361955;
        public static final int clOnboardingDescThird = 2131361956;
        public static final int clOnboardingMain = 2131361957;
        public static final int clOpenBox = 2131361958;
        public static final int clOpenBoxDialogToolbar = 2131361959;
        public static final int clQuantity = 2131361960;
        public static final int clSearchView = 2131361961;
        public static final int clSelectedBoxView = 2131361962;
        public static final int clSendFeedback = 2131361963;
        public static final int clSendReport = 2131361964;
        public static final int clShareBox = 2131361965;
        public static final int clTimeSelector = 2131361966;
        public static final int clToolbarView = 2131361967;
        public static final int clVideoImage = 2131361968;
        public static final int container = 2131361979;
        public static final int cvAccountInfo = 2131361991;
        public static final int cvAddressInfo = 2131361992;
        public static final int cvCompartment = 2131361993;
        public static final int cvConsentInfo = 2131361994;
        public static final int cvContact = 2131361995;
        public static final int cvContainer = 2131361996;
        public static final int cvDate = 2131361997;
        public static final int cvLeftImage = 2131361998;
        public static final int cvLegal = 2131361999;
        public static final int cvMyBooking = 2131362000;
        public static final int cvNewsletterInfo = 2131362001;
        public static final int cvPersonalInfo = 2131362002;
        public static final int cvProfile = 2131362003;
        public static final int cvReloadPhoto = 2131362004;
        public static final int cvSelectedDateBg = 2131362005;
        public static final int cvSelectedPhoto = 2131362006;
        public static final int cvSelectedTimeslotBg = 2131362007;
        public static final int cvSendFeedback = 2131362008;
        public static final int cvSendReport = 2131362009;
        public static final int cvSupport = 2131362010;
        public static final int etBirthDate = 2131362056;
        public static final int etCity = 2131362057;
        public static final int etClubID = 2131362058;
        public static final int etCurrentPassword = 2131362059;
        public static final int etEmail = 2131362060;
        public static final int etEmailRepeat = 2131362061;
        public static final int etFirstName = 2131362062;
        public static final int etLastName = 2131362063;
        public static final int etMessage = 2131362064;
        public static final int etNewPassword = 2131362065;
        public static final int etPassword = 2131362066;
        public static final int etPasswordRepeat = 2131362067;
        public static final int etPhoneNumber = 2131362068;
        public static final int etRepeatPassword = 2131362069;
        public static final int etSearch = 2131362070;
        public static final int etStreet = 2131362071;
        public static final int etUsername = 2131362072;
        public static final int etZipCode = 2131362073;
        public static final int et_inp = 2131362074;
        public static final int guideline_vertical_center = 2131362160;
        public static final int ibTakePhoto = 2131362170;
        public static final int itvChangeLanguage = 2131362185;
        public static final int itvChangePassword = 2131362186;
        public static final int itvContactCalvoRa = 2131362187;
        public static final int itvFAQ = 2131362188;
        public static final int itvMyProfile = 2131362189;
        public static final int itvPrivacyPolicy = 2131362190;
        public static final int itvReport = 2131362191;
        public static final int itvSendFeedback = 2131362192;
        public static final int itvTerms = 2131362193;
        public static final int ivArrow = 2131362194;
        public static final int ivBack = 2131362195;
        public static final int ivBoxClose = 2131362196;
        public static final int ivBoxDetails = 2131362197;
        public static final int ivClose = 2131362198;
        public static final int ivCompartment = 2131362199;
        public static final int ivCompartmentQuantity = 2131362200;
        public static final int ivConnect = 2131362201;
        public static final int ivConnectBg = 2131362202;
        public static final int ivContact = 2131362203;
        public static final int ivDate = 2131362204;
        public static final int ivDecrease = 2131362205;
        public static final int ivGallery = 2131362206;
        public static final int ivHelp = 2131362207;
        public static final int ivIncrease = 2131362208;
        public static final int ivLeftIcon = 2131362209;
        public static final int ivLock = 2131362210;
        public static final int ivLockCurve = 2131362211;
        public static final int ivLocked = 2131362212;
        public static final int ivLogo = 2131362213;
        public static final int ivMyBookingShared = 2131362214;
        public static final int ivOnboardingBg = 2131362215;
        public static final int ivOnboardingCircleFirst = 2131362216;
        public static final int ivOnboardingCircleSecond = 2131362217;
        public static final int ivOnboardingCircleThird = 2131362218;
        public static final int ivOnboardingLogo = 2131362219;
        public static final int ivPinpoint = 2131362220;
        public static final int ivPreview = 2131362221;
        public static final int ivReloadPhoto = 2131362222;
        public static final int ivSelected = 2131362223;
        public static final int ivSelectedPhoto = 2131362224;
        public static final int ivShareBoxInfo = 2131362225;
        public static final int ivSuccess = 2131362226;
        public static final int ivToolbarLeft = 2131362227;
        public static final int ivToolbarRight = 2131362228;
        public static final int ivVideoImage = 2131362229;
        public static final int iv_icon = 2131362230;
        public static final int iv_line = 2131362231;
        public static final int iv_rightIcon = 2131362232;
        public static final int llFaq = 2131362247;
        public static final int llRightDrawable = 2131362248;
        public static final int loading = 2131362249;
        public static final int mapLite = 2131362252;
        public static final int mapView = 2131362253;
        public static final int mobile_navigation = 2131362303;
        public static final int nav_host_fragment_activity_main = 2131362336;
        public static final int nav_view = 2131362338;
        public static final int navigation_home = 2131362346;
        public static final int navigation_my_bookings = 2131362347;
        public static final int navigation_open_box = 2131362348;
        public static final int navigation_settings = 2131362349;
        public static final int navigation_videos = 2131362350;
        public static final int npHour = 2131362362;
        public static final int npMinute = 2131362363;
        public static final int otp_view = 2131362368;
        public static final int pbLoading = 2131362381;
        public static final int playerView = 2131362386;
        public static final int progressBarConnection = 2131362389;
        public static final int pvCamera = 2131362392;
        public static final int rlSpinnerBox = 2131362401;
        public static final int rlSpinnerGender = 2131362402;
        public static final int rlSpinnerLanguage = 2131362403;
        public static final int rlSpinnerSubject = 2131362404;
        public static final int rvBox = 2131362408;
        public static final int rvCompartment = 2131362409;
        public static final int rvDatePicker = 2131362410;
        public static final int rvFAQ = 2131362411;
        public static final int rvMyBookings = 2131362412;
        public static final int rvPrefixPicker = 2131362413;
        public static final int rvSelectedCompartments = 2131362414;
        public static final int rvVideos = 2131362415;
        public static final int rv_hours = 2131362416;
        public static final int rv_minutes = 2131362417;
        public static final int scrollView = 2131362427;
        public static final int spBox = 2131362459;
        public static final int spCountry = 2131362460;
        public static final int spGender = 2131362461;
        public static final int spLanguage = 2131362462;
        public static final int spSubject = 2131362463;
        public static final int svHomeHelpDialog = 2131362490;
        public static final int svOpenBoxDialog = 2131362491;
        public static final int swShareBox = 2131362492;
        public static final int tilMessage = 2131362529;
        public static final int timeLine = 2131362531;
        public static final int toggleGroup = 2131362536;
        public static final int toolbar_common = 2131362537;
        public static final int tvAccountInfo = 2131362549;
        public static final int tvAddressInfo = 2131362550;
        public static final int tvBirthDateField = 2131362551;
        public static final int tvBirthDateTitle = 2131362552;
        public static final int tvBookingDetails = 2131362553;
        public static final int tvBookingTitle = 2131362554;
        public static final int tvBoxAddress = 2131362555;
        public static final int tvBoxAddressTitle = 2131362556;
        public static final int tvBoxCity = 2131362557;
        public static final int tvBoxDetails = 2131362558;
        public static final int tvBoxName = 2131362559;
        public static final int tvBoxOpenDesc1 = 2131362560;
        public static final int tvBoxOpenDesc2 = 2131362561;
        public static final int tvBoxOpenDesc3 = 2131362562;
        public static final int tvBoxOpenDesc4 = 2131362563;
        public static final int tvBoxOpenDesc5 = 2131362564;
        public static final int tvBoxOpenDesc6 = 2131362565;
        public static final int tvBoxOpenTitle = 2131362566;
        public static final int tvBoxTimeframe = 2131362567;
        public static final int tvBoxTimeframeTitle = 2131362568;
        public static final int tvCancel = 2131362569;
        public static final int tvCheckAvailability = 2131362570;
        public static final int tvCityField = 2131362571;
        public static final int tvCityTitle = 2131362572;
        public static final int tvClubIDField = 2131362573;
        public static final int tvClubIDTitle = 2131362574;
        public static final int tvCompartment = 2131362575;
        public static final int tvCompartmentName = 2131362576;
        public static final int tvConsent = 2131362577;
        public static final int tvConsentInfo = 2131362578;
        public static final int tvContact = 2131362579;
        public static final int tvCountryCode = 2131362580;
        public static final int tvCountryField = 2131362581;
        public static final int tvCountryPickerTitle = 2131362582;
        public static final int tvCountryPrefix = 2131362583;
        public static final int tvCountryTitle = 2131362584;
        public static final int tvCurrentPasswordTitle = 2131362585;
        public static final int tvDSGVO = 2131362586;
        public static final int tvDate = 2131362587;
        public static final int tvDayNumber = 2131362588;
        public static final int tvDayOfWeek = 2131362589;
        public static final int tvDeleteAccount = 2131362590;
        public static final int tvDeleteInfo = 2131362591;
        public static final int tvEditAddress = 2131362592;
        public static final int tvEditProfile = 2131362593;
        public static final int tvEmail = 2131362594;
        public static final int tvEmailField = 2131362595;
        public static final int tvEmailRepeatTitle = 2131362596;
        public static final int tvEmailTitle = 2131362597;
        public static final int tvEmpty = 2131362598;
        public static final int tvEnterCode = 2131362599;
        public static final int tvEquipmentName = 2131362600;
        public static final int tvFAQ = 2131362601;
        public static final int tvFaqDesc = 2131362602;
        public static final int tvFaqTitle = 2131362603;
        public static final int tvFirstNameTitle = 2131362604;
        public static final int tvForgotPWDesc = 2131362605;
        public static final int tvForgotPWTitle = 2131362606;
        public static final int tvForgotPassword = 2131362607;
        public static final int tvGenderTitle = 2131362608;
        public static final int tvHelpDescription = 2131362609;
        public static final int tvHelpTitle = 2131362610;
        public static final int tvIsShared = 2131362611;
        public static final int tvLanguageTitle = 2131362612;
        public static final int tvLastNameTitle = 2131362613;
        public static final int tvLegal = 2131362614;
        public static final int tvLock = 2131362615;
        public static final int tvMessage = 2131362616;
        public static final int tvMyBookingPlace = 2131362617;
        public static final int tvMyBookingShared = 2131362618;
        public static final int tvMyBookingTime = 2131362619;
        public static final int tvMyBookingsTitle = 2131362620;
        public static final int tvMyProfileTitle = 2131362621;
        public static final int tvNameField = 2131362622;
        public static final int tvNameTitle = 2131362623;
        public static final int tvNewPasswordTitle = 2131362624;
        public static final int tvNewsletter = 2131362625;
        public static final int tvNewsletterTitle = 2131362626;
        public static final int tvOTPDesc = 2131362627;
        public static final int tvOTPTitle = 2131362628;
        public static final int tvOnboardingDesc = 2131362629;
        public static final int tvOnboardingSecondTitle = 2131362630;
        public static final int tvOnboardingStepTitleFirst = 2131362631;
        public static final int tvOnboardingStepTitleSecond = 2131362632;
        public static final int tvOnboardingStepTitleThird = 2131362633;
        public static final int tvOnboardingTitle = 2131362634;
        public static final int tvOpenBoxDesc = 2131362635;
        public static final int tvOpenBoxTitle = 2131362636;
        public static final int tvOpenNow = 2131362637;
        public static final int tvOverviewEquipment = 2131362638;
        public static final int tvOverviewPrice = 2131362639;
        public static final int tvOverviewQuantity = 2131362640;
        public static final int tvOverviewTitle = 2131362641;
        public static final int tvPassword = 2131362642;
        public static final int tvPasswordRepeatTitle = 2131362643;
        public static final int tvPasswordTitle = 2131362644;
        public static final int tvPersonalInfo = 2131362645;
        public static final int tvPhoneNumber = 2131362646;
        public static final int tvPhoneNumberField = 2131362647;
        public static final int tvPhoneNumberTitle = 2131362648;
        public static final int tvPolicyTerms = 2131362649;
        public static final int tvPrice = 2131362650;
        public static final int tvProfile = 2131362651;
        public static final int tvQuantity = 2131362652;
        public static final int tvQuantityTitle = 2131362653;
        public static final int tvRegisterTitle = 2131362654;
        public static final int tvRelatedBox = 2131362655;
        public static final int tvRemainingChar = 2131362656;
        public static final int tvRepeatPasswordTitle = 2131362657;
        public static final int tvSave = 2131362658;
        public static final int tvSelectDateTitle = 2131362659;
        public static final int tvSelectHourTitle = 2131362660;
        public static final int tvSelectLanguageTitle = 2131362661;
        public static final int tvSelectPayment = 2131362662;
        public static final int tvSelectedDate = 2131362663;
        public static final int tvSelectedDay = 2131362664;
        public static final int tvSelectedHour = 2131362665;
        public static final int tvSendFeedbackTitle = 2131362666;
        public static final int tvSettingsTitle = 2131362667;
        public static final int tvShareBoxDesc = 2131362668;
        public static final int tvShareBoxTitle = 2131362669;
        public static final int tvSpinner = 2131362670;
        public static final int tvStreetField = 2131362671;
        public static final int tvStreetTitle = 2131362672;
        public static final int tvSubject = 2131362673;
        public static final int tvSuccess = 2131362674;
        public static final int tvSupport = 2131362675;
        public static final int tvSupportAddress = 2131362676;
        public static final int tvSupportAddressTitle = 2131362677;
        public static final int tvSupportEmail = 2131362678;
        public static final int tvSupportEmailTitle = 2131362679;
        public static final int tvSupportHotline = 2131362680;
        public static final int tvSupportHotlineTitle = 2131362681;
        public static final int tvTimeslot = 2131362682;
        public static final int tvTitle = 2131362683;
        public static final int tvToolbarRight = 2131362684;
        public static final int tvTotal = 2131362685;
        public static final int tvTotalPrice = 2131362686;
        public static final int tvVideoCategoryTitle = 2131362687;
        public static final int tvVideoHeader = 2131362688;
        public static final int tvVideoItemTitle = 2131362689;
        public static final int tvVideoTitle = 2131362690;
        public static final int tvVideosTitle = 2131362691;
        public static final int tvWebViewTitle = 2131362692;
        public static final int tvZipCodeField = 2131362693;
        public static final int tvZipCodeTitle = 2131362694;
        public static final int tv_am = 2131362695;
        public static final int tv_inp = 2131362696;
        public static final int tv_phoneCode = 2131362697;
        public static final int tv_pm = 2131362698;
        public static final int v_toolbar = 2131362705;
        public static final int videoView = 2131362707;
        public static final int webView = 2131362717;
    }

    public static final class integer {
        private integer() {}

        public static final int feedback_max_char = 2131427339;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_booking = 2131558428;
        public static final int activity_box_availability = 2131558429;
        public static final int activity_box_details = 2131558430;
        public static final int activity_change_language = 2131558431;
        public static final int activity_change_pwactivity = 2131558432;
        public static final int activity_checkout_summary = 2131558433;
        public static final int activity_compartment = 2131558434;
        public static final int activity_contact = 2131558435;
        public static final int activity_edit_address_info = 2131558436;
        public static final int activity_edit_personal_info = 2131558437;
        public static final int activity_faq = 2131558438;
        public static final int activity_finish_usage = 2131558439;
        public static final int activity_forgot_pwactivity = 2131558440;
        public static final int activity_login = 2131558441;
        public static final int activity_login_register = 2131558442;
        public static final int activity_main = 2131558443;
        public static final int activity_my_profile = 2131558444;
        public static final int activity_onboarding = 2131558445;
        public static final int activity_otp_request = 2131558446;
        public static final int activity_otp_verification = 2131558447;
        public static final int activity_policy_and_terms = 2131558448;
        public static final int activity_register = 2131558449;
        public static final int activity_report_issue = 2131558450;
        public static final int activity_send_feedback = 2131558451;
        public static final int activity_send_report = 2131558452;
        public static final int activity_video_player = 2131558453;
        public static final int activity_webview = 2131558454;
        public static final int dialog_booking_non_member = 2131558473;
        public static final int dialog_booking_share_info = 2131558474;
        public static final int dialog_booking_successful = 2131558475;
        public static final int dialog_home_help = 2131558476;
        public static final int dialog_quantity_pick = 2131558477;
        public static final int dialog_relogin = 2131558478;
        public static final int fragment_box_open_faq = 2131558490;
        public static final int fragment_country_code_picker = 2131558491;
        public static final int fragment_home = 2131558492;
        public static final int fragment_my_bookings = 2131558493;
        public static final int fragment_open_box = 2131558494;
        public static final int fragment_settings = 2131558495;
        public static final int fragment_video_player = 2131558496;
        public static final int fragment_videos = 2131558497;
        public static final int item_box_list = 2131558498;
        public static final int item_checkout = 2131558499;
        public static final int item_compartment = 2131558500;
        public static final int item_date = 2131558501;
        public static final int item_event_occupied = 2131558503;
        public static final int item_event_shared = 2131558504;
        public static final int item_faq = 2131558506;
        public static final int item_layout_time_picker = 2131558507;
        public static final int item_my_booking = 2131558508;
        public static final int item_phone_code_country = 2131558509;
        public static final int item_spinner_simple = 2131558510;
        public static final int item_timeslot = 2131558511;
        public static final int item_video = 2131558512;
        public static final int item_video_header = 2131558513;
        public static final int layout_time_picker_view = 2131558516;
        public static final int view_imaged_textview = 2131558613;
        public static final int view_uedittext = 2131558614;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_nav_menu = 2131623936;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
    }

    public static final class navigation {
        private navigation() {}

        public static final int mobile_navigation = 2131755008;
    }

    public static final class raw {
        private raw() {}

        public static final int style_json = 2131886081;
    }

    public static final class string {
        private string() {}

        public static final int account_info = 2131951643;
        public static final int address = 2131951644;
        public static final int agreed = 2131951645;
        public static final int app = 2131951648;
        public static final int app_data_scheme = 2131951649;
        public static final int app_name = 2131951650;
        public static final int back = 2131951652;
        public static final int bluetooth_not_supported = 2131951655;
        public static final int book_box = 2131951656;
        public static final int booking_btn_book = 2131951657;
        public static final int booking_btn_join = 2131951658;
        public static final int booking_just_booked = 2131951659;
        public static final int booking_one_timeframe = 2131951660;
        public static final int booking_successful = 2131951661;
        public static final int box_address = 2131951664;
        public static final int box_details = 2131951665;
        public static final int box_open_desc1 = 2131951666;
        public static final int box_open_desc2 = 2131951667;
        public static final int box_open_desc3 = 2131951668;
        public static final int box_open_desc4 = 2131951669;
        public static final int box_open_desc5 = 2131951670;
        public static final int box_open_desc6 = 2131951671;
        public static final int box_shared = 2131951672;
        public static final int box_unavailable = 2131951673;
        public static final int bt_faq_desc = 2131951674;
        public static final int btn_empty_my_bookings = 2131951675;
        public static final int cancel = 2131951676;
        public static final int change_language = 2131951677;
        public static final int change_password = 2131951678;
        public static final int check_availability = 2131951682;
        public static final int check_consent = 2131951683;
        public static final int check_dsgvo = 2131951684;
        public static final int check_newsletter = 2131951685;
        public static final int city = 2131951687;
        public static final int club_id = 2131951689;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951690;
        public static final int complaint = 2131951709;
        public static final int confirm = 2131951710;
        public static final int consent = 2131951711;
        public static final int contact = 2131951712;
        public static final int contact_calvora = 2131951713;
        public static final int contact_team = 2131951714;
        public static final int continuee = 2131951715;
        public static final int country = 2131951717;
        public static final int country_code_prefix_germany = 2131951718;
        public static final int country_code_prefix_kosova = 2131951719;
        public static final int country_code_prefix_lichtenstein = 2131951720;
        public static final int country_code_prefix_netherlands = 2131951721;
        public static final int country_code_prefix_spain = 2131951722;
        public static final int country_code_prefix_switzerland = 2131951723;
        public static final int country_code_prefix_turkey = 2131951724;
        public static final int create_account = 2131951725;
        public static final int current_password = 2131951726;
        public static final int date = 2131951727;
        public static final int default_web_client_id = 2131951728;
        public static final int delete = 2131951729;
        public static final int delete_account = 2131951730;
        public static final int delete_info = 2131951731;
        public static final int dialog_birthday_update_message = 2131951732;
        public static final int dialog_birthday_update_title = 2131951733;
        public static final int dialog_booking_non_member_desc = 2131951734;
        public static final int dialog_booking_non_member_title = 2131951735;
        public static final int dialog_booking_share_desc = 2131951736;
        public static final int dialog_booking_share_title = 2131951737;
        public static final int dialog_home_help_desc = 2131951738;
        public static final int dialog_home_help_title = 2131951739;
        public static final int dialog_quantity_title = 2131951740;
        public static final int dialog_remove_video_message = 2131951741;
        public static final int dialog_remove_video_title = 2131951742;
        public static final int edit = 2131951743;
        public static final int email_repeat = 2131951744;
        public static final int email_title = 2131951745;
        public static final int empty_my_bookings = 2131951746;
        public static final int enter_code = 2131951747;
        public static final int equipment = 2131951748;
        public static final int error_booking_obtain = 2131951749;
        public static final int error_booking_process = 2131951750;
        public static final int error_box_availability_booking = 2131951751;
        public static final int error_change_pw_user = 2131951752;
        public static final int error_delete_past_booking = 2131951753;
        public static final int error_deleting_account = 2131951754;
        public static final int error_otp_account_exists = 2131951756;
        public static final int error_otp_expired = 2131951757;
        public static final int error_otp_invalid_credentials = 2131951758;
        public static final int error_otp_too_many_requests = 2131951759;
        public static final int error_retrieving_user_detail = 2131951760;
        public static final int explore = 2131951814;
        public static final int faq_1a = 2131951821;
        public static final int faq_1q = 2131951822;
        public static final int faq_2a = 2131951823;
        public static final int faq_2q = 2131951824;
        public static final int faq_3a = 2131951825;
        public static final int faq_3q = 2131951826;
        public static final int faq_4a = 2131951827;
        public static final int faq_4q = 2131951828;
        public static final int faq_5a = 2131951829;
        public static final int faq_5q = 2131951830;
        public static final int faqs = 2131951831;
        public static final int feature_request = 2131951832;
        public static final int feedback = 2131951833;
        public static final int finish = 2131951834;
        public static final int first_name = 2131951835;
        public static final int forgot_password = 2131951836;
        public static final int forgot_pw_desc = 2131951837;
        public static final int gcm_defaultSenderId = 2131951838;
        public static final int gender = 2131951839;
        public static final int gender_diverse = 2131951840;
        public static final int gender_female = 2131951841;
        public static final int gender_male = 2131951842;
        public static final int get_started = 2131951843;
        public static final int go_to_my_profile = 2131951844;
        public static final int google_api_key = 2131951845;
        public static final int google_app_id = 2131951846;
        public static final int google_crash_reporting_api_key = 2131951847;
        public static final int google_storage_bucket = 2131951848;
        public static final int history = 2131951850;
        public static final int improvement = 2131951852;
        public static final int invalid_email = 2131951853;
        public static final int invalid_password = 2131951854;
        public static final int invalid_username = 2131951855;
        public static final int issue_description = 2131951856;
        public static final int lang_ar = 2131951859;
        public static final int lang_de = 2131951860;
        public static final int lang_en = 2131951861;
        public static final int lang_nl = 2131951862;
        public static final int language = 2131951863;
        public static final int last_name = 2131951864;
        public static final int legal = 2131951865;
        public static final int login = 2131951866;
        public static final int login_failed = 2131951867;
        public static final int long_dummy_text = 2131951868;
        public static final int map = 2131951884;
        public static final int my_bookings = 2131951941;
        public static final int my_profile = 2131951942;
        public static final int name = 2131951943;
        public static final int need_permission_camera = 2131951946;
        public static final int need_permission_storage = 2131951947;
        public static final int new_password = 2131951948;
        public static final int new_repeat_password = 2131951949;
        public static final int newsletter_consent = 2131951950;
        public static final int newsletter_consent_desc = 2131951951;
        public static final int next = 2131951952;
        public static final int ok = 2131951953;
        public static final int onboarding_desc_1 = 2131951954;
        public static final int onboarding_step_1 = 2131951955;
        public static final int onboarding_step_2 = 2131951956;
        public static final int onboarding_step_3 = 2131951957;
        public static final int onboarding_title_1 = 2131951958;
        public static final int open_box_prompt = 2131951959;
        public static final int open_now = 2131951960;
        public static final int open_calvora = 2131951961;
        public static final int otp_auth_title = 2131951962;
        public static final int otp_sent_to = 2131951963;
        public static final int otp_warning = 2131951964;
        public static final int overview = 2131951965;
        public static final int permission_bluetooth = 2131951971;
        public static final int permission_camera = 2131951972;
        public static final int permission_location = 2131951973;
        public static final int permission_required = 2131951974;
        public static final int personal_information = 2131951975;
        public static final int phone_country_code_prefix = 2131951976;
        public static final int phone_number = 2131951977;
        public static final int phone_number_verified = 2131951978;
        public static final int pieces = 2131951979;
        public static final int previous = 2131951981;
        public static final int price = 2131951982;
        public static final int privacy_policy = 2131951983;
        public static final int privacy_policy_desc = 2131951984;
        public static final int privatee = 2131951985;
        public static final int profile = 2131951986;
        public static final int project_id = 2131951987;
        public static final int prompt_email = 2131951988;
        public static final int prompt_password = 2131951989;
        public static final int register = 2131951992;
        public static final int register_account = 2131951993;
        public static final int related_box = 2131951994;
        public static final int repeat_password = 2131951995;
        public static final int report_issue = 2131951996;
        public static final int report_sent = 2131951997;
        public static final int report_sent_message = 2131951998;
        public static final int report_sent_title = 2131951999;
        public static final int reset_bluetooth = 2131952000;
        public static final int reset_box = 2131952001;
        public static final int reset_password = 2131952002;
        public static final int reset_password_sent = 2131952003;
        public static final int reset_successfully = 2131952004;
        public static final int save = 2131952005;
        public static final int saved_successful = 2131952006;
        public static final int scheduled = 2131952007;
        public static final int select_country_code = 2131952009;
        public static final int select_date = 2131952010;
        public static final int select_hour = 2131952011;
        public static final int select_language = 2131952012;
        public static final int select_payment = 2131952013;
        public static final int selected_time_is_booked = 2131952014;
        public static final int send_feedback = 2131952015;
        public static final int send_feedback_message = 2131952016;
        public static final int send_feedback_title = 2131952017;
        public static final int send_issue = 2131952018;
        public static final int send_report_title = 2131952019;
        public static final int set_password = 2131952020;
        public static final int share_box = 2131952021;
        public static final int share_box_desc = 2131952022;
        public static final int shared = 2131952023;
        public static final int sign_out = 2131952024;
        public static final int skip = 2131952025;
        public static final int calvora_address = 2131952026;
        public static final int calvora_availability = 2131952027;
        public static final int calvora_email = 2131952028;
        public static final int calvora_hotline = 2131952029;
        public static final int start_training = 2131952030;
        public static final int street_number = 2131952032;
        public static final int subject = 2131952033;
        public static final int support = 2131952034;
        public static final int support_email = 2131952035;
        public static final int support_hotline = 2131952036;
        public static final int take_a_photo = 2131952037;
        public static final int terms_conditions = 2131952038;
        public static final int terms_desc = 2131952039;
        public static final int timeframe = 2131952040;
        public static final int title_activity_login = 2131952041;
        public static final int title_activity_login_register = 2131952042;
        public static final int title_activity_register = 2131952043;
        public static final int title_book_appointment = 2131952044;
        public static final int title_booking = 2131952045;
        public static final int title_bookings = 2131952046;
        public static final int title_checkout_summary = 2131952047;
        public static final int title_club_id = 2131952048;
        public static final int title_contact = 2131952049;
        public static final int title_home = 2131952050;
        public static final int title_my_bookings = 2131952051;
        public static final int title_open_box = 2131952052;
        public static final int title_settings = 2131952053;
        public static final int title_video_player = 2131952055;
        public static final int title_videos = 2131952056;
        public static final int total = 2131952057;
        public static final int turn_on_bluetooth = 2131952058;
        public static final int unlocked = 2131952059;
        public static final int warning_field_required = 2131952060;
        public static final int your_message = 2131952061;
        public static final int zip_code = 2131952062;
    }

    public static final class style {
        private style() {}

        public static final int BaseBottomSheetDialog = 2132017421;
        public static final int BottomSheet = 2132017423;
        public static final int BottomSheetDialogTheme = 2132017424;
        public static final int CounterText = 2132017428;
        public static final int CounterTextOverflow = 2132017429;
        public static final int MyDatePickerStyle = 2132017502;
        public static final int TextInputLayoutNoUnderline = 2132017720;
        public static final int Theme_CalvoRa = 2132017822;
        public static final int Theme_CalvoRa_AppBarOverlay = 2132017823;
        public static final int Theme_CalvoRa_NoActionBar = 2132017824;
        public static final int Theme_CalvoRa_NoActionBar_Fullscreen = 2132017825;
        public static final int Theme_CalvoRa_NoActionBar_Fullscreen_AppBarOverlay = 2132017826;
        public static final int Theme_CalvoRa_NoActionBar_Fullscreen_NoActionBar = 2132017827;
        public static final int Theme_CalvoRa_NoActionBar_Fullscreen_PopupOverlay = 2132017828;
        public static final int Theme_CalvoRa_PopupOverlay = 2132017829;
        public static final int ToolbarStyle = 2132017930;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ImagedTextView = {
                android.R.attr.gravity,
                attr.arrowTint,
                attr.icon,
                attr.iconTint,
                attr.isLoading,
                attr.placeholder,
                attr.placeholderBold,
                attr.placeholderSize,
                attr.placeholderTextColor,
                attr.showArrow,
                attr.showPlaceHolderOnEmpty,
                attr.title,
                attr.titleBold,
                attr.titleColor,
                attr.titleLineCount,
                attr.titleSize
        };
        public static final int ImagedTextView_android_gravity = 0;
        public static final int ImagedTextView_arrowTint = 1;
        public static final int ImagedTextView_icon = 2;
        public static final int ImagedTextView_iconTint = 3;
        public static final int ImagedTextView_isLoading = 4;
        public static final int ImagedTextView_placeholder = 5;
        public static final int ImagedTextView_placeholderBold = 6;
        public static final int ImagedTextView_placeholderSize = 7;
        public static final int ImagedTextView_placeholderTextColor = 8;
        public static final int ImagedTextView_showArrow = 9;
        public static final int ImagedTextView_showPlaceHolderOnEmpty = 10;
        public static final int ImagedTextView_title = 11;
        public static final int ImagedTextView_titleBold = 12;
        public static final int ImagedTextView_titleColor = 13;
        public static final int ImagedTextView_titleLineCount = 14;
        public static final int ImagedTextView_titleSize = 15;

        public static final int[] OtpTextView = {
                android.R.attr.textColor,
                attr.bar_active_color,
                attr.bar_enabled,
                attr.bar_error_color,
                attr.bar_height,
                attr.bar_inactive_color,
                attr.bar_margin,
                attr.bar_margin_bottom,
                attr.bar_margin_left,
                attr.bar_margin_right,
                attr.bar_margin_top,
                attr.bar_success_color,
                attr.box_margin,
                attr.box_margin_bottom,
                attr.box_margin_left,
                attr.box_margin_right,
                attr.box_margin_top,
                attr.height,
                attr.hide_otp,
                attr.hide_otp_drawable,
                attr.length,
                attr.otp,
                attr.otp_box_background,
                attr.otp_box_background_active,
                attr.otp_box_background_error,
                attr.otp_box_background_inactive,
                attr.otp_box_background_success,
                attr.otp_text_size,
                attr.text_typeface,
                attr.width
        };
        public static final int OtpTextView_android_textColor = 0;
        public static final int OtpTextView_bar_active_color = 1;
        public static final int OtpTextView_bar_enabled = 2;
        public static final int OtpTextView_bar_error_color = 3;
        public static final int OtpTextView_bar_height = 4;
        public static final int OtpTextView_bar_inactive_color = 5;
        public static final int OtpTextView_bar_margin = 6;
        public static final int OtpTextView_bar_margin_bottom = 7;
        public static final int OtpTextView_bar_margin_left = 8;
        public static final int OtpTextView_bar_margin_right = 9;
        public static final int OtpTextView_bar_margin_top = 10;
        public static final int OtpTextView_bar_success_color = 11;
        public static final int OtpTextView_box_margin = 12;
        public static final int OtpTextView_box_margin_bottom = 13;
        public static final int OtpTextView_box_margin_left = 14;
        public static final int OtpTextView_box_margin_right = 15;
        public static final int OtpTextView_box_margin_top = 16;
        public static final int OtpTextView_height = 17;
        public static final int OtpTextView_hide_otp = 18;
        public static final int OtpTextView_hide_otp_drawable = 19;
        public static final int OtpTextView_length = 20;
        public static final int OtpTextView_otp = 21;
        public static final int OtpTextView_otp_box_background = 22;
        public static final int OtpTextView_otp_box_background_active = 23;
        public static final int OtpTextView_otp_box_background_error = 24;
        public static final int OtpTextView_otp_box_background_inactive = 25;
        public static final int OtpTextView_otp_box_background_success = 26;
        public static final int OtpTextView_otp_text_size = 27;
        public static final int OtpTextView_text_typeface = 28;
        public static final int OtpTextView_width = 29;

        public static final int[] TimeLineView = {
                attr.dividerColor,
                attr.dividerStartOffset,
                attr.dividerTextColor,
                attr.dividerTitles,
                attr.eachRowHeight,
                attr.minimumPercentage,
                attr.numberOfRows
        };
        public static final int TimeLineView_dividerColor = 0;
        public static final int TimeLineView_dividerStartOffset = 1;
        public static final int TimeLineView_dividerTextColor = 2;
        public static final int TimeLineView_dividerTitles = 3;
        public static final int TimeLineView_eachRowHeight = 4;
        public static final int TimeLineView_minimumPercentage = 5;
        public static final int TimeLineView_numberOfRows = 6;

        public static final int[] TitleColorAttr = {
                attr.isLoading,
                attr.title,
                attr.titleBold,
                attr.titleColor,
                attr.titleLineCount,
                attr.titleSize
        };
        public static final int TitleColorAttr_isLoading = 0;
        public static final int TitleColorAttr_title = 1;
        public static final int TitleColorAttr_titleBold = 2;
        public static final int TitleColorAttr_titleColor = 3;
        public static final int TitleColorAttr_titleLineCount = 4;
        public static final int TitleColorAttr_titleSize = 5;

        public static final int[] UEditText = {
                attr.cornerRadius,
                attr.hint,
                attr.isET,
                attr.isEditable,
                attr.isEnabled,
                attr.isLarge,
                attr.isPassword,
                attr.isPhoneET,
                attr.leftDrawable,
                attr.leftIconTint,
                attr.rightDrawable,
                attr.rightIconTint,
                attr.shadow
        };
        public static final int UEditText_cornerRadius = 0;
        public static final int UEditText_hint = 1;
        public static final int UEditText_isET = 2;
        public static final int UEditText_isEditable = 3;
        public static final int UEditText_isEnabled = 4;
        public static final int UEditText_isLarge = 5;
        public static final int UEditText_isPassword = 6;
        public static final int UEditText_isPhoneET = 7;
        public static final int UEditText_leftDrawable = 8;
        public static final int UEditText_leftIconTint = 9;
        public static final int UEditText_rightDrawable = 10;
        public static final int UEditText_rightIconTint = 11;
        public static final int UEditText_shadow = 12;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132148225;
        public static final int data_extraction_rules = 2132148226;
    }
}
