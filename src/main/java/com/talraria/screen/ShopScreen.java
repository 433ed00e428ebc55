/*
 * Builds a fixed 840x480 shop stage with three tabs (rifles, shells, gifts), a gold counter, back
 * and battle buttons, a reward banner and one scrolling item list. The constructor creates the
 * persistent actors once. Each refresh method then clears the shared itemTable and rebuilds its
 * rows from GameState and from either the GunData tables or the gift arrays. Click listeners in
 * this package are built with a reference to this screen and reach its refresh, hint and dialog
 * methods through it. Hints and the confirm dialog are added on top of the stage: hints remove
 * themselves after a timed fade, and the dialog group is handed to its two button listeners.
 */
package com.talraria.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talraria.attackherodroid.MainActivity;
import com.talraria.game.GameState;
import com.talraria.battle.gun.GunCategory;
import com.talraria.battle.gun.GunData;
import com.talraria.reward.RewardBanner;
import com.talraria.resource.Assets;
import com.talraria.resource.BitmapTextActor;
import com.talraria.resource.RevealActor;
import com.talraria.ui.tutorial.GetEquipTeach;
import com.talraria.shop.Purchase;
import com.talraria.shop.PurchaseListener;

public final class ShopScreen implements Screen {
	/**
	 * Virtual stage size, fixed at 840x480 in the constructor; all centering and corner positions
	 * below are computed from these two values.
	 */
	private int screenWidth, screenHeight;
	private OrthographicCamera camera;
	private Stage stage;
	/**
	 * mainAtlas supplies the shop UI regions; iconAtlas supplies weapon icons looked up by GunData
	 * index, either as "i" or as "i" followed by "lock".
	 */
	TextureAtlas mainAtlas, iconAtlas;
	Sound clickSound, buySound;
	Label.LabelStyle labelStyle;
	BitmapFont font;
	/**
	 * Shows the current gold; every refresh method rewrites it from GameState before rebuilding
	 * the list.
	 */
	BitmapTextActor goldLabel;
	private TextureAtlas dialogAtlas;
	/**
	 * Content of the scroll pane, shared by all three tabs; each refresh clears it before adding
	 * rows.
	 */
	Table itemTable;

	/**
	 * Four parallel gift arrays read with the same index i in refreshGiftItems, so they must keep
	 * the same length and order; entries 0 and 1 both use the same icon region.
	 */
	final static String[] giftIds = { "giftbullet", "giftbullet", "giftshell", "giftsuport" };
	final static String[] giftNames = { "子弹补给", "无尽子弹", "炮弹礼包", "支援礼包" };
	final static String[] giftDescriptions = { "获得500子弹", "获得无尽子弹，让你的钢铁风暴永不停息！", "打开即可获得30枚炮弹。", "打开即可获得3次火力支援。" };
	/**
	 * Each value is passed through Purchase.getCost to get the shown price, and the raw value is
	 * passed to the row's SlotClickListener.
	 */
	final static int giftCosts[] = { 9, 1, 3, 4 };
	RewardBanner rewardBanner;
	/**
	 * Created during field initialization, before the constructor body runs, so it holds this
	 * screen before any actor exists.
	 */
	PurchaseListener dialogListener = new ShopDialogListener(this);

