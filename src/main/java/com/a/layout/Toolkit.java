package com.a.layout;

/**
 * Adapts a widget type to the layout. Nothing in this package implements it; the caller assigns
 * instance (used by Value) and Table.toolkit (used by Cell.register).
 */
public abstract class Toolkit {
   /**
    * One global instance shared by every Value. CellTest sets it before each case.
    */
   public static Toolkit instance;

   public abstract float width(float value);

   public abstract float height(float value);

   public abstract float getMinWidth(Object widget);

   public abstract float getPrefWidth(Object widget);

   public abstract float getMaxWidth(Object widget);

   public abstract float getMinHeight(Object widget);

   public abstract float getPrefHeight(Object widget);

   public abstract float getMaxHeight(Object widget);

   /**
    * Called from Cell.register with the table the cell was attached to and the cell itself.
    */
   public abstract void setWidget(Table table, Cell cell, Object widget);
}
