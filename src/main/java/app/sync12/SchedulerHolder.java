/*
 * getDispatcher returns whatever z0_2.b() returns, calling it afresh each time.
 */
package app.sync12;

import mj.i0_2;
import mj.z0_2;

public abstract class SchedulerHolder {
   public static final i0_2 getDispatcher() {
      return z0_2.b();
   }
}
