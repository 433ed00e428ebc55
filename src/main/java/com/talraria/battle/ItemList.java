/*
 * Pairs a raw ArrayList and an int count with the StageLoader that owns them.
 */
package com.talraria.battle;

import java.util.ArrayList;

final class ItemList {
    ArrayList items;

    int count;

    final StageLoader owner;

    ItemList(StageLoader loader) {
        this.owner = loader;
        this.items = new ArrayList();
    }
}
