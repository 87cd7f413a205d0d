/*
 * Opens the third panel in place of the first two. After the key sound, played only when sound and
 * key sounds are enabled, it hides the first and second layouts, shows the third, and resets the
 * message to the str_opt text. Given the same three layouts, it is the mirror of
 * ReturnToTradeClick's panel swap.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class ShowMenuClick implements View.OnClickListener {
	public final Main activity;
	public final RelativeLayout firstLayout;
	public final RelativeLayout secondLayout;
	public final RelativeLayout thirdLayout;
	public final TextView message;
	
	public ShowMenuClick(Main activity, RelativeLayout first_layout, RelativeLayout second_layout, RelativeLayout third_layout, TextView message) {
		
		this.activity = activity;
		this.firstLayout = first_layout;
		this.secondLayout = second_layout;
		this.thirdLayout = third_layout;
		this.message = message;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.soundEnabled) {
			if (activity.keySoundEnabled) {
				activity.soundPool.play(activity.soundIds[4], 1, 1, 0, 0, 1);
			}
		}
		firstLayout.setVisibility(view.GONE);
		secondLayout.setVisibility(view.GONE);
		thirdLayout.setVisibility(view.VISIBLE);
		message.setText(R.string.str_opt);
	}
}
