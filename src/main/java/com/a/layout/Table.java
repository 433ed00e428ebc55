package com.a.layout;

/**
 * Owns the cells' toolkit. Cell.register reads toolkit, so assign it before registering a cell.
 */
public final class Table {
   /**
    * Null until the caller assigns it. Register reads this field, not Toolkit.instance, as
    * CellTest shows.
    */
   public Toolkit toolkit;
}
