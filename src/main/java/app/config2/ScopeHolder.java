/*
 * Keeps a CoroutineContext and a volatile l0_2 made from it by m0_2.a at construction; volatile
 * makes a replaced scope visible across threads.
 */
package app.config2;

import kotlin.coroutines.CoroutineContext;

import mj.l0_2;
import mj.m0_2;

public final class ScopeHolder {
   public final CoroutineContext context;
   public volatile l0_2 scope;

   public ScopeHolder(CoroutineContext context) {
      this.context = context;
      this.scope = m0_2.a(context);
   }
}
