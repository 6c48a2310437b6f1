/*
 * Adds identifying headers to every outgoing request before passing it down the chain. With a
 * stored access token, it sets an Authorization header of the form "Bearer <token>", and adds the
 * source and version headers only when both app-info values are present. Without a token, it adds
 * the source and version headers without that presence check. The original method and body are
 * carried over unchanged.
 */
package com.fennenex.loginccid.Backend.API

import unnamed.HttpResponse
import unnamed.Interceptor
import unnamed.LoginConfig
import unnamed.Request
import unnamed.SessionManager

internal object AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val original = chain.request()
        // The session is read on every request, so a new or cleared token affects the next call
        // without rebuilding the HTTP client.
        val authData = SessionManager.defaultInstance
        val request: Request =
            if (authData.getAccessToken() != null) {
                original.newBuilder()
                    .header(
                        GraphQLAPI.headerAuthorization,
                        String.format("${GraphQLAPI.headerAuthorizationData} %s", authData.accessToken!!)
                    )
                    .apply {
                        val appInfo = LoginConfig.appInfo
                        if (appInfo.platformInfo != null && appInfo.appVersion != null) {
                            header(GraphQLAPI.HEADER_SOURCE, appInfo.platformInfo!!.app)
                            header(GraphQLAPI.HEADER_VERSION, appInfo.appVersion!!)
                        }
                    }
                    .method(original.method(), original.body())
                    .build()
            } else {
                original.newBuilder()
                    .header(GraphQLAPI.HEADER_SOURCE, LoginConfig.appInfo.platformInfo!!.app)
                    .header(GraphQLAPI.HEADER_VERSION, LoginConfig.appInfo.appVersion!!)
                    .method(original.method(), original.body())
                    .build()
            }
        return chain.proceed(request)
    }
}
