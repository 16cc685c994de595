package com.example.android.animationsdemo;

public final class R {
    public static final class animator {
        public static final int card_flip_left_in = 0x7f040000;
        public static final int card_flip_left_out = 0x7f040001;
        public static final int card_flip_right_in = 0x7f040002;
        public static final int card_flip_right_out = 0x7f040003;
    }
    public static final class array {
        public static final int entries_list_account = 0x7f0a0000;
        public static final int entries_list_calendar = 0x7f0a0002;
        public static final int entryvalues_list_account = 0x7f0a0001;
        public static final int entryvalues_list_calendar = 0x7f0a0003;
    }
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int mapType = 0x7f010003;
        public static final int metaButtonBarButtonStyle = 0x7f010012;
        public static final int metaButtonBarStyle = 0x7f010011;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 0x7f060009;
        public static final int common_signin_btn_dark_text_default = 0x7f060000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f060002;
        public static final int common_signin_btn_dark_text_focused = 0x7f060003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f060001;
        public static final int common_signin_btn_default_background = 0x7f060008;
        public static final int common_signin_btn_light_text_default = 0x7f060004;
        public static final int common_signin_btn_light_text_disabled = 0x7f060006;
        public static final int common_signin_btn_light_text_focused = 0x7f060007;
        public static final int common_signin_btn_light_text_pressed = 0x7f060005;
        public static final int common_signin_btn_text_dark = 0x7f060016;
        public static final int common_signin_btn_text_light = 0x7f060017;
        public static final int black = 0x7f06000d;
        public static final int blackTransparent = 0x7f060012;
        public static final int black_overlay = 0x7f06000a;
        public static final int custom_button = 0x7f060018;
        public static final int green = 0x7f06000f;
        public static final int greenSelected = 0x7f060014;
        public static final int lightGray = 0x7f060010;
        public static final int orange = 0x7f06000b;
        public static final int red = 0x7f060015;
        public static final int superLightGray = 0x7f060011;
        public static final int transparent = 0x7f06000e;
        public static final int white = 0x7f06000c;
        public static final int whiteTransparent = 0x7f060013;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0b0000;
        public static final int activity_vertical_margin = 0x7f0b0001;
    }
    public static final class drawable {
        public static final int breezydry = 0x7f020000;
        public static final int breezypartlycloudy = 0x7f020001;
        public static final int ciao = 0x7f020002;
        public static final int clear = 0x7f020003;
        public static final int common_signin_btn_icon_dark = 0x7f020004;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020006;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020007;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020008;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020009;
        public static final int common_signin_btn_icon_focus_light = 0x7f02000a;
        public static final int common_signin_btn_icon_light = 0x7f02000b;
        public static final int common_signin_btn_icon_normal_dark = 0x7f02000c;
        public static final int common_signin_btn_icon_normal_light = 0x7f02000d;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02000e;
        public static final int common_signin_btn_icon_pressed_light = 0x7f02000f;
        public static final int common_signin_btn_text_dark = 0x7f020010;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020012;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020013;
        public static final int common_signin_btn_text_disabled_light = 0x7f020014;
        public static final int common_signin_btn_text_focus_dark = 0x7f020015;
        public static final int common_signin_btn_text_focus_light = 0x7f020016;
        public static final int common_signin_btn_text_light = 0x7f020017;
        public static final int common_signin_btn_text_normal_dark = 0x7f020018;
        public static final int common_signin_btn_text_normal_light = 0x7f020019;
        public static final int common_signin_btn_text_pressed_dark = 0x7f02001a;
        public static final int common_signin_btn_text_pressed_light = 0x7f02001b;
        public static final int dreezlewindy = 0x7f02001c;
        public static final int drizzle = 0x7f02001d;
        public static final int drizzlebreezy = 0x7f02001e;
        public static final int drymostlycloudy = 0x7f02001f;
        public static final int drypartlycloudy = 0x7f020020;
        public static final int foggy = 0x7f020021;
        public static final int humidmostlycloudy = 0x7f020022;
        public static final int ic_action_info = 0x7f020023;
        public static final int ic_action_new = 0x7f020024;
        public static final int ic_action_photo = 0x7f020025;
        public static final int ic_launcher = 0x7f020026;
        public static final int ic_list_remove = 0x7f020027;
        public static final int ic_plusone_medium_off_client = 0x7f020028;
        public static final int ic_plusone_small_off_client = 0x7f020029;
        public static final int ic_plusone_standard_off_client = 0x7f02002a;
        public static final int ic_plusone_tall_off_client = 0x7f02002b;
        public static final int image1 = 0x7f02002c;
        public static final int image2 = 0x7f02002d;
        public static final int lightrain = 0x7f02002e;
        public static final int loading = 0x7f02002f;
        public static final int logout = 0x7f020030;
        public static final int mostlycloudy = 0x7f020031;
        public static final int overcast = 0x7f020032;
        public static final int partlycloudly = 0x7f020033;
        public static final int thumb1 = 0x7f020034;
        public static final int thumb2 = 0x7f020035;
        public static final int users = 0x7f020036;
        public static final int voidpicture = 0x7f020037;
    }
    public static final class id {
        public static final int action_flip = 0x7f070006;
        public static final int action_home = 0x7f070013;
        public static final int action_logout = 0x7f070016;
        public static final int action_next = 0x7f070005;
        public static final int action_previous = 0x7f070014;
        public static final int action_refresh = 0x7f070017;
        public static final int action_settings = 0x7f070015;
        public static final int actionbar_title = 0x7f070007;
        public static final int buttonPrompt = 0x7f07000b;
        public static final int container = 0x7f070008;
        public static final int header_text_calendar = 0x7f07000e;
        public static final int header_text_location = 0x7f070010;
        public static final int hybrid = 0x7f070004;
        public static final int none = 0x7f070000;
        public static final int normal = 0x7f070001;
        public static final int password = 0x7f07000a;
        public static final int progressBarSmartLogin = 0x7f07000c;
        public static final int progressBarSmartMain = 0x7f070012;
        public static final int satellite = 0x7f070002;
        public static final int syncCheck = 0x7f07000d;
        public static final int terrain = 0x7f070003;
        public static final int text_calendar = 0x7f07000f;
        public static final int text_location = 0x7f070011;
        public static final int username = 0x7f070009;
    }
    public static final class integer {
        public static final int card_flip_time_full = 0x7f090001;
        public static final int card_flip_time_half = 0x7f090002;
        public static final int google_play_services_version = 0x7f090000;
    }
    public static final class layout {
        public static final int actionbar = 0x7f030000;
        public static final int activity_account_setting = 0x7f030001;
        public static final int activity_position_service = 0x7f030002;
        public static final int activity_smart_login = 0x7f030003;
        public static final int activity_smart_main = 0x7f030004;
        public static final int fragment_account_setting = 0x7f030005;
        public static final int fragment_position = 0x7f030006;
        public static final int fragment_smart_login = 0x7f030007;
        public static final int fragment_smart_main = 0x7f030008;
    }
    public static final class menu {
        public static final int account_setting = 0x7f0d0000;
        public static final int activity_screen_slide = 0x7f0d0001;
        public static final int calendar_list = 0x7f0d0002;
        public static final int chack_account = 0x7f0d0003;
        public static final int example = 0x7f0d0004;
        public static final int load_account = 0x7f0d0005;
        public static final int login_activitu = 0x7f0d0006;
        public static final int main = 0x7f0d0007;
        public static final int now_events = 0x7f0d0008;
        public static final int position = 0x7f0d0009;
        public static final int smart_login = 0x7f0d000a;
        public static final int smart_main = 0x7f0d000b;
    }
    public static final class string {
        public static final int action_account_settings = 0x7f08002c;
        public static final int action_calendar_settings = 0x7f08002b;
        public static final int action_finish = 0x7f080020;
        public static final int action_home = 0x7f080063;
        public static final int action_logout = 0x7f080029;
        public static final int action_next = 0x7f08001f;
        public static final int action_previous = 0x7f08001e;
        public static final int action_refresh = 0x7f08002a;
        public static final int action_settings = 0x7f08002d;
        public static final int app_name = 0x7f08001b;
        public static final int auth_client_needs_enabling_title = 0x7f080015;
        public static final int auth_client_needs_installation_title = 0x7f080016;
        public static final int auth_client_needs_update_title = 0x7f080017;
        public static final int auth_client_play_services_err_notification_msg = 0x7f080018;
        public static final int auth_client_requested_by_msg = 0x7f080019;
        public static final int auth_client_using_bad_version_title = 0x7f080014;
        public static final int card_back_description = 0x7f080022;
        public static final int card_back_title = 0x7f080021;
        public static final int choose_account = 0x7f08002e;
        public static final int circles_title = 0x7f080055;
        public static final int close = 0x7f080066;
        public static final int common_google_play_services_enable_button = 0x7f080006;
        public static final int common_google_play_services_enable_text = 0x7f080005;
        public static final int common_google_play_services_enable_title = 0x7f080004;
        public static final int common_google_play_services_install_button = 0x7f080003;
        public static final int common_google_play_services_install_text_phone = 0x7f080001;
        public static final int common_google_play_services_install_text_tablet = 0x7f080002;
        public static final int common_google_play_services_install_title = 0x7f080000;
        public static final int common_google_play_services_invalid_account_text = 0x7f08000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f08000b;
        public static final int common_google_play_services_network_error_text = 0x7f08000a;
        public static final int common_google_play_services_network_error_title = 0x7f080009;
        public static final int common_google_play_services_unknown_issue = 0x7f08000d;
        public static final int common_google_play_services_unsupported_date_text = 0x7f080010;
        public static final int common_google_play_services_unsupported_text = 0x7f08000f;
        public static final int common_google_play_services_unsupported_title = 0x7f08000e;
        public static final int common_google_play_services_update_button = 0x7f080011;
        public static final int common_google_play_services_update_text = 0x7f080008;
        public static final int common_google_play_services_update_title = 0x7f080007;
        public static final int common_signin_button_text = 0x7f080012;
        public static final int common_signin_button_text_long = 0x7f080013;
        public static final int dialog_based_preferences = 0x7f080030;
        public static final int dialog_title_edittext_preference = 0x7f080026;
        public static final int dialog_title_list_account = 0x7f080035;
        public static final int dialog_title_list_calendar = 0x7f080038;
        public static final int dummy_button = 0x7f08004e;
        public static final int dummy_content = 0x7f08004f;
        public static final int enable = 0x7f080070;
        public static final int enter = 0x7f080068;
        public static final int exit_button_name = 0x7f080058;
        public static final int hello_world = 0x7f080054;
        public static final int inline_preferences = 0x7f08002f;
        public static final int launch_preferences = 0x7f080031;
        public static final int location_client_powered_by_google = 0x7f08001a;
        public static final int location_match_name = 0x7f080057;
        public static final int lorem_ipsum = 0x7f080023;
        public static final int password = 0x7f08006b;
        public static final int play_services_error = 0x7f080065;
        public static final int preference_attributes = 0x7f080032;
        public static final int profile_picture = 0x7f080067;
        public static final int revoke_access_button_name = 0x7f08005a;
        public static final int send_login = 0x7f08006c;
        public static final int sign_out_button_name = 0x7f080059;
        public static final int signed_in_as = 0x7f080062;
        public static final int status_loading = 0x7f08005d;
        public static final int status_revoke_access = 0x7f080060;
        public static final int status_revoke_access_error = 0x7f080061;
        public static final int status_sign_in_error = 0x7f08005c;
        public static final int status_sign_in_required = 0x7f08005b;
        public static final int status_signed_out = 0x7f08005f;
        public static final int status_signing_in = 0x7f08005e;
        public static final int summary_calendars_preference = 0x7f08003a;
        public static final int summary_checkbox_preference = 0x7f080028;
        public static final int summary_child_preference = 0x7f080047;
        public static final int summary_edittext_preference = 0x7f080025;
        public static final int summary_fragment_preference = 0x7f08003c;
        public static final int summary_intent_preference = 0x7f08003e;
        public static final int summary_list_account = 0x7f080034;
        public static final int summary_list_calendar = 0x7f080037;
        public static final int summary_my_preference = 0x7f080040;
        public static final int summary_off_advanced_toggle_preference = 0x7f080043;
        public static final int summary_on_advanced_toggle_preference = 0x7f080042;
        public static final int summary_parent_preference = 0x7f080045;
        public static final int title_activity_account_setting = 0x7f080049;
        public static final int title_activity_calendar_list = 0x7f08006e;
        public static final int title_activity_double = 0x7f08004a;
        public static final int title_activity_example = 0x7f080050;
        public static final int title_activity_fullscreen = 0x7f08004d;
        public static final int title_activity_home_page = 0x7f08004b;
        public static final int title_activity_load_account = 0x7f080052;
        public static final int title_activity_login_activitu = 0x7f080053;
        public static final int title_activity_main = 0x7f08004c;
        public static final int title_activity_now_events = 0x7f080048;
        public static final int title_activity_position_service = 0x7f08006f;
        public static final int title_activity_smart_login = 0x7f080069;
        public static final int title_activity_smart_main = 0x7f08006d;
        public static final int title_activity_wellcome = 0x7f080051;
        public static final int title_advanced_toggle_preference = 0x7f080041;
        public static final int title_calendars_preference = 0x7f080039;
        public static final int title_checkbox_preference = 0x7f080027;
        public static final int title_child_preference = 0x7f080046;
        public static final int title_edittext_preference = 0x7f080024;
        public static final int title_fragment_preference = 0x7f08003b;
        public static final int title_intent_preference = 0x7f08003d;
        public static final int title_list_account = 0x7f080033;
        public static final int title_list_calendar = 0x7f080036;
        public static final int title_my_preference = 0x7f08003f;
        public static final int title_parent_preference = 0x7f080044;
        public static final int title_screen_slide = 0x7f08001c;
        public static final int title_template_step = 0x7f08001d;
        public static final int unknown_person = 0x7f080064;
        public static final int username = 0x7f08006a;
        public static final int yes_button_name = 0x7f080056;
    }
    public static final class style {
        public static final int ButtonBar = 0x7f0c0003;
        public static final int ButtonBarButton = 0x7f0c0004;
        public static final int CustomActionBarTheme = 0x7f0c0006;
        public static final int DarkActionBar = 0x7f0c0001;
        public static final int DarkTheme = 0x7f0c0000;
        public static final int FullscreenActionBarStyle = 0x7f0c0005;
        public static final int FullscreenTheme = 0x7f0c0002;
        public static final int MyActionBar = 0x7f0c0007;
    }
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
        public static final int[] ButtonBarContainerTheme = {
            0x7f010011, 0x7f010012
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };
    }
    public static final class xml {
        public static final int accountpreferences = 0x7f050000;
        public static final int calendarpreferences = 0x7f050001;
    }
}
