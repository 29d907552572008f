/*
 * Immutable settings built through Builder: logPath and tag are set on the builder, and build
 * copies both into final fields. Later changes to a builder never reach a config that has already
 * been built. A value never set stays null.
 */
package lib.logging.core;

/**
 * Where FileLogAdapter writes (a directory) and the tag it puts on each line.
 */
public class FileLogConfig {

    private final String logPath;
    private final String tag;

    private FileLogConfig(Builder builder) {
        this.logPath = builder.logPath;
        this.tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getLogPath() {
        return logPath;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The setters return the builder for chaining. build can be called more than once, and each
     * call gives an independent config.
     */
    public static class Builder {
        private String logPath;
        private String tag;

        public Builder logPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public FileLogConfig build() {
            return new FileLogConfig(this);
        }
    }
}
