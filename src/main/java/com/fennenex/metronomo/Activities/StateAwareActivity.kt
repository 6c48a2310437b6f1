/*
 * Forwards the activity's lifecycle callbacks to every registered LifecycleListener, in the order
 * they were added. Start-up callbacks run after the superclass call and teardown callbacks run
 * before it, so listeners still see a live activity while it winds down.
 */
package com.fennenex.metronomo.Activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import unnamed.LifecycleListener

open class StateAwareActivity : AppCompatActivity() {
    private val listeners = ArrayList<LifecycleListener>()
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        for (listener in listeners)
            listener.onCreate(bundle)
    }

    public override fun onStart() {
        super.onStart()
        for (listener in listeners)
            listener.onStart()
    }

    public override fun onResume() {
        super.onResume()
        for (listener in listeners)
            listener.onResume()
    }

    public override fun onPause() {
        for (listener in listeners)
            listener.onPause()
        super.onPause()
    }

    public override fun onStop() {
        for (listener in listeners)
            listener.onStop()
        super.onStop()
    }

    public override fun onDestroy() {
        for (listener in listeners)
            listener.onDestroy()
        super.onDestroy()
    }

    /**
     * A listener added after a callback has fired does not receive that callback. The list is
     * iterated directly, so a listener should not add or remove listeners from inside a callback.
     */
    fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }
}
