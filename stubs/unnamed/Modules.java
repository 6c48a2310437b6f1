// Stand-in for the crash-reporting kit's entry point (the kit itself is not rebuilt):
// registering a kit starts nothing here; CrashReporter logs what the app reports.
package unnamed;

import android.content.Context;

public final class Modules {
    private Modules() {
    }

    public static void register(Context context, Object... modules) {
    }
}
