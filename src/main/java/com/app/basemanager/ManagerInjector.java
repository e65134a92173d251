/*
 * Static helpers that pass an event bus or a logger to a BaseManager through its first-wins
 * setters.
 */
package com.app.basemanager;

import t8.d_2;

public abstract class ManagerInjector {

   public static void injectEventBus(BaseManager manager, d_2 eventBus) {
      manager.setEventBus(eventBus);
   }

   public static void injectLogger(BaseManager manager, ChannelFactory logger) {
      manager.setLogger(logger);
   }
}
