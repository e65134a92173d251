/*
 * Base JobService that runs each started job as a JobWorkerCoroutine, built from the service and
 * the job parameters and handed, with the service-wide scope, to i_2.d. Returning true from
 * onStartJob tells the system the work continues after the method returns. onStopJob passes the
 * scope to m0_2.c and returns false, asking for no reschedule.
 */
package app.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.coroutine.Scopes;

import mj.i_2;
import mj.l0_2;
import mj.m0_2;

public abstract class ScheduledWorkService extends JobService {

    /**
     * Made once per service instance and shared by every job it starts.
     */
    public final l0_2 scope = Scopes.createScope();

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onStartJob(final JobParameters jobParameters) {

        l0_2 startScope = this.scope;

        JobWorkerCoroutine block = new JobWorkerCoroutine(ScheduledWorkService.this, jobParameters, null);

        i_2.d(startScope, null, null, block, 3, null);

        return true;

    }

    @Override
    public final boolean onStopJob(final JobParameters jobParameters) {

        m0_2.c(scope, null, 1, null);
        return false;

    }

}
