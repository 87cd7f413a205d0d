/*
 * Click handler that passes every click straight to main.backspaceAmount, with no checks of its
 * own.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainHomeClick implements View.OnClickListener {
	public final Main main;

	public MainHomeClick(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.backspaceAmount();
	}
}