	public ShopScreen() {
		// Back key presses are delivered to the app instead of being handled by the system.
		Gdx.input.setCatchBackKey(true);
		camera = new OrthographicCamera();

		screenWidth = 840;
		screenHeight = 480;
		// StretchViewport scales the 840x480 world to the window without keeping the aspect ratio.
		stage = new Stage(new StretchViewport(screenWidth, screenHeight));
		// 以舞台的宽和高，创建一个场景窗口。

		Gdx.input.setInputProcessor(stage);
		// 注册屏幕控制器，这只场景的InputListener接收触控事件
		mainAtlas = Assets.getInstance().getShopAtlas();
		iconAtlas = Assets.getInstance().getGunsAtlas();
		font = Assets.getInstance().getShopFont();
		labelStyle = new LabelStyle(font, Color.WHITE);

		clickSound = Assets.getInstance().getGunEquipSound();
		buySound = Assets.getInstance().getShellGunEquipSound();
		dialogAtlas = Assets.getInstance().getPublicAtlas();

		AssetManager manager = Assets.getInstance().getManager();
		// The background is added first, so every later actor draws above it.
		Image image = new Image(manager.get("ui/shop/back.png", Texture.class));

		stage.addActor(image);

		ImageButtonStyle style = new ImageButtonStyle();
		style.down = new TextureRegionDrawable(mainAtlas.findRegion("backdown"));
		style.up = new TextureRegionDrawable(mainAtlas.findRegion("backup"));
		ImageButton backButton = new ImageButton(style);
		// Placed 65 in from the top-right corner, at (775, 415).
		backButton.setPosition(screenWidth - 65, screenHeight - 65);
		stage.addActor(backButton);

		backButton.addListener(new ExitClickListener(this));

		// Only one of the three tab checkboxes in this group can be checked at a time.
		ButtonGroup bg = new ButtonGroup();

		CheckBoxStyle cstyle = new CheckBoxStyle();
		cstyle.checkboxOn = new TextureRegionDrawable(mainAtlas.findRegion("gundown"));
		cstyle.checkboxOff = new TextureRegionDrawable(mainAtlas.findRegion("gunup"));
		cstyle.font = font;
		cstyle.fontColor = Color.WHITE;
		cstyle.downFontColor = Color.RED;
		// The tab checkboxes sit 130 apart along y = 412 (x = 20, 150, 280), and each one's
		// listener receives this screen.
		CheckBox cboxg = new CheckBox("", cstyle);
		cboxg.setPosition(20, 412);
		bg.add(cboxg);
		stage.addActor(cboxg);
		cboxg.addListener(new RifleTabListener(this));

		CheckBoxStyle cstyle2 = new CheckBoxStyle();
		cstyle2.checkboxOn = new TextureRegionDrawable(mainAtlas.findRegion("shelldown"));
		cstyle2.checkboxOff = new TextureRegionDrawable(mainAtlas.findRegion("shellup"));
		cstyle2.font = font;
		cstyle2.fontColor = Color.WHITE;
		cstyle2.downFontColor = Color.RED;
		CheckBox cboxs = new CheckBox("", cstyle2);
		cboxs.setPosition(150, 412);
		bg.add(cboxs);
		stage.addActor(cboxs);
		cboxs.addListener(new ShellTabListener(this));

		CheckBoxStyle cstyle3 = new CheckBoxStyle();

		cstyle3.checkboxOn = new TextureRegionDrawable(mainAtlas.findRegion("propsdown"));
		cstyle3.checkboxOff = new TextureRegionDrawable(mainAtlas.findRegion("propsup"));

		cstyle3.font = font;
		CheckBox cboxp = new CheckBox("", cstyle3);
		cboxp.setPosition(280, 412);
		bg.add(cboxp);
		stage.addActor(cboxp);
		cboxp.addListener(new GiftTabListener(this));

		ImageButtonStyle bbstyle = new ImageButtonStyle();
		bbstyle.down = new TextureRegionDrawable(mainAtlas.findRegion("battledown"));
		bbstyle.up = new TextureRegionDrawable(mainAtlas.findRegion("battleup"));
		ImageButton battleButton = new ImageButton(bbstyle);
		battleButton.setPosition(343, 15);
		stage.addActor(battleButton);
		battleButton.addListener(new ExitToSceneClickListener(this));

		// Draws the "num" region as glyphs, one for each character of the given string, in that
		// order.
		goldLabel = new BitmapTextActor(mainAtlas.findRegion("num"), "0123456789/");
		// y = 480 - 55 = 425, level with the tab row.
		goldLabel.setPosition(565, screenHeight - 55);
		stage.addActor(goldLabel);

		ScrollPaneStyle spStyle = new ScrollPaneStyle();
		spStyle.vScrollKnob = new TextureRegionDrawable(mainAtlas.findRegion("knob"));
		spStyle.vScroll = new TextureRegionDrawable(mainAtlas.findRegion("slider"));

		itemTable = new Table();
		ScrollPane scrollPane = new ScrollPane(itemTable, spStyle);
		scrollPane.setFadeScrollBars(false);
		// Overscroll is allowed only vertically.
		scrollPane.setOverscroll(false, true);
		// The 820x310 pane starting at y = 95 reaches y = 405, so it fits between the battle
		// button near the bottom and the tabs at y = 412.
		scrollPane.setSize(820, 310);
		scrollPane.setPosition(0, 95);

		stage.addActor(scrollPane);

		// The banner is placed at y = 480 - 120 = 360.
		rewardBanner = new RewardBanner(screenHeight - 120);
		stage.addActor(rewardBanner);

		GameState state = GameState.getInstance();

		if (state.isSoundEnabled()) {
			Music music = Assets.getInstance().getModBackMusic();
			// The music starts only when it is not already playing, so arriving from another
			// screen with the track running does not restart it.
			if (music.isPlaying() == false) {
				music.setLooping(true);
				music.play();
			}
		}

		// At level 1 with gun 1 equipped, a tutorial overlay is added above the list, with a
		// listener that holds this screen and the state.
		if (state.getLevel() == 1) {
			if (state.getEquippedGun() == 1) {
				refreshRifleItems();

				stage.addActor(new GetEquipTeach(new PurchaseResultListener(this, state)));
			}
		}

		// The rifle tab is the initial list content in every case.
		refreshRifleItems();

		// MainActivity.instance must already be set when this screen is constructed.
		MainActivity.instance.hideBanner();
	}

