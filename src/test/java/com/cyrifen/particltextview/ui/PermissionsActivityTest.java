/*
 * Checks the permission flow: with its permissions denied, FirstActivity starts
 * PermissionsActivity, whose result code follows the grant array it receives. ask builds that
 * screen from the given intent and feeds it the grants, if any. It then requires the screen to be
 * finishing and returns its result code.
 */
package com.cyrifen.particltextview.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    private int ask(Intent intent, int... grants) {
        Activity perms = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        // With no grants passed, the screen is expected to finish by itself, as happens once every
        // permission is held.
        if (grants.length > 0) {
            assertNotNull(shadowOf(perms).getLastRequestedPermission());
            perms.onRequestPermissionsResult(0, FirstActivity.permissions, grants);
        }
        assertTrue(perms.isFinishing());
        return shadowOf(perms).getResultCode();
    }

    @Test
    public void refuseAndGrant() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(FirstActivity.permissions);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent asked = shadowOf(first).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), asked.getComponent().getClassName());
        // One PERMISSION_DENIED (-1) among the grants gives result code 1, while all
        // PERMISSION_GRANTED (0) gives 0.
        assertEquals(1, ask(asked, 0, -1, 0, 0));
        // Result code 1 handed back to FirstActivity must make it finish.
        shadowOf(first).receiveResult(asked, 1, null);
        assertTrue(first.isFinishing());
        assertEquals(0, ask(asked, 0, 0, 0, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FirstActivity.permissions);
        assertEquals(0, ask(asked));
    }
}
