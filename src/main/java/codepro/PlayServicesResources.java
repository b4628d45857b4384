/*
 * Groups integer resource ids for Play Services messages and sign-in visuals into two nested
 * holders, Strings for text and Images for drawables. Some fields get their value in a static
 * initializer while others use a literal initializer. Under Java rules only the latter are
 * compile-time constants, copied into any class that reads them when that class is compiled,
 * whereas the former are read from this class at run time. Callers only read the fields, and
 * nothing here writes them after class initialization.
 */
package codepro;

public final class PlayServicesResources {


    /**
     * Text ids. Apart from the two sign-in button entries, every value is set in the static block,
     * so reading any of those fields first triggers initialization of this nested class.
     */
    public static final class Strings {
        public static final int common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button;
        public static final int common_google_play_services_install_text;
        public static final int common_google_play_services_install_title;
        public static final int common_google_play_services_notification_channel_name;
        public static final int common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button;
        public static final int common_google_play_services_update_text;
        public static final int common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text;
        public static final int common_google_play_services_wear_update_text;
        public static final int common_open_on_phone;
        public static final int common_signin_button_text = 2131689566;
        public static final int common_signin_button_text_long = 2131689567;

        static {
            // Ids rise by one from common_google_play_services_enable_button to
            // common_open_on_phone, but 2131689558, between the notification ticker and
            // unsupported text entries, is absent here and held by ErrorResources instead.
            common_google_play_services_enable_button = 2131689550;
            common_google_play_services_enable_text = 2131689551;
            common_google_play_services_enable_title = 2131689552;
            common_google_play_services_install_button = 2131689553;
            common_google_play_services_install_text = 2131689554;
            common_google_play_services_install_title = 2131689555;
            common_google_play_services_notification_channel_name = 2131689556;
            common_google_play_services_notification_ticker = 2131689557;
            common_google_play_services_unsupported_text = 2131689559;
            common_google_play_services_update_button = 2131689560;
            common_google_play_services_update_text = 2131689561;
            common_google_play_services_update_title = 2131689562;
            common_google_play_services_updating_text = 2131689563;
            common_google_play_services_wear_update_text = 2131689564;
            common_open_on_phone = 2131689565;
        }
    }

    /**
     * Drawable ids, in a separate numeric range from the text ids. Only common_full_open_on_phone
     * is assigned in the static block, and all the others are constants.
     */
    public static final class Images {
        public static final int common_full_open_on_phone;
        public static final int common_google_signin_btn_icon_dark = 2131230815;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230816;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230817;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230818;
        public static final int common_google_signin_btn_icon_disabled = 2131230819;
        public static final int common_google_signin_btn_icon_light = 2131230820;
        public static final int common_google_signin_btn_icon_light_focused = 2131230821;
        public static final int common_google_signin_btn_icon_light_normal = 2131230822;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230823;
        public static final int common_google_signin_btn_text_dark = 2131230824;
        public static final int common_google_signin_btn_text_dark_focused = 2131230825;
        public static final int common_google_signin_btn_text_dark_normal = 2131230826;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230827;
        public static final int common_google_signin_btn_text_disabled = 2131230828;
        public static final int common_google_signin_btn_text_light = 2131230829;
        public static final int common_google_signin_btn_text_light_focused = 2131230830;
        public static final int common_google_signin_btn_text_light_normal = 2131230831;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230832;
        /**
         * The two googleg entries resume the sequence after a gap, since 2131230832 is followed by
         * 2131230839.
         */
        public static final int googleg_disabled_color_18 = 2131230839;
        public static final int googleg_standard_color_18 = 2131230840;

        static {
            // Its value 2131230814 sits one below common_google_signin_btn_icon_dark, so this
            // class's ids stay in one ascending run.
            common_full_open_on_phone = 2131230814;
        }
    }
}
