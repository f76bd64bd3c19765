package com.example.adtesttool;

/**
 * Class containing references to application resources.
 */
public final class R {
    private R() {}

    public static final class color {
        public static int ttt_callback_color_selector = 2131034723;
        public static int ttt_color_333 = 2131034724;
        public static int ttt_color_666 = 2131034725;
        public static int ttt_color_999 = 2131034726;
        public static int ttt_color_title = 2131034727;
        public static int ttt_load_status_color_selector = 2131034728;

        private color() {}
    }


    public static final class drawable {
        public static int ttt_ad_cover_btn_begin_bg = 2131165419;
        public static int ttt_ad_load_bg_selector = 2131165420;
        public static int ttt_ad_load_btn_bg_shape = 2131165421;
        public static int ttt_ad_load_fail_bg_shape = 2131165422;
        public static int ttt_ad_load_success_bg_shape = 2131165423;
        public static int ttt_ad_unload_bg_shape = 2131165424;
        public static int ttt_alert_selector = 2131165425;
        public static int ttt_arrow_selector = 2131165426;
        public static int ttt_btn_bg_blue = 2131165427;
        public static int ttt_btn_bg_creative = 2131165428;
        public static int ttt_btn_bg_red = 2131165429;
        public static int ttt_card_bg = 2131165430;
        public static int ttt_dialog_bg_shape = 2131165431;
        public static int ttt_dislike_icon = 2131165432;
        public static int ttt_mediation_card_bg = 2131165433;
        public static int ttt_mute = 2131165434;
        public static int ttt_rit_bidding_bg_shape = 2131165435;

        private drawable() {}
    }

    public static final class id {
        public static int ad_contentPanel = 2131230787;
        public static int ad_id = 2131230788;
        public static int ad_id_tv = 2131230789;
        public static int ad_list = 2131230790;
        public static int ad_load_btn = 2131230791;
        public static int ad_load_desc = 2131230792;
        public static int ad_load_status = 2131230793;
        public static int ad_load_title = 2131230794;
        public static int ad_title_creative_btn_layout = 2131230795;
        public static int ad_type = 2131230796;
        public static int adapter_no_fit = 2131230797;
        public static int adapter_status = 2131230798;
        public static int adapter_version = 2131230799;
        public static int adn_icon = 2131230801;
        public static int adn_info = 2131230802;
        public static int adn_layout = 2131230803;
        public static int adn_list = 2131230804;
        public static int adn_name = 2131230805;
        public static int adn_no_fit = 2131230806;
        public static int adn_num = 2131230807;
        public static int adn_type = 2131230808;
        public static int adn_version = 2131230809;
        public static int adns_info = 2131230810;
        public static int app_id = 2131230817;
        public static int app_key = 2131230818;
        public static int back_view = 2131230827;
        public static int banner_container = 2131230828;
        public static int bidding_ad = 2131230834;
        public static int btn_listitem_creative = 2131230840;
        public static int btn_listitem_remove = 2131230841;
        public static int btn_listitem_stop = 2131230842;
        public static int callback_content = 2131230848;
        public static int callback_info_layout = 2131230849;
        public static int callback_layout = 2131230850;
        public static int callback_list = 2131230851;
        public static int callback_name = 2131230852;
        public static int cancel_btn = 2131230853;
        public static int config_is_load = 2131230881;
        public static int confirm_btn = 2131230882;
        public static int detail = 2131230910;
        public static int device_id = 2131230911;
        public static int draw_container = 2131230932;
        public static int feed_container = 2131230954;
        public static int icon_source_layout = 2131230986;
        public static int iv_listitem_dislike = 2131230999;
        public static int iv_listitem_dislike_layout = 2131231000;
        public static int iv_listitem_express = 2131231001;
        public static int iv_listitem_icon = 2131231002;
        public static int iv_listitem_image = 2131231003;
        public static int iv_listitem_image1 = 2131231004;
        public static int iv_listitem_image2 = 2131231005;
        public static int iv_listitem_image3 = 2131231006;
        public static int iv_listitem_video = 2131231007;
        public static int layout_image_group = 2131231014;
        public static int manifest_status = 2131231030;
        public static int msdk_version = 2131231063;
        public static int orientation_info = 2131231104;
        public static int orientation_layout = 2131231105;
        public static int orientation_type = 2131231106;
        public static int orientation_type_edit = 2131231107;
        public static int os = 2131231108;
        public static int progress_bar = 2131231127;
        public static int progress_text = 2131231130;
        public static int radio_express1 = 2131231136;
        public static int radio_express2 = 2131231137;
        public static int radio_group = 2131231138;
        public static int radio_horizontal = 2131231139;
        public static int radio_native = 2131231140;
        public static int radio_vertical = 2131231141;
        public static int render_info = 2131231144;
        public static int render_type = 2131231145;
        public static int render_type_edit = 2131231146;
        public static int right_arrow = 2131231150;
        public static int rit_id = 2131231153;
        public static int sdk_status = 2131231166;
        public static int slot_id = 2131231187;
        public static int slot_id_info = 2131231188;
        public static int slot_id_tv = 2131231189;
        public static int slot_layout = 2131231190;
        public static int slot_list = 2131231191;
        public static int slot_load_status = 2131231192;
        public static int space_bottom = 2131231197;
        public static int space_top = 2131231198;
        public static int splash_container = 2131231201;
        public static int test_app_name = 2131231235;
        public static int title = 2131231260;
        public static int title_desc = 2131231264;
        public static int title_layout = 2131231265;
        public static int tt_ad_logo = 2131231280;
        public static int tv_content = 2131231306;
        public static int tv_listitem_ad_desc = 2131231314;
        public static int tv_listitem_ad_source = 2131231315;
        public static int tv_listitem_ad_title = 2131231316;
        public static int tv_source_desc_layout = 2131231322;
        public static int type_info = 2131231329;

