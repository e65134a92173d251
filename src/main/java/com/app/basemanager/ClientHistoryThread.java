/*
 * Runs on its own thread to inspect the history response that HistoryCallback hands over,
 * branching on whether the response data carries an "error" entry.
 */
package com.app.basemanager;

import history.Channel;

public class ClientHistoryThread extends Thread {
   public final HistoryCallback owner;
   public final Channel response;

   public ClientHistoryThread(HistoryCallback owner, Channel response) {
      this.owner = owner;
      this.response = response;
   }

   @Override
   public void run() {
      // Neither outcome is handled; both end with a NullPointerException
      if (this.response.getData().get("error") != null) {
         throw null;
      }

      throw null;
   }
}
