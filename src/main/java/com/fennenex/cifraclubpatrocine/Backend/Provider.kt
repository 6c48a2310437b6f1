/*
 * Serves subscription data to a fixed list of packages through a content provider. onCreate builds
 * the one accepted URI from this app's package name. query answers only that URI and only when the
 * calling UID maps to a listed package; it then opens the database and returns one row of the
 * subscription table. Every other operation returns null or zero.
 */
package com.fennenex.cifraclubpatrocine.Backend

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Binder

import unnamed.DatabaseManager
import com.fennenex.metronomo.R as StringIds
import unnamed.SubscriptionTable

class Provider: ContentProvider() {
    private lateinit var contentUri: Uri

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun onCreate(): Boolean {
        // Must run before query, because contentUri is lateinit and query compares every request
        // against it.
        contentUri = Uri.parse("content://${context!!.packageName}.provider/patrocine")

        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        if (uri != contentUri)
            return null

        // libera acesso somente para os pacotes da lista
        val context = context!!
        val resources = context.resources
        val callerWhitelist = arrayOf<String?>(
                resources.getString(StringIds.string.package_cifra_club),
                resources.getString(StringIds.string.package_tuner),
                resources.getString(StringIds.string.package_metronome))

        val callingPackage = context.packageManager.getNameForUid(Binder.getCallingUid())
        // getNameForUid can return null; null is not in the list, so such a caller gets null.
        if (!callerWhitelist.contains(callingPackage))
            return null

        val database = DatabaseManager.getOrCreate(context).openDatabase()
        return SubscriptionTable(database).queryOneRow()
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }
}
