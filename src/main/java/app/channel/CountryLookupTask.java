/*
 * Runs ChannelInfo.resolveCountry so the blocking lookup can happen on a worker thread.
 */
package app.channel;

public final class CountryLookupTask implements Runnable {
    @Override
    public void run() {
        ChannelInfo.resolveCountry();
    }
}
