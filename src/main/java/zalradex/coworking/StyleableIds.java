package zalradex.coworking;

/**
 * Holds the attribute arrays that the custom views read, as aapt generates them in R.styleable.
 */
public final class StyleableIds {

    public static final class Styleable {
        /** Index 0 is the font asset path (attr typeface). */
        public static final int[] CustomTextInputLayout = R.styleable.CustomTextInputLayout;
    }
}
