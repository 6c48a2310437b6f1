/*
 * Wraps the account backend's GraphQL calls, and one Facebook Graph request, behind callback-style
 * functions. Every GraphQL call goes through one shared Apollo client whose HTTP layer runs
 * AuthHeaderInterceptor, so the headers reflect the session at the moment each request is sent.
 * Each function builds an input, enqueues it asynchronously and reports through
 * GraphQLAPIInterface. It reports NO_ERROR with a payload, a code mapped from the first GraphQL
 * error when the server rejects the call, or INTERNAL_ERROR when the call itself fails. Several
 * successes also forward an event to EventManager, and the profile calls copy server fields into a
 * UserProfile.
 */
package com.fennenex.loginccid.Backend.API

import android.annotation.SuppressLint
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.fennenex.loginccid.Backend.CountryDataOption
import com.fennenex.loginccid.Backend.SignUpData
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import unnamed.AddRegIdInput
import unnamed.ApolloCall
import unnamed.ApolloClient
import unnamed.ApolloException
import unnamed.CancelEmailConfirmationMutation
import unnamed.CountriesList
import unnamed.EmailConfirmationInput
import unnamed.EventManager
import unnamed.FacebookUserData
import unnamed.LoginMutation
import unnamed.LoginWithEmailInput
import unnamed.LoginWithProviderInput
import unnamed.OkHttpClient
import unnamed.Provider
import unnamed.ProviderMutation
import unnamed.RecoverPasswordInput
import unnamed.RecoverPasswordMutation
import unnamed.RegIdData
import unnamed.RemoveAccountInput
import unnamed.RemoveAccountMutation
import unnamed.Response
import unnamed.SendEmailConfirmationMutation
import unnamed.SessionManager
import unnamed.UpdateAccountInput
import unnamed.UpdateAccountMutation
import unnamed.UpdatePasswordInput
import unnamed.UpdatePasswordMutation
import unnamed.UserMutation
import unnamed.UserProfile

object GraphQLAPI {

    fun verifyUrl(url: String): String {
        return if (url.startsWith("//")) BASE_URL + url else url
    }

    /**
     * Reads only the first GraphQL error: its "extensions" attribute is rendered to text, parsed
     * as JSON, and its "code" string is returned. Any exception, such as an empty error list, a
     * missing attribute or a missing "code" key, falls back to the INTERNAL_ERROR name, so callers
     * always get a string to map.
     */
    fun getErrorCode(response: Response<*>): String {
        return try {
            JSONObject((response.errors()[0].customAttributes()["extensions"]).toString()).getString("code")
        } catch (e: Exception) {
            ApiCode.INTERNAL_ERROR.name
        }
    }

    /**
     * The type of data depends on the call and the outcome. It is a token string, a UserProfile, a
     * list of CountryDataOption or a FacebookUserData on success, and usually an empty string or
     * an exception message otherwise.
     */
    interface GraphQLAPIInterface {
        fun onRequestResult(code: ApiCode, data: Any?)
    }

    val BASE_URL = "https:"
    val HEADER_SOURCE = "X-Source"
    val HEADER_VERSION = "X-Version"
    private const val serverUrl = "https://id.service.example/api/graphql"

    internal const val headerAuthorization = "Authorization"
    internal const val headerAuthorizationData = "Bearer"

    private const val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
    private val TIMEOUT = 30L

    /**
     * One client serves all calls. Connect and write timeouts are 30 seconds each, and the read
     * timeout is left at the HTTP client's default.
     */
    private val apolloClient = ApolloClient.builder()
            .serverUrl(serverUrl)
            .okHttpClient(OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(AuthHeaderInterceptor)
                    .build())
            .build()

