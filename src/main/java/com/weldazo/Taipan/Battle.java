/*
 * Runs a sea battle screen as an Android activity: onCreate sizes a grid of two rows of five enemy
 * slots from the screen width, draws onto an offscreen bitmap shown in an ImageView, marks up to
 * ten slots live and loads the sounds. The battle then advances as a chain of delayed steps. Each
 * method shows a message and posts a BattleStepRunnable or ShotRunnable with a step or mode code,
 * and the listener classes call back into these public methods. Shared state is the shipGrid
 * occupancy and hull flags, shipHealth, shotsFired and the counts copied from GlobalVars, which
 * onEscaped, onAllSunk and beginRetreat write back.
 */
package com.weldazo.Taipan;

import util.FontHelper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

import app.battle.listeners.BattleButtonListener;
import app.battle.listeners.BattleClickListener;
import app.battle.listeners.BattleStepRunnable;
import app.battle.listeners.ColorInvertTask;
import app.battle.listeners.ShotRunnable;

public class Battle extends Activity {

	/**
	 * Static, so the listener classes and a later instance see the same pool; onCreate replaces it
	 * and onPause releases it only while GlobalVars.gameActive is true.
	 */
	public static SoundPool soundPool;
	/**
	 * ARGB bitmap sized screenWidth by screenHeight that screenCanvas draws into; it is handed to
	 * screenView again after each change.
	 */
	public Bitmap screenBitmap;
	public ImageView screenView;
	/**
	 * Destination rectangles for enemy slots 1 to 5 in the top row and, on the next line, 6 to 10
	 * in the bottom row, all built in onCreate.
	 */
	public Rect slotRect1, slotRect2, slotRect3, slotRect4, slotRect5;
	public Rect slotRect6, slotRect7, slotRect8, slotRect9, slotRect10;
	public Canvas screenCanvas;
	public Bitmap enemyBitmap, cannonBitmap;
	/**
	 * Damage overlays drawn over a slot in fireVolley; hullBitmapN is drawn when shipGrid[slot][N]
	 * is set.
	 */
	public Bitmap hullBitmap1, hullBitmap2, hullBitmap3, hullBitmap4, hullBitmap5;
	public Bitmap hullBitmap6, hullBitmap7, hullBitmap8, hullBitmap9, hullBitmap10, hullBitmap11;

	public int screenWidth;
	public int screenHeight;
	/**
	 * tileSize is the side of a square slot and gapWidth the space between columns; both come from
	 * the screen width in onCreate.
	 */
	public int tileSize;
	public int gapWidth;
	/**
	 * rowTop and rowTopSecond are the y of the two slot rows; the columnNX values are the left
	 * edges of slots 2-5 and 7-10, with slots 1 and 6 at x 0.
	 */
	public int rowTop;
	public int rowTopSecond;
	public int column2X;
	public int column3X;
	public int column4X;
	public int column5X;
	public int column7X;
	public int column8X;
	public int column9X;
	public int column10X;
	/**
	 * shotsFired counts shots in the current volley, up to gunCount, and is reset to 0 when the
	 * volley ends. sunkCount is read for the volley message but is not assigned in this class.
	 */
	public int shotsFired;
	public int sunkCount;
	
	public TextView statusText;
	/**
	 * Milliseconds between battle steps. onCreate lowers defaultDelay to 425 when
	 * GlobalVars.gameSpeed is set, but stepDelay keeps 850 until updateSeaworthiness copies
	 * defaultDelay into it.
	 */
	public int defaultDelay = 850;
	public int stepDelay = defaultDelay;
	/**
	 * Rows are slots 1 to 10. Column 0 marks a live enemy in the slot, and columns 1 to 11 mark
	 * which hull overlays have been drawn for it; rows 0 and 11 are not used by the code here.
	 */
	public final boolean[][] shipGrid = new boolean[12][12];
	public boolean ordersChanged;
	/**
	 * savedStats[1..4] hold the four GlobalVars holds as they were in onCreate, and beginRetreat
	 * writes them back; index 0 is unused.
	 */
	public final int[] savedStats = new int[5];
	/**
	 * Remaining strength per slot, indexed 1 to 10; a value below 1 on a live slot makes
	 * fireVolley roll a fresh strength before it shoots.
	 */
	public final int[] shipHealth = new int[11];
	/**
	 * These are copied from GlobalVars when the activity is constructed. onEscaped and onAllSunk
	 * write gunCount and damage back.
	 */
	public int enemyCount = GlobalVars.pirateCount, gunCount = GlobalVars.guns;
	public int damage = GlobalVars.damage, scoreBonus = 1, runAttempts = 1;
	/**
	 * Chosen order: 0 means none yet, 1 to 3 index the names in showOrders, and -1 makes
	 * awaitOrders call finish.
	 */
	public int currentOrder = 0;
	/**
	 * Amount typed on the digit pad; appendCashDigit builds it and bindButtons clears it.
	 */
	public long cashInput = 0;
	public boolean ordersReady = false;
	public final int gameDifficulty = GlobalVars.battleType, shipSize = GlobalVars.shipSize;
	public final int currentYear = GlobalVars.year;
	/**
	 * Ids returned by SoundPool.load, filled in onCreate in a fixed order that every play call
	 * here indexes into.
	 */
	public final int[] soundIds = new int[12];
	// The listeners play the same array under this name.
	public final int[] myButtonSounds = soundIds;
	public final boolean soundEnabled = GlobalVars.sound;
	public final boolean keySoundEnabled = GlobalVars.keySound;
	public final boolean altSoundSet = GlobalVars.battleSound;
	public final boolean altCargoNames = GlobalVars.cargo;

