package com.health.prdemknd.www.faizabadBasicReports.database;

import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import java.lang.reflect.Field;

/**
 * The shared helper of HealthDatabaseHelper is static, so it outlives a test together with the
 * data folder of the test that made it; each test makes it again for its own folder.
 */
public final class FreshDatabase {
    private FreshDatabase() {
    }

    public static void init() {
        try {
            for (String name : new String[]{"databaseHelper", "mDatabaseHelper"}) {
                Field field = HealthDatabaseHelper.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TestSupport.initDatabase();
    }
}
