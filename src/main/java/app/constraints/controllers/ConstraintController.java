/*
 * Keeps the IDs of work items that need one constraint and reports to a listener whether that
 * constraint holds for them. replaceTasks rebuilds the ID list from a work queue. Under the
 * tracker's monitor it then registers or unregisters this controller with the shared tracker, and
 * finally pushes the cached value through notifyCallback. Subclasses decide which work specs match
 * and which tracker values mean unmet. notifyCallback turns a value into an onConstraintsUnmet or
 * onConstraintsMet call on the tracker's callback.
 */
package app.constraints.controllers;

import androidx.work.Logger;

import constraints.WorkConstraintsCallback;
import constraints.WorkConstraintsTracker;

import trackers.ConstraintTracker;

import model.WorkSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ConstraintController {
    public ConstraintListener callback;
    /**
     * Last value copied from the tracker. It stays null until this controller is first registered,
     * and notifyCallback treats a null value as unmet.
     */
    public Object value;
    /**
     * IDs of matching work specs, rebuilt wholesale by replaceTasks. While the list is empty,
     * notifyCallback sends nothing.
     */
    public final ArrayList tasks = new ArrayList();
    /**
     * Tracker shared between controllers. Its monitor guards its controller set and the start and
     * stop of tracking.
     */
    public final ConstraintTracker lock;

    public ConstraintController(ConstraintTracker lock) {
        this.lock = lock;
    }

    /**
     * Returns true when a non-null tracker value means the constraint does not hold.
     */
    public abstract boolean isUnmet(Object dataItem);

    public abstract boolean matches(WorkSpec workSpec);

    public final void replaceTasks(Collection workQueue) {
        this.tasks.clear();
        Iterator iter = workQueue.iterator();
        while (iter.hasNext()) {
            WorkSpec workSpec = (WorkSpec) iter.next();
            if (matches(workSpec)) {
                this.tasks.add(workSpec.id);
            }
        }
        // With no matching work this controller leaves the tracker. Tracking stops only when the
        // last registered controller leaves.
        if (this.tasks.isEmpty()) {
            ConstraintTracker tracker = this.lock;
            Object monitor = tracker.monitor;
            synchronized (monitor) {
                if (tracker.controllers.remove(this) && tracker.controllers.isEmpty()) {
                    tracker.stopTracking();
                }
            }
        } else {
            ConstraintTracker tracker = this.lock;
            Object monitor = tracker.monitor;
            synchronized (monitor) {
                // add returns false if this controller is already registered, so a repeat call
                // neither restarts tracking nor recopies the state.
                if (tracker.controllers.add(this)) {
                    // The first registered controller starts the tracker.
                    if (tracker.controllers.size() == 1) {
                        tracker.state = tracker.computeState();
                        Logger.get().a(ConstraintTracker.TAG, String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.state), new Throwable[0]);
                        tracker.startTracking();
                    }
                    // Copies the tracker's current state so the listener gets a value before the
                    // tracker reports any change.
                    this.value = tracker.state;
                    notifyCallback(this.callback, this.value);
                }
            }
        }
        // Runs on every call, so a registered controller reports its cached value again. After a
        // fresh registration the value is therefore sent twice; with an empty list nothing is
        // sent.
        notifyCallback(this.callback, this.value);
    }

    public final void notifyCallback(ConstraintListener callback, Object dataItem) {
        if (!this.tasks.isEmpty()) {
            if (callback != null) {
                // A null value counts as unmet, so the listener hears onConstraintsUnmet with
                // every tracked ID.
                if (dataItem == null || isUnmet(dataItem)) {
                    ArrayList matchingTasks = this.tasks;
                    // The listener is cast to WorkConstraintsTracker, so any other listener type
                    // throws ClassCastException here.
                    WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) callback;
                    synchronized (workConstraintsTracker.lock) {
                        WorkConstraintsCallback workConstraintsCallback = workConstraintsTracker.callback;
                        if (workConstraintsCallback != null) {
                            workConstraintsCallback.onConstraintsUnmet(matchingTasks);
                        }
                    }
                    return;
                }
                ArrayList matchingTasks = this.tasks;
                WorkConstraintsTracker workConstraintsTracker2 = (WorkConstraintsTracker) callback;
                synchronized (workConstraintsTracker2.lock) {
                    // Only IDs for which isConstrained returns true are passed on. For example,
                    // tasks [a, b] where only b passes gives onConstraintsMet([b]).
                    ArrayList constrainedWorkSpecIds = new ArrayList();
                    Iterator iter = matchingTasks.iterator();
                    while (iter.hasNext()) {
                        String id = (String) iter.next();
                        if (workConstraintsTracker2.isConstrained(id)) {
                            Logger.get().a(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id), new Throwable[0]);
                            constrainedWorkSpecIds.add(id);
                        }
                    }
                    WorkConstraintsCallback workConstraintsCallback2 = workConstraintsTracker2.callback;
                    if (workConstraintsCallback2 != null) {
                        workConstraintsCallback2.onConstraintsMet(constrainedWorkSpecIds);
                    }
                }
            }
        }
    }
}