	/**
	 * Returns a value from 0 to aCap - 1. It draws 20 values with nextInt and returns one of them,
	 * picked by a second Random, so the range is the same as for a single nextInt call. aCap must
	 * be positive or nextInt throws IllegalArgumentException.
	 */
	public static int randomBelow(final int aCap) {
		final int[] values = new int[20];
		Random random = new Random();
		int randomIndex;
		for (randomIndex = 0; randomIndex < 20; randomIndex++) {
			values[randomIndex] = random.nextInt(aCap);
		}
		Random selector = new Random();
		randomIndex = selector.nextInt(20);
		return values[randomIndex];
	}

	/**
	 * Puts the cargo holds back to their values from the start of the battle and raises scoreBonus
	 * by aDuration / 10 plus the current runAttempts. The post-increment adds the old value, so a
	 * first run adds 1 and a second adds 2. It then swaps the order buttons for the result panel
	 * and posts step 15.
	 */
	public final void beginRetreat(final long aDuration) {
		GlobalVars.hold1 = savedStats[1];
		GlobalVars.hold2 = savedStats[2];
		GlobalVars.hold3 = savedStats[3];
		GlobalVars.hold4 = savedStats[4];
		scoreBonus += (int) (aDuration / 10);
		((RelativeLayout) findViewById(R.id.rl_battleresult)).setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.rl_pbattlebuttons)).setVisibility(View.GONE);
		((RelativeLayout) findViewById(R.id.rl_combatbuttons)).setVisibility(View.GONE);
		statusText.setText("Let's hope we lose 'em, Taipan!");
		scoreBonus += runAttempts++;
		Handler retreatHandler = new Handler();
		retreatHandler.postDelayed(new BattleStepRunnable(this, 15), stepDelay);
	}

	/**
	 * Live slots 1 to 10 are counted first so that, when every slot is empty, spawnEnemies refills
	 * the grid before enemy-fire step 5 is posted.
	 */
	public final void enemyFire() {
		int aliveCount = 0;
		int scan = 1;
		while (scan <= 10) {
			if (shipGrid[scan][0]) {
				aliveCount++;
			}
			scan++;
		}
		if (aliveCount == 0) {
			spawnEnemies();
		}
		((TextView) findViewById(R.id.tv_main_p2)).setText("They're firing on us, Taipan!");
		int targetHit = 5;
		Handler enemyHandler = new Handler();
		enemyHandler.postDelayed(new BattleStepRunnable(this, targetHit), stepDelay);
	}

	/**
	 * Plays the escape sound (index 11 with the alternate set, else 1), copies gunCount and damage
	 * back to GlobalVars, marks the game active and posts step 3 after a fixed two seconds instead
	 * of stepDelay.
	 */
	public final void onEscaped() {
		((TextView) findViewById(R.id.tv_main_p2)).setText("We got away from 'em, Taipan!!");
		if (soundEnabled) {
			if (altSoundSet) {
				soundPool.play(soundIds[11], 1, 1, 0, 0, 1);
			} else {
				soundPool.play(soundIds[1], 1, 1, 0, 0, 1);
			}
		}
		GlobalVars.guns = gunCount;
		GlobalVars.damage = damage;
		GlobalVars.gameActive = true;
		Handler finishHandler = new Handler();
		finishHandler.postDelayed(new BattleStepRunnable(this, 3), 2000);
	}

	/**
	 * Fires one shot per call and reschedules itself through step 11 until shotsFired reaches
	 * gunCount or enemyCount is 0. The else branch then resets shotsFired, reports the sinkings
	 * and posts step 12.
	 */
	public final void fireVolley() {
		int targetSlot;
		int shipCount = 0;
		int scanIndex = 1;
		if (shotsFired < gunCount && enemyCount > 0) {
			int validSlots[] = new int[11];
			// validSlots is filled from index 1, so live slots 3 and 7 give validSlots[1] = 3,
			// validSlots[2] = 7 and shipCount = 2.
			while (scanIndex < 11) {
				if (shipGrid[scanIndex][0]) {
					shipCount++;
					validSlots[shipCount] = scanIndex;
					int shipStrength = shipHealth[scanIndex];
					if (shipStrength < 1) {
						// A fresh strength grows with the year: for currentYear 1861 the cap is
						// 30, so the strength is 20 to 49; for 1870 the cap is 120 and the
						// strength is 20 to 139.
						shipStrength = randomBelow(10 * (currentYear - 1860) + 20) + 20;
						shipHealth[scanIndex] = shipStrength;
					}
				}
				scanIndex++;
			}
			if (shipCount > 0) {
				// randomBelow(shipCount) + 1 keeps the index in 1..shipCount, matching how
				// validSlots was filled.
				targetSlot = validSlots[randomBelow(shipCount) + 1];
				// Both values pick a hull overlay number from 1 to 11, so each hit marks one or
				// two overlays. Every marked overlay is then drawn over the slot, which layers
				// earlier damage as well.
				final int facingRow = randomBelow(11) + 1;
				final int columnIndex = randomBelow(11) + 1;
				shipGrid[targetSlot][facingRow] = true;
				shipGrid[targetSlot][columnIndex] = true;
				// Entry 0 is null so that slot numbers index the array directly.
				Rect[] slotRects = {null, slotRect1, slotRect2, slotRect3, slotRect4, slotRect5, slotRect6, slotRect7, slotRect8, slotRect9, slotRect10};
				if (shipGrid[targetSlot][1]) {
					screenCanvas.drawBitmap(hullBitmap1, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][2]) {
					screenCanvas.drawBitmap(hullBitmap2, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][3]) {
					screenCanvas.drawBitmap(hullBitmap3, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][4]) {
					screenCanvas.drawBitmap(hullBitmap4, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][5]) {
					screenCanvas.drawBitmap(hullBitmap5, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][6]) {
					screenCanvas.drawBitmap(hullBitmap6, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][7]) {
					screenCanvas.drawBitmap(hullBitmap7, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][8]) {
					screenCanvas.drawBitmap(hullBitmap8, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][9]) {
					screenCanvas.drawBitmap(hullBitmap9, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][10]) {
					screenCanvas.drawBitmap(hullBitmap10, null, slotRects[targetSlot], null);
				}
				if (shipGrid[targetSlot][11]) {
					screenCanvas.drawBitmap(hullBitmap11, null, slotRects[targetSlot], null);
				}
				screenView.setImageBitmap(screenBitmap);
				final int pixelCount = tileSize * tileSize;
				final int[] pixelData = new int[pixelCount];
				// Left edge for each slot number; slots 1 and 6 both start at x 0, so they share
				// offset 0.
				final int[] rowOffsets = new int[11];
				rowOffsets[0] = 0;
				rowOffsets[1] = 0;
				rowOffsets[2] = column2X;
				rowOffsets[3] = column3X;
				rowOffsets[4] = column4X;
				rowOffsets[5] = column5X;
				rowOffsets[6] = 0;
				rowOffsets[7] = column7X;
				rowOffsets[8] = column8X;
				rowOffsets[9] = column9X;
				rowOffsets[10] = column10X;
				int slotX = rowOffsets[targetSlot];
				int slotY = rowTop;
				if (targetSlot > 5) {
					slotY = rowTopSecond;
				}
				// The flash is skipped when the tile would pass the right edge of the bitmap,
				// because getPixels and setPixels reject a region outside the bitmap.
				if (slotX + tileSize <= screenBitmap.getWidth()) {
					screenBitmap.getPixels(pixelData, 0, tileSize, slotX, slotY, tileSize, tileSize);
					// Flash the hit tile by swapping its green and black pixels
					for (int i = 0; i < pixelCount; i++) {
						int pixelColor = pixelData[i];
						if (pixelColor == Color.GREEN) {
							pixelData[i] = Color.BLACK;
						} else if (pixelColor == Color.BLACK) {
							pixelData[i] = Color.GREEN;
						}
					}
					screenBitmap.setPixels(pixelData, 0, tileSize, slotX, slotY, tileSize, tileSize);
					screenView.setImageBitmap(screenBitmap);
					// ColorInvertTask gets the same tile position and size and runs 50 ms after
					// this flash.
					new Handler().postDelayed(new ColorInvertTask(this, pixelCount, slotX, slotY), 50);
				}
				shotsFired++;
				// A hit removes 10 to 39 strength; a slot with 25 left sinks on any roll of 15 or
				// more from randomBelow(30).
				shipHealth[targetSlot] -= randomBelow(30) + 10;
				if (soundEnabled && altSoundSet) {
					int soundIndex = randomBelow(3);
					soundPool.play(soundIds[soundIndex + 3], 1, 1, 0, 0, 1);
				}
			} else {
				// With no live slot there is no target, so slot 0 is used and the shipHealth
				// checks below read entry 0, which no code here assigns.
				targetSlot = 0;
			}
			// Column 0 is cleared right away, so later scans skip the slot before ShotRunnable
			// mode 1 runs 50 ms later.
			if (shipHealth[targetSlot] <= 0 && targetSlot != 0) {
				shipGrid[targetSlot][0] = false;
				new Handler().postDelayed(new ShotRunnable(this, targetSlot, 1), 50);
			}
			// An empty grid with shots still left brings in new enemies instead of ending the
			// volley.
			if (shipCount == 0) {
				if (enemyCount > 0 && shotsFired < gunCount) {
					spawnEnemies();
				} else {
					shotsFired = gunCount;
				}
			}
			// When the shot sinks its target, step 11 is not posted here; only a surviving target
			// or an empty grid schedules the next shot.
			if (shipHealth[targetSlot] > 0 || shipCount == 0) {
				Handler continueHandler = new Handler();
				continueHandler.postDelayed(new BattleStepRunnable(this, 11), stepDelay);
			}
		} else {
			// Resetting the count readies shotsFired for the next volley.
			shotsFired = 0;
			if (sunkCount > 0) {
				statusText.setText("Sunk " + sunkCount + " of the buggers, Taipan!");
				if (soundEnabled && !altSoundSet) {
					soundPool.play(soundIds[0], 1, 1, 0, 0, 1);
				}
			} else {
				statusText.setText("Hit 'em, but didn't sink 'em, Taipan!");
			}
			Handler volleyResultHandler = new Handler();
			volleyResultHandler.postDelayed(new BattleStepRunnable(this, 12), stepDelay);
		}
	}

	/**
	 * With no order chosen yet it prompts the player, plays the orders sound and sets ordersReady.
	 * Once currentOrder is nonzero it posts step 0 after stepDelay instead.
	 */
	public final void awaitOrders() {
		if (currentOrder == -1) finish();
		if (currentOrder == 0) {
			statusText.setText("Taipan, what shall we do??");
			if (soundEnabled) {
				if (altSoundSet) {
					soundPool.play(soundIds[7], 1, 1, 0, 0, 1);
				} else {
					soundPool.play(soundIds[2], 1, 1, 0, 0, 1);
				}
			}
			ordersReady = true;
		} else {
			Handler orderHandler = new Handler();
			int targetHit = 0;
			orderHandler.postDelayed(new BattleStepRunnable(this, targetHit), stepDelay);
		}
	}

	/**
	 * Builds the number one digit at a time: 12 followed by 3 gives 120 + 3 = 123. A zero value is
	 * replaced by the digit, so leading zeros never appear.
	 */
	public final void appendCashDigit(final int digit) {
		String input = cashInput + "";
		// The limit is on the decimal string, so at most ten characters are kept, which stays well
		// inside the long range.
		if (input.length() == 10) {
			return;
		}
		if (cashInput != 0) {
			cashInput = cashInput * 10;
			// The sign decides whether the digit is added or subtracted, so a negative value grows
			// away from zero the same way a positive one does.
			if (cashInput > 0) {
				cashInput += digit;
			} else {
				cashInput -= digit;
			}
		} else {
			cashInput = digit;
		}
		((TextView) findViewById(R.id.bankEditText)).setText(cashInput + "");
	}

	/**
	 * Hides the order buttons, shows the result panel and posts step 1 after stepDelay.
	 */
	public final void showNothingThere() {
		statusText.setText("Theres Nothing there, Taipan!");
		((RelativeLayout) findViewById(R.id.rl_pbattlebuttons)).setVisibility(View.GONE);
		((RelativeLayout) findViewById(R.id.rl_battleresult)).setVisibility(View.VISIBLE);
		Handler nothingHandler = new Handler();
		int targetHit = 1;
		nothingHandler.postDelayed(new BattleStepRunnable(this, targetHit), stepDelay);
	}

	/**
	 * Shows the message and posts step 4 after stepDelay.
	 */
	public final void cantEscape() {
		((TextView) findViewById(R.id.tv_main_p2)).setText("Can't lose 'em!!");
		int targetHit = 4;
		Handler escapeHandler = new Handler();
		escapeHandler.postDelayed(new BattleStepRunnable(this, targetHit), stepDelay);
	}

	/**
	 * Tops up the grid to min(enemyCount, 10) live slots by filling the lowest-numbered empty
	 * slots. For enemyCount 7 with 4 slots live, 6 are empty and 7 - 4 = 3 are deployed, with
	 * ShotRunnable mode 0 posted at 75, 150 and 225 ms.
	 */
	public final void spawnEnemies() {
		int availableCount = 0;
		final int spawnCount;
		final int[] vacantRows = new int[11];
		int rowIndex = 1;
		if (enemyCount > 10) {
			spawnCount = 10;
		} else {
			// With ten or fewer enemies left, every one fits on the grid, so the tv_budgecount
			// view, which onCreate shows only above ten, is hidden.
			spawnCount = enemyCount;
			((TextView) findViewById(R.id.tv_budgecount)).setVisibility(View.GONE);
		}
		while (rowIndex <= 10) {
			if (!shipGrid[rowIndex][0]) {
				availableCount++;
				vacantRows[availableCount] = rowIndex;
			}
			rowIndex++;
		}
		int occupiedCount = 10 - availableCount;
		int deployCount = spawnCount - occupiedCount;
		// When the live slots already meet the target count, nothing is added.
		if (deployCount < 1) {
			return;
		}
		// The increment lets the < test below cover indexes 1 through the deploy count.
		deployCount++;
		rowIndex = 1;
		while (rowIndex < deployCount) {
			shipGrid[vacantRows[rowIndex]][0] = true;
			new Handler().postDelayed(new ShotRunnable(this, vacantRows[rowIndex], 0), 75 * rowIndex);
			rowIndex++;
		}
	}

	/**
	 * currentOrder must be 0 to 3 here; 0 shows the prefix with an empty name.
	 */
	public final void showOrders() {
		String[] orderNames = {"", "Fight", "Run", "Throw cargo"};
		String orderText = "Your orders are to:  " + orderNames[currentOrder];
		((TextView) findViewById(R.id.tv_main_p5)).setText(orderText);
	}

	/**
	 * Draws the enemy image into the slot for row 1 to 10. Any other value draws nothing but still
	 * refreshes the view.
	 */
	public final void drawEnemyAt(int row) {
		if (row == 1) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect1, null);
		}
		if (row == 2) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect2, null);
		}
		if (row == 3) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect3, null);
		}
		if (row == 4) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect4, null);
		}
		if (row == 5) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect5, null);
		}
		if (row == 6) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect6, null);
		}
		if (row == 7) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect7, null);
		}
		if (row == 8) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect8, null);
		}
		if (row == 9) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect9, null);
		}
		if (row == 10) {
			screenCanvas.drawBitmap(enemyBitmap, null, slotRect10, null);
		}
		screenView.setImageBitmap(screenBitmap);
	}

	/**
	 * Resets stepDelay to defaultDelay and shows the ship's condition. It then posts step 18 at 90
	 * percent of the delay and step 19 at the full delay, for example at 765 ms and 850 ms.
	 */
	public final void updateSeaworthiness() {
		stepDelay = defaultDelay;
		int damagePercent;
		String[] conditionLabels = {"Critical", "Poor", "Fair", "Good", "Prime", "Perfect"};
		// For damage 30 and shipSize 100, the score is 70, giving label index 3
		// ("Good"). A negative score is clamped to 0 and also zeroes scoreBonus.
		int conditionScore = 100 - (int) ((float) damage / shipSize * 100F);
		// The cast truncates, so damage 1 on shipSize 60 gives 1.66, cast to 1, a score of 99 and
		// the label "Prime"; only zero damage reaches "Perfect".
		if (conditionScore < 0) {
			damagePercent = 0;
			scoreBonus = damagePercent;
		} else {
			damagePercent = conditionScore;
		}
		// The label index stays within 0 to 5 only while damagePercent is at most 100, that is,
		// while damage is not negative.
		String statusMessage = "Current sea worthiness:   " + conditionLabels[damagePercent / 20] + " (" + damagePercent + "%)";
		statusText.setText(statusMessage);
		int delayValue = stepDelay * 90 / 100;
		Handler statusHandler = new Handler();
		statusHandler.postDelayed(new BattleStepRunnable(this, 18), delayValue);
		statusHandler.postDelayed(new BattleStepRunnable(this, 19), stepDelay);
	}

	/**
	 * Wires the digit pad, clear, done, repair and powder buttons, and passes mode to the two
	 * BattleButtonListener buttons. The digit codes are 2 to 7 and 9 to 12, skipping 8, which
	 * onCreate gives to the throw-cargo button, so codes must stay distinct across both methods.
	 */
	public final void bindButtons(int mode) {
		Button repairButton = (Button) findViewById(R.id.cmd_trErepair);
		Button powderButton = (Button) findViewById(R.id.cmd_trEgun);
		TextView cashInputDisplay = (TextView) findViewById(R.id.bankEditText);
		Button digit1Btn = (Button) findViewById(R.id.but_1);
		Button digit2Btn = (Button) findViewById(R.id.but_2);
		Button digit3Btn = (Button) findViewById(R.id.but_3);
		Button digit4Btn = (Button) findViewById(R.id.but_4);
		Button digit5Btn = (Button) findViewById(R.id.but_5);
		Button digit6Btn = (Button) findViewById(R.id.but_6);
		Button digit7Btn = (Button) findViewById(R.id.but_7);
		Button digit8Btn = (Button) findViewById(R.id.but_8);
		Button digit9Btn = (Button) findViewById(R.id.but_9);
		Button digit0Btn = (Button) findViewById(R.id.but_0);
		Button clearBtn = (Button) findViewById(R.id.but_clear);
		Button doneBtn = (Button) findViewById(R.id.but_del);
		// Clears any amount left from an earlier entry before the pad is rebound.
		cashInputDisplay.setText("");
		cashInput = 0;
		digit1Btn.setOnClickListener(new BattleClickListener(this, 2));
		digit2Btn.setOnClickListener(new BattleClickListener(this, 3));
		digit3Btn.setOnClickListener(new BattleClickListener(this, 4));
		digit4Btn.setOnClickListener(new BattleClickListener(this, 5));
		digit5Btn.setOnClickListener(new BattleClickListener(this, 6));
		digit6Btn.setOnClickListener(new BattleClickListener(this, 7));
		digit7Btn.setOnClickListener(new BattleClickListener(this, 9));
		digit8Btn.setOnClickListener(new BattleClickListener(this, 10));
		digit9Btn.setOnClickListener(new BattleClickListener(this, 11));
		digit0Btn.setOnClickListener(new BattleClickListener(this, 12));
		clearBtn.setOnClickListener(new BattleClickListener(this, 13));
		doneBtn.setOnClickListener(new BattleButtonListener(this, mode, 0));
		repairButton.setOnClickListener(new BattleButtonListener(this, mode, 1));
		powderButton.setOnClickListener(new BattleClickListener(this, 14));
	}

	/**
	 * Works like onEscaped, but the pause before step 14 is two seconds only with the alternate
	 * sound set and defaultDelay otherwise.
	 */
	public final void onAllSunk() {
		statusText.setText("We got 'em all, Taipan!");
		int pauseLength = defaultDelay;
		if (soundEnabled) {
			if (altSoundSet) {
				soundPool.play(soundIds[11], 1, 1, 0, 0, 1);
				pauseLength = 2000;
			} else {
				soundPool.play(soundIds[0], 1, 1, 0, 0, 1);
			}
		}
		GlobalVars.damage = damage;
		GlobalVars.guns = gunCount;
		GlobalVars.gameActive = true;
		int targetHit = 14;
		Handler goodHandler = new Handler();
		goodHandler.postDelayed(new BattleStepRunnable(this, targetHit), pauseLength);
	}

	/**
	 * Back is ignored, so the battle is left only through its own steps.
	 */
	@Override
	public final void onBackPressed() {
		//do nothing
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_battle);
		View rootView = findViewById(R.id.rl_battle);
		FontHelper.applyFont(rootView, getAssets());
		// Up to three sounds play at once; the load order below fixes the soundIds indexes used
		// throughout.
		soundPool = new SoundPool.Builder()
			.setMaxStreams(3)
			.build();
		soundIds[0] = soundPool.load(this, R.raw.shipsunk, 1);
		soundIds[1] = soundPool.load(this, R.raw.lostthem, 1);
		soundIds[2] = soundPool.load(this, R.raw.orders, 1);
		soundIds[3] = soundPool.load(this, R.raw.sound4, 1);
		soundIds[4] = soundPool.load(this, R.raw.sound5, 1);
		soundIds[5] = soundPool.load(this, R.raw.sound6, 1);
		soundIds[6] = soundPool.load(this, R.raw.enemyfire, 1);
		soundIds[7] = soundPool.load(this, R.raw.battleorders, 1);
		soundIds[8] = soundPool.load(this, R.raw.gunned, 1);
		soundIds[9] = soundPool.load(this, R.raw.hull, 1);
		soundIds[10] = soundPool.load(this, R.raw.broadsides, 1);
		soundIds[11] = soundPool.load(this, R.raw.wonbattle, 1);
		if (GlobalVars.gameSpeed) {
			defaultDelay = 425;
		}
		// The root view's tag names the layout variant the system picked for this screen; the tag
		// must be set or toString fails on null.
		String layoutTag = rootView.getTag().toString();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		ImageView scaledImage = findViewById(R.id.iv_combatScreen);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scaledImage.getLayoutParams();
		// The height comes from the combat image's layout params instead of the display, so the
		// bitmap matches the view.
		screenHeight = layoutParams.height;
		// The slots take 91.66 percent of the width as five tiles, and the rest is split into four
		// gaps. For width 1080, slotWidth is 990, gapWidth is 90 / 4 = 22 and tileSize is 198, a
		// total of 1078.
		if (layoutTag.equals("std")) {
			int totalGapWidth = Math.round(screenWidth * 0.9166F);
			gapWidth = (screenWidth - totalGapWidth) / 4;
			float result = (float) totalGapWidth / 5;
			tileSize = Math.round(result);
        }
		if (layoutTag.equals("sw360")) {
			int slotWidth = Math.round(screenWidth * 0.9166F);
			gapWidth = (screenWidth - slotWidth) / 4;
			float result = (float) slotWidth / 5;
			tileSize = Math.round(result);
		}
		// The larger layouts floor the tile size instead of rounding it, so five tiles never
		// exceed slotWidth.
		if (layoutTag.equals("sw600")) {
			int slotWidth = Math.round(screenWidth * 0.9166F);
			gapWidth = (screenWidth - slotWidth) / 4;
			int result = (int) (float) Math.floor((float) slotWidth / 5);
			tileSize = result;
		}
		if (layoutTag.equals("sw800")) {
			int slotWidth = Math.round(screenWidth * 0.9166F);
			gapWidth = (screenWidth - slotWidth) / 4;
			int result = (int) (float) Math.floor((float) slotWidth / 5);
			tileSize = result;
		}
		// Rounding the tile up can push five tiles plus four gaps past the width. Taking one pixel
		// from each gap removes 4 pixels, more than rounding can add.
		if (tileSize * 5 + gapWidth * 4 > screenWidth) {
			gapWidth--;
		}
		TextView bigTextView = (TextView) findViewById(R.id.tv_budgecount);
		ViewGroup.MarginLayoutParams bigTextLayoutParams = (ViewGroup.MarginLayoutParams) bigTextView.getLayoutParams();
		float textSizeValue = bigTextView.getTextSize();
		int textHeightOffset = (int) textSizeValue;
		// rowTop equals tileSize, so this is rowTopSecond minus the text size, which places the
		// counter text just above the second row.
		bigTextLayoutParams.topMargin = tileSize + (int) (tileSize * 1.5) - textHeightOffset;
		screenView = (ImageView) findViewById(R.id.iv_combatScreen);
		screenBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		screenCanvas = new Canvas(screenBitmap);
		enemyBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.enemy);
		cannonBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cannons);
		hullBitmap1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull1);
		hullBitmap2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull2);
		hullBitmap3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull3);
		hullBitmap4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull4);
		hullBitmap5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull5);
		hullBitmap6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull6);
		hullBitmap7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull7);
		hullBitmap8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull8);
		hullBitmap9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull9);
		hullBitmap10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull10);
		hullBitmap11 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hull11);
		// The top row sits at y = tileSize and the second row 1.5 tiles lower, and columns step by
		// tileSize + gapWidth. With tileSize 198 and gap 22 the x values are 0, 220, 440, 660 and
		// 880, and the rows start at 198 and 495.
		rowTop = tileSize;
		slotRect1 = new Rect(0, rowTop, tileSize, rowTop + tileSize);
		column2X = tileSize + gapWidth;
		slotRect2 = new Rect(column2X, rowTop, column2X + tileSize, rowTop + tileSize);
		column3X = column2X + tileSize + gapWidth;
		slotRect3 = new Rect(column3X, rowTop, column3X + tileSize, rowTop + tileSize);
		column4X = column3X + tileSize + gapWidth;
		slotRect4 = new Rect(column4X, rowTop, column4X + tileSize, rowTop + tileSize);
		column5X = column4X + tileSize + gapWidth;
		slotRect5 = new Rect(column5X, rowTop, column5X + tileSize, rowTop + tileSize);
		rowTopSecond = rowTop + (int) (tileSize * 1.5);
		slotRect6 = new Rect(0, rowTopSecond, tileSize, rowTopSecond + tileSize);
		column7X = tileSize + gapWidth;
		slotRect7 = new Rect(column7X, rowTopSecond, column7X + tileSize, rowTopSecond + tileSize);
		column8X = column7X + tileSize + gapWidth;
		slotRect8 = new Rect(column8X, rowTopSecond, column8X + tileSize, rowTopSecond + tileSize);
		column9X = column8X + tileSize + gapWidth;
		slotRect9 = new Rect(column9X, rowTopSecond, column9X + tileSize, rowTopSecond + tileSize);
		column10X = column9X + tileSize + gapWidth;
		slotRect10 = new Rect(column10X, rowTopSecond, column10X + tileSize, rowTopSecond + tileSize);
		// The first min(enemyCount, 10) slots are marked live, and ShotRunnable mode 2 is posted
		// for each, 75 ms apart.
		int initialDelay = 75;
		int spawnCount = enemyCount;
		if (spawnCount > 10) {
			spawnCount = 10;
		}
		int shipIndex = 1;
		while (shipIndex <= spawnCount) {
			shipGrid[shipIndex][0] = true;
			new Handler().postDelayed(new ShotRunnable(this, shipIndex, 2), initialDelay * shipIndex);
			shipIndex++;
		}
		if (enemyCount > 10) {
			((TextView) findViewById(R.id.tv_budgecount)).setVisibility(View.VISIBLE);
		}
		// Pads the count to four characters for up to three digits: 7 gives "   7", 42 gives "
		// 42" and 150 gives " 150".
		String enemyCountString = " " + enemyCount;
		if (enemyCount < 100) {
			enemyCountString = "  " + enemyCount;
		}
		if (enemyCount < 10) {
			enemyCountString = "   " + enemyCount;
		}
		((TextView) findViewById(R.id.tv_bcount)).setText(enemyCountString);
		String gunCountLabel = gunCount + " guns";
		((TextView) findViewById(R.id.tv_gcount)).setText(gunCountLabel);
		Handler orderHandler = new Handler();
		// Step 17 runs only after onCreate returns, so statusText and the button listeners set
		// below are in place by then.
		orderHandler.postDelayed(new BattleStepRunnable(this, 17), stepDelay);
		// beginRetreat restores these values.
		savedStats[1] = GlobalVars.hold1;
		savedStats[2] = GlobalVars.hold2;
		savedStats[3] = GlobalVars.hold3;
		savedStats[4] = GlobalVars.hold4;
		final Button buttonFight = findViewById(R.id.cmd_tr0fight);
		final Button buttonRun = findViewById(R.id.cmd_tr0run);
		final Button buttonDump = findViewById(R.id.cmd_tr0throw);
		// ordersChanged starts true, except at gameLevel 2.
		ordersChanged = true;
		if (GlobalVars.gameLevel == 2) ordersChanged = false;
		statusText = (TextView) findViewById(R.id.tv_main_p2);
		buttonFight.setOnClickListener(new BattleClickListener(this, 0));
		buttonRun.setOnClickListener(new BattleClickListener(this, 1));
		buttonDump.setOnClickListener(new BattleClickListener(this, 8));
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Stores gameActive under "taipan"; when the game is not active it returns before touching
		// the sound pool.
		SharedPreferences prefStorage = this.getSharedPreferences("taipan", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefStorage.edit();
		prefEditor.putBoolean("gameActive", GlobalVars.gameActive);
		boolean continueActive = GlobalVars.gameActive;
		prefEditor.apply();
		if (!continueActive) {
			return;
		}
		if (soundEnabled) {
			soundPool.autoPause();
        }
		// release frees the static pool, and onCreate builds a new one.
		soundPool.release();
	}
}
