package com.fenlaria.slots;

public final class R {

    public static final class attr {
        public static int com_facebook_auxiliary_view_position = 2130771978;
        public static int com_facebook_confirm_logout = 2130771968;
        public static int com_facebook_foreground_color = 2130771974;
        public static int com_facebook_horizontal_alignment = 2130771979;
        public static int com_facebook_is_cropped = 2130771973;
        public static int com_facebook_login_text = 2130771969;
        public static int com_facebook_logout_text = 2130771970;
        public static int com_facebook_object_id = 2130771975;
        public static int com_facebook_object_type = 2130771976;
        public static int com_facebook_preset_size = 2130771972;
        public static int com_facebook_style = 2130771977;
        public static int com_facebook_tooltip_mode = 2130771971;
    }

    public static final class color {
        public static int black = 2131099661;
        public static int com_facebook_blue = 2131099648;
        public static int com_facebook_button_background_color = 2131099653;
        public static int com_facebook_button_background_color_disabled = 2131099654;
        public static int com_facebook_button_background_color_pressed = 2131099655;
        public static int com_facebook_button_like_background_color_selected = 2131099656;
        public static int com_facebook_button_login_silver_background_color = 2131099657;
        public static int com_facebook_button_login_silver_background_color_pressed = 2131099658;
        public static int com_facebook_button_send_background_color = 2131099659;
        public static int com_facebook_button_send_background_color_pressed = 2131099660;
        public static int com_facebook_likeboxcountview_border_color = 2131099650;
        public static int com_facebook_likeboxcountview_text_color = 2131099651;
        public static int com_facebook_likeview_text_color = 2131099649;
        public static int com_facebook_share_button_text_color = 2131099652;
    }

    public static final class dimen {
        public static int com_facebook_likeboxcountview_border_radius = 2131165189;
        public static int com_facebook_likeboxcountview_border_width = 2131165190;
        public static int com_facebook_likeboxcountview_caret_height = 2131165188;
        public static int com_facebook_likeboxcountview_caret_width = 2131165187;
        public static int com_facebook_likeboxcountview_text_padding = 2131165192;
        public static int com_facebook_likeboxcountview_text_size = 2131165191;
        public static int com_facebook_likeview_edge_padding = 2131165185;
        public static int com_facebook_likeview_internal_padding = 2131165186;
        public static int com_facebook_likeview_text_size = 2131165184;
        public static int com_facebook_profilepictureview_preset_size_large = 2131165195;
        public static int com_facebook_profilepictureview_preset_size_normal = 2131165194;
        public static int com_facebook_profilepictureview_preset_size_small = 2131165193;
        public static int com_facebook_share_button_compound_drawable_padding = 2131165196;
        public static int com_facebook_share_button_padding_bottom = 2131165197;
        public static int com_facebook_share_button_padding_left = 2131165198;
        public static int com_facebook_share_button_padding_right = 2131165199;
        public static int com_facebook_share_button_padding_top = 2131165200;
        public static int com_facebook_share_button_text_size = 2131165201;
        public static int com_facebook_tooltip_horizontal_padding = 2131165202;
    }

    public static final class drawable {
        public static int com_facebook_button_background = 2130837504;
        public static int com_facebook_button_icon = 2130837505;
        public static int com_facebook_button_like_background = 2130837506;
        public static int com_facebook_button_like_icon_selected = 2130837507;
        public static int com_facebook_button_login_silver_background = 2130837508;
        public static int com_facebook_button_send_background = 2130837509;
        public static int com_facebook_button_send_icon = 2130837510;
        public static int com_facebook_close = 2130837511;
        public static int com_facebook_profile_picture_blank_portrait = 2130837512;
        public static int com_facebook_profile_picture_blank_square = 2130837513;
        public static int com_facebook_tooltip_black_background = 2130837514;
        public static int com_facebook_tooltip_black_bottomnub = 2130837515;
        public static int com_facebook_tooltip_black_topnub = 2130837516;
        public static int com_facebook_tooltip_black_xout = 2130837517;
        public static int com_facebook_tooltip_blue_background = 2130837518;
        public static int com_facebook_tooltip_blue_bottomnub = 2130837519;
        public static int com_facebook_tooltip_blue_topnub = 2130837520;
        public static int com_facebook_tooltip_blue_xout = 2130837521;
        public static int messenger_bubble_large_blue = 2130837523;
        public static int messenger_bubble_large_white = 2130837524;
        public static int messenger_bubble_small_blue = 2130837525;
        public static int messenger_bubble_small_white = 2130837526;
        public static int messenger_button_blue_bg_round = 2130837527;
        public static int messenger_button_blue_bg_selector = 2130837528;
        public static int messenger_button_send_round_shadow = 2130837529;
        public static int messenger_button_white_bg_round = 2130837530;
        public static int messenger_button_white_bg_selector = 2130837531;
    }

