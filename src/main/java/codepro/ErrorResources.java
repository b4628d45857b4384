/*
 * Holds one string resource id, set in a static initializer rather than as a compile-time
 * constant.
 */
package codepro;

public final class ErrorResources {

    public static final class Strings {
        public static final int common_google_play_services_unknown_issue;

        static {
            common_google_play_services_unknown_issue = 2131689558;
        }
    }
}
