package app.http.client;

/**
 * Type of the shared client logger.
 */
public interface HttpLogger {
}
