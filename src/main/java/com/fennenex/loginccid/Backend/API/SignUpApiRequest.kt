/*
 * Creates an account by sending a GraphQL CreateUser mutation built from SignUpData, then parses
 * the reply and reports a user and an ApiCode to the listener. run sends plain JSON when neither a
 * picture URI nor a cover path is set, and a multipart request with the image files otherwise;
 * both use one callback. run fills data.picture and data.cover before getParamsFromData serializes
 * data.
 */
package com.fennenex.loginccid.Backend.API

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.fennenex.loginccid.Backend.API.Retrofit.ApiServices
import com.fennenex.loginccid.Backend.SignUpData
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ImageLogger
import unnamed.SessionStore
import unnamed.UserData
import java.io.File

/**
 * Class used to sign up a user, where given data are: name, email, password and cover image file
 */
class SignUpApiRequest(val data: SignUpData, val context: Context, val listener: OnSignUpListener?) : Runnable {

    /**
     * Holds the image log name; when both images are sent the cover's name overwrites the
     * picture's, and it stays null on the JSON-only path so the callback logs LOG_NO_IMAGES.
     */
    private var logImageString : String? = null

    interface OnSignUpListener {
        /**
         * Called to return the results of api request
         * @param userData the results of api request
         * @param apiCode the ApiCode case that represents which kind of result the request got
         */
        fun onSignUpResult(userData: UserData, apiCode: ApiCode)
    }

    // api reference url
    private val MULTIPART = "multipart/form-data"
    private val SIMPLEPART = "application/json"
    private val PART_IMAGE = "image/*"
    private val PART_TEXT = "title/plain"
    private val URL = "https://id.chords.example/api/graphql/"
    /**
     * Already wrapped in escaped quotes so it drops into the hand-built JSON as a string value;
     * the escaped dollar signs keep the GraphQL variable literal instead of a Kotlin template.
     */
    private val QUERY = "\"mutation CreateUser(\$input: CreateUserMutationInput!) { createUser(input: \$input) { jwtToken," +
            "clientMutationId,user{avatarUrl, birthdate,cityID,cityName,countryID,countryName,email,id,name,stateID," +
            "stateInitials,userID,cover{fullUrl,coverPosition},passwordDefined,verified} } }\""

    // reference to keys used at api construction
    private val IMAGE_NAME = "pic"
    /**
     * IMAGE_NAME and COVER_NAME each name a multipart part and are also written into data.picture
     * or data.cover, so the serialized input refers to the part by that name.
     */
    private val COVER_NAME = "cover"
    private val OPERATION_TITLE = "\"operationName\""
    private val OPERATION = "\"CreateUser\""
    private val QUERY_TITLE = "\"query\""
    private val VARIABLES_TITLE = "\"variables\""
    private val INPUT_TITLE = "\"input\""

    // reference to keys used at the returned json
    private val JSON_DATA = "data"
    private val JSON_FUNCTION = "createUser"
    private val JSON_USER_DATA = "user"
    private val JSON_TOKEN = "jwtToken"
    private val JSON_ERROR = "errors"
    private val JSON_ERROR_EXTENSION = "extensions"
    private val JSON_CODE = "code"

    private val gson = Gson()

    private val LOG_NO_IMAGES = "without_images"

    override fun run() {
        // Thread.interrupted also clears the flag; an interrupted thread sends nothing and the
        // listener is never called.
        if (!Thread.interrupted()) {
            val requestFiles : ArrayList<MultipartBody.Part> = arrayListOf()
            // With no images, picture and cover are set to null, and plain Gson() omits null
            // fields, so neither key appears in the input.
            if (data.imageURI == null  && data.coverPath == null) {
                data.picture = null
                data.cover = null
                val services: ApiServices? = RetrofitConfig(URL, SIMPLEPART).createService()
                val call = services?.let {
                    it.postSignUp(getParamsFromData())
                }

                call?.enqueue(callback)
            } else {
                data.imageURI?.let {
                    logImageString = ImageLogger.pictureLogName()
                    data.picture = IMAGE_NAME
                    requestFiles.add(prepareInternalFilePart(IMAGE_NAME, it))
                }

                data.coverPath?.let {
                    logImageString = ImageLogger.coverLogName()
                    data.cover = COVER_NAME
                    requestFiles.add(prepareExternalFilePart(COVER_NAME, it))
                }

                val services: ApiServices? = RetrofitConfig(URL, MULTIPART).createService()
                val call = services?.let {
                    it.postSignUpWithImage(requestFiles, getParamsFromData())
                }

                call?.enqueue(callback)
            }
        }
    }

    private fun createPartFromString(parameter: String): RequestBody {
        return RequestBody.create(MediaType.parse(PART_TEXT), parameter)
    }

