/*
 * Runs the SDK sampler from a persisted JobScheduler job that puts itself back in the queue after
 * every end. When the job starts, it initializes the SDK and records the trigger. Then it either
 * starts sampling with no time limit or runs a limited job that schedules its own end 9 minutes 45
 * seconds later. Ending posts End on the sampling channel, waits briefly, stops the sampler,
 * finishes the job and calls scheduleJob again. onStopJob cancels the pending end, posts Stop and
 * also reschedules.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalrobex.sdk.core.service.ServiceTrigger
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.Channel
import com.zalrobex.weplansdk.SdkChecks
import com.zalrobex.weplansdk.SdkInitializer
import com.zalrobex.weplansdk.Sampler
import com.zalrobex.weplansdk.SamplerFactory
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object SdkSamplingController {

    /**
     * One fixed id lets cancel, schedule and hasPendingJob all refer to the same job.
     */
    private const val JOB_ID = 27071987

    fun scheduleJob(context: Context) {
        Logger.Log.info("Start Scheduler")

        with (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler) {
            // Drops any pending instance so that a single job under this id remains queued.
            cancel(JOB_ID)
            // No timing constraint is set, so the job can run once any network is available; it is
            // kept across reboots and retried with a linear backoff starting at 10 seconds.
            schedule(JobInfo.Builder(JOB_ID, ComponentName(context,
                SdkSampleJobService::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .setRequiresCharging(false)
                    .setBackoffCriteria(10000, JobInfo.BACKOFF_POLICY_LINEAR).build()
            )
        }
    }

    fun hasPendingJob(context: Context): Boolean =
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
                    .allPendingJobs
                    .any { it.id == JOB_ID }

    class SdkSampleJobService: JobService() {

        /**
         * Set only by startLimitedJob; endLimitedJob needs it to call jobFinished, and it stays
         * null after startSamplingNow.
         */
        private var jobParameters : JobParameters? = null

        private val sampler: Lazy<Sampler> =
            lazy { SamplerFactory.from(baseContext) }

        private val handler: Lazy<Handler> =
            lazy { Handler(Looper.getMainLooper()) }

        private fun startSamplingNow(){
            getSampler().start { }
        }

        private fun startLimitedJob(params: JobParameters?) {
            Logger.Log.info("Start Limited Job")
            jobParameters = params
            // 9 minutes plus 45 seconds is 585,000 ms, which keeps the limited run under ten
            // minutes.
            getHandler().postDelayed(getEndJobRunnable(), TimeUnit.MINUTES.toMillis(9) + TimeUnit.SECONDS.toMillis(45))
            getSampler().start { }
        }

        private fun endLimitedJob(){
            Logger.Log.info("End Limited Job")
            Channel.Sampling.post(SamplingAction.End)

            // The main-looper runnable releases the latch after 5 s so End can be handled before
            // stop; await caps the wait at 10 s if the countdown cannot run.
            val latch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).postDelayed({
                latch.countDown()
            },5000L)

            latch.await(10000L, TimeUnit.MILLISECONDS)
            getSampler().stop()

            try {
                jobParameters?.let {
                    // Passes false for reschedule because scheduleJob below queues a fresh job
                    // instead.
                    jobFinished(it, false)
                }

            } catch (e: Exception) {
                Logger.Log.error(e, "Error finishing job")
            }

            scheduleJob(baseContext)
        }

        /**
         * Returning true tells JobScheduler the work continues after this method returns, so the
         * job stays active until jobFinished or a system stop.
         */
        override fun onStartJob(params: JobParameters?): Boolean {
            Logger.Log.info("Job Started")
            SdkInitializer.instance.initialize(this)
            ServiceTrigger.track(ServiceTrigger.JobScheduler)

            if (SdkChecks.shouldStartNow()) {
                startSamplingNow()
            } else {
                startLimitedJob(params)
            }

            return true
        }

        override fun onStopJob(params: JobParameters?): Boolean {
            try {
                // Removal matches by instance, which is why the end runnable is created once and
                // reused instead of built on each call.
                getHandler().removeCallbacks(getEndJobRunnable())
            } catch (e: Exception){
                Logger.Log.error(e, "Error trying to remove future job end")
            }

            Channel.Sampling.post(SamplingAction.Stop)
            scheduleJob(baseContext)

            // Returning true also asks the system to reschedule the job, in addition to the
            // scheduleJob call above.
            return true
        }

        private fun getEndJobRunnable(): Runnable {
            return endJobRunnable.value
        }

        private val endJobRunnable: Lazy<Runnable> = lazy {
            Runnable { endLimitedJob() }
        }

        private fun getSampler(): Sampler {
            return sampler.value
        }

        private fun getHandler(): Handler {
            return handler.value
        }
    }
}
