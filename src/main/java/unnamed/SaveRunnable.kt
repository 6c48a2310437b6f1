/*
 * Copies a PurchaseRecord's six fields into a SponsorEntry in a fixed order. Then, on the running
 * thread, it replaces every row of the subscription table with that entry, so only the new row
 * remains.
 */
package unnamed

import android.content.Context

internal class SaveRunnable(private val context: Context, private val subscription: PurchaseRecord) : Runnable {
    override fun run() {
        val manager = DatabaseManager.getOrCreate(context)
        val database = manager.openDatabase()
        val sqt = SubscriptionTable(database)

        val entry = SponsorEntry()
        // This slot order must match the reverse mapping in SubscriptionStore.loadSubscription.
        entry.firstText = subscription.gpa
        entry.secondText = subscription.productId
        entry.thirdText = subscription.type
        entry.fourthText = subscription.token
        entry.fifthText = subscription.hash
        entry.sixthText = subscription.app

        // Deletes every stored entry before inserting the new one
        for (crv1 in sqt.selectAll()) {
            sqt.delete(crv1)
        }
        sqt.insert(entry)
        manager.closeDatabase()
    }
}
