/*
 * Holds start intents in arrival order in one process-wide instance and tracks whether the head
 * intent is being worked on. enqueue and completeCurrent each return true only when the caller
 * should now start the head intent. Before returning true they set busy, so later callers get
 * false until completeCurrent runs.
 */
package cn.ralletec.salesman.service;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IntentQueue {

    private boolean busy = false;

    private List<Intent> intents = new ArrayList<>();

    public static IntentQueue getInstance() {
        return IntentQueue.SingletonHolder.instance;
    }

    private boolean isBusy() {
        return busy;
    }

    private boolean hasPendingTask() {
        // True only when at least one intent is queued and no task is running.
        return intents != null && intents.size() > 0 ? !isBusy() : false;
    }

    public boolean enqueue(Intent intent) {
        if (intents == null) {
            return false;
        }
        intents.add(intent);
        boolean pendingTask = hasPendingTask();
        if (pendingTask) {
            busy = true;
        }
        return pendingTask;
    }

    public Intent peek(){

        if(intents != null && intents.size() > 0){
            return intents.get(0);
        }

        // An empty queue yields a blank Intent, so getIntExtra calls on it return their defaults.
        return new Intent();
    }

    public boolean completeCurrent() {
        if (intents != null && intents.size() > 0) {
            // Dropping the finished head makes the next queued intent the head.
            intents.remove(0);
            busy = false;
        }
        boolean pendingTask = hasPendingTask();
        if (pendingTask) {
            // The caller must start the next head task when this returns true.
            busy = true;
        }
        return pendingTask;
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance then.
     */
    private static class SingletonHolder {
        private static final IntentQueue instance = new IntentQueue();
    }

    private IntentQueue() {

    }
}
