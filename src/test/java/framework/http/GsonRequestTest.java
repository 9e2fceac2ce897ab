/*
 * Robolectric tests of VolleyRequests.sendRequest that check which callback of one shared listener
 * gets a request's outcome. Both callbacks append what they receive to results, so each test waits
 * until the list is non-empty and then casts its first entry. A request carrying a key that
 * Backend.server() issues for "buyer" must yield a VerifLoginEntity whose getLogin() is 1. A
 * request naming an unknown op with no params must yield exactly one MarketError with code "202".
 */
package framework.http;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketcore.login.model.VerifLoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with this list
     * empty.
     */
    private final List<Object> results = new ArrayList<>();

    private final GsonRequest.Listener<VerifLoginEntity> listener = new GsonRequest.Listener<VerifLoginEntity>() {
        @Override
        public <T> void onSuccess(T data) {
            results.add(data);
        }

        @Override
        public void onError(Exception e) {
            results.add(e);
        }
    };

    @Test
    public void codeTwoHundredReachesOnSuccessWithTheParsedData() {
        Map<String, String> params = new HashMap<>();
        params.put("key", Backend.server().issueKey("buyer"));
        VolleyRequests.sendRequest(0, "?mod=login&op=info", VerifLoginEntity.class, listener, params, null);
        AppDriver.waitUntil(() -> !results.isEmpty(), 10000);
        assertEquals(1, ((VerifLoginEntity) results.get(0)).getLogin());
    }

    @Test
    public void codeTwoHundredTwoReachesOnErrorOnceWithTheServersMessage() {
        Backend.server();
        VolleyRequests.sendRequest(0, "?mod=login&op=unknown", VerifLoginEntity.class, listener, null, null);
        AppDriver.waitUntil(() -> !results.isEmpty(), 10000);
        AppDriver.waitUntil(() -> true, 0);
        MarketError error = (MarketError) results.get(0);
        assertEquals("202", error.getCode());
        assertTrue(error.getMessage().contains("login&unknown"));
        // A second onError call would add a second entry and fail here.
        assertEquals(1, results.size());
    }
}
