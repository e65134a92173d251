/*
 * Sends registration, login, Wi-Fi provider lookups and KPI uploads to the server, wrapping each
 * call in a CallRequest with the shared session manager. Two lazy services share one converter
 * built from the given GsonBuilder. The user service has no token interceptor, while the server
 * service adds it between the user-agent and logger interceptors. KPI batches instead get a fresh
 * service on every call, whose converter serializes SdkSyncEvent values with the serializer passed
 * in. Each KPI call fills its path segment from KpiEndpoint, so one interface method reaches
 * different endpoints.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.retrofit

import com.zalrobex.sdk.core.repository.server.datasource.api.response.LoginResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.WifiProviderResponse
import com.zalrobex.sdk.core.repository.server.serializer.SdkSyncEventSerializer
import com.zalrobex.weplansdk.ApiRequest
import com.zalrobex.weplansdk.ApiServiceBuilder
import com.zalrobex.weplansdk.CallRequest
import com.zalrobex.weplansdk.InterceptorFactory
import com.zalrobex.weplansdk.KpiBatch
import com.zalrobex.weplansdk.KpiEndpoint
import com.zalrobex.weplansdk.KpiEventsBody
import com.zalrobex.weplansdk.LoginRequestBody
import com.zalrobex.weplansdk.SdkSyncEvent
import com.zalrobex.weplansdk.ServerDataSource
import com.zalrobex.weplansdk.SessionManager
import com.zalrobex.weplansdk.SyncEventData
import com.zalrobex.weplansdk.SyncMode
import com.zalrobex.weplansdk.SyncableKpi
import com.zalrobex.weplansdk.WifiProviderRequest
import com.google.gson.GsonBuilder
import wk.b_2
import yk.o_2
import yk.s_2

class RetrofitServerDataSource(
    private val baseUrl: String,
    interceptorFactory: InterceptorFactory,
    private val gsonBuilder: GsonBuilder,
    private val sessionManager: SessionManager
) : ServerDataSource {

    private val gson by lazy { gsonBuilder.create() }
    /**
     * Each interceptor is taken from the factory on first use and then shared by every service
     * built here, including each batch service.
     */
    private val loggerInterceptor by lazy { interceptorFactory.get(InterceptorFactory.Type.Logger).get() }
    private val tokenInterceptor by lazy { interceptorFactory.get(InterceptorFactory.Type.Token).get() }
    private val userAgentInterceptor by lazy { interceptorFactory.get(InterceptorFactory.Type.UserAgent).get() }
    private val chuckerInterceptor by lazy { interceptorFactory.get(InterceptorFactory.Type.Chucker).get() }
    private val converterFactory by lazy { xk.a_2.a(gson) }

    /**
     * Register goes through this service, so its requests carry no token interceptor. The order
     * here is user agent, logger, Chucker.
     */
    private val userApi by lazy {
        ApiServiceBuilder<UserApi>(converterFactory)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(loggerInterceptor)
            .addInterceptor(chuckerInterceptor)
            .forService(UserApi::class.java)
            .build(baseUrl)
    }

    private val serverApi by lazy {
        ApiServiceBuilder<ServerApi>(converterFactory)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(loggerInterceptor)
            .addInterceptor(chuckerInterceptor)
            .forService(ServerApi::class.java)
            .build(baseUrl)
    }

    override fun register(request: LoginRequestBody): ApiRequest<LoginResponse> {
        return CallRequest(userApi.login(request), sessionManager)
    }

    /**
     * The endpoint path comes from the serializer in array-events mode and replaces {kpi} in the
     * 2.0/kpi/{kpi} route; for example, a path "x" is sent to 2.0/kpi/x.
     */
    override fun sendKpiEvents(event: KpiEventsBody<Any>, serializer: SyncableKpi<*, *>): ApiRequest<Any> {
        return CallRequest(
            serverApi.sendKpi(event, KpiEndpoint.of(serializer, SyncMode.AsArrayEvents).getPath()),
            sessionManager
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <DATA : SyncEventData> sendKpiBatch(
        batch: KpiBatch<DATA>,
        serializer: SyncableKpi<*, *>
    ): ApiRequest<Any> {
        // No batch service is cached, so every batch builds a full service with the four
        // interceptors against baseUrl.
        val batchApi = createBatchApi(serializer)

        return CallRequest(
            batchApi.sendKpiBatch(
                batch.getEvents(false) as List<SdkSyncEvent<SyncEventData>>,
                KpiEndpoint.of(serializer, SyncMode.AsBatch).getPath()
            ),
            sessionManager
        )
    }

    override fun login(request: LoginRequestBody): ApiRequest<LoginResponse> {
        return CallRequest(serverApi.loginServer(request), sessionManager)
    }

    override fun getWifiProvider(globalCellId: String, imsi: String): ApiRequest<WifiProviderResponse> {
        return CallRequest(serverApi.fetchWifiProvider(WifiProviderRequest(globalCellId, imsi)), sessionManager)
    }

    // Each batch uses its own converter so events are serialized for the given KPI
    private fun createBatchApi(serializer: SyncableKpi<*, *>): KpiBatchApi {
        // registerTypeAdapter returns the same builder, so the adapter is registered on the
        // constructor's gsonBuilder itself before create builds a new Gson from it.
        val batchConverterFactory = xk.a_2.a(
            gsonBuilder
                .registerTypeAdapter(SdkSyncEvent::class.java, SdkSyncEventSerializer(serializer))
                .create()
        )

        return ApiServiceBuilder<KpiBatchApi>(batchConverterFactory)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(loggerInterceptor)
            .addInterceptor(chuckerInterceptor)
            .forService(KpiBatchApi::class.java)
            .build(baseUrl)
    }

    interface UserApi {

        @o_2("2.0/user")
        fun login(@yk.a_2 request: LoginRequestBody): b_2<LoginResponse>

    }

    interface ServerApi {

        @o_2("2.0/login")
        fun loginServer(@yk.a_2 request: LoginRequestBody): b_2<LoginResponse>

        @o_2("2.0/wifiProvider")
        fun fetchWifiProvider(@yk.a_2 body: WifiProviderRequest): b_2<WifiProviderResponse>

        @o_2("2.0/kpi/{kpi}")
        fun sendKpi(
            @yk.a_2 event: KpiEventsBody<Any>,
            @s_2("kpi") kpi: String
        ): b_2<Any>
    }

    interface KpiBatchApi {

        /**
         * Unlike ServerApi.sendKpi, the body here is a bare list of events and the route adds a v2
         * segment. The path comes from the serializer in batch mode.
         */
        @o_2("2.0/kpi/v2/{kpi}")
        fun sendKpiBatch(
            @yk.a_2 batch: List<SdkSyncEvent<SyncEventData>>,
            @s_2("kpi") kpi: String
        ): b_2<Any>

    }
}
