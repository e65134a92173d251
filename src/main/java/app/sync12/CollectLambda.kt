package app.sync12

import app.location.LocationTask

/** Đợi nhận kết quả từ [LocationTask]. */
internal suspend fun LocationTask.collectResult() = awaitResult()
