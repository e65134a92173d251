package app.sync12

/** Đợi [dispatcher] hoàn tất. */
internal suspend fun AlarmScheduler.awaitDispatch() {
    // Suspends the calling coroutine until the dispatcher's awaitCompletion returns.
    dispatcher.awaitCompletion()
}