	void refreshGold() {
		goldLabel.setText(String.valueOf(GameState.getInstance().getGold()));
	}

	/**
	 * Rebuilds the gift tab from the four parallel gift arrays and refreshes the gold counter
	 * first.
	 */
	void refreshGiftItems() {
		goldLabel.setText(String.valueOf(GameState.getInstance().getGold()));
		itemTable.clear();
		GameState state = GameState.getInstance();
		TextFieldStyle tstyle = new TextFieldStyle();
		tstyle.font = font;
		tstyle.fontColor = Color.WHITE;
		for (int i = 0; i < giftIds.length; ++i) {
			itemTable.row();

			// Each gift row is its own 800x127 group, and the child positions below are relative
			// to that group.
			Group itemGroup = new Group();
			itemGroup.setSize(800, 127);

			Image bg2 = new Image(mainAtlas.findRegion("frame"));
			itemGroup.addActor(bg2);
			Label nameLabel = new Label(giftNames[i], labelStyle);
			nameLabel.setPosition(30, 65);
			itemGroup.addActor(nameLabel);

			TextArea descrip = new TextArea(giftDescriptions[i], tstyle);
			descrip.setPosition(400, 8);
			descrip.setSize(200, 75);
			// With touch disabled, the description cannot take focus or consume touches, so drags
			// over it still scroll the pane.
			descrip.setTouchable(Touchable.disabled);
			itemGroup.addActor(descrip);

			Image tu2 = new Image(mainAtlas.findRegion(giftIds[i]));
			tu2.setPosition(161, 29);
			itemGroup.addActor(tu2);

			// Only gifts 0 and 1 can appear as owned ("got" marker with no buy button); gifts 2
			// and 3 always show a price and a buy button.
			if ((i == 0 && state.hasBulletSupply()) || (i == 1 && state.isUnlimitedBulletsBought())) {
				Image equiped = new Image(mainAtlas.findRegion("got"));// 获得
				equiped.setPosition(30, 30);
				itemGroup.addActor(equiped);
			} else {
				// The shown price is Purchase.getCost of the stored cost, followed by the gold
				// unit text.
				Label cost = new Label(String.valueOf(Purchase.getCost(giftCosts[i])) + "金币", labelStyle);
				cost.setPosition(30, 38);
				itemGroup.addActor(cost);

				ImageButtonStyle istyle = new ImageButtonStyle();
				istyle.down = new TextureRegionDrawable(mainAtlas.findRegion("buydown"));
				istyle.up = new TextureRegionDrawable(mainAtlas.findRegion("buyup"));
				ImageButton btn = new ImageButton(istyle);
				btn.setPosition(655, 42);
				itemGroup.addActor(btn);
				btn.addListener(new SlotClickListener(this, giftCosts[i]));
			}
			itemTable.add(itemGroup);
		}
		// Layout runs now so the scroll pane sees the size of the new rows immediately.
		itemTable.layout();
	}

