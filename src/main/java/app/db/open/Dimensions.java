/*
 * Immutable width and height pair extending DefaultCtorBase, whose constructor receives null.
 */
package app.db.open;

public final class Dimensions extends DefaultCtorBase {
   public final int height;
   public final int width;

   public Dimensions(int width, int height) {
      super(null);
      this.width = width;
      this.height = height;
   }
}
