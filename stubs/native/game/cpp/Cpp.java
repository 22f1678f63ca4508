// Stands in for the C++ game: the shared helper of the shadows of its native methods.
// Writes each call to Logcat under tag "Cpp" as "name(arg1, arg2, ...)".
package game.cpp;

import android.util.Log;

public final class Cpp {

    public static final String TAG = "Cpp";

    private Cpp() {
    }

    /** Logs "name(arg1, arg2, ...)" (String.valueOf of each argument) under tag "Cpp". */
    public static void call(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(String.valueOf(args[i]));
            }
        }
        Log.i(TAG, sb.append(')').toString());
    }
}
