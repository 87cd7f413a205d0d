/*
 * Click handler that opens amount entry for General Cargo. It hides the choice panel and asks how
 * much to trade, using the verb at goodIndex. It then shows the affordability panel with how many
 * units cash covers at prices[1], and hands off to showCargoAmount for item 1.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

public class BuyGeneralCargoClick implements View.OnClickListener {
	
	public final Main activity;
	public final RelativeLayout choiceLayout;
	public final TextView prompt;
	public final String goodNames[];
	public final int goodIndex;
	public final RelativeLayout affordLayout;
	public final TextView affordText;
	
	public BuyGeneralCargoClick(Main activity, RelativeLayout choice_layout, TextView prompt, String good_names[], int good_index, RelativeLayout afford_layout, TextView afford_text ) {
		this.activity = activity;
		this.choiceLayout = choice_layout;
		this.prompt = prompt;
		this.goodNames = good_names;
		this.goodIndex = good_index;
		this.affordLayout = afford_layout;
		this.affordText = afford_text;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.smallScreen) {
			activity.setAdVisible(false);
		}
		if (activity.soundEnabled) {
			if (activity.enterSoundEnabled) {
				activity.soundPool.play(activity.soundIds[4], 1, 1, 0, 0, 1);
			}
		}
		choiceLayout.setVisibility(view.GONE);
		prompt.setText("How much General Cargo shall I " + goodNames[goodIndex] + ", Taipan?");
		affordLayout.setVisibility(view.VISIBLE);
		String affordStr = "You can\nafford\n" + ((int)(activity.cash / activity.prices[1]));
		// The cap test uses the unrounded double quotient rather than the cast value. Either way,
		// a quotient above 99999999, such as cash 2e9 at price 10, is displayed as 99999999.
		if ((activity.cash / activity.prices[1]) > 99999999) {
			affordStr = "You can\nafford\n99999999";
		}
		affordText.setText(affordStr);
		activity.showCargoAmount(1, goodIndex);
	}
}
