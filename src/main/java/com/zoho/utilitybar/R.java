package com.zoho.utilitybar;

public final class R {
  private R() {}

  public static final class id {
    public static final int cancellation_layout = 0x7f0a0205;

    public static final int dynamic_layout = 0x7f0a044a;

    public static final int label_text_view = 0x7f0a0618;

    public static final int leading_icon = 0x7f0a0625;

    public static final int root_constraint_layout = 0x7f0a0857;

    public static final int separator_view = 0x7f0a08c9;

    public static final int trailing_image_view = 0x7f0a0b8f;

    private id() {}
  }

  public static final class color {
    public static final int ak_chip_background_color = 0x7f06003b;

    public static final int ak_chip_background_color_selected = 0x7f06003c;

    public static final int ak_chip_black = 0x7f06003d;

    public static final int ak_chip_border_color = 0x7f06003e;

    public static final int ak_chip_border_color_selected = 0x7f06003f;

    public static final int ak_chip_dynamic_layout_border_color = 0x7f060040;

    public static final int ak_chip_grey = 0x7f060041;

    public static final int ak_chip_label_text_color = 0x7f060042;

    public static final int ak_chip_label_text_color_selected = 0x7f060043;

    public static final int ak_chip_leading_icon_tint_color = 0x7f060044;

    public static final int ak_chip_leading_icon_tint_color_selected = 0x7f060045;

    public static final int ak_chip_primary_default = 0x7f060046;

    public static final int ak_chip_secondary_default = 0x7f060047;

    public static final int ak_chip_separator_tint_color = 0x7f060048;

    public static final int ak_chip_separator_tint_color_selected = 0x7f060049;

    public static final int ak_chip_trailing_icon_tint_color = 0x7f06004a;

    public static final int ak_chip_trailing_icon_tint_color_selected = 0x7f06004b;

    public static final int ak_chip_white = 0x7f06004c;

    public static final int ak_dynamic_layout_background_color = 0x7f060065;

    private color() {}
  }

  public static final class dimen {
    public static final int ak_chip_border_width = 0x7f070059;

    public static final int ak_chip_border_width_selected = 0x7f07005a;

    public static final int ak_chip_corner_radius = 0x7f07005b;

    public static final int ak_chip_default_width = 0x7f07005c;

    public static final int ak_chip_dynamic_layout_border_width = 0x7f07005d;

    public static final int ak_chip_dynamic_layout_corner_radius = 0x7f07005e;

    public static final int ak_chip_dynamic_layout_padding = 0x7f07005f;

    public static final int ak_chip_inter_chip_spacing = 0x7f070060;

    public static final int ak_chip_inter_element_spacing = 0x7f070061;

    public static final int ak_chip_padding = 0x7f070062;

    public static final int ak_chip_recycler_view_horizontal_padding = 0x7f070064;

    public static final int ak_chip_recycler_view_vertical_padding = 0x7f070068;

    public static final int ak_chip_separator_width = 0x7f070069;

    public static final int ak_chip_title_label_minimum_width = 0x7f07006a;

    private dimen() {}
  }

  public static final class layout {
    public static final int layout_chip = 0x7f0d0134;

    private layout() {}
  }

  public static final class style {
    public static final int ak_chip_label_text_style = 0x7f150530;

    private style() {}
  }

  public static final class drawable {
    public static final int ripple_effect = 0x7f08039f;

    private drawable() {}
  }
}
