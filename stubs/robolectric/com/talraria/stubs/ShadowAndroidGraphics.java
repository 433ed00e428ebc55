// GPU stand-in: Robolectric has no EGL, so this shadow answers the OpenGL ES 2.0 check that
// libGDX's AndroidGraphics makes in its constructor; the rest of AndroidGraphics runs as written.
package com.talraria.stubs;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
