/*
 * Launches the app under Robolectric, replays taps given as a system property, and saves the last
 * frame as a PNG. It then prints the knight's cell, the visited count and the latest toast. Board
 * does the launching and tapping.
 */
package ara.adrija.knightm;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start where no device exists (not a test: surefire runs it only when named):
 * Robolectric launches the manifest's launcher activity, plays the taps given as -Dtaps=0,10,...
 * (cells numbered row * 8 + column) and writes the screen to target/board.png.
 * Run: mvn -B test -Dtest=Start [-Dtaps=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		Board board = new Board();
		board.frame();
		// With no property the split yields one empty string, which isBlank skips. trim lets the
		// list contain spaces around commas.
		for (String cell : System.getProperty("taps", "").split(","))
			if (!cell.isBlank())
				board.tap(Integer.parseInt(cell.trim()));
		// The path is relative to the working directory in which the run starts.
		File png = new File("target/board.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			board.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Board: " + png.getAbsolutePath() + "; knight on cell " + MyView.initPos + ", "
				+ MyView.alreadyExplored + " of 64 visited; last message: " + Board.toast());
	}
}
