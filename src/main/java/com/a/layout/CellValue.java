package com.a.layout;

/**
 * A value that needs a cell. get() is get(null), so it throws the subclass's null-cell exception;
 * ZeroValue overrides it to return 0.
 */
abstract class CellValue extends Value {
   @Override
   public float get() {
      // No cell is passed, so only a subclass that never reads the cell can answer here.
      return this.get(null);
   }
}
