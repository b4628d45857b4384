/*
 * Seven string resource ids under the short names s1 to s7, with consecutive values and no
 * behavior.
 */
package codepro;

public final class AppStrings {
  public static final class StringIds {
    public static final int s1 = 2131689741;
    public static final int s2 = 2131689742;
    public static final int s3 = 2131689743;
    public static final int s4 = 2131689744;
    public static final int s5 = 2131689745;
    public static final int s6 = 2131689746;
    public static final int s7 = 2131689747;
  }
}
