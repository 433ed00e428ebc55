package com.talraria.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talraria.game.GameState;
import com.talraria.battle.GameScreen;
import com.talraria.game.GameListener;
import com.talraria.resource.Assets;
import com.talraria.resource.AnimationActor;
import com.talraria.resource.SpriteAnimation;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * This screen displays an intro picture for the stage
 * 
 * It is displayed when you start the specific stage, until the game screen
 * has finished loading. This screen uses the common Stage classes to display
 * the stage's diary date and text together with an animated sprite.
 */
public final class StageIntroScreen implements Screen {

	private int viewportHeight;
	private int viewportWidth;

	// Diary information for the user
	private String diaryText;
	private String date;

	private Texture background;
	private SpriteAnimation sprite;

	// Actual stage
	private Stage stage;

	// Animation of sprites
	private AnimationActor spriteActor;
	private float elapsedTime;

	private GameScreen transition;
	private LabelStyle labelStyle;
	private OrthographicCamera camera;

	/**
	 * Builds the whole intro in one pass: reads the stage number, loads the diary for that stage,
	 * picks an art set, and creates the game screen last.
	 */
	public StageIntroScreen() {
		// Catches the back key so pressing it while this screen loads does not leave the
		// application.
		Gdx.input.setCatchBackKey(true);
		camera = new OrthographicCamera();
		viewportWidth = 840;
		viewportHeight = 480;
		// StretchViewport keeps every position below in 840x480 units, whatever the window size.
		stage = new Stage(new StretchViewport(viewportWidth, viewportHeight));
		// This replaces any input processor that was set before, so only this stage gets input.
		Gdx.input.setInputProcessor(stage);
		int levelId = GameState.getInstance().getLevel();

		try {
			// Load the XML Document so we can extract the relevant
			// information for the stage.
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			DocumentBuilder b = f.newDocumentBuilder();
			// The file name is built from the stage number. For example, stage 3 reads
			// map/stage3.xml.
			InputStream is = Gdx.files.internal("map/stage" + levelId + ".xml")
					.read();

			// Parse the XML file and fetch the Diary node
			final Document map = b.parse(is);
			map.normalize();
			// Only the first Diary element is used. item(0) gives null when the file has none.
			final Node diaryNode = map.getElementsByTagName("Diary").item(0);

			// Read the date and text from the document
			if (diaryNode != null) {
				this.date = getAttribute(diaryNode, "date");
				this.diaryText = getAttribute(diaryNode, "text");
			} else {
				// Without a Diary node, both labels still get empty text.
				this.date = "";
				this.diaryText = "";
			}

			// Close the stream
			is.close();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		// Stages up to 16 use art set 1 with black text, and later stages use set 2 with white
		// text. Both branches place their widgets at the same coordinates.
		if (levelId <= 16) {
			// Load in the background
			background = new Texture(Gdx.files.internal("ui/load/back1.png"));
			// The background is added first so every later actor is drawn on top of it.
			stage.addActor(new Image(background));

			sprite = new SpriteAnimation("ui/load/sprite1.sprite",
					"ui/load/sprite1.png");
			labelStyle = new LabelStyle(Assets.getInstance().getDiaryTitleFont(), Color.BLACK);
			Label dateLabel = new Label(date, labelStyle);
			dateLabel.scaleBy(2.0f);
			dateLabel.setPosition(115, 325);
			stage.addActor(dateLabel);
			Label stageLabel = new Label("关卡" + levelId, labelStyle);
			stageLabel.setPosition(650, 325);
			stage.addActor(stageLabel);

			// Create diary text
			TextFieldStyle textFieldStyle = new TextFieldStyle();
			textFieldStyle.font = Assets.getInstance().getDialogFont();
			textFieldStyle.fontColor = Color.BLACK;
			TextArea label = new TextArea(diaryText, textFieldStyle);
			label.setPosition(115, 140);
			label.setSize(610, 150);
			// The diary area is display only. With touch disabled it cannot take focus or open the
			// keyboard.
			label.setTouchable(Touchable.disabled);
			stage.addActor(label);
		} else {
			// Load in the background
			background = new Texture(Gdx.files.internal("ui/load/back2.png"));
			stage.addActor(new Image(background));

			sprite = new SpriteAnimation("ui/load/sprite2.sprite",
					"ui/load/sprite2.png");
			labelStyle = new LabelStyle(Assets.getInstance().getDiaryTitleFont(), Color.WHITE);
			Label dateLabel = new Label(date, labelStyle);
			dateLabel.scaleBy(2.0f);
			dateLabel.setPosition(115, 325);
			stage.addActor(dateLabel);

			Label stageLabel = new Label("关卡" + levelId, labelStyle);
			stageLabel.setPosition(650, 325);
			stage.addActor(stageLabel);

			// Create diary text
			TextFieldStyle textFieldStyle = new TextFieldStyle();
			textFieldStyle.font = Assets.getInstance().getDialogFont();
			textFieldStyle.fontColor = Color.WHITE;
			TextArea label = new TextArea(diaryText, textFieldStyle);
			label.setPosition(115, 140);
			label.setSize(610, 150);
			label.setTouchable(Touchable.disabled);
			stage.addActor(label);
		}

		// Create the actor that will display the sprites
		spriteActor = new AnimationActor(sprite);
		// The sprite sits in the lower right of the 840x480 view.
		spriteActor.setPosition(714, 112);
		stage.addActor(spriteActor);

		// Created last, but it stays uninitialized until the save has finished loading in
		// render().
		transition = new GameScreen();
	}

	/**
	 * Small helper that reads an attribute of a node.
	 * 
	 * @param node
	 *            the parent node we will read from
	 * @param attributeName
	 *            the attribute's name we will read
	 * @return the attribute's value, or null. Beware of NullPointerExceptions!
	 */
	private static String getAttribute(final Node node,
			final String attributeName) {
		// Returns null both when the attribute is absent and when the node has no attributes map
		// entry for it.
		final Node attrNode = node.getAttributes().getNamedItem(attributeName);
		return attrNode == null ? null : attrNode.getNodeValue();
	}

	@Override
	public final void dispose() {
		stage.dispose();
		background.dispose();
		// The sprite's texture is reached through its current frame, so this assumes every frame
		// shares one texture.
		sprite.getTexture().getTexture().dispose();
	}

	@Override
	public final void hide() {
		// This function has been intentionally left blank.
	}

	@Override
	public final void pause() {
		// This function has been intentionally left blank.
	}

	@Override
	public final void render(final float deltaTime) {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.2f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		// Time builds up until it passes 0.1 s, then resets to 0 and drops the remainder. This
		// advances the sprite at most about 10 times per second, and never more than once per
		// render call.
		elapsedTime += Gdx.graphics.getDeltaTime();
		if (elapsedTime > 0.1) {
			elapsedTime = 0;
			spriteActor.advance();
		}
		// This is polled every frame. The game screen is initialized before the switch, and this
		// screen's textures are freed before it stops being drawn.
		if (GameScreen.isSaveLoaded()) {
			transition.initialize();
			// Unload the resources used by this screen, and display the
			// actual game screen.
			dispose();
			GameListener.instance.show(transition);
		}
	}

	@Override
	public final void resize(final int width, final int height) {
		// This function has been intentionally left blank.
	}

	@Override
	public final void resume() {
		// This function has been intentionally left blank.
	}

	@Override
	public final void show() {
		// This function has been intentionally left blank.
	}
}
