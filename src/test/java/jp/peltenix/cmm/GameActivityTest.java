package jp.peltenix.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class GameActivityTest extends AppTestBase {

	@Test
	public void launchShowsEngineViewAndReportsResume() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		ViewGroup frame = (ViewGroup) content.getChildAt(0);
		assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(nativeLog().contains("onPostSnsClose()"));
	}
}
