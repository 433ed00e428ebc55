package com.talraria.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talraria.battle.GameScreen;
import com.talraria.resource.GameAssets;

/**
 * Pause menu of the battle: resume, settings and exit to the mode select screen.
 */
public final class PauseMenu extends WidgetGroup {
    final GameScreen world;

    /**
     * x and y give the menu's centre.
     */
    public PauseMenu(GameScreen gameScreen, int x, int y) {
        world = gameScreen;
        TextureAtlas atlas = GameAssets.getInstance().getPauseAtlas();
        Image back = new Image(atlas.findRegion("pauseback"));
        addActor(back);
        setSize(back.getWidth(), back.getHeight());
        // The size comes from the background first, so this puts the menu's centre at x, y.
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
        // Buttons stack downward at y 180, 105 and 30, measured from the menu's bottom edge.
        addButton(atlas, "resume", 180, new ResumeListener(this));
        addButton(atlas, "setup", 105, new SettingsListener(this));
        // CloseListener gets the battle screen directly as well as the menu.
        addButton(atlas, "exit", 30, new CloseListener(this, gameScreen));
    }

    // Adds a button, centred across the menu, whose images are the regions name and name + "down".
    private void addButton(TextureAtlas atlas, String name, int y, ClickListener listener) {
        ImageButton button = new ImageButton(new TextureRegionDrawable(atlas.findRegion(name)),
                new TextureRegionDrawable(atlas.findRegion(name + "down")));
        button.setPosition((getWidth() - button.getWidth()) / 2, y);
        button.addListener(listener);
        addActor(button);
    }

    /**
     * Pauses the battle, stops its touch input and shows the menu above everything else on the
     * stage.
     */
    public final void show() {
        // The battle is paused and its touch input turned off before the menu appears.
        world.setGamePaused(true);
        world.setInputEnabled(false);
        setVisible(true);
        toFront();
    }

    /**
     * Only hides the menu. Callers must undo the pause and input themselves, as ResumeListener
     * does.
     */
    public final void close() {
        setVisible(false);
    }
}
