/*
 * Resolves to the cell widget's minimum height from Toolkit.instance, is 0 when there is no
 * widget, and throws when there is no cell.
 */
package com.a.layout;

final class MinHeightValue extends CellValue {
   @Override
   public final float get(Cell cell) {
      if(cell == null) {
         throw new RuntimeException("minHeight can only be set on a cell property.");
      } else {
         Object widget;
         return (widget = cell.widget) == null?0.0F:Toolkit.instance.getMinHeight(widget);
      }
   }
}
