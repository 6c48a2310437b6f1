/*
 * Uploads a new avatar, a new cover image, or both through the UpdatePictureAndCover GraphQL
 * mutation, then merges the returned user into the session's current user. run builds one file
 * part per image and a JSON payload assembled by hand, then enqueues the multipart call from the
 * service made by RetrofitConfig. The answer arrives asynchronously through OnUserImageListener.
 * logImagesString collects log entries while the request is built, and they are written out only
 * when a successful response arrives.
 */
package com.fennenex.loginccid.Backend.API

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.fennenex.loginccid.Backend.API.Retrofit.ApiServices
import com.fennenex.loginccid.Backend.Model.UserData
import com.fennenex.loginccid.Backend.Session
import com.fennenex.loginccid.Backend.Util.ImageLogger
import java.io.File
import java.util.ArrayList
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * imageURI is read through its path component and coverPath is read as a plain file path;
 * coverPosition is sent with the cover and is also stored on the merged cover.
 */
class UpdateUserImageApiRequest (val imageURI: Uri?, val coverPath: String?, val coverPosition: Int?,
                                 val context: Context, val listener: OnUserImageListener?) : Runnable {

    interface OnUserImageListener {
        /**
         * On success this receives the merged user with NO_ERROR; on failure it receives a fresh
         * UserData with CONNECT_ERROR or INTERNAL_ERROR.
         */
        fun onUserImageResult(user: UserData?, status: ErrorType)
    }

    private val MULTIPART = "multipart/form-data"
    private val PART_IMAGE = "image/*"
    private val PART_TEXT = "title/plain"
    private val URL = "https://accounts.example/api/graphql/"
    /**
     * The value is already a quoted JSON string, so it is placed straight into the payload; the
     * fields it selects are the ones parsed into UserData below.
     */
    private val QUERY = "\"mutation UpdatePictureAndCover(\$input: UpdatePictureAndCoverInput!) { updatePictureAndCover(input: \$input) { clientMutationId,user{avatarUrl, birthdate,cityID,cityName,countryID,countryName,email,id,name,stateID,stateInitials,userID,cover{fullUrl,coverPosition},passwordDefined,verified } } }\""
    private val IMAGE_NAME = "pic"
    private val COVER_NAME = "cover"
    /**
     * These titles carry their own quotes so that they can be written directly as JSON keys.
     */
    private val OPERATION_TITLE = "\"operationName\""
    private val OPERATION = "\"UpdatePictureAndCover\""
    private val QUERY_TITLE = "\"query\""
    private val VARIABLES_TITLE = "\"variables\""
    private val INPUT_TITLE = "\"input\""
    private val JSON_DATA = "data"
    private val JSON_FUNCTION = "updatePictureAndCover"
    private val JSON_USER_DATA = "user"

    private val gson: Gson
    /**
     * run resets and fills this string; the callback hands it to ImageLogger only after a
     * successful response.
     */
    private var logImagesString = ""


    init {
        gson = Gson()
    }

    /**
     * Builds the text part that carries the GraphQL payload.
     */
    private fun createPartFromString(descriptionString: String): RequestBody {
        return RequestBody.create(MediaType.parse(PART_TEXT),
                descriptionString)

    }

    private fun prepareExternalFilePart(partName: String?, fileUri: String): MultipartBody.Part {
        // creating the new file from the external Uri
        val file = File(fileUri)
        return prepareFilePart(partName,file)
    }

    /**
     * The part name is the same string that the variables reference, for example "picture": "pic",
     * and the file name is sent alongside it.
     */
    private fun prepareFilePart(partName: String?, fileUri: File): MultipartBody.Part {

        val file = fileUri

        // creating RequestBody instance from file
        val requestFile = RequestBody.create(MediaType.parse(PART_IMAGE), file)

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(),
                requestFile)
    }

    /**
     * Only the Uri's path is used, so the Uri has to point to a readable local file.
     */
    private fun prepareInternalFilePart(partName: String?, fileUri: Uri): MultipartBody.Part {
        // creating the new file from the internal Uri
        val file = File(fileUri.path)
        return prepareFilePart(partName,file)
    }

    override fun run() {
        // Thread.interrupted also clears the flag; an interrupted run reports INTERNAL_ERROR
        // without sending anything.
        if (!Thread.interrupted()) {

            val listParts = ArrayList<MultipartBody.Part>()
            var stringParts = ""
            var string = ""
            // When neither image is given, nothing is sent and the listener is never called.
            if (imageURI != null || coverPath != null) {
                logImagesString = ""
                if (imageURI != null) {
                    //IMAGE
                    logImagesString += ImageLogger.instance.pictureLogEntry()
                    listParts.add(prepareInternalFilePart(IMAGE_NAME, imageURI!!))
                    // Each entry ends with a comma, so the clientMutationId appended later always
                    // closes the object validly.
                    stringParts += "${"\"picture\": "}${"\"$IMAGE_NAME\""} , "
                }

                if (coverPath != null) {
                    //COVER
                    logImagesString += ImageLogger.instance.coverLogEntry()
                    listParts.add(prepareExternalFilePart(COVER_NAME, coverPath!!))
                    stringParts += "${"\"cover\": "}${"\"$COVER_NAME\""} ,"
                    // A null coverPosition is written as the JSON literal null.
                    stringParts += "${"\"coverPosition\": "}$coverPosition , "
                }

                // With both images and position 3, this gives {"input": { "picture": "pic" ,
                // "cover": "cover" ,"coverPosition": 3 , "clientMutationId": ""}}.
                val inputFormat = String.format("{$INPUT_TITLE: %s}",
                        "{ $stringParts${"\"clientMutationId\": \"\"}"}")
                // Yields {"operationName" : "UpdatePictureAndCover","query": "...","variables":
                // {...}}, which is sent as the payload part.
                val param = String.format("{${OPERATION_TITLE} : ${OPERATION},${QUERY_TITLE}: $QUERY,${VARIABLES_TITLE}: %s}", inputFormat)
                val descriptionString = createPartFromString(param)
                // A new service is created on every run, with this URL and the multipart type; the
                // interface's path starts with a slash, so Retrofit resolves it against the host
                // alone.
                val retrofit = RetrofitConfig(URL, MULTIPART).createService()
                // If no service is returned, the call is skipped and the listener is not notified.
                val call = retrofit?.updatePictureAndCover(listParts, descriptionString)
                call?.enqueue(object : Callback<String> {
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        // Transport failures such as no connection or a timeout arrive here.
                        listener?.onUserImageResult(UserData(), ErrorType.CONNECT_ERROR)
                    }

                    override fun onResponse(call: Call<String>, response: Response<String>?) {
                            if (response != null) {
                                if (response.isSuccessful) {

                                    var lalsQueObj: JSONObject?
                                    val logImageLogger = ImageLogger.instance
                                    // Images are logged only once the server has accepted the
                                    // upload.
                                    logImageLogger.logUploadedImages(logImagesString)

                                    // The response is merged into the session user, so fields the
                                    // response lacks keep their current values; without a session
                                    // user the merge starts from an empty UserData.
                                    var userData = Session.instance.currentUser()
                                    if (userData == null) {
                                        userData = UserData()
                                    }

                                    lalsQueObj = JSONObject("${response.body()}")
                                    val dataInfo = lalsQueObj.getJSONObject(JSON_DATA)
                                    // getString returns the text "null" when the field is JSON
                                    // null, which is why the check below compares against that
                                    // string.
                                    var userQuery : String? = dataInfo.getString(JSON_FUNCTION)


                                    var dataDetails:UserData? = null
                                    if (userQuery != "null") {
                                        var userQueryList = JSONObject(userQuery)
                                        // Without a user object, dataDetails stays null and the
                                        // unchanged session user is still reported with NO_ERROR.
                                        if (userQueryList.has(JSON_USER_DATA)){
                                        // PARSER USER DATA
                                        string = userQueryList.getString(JSON_USER_DATA)
                                        dataDetails = gson.fromJson(string, UserData::class.java)
                                    }
                                    }
                                    //Image
                                    if (dataDetails != null) {

                                        val fullUrlTest = dataDetails.avatarUrl

                                        // avatarChanged is only ever set to true here, when the
                                        // verified URL differs from the stored one; it is never
                                        // reset in this class.
                                        string = GraphQLAPI.verifyUrl(fullUrlTest)
                                        if (string != userData.avatarUrl){
                                            userData.avatarChanged = true
                                            userData.avatarUrl = string
                                        }
                                        // DETAILS DATA
                                        userData.birthdate = dataDetails.birthdate
                                        userData.countryId = dataDetails.countryId
                                        userData.countryName = dataDetails.countryName
                                        userData.email = dataDetails.email
                                        userData.verified = dataDetails.verified
                                        userData.name = dataDetails.name
                                        userData.stateId = dataDetails.stateId
                                        userData.stateInitials = dataDetails.stateInitials
                                        userData.cityId = dataDetails.cityId
                                        userData.cityName = dataDetails.cityName
                                        // The stored id is kept when the response omits one.
                                        if(dataDetails.id != null){
                                            userData.id = dataDetails.id
                                        }
                                        userData.passwordDefined = dataDetails.passwordDefined
                                        // USER ID
                                        userData.userId = dataDetails.userId

                                        val cover = dataDetails.cover
                                        // When the returned cover URL equals the stored one, the
                                        // stored cover and its position stay as they are, even if
                                        // a new position was sent.
                                        if (cover != null) {
                                            val coverFullUrl = cover.fullUrl

                                            // When the URLs differ, the returned cover is
                                            // stored with the position sent with this request.
                                            if (coverFullUrl != userData.cover?.fullUrl){
                                                userData.cover = cover
                                                // The position sent with this request replaces
                                                // whatever position the server returned.
                                                userData.cover?.coverPosition = coverPosition
                                            }
                                        }

                                    }

                                // CASO TENHA SUCESSO EM QQUER UMA DESSAS FUNÇÕES OCORRERÁ A ATULIZAÇÃO DA IMAGEM PARA O USUARIO
                                listener?.onUserImageResult(
                                        userData,ErrorType.NO_ERROR)

                            } else {
                                // Non-2xx responses are reported as INTERNAL_ERROR with an empty
                                // user.
                                listener?.onUserImageResult(UserData(),ErrorType.INTERNAL_ERROR)
                            }
                            }
                    }
                })
            }
        }else{
            listener?.onUserImageResult(UserData(),ErrorType.INTERNAL_ERROR)
        }
    }
}
