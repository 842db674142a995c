/*
 * Robolectric tests of the login library: agreement infos built from the shared OperatorConfig,
 * the stored login records, and the carrier chosen from the SIM operator, then built by
 * OperatorRegistry. Tests that need a context call SdkContext.init first.
 */
package com.geetest.onelogin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.geetest.onepassv2.bean.NumberRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void protocolsCarryTheOperatorConfig() {
        SdkContext.get().init(app);
        // Changed after init, and still seen by getProtocolInfo, so the config is read when each
        // info is built.
        SdkContext.get().getOperatorConfig().unicomProtocolName = "Unicom terms";
        String[] urls = AgreementConfig.getProtocolUrls();
        ProtocolInfo cu = AgreementConfig.getProtocolInfo("CU");
        assertEquals("Unicom terms", cu.getName());
        assertEquals(SdkContext.get().getOperatorConfig().unicomProtocolText, cu.getText());
        // Each carrier takes its fixed slot in the URL list: "CM" at index 0, "CU" at index 1.
        assertEquals(urls[1], cu.getUrl());
        assertEquals(urls[0], AgreementConfig.getProtocolInfo("CM").getUrl());
        assertEquals(SdkContext.get().getOperatorConfig().telecomProtocolName, AgreementConfig.getProtocolInfo("CT").getName());
        // An unknown code gives null rather than a default.
        assertNull(AgreementConfig.getProtocolInfo("XX"));
    }

    @Test
    public void loginRecordsAreStoredNewestFirst() {
        LoginRecordStore store = LoginRecordStore.getInstance(app);
        // An empty store gives null, not an empty list.
        assertNull(store.getRecords());
        long first = store.insert("13800000001", 100);
        long second = store.insert("13800000002", 200);
        long third = store.insert("13800000003", 300);
        // Row ids come out consecutive in insert order.
        assertEquals(first + 1, second);
        assertEquals(3, store.count());
        // Raising the first record's time from 100 to 400 moves it ahead of the third (300) and
        // the second (200), because records come back newest first.
        assertTrue(store.updateTime(first, 400));
        List<NumberRecord> records = store.getRecords();
        assertEquals("13800000001", records.get(0).getNumber());
        assertEquals(400, records.get(0).getTime());
        assertEquals(third, records.get(1).getId());

        // Deleting the two oldest times, 200 and 300, removes the second and third records and
        // leaves only the first.
        assertTrue(store.deleteOldest(2));
        assertEquals(1, store.count());
        assertEquals(first, store.getRecords().get(0).getId());
        assertTrue(store.clearAll());
        assertEquals(0, store.count());
    }

    @Test
    public void simOperatorDecidesTheCarrierAndRegistryFindsItsSdk() {
        SdkContext.get().init(app);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        SimOperatorProvider sim = SimOperatorProvider.getInstance(app);
        // Each SIM operator code is paired with the type it must give; a code outside the table
        // gives "0".
        String[][] cases = {{"46000", "1"}, {"46001", "2"}, {"46003", "3"}, {"31026", "0"}};
        for (String[] c : cases) {
            shadowOf(telephony).setSimOperator(c[0]);
            assertEquals(c[1], sim.getOperatorType());
            // getSimInfo returns the operator code followed by the type.
            assertArrayEquals(c, sim.getSimInfo());
        }

        assertTrue(OperatorRegistry.isSupported("CM") && OperatorRegistry.isSupported("CU") && OperatorRegistry.isSupported("CT"));
        assertFalse(OperatorRegistry.isSupported("XX"));
        AuthRequest.SimInfo mode1 = new AuthRequest.SimInfo("1");
        // The carrier code alone picks the provider type.
        assertTrue(OperatorRegistry.buildOperator(new AuthRequest("CM", mode1)) instanceof ChinaMobileAuthProvider);
        assertTrue(OperatorRegistry.buildOperator(new AuthRequest("CT", mode1)) instanceof ChinaTelecomAuthProvider);
        AuthRequest unicom = new AuthRequest("CU", mode1);
        // The provider keeps the very request it was built from.
        assertEquals(unicom, OperatorRegistry.buildOperator(unicom).getRequest());
        // "CU" still gives the Unicom provider when the SIM mode is "0".
        assertTrue(OperatorRegistry.buildOperator(new AuthRequest("CU", new AuthRequest.SimInfo("0"))) instanceof ChinaUnicomAuthProvider);
        assertNull(OperatorRegistry.buildOperator(new AuthRequest("XX", mode1)));
    }
}
