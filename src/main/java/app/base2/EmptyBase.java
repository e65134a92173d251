/*
 * Passes null to the ScanResultBase constructor, and the static instance lets callers share one
 * such object.
 */
package app.base2;

import app.scan.base.ScanResultBase;

public final class EmptyBase extends ScanResultBase {
   public static final EmptyBase instance = new EmptyBase();

   public EmptyBase() {
      super(null);
   }
}
