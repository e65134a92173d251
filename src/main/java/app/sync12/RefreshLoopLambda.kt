/*
 * Reads limit and interval from config and builds the helpers bound to this scheduler. Only when
 * NumberChecks accepts the interval does it assemble a Flow pipeline. That pipeline feeds
 * FetchWithCacheLambda with those helpers, a new Mutex and the limit, and attaches
 * LogExceptionLambda for errors.
 */
package app.sync12

import app.log.LogExceptionLambda
import app.validation.NumberChecks
import kotlinx.coroutines.sync.Mutex

/** Vòng lặp cập nhật bằng Flow, chỉ chạy khi [NumberChecks.isNonNegative] chấp nhận khoảng thời gian của cấu hình. */
internal suspend fun AlarmScheduler.refreshLoop() {
    val limit = config.limit
    val interval = config.interval
    val getDevice = OwnerGetDevice(this)
    val setDelay = OwnerSetDelay(this)
    val submitTask = OwnerSubmitTask(this)
    val listJob = CollectListJob(this)
    // When the interval is rejected, the function returns without starting anything.
    if (NumberChecks.isNonNegative(interval)) {
        val lock = Mutex()
        pj.h_2.f(
            pj.h_2.d(
                pj.h_2.s(
                    WrappedFlow(
                        pj.h_2.g(
                            pj.h_2.q(
                                getDevice(),
                                setDelay(10172L),
                            ),
                        ),
                    ),
                    FetchWithCacheLambda(lock, this, interval, listJob, submitTask, limit),
                ),
                LogExceptionLambda(),
            ),
        )
    }
}
