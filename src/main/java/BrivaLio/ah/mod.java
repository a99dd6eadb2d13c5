/*
 * Shows a styled AlertDialog with a message, links, a "don't show again" checkbox and three
 * buttons, unless a marker folder exists inside the app's external files directory, and supplies
 * small helpers to check, create and recursively delete paths. Mod builds the dialog only when the
 * marker path is absent. It keeps its checkbox in a static field so the negative-button listener
 * can read it after the dialog closes. The three button listeners are inner classes, so each needs
 * a mod instance, whose constructor decodes the same marker name into MT. The share listener calls
 * Mod again, which reopens the dialog as long as no marker exists.
 */
package BrivaLio.ah;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class mod {
    /**
     * Static so CancelListener can reach the box from outside Mod; each Mod call that builds a
     * dialog replaces it, so a listener reads the most recently built checkbox.
     */
    private static CheckBox save_mt_dlg;
    /**
     * Marker folder name, decoded in the constructor from the same characters Mod uses, so both
     * build the identical path.
     */
    String MT;

    public static boolean କୃଷ୍ଣisHere(String s) {
        return new File(s).exists();
    }

    /**
     * Creates the directory and any missing parents, but only when nothing exists at the path; an
     * existing file there is left as it is.
     */
    public static void ରାଧାmake(String s) {
        if (!mod.କୃଷ୍ଣisHere(s)) {
            File file = new File(s);
            file.mkdirs();
        }
    }

    /**
     * Returns the absolute path of the app-specific external files directory; callers append names
     * with concat, which adds no separator.
     */
    public static String ରାଧାରାଣୀ୧(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Deletes a path recursively. A plain file is removed directly, while a directory has its
     * children cleared depth-first before the directory itself is deleted, because File.delete
     * removes only empty directories. A missing path does nothing.
     */
    public static void ରାଧାରାଣୀ(String file) {
        File file2 = new File(file);
        if (file2.exists()) {
            if (file2.isFile()) {
                file2.delete();
            } else {
                File[] arrfile = file2.listFiles();
                // listFiles gives null when the directory can't be read; then only the final
                // delete of the directory itself is attempted.
                if (arrfile != null) {
                    int n = 0;
                    while (n < arrfile.length) {
                        File file3 = arrfile[n];
                        // A subdirectory is emptied and removed by the recursive call, so the
                        // isFile check after it finds nothing left to delete.
                        if (file3.isDirectory()) {
                            mod.ରାଧାରାଣୀ(file3.getAbsolutePath());
                        }
                        if (file3.isFile()) {
                            file3.delete();
                        }
                        ++n;
                    }
                }
                file2.delete();
            }
        }
    }

    // Shows the dialog unless the "don't show again" marker folder exists.
    // The marker name and font asset names are stored Base64-encoded twice.
    public static void Mod(Context context) {
        char[] chars = new char[24];
        chars[0] = 'T';
        chars[1] = 'D';
        chars[2] = 'J';
        chars[3] = 's';
        chars[4] = 'e';
        chars[5] = 'V';
        chars[6] = 'l';
        chars[7] = 'X';
        chars[8] = 'N';
        chars[9] = 'H';
        chars[10] = 'Y';
        chars[11] = '=';
        String string = new String(Base64.decode(new String(Base64.decode(new String(chars).getBytes(), 0)).getBytes(), 0));
        String string2 = new String(Base64.decode(new String(Base64.decode(new String(new char[]{'V', 'T', 'I', 'x', 'a', 'G', 'J', 'H', 'b', 'E', 'l', 'a', 'V', '3', 'h', '3', 'W', 'l', 'h', 'K', 'Z', 'l', 'Z', 'H', 'b', 'D', 'B', 'i', 'R', '1', 'U', '9'}).getBytes(), 0)).getBytes(), 0));
        String string3 = new String(Base64.decode(new String(Base64.decode(new String(new char[]{'V', 'T', 'I', 'x', 'a', 'G', 'J', 'H', 'b', 'E', 'l', 'a', 'V', '3', 'h', '3', 'W', 'l', 'h', 'K', 'Z', 'l', 'R', 'Y', 'T', 'm', '4', '='}).getBytes(), 0)).getBytes(), 0));
        // The marker path is the external files path concatenated directly with the decoded name;
        // the dialog is built only when nothing exists there, so any file or folder at that path
        // suppresses it.
        if (!mod.କୃଷ୍ଣisHere(mod.ରାଧାରାଣୀ୧(context).concat(string))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(context);
            textView.setText(Html.fromHtml("<font color= #FFD200>\uD83D\uDC7B \u062a\u0639\u062f\u064a\u0644 \u0633\u0627\u0645\u064a \u0646\u0648\u0631 \uD83D\uDC7B </font>"));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setPadding(45, 30, 45, 10);
            // createFromAsset replaces the typeface set two lines above; the decoded names must
            // match font files in the assets, or typeface creation throws.
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), string2));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(25.0f);
            builder.setCustomTitle(textView);
            Spanned spanned = Html.fromHtml("<font color= #EFFFFD>\u0628\u0631\u062c\u0627\u0621 \u0627\u0644\u0645\u062a\u0627\u0628\u0639\u0629 \u0639\u0644\u0649 \u062a\u0644\u064a\u062c\u0631\u0627\u0645 \u0644\u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0645\u0632\u064a\u062f \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a \u0648\u0627\u0644\u0627\u0644\u0639\u0627\u0628 \u0627\u0644\u0645\u0647\u0643\u0631\u0629 \uD83D\uDC47  https://channel.example/mods \u0648\u064a\u0645\u0643\u0646\u0643 \u0623\u064a\u0636\u064b\u0627 \u0627\u0644\u0627\u0646\u0636\u0645\u0627\u0645 \u0625\u0644\u0649 \u0645\u062c\u0645\u0648\u0639\u062a\u0646\u0627 \u0644\u0644\u0625\u0628\u0644\u0627\u063a \u0639\u0646 \u0627\u0644\u0645\u0634\u0643\u0644\u0627\u062a https://group.example/chat \u0634\u0643\u0631\u064b\u0627 \u0644\u0643 \u0639\u0644\u0649 \u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0645\u0639\u062f\u0644 \u0647\u0630\u0627. \u0648\u0644\u0627 \u062a\u0646\u0633 \u0623\u064a\u0636\u064b\u0627 \u0645\u0634\u0627\u0631\u0643\u0629 \u062a\u0639\u062f\u064a\u0644\u0646\u0627 \u0645\u0639 \u0623\u0635\u062f\u0642\u0627\u0626\u0643.\uD83E\uDD70</font>");
            SpannableString spannableString = new SpannableString(spanned);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView2 = new TextView(context);
            textView2.setText(spannableString);
            textView2.setClickable(true);
            // Linkify.ALL scans the formatted text for web addresses, emails, phone numbers and
            // map addresses and turns each into a clickable span.
            Linkify.addLinks(textView2, Linkify.ALL);
            textView2.setLinkTextColor(Color.parseColor("#063AFF"));
            textView2.setTypeface(Typeface.createFromAsset(context.getAssets(), string3));
            textView2.setLinksClickable(true);
            textView2.setTextSize(18.0f);
            linearLayout.addView(textView2);
            builder.setView(linearLayout);
            // A new, unchecked checkbox is made on every showing, so the choice has to be made
            // again each time the dialog appears.
            save_mt_dlg = new CheckBox(context);
            save_mt_dlg.setText("\u0644\u0627 \u062a\u0638\u0647\u0631 \u0645\u0631\u0647 \u0627\u062e\u0631\u0649 ");
            save_mt_dlg.setTextColor(Color.parseColor("#FF0116"));
            save_mt_dlg.setElevation(6.0f);
            save_mt_dlg.setLayoutParams(layoutParams);
            save_mt_dlg.getButtonDrawable().setColorFilter(Color.parseColor("#FF4F28"), PorterDuff.Mode.SRC_IN);
            linearLayout.addView(save_mt_dlg);
            linearLayout.setPadding(45, 10, 45, 0);
            builder.setView(linearLayout);
            Spanned spanned2 = Html.fromHtml("<font color= #2AD6FF>\u0627\u0646\u0636\u0645\u0627\u0645 \u0627\u0644\u0627\u0646 </font>");
            // Each listener is an inner class and needs its own enclosing mod instance; every new
            // mod() decodes MT again.
            builder.setPositiveButton(spanned2, new mod().new JoinListener(context));
            Spanned spanned3 = Html.fromHtml("<font color= #FF7DCA>\u0645\u0634\u0627\u0631\u0643\u0629 </font>");
            builder.setNeutralButton(spanned3, new mod().new ShareListener(context));
            Spanned spanned4 = Html.fromHtml("<font color= #FF1C00>\u0627\u0644\u063a\u0627\u0621</font>");
            builder.setNegativeButton(spanned4, new mod().new CancelListener(context));
            // Cancelling is turned off on both the builder and the created dialog, and outside
            // touches are ignored, so neither the back key nor a tap outside closes it; only the
            // buttons do.
            builder.setCancelable(false);
            int n = Color.parseColor("#FF0015");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#000000"));
            gradientDrawable.setStroke(7, n);
            gradientDrawable.setCornerRadius(25.0f);
            AlertDialog dialog = builder.create();
            // The background is set between create() and show(), once the dialog has a window. It
            // gives a black fill, a 7-pixel red border and 25-pixel rounded corners.
            dialog.getWindow().setBackgroundDrawable(gradientDrawable);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public mod() {
        char[] chars = new char[24];
        chars[0] = 'T';
        chars[1] = 'D';
        chars[2] = 'J';
        chars[3] = 's';
        chars[4] = 'e';
        chars[5] = 'V';
        chars[6] = 'l';
        chars[7] = 'X';
        chars[8] = 'N';
        chars[9] = 'H';
        chars[10] = 'Y';
        chars[11] = '=';
        // Same characters and decode steps as in Mod, so MT equals the marker name Mod checks for.
        MT = new String(Base64.decode(new String(Base64.decode(new String(chars).getBytes(), 0)).getBytes(), 0));
    }

    /**
     * Negative-button handler that stores the checkbox state as the presence or absence of the
     * marker folder.
     */
    public class CancelListener
    implements DialogInterface.OnClickListener {
        Context context;

        CancelListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int n) {
            Toast.makeText(this.context, "Welcome", Toast.LENGTH_SHORT).show();
            // The marker folder suppresses the dialog on later launches
            if (save_mt_dlg.isChecked()) {
                // Checked: create the marker folder and any missing parents, so later Mod calls
                // skip the dialog.
                mod.ରାଧାmake(mod.ରାଧାରାଣୀ୧(this.context).concat(mod.this.MT));
            } else {
                // Unchecked: delete the marker path recursively, so a choice saved earlier is
                // undone and the dialog returns on the next call.
                mod.ରାଧାରାଣୀ(mod.ରାଧାରାଣୀ୧(this.context).concat(mod.this.MT));
            }
        }
    }

    /**
     * Positive-button handler that opens the channel address with an ACTION_VIEW intent, letting
     * the system pick the app that shows it.
     */
    public class JoinListener
    implements DialogInterface.OnClickListener {
        Context context;

        JoinListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int n) {
            this.context.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://channel.example/mods")));
            dialogInterface.dismiss();
        }
    }

    /**
     * Neutral-button handler that sends a fixed plain-text message through the system share
     * chooser.
     */
    public class ShareListener
    implements DialogInterface.OnClickListener {
        Context context;

        ShareListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int n) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", "\u0645\u0631\u062d\u0628\u064b\u0627 \u064a\u0627 \u0623\u0635\u062f\u0642\u0627\u0626\u064a\u060c \u0644\u0642\u062f \u0648\u062c\u062f\u062a \u0647\u0630\u0627 (\u0627\u0633\u0645 \u0627\u0644\u062a\u0637\u0628\u064a\u0642) \u0645\u0647\u0643\u0631 \u062c\u0627\u0647\u0632\u060c \u064a\u0645\u0643\u0646\u0643 \u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647 \u062f\u0648\u0646 \u0623\u064a \u062a\u0643\u0644\u0641\u0629. \u0644\u0627 \u062d\u0627\u062c\u0629 \u0644\u0634\u0631\u0627\u0621 \u0623\u064a \u0634\u064a\u0621.  \u0644\u0642\u062f \u062a\u0645 \u0634\u0631\u0627\u0621 \u0643\u0644 \u0634\u064a\u0621 \u0628\u0627\u0644\u0641\u0639\u0644. \u062c\u0631\u0628 \u0627\u0644\u0622\u0646 \u0647\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642.  \u0642\u0645 \u0628\u0627\u0644\u062a\u0646\u0632\u064a\u0644 \u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0647\u0630\u0627 \u0627\u0644\u0631\u0627\u0628\u0637 \uD83D\uDC49 (https://channel.example/mods)");
            intent.setType("text/plain");
            // Wrapping the intent in a chooser shows the app picker even if the user has a default
            // share target; a null title leaves the chooser's default heading.
            Intent intent2 = Intent.createChooser(intent, null);
            // startActivity returns at once, so the Mod call below runs right after the chooser is
            // requested and builds a fresh dialog with a new unchecked box, unless the marker
            // exists.
            this.context.startActivity(intent2);
            // Show the dialog again after sharing
            mod.Mod(this.context);
        }
    }

}
