package com.talraria.stage.effect;

/**
 * Each type names its animation and, for some, a sound file path.
 */
public enum EffectType {
    /**
     * Empty labels: OTHER is used with an animation passed in directly.
     */
    NONE(""),
    OTHER(""),

    // Rifle effects
    RIFLE_LAND("land"),
    RIFLE_WATER("water"),
    RIFLE_6("sj2"),
    RIFLE_7("sj3"),
    RIFLE_8("sj1"),
    RIFLE_9("sj4"),
    RIFLE_10("sj5"),

    // Enemy hit effects
    HIT_ENEMY_BLOOD("blood1", "battleSond/effect/hit1.ogg"),
    HIT_ENEMY_ELEC("elec"),
    HIT_ENEMY_GOLD("gold", "battleSond/effect/hit2.ogg"),

    // Falling gold
    FALL_GOLD("gold10"),
    FALL_GOLD_PLUS2("goldplus2"),

    // Explosion and support effects
    SHELL_LAND("shellland", "battleSond/effect/bomb1.ogg"),
    SHELL_WATER("shellwater", "battleSond/effect/bomb1.ogg"),
    ENEMY_BOMB1("bz1", "battleSond/effect/bomb1.ogg"),
    ENEMY_BOMB2("bz2", "battleSond/effect/bomb1.ogg"),
    ENEMY_BOMB3("bz3", "battleSond/effect/bomb3.ogg"),
    SUPORT_PLANE("plane", "battleSond/suport1.ogg"),
    SUPORT_PLANE_BOMB("support"),
    SUPORT_2("kz2", "battleSond/suport2.ogg"),

    // Pickup effects
    ADD_SHELL_3("addshell"),
    ADD_SHELL_5("addshell"),
    ADD_SHELL_10("addshell"),
    ADD_HP_30("addhp"),
    ADD_HP_50("addhp"),
    ADD_HP_100("addhp"),
    ADD_BULLET_100("addbullet"),
    ADD_BULLET_200("addbullet"),
    ADD_BULLET_300("addbullet"),

    // Portal
    Portal("chuansong");

    /** Animation name for this effect. */
    private String label;
    /** Optional sound effect path. Null if this effect has no sound. */
    private String sound;

    // Private constructor — creates an effect with no sound
    private EffectType(String label) {
        this.label = label;
        this.sound = null;
    }

    // Private constructor — creates an effect with both visual and sound
    private EffectType(String label, String sound) {
        this.label = label;
        this.sound = sound;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * hasSound() is false only for the one-argument constructor.
     */
    public final boolean hasSound() {
        return this.sound != null;
    }

    public final String getSound() {
        return this.sound;
    }
}
