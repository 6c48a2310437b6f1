/*
 * Holds one purchase as six string fields with Gson names, fills them from a purchase JSON string,
 * and signs the product id and token with a digest tied to the device advertising id. parseJson
 * sets productId and token before it calls computeHash. isHashValid recomputes the same digest and
 * compares it with the stored hash. isForeignPackage compares the stored app with a caller's
 * package name.
 */
package unnamed

import android.content.Context
import android.util.Base64

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException as GmsUnavailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException as GmsRecoverableException
import com.google.gson.annotations.SerializedName

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

class PurchaseRecord : Cloneable {

    @SerializedName("gpa")
    var gpa: String = ""

    @SerializedName("id")
    var productId: String = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("token")
    var token: String = ""

    @SerializedName("hash")
    var hash: String = ""

    @SerializedName("app")
    var app: String = ""

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    fun parseJson(context: Context, json: String, type: String, packageName: String) {
        try {
            val obj = JSONObject(json)

            // A missing orderId leaves gpa empty, but a missing productId or purchaseToken throws.
            // Fields set before the failing key keep their new values: without purchaseToken, only
            // gpa and productId change.
            gpa = if (obj.has("orderId")) obj.getString("orderId") else ""
            productId = obj.getString("productId")
            token = obj.getString("purchaseToken")
            // Must come after the two lines above, because the digest reads productId and token.
            hash = computeHash(context.applicationContext)
            this.type = type
            this.app = packageName

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Check if the hash is valid.
     * A record with empty product id, token and hash is also treated as valid.
     */
    fun isHashValid(context: Context): Boolean {
        return productId.isEmpty() && token.isEmpty() && hash.isEmpty() || hash == computeHash(context)
    }

    /**
     * Compute the hash of a record
     *
     * @return Base64 of the digest of salt + productId + token + advertisingId, or an empty string on failure
     */
    fun computeHash(context: Context): String {
        var hash = ""

        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // A null advertising id is concatenated as the text null.
            hash = Base64.encodeToString(Md5Digest.md5("HASH_SALT_PLACEHOLDER" + productId + token + adInfo.id), Base64.NO_WRAP)
        } catch (e: IOException) {
            CrashReporter.logException(e)
        } catch (e: IllegalStateException) {
            CrashReporter.logException(e)
        } catch (e: GmsRecoverableException) {
            CrashReporter.logException(e)
        } catch (e: GmsUnavailableException) {
            CrashReporter.logException(e)
        }

        return hash
    }

    fun isForeignPackage(packageName: String): Boolean {
        return app.isNotEmpty() && app != packageName
    }

    override fun toString(): String {
        return "GPA: $gpa \nType: $type \nId: $productId \nToken: $token \nHash: $hash \nApp: $app"
    }
}
