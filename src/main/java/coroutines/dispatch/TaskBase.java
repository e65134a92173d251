/*
 * Holds a task's mutable submission time and context.
 */
package coroutines.dispatch;

public abstract class TaskBase implements Runnable {
   public long submissionTime;
   public PrefetchContinuation taskContext;

   public TaskBase(long submissionTime, PrefetchContinuation taskContext) {
      this.submissionTime = submissionTime;
      this.taskContext = taskContext;
   }

   /**
    * Defaults to time 0 and DeviceInfo.defaultTaskContext.
    */
   public TaskBase() {
      this(0L, DeviceInfo.defaultTaskContext);
   }
}
