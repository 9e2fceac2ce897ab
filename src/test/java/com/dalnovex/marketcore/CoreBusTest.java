/*
 * Exercises CoreBus delivery for the version-update event. Two subscribers register, and the posts
 * differ in method name and argument count. Only a post whose name and argument count both match
 * reaches a handler. A handler that throws must not stop delivery to the other subscriber, and
 * after both unregister a matching post reaches nobody.
 */
package com.dalnovex.marketcore;

import com.dalnovex.marketcore.versionsUpdata.IVersionUpdataClient;
import com.dalnovex.marketcore.versionsUpdata.model.VersionUpdataEntity;

import framework.http.MarketError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CoreBusTest {

    /**
     * Records each entity its handler receives, so the test can count deliveries.
     */
    public static class Subscriber {
        final List<Object> received = new ArrayList<>();

        /**
         * Handles posts of onVersionUpdataInfo on IVersionUpdataClient that carry two arguments.
         */
        @SubscribeEvent(eventClass = IVersionUpdataClient.class)
        public void onVersionUpdataInfo(VersionUpdataEntity data, MarketError error) {
            received.add(data);
        }
    }

    /** Hashes first, so the bus reaches it before the other subscriber. */
    public static class FailingSubscriber {
        /**
         * Always throws, so the bus's handling of a failing subscriber is exercised on every
         * matching post.
         */
        @SubscribeEvent(eventClass = IVersionUpdataClient.class)
        public void onVersionUpdataInfo(VersionUpdataEntity data, MarketError error) {
            throw new IllegalStateException("handler failed");
        }

        @Override
        public int hashCode() {
            return 0;
        }
    }

    @Test
    public void postReachesSubscribersOfTheEventByNameAndArgumentCountUntilUnregistered() {
        FailingSubscriber failing = new FailingSubscriber();
        CoreBus.registerSubscriber(failing);
        Subscriber subscriber = new Subscriber();
        CoreBus.registerSubscriber(subscriber);
        VersionUpdataEntity entity = new VersionUpdataEntity();

        // Only this post matches both the name and the two-parameter handler: the next has one
        // argument, and the one after uses another name. The failing handler runs first, and the
        // post must still reach the recording subscriber.
        CoreBus.post(IVersionUpdataClient.class, "onVersionUpdataInfo", entity, null);
        CoreBus.post(IVersionUpdataClient.class, "onVersionUpdataInfo", entity);
        CoreBus.post(IVersionUpdataClient.class, "onOtherInfo", entity, null);
        assertEquals(1, subscriber.received.size());
        assertSame(entity, subscriber.received.get(0));

        CoreBus.unregister(subscriber);
        CoreBus.unregister(failing);
        // With both subscribers gone, the count stays at 1.
        CoreBus.post(IVersionUpdataClient.class, "onVersionUpdataInfo", entity, null);
        assertEquals(1, subscriber.received.size());
    }
}
