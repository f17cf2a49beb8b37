/*
 * Integration tests of the data layer against a local BackendServer, which is started before each
 * test and stopped after it. One test launches the whole app through AppStarter and waits until
 * the home screen shows a placement title. The others call SplashInteractor and DataManager
 * directly and check, through received(path), what reached the backend. Blocking calls such as
 * blockingFirst and Screens.await stand in for asynchronous callbacks.
 */
package com.telnovo.full.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import android.widget.TextView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.activities.splash_activity.SplashInteractor;
import com.telnovo.full.activities.splash_activity.SplashInteractorListener;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.fragments.Screens;
import com.telnovo.full.models.DeviceInfo;
import com.telnovo.full.models.adunits.StubModel;
import com.telnovo.full.models.common.EmptyModel;
import com.telnovo.full.models.adunits.IdentifyGameData;
import com.telnovo.full.models.adunits.ItemDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // AdManager is a singleton that outlives a test, so its placements are cleared here to
        // keep them out of the next test.
        AdManager.getInstance().setPlacements(null);
    }

    @Test
    public void placementsFromTheBackendReachTheHomeIconsFromTheSplash() {
        MainActivity main = AppStarter.start().get();
        TextView topPromo = main.findViewById(R.id.txtTrip);
        // The icon's image comes from the backend too; its title shows once the image is in.
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s of wall time, idling the main looper on each pass so the image load
        // can finish. If time runs out, the assertions below report the failure.
        while (!"Trip".contentEquals(topPromo.getText()) && System.currentTimeMillis() < end) {
            AppStarter.idle();
        }

        // The location lookup went to the backend too (and not to the address the code names).
        assertEquals(1, backend.received("/json/").size());
        // Exactly one request each is expected, so the splash neither repeated nor skipped either
        // call.
        assertEquals(1, backend.received("/ads-placements").size());
        assertEquals("Trip", topPromo.getText().toString());
    }

    @Test
    public void aLocationFoundByIpLeadsOnToThePlacements() {
        List<List<ItemDetail>> received = new ArrayList<>();
        SplashInteractor presenter = new SplashInteractor(new SplashInteractorListener() {
            @Override public void onRetryRequested() { }
            @Override public void onServerError(EmptyModel errorModel) { }
            @Override public void onLocationReceived(StubModel location) { }
            @Override public void onDeviceInfoReceived(DeviceInfo info) { }
            @Override public void onError(Exception error) { }
            @Override public void onAdPlacementsReceived(List<ItemDetail> items) { received.add(items); }
        });

        // As the splash does with the location the lookup found
        presenter.requestAdPlacement(new StubModel());
        // The result arrives asynchronously. await keeps idling the main looper until the listener
        // has recorded a list, and fails after 60 s.
        Screens.await("the placements", () -> !received.isEmpty());

        assertEquals("home1", received.get(0).get(0).getName());
    }

    @Test
    public void aFallLogReachesTheBackendOnceWithItsValues() {
        DataManager dataManager = App.getInstance().getDataManager();
        // blockingFirst waits for the request to finish, so the backend's record can be read right
        // after it.
        dataManager.sendSensorData("imei-1", 2.5f, "3.1", "0.1", "0.2", "9.8", "1700000000", "fall").blockingFirst();

        List<BackendServer.Received> logs = backend.received("/falldown-log");
        assertEquals(1, logs.size());
        assertEquals("imei-1", logs.get(0).query.get("imei"));
        // The float 2.5f is expected to arrive as the query text "2.5".
        assertEquals("2.5", logs.get(0).query.get("calibration"));
    }

    @Test
    public void placementsAndTheGameComeFromTheServerTheSettingNames() {
        DataManager dataManager = App.getInstance().getDataManager();
        List<ItemDetail> placements = dataManager.getAdPlacements("android", "239", "35", "en", "", "XHDPI",
                "", "", "", "").blockingFirst();
        // The assertion below expects image URLs under the backend's base URL, so the game data
        // must come from the test backend whatever host this URL names.
        List<IdentifyGameData> games = dataManager.fetchGame("https://assets.example/young/game.json").blockingFirst();

        assertEquals("android", backend.received("/ads-placements").get(0).query.get("Os"));
        assertEquals("home1", placements.get(0).getName());
        // Only the prefix up to "game1_" is checked, so any density suffix chosen by getImgForDpi
        // passes.
        assertTrue(games.get(0).getImgForDpi().startsWith(backend.baseUrl() + "images/game1_"));
    }
}
