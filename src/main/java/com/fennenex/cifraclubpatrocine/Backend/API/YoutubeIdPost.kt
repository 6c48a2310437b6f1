/*
 * Sends a YouTube id to the sponsor endpoint and reports through a callback on the main thread
 * whether the request succeeded.
 */
package com.fennenex.cifraclubpatrocine.Backend.API

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YoutubeIdPost(youtubeId: String) {

    private var request = ""
    init {
        // For example, id abc gives sponsor/youtube/abc, used both to obtain the API and as the
        // request path; an empty id leaves request empty.
        request = if (youtubeId.length>0) sponsorUrl + youtubeId else ""
    }

    fun executeRequest(listener: (Boolean, Exception?) -> Unit) {
        // With no id the listener is called at once, on the caller's thread, with false and no
        // exception.
        if(request.isEmpty()) {
            listener(false, null)
        }
        else {
            CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
                try {
                    val response = CCPatrocineAPI
                            .get(request).getPatrocineYoutubeValidate(request).execute()
                    withContext(Dispatchers.Main) {
                        listener(response.isSuccessful, null)
                    }
                }
                catch (e : Exception){
                    withContext(Dispatchers.Main) {
                        listener(false, e)
                    }
                }
            }
        }
    }

    companion object {
        // Somente a extuarao vai depender do id
        private const val sponsorUrl = "sponsor/youtube/"
    }


}
