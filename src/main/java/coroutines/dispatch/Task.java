/*
 * Pairs a Runnable with its submission time and task context. Running it executes the block and
 * then calls afterTask on the context.
 */
package coroutines.dispatch;

import coroutines.DebugStrings;

public final class Task extends TaskBase {
   public final Runnable block;

   public Task(Runnable block, long submissionTime, PrefetchContinuation taskContext) {
      super(submissionTime, taskContext);
      this.block = block;
   }

   @Override
   public void run() {
      try {
         this.block.run();
      } finally {
         // In finally, so the context is notified even when the block throws.
         this.taskContext.afterTask();
      }

   }

   @Override
   public String toString() {
      return "Task[" + DebugStrings.classSimpleName(this.block) + '@' + DebugStrings.hexAddress(this.block) + ", " + this.submissionTime + ", " + this.taskContext + ']';
   }
}
