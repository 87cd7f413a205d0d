/*
 * Click handler that appends the digit 1 to the amount being entered, via appendAmountDigit.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainActionClick implements View.OnClickListener {
	public final Main activity;
	
	public MainActionClick(Main activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.appendAmountDigit(1);
	}
}
