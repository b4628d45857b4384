package codepro;

/**
 * The Intent extra under which a Category travels to the screen that shows it.
 */
public final class CategoryExtras {
    private static final String KEY = "category";

    public static String getKey() {
        return KEY;
    }

    private CategoryExtras() {
    }
}
