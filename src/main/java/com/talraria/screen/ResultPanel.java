/*
 * Victory panel shown over the battle screen. The constructor cuts its art from the win texture at
 * fixed offsets and adds close and next buttons and three digit labels. showResult pauses the
 * battle, updates progress, stars and gold, and saves. It then runs two chained counter threads:
 * the percent label counts up first, the health label counts up next, and finally the star image
 * appears.
 */
package com.talraria.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.attackherodroid.MainActivity;
import com.talraria.battle.GameScreen;
import com.talraria.resource.BitmapTextActor;
import com.talraria.resource.GameAssets;

public final class ResultPanel extends WidgetGroup {
    private Button nextButton;
    private Texture atlasTexture;
    private GameScreen screen;
    private BitmapTextActor percentLabel;
    private BitmapTextActor rateLabel;
    private BitmapTextActor bonusLabel;
    /**
     * Package-visible so RevealCallback can show it; it is created hidden in showResult.
     */
    Image scoreImage;
    private TextureRegion reloadRegion;

    public ResultPanel(GameScreen gameScreen,int x, int y) {
        screen=gameScreen;
        atlasTexture = GameAssets.getInstance().getWinTexture();
        reloadRegion=GameAssets.getInstance().getBattleAtlas().findRegion("reloadnum");
        this.setSize(460, 285);
        // Centres the panel on (x, y), shifted 30 units up.
        this.setPosition(x - (getWidth() / 2), y - getHeight() / 2+30);
        Image background = new Image(new TextureRegion(atlasTexture, 13, 0, 460, 285));
        addActor(background);
        Button.ButtonStyle closeStyle = new Button.ButtonStyle();
        closeStyle.down = regionDrawable(atlasTexture, 0, 286, 153, 50);
        closeStyle.up = regionDrawable(atlasTexture, 0, 344, 153, 50);
        Button closeButton = new Button(closeStyle);
        closeButton.setPosition(50, 15);
        closeButton.addListener(new ResultCloseListener(this, screen));
        addActor(closeButton);
        Button.ButtonStyle nextStyle = new Button.ButtonStyle();
        nextStyle.down = regionDrawable(atlasTexture, 158, 286, 153, 50);
        nextStyle.up = regionDrawable(atlasTexture, 158, 344, 153, 50);
        nextButton = new Button(nextStyle);
        nextButton.setPosition(260, 15);
        nextButton.addListener(new ResultNextListener(this, screen));
        addActor(nextButton);
        // Each label draws digits and "%" from the same reloadnum region, so it can show only
        // those characters.
        percentLabel = new BitmapTextActor(new TextureRegion(reloadRegion), "0123456789%");
        percentLabel.setPosition(200, 166);

        addActor(percentLabel);
        rateLabel = new BitmapTextActor(new TextureRegion(reloadRegion), "0123456789%");
        rateLabel.setPosition(210, 110);
        addActor(rateLabel);
        bonusLabel = new BitmapTextActor(new TextureRegion(reloadRegion), "0123456789%");
        // Fixed 100, matching the 100 gold that showResult adds.
        bonusLabel.setText(String.valueOf(100));
        bonusLabel.setPosition(372, 90);
        addActor(bonusLabel);
        MainActivity.instance.showInterstitial();
    }

    private static SpriteDrawable regionDrawable(Texture texture, int x, int y, int width, int height) {
        return new SpriteDrawable(new Sprite(new TextureRegion(texture, x, y, width, height)));
    }

    public final void hidePanel() {
        this.setVisible(false);
    }

    public final void showResult( int percent) {
        //暂停游戏并显示面板,切换音乐
        screen.setGamePaused(true);
        screen.setInputEnabled(false);
        this.setVisible(true);
        if (GameState.getInstance().isSoundEnabled()) {
            GameAssets.getInstance().getBattleMusic().stop();
            GameAssets.getInstance().getWinMusic().play();
        }
        //更新解锁的关卡
        int maxLevel = GameState.getInstance().getMaxSceneId();
        int Currentlevel = GameState.getInstance().getLevel();
        // Raises the unlocked maximum to the next level only when it is higher. For example,
        // winning level 5 with maximum 5 sets 6, and replaying level 2 leaves it at 6.
        if (Currentlevel + 1 > maxLevel) GameState.getInstance().setMaxSceneId(Currentlevel + 1);
        // At level 32 the next button is hidden, so only close remains.
        if(Currentlevel==32) nextButton.setVisible(false);
        //计算准确度,更新关卡的状态
        float accuracy = GameState.getInstance().getHealth();
        SpriteDrawable drawable;
        String stars;
        // Stars come from remaining health: 40 or less gives one, 80 or more gives three, anything
        // between gives two. For example, 65 stores "** ".
        if (accuracy <=40) {
            drawable = regionDrawable(atlasTexture, 480, 87, 110, 88);
            stars="*  ";
        } else if (accuracy >=80 ) {
            drawable = regionDrawable(atlasTexture, 480, 177, 110, 88);
            stars="***";
        } else {
            drawable = regionDrawable(atlasTexture, 480, 0, 110, 84);
            stars="** ";
        }
        GameState.getInstance().setStar(Currentlevel, stars);
        GameState.getInstance().setGold(GameState.getInstance().getGold() + 100);
        // Saves the stars, the unlocked maximum and the gold before the animations start.
        GameListener.instance.save();
        scoreImage = new Image(drawable);
        scoreImage.setPosition(330, 110);
        scoreImage.setVisible(false);
        addActor(scoreImage);
        //动态更新显示效果
        ScoreCounter rateCounter=new ScoreCounter(this,rateLabel, (int) GameState.getInstance().getHealth(),new RevealCallback(this));
        ScoreCounter percentCounter=new ScoreCounter(this,percentLabel, percent,new CounterRestartCallback(this,rateCounter));
        new Thread(percentCounter).start();
    }

    @Override
    public final void clear() {
        super.clear();
    }
}
