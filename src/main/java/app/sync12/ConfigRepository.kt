package app.sync12

import app.coroutines.queue.collectWithDelay
import kotlinx.coroutines.flow.retry
import suppliers.ServiceSession

/** Tải [SavedState] và giữ lại bản gần nhất có giá trị. */
object ConfigRepository {
    var store: ServiceSession? = null
    @Volatile
    var cached: SavedState? = null
    private var scope = mj.z_2.b<Unit>()

    /** Tải trạng thái; lưu vào [cached] khi nó có giá trị. */
    suspend fun loadSettings(): SavedState {
        val state = runWithTimeout({ SavedState(null, false) }, LoadPrefsJob()) as SavedState
        // Only a state with a value replaces the cache. The fallback SavedState(null, false)
        // leaves the previous cache in place.
        if (state.value != null) {
            cached = state
        }
        return state
    }

    /** Chạy [transform] qua một luồng thử lại tối đa 10 lần; khi lỗi hoặc không có kết quả thì dùng [block]. */
    suspend fun runWithTimeout(block: () -> Any?, transform: suspend () -> Any?): Any? {
        // Any exception, including one after the retries, and any null result both fall back to
        // block().
        return runCatching {
            pj.h_2.n(
                pj.h_2.o(CollectingLambda(transform))
                    .retry(10L, AlwaysTrueLambda()),
            )
        }.getOrNull() ?: block()
    }

    /** Đợi [scope] rồi chạy [CombineLambda] và trả về kết quả của nó. */
    suspend fun awaitReady(): Any? {
        scope.collectWithDelay(429053L)
        return mj.m0_2.d(CombineLambda())
    }
}
