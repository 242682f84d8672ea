package evo.snake.gpu;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the GPU under Robolectric. AndroidGraphics.checkGL20 asks EGL's natives, which
 * Robolectric lacks, whether OpenGL ES 2.0 is there; this shadow answers yes, so AndroidLauncher
 * can make its game view. Registered in robolectric.properties.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
