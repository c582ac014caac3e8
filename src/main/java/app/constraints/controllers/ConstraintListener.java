package app.constraints.controllers;

/** Receives a controller's met/unmet reports. */
public interface ConstraintListener {
}
