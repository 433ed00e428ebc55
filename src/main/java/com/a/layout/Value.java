/*
 * Base for layout measures that can be read on their own or for a given cell. The resolve methods
 * pass the raw number through Toolkit.instance.width or Toolkit.instance.height before returning
 * it.
 */
package com.a.layout;

public abstract class Value {
   public static final Value ZERO = new ZeroValue();
   /**
    * Unlike ZERO, these shared instances are not final, so reassigning one changes every cell that
    * setDefaults fills afterwards.
    */
   public static Value MIN_WIDTH = new MinWidthValue();
   public static Value MIN_HEIGHT = new MinHeightValue();
   public static Value PREF_WIDTH = new PrefWidthValue();
   public static Value PREF_HEIGHT = new PrefHeightValue();
   public static Value MAX_WIDTH = new MaxWidthValue();
   public static Value MAX_HEIGHT = new MaxHeightValue();

   public final float resolveWidth() {
      return Toolkit.instance.width(this.get());
   }

   public final float resolveWidth(Cell cell) {
      return Toolkit.instance.width(this.get(cell));
   }

   public final float resolveHeight() {
      return Toolkit.instance.height(this.get());
   }

   public final float resolveHeight(Cell cell) {
      return Toolkit.instance.height(this.get(cell));
   }

   public abstract float get(Cell cell);

   public abstract float get();
}
