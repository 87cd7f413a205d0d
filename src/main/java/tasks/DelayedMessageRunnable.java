/*
 * Runnable posted to restore a menu after a temporary message has been shown. It resets the label
 * to str_opt and makes both option rows visible again.
 */
package tasks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.R;

public class DelayedMessageRunnable implements Runnable {

    public final int kind;
    public final TextView label;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;

    /**
     * The argument order differs from the field order: the label comes first, then the two rows,
     * then kind.
     */
    public DelayedMessageRunnable(TextView labelView, RelativeLayout r1, RelativeLayout r2, int kind) {
        this.kind = kind;
        this.label = labelView;
        this.firstRow = r1;
        this.secondRow = r2;
    }

    @Override
    public void run() {
        label.setText(R.string.str_opt);
        // Both rows reappear after the label resets, unlike click handlers that hide the second
        // row.
        firstRow.setVisibility(View.VISIBLE);
        secondRow.setVisibility(View.VISIBLE);
    }
}
