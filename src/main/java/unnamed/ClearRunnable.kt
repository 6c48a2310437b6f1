/*
 * Deletes every row of the subscription table on whichever thread runs it, opening the shared
 * database through DatabaseManager and releasing it afterwards.
 */
package unnamed

import android.content.Context

internal class ClearRunnable(private val context: Context) : Runnable {

    override fun run() {
        val manager = DatabaseManager.getOrCreate(context)
        val database = manager.openDatabase()
        val sqt = SubscriptionTable(database)

        for (crv1 in sqt.selectAll()) {
            sqt.delete(crv1)
        }

        manager.closeDatabase()
    }
}
