/*
 * Integer resource identifiers, grouped by kind into nested classes: drawables, a string,
 * styleable attribute arrays with index constants into them, an integer, layouts, dimensions, view
 * ids and colors. Every member is a static constant, so nothing here computes anything or holds
 * state that can change, apart from the contents of the two arrays.
 */
package codepro;

/**
 * Final, with only static nested classes, so it works purely as a namespace. Each int field is a
 * constant expression, so its value is copied into every class that reads it when that class is
 * built. Changing a number here means rebuilding those readers.
 */
public final class AppResources {
  
  /**
   * Drawable ids for notification backgrounds and icon backgrounds, with normal, low and pressed
   * variants. The twelve values are all distinct.
   */
  public static final class DrawableResIds {
    public static final int notification_tile_bg = 2131230896;
    public static final int notification_bg = 2131230887;
    public static final int notification_icon_background = 2131230893;
    public static final int notification_template_icon_bg = 2131230894;
    public static final int notification_template_icon_low_bg = 2131230895;
    public static final int notify_panel_notification_icon_bg = 2131230897;
    public static final int notification_bg_low_pressed = 2131230890;
    public static final int notification_bg_normal = 2131230891;
    public static final int notification_bg_low = 2131230888;
    public static final int notification_bg_normal_pressed = 2131230892;
    public static final int notification_bg_low_normal = 2131230889;
    public static final int notification_action_background = 2131230886;
  }
  
  /**
   * A single string id, kept apart from the numbered ids in AppStrings.
   */
  public static final class StringResIds {
    public static final int status_bar_notification_info_overflow = 2131689774;
  }
  
  /**
   * Pairs two int arrays with named positions into them. Each X_y constant is an index into array
   * X, not a resource id itself.
   */
  public static final class Styleable {
    /**
     * The six FontFamily_ constants use each index from 0 to 5 exactly once, matching the six
     * entries of the FontFamily array. For example, FontFamily_fontProviderQuery = 5 selects its
     * last entry and FontFamily_fontProviderAuthority = 0 its first.
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    /**
     * The ten FontFamilyFont_ constants cover indexes 0 to 9 once each. The android_ prefixed ones
     * take 0 to 4 and the rest take 5 to 9; for example, FontFamilyFont_ttcIndex = 9 is the last
     * slot and FontFamilyFont_android_ttcIndex = 3 the fourth.
     */
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderCerts = 1;
    /**
     * Entries are addressed only by position through the index constants above, and they are kept
     * in ascending numeric order. Inserting or removing an entry shifts every later index, so each
     * affected constant must be moved with it.
     */
    public static final int[] FontFamily = {
      2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753
    };
    /**
     * Same rule as FontFamily: ten entries in ascending order, and slots 0 to 4 line up with the
     * android_ prefixed constants.
     */
    public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130968746, 2130968754, 2130968755, 2130968756, 2130968992
    };
  }
  
  /**
   * One integer resource id, named as the companion to the overflow string id above.
   */
  public static final class IntegerResIds {
    public static final int status_bar_notification_info_maxnum = 2131361802;
  }
  
  /**
   * Layout ids for notification templates and action rows.
   */
  public static final class LayoutResIds {
    public static final int notification_action_tombstone = 2131427381;
    public static final int notification_template_part_chronometer = 2131427393;
    public static final int notification_template_custom_big = 2131427388;
    public static final int notification_template_part_time = 2131427394;
    public static final int notification_action = 2131427380;
    public static final int notification_template_icon_group = 2131427389;
  }
  
  /**
   * Dimension ids for notification padding, margins and icon and text sizes, plus compat button
   * insets and paddings.
   */
  public static final class DimenResIds {
    public static final int notification_main_column_padding_top = 2131165338;
    public static final int notification_large_icon_width = 2131165337;
    public static final int notification_small_icon_background_padding = 2131165342;
    public static final int notification_top_pad_large_text = 2131165346;
    public static final int notification_big_circle_margin = 2131165334;
    public static final int notification_subtext_size = 2131165344;
    public static final int compat_notification_large_icon_max_height = 2131165269;
    public static final int notification_content_margin_start = 2131165335;
    public static final int notification_right_icon_size = 2131165340;
    public static final int notification_right_side_padding_top = 2131165341;
    public static final int compat_button_inset_vertical_material = 2131165265;
    public static final int notification_top_pad = 2131165345;
    public static final int compat_notification_large_icon_max_width = 2131165270;
    public static final int notification_media_narrow_margin = 2131165339;
    public static final int notification_small_icon_size_as_large = 2131165343;
    public static final int compat_button_padding_vertical_material = 2131165267;
    public static final int compat_button_padding_horizontal_material = 2131165266;
    public static final int notification_action_text_size = 2131165333;
    public static final int notification_large_icon_height = 2131165336;
    public static final int compat_button_inset_horizontal_material = 2131165264;
    public static final int compat_control_corner_material = 2131165268;
    public static final int notification_action_icon_size = 2131165332;
  }
  
  /**
   * View ids used as findViewById targets or view tags, including the two tag_unhandled_key ids.
   * All 28 values are distinct.
   */
  public static final class ViewIds {
    public static final int right_icon = 2131296395;
    public static final int text2 = 2131296443;
    public static final int chronometer = 2131296309;
    public static final int right_side = 2131296396;
    public static final int tag_unhandled_key_listeners = 2131296441;
    public static final int icon = 2131296348;
    public static final int actions = 2131296282;
    public static final int tag_unhandled_key_event_manager = 2131296440;
    public static final int notification_main_column_container = 2131296378;
    public static final int action_image = 2131296274;
    public static final int line1 = 2131296362;
    public static final int notification_main_column = 2131296377;
    public static final int title = 2131296450;
    public static final int blocking = 2131296295;
    public static final int info = 2131296353;
    public static final int line3 = 2131296363;
    public static final int time = 2131296449;
    public static final int action_text = 2131296281;
    public static final int italic = 2131296355;
    public static final int async = 2131296291;
    public static final int forever = 2131296342;
    public static final int action_container = 2131296270;
    public static final int text = 2131296442;
    public static final int tag_transition_group = 2131296439;
    public static final int action_divider = 2131296272;
    public static final int notification_background = 2131296376;
    public static final int icon_group = 2131296349;
    public static final int normal = 2131296375;
  }
  
  /**
   * Color ids for ripple, secondary text and notification icon tinting.
   */
  public static final class ColorResIds {
    public static final int ripple_material_light = 2131099754;
    public static final int secondary_text_default_material_light = 2131099756;
    public static final int notification_action_color_filter = 2131099742;
    public static final int notification_icon_bg_color = 2131099743;
  }
}
