package com.zoho.zohomarketingfocas;

public final class R {

    public static final class color {
        public static final int gray_100 = 2131100435;
        public static final int gray_200 = 2131100436;
        public static final int gray_300 = 2131100437;
        public static final int gray_400 = 2131100438;
        public static final int gray_50 = 2131100439;
        public static final int gray_500 = 2131100440;
        public static final int gray_600 = 2131100441;
        public static final int gray_700 = 2131100442;
        public static final int gray_800 = 2131100443;
        public static final int gray_900 = 2131100444;
        public static final int orange_100 = 2131101230;
        public static final int orange_200 = 2131101231;
        public static final int orange_300 = 2131101232;
        public static final int orange_400 = 2131101233;
        public static final int orange_50 = 2131101234;
        public static final int orange_500 = 2131101235;
        public static final int orange_600 = 2131101236;
        public static final int orange_700 = 2131101237;
        public static final int orange_800 = 2131101238;
        public static final int orange_900 = 2131101239;
        public static final int red_100 = 2131101297;
        public static final int red_200 = 2131101298;
        public static final int red_300 = 2131101299;
        public static final int red_400 = 2131101300;
        public static final int red_50 = 2131101301;
        public static final int red_500 = 2131101302;
        public static final int red_600 = 2131101303;
        public static final int red_700 = 2131101304;
        public static final int red_800 = 2131101305;
        public static final int red_900 = 2131101306;
        public static final int ref_blue_100 = 2131101307;
        public static final int ref_blue_300 = 2131101308;
        public static final int ref_blue_400 = 2131101309;
        public static final int ref_blue_50 = 2131101310;
        public static final int ref_blue_500 = 2131101311;
        public static final int ref_blue_600 = 2131101312;
        public static final int ref_blue_800 = 2131101313;
        public static final int ref_brown_100 = 2131101314;
        public static final int ref_brown_500 = 2131101315;
        public static final int ref_brown_800 = 2131101316;
        public static final int ref_cyan_500 = 2131101318;
        public static final int ref_green_100 = 2131101319;
        public static final int ref_green_50 = 2131101320;
        public static final int ref_green_500 = 2131101321;
        public static final int ref_green_600 = 2131101322;
        public static final int ref_green_700 = 2131101323;
        public static final int ref_green_800 = 2131101324;
        public static final int ref_grey_100 = 2131101325;
        public static final int ref_grey_50 = 2131101327;
        public static final int ref_grey_500 = 2131101328;
        public static final int ref_grey_800 = 2131101329;
        public static final int ref_indigo_200 = 2131101330;
        public static final int ref_indigo_300 = 2131101331;
        public static final int ref_indigo_400 = 2131101332;
        public static final int ref_indigo_500 = 2131101333;
        public static final int ref_indigo_600 = 2131101334;
        public static final int ref_mint_500 = 2131101335;
        public static final int ref_orange_100 = 2131101336;
        public static final int ref_orange_50 = 2131101337;
        public static final int ref_orange_500 = 2131101338;
        public static final int ref_orange_600 = 2131101339;
        public static final int ref_orange_700 = 2131101340;
        public static final int ref_orange_800 = 2131101341;
        public static final int ref_pink_500 = 2131101342;
        public static final int ref_purple_100 = 2131101343;
        public static final int ref_purple_500 = 2131101344;
        public static final int ref_purple_800 = 2131101345;
        public static final int ref_red_100 = 2131101346;
        public static final int ref_red_50 = 2131101347;
        public static final int ref_red_500 = 2131101348;
        public static final int ref_red_700 = 2131101350;
        public static final int ref_red_800 = 2131101351;
        public static final int ref_teal_500 = 2131101352;
        public static final int ref_tooltip_dark = 2131101353;
        public static final int ref_yellow_100 = 2131101354;
        public static final int ref_yellow_500 = 2131101355;
        public static final int sys_border_1;
        public static final int sys_border_2;
        public static final int sys_color_green;
        public static final int sys_color_orange;
        public static final int sys_color_red;
        public static final int sys_color_yellow;
        public static final int sys_container_primary;
        public static final int sys_container_secondary;
        public static final int sys_container_tertiary;
        public static final int sys_content_primary;
        public static final int sys_content_secondary;
        public static final int sys_content_tertiary;
        public static final int sys_filter_chip = 2131101504;
        public static final int sys_grey_empty_color = 2131101505;
        public static final int sys_mint_600 = 2131101506;
        public static final int sys_navbar_default;
        public static final int sys_navbar_selected;
        public static final int sys_phone_border = 2131101509;
        public static final int sys_primary_default;
        public static final int sys_primary_selected;
        public static final int sys_shimmer = 2131101513;
        public static final int sys_surface_primary;
        public static final int sys_surface_secondary;
        public static final int sys_surface_tertiary;
        public static final int sys_tags_blue;
        public static final int sys_tags_blue_fill = 2131101518;
        public static final int sys_tags_blue_stroke = 2131101519;
        public static final int sys_tags_darkblue_fill = 2131101520;
        public static final int sys_tags_darkblue_stroke = 2131101521;
        public static final int sys_tags_green;
        public static final int sys_tags_green_fill = 2131101523;
        public static final int sys_tags_green_stroke = 2131101524;
        public static final int sys_tags_grey;
        public static final int sys_tags_grey_fill = 2131101526;
        public static final int sys_tags_grey_stroke = 2131101527;
        public static final int sys_tags_orange;
        public static final int sys_tags_orange_fill = 2131101529;
        public static final int sys_tags_orange_stroke = 2131101530;
        public static final int sys_tags_red;
        public static final int sys_tags_red_fill = 2131101532;
        public static final int sys_tags_red_stroke = 2131101533;
        public static final int sys_tags_yellow_fill = 2131101534;
        public static final int sys_tags_yellow_stroke = 2131101535;
        public static final int sys_toggle_fill = 2131101536;
        public static final int sys_toggle_stroke = 2131101537;
        public static final int sys_utility_primary = 2131101539;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            sys_border_1 = 2131101490;
            sys_border_2 = 2131101491;
            sys_color_green = 2131101492;
            sys_color_orange = 2131101493;
            sys_color_red = 2131101494;
            sys_color_yellow = 2131101495;
            sys_container_primary = 2131101496;
            sys_container_secondary = 2131101497;
            sys_container_tertiary = 2131101498;
            sys_content_primary = 2131101499;
            sys_content_secondary = 2131101500;
            sys_content_tertiary = 2131101501;
            sys_navbar_default = 2131101507;
            sys_navbar_selected = 2131101508;
            sys_primary_default = 2131101510;
            sys_primary_selected = 2131101511;
            sys_surface_primary = 2131101514;
            sys_surface_secondary = 2131101515;
            sys_surface_tertiary = 2131101516;
            sys_tags_blue = 2131101517;
            sys_tags_green = 2131101522;
            sys_tags_grey = 2131101525;
            sys_tags_orange = 2131101528;
            sys_tags_red = 2131101531;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static final int gardetia_caption_puvi = 2131165717;
        public static final int gardetia_caption_roboto = 2131165718;
        public static final int gardetia_display_1_puvi = 2131165719;
        public static final int gardetia_display_1_roboto = 2131165720;
        public static final int gardetia_heading_1_puvi = 2131165729;
        public static final int gardetia_heading_1_roboto = 2131165730;
        public static final int gardetia_primary_puvi = 2131165731;
        public static final int gardetia_primary_roboto = 2131165732;
        public static final int gardetia_secondary_puvi = 2131165733;
        public static final int gardetia_secondary_roboto = 2131165734;
        public static final int gardetia_subheading_1_puvi = 2131165735;
        public static final int gardetia_subheading_1_roboto = 2131165736;
        public static final int gardetia_subheading_2_puvi = 2131165737;
        public static final int gardetia_subheading_2_roboto = 2131165738;
        public static final int gardetia_subheading_3_puvi = 2131165739;
        public static final int gardetia_subheading_3_roboto = 2131165740;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int account_info_fill_20 = 2131230905;
        public static final int account_name_16 = 2131230906;
        public static final int account_owner_16 = 2131230907;
        public static final int account_type_16 = 2131230911;
        public static final int acknowledgement_20 = 2131230912;
        public static final int activities_fill_24 = 2131230913;
        public static final int add_24 = 2131230914;
        public static final int add_campaign_24 = 2131230915;
        public static final int add_contacts_16 = 2131230916;
        public static final int add_email_24 = 2131230917;
        public static final int added_time_16 = 2131230918;
        public static final int address_16 = 2131230919;
        public static final int analytics_24 = 2131230978;
        public static final int annual_revenue_16 = 2131230980;
        public static final int assistant_16 = 2131230985;
        public static final int audio_file_32 = 2131230989;
        public static final int authenticate_24 = 2131230990;
        public static final int bill_board_fill_24 = 2131231009;
        public static final int billing_code_16 = 2131231010;
        public static final int block_24 = 2131231011;
        public static final int budget_16 = 2131231022;
        public static final int bulk_import_24 = 2131231023;
        public static final int calendar_16 = 2131231024;
        public static final int calendar_24 = 2131231025;
        public static final int calls_24 = 2131231026;
        public static final int campaigns_paused_24 = 2131231031;
        public static final int city_16 = 2131231037;
        public static final int clone_24 = 2131231039;
        public static final int close_16 = 2131231041;
        public static final int close_24 = 2131231042;
        public static final int closed_time_16 = 2131231044;
        public static final int closed_time_24 = 2131231045;
        public static final int cloud_upload_24 = 2131231046;
        public static final int company_name_16 = 2131231068;
        public static final int connection_24 = 2131231071;
        public static final int contact_email_16 = 2131231072;
        public static final int contact_owner_16 = 2131231073;
        public static final int contacts_16 = 2131231074;
        public static final int contacts_24 = 2131231075;
        public static final int country_16 = 2131231077;
        public static final int criteria_24 = 2131231078;
        public static final int custom_field_16 = 2131231081;
        public static final int dashboard_16 = 2131231083;
        public static final int dashboard_24 = 2131231084;
        public static final int data_connector_16 = 2131231089;
        public static final int data_security_fill_20 = 2131231090;
        public static final int date_of_birth_16 = 2131231091;
        public static final int degree_16 = 2131231095;
        public static final int delete_24 = 2131231097;
        public static final int department_16 = 2131231100;
        public static final int do_not_call_16 = 2131231175;
        public static final int do_not_call_reason_16 = 2131231176;
        public static final int doc_file_32 = 2131231177;
        public static final int down_arrow_16 = 2131231178;
        public static final int down_arrow_24 = 2131231179;
        public static final int down_arrow_fill_16 = 2131231180;
        public static final int down_chevron_arrow_16 = 2131231181;
        public static final int down_chevron_arrow_24 = 2131231182;
        public static final int dynamic_display_16 = 2131231183;
        public static final int dynamic_display_fill_20 = 2131231184;
        public static final int edit_24 = 2131231185;
        public static final int email_24 = 2131231186;
        public static final int email_campaign_16 = 2131231187;
        public static final int email_campaign_24 = 2131231188;
        public static final int email_fill_16 = 2131231189;
        public static final int email_fill_24 = 2131231190;
        public static final int email_opt_out_16 = 2131231191;
        public static final int end_date_24 = 2131231192;
        public static final int end_date_time_24 = 2131231193;
        public static final int end_datetime_16 = 2131231194;
        public static final int end_datetime_24 = 2131231195;
        public static final int endorsement_fill_24 = 2131231196;
        public static final int error_24 = 2131231198;
        public static final int event_24 = 2131231200;
        public static final int events_fill_16 = 2131231202;
        public static final int events_fill_24 = 2131231203;
        public static final int expense_16 = 2131231204;
        public static final int facebook_handle_16 = 2131231205;
        public static final int favorite_24 = 2131231207;
        public static final int favorite_fill_16 = 2131231208;
        public static final int favorite_fill_24 = 2131231209;
        public static final int feedback_fill_20 = 2131231211;
        public static final int field_number_24 = 2131231213;
        public static final int field_of_study_16 = 2131231214;
        public static final int field_percentage_24 = 2131231215;
        public static final int filter_24 = 2131231216;
        public static final int first_name_16 = 2131231220;
        public static final int folder_24 = 2131231224;
        public static final int gender_16 = 2131231226;
        public static final int goal_24 = 2131231228;
        public static final int graduation_date_16 = 2131231232;
        public static final int hide_field_24 = 2131231233;
        public static final int ic_email_24 = 2131231341;
        public static final int ic_list = 2131231385;
        public static final int ic_location_24 = 2131231386;
        public static final int ic_phone_24 = 2131231421;
        public static final int ic_segment = 2131231435;
        public static final int ic_server_error = 2131231437;
        public static final int image_file_32 = 2131231466;
        public static final int import_from_device_24 = 2131231467;
        public static final int in_progress_24 = 2131231468;
        public static final int industry_16 = 2131231470;
        public static final int info_16 = 2131231471;
        public static final int info_24 = 2131231472;
        public static final int info_fill_20 = 2131231474;
        public static final int ip_timezone_16 = 2131231475;
        public static final int is_convereted_16 = 2131231476;
        public static final int job_title_16 = 2131231477;
        public static final int journey_16 = 2131231478;
        public static final int journey_24 = 2131231479;
        public static final int last_name_16 = 2131231481;
        public static final int last_name_24 = 2131231482;
        public static final int launch_fill_24 = 2131231483;
        public static final int lead_channel_16 = 2131231484;
        public static final int lead_score_16 = 2131231485;
        public static final int lead_source_16 = 2131231486;
        public static final int lead_source_24 = 2131231487;
        public static final int lead_stage_16 = 2131231488;
        public static final int lead_status_16 = 2131231489;
        public static final int left_arrow_16 = 2131231490;
        public static final int left_arrow_24 = 2131231491;
        public static final int left_chevron_arrow_16 = 2131231492;
        public static final int left_chevron_arrow_24 = 2131231493;
        public static final int left_chevron_small_24 = 2131231494;
        public static final int link_24 = 2131231496;
        public static final int link_direct_24 = 2131231497;
        public static final int link_file_32 = 2131231498;
        public static final int linkedin_handle_16 = 2131231499;
        public static final int lists_24 = 2131231500;
        public static final int location_24 = 2131231502;
        public static final int lock_24 = 2131231504;
        public static final int logout_24 = 2131231506;
        public static final int ma_fill_20 = 2131231519;
        public static final int marital_status_16 = 2131231520;
        public static final int middle_name_16 = 2131231531;
        public static final int military_status_16 = 2131231532;
        public static final int mobile_16 = 2131231533;
        public static final int modified_time_16 = 2131231535;
        public static final int more_ios_24 = 2131231537;
        public static final int more_tab_24 = 2131231538;
        public static final int no_chart = 2131231577;
        public static final int no_data_available_24 = 2131231578;
        public static final int no_email_preview_24 = 2131231579;
        public static final int no_network_24 = 2131231581;
        public static final int no_report = 2131231582;
        public static final int no_report_generated_24 = 2131231583;
        public static final int note_16 = 2131231584;
        public static final int notification_fill_20 = 2131231592;
        public static final int number_of_employees_16 = 2131231600;
        public static final int online_ads_fill_24 = 2131231603;
        public static final int others_fill_16 = 2131231604;
        public static final int owner_16 = 2131231605;
        public static final int pause_24 = 2131231606;
        public static final int pdf_file_24 = 2131231607;
        public static final int pdf_file_32 = 2131231608;
        public static final int persona_16 = 2131231609;
        public static final int phone_16 = 2131231610;
        public static final int phone_24 = 2131231611;
        public static final int planner_16 = 2131231612;
        public static final int planner_24 = 2131231613;
        public static final int popup_24 = 2131231614;
        public static final int portals_fill_20 = 2131231615;
        public static final int postal_mail_fill_24 = 2131231616;
        public static final int ppt_file_32 = 2131231617;
        public static final int preffered_language_16 = 2131231619;
        public static final int preffered_language_20 = 2131231620;
        public static final int print_ads_fill_24 = 2131231621;
        public static final int privacy_policy_fill_20 = 2131231622;
        public static final int pro_tip_24 = 2131231624;
        public static final int quantity_16 = 2131231633;
        public static final int rating_16 = 2131231634;
        public static final int refresh_24 = 2131231637;
        public static final int relationship_status_16 = 2131231638;
        public static final int remove_24 = 2131231639;
        public static final int reply_24 = 2131231640;
        public static final int right_arrow_16 = 2131231642;
        public static final int right_arrow_24 = 2131231643;
        public static final int right_chevron_arrow_16 = 2131231644;
        public static final int right_chevron_arrow_24 = 2131231645;
        public static final int right_chevron_small_24 = 2131231646;
        public static final int role_16 = 2131231648;
        public static final int sales_activity_16 = 2131231655;
        public static final int scan_24 = 2131231862;
        public static final int scheduled_24 = 2131231863;
        public static final int school_16 = 2131231864;
        public static final int search_24 = 2131231865;
        public static final int secondary_email_16 = 2131231867;
        public static final int segment_16 = 2131231868;
        public static final int segment_24 = 2131231869;
        public static final int send_24 = 2131231872;
        public static final int seniority_16 = 2131231873;
        public static final int server_error_24 = 2131231874;
        public static final int settings_24 = 2131231875;
        public static final int show_field_24 = 2131231880;
        public static final int shut_down_24 = 2131231881;
        public static final int sic_code_16 = 2131231882;
        public static final int signup_form_24 = 2131231884;
        public static final int sms_16 = 2131231885;
        public static final int sms_24 = 2131231886;
        public static final int sms_campaign_16 = 2131231887;
        public static final int sms_campaign_24 = 2131231888;
        public static final int sms_fill_24 = 2131231891;
        public static final int sort_asc_24 = 2131231892;
        public static final int sort_desc_24 = 2131231893;
        public static final int square_checkbox_selected_24 = 2131231895;
        public static final int square_checkbox_unselected_24 = 2131231896;
        public static final int start_date_24 = 2131231905;
        public static final int state_16 = 2131231906;
        public static final int stop_24 = 2131231908;
        public static final int success_24 = 2131231911;
        public static final int tags_16 = 2131231916;
        public static final int tags_24 = 2131231917;
        public static final int task_check_24 = 2131231918;
        public static final int task_uncheck_24 = 2131231919;
        public static final int team_16 = 2131231920;
        public static final int terms_20 = 2131231921;
        public static final int text_message_24 = 2131231923;
        public static final int theme_20 = 2131231924;
        public static final int tick_24 = 2131231927;
        public static final int title_16 = 2131231928;
        public static final int topic_16 = 2131231932;
        public static final int total_sales_activity_16 = 2131231934;
        public static final int trade_show_fill_24 = 2131231936;
        public static final int trend_down = 2131231937;
        public static final int trend_up = 2131231938;
        public static final int truncation_16 = 2131231939;
        public static final int truncation_24 = 2131231940;
        public static final int under_review_24 = 2131231941;
        public static final int unknown_file_32 = 2131231942;
        public static final int up_arrow_16 = 2131231943;
        public static final int up_arrow_24 = 2131231944;
        public static final int up_chevron_arrow_16 = 2131231945;
        public static final int up_chevron_arrow_24 = 2131231946;
        public static final int upload_24 = 2131231947;
        public static final int vendor_16 = 2131231951;
        public static final int video_file_32 = 2131231955;
        public static final int waiting_for_input_24 = 2131231956;
        public static final int warning_16 = 2131231957;
        public static final int warning_24 = 2131231958;
        public static final int web_analytics_16 = 2131231959;
        public static final int web_analytics_24 = 2131231960;
        public static final int webinar_24 = 2131231962;
        public static final int website_16 = 2131231963;
        public static final int website_24 = 2131231964;
        public static final int whatsapp_24 = 2131231965;
        public static final int whatsapp_business_24 = 2131231967;
        public static final int whatsapp_campaign_24 = 2131231968;
        public static final int work_email_16 = 2131231971;
        public static final int workspace_fill_20 = 2131231972;
        public static final int x_handle_16 = 2131231973;
        public static final int xls_file_32 = 2131231975;
        public static final int zip_code_16 = 2131231976;
        public static final int zip_file_32 = 2131231977;

