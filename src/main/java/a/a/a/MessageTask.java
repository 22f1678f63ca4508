/*
 * Runnable holding one event name and its JSON text; running it passes both unchanged to
 * platform.nativeSendMessage2Cpp on whatever thread runs it.
 */
package a.a.a;

/**
 * Posted to the GL thread by platform.SendMessage2Cpp.
 */
public class MessageTask implements Runnable {
    public final String event;
    public final String json;

    public MessageTask(String event, String json) {
        this.event = event;
        this.json = json;
    }

    @Override
    public void run() {
        platform.nativeSendMessage2Cpp(event, json);
    }
}
