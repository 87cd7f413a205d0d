/*
 * Confirms the end of the game. It plays a key sound when enabled, hides the given layout and
 * writes the game-over message into the event text. It then schedules EndGameRunnable, which reads
 * main through this listener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class GameOverListener implements View.OnClickListener {
	public final Main main;
	public final RelativeLayout layout;

	public GameOverListener(Main main, RelativeLayout layout) {
		super();
		this.main = main;
		this.layout = layout;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onClick(View v) {
		if (this.main.soundEnabled && this.main.keySoundEnabled) {
			this.main.soundPool.play(this.main.soundIds[4], 1f, 1f, 0, 0, 1f);
		}
		final TextView promptText = (TextView) this.main.findViewById(R.id.eventText);
		this.layout.setVisibility(View.GONE);
		promptText.setText("Very well, Taipan, the game is over!");
		final Handler handler = new Handler();
		final EndGameRunnable endGame = new EndGameRunnable(this);
		// The wait is five times main.delay in milliseconds; for example, a delay of 400 gives
		// 2000 ms before EndGameRunnable runs.
		handler.postDelayed(endGame, this.main.delay * 5);
	}

}
