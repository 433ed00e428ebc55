package com.talraria.stage.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.game.GameState;
import com.talraria.battle.BattleScene;
import com.talraria.resource.GameAssets;
import com.talraria.resource.SpriteAnimation;

/**
 * Base class for battle effects (explosions, hits, pickups, etc.).
 *
 * Contains the common logic for advancing animations, playing sounds,
 * and drawing them onto the screen.
 */
public abstract class Effect {

    // The battle scene this effect belongs to
    private BattleScene battle;

    // Position of the effect in the battle
    private int x, y;

    // Effect type identifier
    private EffectType type;

    // The animation asset for this effect
    private SpriteAnimation animation;

    // Sequence of the animation to use
    private int sequence;

    // Current animation frame (0 = first frame)
    private int frame;

    // Whether the effect is still playing/active
    private boolean active;

    // Accumulated time to control animation speed
    private float timeAccumulator;

    // Ensures the sound effect is played only once
    private boolean played;

    // If true, the sound effect is not played
    private boolean cancelled;

    /**
     * Creates a new effect instance.
     *
     * @param battle the battle scene this effect belongs to
     * @param x      X position
     * @param y      Y position
     * @param type   type of effect (used to load the correct animation)
     */
    public Effect(BattleScene battle, int x, int y, EffectType type) {
        // The animation comes from the shared assets for this type.
        this(battle, x, y, type, GameAssets.getInstance().getSceneEffect(type));
    }

    /**
     * Creates a new effect instance.
     *
     * @param battle the battle scene this effect belongs to
     * @param x      X position
     * @param y      Y position
     * @param type   type of effect
     * @param anim   the animation resource to use
     */
    public Effect(BattleScene battle, int x, int y, EffectType type, SpriteAnimation anim) {
        this.battle = battle;
        this.x = x;
        this.y = y;
        this.type = type;
        this.sequence = 0;
        this.active = true;
        this.frame = 0;
        this.animation = anim;
    }

    /** Called whenever the animation advances to a new frame. Subclasses implement per-frame logic here. */
    public abstract void onFrame();

    /** Selects which sequence of the animation to use (e.g. 0=normal, 1=variant). */
    protected final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /** Draws the effect. Only renders if the effect is still active. */
    public final void draw(SpriteBatch batch, int screenX, int screenY) {
        if (active) {
            // Sequence and frame are set on the shared animation before every draw, since other
            // effects may use the same object.
            animation.setSequence(sequence);
            animation.setFrame(frame);
            drawFrame(batch, animation, screenX, screenY);
        }
    }

    /** Subclasses implement this to control exactly how the animation frame is drawn. */
    public abstract void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY);

    /** Flag defined per effect by the subclasses. */
    public abstract boolean isPersistent();

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final EffectType getType() {
        return type;
    }

    public final BattleScene getBattle() {
        return battle;
    }

    public final void update() {
        if (active) {
            // The sound plays at most once, on the first update while active, and never after
            // stop() or with sound turned off.
            if (cancelled || played || !this.type.hasSound() || !GameState.getInstance().isSoundEnabled()) {
                // Skip sound
            } else {
                // Play the associated sound effect once if sound is enabled
                played = true;
                GameAssets.getInstance().getSound(this.type.getSound()).play();
            }

            // Frames advance at most once per update when 0.05 s have built up; the leftover time
            // is dropped, so long frames do not skip ahead.
            timeAccumulator += Gdx.graphics.getDeltaTime();
            if (timeAccumulator >= 0.05) {
                frame++;
                animation.setSequence(sequence);

                // Reaching the frame count ends the effect; onFrame() is never called for frame 0
                // or for that final step.
                if (frame >= animation.getFrameCount()) {
                    frame = 0;
                    active = false;   // animation finished — deactivate
                } else {
                    onFrame();        // let subclass react to frame change
                }

                timeAccumulator = 0;
            }
        }
    }

    /** Returns whether this effect is still in the "active"/playing state. */
    public final boolean isActive() {
        return active;
    }

    /** Prevents the effect's sound from being played. */
    public final void stop() {
        this.cancelled = true;
    }

    protected final int getFrame() {
        return frame;
    }
}
