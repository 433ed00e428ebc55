package com.talraria.battle;

/**
 * One story line of a stage: who speaks, the text, the portrait (role) and the side it shows on
 * (0 left, 1 right).
 */
public final class DialogEntry {
    private final String speaker, text;
    private final int roleId, side;

    /**
     * Package-private, so entries are made only in the battle package. The constructor stores side
     * as given, with no check for 0 or 1.
     */
    DialogEntry(String speaker, String text, int roleId, int side) {
        this.speaker = speaker;
        this.text = text;
        this.roleId = roleId;
        this.side = side;
    }

    public final String getSpeaker() {
        return speaker;
    }

    public final String getText() {
        return text;
    }

    public final int getRoleId() {
        return roleId;
    }

    public final int getSide() {
        return side;
    }
}