    public static final class id {
        public static int automatic = 2131230720;
        public static int bottom = 2131230732;
        public static int box_count = 2131230729;
        public static int button = 2131230730;
        public static int center = 2131230735;
        public static int closeButton = 2131230745;
        public static int com_facebook_body_frame = 2131230740;
        public static int com_facebook_button_xout = 2131230742;
        public static int com_facebook_fragment_container = 2131230738;
        public static int com_facebook_login_activity_progress_bar = 2131230739;
        public static int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230744;
        public static int com_facebook_tooltip_bubble_view_text_body = 2131230743;
        public static int com_facebook_tooltip_bubble_view_top_pointer = 2131230741;
        public static int display_always = 2131230721;
        public static int inline = 2131230733;
        public static int large = 2131230723;
        public static int left = 2131230736;
        public static int messenger_send_button = 2131230747;
        public static int never_display = 2131230722;
        public static int normal = 2131230724;
        public static int open_graph = 2131230726;
        public static int page = 2131230727;
        public static int right = 2131230737;
        public static int small = 2131230725;
        public static int standard = 2131230731;
        public static int top = 2131230734;
        public static int unknown = 2131230728;
        public static int webView = 2131230746;
    }

    public static final class layout {
        public static int com_facebook_activity_layout = 2130903040;
        public static int com_facebook_login_fragment = 2130903041;
        public static int com_facebook_tooltip_bubble = 2130903042;
        public static int main = 2130903043;
        public static int messenger_button_send_blue_large = 2130903044;
        public static int messenger_button_send_blue_round = 2130903045;
        public static int messenger_button_send_blue_small = 2130903046;
        public static int messenger_button_send_white_large = 2130903047;
        public static int messenger_button_send_white_round = 2130903048;
        public static int messenger_button_send_white_small = 2130903049;
    }

    public static final class string {
        public static int app_name = 2130968593;
        public static int com_facebook_image_download_unknown_error = 2130968590;
        public static int com_facebook_internet_permission_error_message = 2130968588;
        public static int com_facebook_internet_permission_error_title = 2130968587;
        public static int com_facebook_like_button_liked = 2130968578;
        public static int com_facebook_like_button_not_liked = 2130968577;
        public static int com_facebook_loading = 2130968586;
        public static int com_facebook_loginview_cancel_action = 2130968585;
        public static int com_facebook_loginview_log_in_button = 2130968580;
        public static int com_facebook_loginview_log_in_button_long = 2130968581;
        public static int com_facebook_loginview_log_out_action = 2130968584;
        public static int com_facebook_loginview_log_out_button = 2130968579;
        public static int com_facebook_loginview_logged_in_as = 2130968582;
        public static int com_facebook_loginview_logged_in_using_facebook = 2130968583;
        public static int com_facebook_send_button_text = 2130968592;
        public static int com_facebook_share_button_text = 2130968591;
        public static int com_facebook_tooltip_default = 2130968589;
        public static int messenger_send_button_text = 2130968576;
    }

    public static final class style {
        public static int MessengerButton = 2131034112;
        public static int MessengerButtonText = 2131034119;
        public static int MessengerButtonText_Blue = 2131034120;
        public static int MessengerButtonText_Blue_Large = 2131034121;
        public static int MessengerButtonText_Blue_Small = 2131034122;
        public static int MessengerButtonText_White = 2131034123;
        public static int MessengerButtonText_White_Large = 2131034124;
        public static int MessengerButtonText_White_Small = 2131034125;
        public static int MessengerButton_Blue = 2131034113;
        public static int MessengerButton_Blue_Large = 2131034114;
        public static int MessengerButton_Blue_Small = 2131034115;
        public static int MessengerButton_White = 2131034116;
        public static int MessengerButton_White_Large = 2131034117;
        public static int MessengerButton_White_Small = 2131034118;
        public static int com_facebook_button = 2131034127;
        public static int com_facebook_button_like = 2131034128;
        public static int com_facebook_button_send = 2131034131;
        public static int com_facebook_button_share = 2131034132;
        public static int com_facebook_loginview_default_style = 2131034129;
        public static int com_facebook_loginview_silver_style = 2131034130;
        public static int tooltip_bubble_text = 2131034126;
    }

    public static final class styleable {
        public static final int[] com_facebook_like_view = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
        public static int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static int com_facebook_like_view_com_facebook_object_id = 1;
        public static int com_facebook_like_view_com_facebook_object_type = 2;
        public static int com_facebook_like_view_com_facebook_style = 3;
        public static final int[] com_facebook_login_view = {2130771968, 2130771969, 2130771970, 2130771971};
        public static int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static int com_facebook_login_view_com_facebook_login_text = 1;
        public static int com_facebook_login_view_com_facebook_logout_text = 2;
        public static int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int[] com_facebook_profile_picture_view = {2130771972, 2130771973};
        public static int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    }
}
