/*
 * Checks, under Robolectric, the dialog that the host Activity shows through mod.Mod: its title,
 * linked message, checkbox and three buttons, what each button starts or shows, and the mod file
 * helpers. JUnit builds a new test instance per test, so the activity field's initializer runs
 * once per test and its dialog is already showing when the test body starts. The helpers always
 * read the latest dialog from ShadowAlertDialog, so once a new dialog is shown they return that
 * one. Buttons are pressed only through click, so posted handlers have run before anything is
 * asserted.
 */
package BrivaLio.ah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Each test starts the example host Activity, which shows the dialog as a host app would.
@RunWith(RobolectricTestRunner.class)
public class modTest {
    /**
     * The join button must open this URL, the message must link to it and the shared text must
     * contain it.
     */
    private static final String CHANNEL = "https://channel.example/mods";

    /**
     * setup drives the activity through onCreate, which calls mod.Mod.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static LinearLayout content() {
        // The custom view is assumed to be a LinearLayout holding the message at child 0 and the
        // checkbox at child 1.
        return (LinearLayout) shadowOf(dialog()).getView();
    }

    // Button clicks are posted to the main looper.
    private static void click(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startingTheHostShowsTheDialog() {
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getCustomTitleView() instanceof TextView);
        TextView message = (TextView) content().getChildAt(0);
        List<String> links = new ArrayList<>();
        for (URLSpan span : ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class)) {
            links.add(span.getURL());
        }
        // Passing the list as the message makes a failure report the links that were actually
        // found.
        assertTrue(links.toString(), links.contains(CHANNEL) && links.contains("https://group.example/chat"));
        assertTrue(content().getChildAt(1) instanceof CheckBox);
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            assertTrue(dialog.getButton(which).isShown());
        }
        // The dialog must survive a back press and not cancel on an outside touch, so only a
        // button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void joinOpensTheChannelAndDismisses() {
        AlertDialog dialog = dialog();
        click(DialogInterface.BUTTON_POSITIVE);
        // getNextStartedActivity returns the Intent that the positive button's handler passed to
        // startActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(CHANNEL, intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheTextAndShowsTheDialogAgain() {
        AlertDialog first = dialog();
        click(DialogInterface.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(CHANNEL));
        // Share leaves a different, newly shown dialog in place of the first one.
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void cancelToastsAndTheCheckboxDecidesTheMarker() {
        // The marker path is the external files dir plus mod's MT field; it is created first so an
        // unchecked cancel has to remove it.
        File marker = new File(activity.getExternalFilesDir(null).getAbsolutePath() + new mod().MT);
        assertTrue(marker.mkdirs());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
        assertFalse(marker.exists());

        // A second dialog is shown, and with its box checked, cancel creates the marker directory
        // instead.
        mod.Mod(activity);
        AlertDialog second = dialog();
        assertTrue(second.isShowing());
        ((CheckBox) content().getChildAt(1)).setChecked(true);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(marker.isDirectory());
        mod.Mod(activity);
        // With the marker present, calling mod.Mod again shows no new dialog.
        assertSame(second, dialog());
    }

    @Test
    public void fileHelpersCheckMakeAndDeleteTrees() throws Exception {
        File root = new File(activity.getCacheDir(), "tree");
        File deep = new File(root, "a/b");
        mod.ରାଧାmake(deep.getPath());
        assertTrue(mod.କୃଷ୍ଣisHere(deep.getPath()));
        File top = new File(root, "top.txt");
        // The tree holds a top-level file, a nested file and an empty directory, so deletion must
        // handle files, non-empty and empty directories.
        assertTrue(top.createNewFile() && new File(deep, "leaf.txt").createNewFile() && new File(root, "c").mkdir());
        assertTrue(mod.କୃଷ୍ଣisHere(top.getPath()));

        // Deleting a file removes only that file and keeps its parent.
        mod.ରାଧାରାଣୀ(top.getPath());
        assertFalse(top.exists());
        assertTrue(root.exists());
        mod.ରାଧାରାଣୀ(root.getPath());
        assertFalse(mod.କୃଷ୍ଣisHere(root.getPath()));
        // A path that does not exist is left alone.
        mod.ରାଧାରାଣୀ(root.getPath());
        assertFalse(root.exists());
    }
}
