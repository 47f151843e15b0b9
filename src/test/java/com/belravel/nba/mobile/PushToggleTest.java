package com.belravel.nba.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.SwitchCompat;

import com.belravel.common.integration.IntegrationEventManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushToggleTest {
	private HomeActivity home;
	private SwitchCompat toggle;
	private int trackTint;

	@Before
	public void unregistered() {
		// The registration lives in a Kotlin object for the whole JVM: every test starts unregistered.
		ReflectionHelpers.setStaticField(BetterC2DMManager.class, "registered", false);
		IntegrationEventManager.events.clear();
	}

	@After
	public void stop() {
		HomeScreen.stop();
	}

	/** Title and switch from the push item; a toggle registers, then sends the tag; success recolours and reports. */
	@Test
	public void toggleRegistersFirstThenSendsTag() throws Exception {
		open("news", true);
		assertEquals("Breaking news alerts", HomeScreen.texts(HomeScreen.row(home, 0)));
		assertFalse(toggle.isChecked());
		toggle.performClick();
		HomeScreen.waitFor(() -> IntegrationEventManager.events.size() == 1);
		assertEquals(1, HomeScreen.server.registrations.size());
		assertEquals(Map.of("tag_id", "news", "enabled", "true"), HomeScreen.server.tagRequests.get(0));
		assertEquals("gcm tag register action type: {news=true}", IntegrationEventManager.events.get(0));
		assertEquals(home.getColor(R.color.cards_tint_primary_color), trackTint);
		// Registered now: the next toggle only sends the tag.
		toggle.performClick();
		HomeScreen.waitFor(() -> IntegrationEventManager.events.size() == 2);
		assertEquals(1, HomeScreen.server.registrations.size());
		assertEquals("false", HomeScreen.server.tagRequests.get(1).get("enabled"));
		assertEquals(home.getColor(R.color.cards_tint_secondary_color), trackTint);
	}

	/** Without the notification permission nothing is sent until the answer; "granted" registers once and sends the new value. */
	@Test
	public void grantedPermissionRegistersThenSendsTag() throws Exception {
		int request = toggleWithoutPermission();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		home.onRequestPermissionsResult(request, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_GRANTED});
		HomeScreen.waitFor(() -> IntegrationEventManager.events.size() == 1);
		HomeScreen.settle(home);
		assertEquals(1, HomeScreen.server.registrations.size());
		assertEquals(List.of(Map.of("tag_id", "news", "enabled", "true")), HomeScreen.server.tagRequests);
		assertTrue(toggle.isChecked());
	}

	/** A refused permission fails as a failed registration: the error popup, the switch back, nothing sent. */
	@Test
	public void refusedPermissionShowsErrorAndFlipsBack() throws Exception {
		int request = toggleWithoutPermission();
		home.onRequestPermissionsResult(request, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_DENIED});
		HomeScreen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		HomeScreen.settle(home);
		assertEquals("Notification settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(toggle.isChecked());
		assertTrue(HomeScreen.server.registrations.isEmpty() && HomeScreen.server.tagRequests.isEmpty());
	}

	/** Toggles the switch on without the permission: it is asked for and nothing is sent; gives the request's code. */
	private int toggleWithoutPermission() throws Exception {
		open("news", false);
		toggle.performClick();
		HomeScreen.settle(home);
		assertTrue(HomeScreen.server.registrations.isEmpty() && HomeScreen.server.tagRequests.isEmpty());
		ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
		return request.requestCode;
	}

	/** A refused tag shows the error popup and flips the switch back, once: the revert sends nothing. */
	@Test
	public void refusedTagShowsErrorAndFlipsBackOnce() throws Exception {
		open("unknown", true);
		toggle.performClick();
		HomeScreen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		HomeScreen.settle(home);
		assertEquals("Notification settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(toggle.isChecked());
		assertEquals(1, HomeScreen.server.tagRequests.size());
		assertEquals(home.getColor(R.color.cards_tint_secondary_color), trackTint);
		assertTrue(IntegrationEventManager.events.isEmpty());
	}

	/** A failed registration (server gone) shows the error popup and flips the switch back. */
	@Test
	public void failedRegistrationShowsErrorAndFlipsBack() throws Exception {
		open("news", true);
		HomeScreen.stop();
		toggle.performClick();
		HomeScreen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(toggle.isChecked());
	}

	/** Opens the home screen on the push card with the given tag id; the switch's track records its tint. */
	private void open(String tagId, boolean permitted) throws Exception {
		HomeScreen.serve("push");
		Path cards = HomeScreen.feed.resolve("home/cards.xml");
		Files.writeString(cards, Files.readString(cards).replace("tag_id=\"news\"", "tag_id=\"" + tagId + "\""));
		if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		home = HomeScreen.open();
		toggle = HomeScreen.row(home, 0).findViewById(R.id.card_push_tag_toggle);
		toggle.setTrackDrawable(new ColorDrawable() {
			@Override
			public void setTintList(ColorStateList tint) {
				trackTint = tint.getDefaultColor();
			}
		});
	}
}
