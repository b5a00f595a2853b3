/*
 * Checks PermissionChecker.anyDenied against Robolectric's permission shadow: called with no names
 * it reports false, and with one denied name among others it reports true.
 */
package com.cyrifen.particltextview.permission;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void anyDenied() {
        // Only RECORD_AUDIO is explicitly denied; INTERNET keeps the shadow's default state.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(RECORD_AUDIO);
        PermissionChecker checker = new PermissionChecker(RuntimeEnvironment.getApplication());
        assertFalse(checker.anyDenied());
        assertTrue(checker.anyDenied(INTERNET, RECORD_AUDIO));
    }
}
