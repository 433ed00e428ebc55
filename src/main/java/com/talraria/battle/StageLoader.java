/*
 * Reads a stage description from map/stage<id>.xml into lists of waves, enemy types to prepare and
 * dialog lines, then releases the waves into a BattleScene one at a time. Call load first, then
 * startWaves to spawn the first wave. After that, each update call counts a tick, and once the
 * ticks since the last spawn reach the current wave's enemy total, it moves to and spawns the next
 * wave. Lane x positions are computed once from the scene's sizes and shared by every spawn.
 */
package com.talraria.battle;

import com.badlogic.gdx.Gdx;
import com.talraria.game.GameState;
import com.talraria.enemy.EnemyConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class StageLoader {

    private String background;
    private boolean specialBackground;
    private BattleScene battle;
    private ArrayList enemyTypes, waves, dialogs;
    /**
     * waveTicks counts update calls since the most recent wave spawn; elapsedTicks counts every
     * update call since load.
     */
    private int currentWaveIndex, totalEnemies, elapsedTicks, waveTicks;
    private int[] laneX;
    private int laneSpacing;

    public StageLoader(BattleScene battle) {
        this.battle = battle;
        this.waves = new ArrayList();
        this.dialogs = new ArrayList();
        this.enemyTypes = new ArrayList();

        // Index 0 is unused so the XML "way" number indexes lanes directly; with width 800 and
        // world width 2000, the offset is 400 and spacing 200, so lanes 1 to 6 sit at 400..1400
        // and lanes 7 to 10 repeat 600..1200.
        this.laneX = new int[11];
        int firstOffset = this.battle.getWidth() / 2;
        this.laneSpacing = (this.battle.getWorldWidth() - this.battle.getWidth()) / 6;

        // 第 1-6 路
        for (int i = 1; i <= 6; i++) {
            this.laneX[i] = firstOffset + this.laneSpacing * (i - 1);
        }

        // 第 7-10 路, 与第 2-5 路位置相同
        for (int i = 7; i <= 10; i++) {
            this.laneX[i] = firstOffset + this.laneSpacing * (i - 6);
        }
    }

    /**
     * Returns null when the attribute is absent; callers parse or compare the result directly.
     */
    private static String getAttribute(Node node, String attrName) {
        Node attr = node.getAttributes().getNamedItem(attrName);
        return attr == null ? null : attr.getNodeValue();
    }

    private void spawnWave(ItemList wave) {
        this.waveTicks = 0;
        for (int ei = 0; ei < wave.items.size(); ei++) {
            WaveEntry entry = (WaveEntry) wave.items.get(ei);
            for (int ci = 0; ci < entry.count; ci++) {
                // nextInt() % 20 ranges from -19 to 19, so spawn heights jitter both above and
                // below the enemy's start y.
                int randomOffset = new Random().nextInt() % 20;
                // Copies of one entry are spread by half the enemy's health-bar length, e.g.
                // length 60 puts copy 3 at +90.
                int xOffset = EnemyConfig.hpBarLengths[entry.enemyId] * ci / 2;
                int spawnX = laneX[entry.way] + xOffset;
                int spawnY = randomOffset + EnemyConfig.startYs[entry.enemyId];

                // Past one lane spacing, a copy is pulled back by one spacing and placed 30 lower,
                // e.g. spacing 200 and offset 240 give lane x + 40; only one spacing is ever
                // subtracted.
                if (xOffset > laneSpacing) {
                    spawnX = laneX[entry.way] + xOffset - laneSpacing;
                    spawnY += 30;
                }
                battle.spawnEnemy(entry.enemyId, spawnX, spawnY, false);
            }
        }
    }

    /**
     * Spawns wave 0 without changing currentWaveIndex, so update then measures ticks against wave
     * 0's total.
     */
    public final void startWaves() {
        if (waves.size() > 0) {
            spawnWave((ItemList) waves.get(0));
        }
    }

    public final void load(int stageId) {
        this.currentWaveIndex = 0;
        this.elapsedTicks = 0;
        this.totalEnemies = 0;
        this.waveTicks = 0;
        this.enemyTypes.clear();

        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputStream stream = Gdx.files.internal("map/stage" + stageId + ".xml").read();
            Document doc = builder.parse(stream);
            doc.normalize();

            Node stageNode = doc.getElementsByTagName("stage").item(0);
            this.background = getAttribute(stageNode, "back");
            // Only these two background files mark the stage as special.
            this.specialBackground = this.background.equals("map/fight_bg2.png") || this.background.equals("map/fight_bg3.png");

            NodeList waveList = doc.getElementsByTagName("wave");
            for (int wi = 0; wi < waveList.getLength(); wi++) {
                ItemList wave = new ItemList(this);
                Node waveNode = waveList.item(wi);
                NodeList waveChildren = waveNode.getChildNodes();

                for (int ci = 0; ci < waveChildren.getLength(); ci++) {
                    Node child = waveChildren.item(ci);
                    if (child.getNodeName().equals("enemy")) {
                        int enemyId = Integer.parseInt(getAttribute(child, "id"));
                        // Enemy ids 30 to 32 are skipped unless stageId is at least the game
                        // state's max scene id; skipped entries add nothing to waves, totals or
                        // types.
                        if (enemyId < 30 || enemyId > 32 || stageId >= GameState.getInstance().getMaxSceneId()) {
                            int count = Integer.parseInt(getAttribute(child, "count"));
                            int way = Integer.parseInt(getAttribute(child, "way"));
                            wave.items.add(new WaveEntry(wave.owner, enemyId, count, way));
                            // A wave's enemy total also sets how many update ticks pass before the
                            // next wave spawns.
                            wave.count += count;
                            totalEnemies += count;
                            // contains autoboxes the int, so Integer values are compared and the
                            // list keeps no duplicate ids.
                            if (!enemyTypes.contains(enemyId)) {
                                enemyTypes.add(Integer.valueOf(enemyId));
                            }

                            // Related ids listed in EnemyConfig are added as well, also without
                            // duplicates.
                            if (EnemyConfig.relatedIds[enemyId] != null) {
                                for (int relId : EnemyConfig.relatedIds[enemyId]) {
                                    if (!enemyTypes.contains(relId)) {
                                        enemyTypes.add(Integer.valueOf(relId));
                                    }
                                }
                            }
                        }
                    }
                }
                waves.add(wave);
            }

            NodeList dialogList = doc.getElementsByTagName("dialog");
            for (int di = 0; di < dialogList.getLength(); di++) {
                Node dialogNode = dialogList.item(di);
                String speaker = getAttribute(dialogNode, "role");
                int position, portrait;

                // Three known role names map to a side (position) and a portrait; the first two
                // switch portraits after stage 16 (stage 17 gives 3 and 4), and any other name
                // gets 0 for both.
                if (speaker.equals("潇然")) {
                    position = 1;
                    portrait = stageId <= 16 ? 1 : 3;
                } else if (speaker.equals("莉莉")) {
                    position = 0;
                    portrait = stageId <= 16 ? 2 : 4;
                } else if (speaker.equals("黑日")) {
                    position = 1;
                    portrait = 5;
                } else {
                    position = portrait = 0;
                }

                String text = getAttribute(dialogNode, "text");
                DialogEntry dialog = new DialogEntry(speaker, text, portrait, position);
                dialogs.add(dialog);
            }

            stream.close();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    public final ArrayList getEnemyTypes() {
        return this.enemyTypes;
    }

    /**
     * Example: startWaves spawned wave 0 with 5 enemies; the fifth update reaches waveTicks 5,
     * moves to index 1 and spawns wave 1, whose spawnWave resets waveTicks. After the last wave
     * the index equals waves.size() and nothing more spawns.
     */
    public final void update() {
        waveTicks++;
        elapsedTicks++;

        if (waves.size() != 0 && currentWaveIndex < waves.size() && waveTicks >= ((ItemList) waves.get(currentWaveIndex)).count) {
            currentWaveIndex++;
            if (currentWaveIndex < waves.size()) {
                spawnWave((ItemList) waves.get(currentWaveIndex));
            }
        }
    }

    public final int getTotalEnemies() {
        return totalEnemies;
    }

    public final int getElapsedTicks() {
        return elapsedTicks;
    }

    public final ArrayList getDialogs() {
        return dialogs;
    }

    public final int getCurrentWaveIndex() {
        return currentWaveIndex;
    }

    public final boolean hasDialogs() {
        return dialogs.size() > 0;
    }

    public final String getBackground() {
        return background;
    }

    public final boolean isSpecialBackground() {
        return specialBackground;
    }
}
