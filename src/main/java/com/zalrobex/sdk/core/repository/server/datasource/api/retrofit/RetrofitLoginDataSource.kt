/*
 * Builds a login service on first use, with three interceptors and a Gson converter, and offers a
 * password-grant login. The login wraps the service call in a CallRequest tied to the session
 * manager. The interceptors, converter and service are all lazy, so nothing is built until login
 * is first called. After that, the same service is reused for every later login.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.retrofit

import android.content.Context
import com.zalrobex.sdk.core.repository.server.datasource.api.response.OldLoginResponse
import com.zalrobex.sdk.core.repository.server.interceptor.ServerInfoInterceptor
import com.zalrobex.weplansdk.ApiRequest
import com.zalrobex.weplansdk.ApiServiceBuilder
import com.zalrobex.weplansdk.CallRequest
import com.zalrobex.weplansdk.ContextInterceptor
import com.zalrobex.weplansdk.LoginInterceptorProvider
import com.zalrobex.weplansdk.OldLoginDataSource
import com.zalrobex.weplansdk.SdkSerializerProvider
import com.zalrobex.weplansdk.SdkServerInfo
import com.zalrobex.weplansdk.SessionManager
import com.google.gson.Gson
import wk.b_2
import yk.c_2
import yk.e_2
import yk.o_2

class RetrofitLoginDataSource(
    context: Context,
    serverInfo: SdkServerInfo,
    baseUrl: String,
    gson: Gson = SdkSerializerProvider.getGsonBuilder().create(),
    private val sessionManager: SessionManager
) : OldLoginDataSource {

    /**
     * Created on first access of loginApi, using the context and server info passed to the
     * constructor.
     */
    private val interceptor by lazy {
        ServerInfoInterceptor(context, serverInfo)
    }

    private val contextHelper by lazy {
        ContextInterceptor(context)
    }

    private val converterFactory by lazy {
        xk.a_2.a(gson)
    }

    /**
     * Interceptors are added in this order: server info, then context, then the one from
     * LoginInterceptorProvider. The service resolves its relative paths against baseUrl.
     */
    private val loginApi: LoginApi by lazy {
        ApiServiceBuilder<LoginApi>(converterFactory)
            .addInterceptor(interceptor)
            .addInterceptor(contextHelper)
            .addInterceptor(LoginInterceptorProvider().get())
            .forService(LoginApi::class.java)
            .build(baseUrl)
    }

    override fun login(username: String, password: String): ApiRequest<OldLoginResponse> {
        return CallRequest(loginApi.login(LoginApi.GrantType.PASSWORD, username, password), sessionManager)
    }

    interface LoginApi {

        @o_2("0.3/oauth/token")
        @e_2
        fun login(
            @c_2("grant_type") grantType: GrantType,
            @c_2("username") username: String,
            @c_2("password") password: String
        ): b_2<OldLoginResponse>

        /**
         * toString returns the lowercase value, so the grant_type field gets "password" rather
         * than the constant name PASSWORD.
         */
        enum class GrantType(private val value: String) {
            PASSWORD("password");

            override fun toString(): String {
                return value
            }
        }
    }
}
