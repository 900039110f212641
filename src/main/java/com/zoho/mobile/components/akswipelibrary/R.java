package com.zoho.mobile.components.akswipelibrary;

public final class R {

	private R() {}

public static final class attr {

	private attr() {}
	public static final int aksFontBold= 2130968639;
	public static final int aksFontLight= 2130968640;
	public static final int aksFontMedium= 2130968641;
	public static final int aksFontRegular= 2130968642;

}

public static final class bool {
	private bool() {}

	public static final int isDarkMode= 2131034120;
	public static final int is_mobile_portrait= 2131034122;

}

public static final class color {
	private color() {}

	public static final int aks_black= 2131099915;
	public static final int aks_border_1= 2131099916;
	public static final int aks_border_2= 2131099917;
	public static final int aks_chip_stroke_color= 2131099918;
	public static final int aks_color_white= 2131099919;
	public static final int aks_container_primary= 2131099920;
	public static final int aks_container_secondary= 2131099921;
	public static final int aks_content_primary= 2131099922;
	public static final int aks_content_secondary= 2131099923;
	public static final int aks_content_tertiary= 2131099924;
	public static final int aks_icon_grey= 2131099925;
	public static final int aks_primary= 2131099926;
	public static final int aks_surface_primary= 2131099927;
	public static final int aks_surface_secondary= 2131099928;
	public static final int aks_tool_tip_background_color= 2131099929;

}

public static final class dimen {
	private dimen() {}

	public static final int aks_customizer_disable_section_margin_end= 2131165384;
	public static final int aks_customizer_disable_section_margin_start= 2131165385;
	public static final int aks_customizer_disable_section_margin_top= 2131165386;
	public static final int aks_customizer_list_section_margin_end= 2131165387;
	public static final int aks_customizer_list_section_margin_start= 2131165388;
	public static final int aks_customizer_list_section_margin_top= 2131165389;
	public static final int aks_customizer_preview_section_margin_end= 2131165390;
	public static final int aks_customizer_preview_section_margin_start= 2131165391;
	public static final int aks_customizer_preview_section_margin_top= 2131165392;
	public static final int aks_customizer_reset_section_margin_top= 2131165393;
	public static final int aks_customizer_reset_section_padding_bottom= 2131165394;
	public static final int aks_customizer_reset_section_padding_top= 2131165395;
	public static final int aks_more_bottom_sheet_list_margin_top= 2131165396;
	public static final int aks_more_bottom_sheet_padding_bottom= 2131165397;
	public static final int aks_more_bottom_sheet_padding_end= 2131165398;
	public static final int aks_more_bottom_sheet_padding_start= 2131165399;
	public static final int aks_more_bottom_sheet_preview_margin_end= 2131165400;
	public static final int aks_more_bottom_sheet_preview_margin_start= 2131165401;
	public static final int aks_more_bottom_sheet_preview_margin_top= 2131165402;
	public static final int aks_more_bottom_sheet_recycler_view_padding_top= 2131165403;
	public static final int aks_more_bottom_sheet_search_margin_end= 2131165404;
	public static final int aks_more_bottom_sheet_search_margin_start= 2131165405;
	public static final int aks_more_bottom_sheet_search_margin_top= 2131165406;
	public static final int aks_more_bottom_sheet_search_padding_bottom= 2131165407;
	public static final int aks_preview_container_width= 2131165408;
	public static final int aks_tooltip_arrow_width= 2131165409;
	public static final int aks_tooltip_radius= 2131165410;
	public static final int aks_tooltip_spacing_normal= 2131165411;
	public static final int aks_tooltip_width= 2131165412;

}

public static final class drawable {
	private drawable() {}

	public static final int aks_aknb_arrow_right= 2131230962;
	public static final int aks_aknb_arrow_up= 2131230963;
	public static final int aks_alert_button_background= 2131230964;
	public static final int aks_ic_arrow_down= 2131230965;
	public static final int aks_ic_back_24= 2131230966;
	public static final int aks_ic_close_24= 2131230967;
	public static final int aks_ic_close_small= 2131230968;
	public static final int aks_ic_close_tooltip= 2131230969;
	public static final int aks_ic_no_result_found_icon= 2131230970;
	public static final int aks_ic_reorder= 2131230971;
	public static final int aks_ic_save_32= 2131230972;
	public static final int aks_ic_search= 2131230973;
	public static final int aks_ic_selected_check_box= 2131230974;
	public static final int aks_ic_unselected_check_box= 2131230975;
	public static final int aks_placeholder_line_background= 2131230976;
	public static final int aks_placeholder_profile_background= 2131230977;
	public static final int swipe_default_non_usable_drawable= 2131231915;

}

public static final class layout {
	private layout() {}

