/*
 * Receives the result of the history request started by BaseManager.eraseClientHistory and hands a
 * successful response to a new ClientHistoryThread.
 */
package com.app.basemanager;

import history.Channel;
import history.ChannelStore;
import x8.o_2;

public class HistoryCallback implements o_2 {

   public HistoryCallback(BaseManager manager, ChannelStore request) {
   }

   @Override
   public void onSuccess(Object result) {
      Channel response = (Channel)result;
      ClientHistoryThread thread = new ClientHistoryThread(this, response);
      thread.start();
   }

   @Override
   public void a(Throwable error) {
      throw null;
   }
}
