/*
 * Checks that a subscription attempt which the billing client answers with no paid purchase leaves
 * the app on the free plan. Static flags are reset before each test, and the billing client's test
 * purchases are cleared before and after it.
 */
package com.jaltavel.v1.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.jaltavel.v1.activity.VipActivity;
import com.jaltavel.v1.utility.AppState;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @Before
    public void setUp() {
        AppState.isPremium = false;
        BillingClientHelper.purchaseInProgress = false;
        // Called with no purchases, so the flow started in buyYearly has no paid purchase to find.
        BillingClient.setTestPurchases();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        BillingClient.setTestPurchases();
    }

    private Activity buyYearly() {
        Activity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        vip.findViewById(R.id.tv_subscribe).performClick();
        // Drains the main looper so work posted by the click runs before purchaseInProgress is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BillingClientHelper.purchaseInProgress);
        return vip;
    }

    @Test
    public void purchaseAnsweredUnpaidLeavesAppFree() {
        Activity vip = buyYearly();
        // Free means all three things: the in-memory flag is off, the stored VIP status is off and
        // the VIP screen is still open.
        assertFalse(AppState.isPremium);
        assertFalse(VipStatusStore.isVip(vip));
        assertFalse(vip.isFinishing());
    }
}