        private id() {}
    }

    public static final class layout {
        public static int ttt_activity_ad_rit = 2131427478;
        public static int ttt_activity_ad_slot = 2131427479;
        public static int ttt_activity_adn_detail = 2131427480;
        public static int ttt_activity_adn_main = 2131427481;
        public static int ttt_activity_base = 2131427482;
        public static int ttt_activity_base_header = 2131427483;
        public static int ttt_activity_test = 2131427484;
        public static int ttt_activity_test_main = 2131427485;
        public static int ttt_ad_list_child_item = 2131427486;
        public static int ttt_ad_list_group_item = 2131427487;
        public static int ttt_adn_list_item = 2131427488;
        public static int ttt_callback_list_item = 2131427489;
        public static int ttt_dialog_orientation_select = 2131427490;
        public static int ttt_dialog_render_select = 2131427491;
        public static int ttt_listitem_ad_download_btn_layout = 2131427492;
        public static int ttt_listitem_ad_group_pic = 2131427493;
        public static int ttt_listitem_ad_icon_source_layout = 2131427494;
        public static int ttt_listitem_ad_large_pic = 2131427495;
        public static int ttt_listitem_ad_large_video = 2131427496;
        public static int ttt_listitem_ad_native_express = 2131427497;
        public static int ttt_listitem_ad_small_pic = 2131427498;
        public static int ttt_listitem_ad_title_creative_btn_layout = 2131427499;
        public static int ttt_listitem_ad_vertical_pic = 2131427500;
        public static int ttt_msdk_info_layout = 2131427501;
        public static int ttt_rit_info_layout = 2131427502;
        public static int ttt_slot_info_layout = 2131427503;
        public static int ttt_slot_list_item = 2131427504;

        private layout() {}
    }

    public static final class mipmap {
        public static int ttt_alert_error = 2131492865;
        public static int ttt_alert_success = 2131492866;
        public static int ttt_alert_warning = 2131492867;
        public static int ttt_arrow_down = 2131492868;
        public static int ttt_arrow_right = 2131492869;
        public static int ttt_back_icon = 2131492870;
        public static int ttt_icon_admob = 2131492871;
        public static int ttt_icon_baidu = 2131492872;
        public static int ttt_icon_custom = 2131492873;
        public static int ttt_icon_gdt = 2131492874;
        public static int ttt_icon_klevin = 2131492875;
        public static int ttt_icon_ks = 2131492876;
        public static int ttt_icon_mintegral = 2131492877;
        public static int ttt_icon_pangle = 2131492878;
        public static int ttt_icon_sigmob = 2131492879;
        public static int ttt_icon_unity = 2131492880;

        private mipmap() {}
    }
}
