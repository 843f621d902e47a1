/*
 * A GL surface view whose drawing and game loop run in one GameRenderer, which the constructor
 * installs with setRenderer.
 */
package wdd.zracing;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GameView extends GLSurfaceView {
	private GameRenderer renderer = new GameRenderer();
	
	public GameView(Context context) {
		super(context);

		setRenderer(renderer);
	}
	
}
