/*
 * Exercises the feedback page at drawer position 5. A plain send opens a mail chooser at once. The
 * body "@Log" first asks for confirmation, then runs the tweak's packed ArcLogB tool and attaches
 * the log it writes.
 */
package com.draneria.arcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The AnH page: feedback by mail, with the tweak's log for "@Log". */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	@Rule
	public Phone phone = new Phone();

	private MainActivity main;

	/**
	 * Fills in the title and body, taps send and returns whatever activity the tap started, or
	 * null.
	 */
	private Intent send(String title, String body) {
		main = Phone.launch();
		View page = Phone.open(main, 5).getView();
		((EditText) page.findViewById(R.id.edtitle)).setText(title);
		((EditText) page.findViewById(R.id.context)).setText(body);
		// This drops the Splash intent from launch, so that the next intent read belongs to the
		// send tap.
		shadowOf(main).getNextStartedActivity();
		page.findViewById(R.id.send).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void sendOpensAMailChooserWithTitleAndText() {
		Intent chooser = send("Hello", "It works");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("It works", mail.getStringExtra(Intent.EXTRA_TEXT));
		// Without "@Log" the mail has no attachment.
		assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void logBodyAsksRunsTheLogToolAndAttachesTheLog() throws Exception {
		String log = Phone.FILES + "log/log.txt";
		phone.folder(new java.io.File(Phone.FILES + "log"));
		// ArcLogB is a gzipped script that writes "tweak log" into the log file the mail will
		// attach.
		phone.gzip("/system/bin/ArcLogB", "echo tweak log > " + log);
		// With "@Log" nothing starts until the dialog is confirmed, so send returns null.
		assertNull(send("Bug", "@Log"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.ali0), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// This runs the main-looper work that the confirmation posts before the mail is sent.
		Phone.idle();

		Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("@Log", mail.getStringExtra(Intent.EXTRA_TEXT));
		// The attachment is a file Uri of FILES + "log/log.txt".
		assertEquals(Uri.fromFile(new java.io.File(log)), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("tweak log", Phone.read(log));
	}
}
