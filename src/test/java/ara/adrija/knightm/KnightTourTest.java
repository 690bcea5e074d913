/*
 * Plays whole games through Board and checks MyView's statics, its explored array, the hint
 * circles drawn on the last frame, and the toasts and dialogs the moves raise. Each test starts
 * from a freshly launched activity created in launch(). tour() and moves() compute a complete
 * knight's tour on their own, which the win test then replays tap by tap. turn() changes
 * orientation in place and checks that the game survives it.
 */
package ara.adrija.knightm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas.CirclePaintHistoryEvent;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KnightTourTest {

	/**
	 * These are the toast background colours the tests expect, for refused moves and for other
	 * notices.
	 */
	static final int INVCOLOR = 0xFFC62828;
	static final int OTHER = 0xFF1565C0;
	/**
	 * These are the eight knight offsets as (row, column) pairs. moves() returns cells in this
	 * order.
	 */
	static final int[][] KNIGHT = { { 2, 1 }, { 2, -1 }, { 1, 2 }, { 1, -2 }, { -1, 2 }, { -1, -2 }, { -2, 1 }, { -2, -1 } };

	Board board;

	@Before
	public void launch() throws Exception {
		board = new Board();
		board.frame();
	}

	@Test
	public void startsThenPlacesAndMovesTheKnight() {
		assertEquals("Welcome to Knight's Move", Board.toast());
		// Board set this to 1 before launch, so the 0 shows the launched view reset it itself.
		assertEquals(0, MyView.alreadyExplored);
		board.tap(0);
		assertKnight(0, 1);
		board.tap(10);
		assertKnight(10, 2);
		assertEquals(1, board.view.explored[0]);
	}

	@Test
	public void hintsMarkOnlyFreeCellsOneKnightMoveAway() {
		board.tap(0);
		// Cell 0 reaches 17 by (2,1) and 10 by (1,2). The lists are compared in order, so the
		// expected cells must follow the order the circles are drawn: ascending here.
		assertHints(10, 17);
		board.tap(10);
		assertHints(4, 16, 20, 25, 27); // 0 is a knight move away too, but visited
	}

	@Test
	public void aTapThatIsNoKnightMoveIsRefused() {
		board.tap(0);
		board.tap(1);
		assertEquals("Incorrect move", Board.toast());
		assertEquals(INVCOLOR, Board.toastColour());
		assertKnight(0, 1);
		assertEquals(0, board.view.explored[1]);
	}

	@Test
	public void aTapOnAVisitedCellIsRefused() {
		board.tap(0);
		board.tap(10);
		board.tap(0);
		assertEquals("Already cell is explored", Board.toast());
		assertEquals(OTHER, Board.toastColour());
		assertKnight(10, 2);
	}

	@Test
	public void tappingTheKnightUndoesMovesDownToAnEmptyBoard() {
		board.tap(0);
		board.tap(10);
		board.tap(25);
		board.tap(25);
		assertEquals("Undo in place ", Board.toast());
		assertKnight(10, 2);
		board.tap(25); // the undone cell is free again
		assertKnight(25, 3);
		board.tap(25);
		board.tap(10);
		assertKnight(0, 1);
		board.tap(0);
		board.frame();
		assertKnight(-1, 0);
		assertArrayEquals(new int[64], board.view.explored);
		board.tap(27);
		assertKnight(27, 1);
	}

	@Test
	public void aDeadEndOffersANewGame() {
		// The first tap only places the knight. Then 10 to 27 is (2,1), 27 to 17 is (-1,-2), and
		// 17 to 0 is (-2,-1).
		for (int cell : new int[] { 10, 27, 17, 0 }) // 0's only moves, 10 and 17, are visited
			board.tap(cell);
		assertEquals("Sorry. There is no more move for Knight", Board.toast());
		assertEquals(INVCOLOR, Board.toastColour());
		AlertDialog dialog = endOfGame("Sorry. There is no more move for Knight !!!");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the click's handler post the restart before the board is
		// checked.
		ShadowLooper.idleMainLooper();
		assertEquals("Starting new game", Board.toast());
		board.frame();
		assertKnight(-1, 0);
		assertArrayEquals(new int[64], board.view.explored);
		board.tap(0);
		board.tap(10);
		assertKnight(10, 2);
	}

	@Test
	public void aFullTourWins() {
		int[] path = tour(0);
		for (int cell : path)
			board.tap(cell);
		// Sixty-four taps, the first placing the knight, visit every cell once.
		assertKnight(path[63], 64);
		assertEquals("Congrats. Successfully moved the Knight ", Board.toast());
		endOfGame("Congrats. Successfully moved the Knight !!!");
		// The last cell has no free move either, so a single dialog shows the win produced no
		// second, dead-end dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void turningTheDeviceKeepsTheGameAndRescalesTheKnight() {
		board.tap(0);
		board.tap(10);
		Activity activity = board.controller.get();
		assertKnightSize(39, 49);
		turn("+land");
		// The same instance means the change was handled without recreating the activity, so the
		// statics and explored array are left as they were.
		assertSame(activity, board.controller.get());
		assertKnight(10, 2);
		assertKnightSize(57, 32);
		turn("+port");
		assertKnightSize(39, 49);
	}

	void turn(String orientation) {
		RuntimeEnvironment.setQualifiers(orientation);
		board.controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		// This is checked before the looper idles and before a frame is drawn, so the knight
		// bitmap must be dropped at the change itself and rebuilt only by the next draw.
		assertNull(board.view.resizedBitmap);
		ShadowLooper.idleMainLooper();
		board.frame();
	}

	void assertKnightSize(int width, int height) {
		assertEquals(width, board.view.resizedBitmap.getWidth());
		assertEquals(height, board.view.resizedBitmap.getHeight());
	}

	static void assertKnight(int cell, int visited) {
		assertEquals(cell, MyView.initPos);
		assertEquals(visited, MyView.alreadyExplored);
	}

	void assertHints(int... cells) {
		List<String> expected = new ArrayList<>(), drawn = new ArrayList<>();
		for (int cell : cells) {
			int[] at = board.centre(cell);
			expected.add(at[0] + "," + at[1]);
		}
		// Only circles from the latest frame's canvas are read, since frame() makes a new canvas
		// on each tap.
		for (int i = 0; i < shadowOf(board.canvas).getCirclePaintHistoryCount(); i++) {
			CirclePaintHistoryEvent dot = shadowOf(board.canvas).getDrawnCircle(i);
			drawn.add((int) dot.centerX + "," + (int) dot.centerY);
		}
		assertEquals(expected, drawn);
	}

	static AlertDialog endOfGame(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		assertEquals("Want to play again?", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Want to exit?", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		return dialog;
	}

	/** A knight's tour by Warnsdorff's rule: always on to the free cell with the fewest free moves onward. */
	static int[] tour(int start) {
		int[] path = new int[64];
		boolean[] seen = new boolean[64];
		path[0] = start;
		seen[start] = true;
		for (int step = 1; step < 64; step++) {
			// fewest starts at 9, above the 8 moves any cell can have, so the first candidate
			// always replaces it. A strict < leaves ties with the earlier offset in KNIGHT.
			int best = -1, fewest = 9;
			for (int next : moves(path[step - 1], seen)) {
				seen[next] = true;
				int onward = moves(next, seen).size();
				seen[next] = false;
				if (onward < fewest) {
					best = next;
					fewest = onward;
				}
			}
			path[step] = best;
			seen[best] = true;
		}
		return path;
	}

	static List<Integer> moves(int cell, boolean[] seen) {
		List<Integer> free = new ArrayList<>();
		for (int[] m : KNIGHT) {
			int row = cell / 8 + m[0], col = cell % 8 + m[1];
			// Moves that leave the 8x8 board or land on a seen cell are dropped before the cell
			// number is formed.
			if (row >= 0 && row < 8 && col >= 0 && col < 8 && !seen[row * 8 + col])
				free.add(row * 8 + col);
		}
		return free;
	}
}
