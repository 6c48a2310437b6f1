/*
 * Stores a single subscription record. Saving and clearing run on new background threads and
 * return at once, while loading reads synchronously on the caller's thread. Because writes are
 * asynchronous, a load right after a save can still see the old row.
 */
package unnamed

import android.content.Context

/**
 * Database controller for Subscriptions.
 */
object SubscriptionStore {

    fun saveSubscription(context: Context, subscription: PurchaseRecord) {
        Thread(SaveRunnable(context, subscription)).start()
    }

    fun loadSubscription(context: Context): PurchaseRecord? {
        val database = DatabaseManager.getOrCreate(context).openDatabase()
        val sqt = SubscriptionTable(database)

        var entry: SponsorEntry? = null
        // Takes the first row in table order, with no filter.
        val arrayList = sqt.select(null, limit = 1)

        if (arrayList.size > 0) {
            entry = arrayList[0]
        }

        DatabaseManager.getOrCreate(context).closeDatabase()

        var result: PurchaseRecord? = null
        if (entry != null) {
            result = PurchaseRecord()
            // Each non-null assertion throws if its stored column is null.
            result.gpa = entry.firstText!!
            result.productId = entry.secondText!!
            result.type = entry.thirdText!!
            result.token = entry.fourthText!!
            result.hash = entry.fifthText!!
            result.app = entry.sixthText!!
        }
        return result
    }

    fun clearSubscriptions(context: Context) {
        Thread(ClearRunnable(context)).start()
    }
}