    /**
     * Wraps the Gson form of data as {"input": <data>} under variables; e.g. data serializing to
     * {"name":"A"} yields {"operationName" : "CreateUser","query": "mutation ...","variables":
     * {"input": {"name":"A"}}}.
     */
    private fun getParamsFromData(): RequestBody {
        val dataJson = Gson().toJson(data)
        val input = String.format("{$INPUT_TITLE: %s}", dataJson)
        val params = String.format("{$OPERATION_TITLE : $OPERATION,$QUERY_TITLE: $QUERY,$VARIABLES_TITLE: %s}", input)

        return createPartFromString(params)
    }

    /**
     * Prepare external file, which means it is not in app directory, to be sent
     *
     * @param partName the name to be at api's part parameter name
     * @param filePath the local where is the file
     * @return the file part built
     */
    private fun prepareExternalFilePart(partName: String, filePath: String) : MultipartBody.Part {
        return prepareFilePart(partName, File(filePath))
    }
    /**
     * Prepare file, located at the application directory, to be sent
     *
     * @param partName the name to be at api's part parameter name
     * @param fileUri the uri of the file
     * @return the file part built
     */
    private fun prepareInternalFilePart(partName: String, fileUri: Uri) : MultipartBody.Part {
        // Only the URI's path component is used, so the URI must name a local file, such as a
        // file: URI in the app directory.
        return prepareFilePart(partName, File(fileUri.path))
    }

    private fun prepareFilePart(partName: String, file: File) : MultipartBody.Part {
        val reqFile = RequestBody.create(MediaType.parse(PART_IMAGE), file)
        return MultipartBody.Part.createFormData(partName, file.name, reqFile)
    }

    private val callback = object : Callback<String> {
        override fun onFailure(call: Call<String>?, t: Throwable?) {
            listener?.onSignUpResult(UserData(),
                    ApiCode.CONNECT_ERROR)
        }

        override fun onResponse(call: Call<String>?, response: Response<String>?) {
            response?.let { response ->
                var code = ""
                var user = UserData()
                // A non-2xx status or an empty body ends as INTERNAL_ERROR with an empty UserData,
                // and no session is saved.
                if (response.isSuccessful && response.body() != null) {

                    ImageLogger.logImages(logImageString ?: LOG_NO_IMAGES)

                    val jsonEntire = JSONObject(response.body().toString())
                    var token = ""

                    // The reply must contain a data object; if it is missing or not an object,
                    // getJSONObject throws a JSONException out of this callback.
                    val jsonData = jsonEntire.getJSONObject(JSON_DATA)

                    // A JSON null createUser reads back as the text "null", so parsing of the user
                    // is skipped while the errors array is still examined.
                    if (jsonData.getString(JSON_FUNCTION) != "null") {
                        val jsonUser = JSONObject(jsonData.getString(JSON_FUNCTION))

                        if (jsonUser.has(JSON_TOKEN)) {
                            token = jsonUser.getString(JSON_TOKEN)
                        }

                        if (jsonUser.has(JSON_USER_DATA)) {
                            val jsonUserData = jsonUser.getString(JSON_USER_DATA)

                            user = gson.fromJson(jsonUserData, UserData::class.java)
                            user.cover?.let {
                                it.load()
                            }
                        }
                    }

                    val jsonErrors = if (jsonEntire.has(JSON_ERROR)) jsonEntire.getJSONArray(JSON_ERROR) else JSONArray()

                    if (jsonErrors.length() > 0) {
                        // Only the first error is used; e.g.
                        // {"data":{"createUser":null},"errors":[{"extensions":{"code":"INVALID_EMAIL"}}]}
                        // gives INVALID_EMAIL with an empty user and no saved session.
                        val jsonError = JSONObject(jsonEntire.getJSONArray(JSON_ERROR).get(0).toString())

                        if (jsonError.has(JSON_ERROR_EXTENSION)) {
                            val jsonObj = jsonError.getJSONObject(JSON_ERROR_EXTENSION)

                            // An error without extensions or with a null code leaves code empty,
                            // which getApiCodeByString maps to INTERNAL_ERROR.
                            if (jsonObj.getString(JSON_CODE) != "null") {
                                code = jsonObj.getString(JSON_CODE)
                            }
                        }
                    } else if (jsonErrors.length() == 0) {
                        // Only an empty errors array saves the session, with the token left empty
                        // if the reply carried none.
                        code = ApiCode.NO_ERROR.name
                        SessionStore.saveSession(token, user)
                    }
                }
                else{
                    code = ApiCode.INTERNAL_ERROR.name
                }
                listener?.onSignUpResult(user, ApiCode.getApiCodeByString(code))
            }
        }
    }

}