	/**
	 * Rebuilds the rifle tab from the GunData tables. Index i is shared across categories, names,
	 * levels, partCounts, prices and the icon region names, so those tables must stay
	 * aligned.
	 */
	void refreshRifleItems() {
		goldLabel.setText(String.valueOf(GameState.getInstance().getGold()));
		itemTable.clear();
		GameState state = GameState.getInstance();
		// A fresh group is made on each refresh; equip checkboxes of owned rifles join it, so only
		// one can be checked.
		ButtonGroup bg = new ButtonGroup();// 单选框
		for (int i = 0; i < GunData.categories.length; ++i) {
			// Only rifle entries get rows, but i remains the index into every GunData table and
			// into iconAtlas.
			if (GunData.categories[i] != GunCategory.RIFLE)
				continue;

			itemTable.row();

			Group itemGroup = new Group();
			itemGroup.setSize(800, 127);

			Image bg2 = new Image(mainAtlas.findRegion("frame"));
			itemGroup.addActor(bg2);

			// Example: at player level 3, a gun with level 5 stays locked unless hasBulletSupply
			// is true; from level 5 on it is unlocked.
			boolean unlocked = state.getLevel() >= GunData.levels[i] || state.hasBulletSupply();
			if (unlocked) {
				Label nameLabel = new Label(GunData.names[i], labelStyle);// 枪名
				nameLabel.setPosition(30, 65);
				itemGroup.addActor(nameLabel);

				Image bg3 = new Image(mainAtlas.findRegion("info1"));
				bg3.setPosition(385, 20);

				itemGroup.addActor(bg3);
				// Four progress bars at x = 437, stacked from y = 89 down to y = 23, each fed one
				// column of GunData.partCounts[i], so the rifle rows need at least four entries
				// there.
				RevealActor revealActor = new RevealActor(mainAtlas.findRegion("processb2"), 7, true);
				revealActor.setProgress(GunData.partCounts[i][0]);
				revealActor.setPosition(437, 89);
				itemGroup.addActor(revealActor);

				RevealActor revealActor2 = new RevealActor(mainAtlas.findRegion("process1"), 7, true);
				revealActor2.setProgress(GunData.partCounts[i][1]);
				revealActor2.setPosition(437, 68);
				itemGroup.addActor(revealActor2);

				RevealActor revealActor3 = new RevealActor(mainAtlas.findRegion("processb3"), 7, true);
				revealActor3.setProgress(GunData.partCounts[i][2]);
				revealActor3.setPosition(437, 45);
				itemGroup.addActor(revealActor3);

				RevealActor revealActor4 = new RevealActor(mainAtlas.findRegion("process2"), 7, true);
				revealActor4.setProgress(GunData.partCounts[i][3]);
				revealActor4.setPosition(437, 23);
				itemGroup.addActor(revealActor4);

				Image tu = new Image(iconAtlas.findRegion(String.valueOf(i)));
				tu.setPosition(161, 29);
				itemGroup.addActor(tu);

				// An unowned gun gets a buy button whose listener receives index i and true for
				// the rifle tab, plus its price from GunData.prices[i].
				if (state.isGotWeapon(i) == false) {
					ImageButtonStyle istyle = new ImageButtonStyle();
					istyle.down = new TextureRegionDrawable(mainAtlas.findRegion("buydown"));
					istyle.up = new TextureRegionDrawable(mainAtlas.findRegion("buyup"));
					ImageButton btn = new ImageButton(istyle);
					btn.setPosition(655, 42);
					itemGroup.addActor(btn);
					btn.addListener(new UpgradeClickListener(this, this, i, true));

					Image gold = new Image(mainAtlas.findRegion("gold"));
					gold.setPosition(30, 32);
					itemGroup.addActor(gold);

					BitmapTextActor priceActor = new BitmapTextActor(mainAtlas.findRegion("num"), "0123456789/");
					priceActor.setText(String.valueOf(GunData.prices[i]));
					priceActor.setPosition(60, 32);
					itemGroup.addActor(priceActor);
				}

				else {
					CheckBoxStyle cstyle4 = new CheckBoxStyle();
					cstyle4.checkboxOn = new TextureRegionDrawable(mainAtlas.findRegion("equipdown"));
					cstyle4.checkboxOff = new TextureRegionDrawable(mainAtlas.findRegion("equipup"));
					cstyle4.font = font;
					CheckBox bcboxe = new CheckBox("", cstyle4);
					bcboxe.setPosition(655, 42);
					itemGroup.addActor(bcboxe);
					bg.add(bcboxe);

					// The listener gets the checkbox, the gun index and true, which marks the
					// rifle tab.
					bcboxe.addListener(new CheckBoxUnlockListener(this, bcboxe, i, true));
					// The equipped gun's box starts checked; inside the group, this unchecks any
					// box that was checked before.
					if (state.getEquippedGun() == i)
						bcboxe.setChecked(true);// 默认选中装备
					// The equipped gun gets the "equiped" badge at (22, 19); other owned guns get
					// the "got" marker at (30, 30).
					if (state.getEquippedGun() == i) {
						Image equiped = new Image(mainAtlas.findRegion("equiped"));
						equiped.setPosition(22, 19);
						itemGroup.addActor(equiped);
					} else {
						Image equiped = new Image(mainAtlas.findRegion("got"));// 获得
						equiped.setPosition(30, 30);
						itemGroup.addActor(equiped);
					}
				}
			} else {// 显示???

				Label nameLabel = new Label("???", labelStyle);
				nameLabel.setPosition(30, 65);
				itemGroup.addActor(nameLabel);

				Image bg3 = new Image(mainAtlas.findRegion("info3"));
				bg3.setPosition(385, 20);

				itemGroup.addActor(bg3);

				Image lockbg = new Image(mainAtlas.findRegion("lockframe"));// 锁
				lockbg.setPosition(16, 7);
				itemGroup.addActor(lockbg);

				Image lock = new Image(mainAtlas.findRegion("lock"));// 锁
				lock.setPosition(668, 35);
				itemGroup.addActor(lock);

				// The locked icon region is named by index plus "lock", for example "4lock" for
				// index 4.
				Image tu = new Image(iconAtlas.findRegion(i + "lock"));// 图标
				tu.setPosition(161, 29);
				itemGroup.addActor(tu);

				int level = GunData.levels[i];
				// Level 8 is drawn at x = 693 and level 12 at x = 688, so a two-digit level starts
				// 5 px further left.
				int x = 5;
				if (level >= 10) {
					x = 0;
				}
				Label levelString = new Label(String.valueOf(level), labelStyle);
				levelString.setPosition(x + 688, 36);
				itemGroup.addActor(levelString);
			}
			itemTable.add(itemGroup);
		}
		itemTable.layout();
	}

