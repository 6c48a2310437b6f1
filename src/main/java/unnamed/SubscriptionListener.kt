/*
 * Receives the new subscribed flag when a subscription change is reported.
 */
package unnamed

interface SubscriptionListener {
    fun onSubscriptionChanged(subscribed: Boolean)
}
