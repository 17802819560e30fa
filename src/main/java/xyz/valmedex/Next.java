/*
 * Acts as a load's timeout: when the handler runs it, the task treats the key as finished.
 */
package xyz.valmedex;

class Next implements Runnable {

    final LoadTask task;
    final String cacheKey;
    final int round;

    Next(LoadTask task, int round, String cacheKey) {
        this.task = task;
        this.round = round;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        task.onLoaded(round, cacheKey);
    }
}
