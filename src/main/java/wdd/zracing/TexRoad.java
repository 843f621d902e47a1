package wdd.zracing;

import javax.microedition.khronos.opengles.GL10;

/**
 * The road. DrawRoad scrolls it by translating the texture matrix, so its texture repeats.
 */
public class TexRoad extends TexObj {
    public TexRoad() {
        wrap = GL10.GL_REPEAT;
    }
}
