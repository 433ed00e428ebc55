/*
 * A Value that returns the number given at construction, with or without a cell.
 */
package com.a.layout;

public final class FixedValue extends Value {
   private float value;

   public FixedValue(float value) {
      this.value = value;
   }

   @Override
   public final float get() {
      return this.value;
   }

   @Override
   public final float get(Cell cell) {
      return this.value;
   }
}
