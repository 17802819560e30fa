/*
 * Hands out loggers that look up their real AppLogger from Loggers only on the first isEnabled or
 * log call, then keep it and forward to it, so the lookup sees what Loggers returns at first use
 * rather than at creation.
 */
package xyz.valmedex;

public class LazyLogger {

    static class DeferredLogger implements AppLogger {

        private final String name;
        private AppLogger delegate;

        private DeferredLogger(String name) {
            this.name = name;
        }

        private void ensureDelegate() {
            if (this.delegate == null) {
                this.delegate = Loggers.getLogger(this.name);
            }
        }

        @Override
        public boolean isEnabled() {
            ensureDelegate();
            return this.delegate.isEnabled();
        }

        @Override
        public void log(String message) {
            ensureDelegate();
            this.delegate.log(message);
        }

    }

    public static AppLogger getLogger(String name) {
        return new DeferredLogger(name);
    }
}
