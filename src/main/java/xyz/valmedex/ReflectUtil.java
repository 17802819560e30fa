/*
 * Configures app logging through reflection and toggles it at runtime. init writes a static field
 * on Loggers and a flag on the logger context, attaches an encoder and appender to a named logger,
 * then switches that logger on when debug is forced or a flag file exists on external storage.
 * setStaticField and setField search a class and its superclasses for a declared field by name,
 * force access, and swap in a new value.
 */
package xyz.valmedex;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;

public class ReflectUtil {

    private static final String EMPTY_TAG = "";

    /**
     * Walks from clazz up toward Object, stopping before Object itself; a class lacking the field
     * logs a warning and the search moves to its superclass. Returns the previous value, or null
     * when no class had the field, so a null result cannot tell a missing field from a field that
     * held null.
     */
    public static Object setStaticField(Class<?> clazz, String fieldName,
                                        Object value) {
        Object old = null;
        try {
            Class<?> currentClass = clazz;
            Field field;
            while (currentClass != Object.class) {
                try {
                    field = currentClass.getDeclaredField(fieldName);
                    if (null != field) {
                        field.setAccessible(true);
                        old = field.get(null);
                        field.set(null, value);
                        return old;
                    }
                } catch (Exception e) {
                    Log.w(EMPTY_TAG, "" + e.getMessage());
                }
                currentClass = currentClass.getSuperclass();
            }
        } catch (Exception e) {
            Log.w(EMPTY_TAG, "" + e.getMessage());
        }
        return null;
    }


    /**
     * Same search as setStaticField, starting at obj's runtime class and reading and writing the
     * instance field on obj.
     */
    public static Object setField(Object obj, String fieldName, Object value) {
        Object old = null;
        try {
            Class<?> clazz = obj.getClass();
            Field field;
            while (clazz != Object.class) {
                try {
                    field = clazz.getDeclaredField(fieldName);
                    if (field != null) {
                        field.setAccessible(true);
                        old = field.get(obj);
                        field.set(obj, value);
                        return old;
                    }
                } catch (Exception e) {
                    Log.w(EMPTY_TAG, "" + e.getMessage());
                }
                clazz = clazz.getSuperclass();
            }
        } catch (Exception e) {
            Log.w(EMPTY_TAG, "" + e.getMessage());
        }
        return null;
    }


    /**
     * Order matters: the logger context is reset before its field and appenders are set, and the
     * encoder is started before the appender that uses it is started and attached.
     */
    public static void init(Context context, boolean forceDebugMode) {
        context = context.getApplicationContext();
        LogSetup.configure(LogBinding.getInstance().getFactory());

        setStaticField(Loggers.class, ConfigKeys.LEVEL_FIELD, 3);
        LogContext loggerContext = Loggers.getLoggerFactory();
        loggerContext.reset();
        setField(loggerContext, ConfigKeys.ENABLED_FIELD, true);

        LogEncoder encoder = new LogEncoder();
        encoder.setContext(loggerContext);
        encoder.setPattern(ConfigKeys.KEY_NAME);
        encoder.start();
        LogAppender appender = new LogAppender();
        appender.setName(ConfigKeys.REF_NAME);
        appender.setContext(loggerContext);
        appender.setEncoder(encoder);
        appender.start();
        NamedLogger service = (NamedLogger) Loggers.getLogger(ConfigKeys.SERVICE_KEY);
        service.addAppender(appender);

        // Debug output turns on when the flag file exists or the caller forces it; otherwise
        // updateMode is not called from here.
        if (isDebugFlagSet() || forceDebugMode) {
            updateMode(true);
        }
    }

    /**
     * The flag file wins over the argument: updateMode(false) still sets level ALL while the file
     * exists, and OFF only when neither holds. Returns early if Loggers gives no logger.
     */
    public static void updateMode(boolean enabled) {
        NamedLogger service = (NamedLogger) Loggers.getLogger(ConfigKeys.SERVICE_KEY);
        if (service == null) {
            return;
        }

        boolean shouldEnable = enabled || isDebugFlagSet();

        service.setLevel(shouldEnable ? LogLevel.ALL : LogLevel.OFF);
    }

    private static boolean isDebugFlagSet() {
        return fileExists(ConfigKeys.FLAG_FILE);
    }

    /**
     * Any exception while resolving external storage or checking the file counts as the file being
     * absent.
     */
    private static boolean fileExists(String fileName) {
        try {
            File sdcard = Environment.getExternalStorageDirectory();
            return new File(sdcard, fileName).exists();
        } catch (Exception e) {
            return false;
        }
    }

}
