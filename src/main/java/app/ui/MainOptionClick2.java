/*
 * Click handler that passes the fixed digit 2 to main.appendAmountDigit on each click.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOptionClick2 implements View.OnClickListener {
	public final Main main;

	public MainOptionClick2(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.appendAmountDigit(2);
	}
}
