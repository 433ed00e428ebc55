// Device stand-in for the start and the tests: an 840x480 screen that advances a fixed 1/60 s a
// frame, and an audio device whose music remembers whether it plays. libGDX's headless mocks
// report a 0x0 screen and music that never plays.
package com.talraria.stubs;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public final class HostDevice {
	private HostDevice() {
	}

	public static final class Screen extends MockGraphics {
		@Override
		public int getWidth() {
			return 840;
		}

		@Override
		public int getHeight() {
			return 480;
		}

		@Override
		public float getDeltaTime() {
			return 1 / 60f;
		}
	}

	public static final class Speaker extends MockAudio {
		@Override
		public Sound newSound(FileHandle file) {
			check(file);
			return super.newSound(file);
		}

		@Override
		public Music newMusic(FileHandle file) {
			check(file);
			return new Track();
		}

		private static void check(FileHandle file) {
			// Unlike MockAudio, which ignores the file, a missing file throws here.
			if (!file.exists()) throw new GdxRuntimeException("File not found: " + file);
		}
	}

	static final class Track extends MockMusic {
		private boolean playing;

		@Override
		public void play() {
			playing = true;
		}

		@Override
		public void pause() {
			playing = false;
		}

		@Override
		public void stop() {
			playing = false;
		}

		@Override
		public boolean isPlaying() {
			return playing;
		}
	}
}
