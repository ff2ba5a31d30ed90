/*
 * Tests GenericListener.connect, which registers a listener for a given interface and forwards one
 * interface method to a named method on a target object. The tests cover passing the event
 * argument, returning the target's result to a parameterless target, running on a new thread, and
 * getting false when the source has no add method or the target lacks the method. Target methods
 * write into the shared one-slot queue, and each test reads it back.
 */
package cyvaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * {@link GenericListener}のテスト
 * 
 */
public class GenericListenerTest {

    /** リスナを受け取った呼出先Objectが記録する値 */
    private final BlockingQueue<Object> _received = new ArrayBlockingQueue<Object>(1);

    /** 呼出元Object: addCallableでCallableを登録する */
    public static class CallableSource {
        /**
         * addCallable sets this field, and it is package-visible so the test can call the
         * registered Callable directly.
         */
        Callable<?> _callable;

        public void addCallable(Callable<?> callable) {
            _callable = callable;
        }
    }

    /** 呼出先Object */
    class Target {
        void changed(PropertyChangeEvent e) {
            // add throws IllegalStateException when the one slot is already full, so each test may
            // record only one value before polling.
            _received.add(e.getNewValue());
        }

        void onThread(PropertyChangeEvent e) {
            // The running thread is recorded so the test can compare it with its own thread.
            _received.add(Thread.currentThread());
        }

        String answer() {
            return "answered";
        }
    }

    @Test
    public void connectPassesListenerArguments() {
        PropertyChangeSupport source = new PropertyChangeSupport(this);
        assertTrue(GenericListener.connect(source, new Target(), PropertyChangeListener.class, "propertyChange",
                "changed"));
        source.firePropertyChange("name", "old", "new");
        // A poll with no timeout works only because the synchronous listener has already stored
        // the value; otherwise it returns null.
        assertEquals("new", _received.poll());

        // 登録したリスナはequalsで比較して削除できる
        source.removePropertyChangeListener(source.getPropertyChangeListeners()[0]);
        assertEquals(0, source.getPropertyChangeListeners().length);
    }

    @Test
    public void connectReturnsTargetResultToParameterlessTarget() throws Exception {
        CallableSource source = new CallableSource();
        assertTrue(GenericListener.connect(source, new Target(), Callable.class, "call", "answer"));
        // The proxy hands back the result of answer as the result of call.
        assertEquals("answered", source._callable.call());
    }

    @Test
    public void connectRunsTargetOnNewThread() throws Exception {
        PropertyChangeSupport source = new PropertyChangeSupport(this);
        assertTrue(GenericListener.connect(source, new Target(), PropertyChangeListener.class, "propertyChange",
                "onThread", true));
        source.firePropertyChange("name", "old", "new");
        // The wait is up to five seconds because the target runs on another thread; on timeout,
        // null fails the instanceof check.
        Object thread = _received.poll(5, TimeUnit.SECONDS);
        assertTrue(thread instanceof Thread);
        assertNotSame(Thread.currentThread(), thread);
    }

    @Test
    public void connectFailsWithoutAddMethodOrTargetMethod() {
        // A plain Object has no addPropertyChangeListener method, so connect has nowhere to
        // register.
        assertFalse(GenericListener.connect(new Object(), new Target(), PropertyChangeListener.class,
                "propertyChange", "changed"));
        assertFalse(GenericListener.connect(new PropertyChangeSupport(this), new Target(),
                PropertyChangeListener.class, "propertyChange", "noSuchMethod"));
    }
}
