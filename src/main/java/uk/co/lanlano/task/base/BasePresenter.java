/*
 * Lifecycle contract for presenters: each implementation supplies start and stop.
 */
package uk.co.lanlano.task.base;

public interface BasePresenter {
    void start();
    void stop();
}
