package unnamed

/**
 * In-app billing API version and item types.
 */
object Constants {
    @JvmStatic val apiVersion = 3
    @JvmStatic val inAppType = "inapp"
    @JvmStatic val subscriptionType = "subs"
}
