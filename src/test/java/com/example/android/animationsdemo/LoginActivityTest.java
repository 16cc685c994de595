/*
 * Drives LoginActivity as a user would: it types into the fields, clicks the button and waits for
 * the background login. The tests cover each known user, a wrong password, a missing field and an
 * already stored token. A successful login must store the issued user id and start MainActivity,
 * and the stored token must then be accepted by the server for a position post.
 */
package com.example.android.animationsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dorbeza.android.helpers.ConnectionHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

	/**
	 * Only types and clicks. A login that reaches the server finishes later, so callers wait for
	 * its effect themselves.
	 */
	private LoginActivity typeAndSend(String username, String password) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.username)).setText(username);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.buttonPrompt).performClick();
		return activity;
	}

	@Test
	public void eachUserLogsInWithWhatTheServerIssues() throws Exception {
		// Each row holds a username, a password and the user id the server is expected to issue.
		String[][] users = {{"mario", "rossi", "1"}, {"anna", "verdi", "2"}};
		for (String[] user : users) {
			LoginActivity activity = typeAndSend(user[0], user[1]);
			// The login request runs in the background, so the test polls until MainActivity has
			// been started.
			waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
			assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertEquals(user[2], prefs.getString("id_user", null));
			// The server accepts a position only with a token it issued to that user.
			assertTrue(new ConnectionHelper().postPosition(prefs.getString("token", null), user[2], "0", "0", "", "", ""));
			// Clearing removes the token, which would otherwise send the next LoginActivity
			// straight to MainActivity.
			prefs.edit().clear().commit();
		}
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		// The password belongs to the other user, so the credentials are real but do not match.
		LoginActivity activity = typeAndSend("mario", "verdi");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("LOGIN NON RIUSCITO!", ShadowToast.getTextOfLatestToast());
		// Both fields are emptied after a refused login.
		assertEquals("", text(activity, R.id.username));
		assertEquals("", text(activity, R.id.password));
		assertNull(prefs.getString("token", null));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void emptyPasswordSendsNothing() {
		// No wait is needed, because the missing password is caught before any request and the
		// toast is shown at once.
		LoginActivity activity = typeAndSend("mario", "");
		assertEquals("Mancano dei dati!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBarSmartLogin).getVisibility());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void storedTokenForwardsToMain() {
		// Any non-null token skips the login screen; it is not checked against the server.
		prefs.edit().putString("token", "t").commit();
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

}
