/*
 * Runs an 8 by 8 knight's tour game inside a custom ImageView. A tap stores its coordinates in
 * onTouchEvent and calls invalidate, and onDraw does the rest. It turns the tap into a board cell,
 * checks it as a knight move from initPos, and updates the explored flags, the undo stack and the
 * visited count. It then redraws the grid, the squares, the knight bitmaps, the green hint dots
 * and the progress text. Game state sits partly in static fields, so every instance shares it.
 * START decides whether the next onDraw rebuilds the board arrays before drawing.
 */
package ara.adrija.knightm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Date;
import java.util.Random;

public class MyView extends ImageView {
	
	/**
	 * Number of cells a full tour must visit. onDraw compares it with alreadyExplored to detect a
	 * win and prints it in the progress text.
	 */
	static int toBeExplored = 64;
	/**
	 * Cells visited so far, counting the current one. onDraw sets it to 0 when it builds a new
	 * board, and the first tap then raises it to 1.
	 */
	static int alreadyExplored = 1;
	/**
	 * Cell index of the knight, as row * 8 + column, or -1 while no knight is placed. Undo and the
	 * move checks read the row and column back as initPos / 8 and initPos % 8.
	 */
	static int initPos = -1;
	static int startFlag = 0;
	
	MyView thisPtr;
	/**
	 * Pending tap position in view pixels, or -1 when there is none. onTouchEvent sets it and
	 * onDraw consumes it and resets it.
	 */
	int touchX = -1;
	int touchY = -1;
	int prevTouchX = -1;
	int prevTouchY = -1;
	int firstMove = -1;
	
	/**
	 * Stays 0 until the first onDraw sets it to 64, so drawHints and the hit test loop do nothing
	 * before the board exists.
	 */
	int totCnt = 0; // 64 blocks
	/**
	 * Hit-test and bitmap rectangles for each cell, indexed row * 8 + column, with no inset.
	 * Compare pos, which is only used for painting.
	 */
	Rect recArr[] = null;
	Random ran;
	/**
	 * 0 means the next onDraw allocates fresh arrays and clears the board, and it then sets this
	 * to 1. Taps are only processed while it is 1.
	 */
	int START = 0;
	/**
	 * Makes the welcome toast appear only on the first board build of this instance.
	 */
	int firstTime = 0;
	/**
	 * Set when the tapped cell is already explored and at least one knight offset from the knight
	 * stays on the board. It selects the "already explored" message or, on the knight's own cell,
	 * an undo.
	 */
	boolean alreadyTalked = false;
	/**
	 * 1 for each visited cell, including the knight's current cell, and 0 otherwise. It is indexed
	 * like recArr.
	 */
	int [] explored;
	int [] sucTick;
	long timePassed = 0;
	long timeStart = 0;
	/**
	 * Decoded and scaled knight images, cached across draws. Setting them to null forces a fresh
	 * decode and rescale to the current box size.
	 */
	Bitmap bmp = null; 
	Bitmap resizedBitmap = null;
	Bitmap bmp1 = null; 
	Bitmap resizedBitmap1 = null;
	
	/**
	 * Undo stack of earlier knight positions. lastUndoPos is the next free slot, so
	 * recUndo[lastUndoPos - 1] holds the most recent push.
	 */
	int [] recUndo = null;
	int lastUndoPos = 0; // always points to empty position at any time
	
	Context contextThis;
	
	/**
	 * Square rectangles inset by 4 pixels on each side, used only to paint the board colours. The
	 * gaps let the gray background show as borders.
	 */
	Rect pos[][];
	

	/**
	 * Records the start time but leaves thisPtr null, unlike the XML constructor.
	 */
	@SuppressLint("NewApi")
	public MyView(Context context) {
		super(context);
		contextThis = context;
		this.ran = new Random();
		timeStart = new Date().getTime();
	}

	// This constructor is used when the view is inflated from an XML layout
	public MyView(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		thisPtr = this;
		contextThis = context;
		this.ran = new Random();
		timeStart = new Date().getTime();
		}
	
	  
	