	/**
	 * Mirrors refreshRifleItems for SHELL entries: it shows two progress bars instead of four,
	 * passes false to the listeners, and compares against getShellGunId instead of getEquippedGun.
	 */
	void refreshShellItems() {
		goldLabel.setText(String.valueOf(GameState.getInstance().getGold()));
		itemTable.clear();
		GameState state = GameState.getInstance();
		ButtonGroup bg = new ButtonGroup();// 单选框
		for (int i = 0; i < GunData.categories.length; ++i) {
			if (GunData.categories[i] != GunCategory.SHELL)
				continue;

			itemTable.row();

			Group itemGroup = new Group();
			itemGroup.setSize(800, 127);

			Image bg2 = new Image(mainAtlas.findRegion("frame"));
			itemGroup.addActor(bg2);

			boolean unlocked = state.getLevel() >= GunData.levels[i] || state.hasBulletSupply();
			if (unlocked) {
				Label nameLabel = new Label(GunData.names[i], labelStyle);
				nameLabel.setPosition(30, 65);
				itemGroup.addActor(nameLabel);

				Image tu = new Image(iconAtlas.findRegion(String.valueOf(i)));
				tu.setPosition(161, 29);
				itemGroup.addActor(tu);

				Image bg3 = new Image(mainAtlas.findRegion("info2"));
				bg3.setPosition(385, 33);
				itemGroup.addActor(bg3);

				// Only columns 0 and 1 of partCounts[i] are read here, drawn at y = 73 and y = 37.
				RevealActor revealActor = new RevealActor(mainAtlas.findRegion("processb2"), 7, true);
				revealActor.setProgress(GunData.partCounts[i][0]);
				revealActor.setPosition(437, 73);
				itemGroup.addActor(revealActor);

				RevealActor revealActor2 = new RevealActor(mainAtlas.findRegion("processb3"), 7, true);
				revealActor2.setProgress(GunData.partCounts[i][1]);
				revealActor2.setPosition(437, 37);
				itemGroup.addActor(revealActor2);

				// An unowned shell gun gets a buy button whose listener receives index i and
				// false, plus its price from GunData.prices[i].
				if (state.isGotWeapon(i) == false) {
					ImageButtonStyle istyle = new ImageButtonStyle();
					istyle.down = new TextureRegionDrawable(mainAtlas.findRegion("buydown"));
					istyle.up = new TextureRegionDrawable(mainAtlas.findRegion("buyup"));
					ImageButton btn = new ImageButton(istyle);
					btn.setPosition(655, 42);
					itemGroup.addActor(btn);
					btn.addListener(new UpgradeClickListener(this, this, i, false));

					Image gold = new Image(mainAtlas.findRegion("gold"));
					gold.setPosition(30, 32);
					itemGroup.addActor(gold);

					BitmapTextActor priceActor = new BitmapTextActor(mainAtlas.findRegion("num"), "0123456789/");
					priceActor.setText(String.valueOf(GunData.prices[i]));
					priceActor.setPosition(60, 32);
					itemGroup.addActor(priceActor);
				}

				else {
					CheckBoxStyle cstyle4 = new CheckBoxStyle();
					cstyle4.checkboxOn = new TextureRegionDrawable(mainAtlas.findRegion("equipdown"));
					cstyle4.checkboxOff = new TextureRegionDrawable(mainAtlas.findRegion("equipup"));
					cstyle4.font = font;
					CheckBox bcboxe = new CheckBox("", cstyle4);
					bcboxe.setPosition(655, 42);
					itemGroup.addActor(bcboxe);
					bg.add(bcboxe);

					bcboxe.addListener(new CheckBoxUnlockListener(this, bcboxe, i, false));
					// The owned shell gun matching getShellGunId starts checked and gets the
					// "equiped" badge; the others get "got".
					if (state.getShellGunId() == i)
						bcboxe.setChecked(true);// 默认选中装备
					if (state.getShellGunId() == i) {
						Image equiped = new Image(mainAtlas.findRegion("equiped"));
						equiped.setPosition(22, 19);
						itemGroup.addActor(equiped);
					} else {
						Image equiped = new Image(mainAtlas.findRegion("got"));// 获得
						equiped.setPosition(30, 30);
						itemGroup.addActor(equiped);
					}
				}
			} else {// 显示???

				Label nameLabel = new Label("???", labelStyle);
				nameLabel.setPosition(30, 65);
				itemGroup.addActor(nameLabel);

				Image tu = new Image(iconAtlas.findRegion(i + "lock"));// 图标
				tu.setPosition(161, 29);
				itemGroup.addActor(tu);

				// Locked shell rows use "info4" instead of the rifle tab's "info3", and the level
				// label follows the same 5 px shift for two-digit levels.
				Image bg3 = new Image(mainAtlas.findRegion("info4"));
				bg3.setPosition(385, 20);
				itemGroup.addActor(bg3);

				Image lockbg = new Image(mainAtlas.findRegion("lockframe"));// 锁
				lockbg.setPosition(16, 7);
				itemGroup.addActor(lockbg);

				Image lock = new Image(mainAtlas.findRegion("lock"));// 锁
				lock.setPosition(668, 35);
				itemGroup.addActor(lock);

				int level = GunData.levels[i];
				int x = 5;
				if (level >= 10) {
					x = 0;
				}
				Label levelString = new Label(String.valueOf(level), labelStyle);
				levelString.setPosition(x + 688, 36);
				itemGroup.addActor(levelString);
			}
			itemTable.add(itemGroup);
		}
		itemTable.layout();
	}

