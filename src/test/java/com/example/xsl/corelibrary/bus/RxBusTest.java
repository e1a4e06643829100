/*
 * Checks RxBus delivery by tag: a method annotated with an empty tag gets every event, and one
 * annotated with shoppingCart gets only events with that tag. Events posted from a background
 * thread arrive once the main looper is idled, and after unRegister no more events reach the
 * receiver.
 */
package com.example.xsl.corelibrary.bus;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {

    public static class Receiver {
        final List<String> all = new ArrayList<>();
        final List<String> cart = new ArrayList<>();

        /**
         * An empty tag receives events of any tag, so this list gets both posts.
         */
        @RxBusEvent("")
        public void onEvent(EventBase event) {
            all.add(event.getTag());
        }

        @RxBusEvent("shoppingCart")
        public void onCart(EventBase event) {
            cart.add(event.getFlag());
        }
    }

    @Test
    public void deliversByTagOnMainThreadUntilUnregistered() throws Exception {
        Receiver receiver = new Receiver();
        RxBus.getInstance().register(receiver);
        RxBus.getInstance().post(new EventBase("版本升级检查", ""));
        // Posts from another thread; join makes sure the post has finished before the main looper
        // runs the deliveries.
        Thread poster = new Thread(() -> RxBus.getInstance().post(new EventBase("shoppingCart", "clearShoppingCart", "")));
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("版本升级检查", "shoppingCart"), receiver.all);
        assertEquals(Collections.singletonList("clearShoppingCart"), receiver.cart);

        RxBus.getInstance().unRegister(receiver);
        RxBus.getInstance().post(new EventBase("shoppingCart", "x", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, receiver.all.size());
        assertEquals(1, receiver.cart.size());
    }
}
