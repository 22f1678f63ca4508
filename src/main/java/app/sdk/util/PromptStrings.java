package app.sdk.util;

/**
 * Texts of the update prompt; SdkManager.init replaces them by the device's language.
 */
public class PromptStrings {
    /**
     * English defaults stay in use until SdkManager.init replaces them with localised text.
     */
    public static String title = "Prompt";
    public static String dialogTitle = "Prompt";
    public static String newVersionMessage = "New version available, please upgrade!";
    public static String confirmButton = "OK";
    public static String detailMessage = "The new version is more exciting, please update!";
}
