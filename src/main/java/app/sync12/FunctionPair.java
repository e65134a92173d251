/*
 * Holds two two-argument Kotlin functions in public final fields that are set once by the
 * constructor.
 */
package app.sync12;

import kotlin.jvm.functions.Function2;

public final class FunctionPair {
   public final Function2 leftFunction;
   public final Function2 rightFunction;

   public FunctionPair(Function2 leftFunction, Function2 rightFunction) {
      this.leftFunction = leftFunction;
      this.rightFunction = rightFunction;
   }
}