	public static final int aks_customizer_left_preview_layout= 2131558476;
	public static final int aks_customizer_right_preview_layout= 2131558477;
	public static final int aks_customizer_tablayout_text= 2131558478;
	public static final int aks_customizer_toolbar_layout= 2131558479;
	public static final int aks_more_bottom_sheet_dialog_layout= 2131558480;
	public static final int aks_more_content_view_layout= 2131558481;
	public static final int aks_placeholder_profile= 2131558482;
	public static final int aks_placeholder_view= 2131558483;
	public static final int aks_preview_enable_area= 2131558484;
	public static final int aks_preview_fragment_left_layout= 2131558485;
	public static final int aks_preview_fragment_right_layout= 2131558486;
	public static final int aks_preview_left_preview_layout= 2131558487;
	public static final int aks_preview_right_preview_layout= 2131558488;
	public static final int aks_preview_selected_items_layout= 2131558489;
	public static final int aks_preview_toolbar_layout= 2131558490;
	public static final int aks_swipe_customizer_enable_area= 2131558491;
	public static final int aks_tooltip_view= 2131558492;
	public static final int fragment_a_k_s_left_customizer= 2131558592;
	public static final int fragment_a_k_s_right_customizer= 2131558593;
	public static final int fragment_a_k_swipe_customizer= 2131558594;
	public static final int fragment_a_k_swipe_preview= 2131558595;

}

public static final class string {
	private string() {}

	public static final int ako_vo_left_swipe_option_opened_info= 2132017507;
	public static final int ako_vo_right_swipe_option_opened_info= 2132017508;
	public static final int aks_button_cancel= 2132017509;
	public static final int aks_button_discard= 2132017510;
	public static final int aks_button_keep_editing= 2132017511;
	public static final int aks_button_reset= 2132017512;
	public static final int aks_close_alert_message= 2132017513;
	public static final int aks_close_alert_title= 2132017514;
	public static final int aks_customizer_disabled_tooltip_text= 2132017515;
	public static final int aks_customizer_enable_text= 2132017516;
	public static final int aks_customizer_page_header_title_left= 2132017517;
	public static final int aks_customizer_page_header_title_right= 2132017518;
	public static final int aks_customizer_reset_text= 2132017519;
	public static final int aks_customizer_tablayout_on_left_selected= 2132017520;
	public static final int aks_customizer_tablayout_on_right_selected= 2132017521;
	public static final int aks_customizer_toolbar_title_text= 2132017522;
	public static final int aks_left_reset_alert_title_preview_screen= 2132017523;
	public static final int aks_preview_select_actions_text= 2132017524;
	public static final int aks_reset_alert_message= 2132017525;
	public static final int aks_reset_alert_title= 2132017526;
	public static final int aks_right_reset_alert_title_preview_screen= 2132017527;
	public static final int aks_vo_customizer_left_disabled_description= 2132017528;
	public static final int aks_vo_customizer_left_enabled_description= 2132017529;
	public static final int aks_vo_customizer_left_page_description= 2132017530;
	public static final int aks_vo_customizer_right_disabled_description= 2132017531;
	public static final int aks_vo_customizer_right_enabled_description= 2132017532;
	public static final int aks_vo_customizer_right_page_description= 2132017533;
	public static final int aks_vo_customizer_save_button_description= 2132017534;
	public static final int aks_vo_customizer_toolbar_save_button_action_description= 2132017535;
	public static final int aks_vo_left_preview_area_description= 2132017536;
	public static final int aks_vo_left_reset_alert_on_action_cancel= 2132017537;
	public static final int aks_vo_left_reset_alert_on_action_done= 2132017538;
	public static final int aks_vo_left_reset_description= 2132017539;
	public static final int aks_vo_left_swipe_disabled_description= 2132017540;
	public static final int aks_vo_more_bottom_sheet_close_button_action_description= 2132017541;
	public static final int aks_vo_more_bottom_sheet_preview_container_description= 2132017542;
	public static final int aks_vo_preview_fragment_preview_area_action_description= 2132017543;
	public static final int aks_vo_preview_fragment_preview_area_description_for_no_items= 2132017544;
	public static final int aks_vo_preview_fragment_tool_bar_back_button_action_description= 2132017545;
	public static final int aks_vo_preview_fragment_toolbar_back_button_description= 2132017546;
	public static final int aks_vo_reset_action_description= 2132017547;
	public static final int aks_vo_right_preview_area_description= 2132017548;
	public static final int aks_vo_right_reset_alert_on_action_cancel= 2132017549;
	public static final int aks_vo_right_reset_alert_on_action_done= 2132017550;
	public static final int aks_vo_right_reset_description= 2132017551;
	public static final int aks_vo_right_swipe_disabled_description= 2132017552;
	public static final int aks_vo_tool_tip_action_description= 2132017553;
	public static final int aks_vo_toolbar_close_button_description= 2132017554;
	public static final int aks_vo_toolbar_title_description= 2132017555;
	public static final int hello_blank_fragment= 2132018282;

}

public static final class style {
	private style() {}

	public static final int AKSAlertDialog= 2132082699;
	public static final int AKSAlertDialogBodyTextStyle= 2132082700;
	public static final int AKSAlertDialogButtonStyle= 2132082701;
	public static final int AKSAlertDialogTitleTextStyle= 2132082702;
	public static final int AKSBottomSheetDialogStyle= 2132082703;
	public static final int AKSMaterialSwitchStyle= 2132082704;
	public static final int AKSMaterialSwitchThemeOverlay= 2132082705;

}

public static final class id {
	private id() {}

