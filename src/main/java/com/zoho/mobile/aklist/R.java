package com.zoho.mobile.aklist;

public final class R {
    private R() {

    }

    public static final class string {
        public static final int akl_vo_list_grid_button_content_description = 2132017477;
        public static final int akl_vo_click_to_show_as_grid                = 2132017471;
        public static final int akl_vo_click_to_show_as_list                = 2132017472;
        public static final int akl_vo_on_group_collapse                    = 2132017482;
        public static final int akl_vo_on_group_expand                      = 2132017483;
        public static final int akl_vo_group_pre_collapse                   = 2132017475;
        public static final int akl_vo_group_pre_expand                     = 2132017476;
        public static final int akl_vo_shown_as_grid                        = 2132017489;
        public static final int akl_vo_shown_as_list                        = 2132017490;
        public static final int akl_vo_clear_search                         = 2132017470;
        public static final int akl_vo_max_limit_reached                    = 2132017478;
        public static final int akl_vo_min_limit_reached                    = 2132017479;
        public static final int akl_vo_on_select                            = 2132017484;
        public static final int akl_vo_on_unselect                          = 2132017485;
        public static final int akl_vo_pre_select                           = 2132017486;
        public static final int akl_vo_pre_unselect                         = 2132017487;
        public static final int akl_vo_group_header_description             = 2132017474;
        public static final int akl_vo_drag_on_move                         = 2132017473;
        public static final int akl_vo_on_drag_completed                    = 2132017480;
        public static final int akl_vo_on_drag_initiated                    = 2132017481;
        public static final int akl_vo_ready_to_drag                        = 2132017488;

        private string() {

        }
    }

    public static final class drawable {

        public static final int ak_ic_show_as_list               = 2131230933;
        public static final int ak_ic_reorder                    = 2131230930;
        public static final int ak_ic_selected_check_box         = 2131230931;
        public static final int ak_ic_unselected_check_box       = 2131230934;
        public static final int ak_ic_show_as_grid               = 2131230932;
        public static final int aks_aknb_arrow_up                = 2131230963;
        public static final int aks_ic_arrow_down                = 2131230965;
        public static final int aks_ic_close_small               = 2131230968;
        public static final int aks_ic_no_result_found_icon      = 2131230970;
        public static final int aks_ic_search                    = 2131230973;

        private drawable() {

        }
    }

    public static final class color {
        public static final int ak_list_item_reorder_active_background_color = 2131099750;
        public static final int akl_border_1                                 = 2131099805;
        public static final int akl_color_container_primary                  = 2131099806;
        public static final int akl_color_container_secondary                = 2131099807;
        public static final int akl_color_content_primary                    = 2131099808;
        public static final int akl_color_content_secondary                  = 2131099809;
        public static final int akl_color_primary                            = 2131099810;
        public static final int akl_color_selected                           = 2131099811;
        public static final int akl_disabled_color                           = 2131099812;

        private color() {
        }
    }

    public static final class bool {

        public static final int isDarkMode                       = 2131034120;

        private bool() {}
    }
}
