package com.talraria.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talraria.game.GameState;
import com.talraria.reward.RewardConfig;
import com.talraria.resource.Assets;

/** 成就奖励界面 */
public final class RewardPanel extends WidgetGroup {
/** 图集 */
private TextureAtlas atlas;
/** 字体 */
private BitmapFont font;

/** 整张表盘 */
private Table grid;

/** 引用数据存档的管理器 */
GameState saveData;

///////////////////////////////////////////////////////////////////////////
// 构造
///////////////////////////////////////////////////////////////////////////

/**
 * 构造奖励界面
 * @param listener 关闭时的回调，可为空
 */
public RewardPanel(DismissCallback listener)
{
/** 初始化函数 */
saveData = GameState.getInstance();
// This panel creates its own atlas, font and texture, and release must dispose them when the panel
// closes.
atlas = new TextureAtlas(Gdx.files.internal("ui/successui/successui.pack"));
font = new BitmapFont(Gdx.files.internal("ui/successui/success.fnt"));
labelStyle1 = new LabelStyle(font, Color.ORANGE);
labelStyle2 = new LabelStyle(font, Color.WHITE);
labelStyle3 = new LabelStyle(font, Color.CYAN);

/** 背景 */
back = new Texture(Gdx.files.internal("ui/successui/back.png"));
setSize(back.getWidth(), back.getHeight());
// Centres the panel on an 840 by 480 screen, e.g. a 760-wide background gives x = 420 - 380 = 40.
setPosition(420 - getWidth() / 2, 240 - getHeight() / 2);
addActor(new Image(back));

/** 关闭按钮 */
TextureAtlas publicAtlas = Assets.getInstance().getPublicAtlas();
ImageButton closeButton = new ImageButton(new TextureRegionDrawable(publicAtlas.findRegion("closeup")),
new TextureRegionDrawable(publicAtlas.findRegion("closedown")));
closeButton.setPosition(710, 376);
closeButton.addListener(new RewardCloseListener(this, listener));
addActor(closeButton);

/** 滑轨设定 */
ScrollPaneStyle scrollStyle = new ScrollPaneStyle();
scrollStyle.vScrollKnob = new TextureRegionDrawable(atlas.findRegion("knob"));
scrollStyle.vScroll = new TextureRegionDrawable(atlas.findRegion("slider"));

/** grid */
grid = new Table();
grid.setSize(720, 350);
refreshItems();

/** 滑轨 */
ScrollPane scroll = new ScrollPane(grid, scrollStyle);
scroll.setFadeScrollBars(false);
scroll.setOverscroll(false, true);
scroll.setSize(740, 350);
scroll.setPosition(10, 20);
addActor(scroll);
}

///////////////////////////////////////////////////////////////////////////
// 内部函数
///////////////////////////////////////////////////////////////////////////

/** 背景 */
private Texture back;
/** 文字样式 */
private LabelStyle labelStyle1, labelStyle2, labelStyle3;

/** 刷新奖励列表 */
final void refreshItems()
{
// Rebuilds all 24 items, two per row over 12 rows; clicking a reward calls this again so its state
// updates.
grid.clear();
for(int i = 0; i < 12; ++i)
{
grid.row();
for(int k = 0; k < 2; ++k)
{
int idx = 2 * i + k;
if(idx > 23) break;
Group bag = new Group();
bag.setSize(345, 82);
bag.addActor(new Image(atlas.findRegion("frame")));
// Item images are named by 1-based number, so item 0 uses region "1".
Image image = new Image(atlas.findRegion(String.valueOf(idx + 1)));
image.setPosition(10, 8);
bag.addActor(image);
Label titleLabel = new Label(RewardConfig.rewardNames[idx], labelStyle1);
titleLabel.setPosition(10, 8);
bag.addActor(titleLabel);
Label descLabel = new Label(RewardConfig.rewardDescriptions[idx], labelStyle2);
descLabel.setPosition(95, 47);
bag.addActor(descLabel);
String extraString;
/** 非负-游戏币 */
if(RewardConfig.rewardAmounts[idx] >= 0)
extraString = RewardConfig.rewardAmounts[idx] + "游戏币";
/** 负数-发弹 */
else extraString = -RewardConfig.rewardAmounts[idx] + "发炮弹";
Label extraLabel = new Label(extraString, labelStyle1);
extraLabel.setPosition(95, 17);
bag.addActor(extraLabel);
/** 领取状态 */
/** 已领取 */
if(saveData.isSuccessAwardGot(idx))
{
Image got = new Image(atlas.findRegion("got"));
got.setPosition(218, 4);
bag.addActor(got);
}
/** 可领取 */
else if(saveData.isRewardClaimable(idx))
{
ImageButton getButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("getup")),
new TextureRegionDrawable(atlas.findRegion("getdown")));
getButton.setPosition(218, 4);
getButton.addListener(new RewardClaimListener(this, idx));
bag.addActor(getButton);
}
/** 未到可领取情况 */
else
{
Image progress = new Image(atlas.findRegion("progress"));
progress.setPosition(275, 45);
bag.addActor(progress);
String progressText = saveData.getSuccessProgress(idx) + "/" + RewardConfig.rewardCosts[idx];
Label progressLabel = new Label(progressText, labelStyle3);
// Moves the label 4 pixels left per character so the text stays roughly centred, e.g. "3/10"
// starts at x 279.
progressLabel.setPosition(295 - progressText.length() * 4, 15);
bag.addActor(progressLabel);
}
/** 加入表格 */
grid.add(bag);
}
}
grid.layout();
}

/** 释放资源，内部资源需要手动销毁 */
public final void release()
{
// Children are cleared before the atlas, font and texture are disposed; refreshItems must not run
// after this.
clear();
atlas.dispose();
font.dispose();
back.dispose();
}
}
