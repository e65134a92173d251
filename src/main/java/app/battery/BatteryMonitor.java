/*
 * Supplies two flows through TimedFlowSource: a state flow taken from the NetworkStateProvider and
 * routed through FlowWrapper, and a polling flow built by TimedFlowFactory. Each flow is produced
 * only when NumberChecks.isNonNegative accepts its interval; otherwise h_2.k() is returned
 * instead. chargingIntervalMillis is reported as the delay and batteryIntervalMillis as the
 * period. The started flag is handed to OnceRunner.runOnce and read by ensureOnce.
 */
package app.battery;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import app.concurrent.OnceRunner;
import app.connectivity.NetworkStateProvider;
import app.connectivity.WrappingFlow;
import app.levels.LevelZero;
import app.levels.TaggedBase;
import app.validation.NumberChecks;

import flow.TimedFlowFactory;
import flow.TimedFlowSource;

import pj.f_2;
import pj.h_2;

public final class BatteryMonitor implements TimedFlowSource {
   public final long chargingIntervalMillis;
   public final NetworkStateProvider config;
   public final long batteryIntervalMillis;
   public final AtomicBoolean started;

   public BatteryMonitor(long chargingIntervalMillis, long batteryIntervalMillis, NetworkStateProvider config) {
      this.chargingIntervalMillis = chargingIntervalMillis;
      this.batteryIntervalMillis = batteryIntervalMillis;
      this.config = config;
      this.started = new AtomicBoolean();
   }

   // Skips the start action only for LevelZero once the monitor has been started.
   public static final Object ensureOnce(BatteryMonitor monitor, TaggedBase level, Continuation continuation) {
      // getClass() throws NullPointerException for a null monitor before the flag is read.
      monitor.getClass();
      Object result;
      // Levels other than LevelZero reach OnceRunner.runOnce whatever the flag's state; null is
      // returned only on the skip path.
      if (level instanceof LevelZero && monitor.started.get()) {
         result = null;
      } else {
         result = OnceRunner.runOnce(monitor.started, new EnsureStartedAction(monitor, level, null), continuation);
      }

      return result;
   }

   @Override
   public long getDelayMillis() {
      return this.chargingIntervalMillis;
   }

   @Override
   public f_2 getFlow() {
      f_2 flow;
      if (NumberChecks.isNonNegative(this.chargingIntervalMillis)) {
         flow = this.chargingFlow();
      } else {
         flow = h_2.k();
      }

      return flow;
   }

   @Override
   public long getPeriodMillis() {
      return this.batteryIntervalMillis;
   }

   @Override
   public f_2 getValues() {
      f_2 flow;
      if (NumberChecks.isNonNegative(this.batteryIntervalMillis)) {
         flow = this.batteryFlow();
      } else {
         flow = h_2.k();
      }

      return flow;
   }

   public final f_2 chargingFlow() {
      f_2 flow;
      // enabledCheck is invoked on every call, so the choice follows the current config; a null
      // return would throw on unboxing.
      if ((Boolean)this.config.enabledCheck.invoke()) {
         flow = new WrappingFlow(this.config.state);
      } else {
         flow = h_2.k();
      }

      // The fallback flow is wrapped as well, so collection always passes through FlowWrapper with
      // this monitor.
      return new FlowWrapper(flow, this);
   }

   public final f_2 batteryFlow() {
      // Polls at batteryIntervalMillis, running a BatteryPollAction bound to this monitor.
      return TimedFlowFactory.createFlow(this.batteryIntervalMillis, new BatteryPollAction(this, null));
   }
}
