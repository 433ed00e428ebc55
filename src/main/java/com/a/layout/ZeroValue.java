/*
 * A Value that is 0 whether or not a cell is given.
 */
package com.a.layout;

final class ZeroValue extends CellValue {
   @Override
   public final float get() {
      return 0.0F;
   }

   @Override
   public final float get(Cell cell) {
      return 0.0F;
   }
}
