/*
 * Holds the layout settings and the computed bounds of one widget slot in a table. Settings live
 * in nullable Value and boxed fields, so merge can overlay only the ones another cell has set,
 * clearValues can blank them all, and setDefaults can fill them with baseline values. setBounds
 * and the getters carry the position and size worked out for the cell. A cell must be given a
 * table with setTable before register is called. reset detaches it from its widget and table while
 * leaving its settings in place.
 */
package com.a.layout;

public final class Cell {
   /**
    * Read by the widget-measuring Value subclasses, which resolve to 0 while it is null.
    */
   Object widget;
   private Table table;
   float width;
   float height;
   Value spaceTop;
   Value spaceLeft;
   Value spaceBottom;
   Value spaceRight;
   Value fillXValue;
   Value fillYValue;
   float fillX;
   float fillY;
   float align;
   int colspan;
   Value padTop;
   Value padLeft;
   Value padBottom;
   Value padRight;
   Value minWidth;
   Value minHeight;
   Value prefWidth;
   Value prefHeight;
   Float scaleX;
   Float scaleY;
   Integer colspanValue;
   int rowspan;
   Integer alignValue;
   Integer expandValue;
   float expand;
   boolean wrap;
   Boolean fillFlag;
   Integer maxSize;
   Boolean cellSpan;
   Boolean cellFlag;
   /**
    * Starts at -1, and reset puts it back to -1.
    */
   int index = -1;
   float x;
   float y;

   /**
    * Hands this cell to the table's toolkit, so setTable must come first; a null table, as left by
    * reset, makes this line throw a NullPointerException.
    */
   public final Cell register() {
      this.table.toolkit.setWidget(this.table, this, null);
      return this;
   }

   public final Cell space(float amount) {
      // Zero is accepted; only negative amounts are rejected.
      if(amount < 0.0F) {
         throw new IllegalArgumentException("space cannot be < 0.");
      } else {
         FixedValue fixed;
         // All four sides share one FixedValue, so space(4) makes each side resolve to 4 with a
         // single allocation.
         this.spaceTop = fixed = new FixedValue(amount);
         this.spaceLeft = fixed;
         this.spaceBottom = fixed;
         this.spaceRight = fixed;
         return this;
      }
   }

