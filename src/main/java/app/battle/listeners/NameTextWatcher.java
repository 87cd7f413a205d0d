package app.battle.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.weldazo.Taipan.Start;

/**
 * Copies the whole field into Start.defaultName on every edit; StartClickListener later reads that
 * value as the player name when a game starts.
 */
public final class NameTextWatcher implements TextWatcher {
	
	public final EditText	nameInput;
	public final Start 		activity;
	
	public NameTextWatcher(Start start, EditText editText){
		
		activity = start;
		nameInput = editText;
		
	}

    @Override
    public final void afterTextChanged(Editable s) {

        activity.defaultName = nameInput.getText().toString();

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
