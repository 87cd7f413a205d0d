/*
 * Click handler that opens amount entry for Silk. It hides the choice panel and asks how much Silk
 * to trade, using the verb at goodIndex. It then shows the affordability panel with how many units
 * cash covers at prices[3], and hands off to showCargoAmount for item 3.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

public class BuySilkClick implements View.OnClickListener {
	
	public final Main activity;
	public final RelativeLayout choiceLayout;
	public final TextView prompt;
	public final String goodNames[];
	public final int goodIndex;
	public final RelativeLayout affordLayout;
	public final TextView affordText;
	
	public BuySilkClick(Main activity, RelativeLayout choice_layout, TextView prompt, String good_names[], int good_index, RelativeLayout afford_layout, TextView afford_text ) {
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
		prompt.setText("How much Silk shall I " + goodNames[goodIndex] + ", Taipan?");
		affordLayout.setVisibility(view.VISIBLE);
		int buy_amount = (int)(activity.cash / activity.prices[3]);
		String affordStr = "You can\nafford\n" + buy_amount;
		// Caps the shown count at eight digits. For example, cash 5,000,000,000 at price 10 gives
		// 500,000,000, which is shown as 99999999.
		if (buy_amount > 99999999) {
			affordStr = "You can\nafford\n99999999";
		}
		affordText.setText(affordStr);
		activity.showCargoAmount(3, goodIndex);
	}
}
