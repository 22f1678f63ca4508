/*
 * Keeps one random UUID per install in the game's preference file and adds it to report log lines.
 */
package app.sdk;

import app.util.log.Logger;

import java.util.UUID;

/**
 * The install's random UUID, kept under the "RandomUUID" preference.
 */
public class UuidUtils {

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static void init() {
        // Writes only while the key is missing or empty, so later launches keep the first UUID;
        // Logger.context must be set first.
        if (Logger.getPref("RandomUUID").equals("")) {
            Logger.setPref("RandomUUID", randomUuid());
        }
    }

    /**
     * Goes through Logger.log, so nothing appears unless Logger.debug is on.
     */
    public static void report(String type, String version, String flag) {
        Logger.log("uuid", "report type:" + type + ",version:" + version + ",flag:" + flag
                + ",uuid:" + Logger.getPref("RandomUUID"));
    }

    public static void onResume() {
        Logger.log("uuid", "onResume");
    }
}