	/**
	 * Only ACTION_DOWN is used. It records the point and schedules a redraw, so all game logic
	 * runs in the next onDraw rather than here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
		{
		switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				{
					touchX = (int) event.getX();
					touchY = (int) event.getY();
					invalidate();
					break;
				}
				// as we don't do anything rest fall through to default block
				default:
				// nothing to do
				break;
			}
		// The return value of the ImageView implementation decides whether later events of the
		// gesture are delivered.
		return super.onTouchEvent(event);
		}
	
	/**
	 * Makes any bitmap set on this view partly transparent (150 out of 255) before handing it to
	 * the superclass.
	 */
	@SuppressLint("NewApi")
	@Override
	public void setImageBitmap(Bitmap bm)
		{
		setAlpha(150);
		super.setImageBitmap(bm);
		}
	
	/**
	 * Draws a green dot of radius 10 at the centre of every unexplored cell one knight move from
	 * cell id. Each of the eight blocks tests one offset against each of the totCnt cells. For
	 * example, id 0 (row 0, column 0) marks only cells 10 (row 1, column 2) and 17 (row 2, column
	 * 1), because every other offset leaves the 0..7 range.
	 */
	void drawHints (int id,Canvas canvas,Paint paint)
		{
		paint.setColor(Color.GREEN);
		for(int i=0;i<totCnt;i++)
			{
			// Row and column of the source cell. x is the row and y the column, matching the row *
			// 8 + column indexing.
			int SRCx = id / 8;
			int SRCy = id % 8;
			
			int DSTx = i / 8; // x index
			int DSTy = i % 8; // y index
			
			int x = SRCx;
			int y = SRCy;
			x = x-1;
			y = y+2;
			if(x >= 0 && x < 8 && y >= 0 && y < 8)
				if (explored[i] == 0 )
					if (x == DSTx && y == DSTy)
						{
						int cx = ((recArr[i].right-recArr[i].left)/2);
						int cy = ((recArr[i].bottom-recArr[i].top)/2);
												
						// Dot radius is fixed in pixels and does not scale with the box size.
						int R=10;
						canvas.drawCircle(recArr[i].left+cx,recArr[i].top+cy,R, paint);
						}
			
			x = SRCx;
			y = SRCy;
			x = x-1;
			y = y-2;
			if(x >= 0 && x < 8 && y >= 0 && y < 8)
			
				if (explored[i] == 0 )
					if (x == DSTx && y == DSTy)
						{
						int cx = ((recArr[i].right-recArr[i].left)/2);
						int cy = ((recArr[i].bottom-recArr[i].top)/2);
						
												
						int R=10;
						canvas.drawCircle(recArr[i].left+cx,recArr[i].top+cy,R, paint);
						}

			x = SRCx;
			y = SRCy;
			x = x+1;
			y = y+2;
			if(x >= 0 && x < 8 && y >= 0 && y < 8)
				if (explored[i] == 0 )
					if (x == DSTx && y == DSTy)
						{
						int cx = ((recArr[i].right-recArr[i].left)/2);
						int cy = ((recArr[i].bottom-recArr[i].top)/2);
												
						int R=10;
						canvas.drawCircle(recArr[i].left+cx,recArr[i].top+cy,R, paint);
						}

			x = SRCx;
			y = SRCy;
			x = x+1;
			y = y-2;
			if(x >= 0 && x < 8 && y >= 0 && y < 8)
				if (explored[i] == 0 )
					if (x == DSTx && y == DSTy)
						{
						int cx = ((recArr[i].right-recArr[i].left)/2);
						int cy = ((recArr[i].bottom-recArr[i].top)/2);
												
						int R=10;
						canvas.drawCircle(recArr[i].left+cx,recArr[i].top+cy,R, paint);
						}

			x = SRCx;
			y = SRCy;
			x = x-2;
			y = y+1;
			if(x >= 0 && x < 8 && y >= 0 && y < 8)
				if (explored[i] == 0 )
					if (x == DSTx && y == DSTy)
						{
						int cx = ((recArr[i].right-recArr[i].left)/2);
						int cy = ((recArr[i].bottom-recArr[i].top)/2);
												
						int R=10;
						canvas.drawCircle(recArr[i].left+cx,recArr[i].top+cy,R, paint);
						}


			x = SRCx;
			y = SRCy;
			x = x-2;
			y = y-1;
			if(x >= 0 && x < 8 && y >= 0 && y < 8)
				if (explored[i] == 0 )
					if (x == DSTx && y == DSTy)
						{
						int cx = ((recArr[i].right-recArr[i].left)/2);
						int cy = ((recArr[i].bottom-recArr[i].top)/2);
												
						int R=10;
						canvas.drawCircle(recArr[i].left+cx,recArr[i].top+cy,R, paint);
						}


			x = SRCx;
			y = SRCy;
			x = x+2;
			y = y+1;
			if(x >= 0 && x < 8 && y >= 0 && y < 8)
				if (explored[i] == 0 )
					if (x == DSTx && y == DSTy)
						{
						int cx = ((recArr[i].right-recArr[i].left)/2);
						int cy = ((recArr[i].bottom-recArr[i].top)/2);
												
						int R=10;
						canvas.drawCircle(recArr[i].left+cx,recArr[i].top+cy,R, paint);
						}


			x = SRCx;
			y = SRCy;
			x = x+2;
			y = y-1;
			if(x >= 0 && x < 8 && y >= 0 && y < 8)
				if (explored[i] == 0 )
					if (x == DSTx && y == DSTy)
						{
						int cx = ((recArr[i].right-recArr[i].left)/2);
						int cy = ((recArr[i].bottom-recArr[i].top)/2);
												
						int R=10;
						canvas.drawCircle(recArr[i].left+cx,recArr[i].top+cy,R, paint);
						}
			} // end of for
		}
	
