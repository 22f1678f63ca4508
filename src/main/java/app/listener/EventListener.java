package app.listener;

public abstract class EventListener {
    public abstract void onConnected();
    public abstract void onDisconnected();
}
