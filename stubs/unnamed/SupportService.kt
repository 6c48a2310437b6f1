// Stand-in for the support server's client (the server cannot be had here). It takes the
// request, logs it, and answers on the main thread: failure when a field is blank, success
// otherwise.
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log

object SupportService {
    fun sendRequest(campaignId: String, request: SupportRequest, onFailure: () -> Unit, onSuccess: () -> Unit) {
        val complete = request.name.isNotBlank() && request.email.isNotBlank() && request.message.isNotBlank()
        Log.i("SupportService", "campaign $campaignId from ${request.email}: ${request.message}")
        Handler(Looper.getMainLooper()).post { if (complete) onSuccess() else onFailure() }
    }
}
