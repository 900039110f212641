package com.zoho.akNavigationbar;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int akNavigationBarFontBold = 2130968635;
        public static final int akNavigationBarFontLight = 2130968636;
        public static final int akNavigationBarFontMedium = 2130968637;
        public static final int akNavigationBarFontRegular = 2130968638;

        private attr() {
        }
    }

    public static final class bool {
        public static final int isDarkMode = 2131034120;
        public static final int is_tablet = 2131034123;

        private bool() {
        }
    }

    public static final class color {
        public static final int aknl_alert_dialog_background_color = 2131099866;
        public static final int aknl_alert_dialog_button_color = 2131099867;
        public static final int aknl_alert_dialog_message_text_color = 2131099868;
        public static final int aknl_alert_dialog_title_text_color = 2131099869;
        public static final int aknl_background = 2131099870;
        public static final int aknl_disabled_color = 2131099871;
        public static final int aknl_en_background_color = 2131099872;
        public static final int aknl_en_list_background_color = 2131099873;
        public static final int aknl_en_list_header_text_color = 2131099874;
        public static final int aknl_en_list_header_text_error_color = 2131099875;
        public static final int aknl_en_list_item_check_box_checked_color = 2131099876;
        public static final int aknl_en_list_item_check_box_color_selector = 2131099877;
        public static final int aknl_en_list_item_check_box_disabled_color = 2131099878;
        public static final int aknl_en_list_item_check_box_enabled_color = 2131099879;
        public static final int aknl_en_list_item_disabled_icon_color = 2131099880;
        public static final int aknl_en_list_item_disabled_text_color = 2131099881;
        public static final int aknl_en_list_item_icon_color = 2131099882;
        public static final int aknl_en_list_item_reorder_icon_color = 2131099883;
        public static final int aknl_en_list_item_selected_background_color = 2131099884;
        public static final int aknl_en_list_item_text_color = 2131099885;
        public static final int aknl_en_list_search_background_color = 2131099886;
        public static final int aknl_en_list_search_close_icon_color = 2131099887;
        public static final int aknl_en_list_search_cursor_color = 2131099888;
        public static final int aknl_en_list_search_hint_text_color = 2131099889;
        public static final int aknl_en_list_search_icon_color = 2131099890;
        public static final int aknl_en_list_search_text_color = 2131099891;
        public static final int aknl_en_preview_background_color = 2131099892;
        public static final int aknl_en_preview_header_text_color = 2131099893;
        public static final int aknl_en_preview_item_color = 2131099894;
        public static final int aknl_en_preview_item_disabled_color = 2131099895;
        public static final int aknl_en_search_no_results_icon_color = 2131099896;
        public static final int aknl_en_search_no_results_text_color = 2131099897;
        public static final int aknl_en_status_bar_color = 2131099898;
        public static final int aknl_en_tool_bar_back_icon_color = 2131099899;
        public static final int aknl_en_tool_bar_background_color = 2131099900;
        public static final int aknl_en_tool_bar_save_icon_color = 2131099901;
        public static final int aknl_en_tool_bar_text_color = 2131099902;
        public static final int aknl_error_color = 2131099903;
        public static final int aknl_item_active_color = 2131099904;
        public static final int aknl_item_inactive_color = 2131099905;
        public static final int aknl_on_secondary_color_shade_1 = 2131099906;
        public static final int aknl_on_secondary_color_shade_2 = 2131099907;
        public static final int aknl_primary_color = 2131099908;
        public static final int aknl_primary_container_color = 2131099909;
        public static final int aknl_primary_text_and_icon_color = 2131099910;
        public static final int aknl_secondary_container_color = 2131099911;
        public static final int aknl_secondary_text_and_icon_color = 2131099912;
        public static final int aknl_selection_color = 2131099913;
        public static final int aknl_shadow_color = 2131099914;

        private color() {
        }
    }

    public static final class dimen {
        public static final int aknl_alert_dialog_corner_radius = 2131165311;
        public static final int aknl_en_list_container_corner_radius = 2131165312;
        public static final int aknl_en_list_container_margin_end = 2131165313;
        public static final int aknl_en_list_container_margin_start = 2131165314;
        public static final int aknl_en_list_container_margin_top = 2131165315;
        public static final int aknl_en_list_item_check_box_height = 2131165316;
        public static final int aknl_en_list_item_check_box_margin_bottom = 2131165317;
        public static final int aknl_en_list_item_check_box_margin_start = 2131165318;
        public static final int aknl_en_list_item_check_box_margin_top = 2131165319;
        public static final int aknl_en_list_item_check_box_width = 2131165320;
        public static final int aknl_en_list_item_reorder_icon_height = 2131165321;
        public static final int aknl_en_list_item_reorder_icon_margin_bottom = 2131165322;
        public static final int aknl_en_list_item_reorder_icon_margin_end = 2131165323;
        public static final int aknl_en_list_item_reorder_icon_margin_top = 2131165324;
        public static final int aknl_en_list_item_reorder_icon_width = 2131165325;
        public static final int aknl_en_list_item_selected_background_corner_radius = 2131165326;
        public static final int aknl_en_list_item_start_icon_height = 2131165327;
        public static final int aknl_en_list_item_start_icon_margin_bottom = 2131165328;
        public static final int aknl_en_list_item_start_icon_margin_start = 2131165329;
        public static final int aknl_en_list_item_start_icon_margin_top = 2131165330;
        public static final int aknl_en_list_item_start_icon_width = 2131165331;
        public static final int aknl_en_list_item_text_margin_bottom = 2131165332;
        public static final int aknl_en_list_item_text_margin_end = 2131165333;
        public static final int aknl_en_list_item_text_margin_start = 2131165334;
        public static final int aknl_en_list_item_text_margin_top = 2131165335;
        public static final int aknl_en_list_item_text_size = 2131165336;
        public static final int aknl_en_list_margin_end = 2131165337;
        public static final int aknl_en_list_margin_start = 2131165338;
        public static final int aknl_en_list_margin_top = 2131165339;
        public static final int aknl_en_list_padding_bottom = 2131165340;
        public static final int aknl_en_list_padding_top = 2131165341;
        public static final int aknl_en_list_search_no_results_text_size = 2131165342;
        public static final int aknl_en_list_searchbar_clear_icon_card_radius = 2131165343;
        public static final int aknl_en_list_searchbar_clear_icon_height = 2131165344;
        public static final int aknl_en_list_searchbar_clear_icon_margin_bottom = 2131165345;
        public static final int aknl_en_list_searchbar_clear_icon_margin_end = 2131165346;
        public static final int aknl_en_list_searchbar_clear_icon_margin_top = 2131165347;
        public static final int aknl_en_list_searchbar_clear_icon_width = 2131165348;
        public static final int aknl_en_list_searchbar_corner_radius = 2131165349;
        public static final int aknl_en_list_searchbar_icon_height = 2131165350;
        public static final int aknl_en_list_searchbar_icon_margin_bottom = 2131165351;
        public static final int aknl_en_list_searchbar_icon_margin_start = 2131165352;
        public static final int aknl_en_list_searchbar_icon_margin_top = 2131165353;
        public static final int aknl_en_list_searchbar_icon_width = 2131165354;
        public static final int aknl_en_list_searchbar_margin_end = 2131165355;
        public static final int aknl_en_list_searchbar_margin_start = 2131165356;
        public static final int aknl_en_list_searchbar_margin_top = 2131165357;
        public static final int aknl_en_list_searchbar_text_margin_start = 2131165358;
        public static final int aknl_en_list_searchbar_text_padding_bottom = 2131165359;
        public static final int aknl_en_list_searchbar_text_padding_top = 2131165360;
        public static final int aknl_en_list_searchbar_text_size = 2131165361;
        public static final int aknl_en_preview_header_text_size = 2131165362;
        public static final int aknl_en_preview_item_height = 2131165363;
        public static final int aknl_en_preview_item_icon_top_margin = 2131165364;
        public static final int aknl_en_preview_item_text_margin_bottom = 2131165365;
        public static final int aknl_en_preview_item_text_margin_top = 2131165366;
        public static final int aknl_en_preview_item_text_size = 2131165367;
        public static final int aknl_en_preview_item_width = 2131165368;
        public static final int aknl_en_preview_margin_end = 2131165369;
        public static final int aknl_en_preview_margin_start = 2131165370;
        public static final int aknl_en_preview_margin_top = 2131165371;
        public static final int aknl_en_tool_bar_close_icon_card_height = 2131165372;
        public static final int aknl_en_tool_bar_close_icon_card_margin_start = 2131165373;
        public static final int aknl_en_tool_bar_close_icon_card_radius = 2131165374;
        public static final int aknl_en_tool_bar_close_icon_card_width = 2131165375;
        public static final int aknl_en_tool_bar_done_icon_card_height = 2131165376;
        public static final int aknl_en_tool_bar_done_icon_card_margin_end = 2131165377;
        public static final int aknl_en_tool_bar_done_icon_card_radius = 2131165378;
        public static final int aknl_en_tool_bar_done_icon_card_width = 2131165379;
        public static final int aknl_en_tool_bar_height = 2131165380;
        public static final int aknl_en_tool_bar_text_margin_end = 2131165381;
        public static final int aknl_en_tool_bar_text_margin_start = 2131165382;
        public static final int aknl_en_tool_bar_text_size = 2131165383;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int aknb_circular_checkbox = 2131230957;
        public static final int aknb_en_search_cursor = 2131230959;
        public static final int ic_aknb_checkbox_checked_enable = 2131231243;
        public static final int ic_aknb_checkbox_unchecked_disable = 2131231244;
        public static final int ic_aknb_checkbox_unchecked_enable = 2131231245;
        public static final int ic_aknb_en_cancel_large = 2131231248;
        public static final int ic_aknb_en_cancel_small = 2131231249;
        public static final int ic_aknb_en_save = 2131231250;
        public static final int ic_aknb_en_search = 2131231251;
        public static final int ic_aknb_no_search_result = 2131231253;
        public static final int ic_aknb_reorder = 2131231254;
        public static final int ic_aknb_sample_module_icon = 2131231255;
        public static final int ic_default_profile_image = 2131231327;
        public static final int ic_more = 2131231403;
        public static final int profile_switch = 2131231631;

        private drawable() {
        }
    }

    public static final class id {
        public static final int custom_bottom_navigation_card = 2131362571;
        public static final int custom_bottom_navigation_container = 2131362572;
        public static final int custom_bottom_navigation_primary_icon = 2131362573;
        public static final int custom_bottom_navigation_primary_text = 2131362574;
        public static final int custom_bottom_navigation_secondary_icon = 2131362575;
        public static final int custom_navigation_rail_card = 2131362577;
        public static final int custom_navigation_rail_primary_icon = 2131362578;
        public static final int custom_navigation_rail_primary_text = 2131362579;
        public static final int custom_navigation_rail_secondary_icon = 2131362580;
        public static final int edit_text_searchbar = 2131362910;
        public static final int edit_text_searchbar_clear_icon = 2131362911;
        public static final int edit_text_searchbar_clear_icon_img = 2131362912;
        public static final int edit_text_searchbar_icon = 2131362913;
        public static final int en_app_bar_layout = 2131362936;
        public static final int en_appbar = 2131362937;
        public static final int en_item_checkbox = 2131362938;
        public static final int en_item_icon = 2131362939;
        public static final int en_item_name = 2131362940;
        public static final int en_item_reorder_icon = 2131362941;
        public static final int en_list_header = 2131362942;
        public static final int en_list_rv = 2131362943;
        public static final int en_list_searchbar = 2131362944;
        public static final int en_list_wrapper = 2131362945;
        public static final int en_no_result_view = 2131362946;
        public static final int en_preview_header = 2131362947;
        public static final int en_preview_item_icon = 2131362948;
        public static final int en_preview_item_name = 2131362949;
        public static final int en_preview_items_layout = 2131362950;
        public static final int en_preview_layout = 2131362951;
        public static final int en_preview_wrapper = 2131362952;
        public static final int no_results_icon = 2131363593;
        public static final int no_results_layout = 2131363594;
        public static final int no_results_text = 2131363595;
        public static final int ptb_preview_module_list_guideline_end = 2131363806;
        public static final int ptb_preview_module_list_guideline_start = 2131363807;
        public static final int toolbar_header_layout = 2131364698;
        public static final int toolbar_header_text = 2131364699;
        public static final int toolbar_nav_back_icon = 2131364701;
        public static final int toolbar_nav_back_icon_img = 2131364702;
        public static final int toolbar_nav_save_icon = 2131364703;
        public static final int toolbar_nav_save_icon_img = 2131364704;

        private id() {
        }
    }

    public static final class layout {
        public static final int custom_bottom_navigation_item_view = 2131558515;
        public static final int custom_navigation_rail_item_view = 2131558517;
        public static final int en_list_item_layout = 2131558568;
        public static final int en_list_with_search_bar_layout = 2131558569;
        public static final int en_no_results_layout = 2131558570;
        public static final int en_preview_item_layout = 2131558571;
        public static final int en_preview_layout = 2131558572;
        public static final int en_search_bar_edit_text_layout = 2131558573;
        public static final int en_toolbar = 2131558574;
        public static final int fragment_edit_navigation = 2131558634;

        private layout() {
        }
    }

    public static final class string {
        public static final int aknb_en_are_you_sure_you_want_to_discard_the_changes = 2132017494;
        public static final int aknb_en_discard = 2132017495;
        public static final int aknb_en_info_message_selectWithinRange = 2132017496;
        public static final int aknb_en_keep_editing = 2132017497;
        public static final int aknb_en_matching_results = 2132017498;
        public static final int aknb_en_preview = 2132017499;
        public static final int aknb_en_search = 2132017500;
        public static final int aknb_en_unsaved_changes = 2132017501;

        private string() {
        }
    }

    public static final class style {
        public static final int AKNBAlertDialog = 2132082690;
        public static final int AKNBAlertDialogBodyTextStyle = 2132082691;
        public static final int AKNBAlertDialogButtonStyle = 2132082692;
        public static final int AKNBAlertDialogTitleTextStyle = 2132082693;
        public static final int ThemeOverlay_App_BottomNavigationView = 2132083486;
        public static final int ThemeOverlay_App_NavigationRailView = 2132083488;
        public static final int Widget_App_BottomNavigationView = 2132083613;
        public static final int Widget_App_NavigationRailView = 2132083618;
        public static final int akNavigationBarFontBoldStyle = 2132084012;
        public static final int akNavigationBarFontLightStyle = 2132084013;
        public static final int akNavigationBarFontMediumStyle = 2132084014;
        public static final int akNavigationBarFontRegularStyle = 2132084015;

        private style() {
        }
    }
}
