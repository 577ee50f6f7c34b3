package zalradex.coworking.utils;

/**
 * Constants shared by the classes that implement it.
 */
public interface ApiContract {

    /**
     * Choices of the picture source dialog; CreatePostFragment matches them by their text.
     */
    String[] items = {"Take photo", "Choose from library", "Cancel"};
}
