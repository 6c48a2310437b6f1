/*
 * Decides once per process whether the user is subscribed and reports the answer to one-shot
 * listeners. After init, start checks these sources in order on a worker thread: the stored record
 * (hash, then API validation if it belongs to another package), purchases from the Play billing
 * service, and records exposed by sibling apps' content providers. The first source that succeeds
 * is saved and ends the check; if none succeeds, the stored data is cleared. The subscribed and
 * finished-pending flags live in default SharedPreferences, so isSubscribed returns the last
 * stored answer until a check ends. showFinishedScreen depends on the FINISHED state and the
 * pending flag that start leaves behind.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.Uri
import android.os.IBinder
import android.os.Parcelable
import android.os.RemoteException
import android.preference.PreferenceManager
import android.util.Log

import com.fennenex.cifraclubpatrocine.Activities.BillingActivity
import com.fennenex.cifraclubpatrocine.Activities.PatrocineFinishedActivity
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocinePostValidateObj
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineSubscription
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineValidate
import com.fennenex.cifraclubpatrocine.Backend.API.PatrocineAPI
import com.fennenex.metronomo.R as StringIds

import java.io.IOException

/**
 * The constructor only reads stored state; no billing or network work happens until start is
 * called.
 */
class SubscriptionManager private constructor(context: Context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: SubscriptionManager? = null
        private val tag = SubscriptionManager::class.java.simpleName

        /**
         * Calling init again replaces the instance and drops its listeners and state. Only the
         * application context is stored in the static field.
         */
        fun init(context: Context) {
            instance = SubscriptionManager(context.applicationContext)
        }

        /**
         * Throws a RuntimeException until init has run; this method never creates the instance
         * itself.
         */
        @JvmStatic
        fun getInstance(): SubscriptionManager {
            instance?.let {
                return it
            } ?: throw RuntimeException("SubscriptionManager has not been initialized")
        }

        enum class State(val status: Int) {
            WAIT(0), RUNNING(1), FINISHED(2)
        }
    }

    private val appContext: Context
    private val listeners = mutableListOf<SubscriptionListener>()
    private var state: State
    private var billingService: InAppBillingService? = null
    private val packageName: String
    private val preferences: SharedPreferences
    /**
     * Loaded from preferences in init and rewritten by setSubscribed, so it holds the previous
     * run's result until start finishes.
     */
    private var subscribed: Boolean
    /**
     * Set when this app's own stored record is not found again by a check. It stays set until
     * showFinishedScreen actually launches its screen.
     */
    private var finishedPending: Boolean
    private var subscription: PurchaseRecord? = null
    private var serviceConnection: ServiceConnection? = null
    /**
     * Replaced on each bind that has to wait for a connection, and invoked on a new thread from
     * onServiceConnected.
     */
    private var billingCallback: () -> Unit = {}

    init {
        appContext = context.applicationContext
        state = State.WAIT
        packageName = appContext.packageName
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        subscribed = preferences.getBoolean(StorageKeys.plsKey, false)
        finishedPending = preferences.getBoolean(StorageKeys.prpKey, false)

        loadStoredSubscription()
    }

    val isSubscribed: Boolean
        get() = subscribed

    /**
     * Writes with apply, so the in-memory value changes at once while the preference write
     * finishes asynchronously.
     */
    private fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
        preferences.edit().putBoolean(StorageKeys.plsKey, this.subscribed).apply()
    }

    private fun saveFinishedPending(pending: Boolean) {
        preferences.edit().putBoolean(StorageKeys.prpKey, pending).apply()
        finishedPending = pending
    }

    /**
     * Unlike the paths in start, this marks the user subscribed without notifying listeners or
     * changing state.
     */
    fun saveSubscription(subscription: PurchaseRecord) {
        this.subscription = subscription
        this.subscription?.let { SubscriptionStore.saveSubscription(appContext, it) }
        setSubscribed(true)
    }

    /**
     * If a service is already bound, the callback runs synchronously on the caller's thread.
     * Otherwise it runs later on a thread started by onServiceConnected, after billingService has
     * been set.
     */
    private fun bindBillingService(callback: () -> Unit) {
        if (billingService != null) {
            callback()
            return
        }
        // The connection is made once and runs the callback of the latest bind.
        billingCallback = callback

        // The connection object is created once and reused, so repeated binds and unbindService
        // all refer to the same connection.
        if (serviceConnection == null) {
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    Thread(Runnable {
                        billingService = InAppBillingService.Stub.asInterface(service)
                        billingCallback()
                    }).start()
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    billingService = null
                }
            }
        }

        // Binds explicitly to the Google Play Store package. bindService returns false when the
        // system cannot bind that service.
        val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        serviceIntent.setPackage("com.android.vending")
        val bound = appContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        // On this path listeners receive the subscribed value loaded from preferences, because
        // start has not updated it before binding.
        if (!bound) {
            // Without billing the check ends here, so later listeners are told too.
            state = State.FINISHED
            notifyListenersInternal()
        }
    }

    /**
     * Does nothing while billingService is null, including after onServiceDisconnected has cleared
     * it.
     */
    private fun unbindService() {
        billingService?.let {
            appContext.unbindService(serviceConnection)
            billingService = null
        }
    }

    private fun loadStoredSubscription() {
        subscription = SubscriptionStore.loadSubscription(appContext)
    }

    /**
     * Runs at most once per instance: any state other than WAIT returns immediately, and nothing
     * sets the state back to WAIT.
     */
    fun start() {
        if (state != State.WAIT) {
            return
        }
        state = State.RUNNING

        // The work runs off the calling thread because validateOnApi blocks on a network call and
        // the billing queries are remote calls.
        Thread(Runnable {
            // validate stored subscription
            if (subscription?.isHashValid(appContext) == false) {
                Log.e(tag, "Invalid subscription: \n$subscription")
                SubscriptionStore.clearSubscriptions(appContext)
                subscription = null
            }
            // validate subscription from other app
            if (subscription?.isForeignPackage(packageName) == true) {
                if (validateOnApi(subscription!!)) {
                    setSubscribed(true)
                    notifyListenersInternal()
                    Log.i(tag, "Other App subscription: \n$subscription")
                    state = State.FINISHED
                    return@Runnable
                } else {
                    Log.e(tag, "Fail to validate on API: \n$subscription")
                    SubscriptionStore.clearSubscriptions(appContext)
                    subscription = null
                }
            }

            // check if Google Play has a subscription set
            bindBillingService {
                val purchaseRecord = queryPurchases()
                if (purchaseRecord != null) {
                    subscription = purchaseRecord
                    setSubscribed(true)
                    subscription?.let { SubscriptionStore.saveSubscription(appContext, it) }
                    notifyListenersInternal()
                    Log.i(tag, "Google subscription: \n$subscription")
                    state = State.FINISHED
                    unbindService()
                    return@bindBillingService
                }

                // check if other app has a subscription set
                val otherApp = queryProviderSubscription()
                if (otherApp != null) {
                    Log.i(tag, "Other App subscription: \n$otherApp")
                    if (otherApp.isHashValid(appContext)) {
                        if (validateOnApi(otherApp)) {
                            subscription = otherApp
                            subscription?.let { SubscriptionStore.saveSubscription(appContext, it) }
                            setSubscribed(true)
                            notifyListenersInternal()
                            state = State.FINISHED
                            unbindService()
                            return@bindBillingService
                        } else {
                            Log.e(tag, "Fail to validate on API $otherApp")
                        }
                    } else {
                        Log.e(tag, "Invalid subscription $otherApp")
                    }
                }

                // no valid subscriptions found
                if (subscription?.app == packageName) {
                    saveFinishedPending(true)
                }
                subscription = null
                SubscriptionStore.clearSubscriptions(appContext)
                setSubscribed(false)
                notifyListenersInternal()
                Log.i(tag, "Subscription not found")
                state = State.FINISHED
                unbindService()
            }
        }).start()
    }

    /**
     * Checks in-app products first, then subscriptions, and parses only the first entry of each
     * returned list. It returns null when no service is bound, a type is unsupported, or the
     * response code is not 0. Remote failures are logged, and other exceptions go to
     * CrashReporter.
     */
    private fun queryPurchases(): PurchaseRecord? {
        try {
            billingService?.let {
                // check if user has an in app product
                if (it.isBillingSupported(Constants.apiVersion, packageName, Constants.inAppType) == 0) {
                    val purchaseResult = it.getPurchases(Constants.apiVersion, packageName, Constants.inAppType, null)
                    val responseCode = purchaseResult.getInt("RESPONSE_CODE")
                    if (responseCode == 0) {
                        purchaseResult.getStringArrayList("INAPP_PURCHASE_DATA_LIST")?.let { purchaseDataList ->
                            if (purchaseDataList.size > 0) {
                                val purchaseRecord = PurchaseRecord()
                                purchaseRecord.parseJson(appContext, purchaseDataList[0], Constants.inAppType, packageName)
                                return purchaseRecord
                            }
                        }
                    }
                }

                // check if user has a subscription
                if (it.isBillingSupported(Constants.apiVersion, packageName, Constants.subscriptionType) == 0) {
                    val purchaseResult = it.getPurchases(Constants.apiVersion, packageName, Constants.subscriptionType, null)
                    val responseCode = purchaseResult.getInt("RESPONSE_CODE")
                    if (responseCode == 0) {
                        purchaseResult.getStringArrayList("INAPP_PURCHASE_DATA_LIST")?.let { purchaseDataList ->
                            if (purchaseDataList.size > 0) {
                                val purchaseRecord = PurchaseRecord()
                                purchaseRecord.parseJson(appContext, purchaseDataList[0], Constants.subscriptionType, packageName)
                                return purchaseRecord
                            }
                        }
                    }
                }
            }
        } catch (e: RemoteException) {
            Log.e(tag, e.toString())
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
        return null
    }

    private fun queryProviderSubscription(): PurchaseRecord? {
        var purchaseRecord: PurchaseRecord? = null
        val patrocinePackages = arrayListOf(
            appContext.resources.getString(StringIds.string.package_cifra_club),
            appContext.resources.getString(StringIds.string.package_tuner),
            appContext.resources.getString(StringIds.string.package_metronome)
        )
        // For example, when this app is the package named by package_metronome, only the other two
        // packages are queried.
        patrocinePackages.remove(packageName)

        for (p in patrocinePackages) {
            // Each sibling is expected to expose its record under <package>.provider/patrocine. A
            // null cursor skips that package.
            val uriString = "content://$p.provider/patrocine"
            val uri = Uri.parse(uriString)

            val cursor = appContext.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                // Only the first row is read. An empty cursor leaves purchaseRecord null, and the
                // loop moves on to the next package.
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    purchaseRecord = PurchaseRecord()
                    purchaseRecord.gpa = cursor.getString(cursor.getColumnIndex(SubscriptionTable.gpaColumn))
                    purchaseRecord.productId = cursor.getString(cursor.getColumnIndex(SubscriptionTable.productIdColumn))
                    purchaseRecord.type = cursor.getString(cursor.getColumnIndex(SubscriptionTable.productTypeColumn))
                    purchaseRecord.token = cursor.getString(cursor.getColumnIndex(SubscriptionTable.tokenColumn))
                    purchaseRecord.hash = cursor.getString(cursor.getColumnIndex(SubscriptionTable.purchaseIdColumn))
                    purchaseRecord.hash = cursor.getString(cursor.getColumnIndex(SubscriptionTable.purchaseIdColumn))
                    purchaseRecord.app = cursor.getString(cursor.getColumnIndex(SubscriptionTable.appColumn))
                }
                cursor.close()

                // The first package that yields a row wins; later packages are not queried.
                if (purchaseRecord != null) {
                    return purchaseRecord
                }
            }
        }
        // no valid purchase found
        return purchaseRecord
    }

    /**
     * Blocks on execute, so it must not run on the main thread. An IOException or a null body
     * counts as not valid.
     */
    private fun validateOnApi(purchaseRecord: PurchaseRecord): Boolean {
        val patrocinePostValidateObj = PatrocinePostValidateObj("android", purchaseRecord)
        var patrocineValidate: PatrocineValidate?

        try {
            patrocineValidate = PatrocineAPI.get().patrocineValidate(patrocinePostValidateObj).execute().body()
            return patrocineValidate != null && patrocineValidate.isValid()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Does nothing unless the check has finished and left the pending flag set.
     */
    fun showFinishedScreen(activity: Activity) {
        if (!finishedPending || state != State.FINISHED) {
            return
        }

        val callback: () -> Unit = callback@{
            // The callback may run later on a background thread, by which time the activity may
            // already be finishing.
            if (activity.isFinishing) {
                return@callback
            }

            val intent = Intent(activity, PatrocineFinishedActivity::class.java)
            // Uses purchase history rather than current purchases, because the pending flag is
            // only set when no current purchase was found.
            val purchaseRecord: PurchaseRecord? = queryPurchaseHistory()
            if (purchaseRecord != null) {
                val patrocineSubscription = PatrocineSubscription()
                patrocineSubscription.id = purchaseRecord.productId
                intent.putExtra(BillingActivity.SUBSCRIPTION_EXTRA, patrocineSubscription as Parcelable)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                // The flag is cleared only after a launch. If history has no entry, it stays set
                // and a later call tries again.
                saveFinishedPending(false)
            }
            // Unbinds whether or not a record was found, so the next call binds again.
            unbindService()
        }

        bindBillingService(callback)
    }

    /**
     * Works like the subscription half of queryPurchases but reads purchase history, taking only
     * the first entry returned.
     */
    private fun queryPurchaseHistory(): PurchaseRecord? {
        try {
            billingService?.let {
                if (it.isBillingSupported(Constants.apiVersion, packageName, Constants.subscriptionType) == 0) {
                    val purchaseResult = it.getPurchaseHistory(Constants.apiVersion, packageName, Constants.subscriptionType, null, null)
                    val responseCode = purchaseResult.getInt("RESPONSE_CODE")
                    if (responseCode == 0) {
                        purchaseResult.getStringArrayList("INAPP_PURCHASE_DATA_LIST")?.let { purchaseDataList ->
                            if (purchaseDataList.size > 0) {
                                val purchaseRecord = PurchaseRecord()
                                purchaseRecord.parseJson(appContext, purchaseDataList.first(), Constants.subscriptionType, packageName)
                                return purchaseRecord
                            }
                        }
                    }
                }
            }
        } catch (e: RemoteException) {
            Log.e(tag, e.toString())
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
        return null
    }

    /**
     * Duplicates are ignored and null is accepted, so addListener(null) after FINISHED only
     * flushes listeners that are still waiting.
     */
    fun addListener(l: SubscriptionListener?) {
        synchronized(listeners) {
            l?.let {
                if (!listeners.contains(it)) {
                    listeners.add(it)
                }
            }

            // A listener added after the check has finished is notified at once, since no later
            // notification would reach it.
            if (state == State.FINISHED) {
                notifyListenersInternal()
            }
        }
    }

    /**
     * Each listener is called once with the current subscribed value and then removed, so it must
     * be added again to hear a later result. Callbacks run on whichever thread ended the check,
     * while the listeners lock is held.
     */
    private fun notifyListenersInternal() {
        // send subscription changes notification
        synchronized(listeners) {
            val i = listeners.iterator()
            while (i.hasNext()) {
                i.next().onSubscriptionChanged(subscribed)
                i.remove()
            }
        }
    }
}