        private drawable() {
        }
    }

    public static final class font {
        public static final int roboto_black = 2131296257;
        public static final int roboto_bold = 2131296258;
        public static final int roboto_light = 2131296259;
        public static final int roboto_medium = 2131296260;
        public static final int roboto_regular = 2131296261;
        public static final int roboto_thin = 2131296262;
        public static final int zoho_puvi_black = 2131296263;
        public static final int zoho_puvi_bold = 2131296264;
        public static final int zoho_puvi_extrablack = 2131296265;
        public static final int zoho_puvi_extralight = 2131296266;
        public static final int zoho_puvi_light = 2131296267;
        public static final int zoho_puvi_medium = 2131296268;
        public static final int zoho_puvi_regular = 2131296269;
        public static final int zoho_puvi_semibold = 2131296270;
        public static final int zoho_puvi_thin = 2131296271;

        private font() {
        }
    }

    public static final class id {
        public static final int someTextView = 2131364457;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558439;

        private layout() {
        }
    }

    public static final class style {
        public static final int ZohoMarketingGardetiaTheme = 2132084009;
        public static final int ZohoMarketingTheme = 2132084010;
        public static final int ZohoMarketingTheme_Puvi = 2132084011;
        public static final int caption_medium = 2132084037;
        public static final int caption_regular = 2132084038;
        public static final int display_1_regular = 2132084057;
        public static final int heading_1_regular = 2132084133;
        public static final int primary_bold = 2132084139;
        public static final int primary_medium = 2132084140;
        public static final int primary_regular = 2132084141;
        public static final int secondary_bold = 2132084144;
        public static final int secondary_medium = 2132084145;
        public static final int secondary_regular = 2132084146;
        public static final int secondary_thin = 2132084147;
        public static final int subheading_1_medium = 2132084149;
        public static final int subheading_1_regular = 2132084150;
        public static final int subheading_1_semibold = 2132084151;
        public static final int subheading_2_medium = 2132084152;
        public static final int subheading_2_regular = 2132084153;
        public static final int subheading_2_semibold = 2132084154;
        public static final int subheading_3_medium = 2132084155;
        public static final int subheading_3_regular = 2132084156;

        private style() {
        }
    }

    private R() {
    }
}