	/**
	 * Draws the green knight image at cell i. The bitmap is decoded and scaled to dx by dy only
	 * when its cache field is null, so the size from the first call stays until onDraw or
	 * onConfigurationChanged clears the cache.
	 */
	void drawKnight (Paint paint,int i,Canvas canvas,int dx,int dy)
		{
		if (bmp == null)
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.knightg);
		if(resizedBitmap == null)
			resizedBitmap = Bitmap.createScaledBitmap(bmp, dx, dy, false);
		
		paint.setColor(Color.TRANSPARENT);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
        // Nothing is drawn before a knight has been placed.
        if (initPos != -1)
        	canvas.drawBitmap(resizedBitmap,recArr[i].left, recArr[i].top,null);
		}
	
	
	/**
	 * Same as drawKnight but with the second image and its own cache. onDraw uses it to mark every
	 * explored cell.
	 */
	void drawVisitedKnight (Paint paint,int i,Canvas canvas,int dx,int dy)
		{
		if (bmp1 == null)
			bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.knightp);
		if(resizedBitmap1 == null)
			resizedBitmap1 = Bitmap.createScaledBitmap(bmp1, dx, dy, false);
		
		paint.setColor(Color.TRANSPARENT);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
        if (initPos != -1)
        	canvas.drawBitmap(resizedBitmap1,recArr[i].left, recArr[i].top,null);
		}

	// Handles a pending touch as a knight move, then draws the board
	
	@SuppressLint("NewApi")
	protected void onDraw(Canvas canvas)
		{	
		super.onDraw(canvas);
		                                                   
		Paint paint = new Paint();
		setBackgroundColor(Color.GRAY);
		paint.setAlpha(100);
		paint.setColor(Color.BLUE);
		
		// Display access and every toast and dialog go through the static
		// FullscreenActivity.thisPtr, which must be set before the first draw.
		Display display = FullscreenActivity.thisPtr.getWindowManager().getDefaultDisplay();
		int dispWidth = display.getWidth();
		int dispHeight = display.getHeight();
		int rotationFlag = display.getOrientation();
		int W = getWidth();
		// H is 20 pixels shorter than the view. Dividing it into 9 bands leaves band 0 at the top
		// for the progress text and puts board rows in bands 1 to 8.
		int H = getHeight() - 20;
				
		// Example: a view 800 by 1020 gives H = 1000, boxWidth = 800 / 8 - 1 = 99 and boxHeight =
		// 1000 / 9 - 1 = 110. Row 0 then spans y 110 to 220.
		int boxWidth = W/8-1;
		int boxHeight = H/9-1;
		
		// Outside the natural rotation, the cached bitmaps are dropped on every frame, so they are
		// rescaled to the current box size each draw.
		if (rotationFlag != Surface.ROTATION_0)
			{
			boxHeight = H/9-1;
			bmp = null;
			bmp1 = null;
			resizedBitmap = null;
			resizedBitmap1 = null;
			}
		
		paint.setStrokeWidth(3);
		
		// A tap is handled only after the board has been built. A tap that arrives before that is
		// still discarded by the reset at the end of this block.
		if (touchX != -1 && touchY != -1 && START == 1)
			{
			paint.setColor(Color.BLUE);
			
			// Strict comparisons mean a tap exactly on a cell border matches no cell and is
			// ignored.
			for (int i=0;i<totCnt;i++)
			 if (touchX > recArr[i].left && touchX < recArr[i].right)
				if (touchY > recArr[i].top && touchY < recArr[i].bottom)
					{
					boolean found = false;
					alreadyTalked = false;
					
					// When initPos is -1 this gives row 0 and column -1. That is harmless, because
					// the first-tap branch below sets found and skips every offset test.
					int SRCx =  initPos / 8;
					int SRCy =  initPos % 8;
					
					int DSTx = i / 8; // x index
					int DSTy = i % 8; // y index
					
					// The first tap places the knight on any cell. The push below then stores that
					// same cell in recUndo[0] and raises alreadyExplored from 0 to 1.
					if (initPos == -1)
						{
						initPos = i;
						explored[initPos] = 1;
						alreadyExplored = 0;
						found = true;
						}
					
					if (!found)
						{
						// The eight offsets are tried in turn until one matches. Whenever an
						// offset stays on the board and the tapped cell is already explored,
						// alreadyTalked is set, even if that offset does not lead to the tapped
						// cell.
						int x,y;
						x = SRCx;
						y = SRCy;
						x = x+2;
						y = y+1;
						if(x >= 0 && x < 8 && y >= 0 && y < 8)
							{
							if (explored[i] == 0 && x == DSTx && y == DSTy)
								{
								explored[i] = 1;
								found = true;
								drawKnight(paint,i,canvas,boxWidth,boxHeight);
								}
							else if (explored[i] == 1)
								{
								// This also fires when the tap is on the knight's own cell, which
								// the undo branch below relies on.
								alreadyTalked = true;
								}
							}
						}
			
					if (!found)
						{
						int x,y;
						x = SRCx;
						y = SRCy;
						x = x+2;
						y = y-1;
						if(x >= 0 && x < 8 && y >= 0 && y < 8)
							{
							if (explored[i] == 0 && x == DSTx && y == DSTy)
								{
								explored[i] = 1;
								found = true;
								drawKnight(paint,i,canvas,boxWidth,boxHeight);
								}
							else if (explored[i] == 1)
								{
								alreadyTalked = true;
								}
							}
						}
					
					if (!found)
						{
						int x,y;
						x = SRCx;
						y = SRCy;
						x = x+1;
						y = y+2;
						if(x >= 0 && x < 8 && y >= 0 && y < 8)
							{
							if (explored[i] == 0 && x == DSTx && y == DSTy)
								{
								explored[i] = 1;
								found = true;
								drawKnight(paint,i,canvas,boxWidth,boxHeight);
								}
							else if (explored[i] == 1)
								{
								alreadyTalked = true;
								}
							}
						}
					
					if (!found)
						{
						int x,y;
						x = SRCx;
						y = SRCy;
						x = x+1;
						y = y-2;
						if(x >= 0 && x < 8 && y >= 0 && y < 8)
							{
							if (explored[i] == 0 && x == DSTx && y == DSTy)
								{
								explored[i] = 1;
								found = true;
								drawKnight(paint,i,canvas,boxWidth,boxHeight);
								}
							else if (explored[i] == 1)
								{
								alreadyTalked = true;
								}
							}
						}
					
					if (!found)
						{
						int x,y;
						x = SRCx;
						y = SRCy;
						x = x-1;
						y = y+2;
						if(x >= 0 && x < 8 && y >= 0 && y < 8)
							{
							if (explored[i] == 0 && x == DSTx && y == DSTy)
								{
								explored[i] = 1;
								found = true;
								drawKnight(paint,i,canvas,boxWidth,boxHeight);
								}
							else if (explored[i] == 1)
								{
								alreadyTalked = true;
								}
							}
						}
							
					if (!found)
						{
						int x,y;
						x = SRCx;
						y = SRCy;
						x = x-1;
						y = y-2;
						if(x >= 0 && x < 8 && y >= 0 && y < 8)
							{
							if (explored[i] == 0 && x == DSTx && y == DSTy)
								{
								explored[i] = 1;
								found = true;
								drawKnight(paint,i,canvas,boxWidth,boxHeight);
								}
							else if (explored[i] == 1)
								{
								alreadyTalked = true;
								}
							}
						}
					
					if (!found)
						{
						int x,y;
						x = SRCx;
						y = SRCy;
						x = x-2;
						y = y+1;
						if(x >= 0 && x < 8 && y >= 0 && y < 8)
							{
							if (explored[i] == 0 && x == DSTx && y == DSTy)
								{
								explored[i] = 1;
								found = true;
								drawKnight(paint,i,canvas,boxWidth,boxHeight);
								}
							else if (explored[i] == 1)
								{
								alreadyTalked = true;
								}
							}
						}
					
					if (!found)
						{
						int x,y;
						x = SRCx;
						y = SRCy;
						x = x-2;
						y = y-1;
						if(x >= 0 && x < 8 && y >= 0 && y < 8)
							{
							if (explored[i] == 0 && x == DSTx && y == DSTy)
								{
								explored[i] = 1;
								found = true;
								drawKnight(paint,i,canvas,boxWidth,boxHeight);
								}
							else if (explored[i] == 1)
								{
								alreadyTalked = true;
								}
							}
						}
					
					// Tapping a visited cell other than the knight's current one only shows a
					// message. State does not change.
					if (alreadyTalked)
						if (i != initPos)
							{
							Toast tt = Toast.makeText(FullscreenActivity.thisPtr.getApplicationContext(),
									"Already cell is explored", Toast.LENGTH_SHORT);
							
							View tv = tt.getView();
							tv.setBackgroundResource(R.layout.other);
							
							tt.show();
							}
					
					// A tap on an unexplored cell that no offset reached is rejected as an
					// incorrect move.
					if (!found)
						{
						if (!alreadyTalked)
							{
							
							Toast tt = Toast.makeText(FullscreenActivity.thisPtr.getApplicationContext(),
									"Incorrect move", Toast.LENGTH_SHORT);
							
							View tv = tt.getView();
							tv.setBackgroundResource(R.layout.invcolor);
							
							tt.show();
							}
						else if (i == initPos)
							{
							// tapping the knight's current cell undoes the last move
							Toast.makeText(FullscreenActivity.thisPtr.getApplicationContext(),
									"Undo in place ", Toast.LENGTH_SHORT).show();
							// Undo trace: after placing on 0 and moving to 10, recUndo is [0, 0],
							// lastUndoPos is 2 and alreadyExplored is 2. Tapping 10 clears it,
							// leaving count 1 and lastUndoPos 1, and initPos becomes recUndo[1] =
							// 0.
							explored[i] = 0;
							alreadyExplored--;
							lastUndoPos--;
							// Undoing the first placement resets to the no-knight state. START = 0
							// makes the next draw rebuild the arrays. The early return skips
							// drawing this frame, and invalidate requests a redraw.
							if (alreadyExplored <= 0)
								{
								lastUndoPos = 0;
								initPos = -1;
								firstMove = -1;
								START = 0;
								initPos = -1;
								touchX = touchY = -1;
								invalidate();
								return;
								}
							initPos = recUndo[lastUndoPos];
							}
						}
					else
						{
						// Push the previous cell before moving, so an undo can restore it.
						recUndo [lastUndoPos] = initPos;
						lastUndoPos++;
						initPos = i;
						alreadyExplored++;
						
						paint.setColor(Color.CYAN);
						paint.setTextSize(32);
						
						// Drawn at a fixed pixel position. The same text is drawn again at the end
						// of onDraw.
						canvas.drawText("["+toBeExplored+"-"+alreadyExplored+"]", 330, 50,paint);
						}		// end of else
					
					boolean isFinished = false;
					// The win check runs on every handled tap, but the count can only reach 64
					// after a successful move.
					if (alreadyExplored == toBeExplored)
							{
							isFinished = true;
							Toast.makeText(FullscreenActivity.thisPtr.getApplicationContext(),
									"Congrats. Successfully moved the Knight ", Toast.LENGTH_SHORT).show();
							
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FullscreenActivity.thisPtr);

							// set dialog message
							alertDialogBuilder
								.setMessage("Congrats. Successfully moved the Knight !!!")
								.setPositiveButton("Want to play again?",new DialogInterface.OnClickListener() 
									{
					                 public void onClick(DialogInterface dialog,int id) 
					                 	{
					                	 
					                	 Toast.makeText(FullscreenActivity.thisPtr.getApplicationContext(),
												 "Starting new game", Toast.LENGTH_SHORT).show();
					                	 // Restarts the game. With START = 0 the next onDraw
					                	 // allocates new arrays, which clears explored and
					                	 // recUndo, and then sets alreadyExplored to 0 before the
					                	 // first placement raises it to 1.
					                	 START = 0; 
					                	 initPos = -1;
					                	 touchX = touchY = -1;
					                	 invalidate();
					                	 timeStart = new Date().getTime();
					                	 prevTouchX = prevTouchY = -1;
					                	 alreadyExplored = 1;
					                	 lastUndoPos = 0;
					                	 firstMove = -1;
					                	 
					                 	}
					                 })
								.setNegativeButton("Want to exit?",new DialogInterface.OnClickListener() 
									{
						                 public void onClick(DialogInterface dialog,int id) 
						                 	{
						                	  // Ends the whole process with status -1 instead of
						                	  // just closing the activity.
						                	  System.exit(-1);
						                 	}
						                 });
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();

							// show it
							alertDialog.setCancelable(true);
							alertDialog.show();
							}
					
					
					// Stays true only if every on-board knight target of the new cell is already
					// explored. It is checked only after a successful move or placement.
					boolean moveNotAvail = true;
					
					
					if (found)
						{
						DSTx = i / 8; // x index
						DSTy = i % 8; // y index
						
						int x = DSTx;
						int y = DSTy;
						x = x+2;
						y = y+1;
							{
							if(x >= 0 && x < 8 && y >= 0 && y < 8)
								{
								// Converts the target row and column back to the flat index.
								if (explored[x*8+y] == 0 )
									moveNotAvail = false;
								}
							   
							}
						
						x = DSTx;
						y = DSTy;
						x = x+2;
						y = y-1;
							{
							if(x >= 0 && x < 8 && y >= 0 && y < 8)
								{
								if (explored[x*8+y] == 0 )
									moveNotAvail = false;
								}
							}
						
						
						x = DSTx;
						y = DSTy;
						x = x+1;
						y = y+2;
							{
							if(x >= 0 && x < 8 && y >= 0 && y < 8)
								{
								if (explored[x*8+y] == 0 )
									moveNotAvail = false;
								}
							}
						
						x = DSTx;
						y = DSTy;
						x = x+1;
						y = y-2;
							{
							if(x >= 0 && x < 8 && y >= 0 && y < 8)
								{
								if (explored[x*8+y] == 0 )
									moveNotAvail = false;
								}
							}
						
						x = DSTx;
						y = DSTy;
						x = x-2;
						y = y+1;
							{
							if(x >= 0 && x < 8 && y >= 0 && y < 8)
								{
								if (explored[x*8+y] == 0 )
									moveNotAvail = false;
								}
							}
						
						x = DSTx;
						y = DSTy;
						x = x-2;
						y = y-1;
							{
							if(x >= 0 && x < 8 && y >= 0 && y < 8)
								{
								if (explored[x*8+y] == 0 )
									moveNotAvail = false;
								}
							}
						
						x = DSTx;
						y = DSTy;
						x = x-1;
						y = y+2;
							{
							if(x >= 0 && x < 8 && y >= 0 && y < 8)
								{
								if (explored[x*8+y] == 0 )
									moveNotAvail = false;
								}
							}
						
						x = DSTx;
						y = DSTy;
						x = x-1;
						y = y-2;
							{
							if(x >= 0 && x < 8 && y >= 0 && y < 8)
								{
								if (explored[x*8+y] == 0 )
									moveNotAvail = false;
								}
							}
												
						// A dead end that is not a full tour shows the same replay or exit dialog
						// as a win.
						if (moveNotAvail && !isFinished)
							{
							Toast tt = Toast.makeText(FullscreenActivity.thisPtr.getApplicationContext(),
									"Sorry. There is no more move for Knight",Toast.LENGTH_SHORT);
							
							View tv = tt.getView();
							tv.setBackgroundResource(R.layout.invcolor);
							
							tt.show();
							
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FullscreenActivity.thisPtr);

							// set dialog message
							alertDialogBuilder
								.setMessage("Sorry. There is no more move for Knight !!!")
								.setPositiveButton("Want to play again?",new DialogInterface.OnClickListener() 
									{
					                 public void onClick(DialogInterface dialog,int id) 
					                 	{
					                	 
					                	 Toast.makeText(FullscreenActivity.thisPtr.getApplicationContext(),
												 "Starting new game", Toast.LENGTH_SHORT).show();
					                	 START = 0;
					                	 initPos = -1;
					                	 touchX = touchY = -1;
					                	 invalidate();
					                	 timeStart = new Date().getTime();
					                	 prevTouchX = prevTouchY = -1;
					                	 alreadyExplored = 1;
					                	 lastUndoPos = 0;
					                	 firstMove = -1;
					                	 
					                 	}
					                 })
								.setNegativeButton("Want to exit?",new DialogInterface.OnClickListener() 
									{
						                 public void onClick(DialogInterface dialog,int id) 
						                 	{
						                	  System.exit(-1);
						                 	}
						                 });
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();

							// show it
							alertDialog.setCancelable(true);
							alertDialog.show();
							
							}
						}
					
					// A tap lies in at most one cell, so the scan stops after handling it.
					break; // get out of the set of boxes
					}
			

			// Clearing the tap stops the same tap being handled again on a later redraw.
			touchX = touchY = -1; // touch handled, reset for the next one
			}
		
		super.setBackgroundColor(Color.GRAY);
		paint.setAlpha(100);
		paint.setColor(Color.BLUE);
		
		// Board construction: allocates all per-cell arrays with 64 entries, clears them, and
		// marks each undo slot -1.
		if (START == 0)
			{
			if (firstTime == 0)
				{
				Toast.makeText(FullscreenActivity.thisPtr.getApplicationContext(),
						"Welcome to Knight's Move", Toast.LENGTH_SHORT).show();
				firstTime = 1;
				}
			totCnt = 8 * 8;	// always 8 x 8
			recArr = new Rect [totCnt];
			sucTick = new int [totCnt];
			explored = new int [totCnt];
			recUndo = new int [totCnt];
			
			lastUndoPos = 0;
			
			for (int j = 0;j < totCnt;j++)
				{
				recArr[j] = new Rect ();
				explored[j] = 0;
				sucTick[j] = 0;
				recUndo[j] = -1; // no undo at that position
				}
			
			// Painting rectangles, indexed [row][column], refreshed on every draw below.
			pos = new Rect[8][8];
			for(int j = 0;j < 8;j++)		// rows
				for(int i = 0;i < 8;i++)	// cols
					  pos[j][i] = new Rect();
			}
		
		// The shadow layer stays set on this paint for the grid lines and squares drawn after it.
		paint.setShadowLayer(5, 6, 7, Color.GREEN);
		
		// grid lines
		int i;
		// Nine horizontal lines at y = boxHeight times 1 to 9. The extra call after the loop, with
		// i = 8, draws the bottom edge.
		for(i=0;i<8;i++)		// Y coordinate, row number
			canvas.drawLine(1,(i+1)*boxHeight,W-6,(i+1)*boxHeight, paint);
		canvas.drawLine(1,(i+1)*boxHeight,W-6,(i+1)*boxHeight, paint);
		// Nine vertical lines at x = boxWidth times 0 to 8, running from the top of board row 0
		// down to H - 11.
		for(i=0;i<8;i++)		// X coordinate, col number
			canvas.drawLine(boxWidth*i,boxHeight,boxWidth*i,H-11, paint);
		canvas.drawLine(boxWidth*i,boxHeight,boxWidth*i,H-11, paint);
		
		// board squares
		int colorFlag = 0;	// white
		int colorFlag2 = 0;	// white
		// colorFlag2 flips at column 0 of each row and seeds colorFlag, which then flips on each
		// column. As a result, square (row, column) is white when row + column is even, so (0,0)
		// is white and (1,0) is black.
		for(i=0;i<8;i++)
			{
			for(int j=0;j<8;j++)
				{
				int gap = 4;
				// Positions are rebuilt from the box size on every draw, so a resize or rotation
				// moves the hit areas too.
				pos[i][j].left = j*boxWidth+gap;
				pos[i][j].right = (j+1)*boxWidth-gap;
				pos[i][j].top = (i+1)*boxHeight+gap;
				pos[i][j].bottom = (i+2)*boxHeight-gap;
				
				int CNT = i*8+j;
				
				gap=0;
				// recArr gets the same cell bounds with no inset, so taps on the gray borders
				// still land in a cell.
				recArr[CNT].left = j*boxWidth+gap;
				recArr[CNT].right = (j+1)*boxWidth-gap;
				recArr[CNT].top = (i+1)*boxHeight+gap;
				recArr[CNT].bottom = (i+2)*boxHeight-gap;
				
				if (j%8 == 0)
					{
					if (colorFlag2 == 0)
						{
						colorFlag2 = 1;
						colorFlag = 1;
						paint.setColor(Color.WHITE);
						canvas.drawRect(pos[i][j], paint);
						}
					else if (colorFlag2 == 1)
						{
						colorFlag2 = 0;
						colorFlag = 0;
						paint.setColor(Color.BLACK);
						canvas.drawRect(pos[i][j], paint);
						}
					}
				else
					{
					if (colorFlag == 0)
						{
						colorFlag = 1;
						paint.setColor(Color.WHITE);
						canvas.drawRect(pos[i][j], paint);
						}
					else if (colorFlag == 1)
						{
						colorFlag = 0;
						paint.setColor(Color.BLACK);
						canvas.drawRect(pos[i][j], paint);
						}
					}
				}
			}
		
		// After a rebuild the count starts at 0, and the first placement brings it to 1.
		if (START == 0)	
			{
			alreadyExplored = 0;
			START = 1;
			}
			
		// The current cell is also marked explored, so the loop below paints the visited image
		// over it. The second drawKnight call puts the green knight back on top.
		if (initPos != -1)
			{
			drawKnight(paint,initPos,canvas,boxWidth,boxHeight);
			}

		paint.setColor(Color.BLUE);
		
		for (i=0;i<totCnt;i++)
			if (explored[i] == 1)
				{
				paint.setColor(Color.RED);
				drawVisitedKnight(paint,i,canvas,boxWidth,boxHeight);
				}
		
		paint.setColor(Color.BLUE);
		// Hints are drawn last, so the dots sit above all bitmaps.
		if (initPos != -1)
			{
			drawKnight(paint,initPos,canvas,boxWidth,boxHeight);
			drawHints(initPos,canvas,paint);
			}
		
		// Display current progress of moves
		paint.setColor(Color.CYAN);
		paint.setTextSize(32);
		
		// Shows "[64-n]", where n is the number of visited cells.
		canvas.drawText("["+toBeExplored+"-"+alreadyExplored+"]", 330, 50,paint);
		
		} // end of OnDraw

	/**
	 * A switch to landscape or portrait drops every cached knight bitmap, so the next draw decodes
	 * and scales them again to the new box size.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
		{
		super.onConfigurationChanged(newConfig);
		
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
			bmp = null;
			bmp1 = null;
			resizedBitmap = null;
			resizedBitmap1 = null;
			invalidate();
			}
		else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
			bmp = null;
			bmp1 = null;
			resizedBitmap = null;
			resizedBitmap1 = null;
			invalidate();
			}
		
		}
	
	
	}
