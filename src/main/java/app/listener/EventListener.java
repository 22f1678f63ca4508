/*
 * Abstract callback pair for the app moving between foreground and background; subclasses must
 * implement both.
 */
package app.listener;

public abstract class EventListener {
    public abstract void onReturnForeground();
    public abstract void onEnterBackground();
}
