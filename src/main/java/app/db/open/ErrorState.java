/*
 * Wraps a Throwable as a DefaultCtorBase value; the base constructor receives null.
 */
package app.db.open;

public final class ErrorState extends DefaultCtorBase {
   public final Throwable error;

   public ErrorState(Throwable error) {
      super(null);
      this.error = error;
   }
}
