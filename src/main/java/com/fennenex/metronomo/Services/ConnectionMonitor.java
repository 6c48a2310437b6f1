/*
 * Receives broadcasts and tells registered listeners when internet availability changes. All state
 * is static, so every instance shares one flag and one listener list. Each broadcast marks
 * receiverTriggered, checks connectivity, and notifies listeners only when the result differs from
 * the stored value.
 */
package com.fennenex.metronomo.Services;

import android.content.Context;
import android.content.Intent;

import com.fennenex.utillibrary.IO.NetworkConnection;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseReceiver;

public class ConnectionMonitor extends BaseReceiver {

    /**
     * Starts false, so a first broadcast that finds a connection notifies listeners with true,
     * while a first broadcast that finds none notifies nobody.
     */
    public static final AtomicBoolean internetAvailable = new AtomicBoolean();
    public static final AtomicBoolean receiverTriggered = new AtomicBoolean();
    /**
     * Vector synchronizes each add and remove.
     */
    public static final List<ConnectivityListener> listeners = new Vector<>();
    public static ConnectionMonitor instance = new ConnectionMonitor();

    public static ConnectionMonitor getInstance() {
        return instance;
    }

    public void addListener(ConnectivityListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        receiverTriggered.set(true);
        boolean isStateChanged = false;
        boolean newInternetAvailable = NetworkConnection.isInternetAvailable(context);

        if (newInternetAvailable != internetAvailable.get()) {
            isStateChanged = true;
        }

        if (isStateChanged) {
            // Listeners are called before internetAvailable is updated, so one that reads the flag
            // during its callback still sees the previous value.
            for (ConnectivityListener listener : listeners) {
                listener.onConnectionChanged(newInternetAvailable);
            }
            internetAvailable.set(newInternetAvailable);
        }
    }

    public interface ConnectivityListener {
        void onConnectionChanged(boolean newInternetAvailable);
    }

}