	// 道具 18 到 20 各加一个，成功时在横幅中显示
	void grantSupportGift() {
		GameState state = GameState.getInstance();
		// Item ids 18, 19 and 20 inclusive are granted. An item only appears in the banner when
		// upgrade returns true.
		for (int i = 18; i <= 20; i++) {
			// The target value is the current success progress plus one; for example, progress 2
			// asks upgrade for 3.
			if (state.upgrade(i, state.getSuccessProgress(i) + 1)) {
				rewardBanner.showReward(i);
			}
		}
	}

	public void showNeedGoldHint() {
		// Centered on the stage; for example, a region 300 wide gets x = (840 - 300) / 2 = 270.
		Image needgold = new Image(mainAtlas.findRegion("needgold"));
		needgold.setPosition((screenWidth - needgold.getWidth()) / 2, (screenHeight - needgold.getHeight()) / 2);
		// Stays fully visible for 1 s, fades out over 0.5 s, then removes itself from the stage.
		needgold.addAction(new SequenceAction(Actions.delay(1.0f), Actions.fadeOut(0.5f), Actions.removeActor()));

		stage.addActor(needgold);
	}

	public void showPurchaseDialog(final ConfirmCallback callback) {
		// Builds a modal confirm dialog as a single full-screen group added last, so it draws
		// above everything else.
		Group dialog = new Group();
		dialog.setSize(screenWidth, screenHeight);

		// The dim image covers all 840x480 and sits under the box, so touches outside the box land
		// on it instead of the shop controls beneath.
		Image dim = new Image(dialogAtlas.findRegion("black"));
		dim.setSize(screenWidth, screenHeight);
		dialog.addActor(dim);

		Image box = new Image(mainAtlas.findRegion("frameb"));
		float startx = (screenWidth - box.getWidth()) / 2;
		float starty = (screenHeight - box.getHeight()) / 2;
		box.setPosition(startx, starty);
		dialog.addActor(box);

		ButtonStyle bstyle = new ButtonStyle();
		bstyle.down = new TextureRegionDrawable(dialogAtlas.findRegion("down"));
		bstyle.up = new TextureRegionDrawable(dialogAtlas.findRegion("up"));
		Button buy = new Button(bstyle);
		// Confirm sits at box offset (20, 15) and cancel at (175, 15); both listeners receive this
		// screen, the dialog group and the same callback.
		buy.setPosition(startx + 20, starty + 15);
		buy.addListener(new ConfirmYesListener(this, dialog, callback));
		dialog.addActor(buy);

		// 返回按钮

		bstyle = new ButtonStyle();
		bstyle.down = new TextureRegionDrawable(mainAtlas.findRegion("backdown2"));
		bstyle.up = new TextureRegionDrawable(mainAtlas.findRegion("backup2"));
		Button cancel = new Button(bstyle);
		cancel.setPosition(startx + 175, starty + 15);
		cancel.addListener(new ConfirmNoListener(this, dialog, callback));

		dialog.addActor(cancel);

		stage.addActor(dialog);
	}

	public void showBuySuccessHint() {
		Image buysuccess = new Image(mainAtlas.findRegion("buysuccess"));
		buysuccess.setPosition((screenWidth - buysuccess.getWidth()) / 2,
				(screenHeight - buysuccess.getHeight()) / 2);
		// Uses the same 1 s hold, 0.5 s fade and self-removal as the need-gold hint.
		buysuccess.addAction(new SequenceAction(Actions.delay(1.0f), Actions.fadeOut(0.5f), Actions.removeActor()));

		stage.addActor(buysuccess);
	}

	@Override
	public void render(float delta) {
		// Clears the screen to a dark blue before the stage draws over it.
		Gdx.gl.glClearColor(0f, 0f, 0.2f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		// The stage is advanced with Gdx.graphics.getDeltaTime(), not with the delta parameter,
		// and then drawn.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Only the stage is disposed here; the atlases, font, sounds and music obtained from
		// Assets are not released by this screen.
		stage.dispose();
	}
}
