/*
 * Bus built on one shared subject. register subscribes each matching public method of an object
 * through a tag filter and a switch to the main thread, and keeps those subscriptions per object
 * so unRegister can dispose them together. Events posted before a method is registered are not
 * replayed to it.
 */
package com.example.xsl.corelibrary.bus;

import com.example.xsl.corelibrary.utils.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus: register(obj) subscribes obj's @RxBusEvent methods; post delivers an EventBase to
 * every method whose tag matches, on the main thread; unRegister stops delivery.
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * toSerialized lets post be called from several threads without overlapping onNext calls on
     * the subject.
     */
    private final Subject<EventBase> subject = PublishSubject.<EventBase>create().toSerialized();
    /**
     * Keyed by the subscriber object, which stays referenced here until unRegister removes it.
     */
    private final Map<Object, CompositeDisposable> subscribers = new HashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(EventBase event) {
        subject.onNext(event);
    }

    public synchronized void register(final Object subscriber) {
        // Registering the same object again does nothing, so each method receives an event only
        // once.
        if (subscribers.containsKey(subscriber)) return;
        CompositeDisposable disposables = new CompositeDisposable();
        for (final Method method : receivers(subscriber.getClass())) {
            final String tag = method.getAnnotation(RxBusEvent.class).value();
            disposables.add(subject
                    .filter(new Predicate<EventBase>() {
                        @Override
                        public boolean test(EventBase event) {
                            // An empty tag takes every event; otherwise tags must match exactly,
                            // so a method marked "login" gets post(new EventBase("login", user))
                            // but not an event tagged "logout", and an event with a null tag
                            // reaches only empty-tag receivers.
                            return tag.isEmpty() || tag.equals(event.getTag());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EventBase>() {
                        @Override
                        public void accept(EventBase event) throws Exception {
                            try {
                                // An exception thrown by the receiver is logged and swallowed, so
                                // that method keeps receiving later events.
                                method.invoke(subscriber, event);
                            } catch (InvocationTargetException e) {
                                L.e("RxBus " + method.getName() + ": " + e.getCause());
                                e.getCause().printStackTrace();
                            }
                        }
                    }));
        }
        subscribers.put(subscriber, disposables);
    }

    public synchronized void unRegister(Object subscriber) {
        CompositeDisposable disposables = subscribers.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private static List<Method> receivers(Class<?> cls) {
        List<Method> methods = new ArrayList<>();
        // getMethods lists only public methods, inherited ones included; a receiver must take
        // exactly one parameter of type EventBase or a supertype such as Object.
        for (Method method : cls.getMethods()) {
            if (method.isAnnotationPresent(RxBusEvent.class) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isAssignableFrom(EventBase.class)) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        return methods;
    }
}
