/*
 * Handles three kinds of click from the Options screen. Kind 0 opens a contact dialog whose text
 * is a mailto link. Kind 1 and any other kind each open one of two URLs from string resources with
 * ACTION_VIEW, trying the first and falling back to the second if no activity can handle it. Every
 * branch first plays sounds[1] when options.soundEnabled is set.
 */
package app.battle.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Options;

import dialogs.DismissClickListener;

public final class OptionsClickListener implements View.OnClickListener {
    public final int kind;

    public final Options options;

    public OptionsClickListener(Options options, int kind) {
        this.kind = kind;
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Shows the contact dialog with a mail link.
                Options options = this.options;
                if (options.soundEnabled) {
                    options.soundPool.play(options.sounds[1], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                // The dialog uses the given theme and layout resources and is cancelable, so the
                // back key also closes it.
                Dialog dialog = new Dialog(options, 2131689823);
                dialog.setContentView(2131427356);
                dialog.setCancelable(true);
                dialog.show();
                // The view found in the dialog's layout closes it through a DismissClickListener
                // with code 3.
                dialog.findViewById(2131230728).setOnClickListener(new DismissClickListener(dialog, 3));
                TextView contactView = (TextView) dialog.findViewById(2131230727);
                // The link is built from two string resources: the first goes into the mailto
                // address with a fixed subject, the second is the visible text.
                contactView.setText(Html.fromHtml("<a href=\"mailto:" + options.getString(2131624005) + "?subject=Taipan\">"
                        + options.getString(2131624006) + "</a>"));
                // LinkMovementMethod makes the anchor clickable; without it the text from
                // Html.fromHtml only looks like a link.
                contactView.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }
            case 1: {
                Options options = this.options;
                if (options.soundEnabled) {
                    options.soundPool.play(options.sounds[1], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                String primaryUrl = options.getString(2131623972);
                String fallbackUrl = options.getString(2131623973);
                // An ActivityNotFoundException for the first URL switches to the second.
                try {
                    options.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUrl)));
                } catch (ActivityNotFoundException e) {
                    options.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
                }
                return;
            }
            default: {
                Options options = this.options;
                if (options.soundEnabled) {
                    options.soundPool.play(options.sounds[1], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                String primaryUrl = options.getString(2131624003);
                String fallbackUrl = options.getString(2131624004);
                // Same fallback as kind 1, using the other pair of string resources.
                try {
                    options.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUrl)));
                } catch (ActivityNotFoundException e) {
                    options.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
                }
                return;
            }
        }
    }
}
