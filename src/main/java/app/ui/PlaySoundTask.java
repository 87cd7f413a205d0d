/*
 * When run, it plays the sound at soundIds[1] at full left and right volume, normal rate, with no
 * looping.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class PlaySoundTask implements Runnable {
	public final Main activity;
	
	public PlaySoundTask(Main activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
	}
}
