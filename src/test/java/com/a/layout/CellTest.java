/*
 * Tests the layout Cell against a stub Toolkit that doubles widths, triples heights and treats a
 * widget as a Float factor for its sizes. The cases cover spacing, size resolution through
 * Table.toolkit and Toolkit.instance, merging defaults, and the split between reset and
 * clearValues. Fields are checked by reflection, so every reference-typed value slot is covered
 * without naming each one.
 */
package com.a.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CellTest {
	/**
	 * Filled by the stub's setWidget, so a test can see which table and cell register passed.
	 */
	private final List<Object> registered = new ArrayList<>();
	private final Toolkit toolkit = new Toolkit() {
		public float width(float value) { return value * 2; }
		public float height(float value) { return value * 3; }
		public float getMinWidth(Object widget) { return 10 * (Float) widget; }
		public float getPrefWidth(Object widget) { return 40 * (Float) widget; }
		public float getMaxWidth(Object widget) { return 300 * (Float) widget; }
		public float getMinHeight(Object widget) { return 12 * (Float) widget; }
		public float getPrefHeight(Object widget) { return 16 * (Float) widget; }
		public float getMaxHeight(Object widget) { return 400 * (Float) widget; }
		public void setWidget(Table table, Cell cell, Object widget) { registered.addAll(Arrays.asList(table, cell)); }
	};

	@Before
	public void handInToolkit() {
		// Toolkit.instance is static, so each test puts the stub back in place first.
		Toolkit.instance = toolkit;
	}

	/**
	 * Collects the reference fields of Cell other than those typed Object or Table; the tests
	 * treat these as the value slots that merge copies and clearValues empties.
	 */
	private static List<Field> mergedFields() {
		List<Field> fields = new ArrayList<>();
		for (Field field : Cell.class.getDeclaredFields()) {
			Class<?> type = field.getType();
			if (!type.isPrimitive() && type != Object.class && type != Table.class) fields.add(field);
		}
		return fields;
	}

	@Test
	public void spaceSetsAllFourSidesAndRejectsNegatives() {
		Cell cell = new Cell().space(5);
		for (Value side : new Value[] {cell.spaceTop, cell.spaceLeft, cell.spaceBottom, cell.spaceRight})
			assertEquals(5, side.get(cell), 0);
		cell.space(0);
		// The rejected call leaves the earlier space(0) in place, as the next line checks.
		assertThrows(IllegalArgumentException.class, () -> cell.space(-0.5f));
		assertEquals(0, cell.spaceRight.get(), 0);
	}

	@Test
	public void sizesResolveThroughTheHandedInToolkit() {
		Table table = new Table();
		table.toolkit = toolkit;
		Cell cell = new Cell();
		cell.setTable(table);
		// With Toolkit.instance cleared, register can reach the stub only through table.toolkit.
		Toolkit.instance = null;
		cell.register();
		Toolkit.instance = toolkit;
		assertEquals(Arrays.asList(table, cell), registered);
		// Through the stub, 5 gives 5 × 2 = 10 wide and 5 × 3 = 15 high.
		assertEquals(10, new FixedValue(5).resolveWidth(cell), 0);
		assertEquals(15, new FixedValue(5).resolveHeight(), 0);
		// The cell has no widget yet, so MAX_HEIGHT gives 0, while MIN_WIDTH with no cell at all
		// throws.
		assertEquals(0, Value.MAX_HEIGHT.resolveHeight(cell), 0);
		assertThrows(RuntimeException.class, () -> Value.MIN_WIDTH.resolveWidth());
		assertEquals(0, Value.ZERO.resolveHeight(), 0);
		cell.widget = 2f;
		float[] sizes = {Value.MIN_WIDTH.resolveWidth(cell), Value.MIN_HEIGHT.resolveHeight(cell), Value.PREF_WIDTH.resolveWidth(cell),
				Value.PREF_HEIGHT.resolveHeight(cell), Value.MAX_WIDTH.resolveWidth(cell), Value.MAX_HEIGHT.resolveHeight(cell)};
		// With widget 2, min width is 10 × 2 = 20, doubled to 40, and min height is 12 × 2 = 24,
		// tripled to 72. Pref and max follow the same pattern.
		assertArrayEquals(new float[] {40, 72, 160, 96, 1200, 2400}, sizes, 0);
	}

	@Test
	public void mergingDefaultsOverridesAllButTheSpanFlags() throws IllegalAccessException {
		Cell defaults = new Cell();
		defaults.setDefaults();
		Cell cell = new Cell().space(7);
		cell.cellFlag = true;
		cell.merge(defaults);
		cell.merge(null);
		for (Field field : mergedFields()) {
			if (field.getName().startsWith("cell")) continue;
			assertNotNull(field.getName(), field.get(defaults));
			assertSame(field.getName(), field.get(defaults), field.get(cell));
		}
		assertNull(defaults.cellSpan);
		assertEquals(Boolean.TRUE, cell.cellFlag);
		// The 7 set by space is overwritten by the defaults' zero.
		assertEquals(0, cell.spaceTop.get(), 0);
		assertEquals(Integer.valueOf(1), cell.colspanValue);
		assertFalse(cell.isFilled());
	}

	@Test
	public void resetOnlyDetachesAndClearValuesEmptiesWhatMergeCopies() throws IllegalAccessException {
		Cell cell = new Cell();
		cell.setDefaults();
		cell.setTable(new Table());
		cell.widget = 1f;
		cell.index = 4;
		cell.setBounds(1, 2, 3, 4);
		// reset clears widget, index and table but leaves the value slots, so register then throws
		// and spaceLeft still holds ZERO.
		cell.reset();
		assertNull(cell.getWidget());
		assertEquals(-1, cell.index);
		assertThrows(NullPointerException.class, cell::register);
		assertSame(Value.ZERO, cell.spaceLeft);
		cell.widget = 1f;
		// clearValues empties the slots but keeps the widget and the bounds, such as the height 4
		// from setBounds.
		cell.clearValues();
		for (Field field : mergedFields())
			assertNull(field.getName(), field.get(cell));
		assertEquals(1f, cell.getWidget());
		assertEquals(4, cell.getHeight(), 0);
	}
}
