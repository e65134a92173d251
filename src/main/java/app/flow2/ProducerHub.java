/*
 * Bundles a ComponentSchedule with a channel made by ChannelFactory. It also holds a
 * ReportUploader built from the alert settings and a ProducerHubAction bound to this hub.
 */
package app.flow2;

import channels.Channel;
import channels.ChannelFactory;

import data.ComponentSchedule;

import settings.AlertSettings;

public final class ProducerHub {
   public final ReportUploader flow;
   public final Channel channel;
   public final ComponentSchedule source;

   public ProducerHub(ComponentSchedule source, AlertSettings settings) {
      super();
      this.source = source;
      this.channel = ChannelFactory.create(-2, null, null, 6, null);
      // Source and channel are already assigned here, so both are set when the ProducerHubAction
      // receives this hub.
      this.flow = new ReportUploader(
         settings,
         new ProducerHubAction(this, null)
      );
   }
}
