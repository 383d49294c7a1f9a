/*
 * Stand-in for the alpha WorkManager's Data (androidx.work, which no registry here serves): the
 * key-value input given to a Worker.
 */
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public class Data {
    final Map<String, Object> values;

    Data(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Data build() {
            return new Data(new HashMap<>(values));
        }
    }
}
