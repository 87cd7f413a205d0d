/*
 * Digit-key click handler: each tap calls main.appendAmountDigit with the fixed value 4 and does
 * nothing else.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainActionListener4 implements View.OnClickListener {
	public final Main main;

	public MainActionListener4(Main main) {
		super();
		this.main = main;
	}

	@Override
	public void onClick(View arg0) {
		this.main.appendAmountDigit(4);

	}

}