   public final void setBounds(float x, float y, float width, float height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public final void setTable(Table table) {
      this.table = table;
   }

   // Copies every value that is set on the other cell.
   final void merge(Cell other) {
      // A null argument leaves this cell unchanged, and a field that is null on the other cell
      // keeps this cell's value. Merging a cell built with setDefaults therefore overwrites
      // everything except cellSpan and cellFlag.
      if(other != null) {
         if(other.padTop != null) {
            this.padTop = other.padTop;
         }

         if(other.padLeft != null) {
            this.padLeft = other.padLeft;
         }

         if(other.padBottom != null) {
            this.padBottom = other.padBottom;
         }

         if(other.padRight != null) {
            this.padRight = other.padRight;
         }

         if(other.fillXValue != null) {
            this.fillXValue = other.fillXValue;
         }

         if(other.fillYValue != null) {
            this.fillYValue = other.fillYValue;
         }

         if(other.spaceTop != null) {
            this.spaceTop = other.spaceTop;
         }

         if(other.spaceLeft != null) {
            this.spaceLeft = other.spaceLeft;
         }

         if(other.spaceBottom != null) {
            this.spaceBottom = other.spaceBottom;
         }

         if(other.spaceRight != null) {
            this.spaceRight = other.spaceRight;
         }

         if(other.minWidth != null) {
            this.minWidth = other.minWidth;
         }

         if(other.minHeight != null) {
            this.minHeight = other.minHeight;
         }

         if(other.prefWidth != null) {
            this.prefWidth = other.prefWidth;
         }

         if(other.prefHeight != null) {
            this.prefHeight = other.prefHeight;
         }

         if(other.scaleX != null) {
            this.scaleX = other.scaleX;
         }

         if(other.scaleY != null) {
            this.scaleY = other.scaleY;
         }

         if(other.colspanValue != null) {
            this.colspanValue = other.colspanValue;
         }

         if(other.alignValue != null) {
            this.alignValue = other.alignValue;
         }

         if(other.expandValue != null) {
            this.expandValue = other.expandValue;
         }

         if(other.fillFlag != null) {
            this.fillFlag = other.fillFlag;
         }

         if(other.maxSize != null) {
            this.maxSize = other.maxSize;
         }

         if(other.cellSpan != null) {
            this.cellSpan = other.cellSpan;
         }

         if(other.cellFlag != null) {
            this.cellFlag = other.cellFlag;
         }

      }
   }

   public final Object getWidget() {
      return this.widget;
   }

   public final void setY(float y) {
      this.y = y;
   }

   /**
    * Sets both scales to 1, whereas setDefaults leaves them at 0.
    */
   public final Cell scale() {
      this.scaleX = Float.valueOf(1.0F);
      this.scaleY = Float.valueOf(1.0F);
      return this;
   }

   /**
    * Sets alignValue and expandValue to 1; fillFlag, which isFilled reads, stays as it was.
    */
   public final Cell fill() {
      this.alignValue = Integer.valueOf(1);
      this.expandValue = Integer.valueOf(1);
      return this;
   }

   public final boolean isFilled() {
      // An unset flag counts as not filled, so this returns false after clearValues.
      return this.fillFlag != null && this.fillFlag.booleanValue();
   }

   public final float getX() {
      return this.x;
   }

   public final float getY() {
      return this.y;
   }

   public final float getWidth() {
      return this.width;
   }

   public final float getHeight() {
      return this.height;
   }

   /**
    * Nulls the same 23 settings fields that merge copies, so a cleared cell contributes nothing
    * when merged into another; bounds, widget and table are kept.
    */
   public final void clearValues() {
      this.padTop = null;
      this.padLeft = null;
      this.padBottom = null;
      this.padRight = null;
      this.fillXValue = null;
      this.fillYValue = null;
      this.spaceTop = null;
      this.spaceLeft = null;
      this.spaceBottom = null;
      this.spaceRight = null;
      this.minWidth = null;
      this.minHeight = null;
      this.prefWidth = null;
      this.prefHeight = null;
      this.scaleX = null;
      this.scaleY = null;
      this.colspanValue = null;
      this.alignValue = null;
      this.expandValue = null;
      this.fillFlag = null;
      this.maxSize = null;
      this.cellSpan = null;
      this.cellFlag = null;
   }

   /**
    * Settings and bounds survive; call clearValues as well to drop them.
    */
   public final void reset() {
      this.widget = null;
      this.table = null;
      this.wrap = false;
      this.index = -1;
   }

   /**
    * Padding and fill resolve from the cell's widget through the measuring Values, spacing and
    * sizes start at zero, and cellSpan and cellFlag stay unset.
    */
   final void setDefaults() {
      this.padTop = Value.MIN_WIDTH;
      this.padLeft = Value.MIN_HEIGHT;
      this.padBottom = Value.PREF_WIDTH;
      this.padRight = Value.PREF_HEIGHT;
      this.fillXValue = Value.MAX_WIDTH;
      this.fillYValue = Value.MAX_HEIGHT;
      this.spaceTop = Value.ZERO;
      this.spaceLeft = Value.ZERO;
      this.spaceBottom = Value.ZERO;
      this.spaceRight = Value.ZERO;
      this.minWidth = Value.ZERO;
      this.minHeight = Value.ZERO;
      this.prefWidth = Value.ZERO;
      this.prefHeight = Value.ZERO;
      this.scaleX = Float.valueOf(0.0F);
      this.scaleY = Float.valueOf(0.0F);
      this.colspanValue = Integer.valueOf(1);
      this.alignValue = Integer.valueOf(0);
      this.expandValue = Integer.valueOf(0);
      this.fillFlag = Boolean.valueOf(false);
      this.maxSize = Integer.valueOf(1);
      this.cellSpan = null;
      this.cellFlag = null;
   }
}
