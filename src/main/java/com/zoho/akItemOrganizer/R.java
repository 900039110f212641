package com.zoho.akItemOrganizer;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int akNavigationBarFontBold = 0x7f04003b;
    public static final int akNavigationBarFontLight = 0x7f04003c;
    public static final int akNavigationBarFontMedium = 0x7f04003d;
    public static final int akNavigationBarFontRegular = 0x7f04003e;
    public static final int fontFamily = 0x7f0402d5;
    public static final int iconHeight = 0x7f040312;
    public static final int iconSrc = 0x7f040316;
    public static final int iconTint = 0x7f040318;
    public static final int iconViewBackground = 0x7f04031b;
    public static final int iconWidth = 0x7f04031c;
    public static final int maxLines = 0x7f040449;
    public static final int text = 0x7f040605;
    public static final int textColor = 0x7f040631;
    public static final int textSize = 0x7f040644;
    public static final int textViewBackground = 0x7f04064a;
    public static final int textViewStyle = 0x7f04064b;
  }

  public static final class bool {
    private bool() {}

    public static final int aknb_is_tablet = 0x7f050002;
    public static final int isDarkMode = 0x7f050008;
  }

  public static final class color {
    private color() {}

    public static final int aknb_accent_color = 0x7f0600a5;
    public static final int aknb_action_icon_color = 0x7f0600a6;
    public static final int aknb_action_text_color = 0x7f0600a7;
    public static final int aknb_alert_dialog_background_color = 0x7f0600a8;
    public static final int aknb_alert_dialog_button_color = 0x7f0600a9;
    public static final int aknb_alert_dialog_message_text_color = 0x7f0600aa;
    public static final int aknb_alert_dialog_title_text_color = 0x7f0600ab;
    public static final int aknb_aml_status_bar_color = 0x7f0600ac;
    public static final int aknb_aml_toolbar_background_color = 0x7f0600ad;
    public static final int aknb_cursor_color = 0x7f0600ae;
    public static final int aknb_disabled_color = 0x7f0600af;
    public static final int aknb_divider_color = 0x7f0600b0;
    public static final int aknb_error_color = 0x7f0600b1;
    public static final int aknb_group_border_color = 0x7f0600b2;
    public static final int aknb_group_expand_border_color = 0x7f0600b3;
    public static final int aknb_group_name_color = 0x7f0600b4;
    public static final int aknb_main_background_color = 0x7f0600b5;
    public static final int aknb_module_end_text_color = 0x7f0600b6;
    public static final int aknb_module_icon_color = 0x7f0600b7;
    public static final int aknb_module_list_container_background_color = 0x7f0600b8;
    public static final int aknb_module_name_color = 0x7f0600b9;
    public static final int aknb_navigation_bar_preview_background_color = 0x7f0600ba;
    public static final int aknb_navigation_bar_preview_header_color = 0x7f0600bb;
    public static final int aknb_navigation_bar_preview_item_color = 0x7f0600bc;
    public static final int aknb_no_result_icon_color = 0x7f0600bd;
    public static final int aknb_no_result_text_color = 0x7f0600be;
    public static final int aknb_no_search_result_icon_color = 0x7f0600bf;
    public static final int aknb_on_secondary_color = 0x7f0600c0;
    public static final int aknb_popup_menu_background_color = 0x7f0600c1;
    public static final int aknb_popup_menu_item_text_color = 0x7f0600c2;
    public static final int aknb_primary_container_color = 0x7f0600c3;
    public static final int aknb_primary_text_and_icon_color = 0x7f0600c4;
    public static final int aknb_ptb_module_list_header_color = 0x7f0600c5;
    public static final int aknb_quick_action_item_background_color = 0x7f0600c6;
    public static final int aknb_quick_actionbar_icon_color = 0x7f0600c7;
    public static final int aknb_rearrange_icon_color = 0x7f0600c8;
    public static final int aknb_search_bar_background_color = 0x7f0600c9;
    public static final int aknb_search_icon_color = 0x7f0600ca;
    public static final int aknb_search_list_status_bar_color = 0x7f0600cb;
    public static final int aknb_search_list_toolbar_background_color = 0x7f0600cc;
    public static final int aknb_search_text_color = 0x7f0600cd;
    public static final int aknb_secondary_background_color = 0x7f0600ce;
    public static final int aknb_secondary_container_color = 0x7f0600cf;
    public static final int aknb_secondary_text_and_icon_color = 0x7f0600d0;
    public static final int aknb_selected_item_background_color = 0x7f0600d1;
    public static final int aknb_shadow_background_color = 0x7f0600d2;
    public static final int aknb_shadow_color = 0x7f0600d3;
    public static final int aknb_tertiary_container_color = 0x7f0600d4;
    public static final int aknb_text_error_color = 0x7f0600d5;
    public static final int aknb_toolbar_action_icon_color = 0x7f0600d6;
    public static final int aknb_toolbar_header_text_color = 0x7f0600d7;
    public static final int aknb_toolbar_icon_color = 0x7f0600d8;
    public static final int aknb_toolbar_profile_wrapper_background_color = 0x7f0600d9;
  }

  public static final class dimen {
    private dimen() {}

    public static final int aknb_alert_dialog_corner_radius = 0x7f07006f;
    public static final int aknb_icon_default_size = 0x7f070070;
    public static final int aknb_module_list_background_corner_radius = 0x7f070071;
    public static final int aknb_module_name_text_size = 0x7f070072;
    public static final int aknb_quick_action_item_height = 0x7f070073;
    public static final int aknb_quick_action_item_width = 0x7f070074;
    public static final int aknb_recyclerview_item_margin_bottom = 0x7f070075;
    public static final int aknb_recyclerview_item_margin_top = 0x7f070076;
    public static final int aknb_search_bar_height = 0x7f070077;
    public static final int aknb_searchbar_background_corner_radius = 0x7f070078;
    public static final int aknb_toolbar_height = 0x7f070079;
    public static final int aknb_toolbar_nav_icon_card_height = 0x7f07007a;
    public static final int aknb_toolbar_nav_icon_card_radius = 0x7f07007b;
    public static final int aknb_toolbar_nav_icon_card_width = 0x7f07007c;
    public static final int aknb_toolbar_profile_image_height = 0x7f07007d;
    public static final int aknb_toolbar_profile_image_width = 0x7f07007e;
    public static final int custom_list_popup_background_corner_radius = 0x7f07012e;
    public static final int selected_module_item_background_corner_radius = 0x7f070546;
  }

  public static final class drawable {
    private drawable() {}

    public static final int aknb_all_module_list_padded_background = 0x7f0800ec;
    public static final int aknb_edit_text_cursor = 0x7f0800ee;
    public static final int aknb_group_border_top_bottom = 0x7f0800f0;
    public static final int aknb_group_expanded_borders = 0x7f0800f1;
    public static final int ic_aknb_arrow_down = 0x7f080207;
    public static final int ic_aknb_arrow_up = 0x7f080208;
    public static final int ic_aknb_cancel_large = 0x7f080209;
    public static final int ic_aknb_cancel_small = 0x7f08020a;
    public static final int ic_aknb_customize_icon = 0x7f08020e;
    public static final int ic_aknb_default_profile_image = 0x7f08020f;
    public static final int ic_aknb_nav_back = 0x7f080214;
    public static final int ic_aknb_no_search_result = 0x7f080215;
    public static final int ic_aknb_reorder = 0x7f080216;
    public static final int ic_aknb_sample_module_icon = 0x7f080217;
    public static final int ic_aknb_save = 0x7f080218;
    public static final int ic_aknb_search = 0x7f080219;
  }

  public static final class id {
    private id() {}

    public static final int aml_group_item_divider_bottom = 0x7f0a014b;
    public static final int aml_group_item_divider_top = 0x7f0a014c;
    public static final int aml_group_item_header_wrapper = 0x7f0a014d;
    public static final int aml_item_end_text = 0x7f0a014e;
    public static final int aml_item_icon = 0x7f0a014f;
    public static final int aml_item_name = 0x7f0a0150;
    public static final int aml_profile_header_wrapper = 0x7f0a0151;
    public static final int aml_search_bar = 0x7f0a0152;
    public static final int aml_toolbar_cancel_icon = 0x7f0a0153;
    public static final int aml_toolbar_clone_wrapper = 0x7f0a0154;
    public static final int aml_toolbar_customize_icon = 0x7f0a0155;
    public static final int aml_toolbar_layout_wrapper = 0x7f0a0156;
    public static final int aml_toolbar_profile_img = 0x7f0a0157;
    public static final int aml_toolbar_profile_img_textview = 0x7f0a0158;
    public static final int customization_option = 0x7f0a0316;
    public static final int group_dropdown_icon = 0x7f0a0571;
    public static final int group_items_list = 0x7f0a0572;
    public static final int main_list_container = 0x7f0a0677;
    public static final int module_list_group_name = 0x7f0a06b3;
    public static final int module_list_recycler_view = 0x7f0a06b4;
    public static final int modules_list_title = 0x7f0a06b5;
    public static final int modules_list_title_wrapper = 0x7f0a06b6;
    public static final int modules_list_wrapper = 0x7f0a06b7;
    public static final int more_appbar_layout = 0x7f0a06c0;
    public static final int more_toolbar = 0x7f0a06c4;
    public static final int no_result_view = 0x7f0a0708;
    public static final int no_results_icon = 0x7f0a0709;
    public static final int no_results_layout = 0x7f0a070a;
    public static final int no_results_text = 0x7f0a070b;
    public static final int previous_fragment_bitmap_holder = 0x7f0a07b1;
    public static final int profile_img_wrapper = 0x7f0a07cc;
    public static final int quick_action_icon = 0x7f0a07e9;
    public static final int quick_action_item_layout_wrapper = 0x7f0a07ea;
    public static final int quick_action_layout = 0x7f0a07eb;
    public static final int re_group_dropdown_icon = 0x7f0a07f5;
    public static final int re_group_icon_divider_icon = 0x7f0a07f6;
    public static final int re_group_item_rearrange_icon = 0x7f0a07f7;
    public static final int re_group_items_list = 0x7f0a07f8;
    public static final int re_module_item_icon = 0x7f0a07f9;
    public static final int re_module_item_name = 0x7f0a07fa;
    public static final int re_module_item_rearrange_icon = 0x7f0a07fb;
    public static final int re_module_list_group_name = 0x7f0a07fc;
    public static final int rearrange_anim_item_tag = 0x7f0a07ff;
    public static final int rearrange_animation_item_position_tag = 0x7f0a0800;
    public static final int rearrange_app_bar_layout = 0x7f0a0801;
    public static final int rearrange_appbar = 0x7f0a0802;
    public static final int rearrange_group_item_divider_bottom = 0x7f0a0803;
    public static final int rearrange_group_item_divider_top = 0x7f0a0804;
    public static final int rearrange_group_item_header_wrapper = 0x7f0a0805;
    public static final int rearrange_recyclerview = 0x7f0a0806;
    public static final int rearrange_recyclerview_wrapper = 0x7f0a0807;
    public static final int search_bar_icon = 0x7f0a0885;
    public static final int search_list_appbar = 0x7f0a088a;
    public static final int search_list_module_list_recycler_view = 0x7f0a088b;
    public static final int search_list_nav_back_icon = 0x7f0a088c;
    public static final int search_list_nav_back_icon_img = 0x7f0a088d;
    public static final int search_list_search_text = 0x7f0a088e;
    public static final int search_list_text_clear_icon = 0x7f0a088f;
    public static final int search_list_text_clear_icon_img = 0x7f0a0890;
    public static final int search_list_toolbar = 0x7f0a0891;
    public static final int searchbar_text = 0x7f0a0896;
    public static final int toolbar_anim_layout_wrapper = 0x7f0a0b56;
    public static final int toolbar_header_layout = 0x7f0a0b5a;
    public static final int toolbar_header_text = 0x7f0a0b5b;
    public static final int toolbar_nav_back_icon = 0x7f0a0b5d;
    public static final int toolbar_nav_back_icon_img = 0x7f0a0b5e;
    public static final int toolbar_nav_save_icon = 0x7f0a0b5f;
    public static final int toolbar_nav_save_icon_img = 0x7f0a0b60;
  }

  public static final class layout {
    private layout() {}

    public static final int all_module_list_group_layout = 0x7f0d005d;
    public static final int all_module_list_header_layout = 0x7f0d005e;
    public static final int all_module_list_item_layout = 0x7f0d005f;
    public static final int all_module_list_toolbar_clone = 0x7f0d0060;
    public static final int all_module_list_toolbar_layout = 0x7f0d0061;
    public static final int customize_popup_menu_item_layout = 0x7f0d0076;
    public static final int fragment_all_module_list = 0x7f0d00c8;
    public static final int fragment_rearrange_module_list = 0x7f0d0101;
    public static final int fragment_search_list = 0x7f0d0104;
    public static final int module_list_with_search_bar_layout = 0x7f0d0174;
    public static final int no_results_layout = 0x7f0d0196;
    public static final int quick_action_item_layout = 0x7f0d01b4;
    public static final int quick_action_layout = 0x7f0d01b5;
    public static final int rearrange_module_list_group_layout = 0x7f0d01b6;
    public static final int rearrange_module_list_item_layout = 0x7f0d01b7;
    public static final int search_bar_layout = 0x7f0d01c7;
    public static final int teamspace_toolbar = 0x7f0d0211;
  }

  public static final class string {
    private string() {}

    public static final int aknb_are_you_sure_you_want_to_discard_the_changes = 0x7f140153;
    public static final int aknb_customize = 0x7f140154;
    public static final int aknb_discard = 0x7f140155;
    public static final int aknb_keep_editing = 0x7f14015e;
    public static final int aknb_modules = 0x7f14015f;
    public static final int aknb_no_matching_results = 0x7f140160;
    public static final int aknb_search = 0x7f140161;
    public static final int aknb_unsaved_changes = 0x7f140162;
  }

  public static final class style {
    private style() {}

    public static final int AKNBAlertDialog = 0x7f150002;
    public static final int AKNBAlertDialogBodyTextStyle = 0x7f150003;
    public static final int AKNBAlertDialogButtonStyle = 0x7f150004;
    public static final int AKNBAlertDialogTitleTextStyle = 0x7f150005;
    public static final int AKNBAppbarLayout = 0x7f150006;
    public static final int AKNBMaterialCard = 0x7f150007;
    public static final int AKNBSelectableItemBackground = 0x7f150008;
    public static final int AKNBSelectableItemTheme = 0x7f150009;
    public static final int akNavigationBarFontBoldStyle = 0x7f15052c;
    public static final int akNavigationBarFontLightStyle = 0x7f15052d;
    public static final int akNavigationBarFontMediumStyle = 0x7f15052e;
    public static final int akNavigationBarFontRegularStyle = 0x7f15052f;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] TextIconLayout = {
      0x7f0402d5, 0x7f040312, 0x7f040316, 0x7f040318,
      0x7f04031b, 0x7f04031c, 0x7f0403c7, 0x7f040449,
      0x7f040519, 0x7f040605, 0x7f040631, 0x7f040644,
      0x7f04064a, 0x7f04064b
    };
    public static final int TextIconLayout_fontFamily = 0x00000000;
    public static final int TextIconLayout_iconHeight = 0x00000001;
    public static final int TextIconLayout_iconSrc = 0x00000002;
    public static final int TextIconLayout_iconTint = 0x00000003;
    public static final int TextIconLayout_iconViewBackground = 0x00000004;
    public static final int TextIconLayout_iconWidth = 0x00000005;
    public static final int TextIconLayout_leftImageSrc = 0x00000006;
    public static final int TextIconLayout_maxLines = 0x00000007;
    public static final int TextIconLayout_rightImageSrc = 0x00000008;
    public static final int TextIconLayout_text = 0x00000009;
    public static final int TextIconLayout_textColor = 0x0000000a;
    public static final int TextIconLayout_textSize = 0x0000000b;
    public static final int TextIconLayout_textViewBackground = 0x0000000c;
    public static final int TextIconLayout_textViewStyle = 0x0000000d;
  }
}
