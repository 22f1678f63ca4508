/*
 * Unchecked exception that carries only a detail message, with a fixed serialVersionUID.
 */
package app.util.error;

public class SdkException extends RuntimeException {
    public static final long serialVersionUID = -5365630128856068164L;

    public SdkException(String detailMessage) {
        super(detailMessage);
    }
}
