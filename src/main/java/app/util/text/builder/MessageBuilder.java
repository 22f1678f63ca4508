/*
 * Text helpers: begin seeds a StringBuilder with the given text, and combine concatenates two
 * strings, printing a null argument as null.
 */
package app.util.text.builder;

/**
 * Builds log and file-name text.
 */
public class MessageBuilder {

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }

    public static String combine(String first, String second) {
        return first + second;
    }
}
