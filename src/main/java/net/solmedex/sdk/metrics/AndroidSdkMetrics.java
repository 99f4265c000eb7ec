/*
 * Collects free-form messages and timed steps for one command run. Each step method appends its
 * label with the milliseconds since startExecution, such as "ready@350". startExecution has to
 * come first: startTime starts at 0, so a step recorded before it stores the raw clock value.
 */
package net.solmedex.sdk.metrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages and timings of one command execution (connection steps in milliseconds since start).
 */
public class AndroidSdkMetrics {
    private final List<String> messages = new ArrayList<>();
    private long startTime;
    private long scanDuration;
    private boolean connectedByCache;
    private final List<String> steps = new ArrayList<>();

    private void step(String name) {
        // E.g. startTime 1000 and a clock reading of 1420 record "deviceFound@420".
        steps.add(name + "@" + (System.currentTimeMillis() - startTime));
    }

    public synchronized void addMessage(String message) {
        messages.add(message);
    }

    public synchronized void addMessage(String message, Throwable t) {
        // The Throwable appears through its toString, which gives its class name and message, with
        // no stack trace.
        messages.add(message + ": " + t);
    }

    public void startExecution() {
        startTime = System.currentTimeMillis();
        // Clears steps but not messages, scan duration or the cache flag, so those carry over to
        // the next run on the same instance.
        steps.clear();
    }

    public void setConnectedByCache(boolean connectedByCache) {
        this.connectedByCache = connectedByCache;
    }

    public void setScanDuration(long scanDuration) {
        this.scanDuration = scanDuration;
    }

    public void deviceFound() {
        step("deviceFound");
    }

    public void startConnectionAttempt() {
        step("connecting");
    }

    public void gattConnected() {
        step("gattConnected");
    }

    public void servicesDiscovered() {
        step("servicesDiscovered");
    }

    public void connectionEstablished() {
        step("ready");
    }

    public void connectionClosed() {
        step("closed");
    }

    public void finishedExecution() {
        step("finished");
    }

    @Override
    public synchronized String toString() {
        // Prints the scan duration with an ms suffix, followed by the steps and messages lists in
        // insertion order.
        return "AndroidSdkMetrics{cache=" + connectedByCache + ", scan=" + scanDuration + "ms, steps=" + steps + ", messages=" + messages + "}";
    }
}
