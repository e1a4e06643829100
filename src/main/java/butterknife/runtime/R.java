package butterknife.runtime;

public final class R {
  public static final class styleable {
    // aapt resource value: 0x010101a5
    public static final int ColorStateListItem_android_color = 0;
    // aapt resource value: 0x0101031f
    public static final int ColorStateListItem_android_alpha = 1;
    // aapt resource value: 0x7f040028
    public static final int ColorStateListItem_alpha = 2;
    public static final int[] ColorStateListItem = {
            0x010101a5, 0x0101031f, 0x7f040028
    };
    // aapt resource value: 0
    public static final int FontFamilyFont_font = 0;

    /**
     * <p>This symbol is the offset where the {@link butterknife.runtime.R.attr#fontStyle}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name butterknife.runtime.R:fontStyle
     */
    public static final int FontFamilyFont_fontStyle = 1;
    /**
     * <p>This symbol is the offset where the {@link butterknife.runtime.R.attr#fontWeight}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name butterknife.runtime.R:fontWeight
     */
    public static final int FontFamilyFont_fontWeight = 2;
    /** Attributes that can be used with a FontFamilyFont.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link butterknife.runtime.R.styleable#FontFamilyFont_font butterknife.runtime.R.attr.font}</code></td><td></td></tr>
       <tr><td><code>{@link butterknife.runtime.R.styleable#FontFamilyFont_fontStyle butterknife.runtime.R.attr.fontStyle}</code></td><td></td></tr>
       <tr><td><code>{@link butterknife.runtime.R.styleable#FontFamilyFont_fontWeight butterknife.runtime.R.attr.fontWeight}</code></td><td></td></tr>
       </table>
       @see #FontFamilyFont_font
       @see #FontFamilyFont_fontStyle
       @see #FontFamilyFont_fontWeight
     */
    public static final int[] FontFamilyFont = {
            0x7f0400c2, 0x7f0400ca, 0x7f0400cb
    };
    /**
     * <p>This symbol is the offset where the {@link butterknife.runtime.R.attr#fontProviderAuthority}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name butterknife.runtime.R:fontProviderAuthority
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    /**
     * <p>This symbol is the offset where the {@link butterknife.runtime.R.attr#fontProviderCerts}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name butterknife.runtime.R:fontProviderCerts
     */
    public static final int FontFamily_fontProviderCerts = 1;
    /**
     * <p>This symbol is the offset where the {@link butterknife.runtime.R.attr#fontProviderFetchStrategy}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name butterknife.runtime.R:fontProviderFetchStrategy
     */
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    /**
     * <p>This symbol is the offset where the {@link butterknife.runtime.R.attr#fontProviderFetchTimeout}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name butterknife.runtime.R:fontProviderFetchTimeout
     */
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    /**
     * <p>This symbol is the offset where the {@link butterknife.runtime.R.attr#fontProviderPackage}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name butterknife.runtime.R:fontProviderPackage
     */
    public static final int FontFamily_fontProviderPackage = 4;
    /**
     * <p>This symbol is the offset where the {@link butterknife.runtime.R.attr#fontProviderQuery}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name butterknife.runtime.R:fontProviderQuery
     */
    public static final int FontFamily_fontProviderQuery = 5;
    /** Attributes that can be used with a FontFamily.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link butterknife.runtime.R.styleable#FontFamily_fontProviderAuthority butterknife.runtime.R.attr.fontProviderAuthority}</code></td><td></td></tr>
       <tr><td><code>{@link butterknife.runtime.R.styleable#FontFamily_fontProviderCerts butterknife.runtime.R.attr.fontProviderCerts}</code></td><td></td></tr>
       <tr><td><code>{@link butterknife.runtime.R.styleable#FontFamily_fontProviderFetchStrategy butterknife.runtime.R.attr.fontProviderFetchStrategy}</code></td><td></td></tr>
       <tr><td><code>{@link butterknife.runtime.R.styleable#FontFamily_fontProviderFetchTimeout butterknife.runtime.R.attr.fontProviderFetchTimeout}</code></td><td></td></tr>
       <tr><td><code>{@link butterknife.runtime.R.styleable#FontFamily_fontProviderPackage butterknife.runtime.R.attr.fontProviderPackage}</code></td><td></td></tr>
       <tr><td><code>{@link butterknife.runtime.R.styleable#FontFamily_fontProviderQuery butterknife.runtime.R.attr.fontProviderQuery}</code></td><td></td></tr>
       </table>
       @see #FontFamily_fontProviderAuthority
       @see #FontFamily_fontProviderCerts
       @see #FontFamily_fontProviderFetchStrategy
       @see #FontFamily_fontProviderFetchTimeout
       @see #FontFamily_fontProviderPackage
       @see #FontFamily_fontProviderQuery
     */
    public static final int[] FontFamily = {
            0x7f0400c4, 0x7f0400c5, 0x7f0400c6, 0x7f0400c7,
            0x7f0400c8, 0x7f0400c9
    };
  }

