/*
 * Exposes a DataSource as two optional flows for a TimedFlowSource consumer. getFlow turns the
 * source's scan handle into a SourceFlow, and getValues builds a periodic flow from
 * TimedFlowFactory with a CellLoader bound to this object. Each getter builds its flow only when
 * its own interval passes NumberChecks.isNonNegative, and otherwise returns h_2.k() instead. The
 * three fields are fixed at construction, so each call builds a fresh flow from the same settings.
 */
package app.torlanex;

import app.validation.NumberChecks;
import events.DataSource;
import events.SourceFlow;
import flow.TimedFlowFactory;
import flow.TimedFlowSource;
import pj.f_2;
import pj.h_2;
import scanning.ScanCollector;
import scanning.ScanHandle;
import wrappers.FlowWrapper;
import wrappers.WrappedFlow;

public final class RecordSource implements TimedFlowSource {
   public final long delayMillis;
   public final long periodMillis;
   public final DataSource source;

   public RecordSource(long delayMillis, long periodMillis, DataSource source) {
      this.delayMillis = delayMillis;
      this.periodMillis = periodMillis;
      this.source = source;
   }

   @Override
   public final long getDelayMillis() {
      return this.delayMillis;
   }

   @Override
   public final f_2 getFlow() {
      f_2 result;
      // Only delayMillis gates this flow; periodMillis is checked separately in getValues, so
      // either flow can be on while the other is off.
      if (NumberChecks.isNonNegative(this.delayMillis)) {
         result = this.loadSource();
      } else {
         result = h_2.k();
      }

      return result;
   }

   public final f_2 loadSource() {
      DataSource source = this.source;
      ScanHandle handle = source.handle;
      // getClass() throws NullPointerException here when the source has no handle, before any
      // collector is built.
      handle.getClass();
      return new SourceFlow(h_2.c(new ScanCollector(handle, null)), source);
   }

   @Override
   public final f_2 getValues() {
      f_2 result;
      if (NumberChecks.isNonNegative(this.periodMillis)) {
         result = this.loadTimestampFlow();
      } else {
         result = h_2.k();
      }

      return result;
   }

   public final f_2 loadTimestampFlow() {
      return h_2.o(new WrappedFlow(new FlowWrapper(TimedFlowFactory.createFlow(this.periodMillis, new CellLoader(this, null))), null));
   }

   @Override
   public final long getPeriodMillis() {
      return this.periodMillis;
   }
}
