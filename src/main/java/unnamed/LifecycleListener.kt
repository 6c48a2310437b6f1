package unnamed

import android.os.Bundle

/**
 * Lifecycle calls relayed by StateAwareActivity; a listener overrides only those it needs.
 */
interface LifecycleListener {
    fun onCreate(bundle: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
