/*
 * Base renderer that forwards each GLTextureView callback to the native library. Surface creation
 * calls nativeOnStart and then nativeOnSurfaceCreated, size changes and frames pass straight
 * through, and surface destruction does nothing. Subclasses call super to keep these native calls.
 */
package com.calnelor.live2d;

import com.calnelor.live2d.view.GLTextureView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLRenderer implements GLTextureView.Renderer {

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config, GLTextureView.GLThread glThread) {
        JniBridgeJava.nativeOnStart();
        JniBridgeJava.nativeOnSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        JniBridgeJava.nativeOnSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        JniBridgeJava.nativeOnDrawFrame();
    }

    @Override
    public void onSurfaceDestroyed(GL10 gl) {
        // Empty implement here.
    }

}
