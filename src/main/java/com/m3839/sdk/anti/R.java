package com.m3839.sdk.anti;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}

        public static int hykb_max_height = 2130903494;
    }
    public static final class drawable {
        private drawable() {}

        public static int hkyb_keyboard_delete = 2131165315;
        public static int hykb_bg_anti_float_pop = 2131165316;
        public static int hykb_bg_default_dialog = 2131165319;
        public static int hykb_bg_default_dialog_left_btn = 2131165320;
        public static int hykb_bg_default_dialog_right_btn = 2131165321;
        public static int hykb_bg_default_dialog_single_btn = 2131165322;
        public static int hykb_bg_disable_button = 2131165323;
        public static int hykb_bg_edit = 2131165324;
        public static int hykb_bg_enable_button = 2131165325;
        public static int hykb_bg_network_bad = 2131165331;
        public static int hykb_icon_anti_close_grey = 2131165335;
        public static int hykb_icon_anti_switch_account = 2131165336;
        public static int hykb_keyboard_delete = 2131165340;
        public static int hykb_keyboard_delete_normal = 2131165341;
        public static int hykb_keyboard_delete_pressed = 2131165342;
    }
    public static final class id {
        private id() {}

        public static int bettermovementmethod_highlight_background_span = 2131230833;
        public static int bottom_layout = 2131230837;
        public static int btn_paste = 2131230843;
        public static int btn_send = 2131230844;
        public static int cancel_txt = 2131230856;
        public static int common_dialog_web_webView = 2131230879;
        public static int confirm_txt = 2131230885;
        public static int content_txt = 2131230889;
        public static int dialog_all_layout = 2131230912;
        public static int dialog_bottom_layout = 2131230913;
        public static int dialog_content_layout = 2131230916;
        public static int divider_view = 2131230923;
        public static int edit_input = 2131230939;
        public static int iv_close = 2131230997;
        public static int ll_input = 2131231028;
        public static int tip_txt = 2131231259;
        public static int title_txt = 2131231267;
        public static int tv_detail = 2131231307;
        public static int tv_public_policy = 2131231320;
        public static int tv_public_policy_tip = 2131231321;
        public static int tv_switch_account = 2131231323;
        public static int tv_tip = 2131231324;
        public static int tv_warm_tip = 2131231328;
        public static int webView = 2131231343;
    }
    public static final class layout {
        private layout() {}

        public static int hykb_anti_dialog_anti = 2131427382;
        public static int hykb_anti_dialog_real_name = 2131427383;
        public static int hykb_anti_float_pop = 2131427384;
        public static int hykb_common_dialog_abstract_body = 2131427385;
        public static int hykb_common_dialog_abstract_bottom = 2131427386;
        public static int hykb_common_dialog_abstract_web = 2131427387;
        public static int hykb_common_dialog_network_bad = 2131427388;
        public static int hykb_common_dialog_tip = 2131427389;
        public static int hykb_digit_keyboard = 2131427390;
        public static int hykb_widget_float_pop = 2131427394;
    }
    public static final class string {
        private string() {}

        public static int hykb_common_anti_major = 2131689517;
        public static int hykb_common_exit = 2131689518;
        public static int hykb_common_login_exit_game = 2131689519;
        public static int hykb_common_login_reset = 2131689520;
        public static int hykb_common_login_switch = 2131689521;
        public static int hykb_common_network_bad = 2131689522;
        public static int hykb_common_network_bad_content = 2131689523;
        public static int hykb_common_network_bad_tips = 2131689524;
        public static int hykb_common_not_init = 2131689525;
        public static int hykb_common_not_login = 2131689526;
        public static int hykb_common_param_error = 2131689527;
        public static int hykb_common_pay_dialog_close = 2131689528;
        public static int hykb_common_pay_good = 2131689529;
        public static int hykb_common_pay_good_long = 2131689530;
        public static int hykb_common_pay_limit_dialog_close = 2131689531;
        public static int hykb_common_pay_money = 2131689532;
        public static int hykb_common_pay_money_long = 2131689533;
        public static int hykb_common_pay_order_id = 2131689534;
        public static int hykb_common_pay_order_id_long = 2131689535;
        public static int hykb_common_pay_retry_dialog_close = 2131689536;
        public static int hykb_common_server_exception = 2131689537;
    }
    public static final class style {
        private style() {}

        public static int CommonDlgBottomTheme = 2131755285;
        public static int CommonDlgTheme = 2131755286;
    }
    public static final class styleable {
        private styleable() {}

        public static int[] HykbMaxHeightView = { 2130903494 };
        public static int HykbMaxHeightView_hykb_max_height = 0;
    }
    public static final class xml {
        private xml() {}

        public static int network_security_config = 2131886085;
    }
}