    fun loginWithEmail(email: String, password: String, onComplete: GraphQLAPIInterface) {
        val input = LoginWithEmailInput.builder().email(email).password(password).deviceId("").build()
        val mutator = LoginMutation.builder().input(input).build()
        apolloClient.mutate(mutator).enqueue(object : ApolloCall.Callback<LoginMutation.Data>() {
            override fun onResponse(response: Response<LoginMutation.Data>) {
                // Success requires both the data and a session token. Otherwise the error code is
                // taken from the response, which becomes INTERNAL_ERROR when the server sent no
                // errors.
                if (response.data() == null || response.data()?.sessionToken() == null) {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                } else {
                    // The logged-in event fires before the caller receives the token.
                    EventManager.defaultInstance.forwardEventLoggedIn()
                    onComplete.onRequestResult(ApiCode.NO_ERROR, response.data()!!.sessionToken()!!.token())
                }
            }

            override fun onFailure(e: ApolloException) {
                // On a failed call, the payload is the exception message rather than an empty
                // string.
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }
        })
    }

    fun sendExternalTokenToAPI(token: String, provider: Provider, onComplete: GraphQLAPIInterface) {
        val input = LoginWithProviderInput.builder().
                accessToken(token).provider(provider).deviceId("").build()
        val mutator = ProviderMutation.builder().input(input).build()
        apolloClient.mutate(mutator).enqueue(object : ApolloCall.Callback<ProviderMutation.Data>() {
            override fun onResponse(dataResponse: Response<ProviderMutation.Data>) {
                // Success requires the authSocial field. Its jwt is returned as the payload, and
                // unlike the e-mail login no logged-in event is forwarded here.
                if (dataResponse.data() == null || dataResponse.data()!!.authSocial() == null) {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(dataResponse)), "")
                } else {
                    onComplete.onRequestResult(ApiCode.NO_ERROR, dataResponse.data()!!.authSocial()!!.jwt())
                }
            }

            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }
        })
    }

    fun getUserData(onComplete: GraphQLAPIInterface) {
        val mutator = UserMutation.builder().build()
        apolloClient.query(mutator).enqueue(object : ApolloCall.Callback<UserMutation.Data>() {
            @SuppressLint("SimpleDateFormat")
            override fun onResponse(response: Response<UserMutation.Data>) {
                // A missing data object is the only failure check here. GraphQL errors that come
                // alongside data are ignored.
                if (response.data() == null) {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                    return
                }
                // Server values are merged into the profile already held by the session, or into a
                // new one when none is stored. This method does not store the result back itself.
                val user: UserProfile = SessionManager.defaultInstance.getUserData() ?: UserProfile()
                // This event fires before any field is copied, and it fires even when me() is
                // null. In that case the profile is returned unchanged with NO_ERROR.
                EventManager.defaultInstance.forwardEventUserDataLoaded()
                val data: UserMutation.Me? = response.data()!!.me()
                data?.let { userData ->
                    user.apply {
                        val serverUrl = verifyUrl(userData.avatarUrl())
                        // The change flag is only ever set here, never cleared, so a flag raised
                        // by an earlier load stays set until other code resets it.
                        if (serverUrl != getAvatarUrl()) {
                            setIsAvatarChanged(true)
                            setAvatarUrl(serverUrl)
                        }
                        setBirthdate(userData.birthdate())
                        setCountryDataID(userData.countryAlpha2ID())
                        setCountryName(userData.countryName())
                        setId(userData.id())
                        setGender(userData.gender())
                        setName(userData.name())
                        setLocale(userData.locale())
                        // Nullable server fields only overwrite local values when present, so a
                        // null leaves the previous value in place.
                        userData.revisionsCount()?.let { setRevisionCount(it) }
                        userData.username()?.let { setUsername(it) }
                        userData.cityId()?.let { setCityDataID(it) }
                        userData.cityName()?.let { setCityName(it) }
                        userData.email()?.let { setEmail(it) }
                        userData.verified()?.let { setVerified(it) }
                        userData.iAgree()?.let { setIAgree(it) }

                        userData.userbadge()?.let { safeData ->
                            val badgeUrl = verifyUrl(safeData.fullUrl())
                            // A badge whose normalized URL equals the stored one is left alone. A
                            // different URL marks a newer badge, stores its URL and level, and
                            // discards the downloaded copy.
                            if (badgeUrl != getBadgeUrl()) {
                                setHasNewerDownloadableBadge(true)
                                setBadgeUrl(badgeUrl)
                                setBadgeLevel(safeData.level().toInt())

                                //necessário para baixar novo badge
                                SessionManager.defaultInstance.storage.deleteDownloadedBadge()
                            }
                        }
                    }
                }
                // The payload is the merged profile object itself.
                onComplete.onRequestResult(ApiCode.NO_ERROR, user)
            }

            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }
        })
    }

    fun updateUserData(userData: SignUpData, onComplete: GraphQLAPIInterface) {
        val updateAccountBuilder = UpdateAccountInput.builder()
        // Empty strings and zero numbers mean "not changed" and are left out of the input. A null
        // cityID is still forwarded; only 0 is skipped.
        if (userData.email.isNotEmpty()) updateAccountBuilder.email(userData.email)
        if (userData.cityID == null || userData.cityID != 0) updateAccountBuilder.cityId(userData.cityID)
        if (userData.countryID != 0) updateAccountBuilder.countryAlpha2Id(userData.countryID!!)
        if (userData.name.isNotEmpty()) updateAccountBuilder.name(userData.name)
        if (userData.day != 0) updateAccountBuilder.birthDateDay(userData.day!!)
        if (userData.month != 0) updateAccountBuilder.birthDateMonth(userData.month!!)
        if (userData.year != 0) updateAccountBuilder.birthDateYear(userData.year!!)
        if (userData.password.isNotEmpty()) updateAccountBuilder.password(userData.password)

        updateAccountBuilder.username("")

        val input = updateAccountBuilder.build()
        val updateAccountMutation = UpdateAccountMutation.builder().input(input).build()

        apolloClient.mutate(updateAccountMutation).enqueue(object : ApolloCall.Callback<UpdateAccountMutation.Data>() {
            override fun onResponse(response: Response<UpdateAccountMutation.Data>) {
                // This is stricter than getUserData: any GraphQL error fails the call even when
                // data is present.
                if (response.data() == null || response.hasErrors()) {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                } else {
                    // The result is built into a fresh UserProfile, not the stored one, so the
                    // avatar and badge comparisons below run against that new object's values.
                    val user = UserProfile()
                    val data = response.data()?.updateAccount()?.user()
                    // The updated event fires before the copy, and it fires even when
                    // updateAccount or its user is null. In that case an unfilled profile is
                    // returned with NO_ERROR.
                    EventManager.defaultInstance.forwardEventUserDataUpdated()
                    data?.let { userData ->
                        user.apply {
                            val serverUrl = verifyUrl(userData.avatarUrl())
                            if (serverUrl != getAvatarUrl()) {
                                setIsAvatarChanged(true)
                                setAvatarUrl(serverUrl)
                            }
                            setBirthdate(userData.birthdate())
                            setCountryDataID(userData.countryAlpha2ID())
                            setCountryName(userData.countryName())
                            setId(userData.id())
                            setGender(userData.gender())
                            setName(userData.name())
                            userData.verified()?.let { setVerified(it) }
                            userData.iAgree()?.let { setIAgree(it) }
                            setLocale(userData.locale())
                            userData.revisionsCount()?.let { setRevisionCount(it) }
                            userData.username()?.let { setUsername(it) }
                            userData.cityId()?.let { setCityDataID(it) }
                            userData.cityName()?.let { setCityName(it) }
                            userData.email()?.let { setEmail(it) }

                            userData.userbadge()?.let { safeData ->
                                val badgeUrl = verifyUrl(safeData.fullUrl())
                                if (badgeUrl != getBadgeUrl()) {
                                    setHasNewerDownloadableBadge(true)
                                    setBadgeUrl(badgeUrl)
                                    setBadgeLevel(safeData.level().toInt())

                                    //necessário para baixar novo badge
                                    SessionManager.defaultInstance.storage.deleteDownloadedBadge()
                                }
                            }
                        }
                    }
                    // The caller gets this new profile and must merge or store it itself.
                    onComplete.onRequestResult(ApiCode.NO_ERROR, user)
                }
            }

            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }
        })
    }

    fun getCountriesList(onComplete: GraphQLAPIInterface) {
        val mutator = CountriesList.builder().build()
        apolloClient.query(mutator).enqueue(object : ApolloCall.Callback<CountriesList.Data>() {
            override fun onResponse(response: Response<CountriesList.Data>) {
                // Countries are kept in server order as name/id pairs. An absent list yields the
                // mapped error code instead.
                response.data()?.countries()?.let { countries ->
                    val list = ArrayList<CountryDataOption>().apply {
                        countries.forEach { countryData ->
                            add(CountryDataOption(countryData.name(), countryData.id()))
                        }
                    }
                    onComplete.onRequestResult(ApiCode.NO_ERROR, list)
                } ?: onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
            }

            override fun onFailure(e: ApolloException) {
                // Unlike the other calls, a failed call passes an empty list, so callers can treat
                // the payload as a list in both non-server-error outcomes.
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, ArrayList<CountryDataOption>())
            }
        })
    }

    fun addRegId(regIdData: RegIdData, onComplete: GraphQLAPIInterface) {
        AddRegIdInput.builder()
        regIdData.regIds
        // The request is never sent: this always fails with a NullPointerException.
        throw NullPointerException()
    }

    fun changePassword(token: String?, newPassword: String, onComplete: GraphQLAPIInterface) {
        val updatePasswordInputBuilder = UpdatePasswordInput.builder()
        // The token is added only when it is non-null and non-empty. Otherwise the input carries
        // just the passwords.
        token?.let {
            if (it.isNotEmpty()) updatePasswordInputBuilder.token(it)
        }

        updatePasswordInputBuilder.password(newPassword)
        // The same value is sent as the confirmation, so the two never differ on the client side.
        updatePasswordInputBuilder.passwordConfirmation(newPassword)

        updatePasswordInputBuilder.deviceId("")

        val updatePasswordInput = updatePasswordInputBuilder.build()

        val mutator = UpdatePasswordMutation.builder().input(updatePasswordInput).build()
        apolloClient.mutate(mutator).enqueue(object : ApolloCall.Callback<UpdatePasswordMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<UpdatePasswordMutation.Data>) {
                if (response.data() != null && !response.hasErrors()) {
                    // Here the callback runs before the password-updated event, the reverse of the
                    // order used by the e-mail confirmation calls.
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                    EventManager.defaultInstance.forwardEventPasswordUpdated()
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    fun removeAccount(password: String, onComplete: GraphQLAPIInterface) {
        val requestInput = RemoveAccountInput.builder().password(password).build()
        val mutator = RemoveAccountMutation.builder().input(requestInput).build()

        apolloClient.mutate(mutator).enqueue(object : ApolloCall.Callback<RemoveAccountMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<RemoveAccountMutation.Data>) {
                // Success needs data and no GraphQL errors. The removal event follows the
                // callback.
                if (response.data() != null && !response.hasErrors()) {
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                    EventManager.defaultInstance.forwardEventUserRemoved()
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    fun getFacebookUserData(accessToken: AccessToken, onComplete: GraphQLAPIInterface) {
        // The request event is forwarded before the Graph request is even built.
        EventManager.defaultInstance.forwardEventFacebookDataRequested()
        val facebookRequest = GraphRequest.newMeRequest(accessToken) { jsonObject, response ->
            val fbUserData = FacebookUserData()

            // Each field is copied only when the key exists, so absent or unpermitted fields leave
            // the FacebookUserData defaults in place.
            if (response!!.jsonObject.has("email")) {
                val email = response.jsonObject.getString("email")
                fbUserData.setEmail(email)
            }

            if (response.jsonObject.has("first_name")) {
                val firstName = response.jsonObject.getString("first_name")
                fbUserData.setName(firstName)

                // A last name is read only when a first name exists.
                if (response.jsonObject.has("last_name")) {
                    val lastName = response.jsonObject.getString("last_name")
                    fbUserData.setLastName(lastName)
                }
            }

            if (response.jsonObject.has("birthday")) {
                val birthDate = response.jsonObject.getString("birthday").split("/")
                // Only a date with exactly three parts is used. Its parts are assigned in order to
                // day, month and year, and any other shape is dropped.
                if (birthDate.size == 3) {
                    fbUserData.setDay(birthDate[0])
                    fbUserData.setMonth(birthDate[1])
                    fbUserData.setYear(birthDate[2])
                }
            }
            if (response.jsonObject.has("hometown")) {
                if (response.jsonObject.getJSONObject("hometown").has("name")) {
                    val hometownData = response.jsonObject.getJSONObject("hometown").getString("name")
                    // "Curitiba, Paraná" yields the city "Curitiba" and the state "Paraná". With
                    // no ", " both substring calls return the whole name, so the city and state
                    // end up equal.
                    fbUserData.setCityName(hometownData.substringBefore(", "))
                    fbUserData.setStateName(hometownData.substringAfter(", "))
                }
            }
            if (response.jsonObject.has("id")) {
                // The avatar is the Graph picture endpoint for this id in large size, built
                // locally instead of read from the returned picture field.
                val autorization = "https://graph.facebook.com/" + response.jsonObject.getString("id") + "/picture?type=large"
                fbUserData.setAvatarUrl(autorization)
            }
            // This always reports NO_ERROR once the response is read, however many fields were
            // found.
            onComplete.onRequestResult(ApiCode.NO_ERROR, fbUserData)
        }

        val parameters = Bundle()
        // The fields parameter limits the me request to the values read above.
        parameters.putString("fields", "id,first_name,last_name,email,birthday,picture.type(large),hometown")
        facebookRequest.parameters = parameters
        facebookRequest.executeAsync()
    }

    fun resendEmailConfirmation(onComplete: GraphQLAPIInterface) {
        val requestInput = EmailConfirmationInput.builder().deviceId("").build()
        val mutator = SendEmailConfirmationMutation.builder().input(requestInput).build()

        apolloClient.mutate(mutator).enqueue(object : ApolloCall.Callback<SendEmailConfirmationMutation.Data>() {
            override fun onResponse(response: Response<SendEmailConfirmationMutation.Data>) {
                if (response.data() != null && !response.hasErrors()) {
                    // The delivery event fires before the callback. The cancel call below follows
                    // the same order.
                    EventManager.defaultInstance.forwardEventEmailConfirmationDelivered()
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }

            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

        })
    }

    fun cancelEmailConfirmation(onComplete: GraphQLAPIInterface) {
        val requestInput = EmailConfirmationInput.builder().deviceId("").build()
        val mutator = CancelEmailConfirmationMutation.builder().input(requestInput).build()

        apolloClient.mutate(mutator).enqueue(object : ApolloCall.Callback<CancelEmailConfirmationMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<CancelEmailConfirmationMutation.Data>) {
                if (response.data() != null && !response.hasErrors()) {
                    EventManager.defaultInstance.forwardEventEmailConfirmationCanceled()
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }

    fun recoverPassword(email: String, onComplete: GraphQLAPIInterface) {
        val requestInput = RecoverPasswordInput.builder().email(email).deviceId("").build()
        val mutator = RecoverPasswordMutation.builder().input(requestInput).build()

        apolloClient.mutate(mutator).enqueue(object : ApolloCall.Callback<RecoverPasswordMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                onComplete.onRequestResult(ApiCode.INTERNAL_ERROR, e.message.toString())
            }

            override fun onResponse(response: Response<RecoverPasswordMutation.Data>) {
                // Password recovery forwards no event; it only reports the outcome.
                if (response.data() != null && !response.hasErrors()) {
                    onComplete.onRequestResult(ApiCode.NO_ERROR, "")
                } else {
                    onComplete.onRequestResult(ApiCode.getApiCodeByString(getErrorCode(response)), "")
                }
            }
        })
    }
}
