/*
 * One wave line: enemy id, copy count and lane index read by StageLoader.spawnWave.
 */
package com.talraria.battle;

final class WaveEntry {
    final StageLoader stage;
    int enemyId, count, way;

    WaveEntry(StageLoader stage, int enemyId, int count, int way) {
        this.stage = stage;
        this.enemyId = enemyId;
        this.count = count;
        this.way = way;
    }
}
