/*
 * Delayed task that makes the given text view visible and only then calls main.maybeStorm, so the
 * text is shown before that step runs.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

public class MainShowRunnable implements Runnable {
	public final Main main;
	public final TextView textView;

	public MainShowRunnable(Main main, TextView textView) {
		super();
		this.main = main;
		this.textView = textView;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void run() {
		this.textView.setVisibility(View.VISIBLE);
		this.main.maybeStorm();
	}
}