  public static final class id {
    public static final int async = 0x7f0900ac;
    public static final int forever = 0x7f090293;
    public static final int normal = 0x7f090527;
    public static final int italic = 0x7f0903d9;
    public static final int notification_background = 0x7f09052a;
    public static final int notification_main_column_container = 0x7f09052c;
    public static final int notification_main_column = 0x7f09052b;
    public static final int right_side = 0x7f090657;
    public static final int icon_group = 0x7f09031a;
    public static final int icon = 0x7f090319;
    public static final int line1 = 0x7f090410;
    public static final int line3 = 0x7f090412;
    public static final int text = 0x7f09077a;
    public static final int text2 = 0x7f09077c;
    public static final int action_text = 0x7f090054;
    public static final int time = 0x7f0907be;
    public static final int title = 0x7f0907c8;
    public static final int blocking = 0x7f0900da;
    public static final int actions = 0x7f090057;
    public static final int chronometer = 0x7f090197;
    public static final int action_divider = 0x7f09004d;
    public static final int action_container = 0x7f09004b;
    public static final int info = 0x7f0903cb;
    public static final int action_image = 0x7f09004e;
    public static final int right_icon = 0x7f090654;
  }

  public static final class layout {
    public static final int notification_template_icon_group = 0x7f0b0261;
    public static final int notification_template_custom_big = 0x7f0b0260;
    public static final int notification_template_part_time = 0x7f0b0266;
    public static final int notification_template_part_chronometer = 0x7f0b0265;
    public static final int notification_action = 0x7f0b0258;
    public static final int notification_action_tombstone = 0x7f0b0259;
  }

  public static final class dimen {
    public static final int notification_small_icon_size_as_large = 0x7f070116;
    public static final int notification_subtext_size = 0x7f070117;
    public static final int notification_small_icon_background_padding = 0x7f070115;
    public static final int notification_top_pad = 0x7f070118;
    public static final int notification_large_icon_width = 0x7f070110;
    public static final int notification_large_icon_height = 0x7f07010f;
    public static final int notification_main_column_padding_top = 0x7f070111;
    public static final int notification_media_narrow_margin = 0x7f070112;
    public static final int notification_big_circle_margin = 0x7f07010d;
    public static final int notification_content_margin_start = 0x7f07010e;
    public static final int notification_right_side_padding_top = 0x7f070114;
    public static final int notification_action_icon_size = 0x7f07010b;
    public static final int notification_action_text_size = 0x7f07010c;
    public static final int notification_top_pad_large_text = 0x7f070119;
    public static final int notification_right_icon_size = 0x7f070113;
    public static final int compat_button_inset_horizontal_material = 0x7f070052;
    public static final int compat_button_inset_vertical_material = 0x7f070053;
    public static final int compat_button_padding_horizontal_material = 0x7f070054;
    public static final int compat_button_padding_vertical_material = 0x7f070055;
    public static final int compat_control_corner_material = 0x7f070056;
  }

  public static final class attr {
    public static final int fontProviderQuery = 0x7f0400c9;
    public static final int fontProviderFetchStrategy = 0x7f0400c6;
    public static final int font = 0x7f0400c2;
    public static final int fontWeight = 0x7f0400cb;
    public static final int fontStyle = 0x7f0400ca;
    public static final int fontProviderPackage = 0x7f0400c8;
    public static final int fontProviderCerts = 0x7f0400c5;
    public static final int fontProviderAuthority = 0x7f0400c4;
    public static final int fontProviderFetchTimeout = 0x7f0400c7;
    public static final int alpha = 0x7f040028;
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f0600cc;
    public static final int notification_icon_bg_color = 0x7f0600cd;
    public static final int secondary_text_default_material_light = 0x7f0600ef;
    public static final int ripple_material_light = 0x7f0600ed;
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0e02a5;
  }

  public static final class style {
    /**
     * TextAppearance.Compat.Notification.Title
     */
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f0126;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0121;
    public static final int TextAppearance_Compat_Notification = 0x7f0f011e;
    /**
     * TextAppearance.Compat.Notification.Info
     */
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f011f;
    /**
     * TextAppearance.Compat.Notification.Time
     */
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0124;
    /**
     * Widget.Compat.NotificationActionContainer
     */
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f01a3;
    public static final int Widget_Compat_NotificationActionText = 0x7f0f01a4;
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a0010;
  }

  public static final class drawable {
    public static final int notification_bg = 0x7f080165;
    public static final int notification_bg_low_pressed = 0x7f080168;
    public static final int notify_panel_notification_icon_bg = 0x7f080171;
    public static final int notification_tile_bg = 0x7f08016e;
    public static final int notification_template_icon_low_bg = 0x7f08016d;
    public static final int notification_bg_low = 0x7f080166;
    public static final int notification_action_background = 0x7f080164;
    public static final int notification_bg_normal = 0x7f080169;
    public static final int notification_icon_background = 0x7f08016b;
    public static final int notification_template_icon_bg = 0x7f08016c;
    public static final int notification_bg_low_normal = 0x7f080167;
    public static final int notification_bg_normal_pressed = 0x7f08016a;
  }
}
