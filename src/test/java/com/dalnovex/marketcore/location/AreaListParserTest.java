/*
 * Runs AreaListParser on raw replies and checks their effect on the stored areas and on the
 * has-area-info flag. Parsed rows go through an AreaListListener built on the location presenter
 * from CoreBus. Stored rows are read back from AreaDao by parent id.
 */
package com.dalnovex.marketcore.location;

import com.dalnovex.contentproviderdemo.dao.AreaDao;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;

import framework.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AreaListParserTest {

    /**
     * Shared by both tests and built from the presenter registered on CoreBus.
     */
    private final AreaListListener listener =
            new AreaListListener((LocationPresenter) CoreBus.getCoreService(ILocationPresenter.class));

    @Test
    public void aReplyThatFailsToParseOrIsRefusedLeavesTheAreasUnloaded() {
        // Starts from false, so the assertion reflects only these two replies.
        AppPreferences.getPreferences().setHasAreaInfo(false);
        // The second row has an id but no name, so this reply fails to parse.
        new AreaListParser(listener, "{\"code\":200,\"data\":{\"0\":[[\"1\",\"A\"],[\"2\"]]}}").run();
        // Code 202 is not 200, so this reply is refused.
        new AreaListParser(listener, "{\"code\":202,\"message\":\"busy\"}").run();
        assertFalse(AppPreferences.getPreferences().hasAreaInfo());
    }

    @Test
    public void aGoodReplyReplacesTheStoredAreasInOrder() {
        new AreaListParser(listener, "{\"code\":200,\"data\":{\"0\":[[\"2\",\"B\"]]}}").run();
        // This reply replaces the single row under parent 0 with A and C, and adds id 10 under
        // parent 1.
        new AreaListParser(listener, "{\"code\":200,\"data\":{\"0\":[[\"1\",\"A\"],[\"3\",\"C\"]],\"1\":[[\"10\",\"A1\"]]}}").run();
        // Rows come back in reply order, A and then C, and the earlier B is gone.
        List<AreaInfo> top = AreaDao.getInstance().query("area_p_uid = ?", new String[]{"0"}, null);
        assertEquals(2, top.size());
        assertEquals("A", top.get(0).getAreaName());
        assertEquals("C", top.get(1).getAreaName());
        assertEquals(10, AreaDao.getInstance().query("area_p_uid = ?", new String[]{"1"}, null).get(0).getId());
        assertTrue(AppPreferences.getPreferences().hasAreaInfo());
    }
}
