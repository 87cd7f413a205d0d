package app.ui;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.Start;

public class StartBeginClick implements View.OnClickListener {

    public final Start start;

    public StartBeginClick(Start startObj) {
        this.start = startObj;
    }

    @Override
    public void onClick(View v) {
        if (start.soundOn) {
            start.soundPool.play(start.soundIds[0], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        GlobalVars.playerName = start.firmName;
        // Stage defaults to 1; a checked second radio button makes it 2.
        GlobalVars.gameStage = 1;
        if (Start.getRadioStart1(start).isChecked()) {
            GlobalVars.gameStage = 1;
        }
        if (Start.getRadioStart2(start).isChecked()) {
            GlobalVars.gameStage = 2;
        }
        // Clears what a previous battle may have left in reserveInt9 and reserveInt1.
        GlobalVars.reserveInt9 = 0;
        GlobalVars.reserveInt1 = 0;
        // This exact, case-sensitive firm name forces stage 3 whatever the radio buttons say.
        if (start.firmName.equals("Harbor77")) {
            GlobalVars.gameStage = 3;
        }
        Intent intent = new Intent();
        intent.setClass(start, Main.class);
        start.startActivity(intent);
        start.overridePendingTransition(0, 0);
    }
}
