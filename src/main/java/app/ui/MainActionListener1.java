/*
 * Digit-key click handler: each tap calls main.appendAmountDigit with the fixed value 1 and does
 * nothing else.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainActionListener1 implements View.OnClickListener {
	public final Main main;

	public MainActionListener1(Main main) {
		super();
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		this.main.appendAmountDigit(1);
	}
}