	public static final int ak_bottom_sheet_content_view= 2131361969;
	public static final int aks_customizer_enable_switch= 2131362030;
	public static final int aks_customizer_enable_text= 2131362031;
	public static final int aks_customizer_left_page_divider= 2131362032;
	public static final int aks_customizer_right_page_divider= 2131362033;
	public static final int aks_customizer_tablayout= 2131362034;
	public static final int aks_customizer_tablayout_divider= 2131362035;
	public static final int aks_customizer_tablayout_text= 2131362036;
	public static final int aks_customizer_toolbar= 2131362037;
	public static final int aks_customizer_toolbar_close= 2131362038;
	public static final int aks_customizer_toolbar_save= 2131362039;
	public static final int aks_customizer_toolbar_title_text= 2131362040;
	public static final int aks_customizer_view_pager= 2131362041;
	public static final int aks_left_customizer_enable_area= 2131362042;
	public static final int aks_left_customizer_list_selection_view= 2131362043;
	public static final int aks_left_customizer_preview_area= 2131362044;
	public static final int aks_left_customizer_reset_text= 2131362045;
	public static final int aks_left_customizer_root= 2131362046;
	public static final int aks_left_disabled_list_area= 2131362047;
	public static final int aks_left_disabled_preview_area= 2131362048;
	public static final int aks_left_place_holder_view= 2131362049;
	public static final int aks_left_preview_items_layout= 2131362050;
	public static final int aks_left_preview_items_layout_bg_clone= 2131362051;
	public static final int aks_more_bottom_sheet_content_view_wrapper= 2131362052;
	public static final int aks_more_bottom_sheet_dialog_tool_bar= 2131362053;
	public static final int aks_more_bottom_sheet_dialog_tool_bar_close= 2131362054;
	public static final int aks_more_bottom_sheet_drag_to_expand= 2131362055;
	public static final int aks_more_bottom_sheet_main_layout= 2131362056;
	public static final int aks_more_content_view_list= 2131362057;
	public static final int aks_more_content_view_preview_container= 2131362058;
	public static final int aks_place_holder_dummy_view= 2131362059;
	public static final int aks_place_holder_root= 2131362060;
	public static final int aks_placeholder_line_1= 2131362061;
	public static final int aks_placeholder_line_2= 2131362062;
	public static final int aks_placeholder_line_3= 2131362063;
	public static final int aks_placeholder_profile= 2131362064;
	public static final int aks_preview_divider= 2131362065;
	public static final int aks_preview_enable_switch= 2131362066;
	public static final int aks_preview_enable_text= 2131362067;
	public static final int aks_preview_fragment_left_layout= 2131362068;
	public static final int aks_preview_fragment_right_layout= 2131362069;
	public static final int aks_preview_left_disabled_view= 2131362070;
	public static final int aks_preview_left_enable_area= 2131362071;
	public static final int aks_preview_left_horizontal_divider= 2131362072;
	public static final int aks_preview_left_preview= 2131362073;
	public static final int aks_preview_left_preview_area= 2131362074;
	public static final int aks_preview_left_reset_text= 2131362075;
	public static final int aks_preview_left_selected_items_layout= 2131362076;
	public static final int aks_preview_right_disabled_view= 2131362077;
	public static final int aks_preview_right_enable_area= 2131362078;
	public static final int aks_preview_right_horizontal_divider= 2131362079;
	public static final int aks_preview_right_preview= 2131362080;
	public static final int aks_preview_right_preview_area= 2131362081;
	public static final int aks_preview_right_reset_text= 2131362082;
	public static final int aks_preview_right_selected_items_layout= 2131362083;
	public static final int aks_preview_selected_items_customize_arrow= 2131362084;
	public static final int aks_preview_selected_items_text= 2131362085;
	public static final int aks_preview_toolbar= 2131362086;
	public static final int aks_preview_toolbar_back= 2131362087;
	public static final int aks_preview_toolbar_divider= 2131362088;
	public static final int aks_preview_toolbar_title_text= 2131362089;
	public static final int aks_right_customizer_enable_area= 2131362090;
	public static final int aks_right_customizer_list_selection_view= 2131362091;
	public static final int aks_right_customizer_preview_area= 2131362092;
	public static final int aks_right_customizer_reset_text= 2131362093;
	public static final int aks_right_customizer_root= 2131362094;
	public static final int aks_right_disabled_list_area= 2131362095;
	public static final int aks_right_disabled_preview_area= 2131362096;
	public static final int aks_right_place_holder_view= 2131362097;
	public static final int aks_right_preview_items_layout= 2131362098;
	public static final int aks_right_preview_items_layout_bg_clone= 2131362099;
	public static final int aks_text_description= 2131362100;
	public static final int aks_tooltip_card_view= 2131362101;
	public static final int close_tooltip= 2131362375;

}

}
